/*
 * Turns each change of the app model's current alert into an AlertDialog shown on a
 * DialogCapableActivity, or hides the shown dialog when the new value is null. handle first hides
 * any previous dialog, then builds a builder chosen by the alert type. Most cases that cannot
 * build one dispatch AlertDialogRemoveEvent so the alert is dropped. A built dialog is registered
 * on the activity, whose stored current dialog and stored alert are the shared state a dismiss
 * listener later checks before it dispatches removal, clears state or posts a quit. Button clicks
 * call back into the activity to open URLs, place calls or dispatch further events.
 */
package com.bralatro.android.util.ActivityDialogHandler;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.view.ContextThemeWrapper;

import com.bralatro.android.R;
import com.bralatro.android.base.events.IEventDispatcher;
import com.bralatro.android.events.base.AlertDialogRemoveEvent;
import com.bralatro.android.events.connection.SleepWithMessageEvent;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.events.server.ServerAlertEvent;
import com.bralatro.android.events.settings.SettingChangeValueEvent;
import com.bralatro.android.model.BaseAppModel;
import com.bralatro.android.model.CMCAlertDialog;
import com.bralatro.android.model.CMCAlertDialogInfo;
import com.bralatro.android.model.SettingsDetailType;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.DeviceUtilResolver;
import com.bralatro.android.util.extensions.view.AlertDialogExtensionsKt;
import com.crashlytics.android.Crashlytics;

import java.util.HashMap;
import java.util.List;

/**
 * Keeps no dialog state of its own; the current dialog and alert are read and written through the
 * activity it wraps.
 */
public class ActivityDialogHandler {

    private final DialogCapableActivity activity;
    private final IEventDispatcher eventDispatcher;
    private final boolean DISPLAY_LOGS = false;

    public ActivityDialogHandler(final DialogCapableActivity activity, IEventDispatcher eventDispatcher) {
        this.activity = activity;
        this.eventDispatcher = eventDispatcher;
    }

