// Stand-in for the Adjust SDK, which no registry serves: a listener that is never called.
package com.adjust.sdk;

public interface OnEventTrackingFailedListener {

    void onFinishedEventTrackingFailed(AdjustEventFailure eventFailureResponseData);
}
