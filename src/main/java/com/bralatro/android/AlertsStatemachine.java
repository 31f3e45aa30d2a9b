/*
 * Keeps a queue of alert dialogs and publishes the queue head to appModel as the current dialog.
 * Dialogs join the queue from alert events and from server alerts, and leave it when they are
 * removed, closed by type or dropped at logout. Each change to the queue posts a refresh to a
 * Handler, so appModel is updated later on that handler's thread and reflects the queue as it
 * stands when the post runs. The class also handles connection-selector events: it fills the
 * shared initial-loading view model and starts the network with the chosen server.
 */
package com.bralatro.android;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;

import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.AlertDialogRemoveEvent;
import com.bralatro.android.events.connection.DisplayConnectionSelectorEvent;
import com.bralatro.android.events.connection.SelectConnectionSelectorServerEvent;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.events.server.ServerAlertEvent;
import com.bralatro.android.fragments.InitialLoadingNonWidgetFragment;
import com.bralatro.android.model.CMCAlertDialog;
import com.bralatro.android.notifications.NotificationData;
import com.bralatro.android.notifications.NotificationDataFactory;
import com.bralatro.android.notifications.NotificationManager;
import com.bralatro.android.view.model.InitialLoadingActivityViewModel;
import com.bralatro.iphone.api.protos.attributes.UiAlertTypeProto;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public class AlertsStatemachine extends AbstractCMCStatemachine {

    private static final boolean DISPLAY_LOGS = BuildConfig.DEBUG;

    public interface EmptyDialogQueueListener {
        void queueIsEmpty();
    }

    /**
     * Ordered by alert type id for ids at or below the separation id; the first element is the
     * dialog being shown.
     */
    protected ArrayList<CMCAlertDialog> dialogQueue = new ArrayList<CMCAlertDialog>();
    /**
     * Single listener; a later set call replaces the earlier one.
     */
    private EmptyDialogQueueListener callback;
    private Handler handler = new Handler();

    public AlertsStatemachine() {
        super();
        postConstruct();
    }

    /**
     * Keeps only dialogs flagged to persist through logout, in their existing order, and replaces
     * the list rather than editing it in place.
     */
    public void clear() {
        ArrayList<CMCAlertDialog> newQueue = new ArrayList<CMCAlertDialog>();
        for (CMCAlertDialog dialog : dialogQueue) {
            if (dialog.getPersistThroughLogout()) {
                newQueue.add(dialog);
            }
        }
        dialogQueue = newQueue;
        refreshCurrentDialog();
    }

    @EventHandler
    public void showAlertDialog(AlertDialogEvent ade) {
        CMCAlertDialog alert = ade.alert;
        if (alert == null) {
            return;
        }

        int alertId = alert.getType().getId();

        // Ids above the separation id are appended regardless of order. For lower ids the insert
        // is stable: with queued ids [1,3,5], a new id 3 passes 1 and 3 and stops at 5, giving
        // [1,3,3(new),5].
        if (alertId > AlertDialogs.ALERT_SEPARTION_ID.getId()) {
            // just add to the end
            dialogQueue.add(alert);
        } else {
            // insert before the first dialog with a higher type id
            int position = 0;
            for (CMCAlertDialog dialog : dialogQueue) {
                int currentAlertId = dialog.getType().getId();
                if (alertId < currentAlertId) {
                    break;
                }

                position++;
            }

            dialogQueue.add(position, alert);
        }

        refreshCurrentDialog();
    }

    @Override
    protected void onLogout() {
        clear();
    }

    public boolean containsDialogOfType(AlertDialogs type) {
        for (CMCAlertDialog dialog : dialogQueue) {
            if (type == dialog.getType()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Removes every queued dialog of the type. The head's alert id is captured before the loop so
     * a refresh happens only if a removed dialog was the one at the head.
     */
    public void closeDialogOfType(AlertDialogs type) {
        String startAlertId = (dialogQueue.size() > 0 ? dialogQueue.get(0).getAlertId() : null);
        Iterator<CMCAlertDialog> iterator = dialogQueue.iterator();
        while (iterator.hasNext()) {
            CMCAlertDialog dialog = iterator.next();
            if (type == dialog.getType()) {
                iterator.remove();
                if (startAlertId == dialog.getAlertId()) {
                    refreshCurrentDialog();
                }
            }
        }
    }

    /**
     * Only the first dialog with a matching id is removed. The break is needed because the list is
     * changed inside a for-each loop.
     */
    @EventHandler
    public void removeAlertDialog(AlertDialogRemoveEvent adre) {
        String startAlertId = (dialogQueue.size() > 0 ? dialogQueue.get(0).getAlertId() : null);
        for (CMCAlertDialog dialog : dialogQueue) {
            if (TextUtils.equals(dialog.getAlertId(), adre.alertId)) {
                dialogQueue.remove(dialog);
                if (TextUtils.equals(startAlertId, adre.alertId)) {
                    refreshCurrentDialog();
                }
                break;
            }
        }
        // Runs whether or not anything was removed, so the listener fires on any remove event that
        // leaves the queue empty.
        if (dialogQueue.isEmpty()) {
            notifyEmptyDialogListener();
        }
    }

    /**
     * Posting at the front of the queue makes the refresh run before other pending messages on
     * this handler. Several refreshes in a row each read the queue when they run.
     */
    private void refreshCurrentDialog() {
        handler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                postedRefreshCurrentDialog();
            }
        });
    }

    private void postedRefreshCurrentDialog() {
        if (dialogQueue.size() > 0) {
            // Sets the dialog only when the head's alert id differs from the current one, so the
            // dialog already shown is not set again.
            if (appModel.getCurrentDialog() == null || !appModel.getCurrentDialog().getAlertId().equals(dialogQueue.get(0).getAlertId())) {
                appModel.setCurrentDialog(dialogQueue.get(0));
            }
        } else {
            appModel.setCurrentDialog(null);
        }
    }

    @EventHandler
    public void handleServerAlertDialog(ServerAlertEvent sae) {
        if (sae == null) {
            return;
        }

        // An info notification not yet shown becomes a system notification instead of a dialog.
        // Once it has been shown, it falls through to the dialog path below.
        if (sae.alertType == UiAlertTypeProto.GENERIC_INFO_NOTIFICATION && !appModel.checkNotificationShown(context, sae.alertId)) {
            NotificationData nd = NotificationDataFactory.getInstance().getAlertNotificationData(context, sae);
            NotificationManager.getInstance().fireNotification(context, nd);
            return;
        }

        if (shouldDiplayMessage(sae.alertId, sae.daysTillRedisplay)) {
            HashMap<String, Object> ext = new HashMap<String, Object>();
            ext.put(ServerAlertEvent.keyId, sae.alertId);
            // The link extra is added only when it is non-empty. The alert id is always added.
            if (sae.link != null && sae.link.length() > 0) {
                ext.put(ServerAlertEvent.keyLink, sae.link);
            }

            AlertDialogEvent alertDialogEvent = AlertDialogEvent.create(AlertDialogs.ALERT_SERVER_MESSAGE).setTitle(sae.title).setBody(sae.body).setExtra(ext);
            showAlertDialog(alertDialogEvent);
        }
    }

    /**
     * A message never shown has no stored date and is displayed. A shown NEVER_EXPIRE message is
     * not displayed again. Otherwise it is due once its stored date plus daysTillRedisplay has
     * passed: stored 3 days ago with 7 days gives a date 4 days ahead, so it returns false.
     */
    private boolean shouldDiplayMessage(String alertId, int daysTillRedisplay) {
        Date date = appModel.settings.account.getDateForServerMessage(alertId);
        if (date == null) {
            return true;
        }

        if (daysTillRedisplay == ServerAlertEvent.NEVER_EXPIRE)
            return false;

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DAY_OF_MONTH, daysTillRedisplay);
        return cal.getTime().compareTo(new Date()) <= 0;
    }

    @EventHandler
    public void displayDialog(DisplayConnectionSelectorEvent selectorEvent) {
        // The view model is shared through the fragment's static accessor; setting the display
        // flag last shows the selector after its data is in place.
        InitialLoadingActivityViewModel model = InitialLoadingNonWidgetFragment.getModel();
        model.setServerList(selectorEvent.serverList);
        model.setServerName(selectorEvent.serverNames);
        model.setSelectedIndex(selectorEvent.selectedIndex);
        model.setDisplayOkButton(selectorEvent.displayOkButton);
        model.setDisplayDialog(true);
    }

    @EventHandler
    public void selectServerAndPort(SelectConnectionSelectorServerEvent selectEvent) {
        InitialLoadingActivityViewModel model = InitialLoadingNonWidgetFragment.getModel();
        model.setDisplayDialog(false);
        model.setServerList(null);
        model.setServerName(null);
        // The network starts with an explicit server only when both name and port are present;
        // otherwise it gets null.
        if (selectEvent.serverName != null && selectEvent.serverPort != null) {
            serverStartNetwork(new Pair<>(selectEvent.serverName, selectEvent.serverPort));
        } else {
            serverStartNetwork(null);
        }
    }

    public boolean areCMCDialogsQueued() {
        return !dialogQueue.isEmpty();
    }

    public void setEmptyDialogQueueListnener(EmptyDialogQueueListener callback) {
        this.callback = callback;
    }

    private void notifyEmptyDialogListener() {
        if (callback != null) {
            callback.queueIsEmpty();
        }
    }

    @Override
    public void onLowMemory() {

    }
}