    /**
     * Expects event.value to be the alert to show now; a null value means no alert, so the shown
     * dialog is only hidden.
     */
    public void handle(final BaseAppModel.CurrentDialogChangedEvent event) {
        if (event.value != null) {
            // The old dialog is hidden before the new one is built, so the two are never on screen
            // together from this call.
            activity.hideCurrentDialog();

            final CMCAlertDialog currentCmcAlert = event.value;

            final AlertDialogs dialogType = currentCmcAlert.getType();

            // The switch cases build on this themed context so their dialogs take the AppCompat
            // alert style; the default case's hand-built builder uses the plain activity context
            // instead.
            final ContextThemeWrapper context = new ContextThemeWrapper(activity.getContext(),
                    R.style.Theme_AppCompat_Dialog_Alert);

            AlertDialog.Builder builder;
            switch (dialogType) {
                // Non-cancelable: both buttons end by dispatching SleepWithMessageEvent with the
                // locked-info text, so either choice leads to the same sleep step; only the
                // positive button opens the store first.
                case APPLICATION_NEW_VERSION_AVAILABLE:
                    builder = new AlertDialog.Builder(context).setMessage(
                            StringLiterals.instance.APPLICATION_NEW_VERSION_AVAILABLE.toString())
                            .setCancelable(false)
                            .setPositiveButton(StringLiterals.instance.APPLICATION_UPGRADE_NOW.toString(),
                                    new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface di, int which) {
                                    String whatUrl = StringLiterals.instance.ANDROID_APPSTORE_URL.toString();
                                    // Falls back to a store details URL built from the package
                                    // name when the literal is missing, empty or ends with the
                                    // text null; spaces in the package name become %20.
                                    if (whatUrl == null || whatUrl.length() == 0 || whatUrl.endsWith("null")) {
                                        whatUrl = "https://market.android.com/details?id="
                                                + activity.getContext().getApplicationInfo().packageName.replace(" ", "%20");
                                    }
                                    activity.openExternalURL(whatUrl);
                                    eventDispatcher.dispatch(
                                            SleepWithMessageEvent.create(StringLiterals.instance.APPLICATION_LOCKED_INFO.toString()));
                                }
                            })
                            .setNegativeButton(StringLiterals.instance.APPLICATION_UPGRADE_LATER.toString(),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface di, int which) {
                                            eventDispatcher.dispatch(
                                                    SleepWithMessageEvent.create(
                                                            StringLiterals.instance.APPLICATION_LOCKED_INFO.toString()));
                                        }
                                    });
                    break;

                // A null listener on the neutral button means the click only closes the dialog.
                case ALERT_NO_ACCOUNT:
                    builder = new AlertDialog.Builder(context).setCancelable(false).setMessage(
                            StringLiterals.instance.NO_ACCOUNT.toString())
                            .setNeutralButton(StringLiterals.instance.DIALOG_CLOSE.toString(), null);
                    break;

                case ALERT_SERVER_MESSAGE:
                    // Shown only when the extra is a HashMap with a non-empty id value; every
                    // other case, and any exception while building, leaves builder null and falls
                    // through to the removal dispatch below.
                    if (currentCmcAlert.getExtra() != null) {
                        builder = null;
                        try {
                            // The class check uses equals, so a HashMap subclass or any other Map
                            // type yields null rather than a cast.
                            @SuppressWarnings("unchecked") HashMap<String, String> dictionary =
                                    currentCmcAlert.getExtra().getClass().equals(HashMap.class)
                                            ? (HashMap<String, String>) currentCmcAlert.getExtra()
                                            : null;

                            if (dictionary != null) {
                                String downloadVersion = dictionary.get(ServerAlertEvent.keyId);

                                if (downloadVersion != null && downloadVersion.length() > 0) {
                                    String downloadLink = dictionary.get(ServerAlertEvent.keyLink);

                                    String title = currentCmcAlert.getTitle();
                                    SpannableString body = currentCmcAlert.getBody();

                                    // With a non-empty link the user gets Later and Update
                                    // buttons; without one, just Close.
                                    if (downloadLink != null && !downloadLink.isEmpty()) {
                                        builder = new AlertDialog.Builder(context).setMessage(body).setTitle(title).setCancelable(false)
                                                .setNegativeButton(StringLiterals.instance.DIALOG_LATER.toString(), null)
                                                .setPositiveButton(StringLiterals.instance.DIALOG_UPDATE.toString(),
                                                        new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface di, int which) {
                                                                // Rereads the link from the activity's stored alert
                                                                // at click time rather than from the dictionary
                                                                // captured above; that alert is stored further down,
                                                                // once the dialog is registered.
                                                                if (activity.getCmcAlert() != null) {
                                                                    @SuppressWarnings("unchecked") HashMap<String, String> dictionary =
                                                                            (HashMap<String, String>) activity.getCmcAlert().getExtra();
                                                                    String whatUrl = dictionary.get(ServerAlertEvent.keyLink);
                                                                    activity.openExternalURL(whatUrl);
                                                                }
                                                            }
                                                        });
                                    } else {
                                        builder = new AlertDialog.Builder(context).setMessage(body).setTitle(title).setCancelable(false)
                                                .setNeutralButton(StringLiterals.instance.DIALOG_CLOSE.toString(), null);
                                    }

                                    // Stores the id as the SERVER_DIALOG setting as soon as the
                                    // dialog is built, before the user responds to it.
                                    eventDispatcher.dispatch(SettingChangeValueEvent.create(SettingsDetailType.SERVER_DIALOG, downloadVersion));
                                } else {
                                    builder = null;
                                }
                            } else {
                                builder = null;
                            }
                        } catch (Exception ex) {
                            Crashlytics.logException(ex);
                        }
                    } else {
                        builder = null;
                    }
                    // Dispatches removal for any server alert that produced no builder, including
                    // one whose build threw.
                    if (builder == null) {
                        eventDispatcher.dispatch(AlertDialogRemoveEvent.create(currentCmcAlert, dialogType));
                    }
                    break;

                case ALERT_ERROR_MESSAGE:
                case ALERT_OK_MESSAGE:
                case SPEEDWAY_STATUS_CLOSE:
                case SPEEDWAY_STATUS_WARNING:
                    String title = currentCmcAlert.getTitle();
                    SpannableString body = currentCmcAlert.getBody();

                    builder =  new AlertDialog.Builder(context).setMessage(body).setTitle(title).setCancelable(false);

                    // A Contact button appears only when the text holds the CMC phone number and
                    // telephony is available; the title is checked only when there is no body.
                    // Example: body null, title containing the number, telephony on gives true;
                    // body present without the number gives false even if the title has it.
                    boolean contactDisplayed = ((body != null && StringLiterals.instance.containsCMCPhoneNumber(body.toString()))
                            || (body == null && title != null && StringLiterals.instance.containsCMCPhoneNumber(title)))
                            && DeviceUtilResolver.instance.isTelephonyServiceActivated(activity.getContext());

                    if (contactDisplayed) {
                        // Handle phone click listener
                        builder
                                .setNegativeButton(StringLiterals.instance.DIALOG_CLOSE.toString(), null)
                                .setPositiveButton(StringLiterals.instance.DIALOG_CONTACT.toString(),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface di, int which) {
                                                activity.callNumber(StringLiterals.instance.ABOUTUS_CONTACT_PHONE.toString());
                                            }
                                        });
                    }
                    // Without contact, a single positive button reads OK for ALERT_OK_MESSAGE and
                    // Close for the other three types.
                    if (!contactDisplayed) {
                        builder.setPositiveButton(dialogType == AlertDialogs.ALERT_OK_MESSAGE
                                ? StringLiterals.instance.DIALOG_OK.toString()
                                : StringLiterals.instance.DIALOG_CLOSE.toString(), null);
                    }
                    break;

                default:
                    // Types that report containsAlertBuilder are built from the activity's current
                    // app model dialog; other types show nothing and, unlike the failure path
                    // below, dispatch no removal.
                    if (dialogType.containsAlertBuilder()) {
                        builder = null;
                        try {
                            // Proceeds only if the model's current dialog carries the same alert
                            // id as this event's alert; a mismatch leaves builder null. A null id
                            // from getAlertId would throw here, which the catch logs, leaving
                            // builder null.
                            if (activity.getCurrentAppModelDialog() != null && activity.getCurrentAppModelDialog().getAlertId().equals(currentCmcAlert.getAlertId())) {

                                CMCAlertDialog dialogModel = activity.getCurrentAppModelDialog();
                                CMCAlertDialogInfo cmcAlertBuilder = dialogModel.getDialogBuilder();

                                if (cmcAlertBuilder != null) {
                                    // A prepared CMCAlertDialogInfo supplies the whole builder,
                                    // themed like the switch cases.
                                    builder = cmcAlertBuilder.getBuilderInstance(context, R.style.Theme_AppCompat_Dialog_Alert);
                                } else {
                                    List<String> buttons = dialogModel.getButtons();
                                    List<DialogInterface.OnClickListener> buttonsClickedListener =
                                            dialogModel.getButtonsClickListener();

                                    // Reuses the title and body variables declared in the error
                                    // and OK case, since all switch cases share one scope; both
                                    // are assigned fresh here.
                                    title = currentCmcAlert.getTitle();
                                    body = currentCmcAlert.getBody();

                                    builder = new AlertDialog.Builder(activity.getContext()).setMessage(body).setTitle(title).setCancelable(false);

                                    // Labels and listeners are paired by index, so a missing list
                                    // or a length mismatch falls back to a lone Close button.
                                    if (buttons == null || buttonsClickedListener == null
                                            || buttons.size() != buttonsClickedListener.size()) {
                                        builder.setPositiveButton(StringLiterals.instance.DIALOG_CLOSE.toString(), null);
                                    } else {
                                        // At most three buttons are used; extra entries are
                                        // ignored. With three the order is negative, neutral,
                                        // positive; with two, negative then positive; with one,
                                        // positive. Two empty lists make the loop run zero times,
                                        // leaving the dialog with no button.
                                        int nbButtons = Math.min(buttons.size(), 3);
                                        for (int i = 0; i < nbButtons; i++) {
                                            String whichButton = buttons.get(i);
                                            DialogInterface.OnClickListener clickedListener = buttonsClickedListener.get(i);

                                            if (nbButtons == 3) {
                                                if (i == 0) {
                                                    // An empty label is replaced by a placeholder naming
                                                    // its slot; the same rule applies to every slot
                                                    // below.
                                                    if (whichButton.length() == 0) {
                                                        whichButton = "<NEGATIVE>";
                                                    }
                                                    builder.setNegativeButton(whichButton, clickedListener);
                                                } else if (i == 1) {
                                                    if (whichButton.length() == 0) {
                                                        whichButton = "<NEUTRAL>";
                                                    }
                                                    builder.setNeutralButton(whichButton, clickedListener);
                                                } else {
                                                    if (whichButton.length() == 0) {
                                                        whichButton = "<POSITIVE>";
                                                    }
                                                    builder.setPositiveButton(whichButton, clickedListener);
                                                }
                                            } else if (nbButtons == 2) {
                                                if (i == 0) {
                                                    if (whichButton.length() == 0) {
                                                        whichButton = "<NEGATIVE>";
                                                    }
                                                    builder.setNegativeButton(whichButton, clickedListener);
                                                } else {
                                                    if (whichButton.length() == 0) {
                                                        whichButton = "<POSITIVE>";
                                                    }
                                                    builder.setPositiveButton(whichButton, clickedListener);
                                                }
                                            } else {
                                                if (whichButton.length() == 0) {
                                                    whichButton = "<OK>";
                                                }
                                                builder.setPositiveButton(whichButton, clickedListener);
                                            }
                                        }
                                    }
                                }
                            } else {
                                builder = null;
                            }
                        } catch (Exception e) {
                            Crashlytics.logException(e);
                        }

                        // Covers both a mismatch and a build that threw: clears the activity's
                        // stored alert and current dialog, then dispatches removal.
                        if (builder == null) {
                            activity.setCmcAlert(null);
                            activity.setCurrentDialog(null);
                            eventDispatcher.dispatch(AlertDialogRemoveEvent.create(currentCmcAlert, dialogType));
                        }

                    } else {
                        builder = null;
                    }
                    break;

            }
            // Display dialog
            if (builder != null) {
                // The dialog is registered with the activity before it is shown and then read
                // back, because the activity decides what it keeps.
                final AlertDialog dialog = builder.create();
                activity.setCurrentDialog(dialog);

                final AlertDialog currentDialog = activity.getCurrentDialog(); // dialog might have been dismissed
                if(currentDialog == null){
                    // The activity kept no dialog, so the alert is removed without showing
                    // anything.
                    eventDispatcher.dispatch(AlertDialogRemoveEvent.create(currentCmcAlert, dialogType));
                }else {
                    // if we are owner of the dialog, dismiss it
                    // otherwise, register it as the current dialog and add an onDismissListener to remove it appropriately
                    if (activity.isOwnerOf(currentDialog)) {
                        currentDialog.dismiss();
                        activity.setCurrentDialog(null);
                        // Removal is dispatched right away because no dismiss listener is attached
                        // on this path.
                        eventDispatcher.dispatch(AlertDialogRemoveEvent.create(currentCmcAlert, dialogType));
                    } else {
                        // Records which alert this dialog belongs to; the dismiss listener
                        // compares against it so that an alert stored later is not removed or
                        // cleared by this older dialog.
                        activity.setCmcAlert(currentCmcAlert);

                        currentDialog
                                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface di) {
                                        // Read before any state is cleared; the quit is posted
                                        // only after the cleanup.
                                        boolean shouldQuit = currentCmcAlert.getQuitOnClose();

                                        // Identity checks: each slot is cleared only if it still
                                        // holds this dialog or alert. The removal dispatch runs
                                        // before the alert slot is cleared, and the second test is
                                        // made again, so if handling the event replaces the stored
                                        // alert, that new alert is not cleared.
                                        if (currentDialog == activity.getCurrentDialog()) {
                                            activity.setCurrentDialog(null);
                                        }
                                        if (currentCmcAlert == activity.getCmcAlert()) {
                                            eventDispatcher.dispatch(AlertDialogRemoveEvent.create(currentCmcAlert, dialogType));
                                        }
                                        if (currentCmcAlert == activity.getCmcAlert()) {
                                            activity.setCmcAlert(null);
                                        }
                                        if (shouldQuit) {
                                            activity.postQuit();
                                        }
                                    }
                                });
                        try {
                            // If showing fails, the registration is undone: the current dialog is
                            // cleared, removal is dispatched for whatever alert is stored, and the
                            // stored alert is cleared.
                            AlertDialogExtensionsKt.showLinkified(currentDialog);
                        } catch (Exception e) {
                            Crashlytics.logException(e);
                            activity.setCurrentDialog(null);
                            if (activity.getCmcAlert() != null) {
                                eventDispatcher.dispatch(AlertDialogRemoveEvent.create(activity.getCmcAlert(), dialogType));
                            }
                            activity.setCmcAlert(null);
                        }
                    }
                }
            }
        } else {
            // A null alert only hides the current dialog; no removal event is dispatched.
            activity.hideCurrentDialog();
        }
    }

}
