/*
 * Declares what ActivityDialogHandler needs from its host: slots for the current dialog and alert,
 * the model's current alert, a context, an ownership test, and actions for URLs, calls, quitting
 * and hiding.
 */
package com.bralatro.android.util.ActivityDialogHandler;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.bralatro.android.model.CMCAlertDialog;

public interface DialogCapableActivity {

    void setCurrentDialog(AlertDialog dialog);
    AlertDialog getCurrentDialog();
    void setCmcAlert(CMCAlertDialog alertDialog);
    CMCAlertDialog getCmcAlert();
    CMCAlertDialog getCurrentAppModelDialog();
    Context getContext();
    boolean isOwnerOf(AlertDialog dialog);

    void openExternalURL(String url);
    void callNumber(String phoneNumber);

    void postQuit();
    void hideCurrentDialog();
}
