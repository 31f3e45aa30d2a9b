/*
 * An event carrying a target activity. The setter returns the event so that creation and setting
 * chain together, and the target stays null until it is set.
 */
package com.bralatro.android.events.mainmenu;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.model.Activities;

public class SwitchActivityEvent extends AnEvent {

    private Activities targetActivity;

    public SwitchActivityEvent setTargetActivity(Activities targetActivity) {
        this.targetActivity = targetActivity;
        return this;
    }

    public Activities getTargetActivity() {
        return targetActivity;
    }
}
