/*
 * Event that names an alert to close by its id, optionally with its dialog type. Creating it from
 * a CMCAlertDialog copies that dialog's current alert id.
 */
package com.bralatro.android.events.base;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.model.CMCAlertDialog;

public class AlertDialogRemoveEvent extends AnEvent implements IEvent {
    public String alertId;
    public AlertDialogs dialogType;

    public AlertDialogRemoveEvent() {
        super();
    }


    public static AlertDialogRemoveEvent create(CMCAlertDialog dialog, AlertDialogs alert) {
        AlertDialogRemoveEvent event = new AlertDialogRemoveEvent();
        event.alertId = dialog.getAlertId();
        event.dialogType = alert;
        return event;
    }

    /**
     * dialogType stays null with this factory.
     */
    public static AlertDialogRemoveEvent create(String alertId) {
        AlertDialogRemoveEvent event = new AlertDialogRemoveEvent();
        event.alertId = alertId;
        return event;
    }

    /**
     * Always reports not canceled, whatever the base class would decide.
     */
    @Override
    public boolean isCanceled() {
        return false;
    }
}
