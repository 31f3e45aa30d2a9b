/*
 * Converts a text access level into ALLOWED, MANDATED or DISALLOWED.
 */
package com.bralatro.android.model;

import android.util.Log;

public enum FeatureAccessLevel {
    ALLOWED, MANDATED, DISALLOWED;

    /**
     * Matching is exact and case-sensitive. Null counts as allowed, while any unrecognized text,
     * including a lowercase allowed, is logged and treated as disallowed.
     */
    public static FeatureAccessLevel valueByCommonStr(String value) {
        if (value == null) {
            return FeatureAccessLevel.ALLOWED; // fallback
        }

        if (value.equals("Allowed")) {
            return FeatureAccessLevel.ALLOWED;
        } else if (value.equals("Mandated") || value.equals("Mandatory")) {
            return FeatureAccessLevel.MANDATED;
        } else if (value.equals("Disallowed")) {
            return FeatureAccessLevel.DISALLOWED;
        }

        Log.w("FeatureAccessLevel", "Could not map value: " + value);
        return FeatureAccessLevel.DISALLOWED; // fallback
    }
}
