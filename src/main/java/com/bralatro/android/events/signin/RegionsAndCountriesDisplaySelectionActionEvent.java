/*
 * Event with no payload; create returns a new instance per call, and listeners act on the type
 * alone.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;

public class RegionsAndCountriesDisplaySelectionActionEvent extends AnEvent {
    public static RegionsAndCountriesDisplaySelectionActionEvent create() {
        return new RegionsAndCountriesDisplaySelectionActionEvent();
    }
}
