/*
 * Plain event carrying an account id, alias text and an editing flag. The create factory sets all
 * three from its arguments in one step.
 */
package com.bralatro.android.events.account;

import com.bralatro.android.base.events.AnEvent;

public class EditAliasClickedEvent extends AnEvent {

    public long accountId;
    public String text;
    public boolean editing;

    public static EditAliasClickedEvent create(long accountId, String text, boolean editing) {
        EditAliasClickedEvent event = new EditAliasClickedEvent();
        event.accountId = accountId;
        event.text = text;
        event.editing = editing;
        return event;
    }
}
