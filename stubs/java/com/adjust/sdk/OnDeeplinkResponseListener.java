// Stand-in for the Adjust SDK, which no registry serves: a listener that is never called.
package com.adjust.sdk;

import android.net.Uri;

public interface OnDeeplinkResponseListener {

    boolean launchReceivedDeeplink(Uri deeplink);
}
