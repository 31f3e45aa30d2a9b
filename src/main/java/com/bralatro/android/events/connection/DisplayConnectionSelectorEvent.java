/*
 * Event that asks for a server picker to be shown. create stores the given references in the
 * public fields: the server list as string pairs, the display names, the preselected index and
 * whether an OK button is shown. None of these values is checked, including whether the index fits
 * the lists.
 */
package com.bralatro.android.events.connection;

import android.util.Pair;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;

import java.util.List;

public class DisplayConnectionSelectorEvent extends AnEvent implements IEvent {

    public List<Pair<String, String>> serverList;

    public List<String> serverNames;

    public int selectedIndex;

    public boolean displayOkButton;

    public static DisplayConnectionSelectorEvent create(List<Pair<String, String>> list, List<String> names, int index, boolean okButton) {
        DisplayConnectionSelectorEvent event = new DisplayConnectionSelectorEvent();

        event.serverList = list;
        event.serverNames = names;
        event.selectedIndex = index;
        event.displayOkButton = okButton;

        return event;
    }
}
