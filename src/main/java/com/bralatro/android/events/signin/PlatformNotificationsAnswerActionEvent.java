/*
 * Event recording the user's answer to a notifications prompt as one flag: remindMeLater leaves
 * dontTellAgain false, and dontTellAgain sets it true.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;

public class PlatformNotificationsAnswerActionEvent extends AnEvent {

    /**
     * Defaults to false, which is what remindMeLater relies on.
     */
    public boolean dontTellAgain = false;

    public static PlatformNotificationsAnswerActionEvent remindMeLater() {
        return new PlatformNotificationsAnswerActionEvent();
    }

    public static PlatformNotificationsAnswerActionEvent dontTellAgain() {
        PlatformNotificationsAnswerActionEvent platformNotificationsAnswerActionEvent = new PlatformNotificationsAnswerActionEvent();
        platformNotificationsAnswerActionEvent.dontTellAgain = true;
        return platformNotificationsAnswerActionEvent;
    }
}
