/*
 * Event naming one of three stages through an immutable enum value. The constructor is private, so
 * instances come only from the three factories, each fixing currentStep to PREFERENCES, PRESETS or
 * CALENDAR for receivers to switch on.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;

public class LogoutStepEvent extends AnEvent {

    public static enum LogoutStepEventState {
        PREFERENCES,
        PRESETS,
        CALENDAR
    }

    public final LogoutStepEventState currentStep;

    private LogoutStepEvent(final LogoutStepEventState currentStep) {
        this.currentStep = currentStep;
    }

    public static LogoutStepEvent createSettingsSavedStep(){
        return new LogoutStepEvent(LogoutStepEventState.PREFERENCES);
    }

    public static LogoutStepEvent createPresetsSavedStep(){
        return new LogoutStepEvent(LogoutStepEventState.PRESETS);
    }

    public static LogoutStepEvent createCalendarSavedStep(){
        return new LogoutStepEvent(LogoutStepEventState.CALENDAR);
    }
}
