// Stand-in for the YouTube player API, which no registry serves: why the player did not start.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SERVICE_MISSING;

    public boolean isUserRecoverableError() {
        return false;
    }

    /**
     * Returns null: no dialog can fix a missing service.
     */
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return null;
    }
}
