// Stand-in for the Adjust SDK, which no registry serves: a listener that is never called.
package com.adjust.sdk;

public interface OnEventTrackingSucceededListener {

    void onFinishedEventTrackingSucceeded(AdjustEventSuccess eventSuccessResponseData);
}
