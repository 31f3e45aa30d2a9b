/*
 * An event holding one alert dialog identifier. setAlert returns the event itself, so creating it
 * and setting the alert fit in one chained expression.
 */
package com.bralatro.android.events.mainmenu;

import com.bralatro.android.base.events.AnEvent;

public class SendAlertDialogEvent extends AnEvent {

    private AlertDialogs alert;

    public AlertDialogs getAlert() {
        return alert;
    }

    public SendAlertDialogEvent setAlert(AlertDialogs alert) {
        this.alert = alert;
        return this;
    }
}
