/*
 * An event carrying one loading flag, set by the static create method and held in a public field
 * that is false when left unset.
 */
package com.bralatro.android.events.navigate;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;

public class WebPageLoadingEvent extends AnEvent implements IEvent {

    public boolean loading;

    public static WebPageLoadingEvent create(boolean loading){
        WebPageLoadingEvent event = new WebPageLoadingEvent();
        event.loading = loading;
        return event;
    }
}
