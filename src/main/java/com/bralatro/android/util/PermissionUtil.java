package com.bralatro.android.util;

import android.content.pm.PackageManager;

/**
 * Reads the results of a runtime permission request.
 */
public class PermissionUtil {

    /**
     * True only when at least one permission was asked for and every one was granted. An empty
     * result means the request was cancelled.
     */
    public static boolean verifyPermissions(int[] grantResults) {
        if (grantResults == null || grantResults.length < 1) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
