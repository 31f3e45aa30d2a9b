/*
 * An event carrying a URL, a title and two menu flags, which each of the static factories sets in
 * full.
 */
package com.bralatro.android.events.navigate;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;

public class OpenInternalWebPageEvent extends AnEvent implements IEvent {

    public String url;
    public String title;
    public boolean showMenu;
    public boolean showMenuButton;

    /**
     * This two-argument form turns both menu flags on. Use the four-argument form when either flag
     * should be off.
     */
    public static OpenInternalWebPageEvent create(String url, String title) {
        OpenInternalWebPageEvent event = new OpenInternalWebPageEvent();
        event.url = url;
        event.title = title;
        event.showMenu = true;
        event.showMenuButton = true;
        return event;
    }


    public static OpenInternalWebPageEvent create(String url, String title, boolean showMenu, boolean showMenuButton) {
        OpenInternalWebPageEvent event = new OpenInternalWebPageEvent();
        event.url = url;
        event.title = title;
        event.showMenu = showMenu;
        event.showMenuButton = showMenuButton;
        return event;
    }

}
