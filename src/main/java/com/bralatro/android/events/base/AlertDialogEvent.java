/*
 * Builder-style event carrying a CMCAlertDialog description. Both create factories give the alert
 * a random UUID id and set quit-on-close to false. Their type is either a stock AlertDialogs value
 * or ALERT_CUSTOM backed by a CMCAlertDialogInfo. Each setter returns this for chaining, and the
 * MLString overloads convert with toString while passing null through. Buttons are stored as two
 * parallel lists, labels and click listeners, so index i of one belongs to index i of the other.
 */
package com.bralatro.android.events.base;

import android.content.DialogInterface;

import com.bralatro.android.base.MLString;
import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.model.CMCAlertDialog;
import com.bralatro.android.model.CMCAlertDialogInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@SuppressWarnings({"WeakerAccess", "unused"})
public class AlertDialogEvent extends AnEvent implements IEvent {

    // Public and mutable, so receivers read the dialog description straight from this field.
    public CMCAlertDialog alert;

    public AlertDialogEvent() {
        super();
        alert = new CMCAlertDialog();
    }

    /**
     * create regular Alert
     */
    public static AlertDialogEvent create(AlertDialogs id) {
        AlertDialogEvent event = new AlertDialogEvent();
        // A random id per alert lets AlertDialogRemoveEvent.create(alertId) name this exact alert
        // later.
        event.alert.setAlertId(UUID.randomUUID().toString());
        event.alert.setType(id);
        event.alert.setQuitOnClose(false);
        return event;
    }

    /**
     * create custom alert
     */
    public static AlertDialogEvent create(CMCAlertDialogInfo id) {
        AlertDialogEvent event = new AlertDialogEvent();
        event.alert.setAlertId(UUID.randomUUID().toString());
        event.alert.setType(AlertDialogs.ALERT_CUSTOM);
        event.alert.setDialogBuilder(id);
        event.alert.setQuitOnClose(false);
        return event;
    }

    // Replaces the random id. A fixed id lets code that never held this event still remove the
    // alert by that id.
    public AlertDialogEvent setId(String id) {
        alert.setAlertId(id);
        return this;
    }

    public AlertDialogEvent setTitle(MLString title) {
        return setTitle(title != null ? title.toString() : null);
    }

    public AlertDialogEvent setTitle(String tile) {
        alert.setTitle(tile);
        return this;
    }

    public AlertDialogEvent setBody(MLString body) {
        return setBody(body != null ? body.toString() : null);
    }

    public AlertDialogEvent setBody(String body) {
        alert.setBody(body);
        return this;
    }

    public AlertDialogEvent setExtra(Object object) {
        alert.setExtra(object);
        return this;
    }

    public AlertDialogEvent setQuitOnClose(boolean quit) {
        alert.setQuitOnClose(quit);
        return this;
    }

    public AlertDialogEvent addButton(MLString title, DialogInterface.OnClickListener listener) {
        return addButton(title != null ? title.toString() : null, listener);
    }

    public AlertDialogEvent addButton(MLString title) {
        return addButton(title != null ? title.toString() : null, null);
    }

    public AlertDialogEvent addButton(String title) {
        return addButton(title, null);
    }

    /**
     * will not be closed when the user LogsOut
     */
    public AlertDialogEvent setPersistThroughLogout(boolean peristThroughLogout) {
        alert.setPersistThroughLogout(peristThroughLogout);
        return this;
    }

    public AlertDialogEvent addButton(String title, DialogInterface.OnClickListener listener) {

        // A null title adds nothing at all, and the listener passed with it is dropped.
        if (title != null) {

            List<String> buttonLabels = alert.getButtons();
            List<DialogInterface.OnClickListener> listeners = alert.getButtonsClickListener();

            // Only the labels list is tested. The listener list is created here at the same time,
            // so both start together.
            if (buttonLabels == null) {
                buttonLabels = new ArrayList<>();
                alert.setButtons(buttonLabels);
                listeners = new ArrayList<>();
                alert.setButtonsClickListener(listeners);
            }

            buttonLabels.add(title);
            // A null listener is still appended to keep indices aligned. For example,
            // addButton("OK") then addButton("Cancel", l) gives labels [OK, Cancel] and listeners
            // [null, l].
            listeners.add(listener);
        }
        return this;
    }
}
