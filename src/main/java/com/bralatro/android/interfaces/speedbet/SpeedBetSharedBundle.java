/*
 * Getter and setter pair for sharing an Android Bundle saved at activity level.
 */
package com.bralatro.android.interfaces.speedbet;

import android.os.Bundle;

public interface SpeedBetSharedBundle {
    Bundle getActivitySavedBundle();

    void setActivitySavedBundle(Bundle activitySavedBundle);
}
