/*
 * Lets the user turn trade confirmation emails on or off and keep a list of extra recipient
 * addresses, whose add button is hidden once five are listed. Each change is written into the
 * shared notifications settings model and followed by a request built by SettingsStateMachine. The
 * response event is matched to that request by message id, and the model's updated() callback then
 * copies the model list into emailData, which the adapter and the animation helper read. A removal
 * is shown late: its row stays in emailData until updated() has played the removal animation. The
 * fragment listens to the model only from onResume to onStop, and it cancels its posted work in
 * onDestroy.
 */
package com.bralatro.android.newsettings.notifications.tradeconfirmation;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.SettingsStateMachine;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.settings.UpdateAlertPreferencesRequestEvent;
import com.bralatro.android.events.settings.UpdateAlertPreferencesResponseEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.newsettings.controls.SettingsHeader;
import com.bralatro.android.newsettings.controls.SettingsSwitchItem;
import com.bralatro.android.newsettings.notifications.EmailBoxDialog;
import com.bralatro.android.newsettings.notifications.IValidator;
import com.bralatro.android.newsettings.notifications.NotificationDisclaimerDialog;
import com.bralatro.android.newsettings.notifications.NotificationsSettingsLocalAndServerModel;
import com.bralatro.android.newsettings.notifications.networking.NotificationSettingsChangeListener;
import com.bralatro.android.newsettings.notifications.networking.NotificationsSettingsModel;
import com.bralatro.android.newsettings.notifications.statementdelivery.ThirdPartyEmailAdapter;
import com.bralatro.android.newsettings.notifications.statementdelivery.ThirdPartyEmailRowContent;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.util.helpers.ListViewAnimationHelper;

import java.util.ArrayList;

public class NotificationsSettingsTradeConfirmationFragment extends BaseFragment implements NotificationSettingsChangeListener {

    SettingsHeader sendToEmailHeader;
    SettingsSwitchItem sendToEmailEnable;
    SettingsHeader header;
    SettingsSwitchItem enabledAdditionalRecipents;
    SettingsHeader additionalRecipiansEmails;
    TextView emptyView;
    ListView listOfEmails;
    View listDim;
    View divider;
    TextView bottomInfoText;
    RelativeLayout bottomInfo;
    FloatingActionButton floatingButton;
    RelativeLayout injectedSendToAdditionalEmailWrapper;
    private ThirdPartyEmailAdapter registeredDeviceAdapter;

    /**
     * Copy of the model's recipient list shown on screen. The adapter and listViewAnimationHelper
     * both hold this same instance, so it is refilled in place rather than replaced.
     */
    private ArrayList<String> emailData;
    private View.OnClickListener deleteListener;
    private View.OnClickListener editListener;
    /**
     * Work to run once updated() reports the next model change. Each sendMessageToServer call
     * overwrites it, and a null argument clears it, so only the most recent request's follow-up is
     * ever kept.
     */
    private Runnable afterRequestFromServerReceived;
    /**
     * Request that a response event must match before it is acted on.
     */
    private UpdateAlertPreferencesRequestEvent latesRequestToServer;

    private ListViewAnimationHelper listViewAnimationHelper;

    /**
     * Android needs a public no-argument constructor to recreate a fragment.
     */
    public NotificationsSettingsTradeConfirmationFragment(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notifications_settings_trade_confirmation_fragment, container, false);
        sendToEmailHeader =  (SettingsHeader)view.findViewById(R.id.send_to_email_header);
        sendToEmailEnable = (SettingsSwitchItem)view.findViewById(R.id.send_to_email_enable);
        header = (SettingsHeader)view.findViewById(R.id.header);
        enabledAdditionalRecipents = (SettingsSwitchItem)view.findViewById(R.id.enable);
        additionalRecipiansEmails = (SettingsHeader)view.findViewById(R.id.additional_recipians_emails);
        emptyView = (TextView)view.findViewById(R.id.empty_view);
        listOfEmails = (ListView)view.findViewById(R.id.list_of_emails);
        listDim = view.findViewById(R.id.list_dim);
        divider = view.findViewById(R.id.divider);
        bottomInfoText = (TextView)view.findViewById(R.id.bottom_info_text);
        bottomInfo = (RelativeLayout)view.findViewById(R.id.bottom_info);
        floatingButton = (FloatingActionButton)view.findViewById(R.id.send_button);
        injectedSendToAdditionalEmailWrapper = (RelativeLayout)view.findViewById(R.id.injected_send_to_additional_email_wrapper);

        // A copy is made so that changes to the model list do not show up in the list view until
        // updated() reloads it.
        emailData = new ArrayList<>(getEmailListInModel());

        deleteListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each row view carries its list position as its tag, which indexes emailData and
                // not the model list.
                int position = (int)view.getTag();
                ((ThirdPartyEmailRowContent)view).hideActionArea();
                // Only the model list is changed here. emailData keeps the row until updated()
                // reloads it, so the removal animation, held back until the server update
                // arrives, can still find it.
                getEmailListInModel().remove(emailData.get(position));
                final Runnable animateRemovalRunnable =  new Runnable() {
                    @Override
                    public void run() {
                                 // Runs about 100 ms after updated(), while emailData still holds
                                 // the removed row. For example, if row 2 of 4 is deleted, the row
                                 // view at position 2 is animated out, and the reload 300 ms after
                                 // updated() shortens emailData to 3.
                                 listViewAnimationHelper.animateRemoval(listOfEmails, getViewByPosition(position, listOfEmails));
                                refreshBottomInfoPart();

                    }
                };
                // The animation is not played here. It is stored so that updated() plays it after
                // the model change arrives.
                sendMessageToServer(animateRemovalRunnable);
            }
        };
        editListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int)view.getTag();
                ((ThirdPartyEmailRowContent)view).hideActionArea();
                showEditBoxPopUp(position);
            }
        };
        // The adapter shows emailData and forwards row delete and edit clicks to the two listeners
        // above.
        registeredDeviceAdapter = new ThirdPartyEmailAdapter(getContext(), 0, emailData, deleteListener, editListener);
        listOfEmails.setAdapter(registeredDeviceAdapter);

        ViewHelper.setTextValue(emptyView, StringLiterals.instance.NOTIFICATIONS_TRADECONFIRMS_RECIPIENTS_EMPTY_MSG.toString());
        // When emailData is empty, the list shows the empty message instead.
        listOfEmails.setEmptyView(emptyView);

        listViewAnimationHelper = new ListViewAnimationHelper(registeredDeviceAdapter, listOfEmails, emailData);
        return view;
    }

    /**
     * Returns the model's live list, so any change made through it changes the model directly.
     */
    private ArrayList<String> getEmailListInModel() {
        return appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().getTradeConfirmationEmails();
    }

    private void showEditBoxPopUp(int position) {
        getEditTextDialogFor(position).show();
    }

    private void showAddNewEmailPopUp() {
        getEditTextDialogFor().show();
    }

    /**
     * The model list is changed before the request is sent. The adapter is then refreshed from the
     * model list rather than from emailData.
     */
    private void addEmailIntoListNotifyServer(String text) {
        getEmailListInModel().add(text);
        sendMessageToServer();
        registeredDeviceAdapter.refreshData(getEmailListInModel());
    }

    private void editEmailAtPositionAndNotifyServer(int position, String text) {
        getEmailListInModel().set(position, text);
        sendMessageToServer();
        registeredDeviceAdapter.refreshData(getEmailListInModel());
    }

    /**
     * Dialog for adding a recipient. The unique-email validator is attached so the dialog can
     * reject an address that is already listed.
     */
    private Dialog getEditTextDialogFor(){
        final EmailBoxDialog dialog = new EmailBoxDialog(getContext());
        dialog.setTitle(StringLiterals.instance.NOTIFICATIONS_TRADECONFIRMS_ADD_RECIPIENT_MSG.toString());
        dialog.setAcceptButtonText(StringLiterals.instance.OK.toString());
        dialog.setDeclineButtonText(StringLiterals.instance.CANCEL.toString());
        dialog.setDeclineClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setAcceptClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = dialog.getContent();
                addEmailIntoListNotifyServer(text);
                dialog.dismiss();
            }
        });
        dialog.setAdditionalValidator(getUniqueEmailValidator());
        return dialog;
    }

    private Dialog getEditTextDialogFor(final int position){
        final EmailBoxDialog dialog = new EmailBoxDialog(getContext());
        dialog.setTitle(StringLiterals.instance.NOTIFICATIONS_TRADECONFIRMS_RECIPIENTS_MENU_EDIT.toString());
        dialog.setAcceptButtonText(StringLiterals.instance.OK.toString());
        dialog.setDeclineButtonText(StringLiterals.instance.CANCEL.toString());
        // The address is read when the dialog is built. The accept handler uses this text, not the
        // row index, to find the entry.
        final String originalEmail = emailData.get(position);
        dialog.setContent(originalEmail);
        dialog.setDeclineClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setAcceptClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = dialog.getContent();
                // The entry is looked up by value because emailData and the model list can
                // disagree on positions, for example while a deleted row is still waiting for its
                // animation. If the original address is gone from the model, nothing is changed
                // and the dialog still closes.
                int modelPosition = getEmailListInModel().indexOf(originalEmail);
                if (modelPosition >= 0) {
                    editEmailAtPositionAndNotifyServer(modelPosition, text);
                }
                dialog.dismiss();
            }
        });
        dialog.setAdditionalValidator(getUniqueEmailValidator());
        return dialog;
    }

    /**
     * Rejects an address that exactly matches (String.equals, so case-sensitive) any entry in
     * emailData, the list as shown. A null list lets any address through.
     */
    private IValidator getUniqueEmailValidator() {
        return new IValidator() {
            @Override
            public boolean validate(String content) {
                if (emailData == null) return true;
                for (String email : emailData) {
                    if (content.equals(email)) return false;
                }
                return true;
            }

            @Override
            public String errorMessage() {
                return StringLiterals.instance.NOTIFICATIONS_COMMON_EMAIL_ERROR_IDENTICAL.toString();
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the click listeners are set again and refreshStates syncs the
        // screen with the model before listening starts.
        setUpViews();
        appModel.getNotificationsSettingsLocalAndServerModel().registerListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Listening stops at onStop although it starts at onResume, so updates that arrive while
        // the fragment is paused still reach updated().
        appModel.getNotificationsSettingsLocalAndServerModel().unregisterListener(this);
    }

    @Override
    public void onDestroy() {
        // On a tablet the menu beside opens this pane anew on each settings change, so the list work
        // updated() posted must not run in the pane it replaced (appModel is null from here).
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * When enabled, the add button shows only while fewer than five addresses are listed. For
     * example, 4 addresses show the add prompt and the button, and 5 show the limit message and
     * hide it. When disabled, the button and the whole info strip are hidden.
     */
    private void setBottomInfoVisibility(boolean enable){
        if(enable) {
            if(emailData.size() < 5) {
                floatingButton.show();
                bottomInfoText.setText(StringLiterals.instance.NOTIFICATIONS_TRADECONFIRMS_ADD_RECIPIENT_MSG.toString());
            } else {
                bottomInfoText.setText(StringLiterals.instance.NOTIFICATIONS_TRADECONFIRMS_RECIPIENTS_LIMIT_MSG.toString());
                floatingButton.hide();
            }
            bottomInfo.setVisibility(View.VISIBLE);
        }else {
            floatingButton.hide();
            bottomInfo.setVisibility(View.GONE);
        }

    }

    private void setListViewVisibility(boolean enable){
        // The dim view covers the list while the option is off and is removed while it is on.
        listDim.setVisibility(enable ? View.GONE : View.VISIBLE);
    }

    private void setUpViews(){
        header.setTitle(StringLiterals.instance.NOTIFICATIONS_TRADECONFIRMS_3RDPARTY.toString());
        enabledAdditionalRecipents.setTitle(StringLiterals.instance.NOTIFICATIONS_TRADECONFIRMS_3RDPARTY_ENABLE.toString());
        sendToEmailHeader.setTitle(StringLiterals.instance.NOTIFICATIONS_TRADECONFIRMS_EMAIL.toString());
        sendToEmailEnable.setTitle(StringLiterals.instance.NOTIFICATIONS_TRADECONFIRMS_EMAIL_ENABLE.toString());

        sendToEmailEnable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox is flipped here by hand. That fires the checked-change listener
                // below, which refreshes the summary text, and the new value then goes to the
                // model and the server.
                boolean newValue = !sendToEmailEnable.getCheckBox().isChecked();
                sendToEmailEnable.getCheckBox().setChecked(newValue);
                appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().setTradeConfirmationEmailRequested(newValue);
                sendMessageToServer();
            }
        });

        // Keeps the summary hint in step with the checkbox whenever the box is checked or
        // unchecked, including from refreshStates.
        sendToEmailEnable.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                sendToEmailEnable.setSummary(getSendEmailEnabledSummaryText());
            }
        });

        additionalRecipiansEmails.setTitle(StringLiterals.instance.NOTIFICATIONS_TRADECONFIRMS_RECIPIENTS.toString());

        enabledAdditionalRecipents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                boolean willBeChecked =  !enabledAdditionalRecipents.getCheckBox().isChecked();

                // Turning the option off with recipients present needs confirmation first
                if(!willBeChecked && !emailData.isEmpty()) {
                    showEmailListDeletionWarningDialogBox();
                    return;
                }
                // Turning the option on, or off with an empty list, changes only the appModel flag
                // and the views, and sends no request.
                appModel.setEnabledAdditionRecipents(willBeChecked);
                 enabledAdditionalRecipents.getCheckBox().setChecked(willBeChecked);
                setListViewVisibility(willBeChecked);

                setBottomInfoVisibility(willBeChecked);
            }
        });
        floatingButton.setImageResource(R.drawable.ic_add_white);
        enabledAdditionalRecipents.setSummary(StringLiterals.instance.NOTIFICATIONS_TRADECONFIRMS_3RDPARTY_DESC.toString());
        sendToEmailEnable.setSummary(StringLiterals.instance.NOTIFICATIONS_TRADECONFIRMS_EMAIL_DESC.toString());

        floatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 showAddNewEmailPopUp();
                 // The dialog does not block, so this updates the strip before any address is
                 // added. The add itself happens later, in the dialog's accept handler.
                 refreshBottomInfoPart();
            }
        });
        // Sets the checkboxes, dim overlay, summary and bottom strip from the model's current
        // values.
        refreshStates();
    }

    private String getSendEmailEnabledSummaryText() {
        // The "no email" hint is added above the usual description only when sending is on and the
        // model has no notification email, meaning it is null or empty.
        if (sendToEmailEnable.getCheckBox().isChecked() && hasNoNotificationEmail()) {
            return StringLiterals.instance.NOTIFICATIONS_TRADECONFIRMS_EMAIL_NONE_HINT.toString() + "\n\n" + StringLiterals.instance.NOTIFICATIONS_TRADECONFIRMS_EMAIL_DESC.toString();
        } else {
            return StringLiterals.instance.NOTIFICATIONS_TRADECONFIRMS_EMAIL_DESC.toString();
        }
    }

    private boolean hasNoNotificationEmail() {
        return (appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().getNotificationEmail() == null || appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().getNotificationEmail().isEmpty());
    }

    /**
     * Clears the model list, sends the request, and empties the adapter at once, without waiting
     * for updated().
     */
    private void clearEmailsInModelAndNotifyServer() {
        getEmailListInModel().clear();
        sendMessageToServer();
        registeredDeviceAdapter.clearData();
    }

    /**
     * Returns the on-screen row when the position is visible, and otherwise a new row view built
     * by the adapter. For example, with the first visible position 3 and 4 children, the last
     * visible is 6: position 5 maps to child 2, and position 8 gets a built view that is not on
     * screen.
     */
    public View getViewByPosition(int pos, ListView listView) {
        final int firstListItemPosition = listView.getFirstVisiblePosition();
        final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

        if (pos < firstListItemPosition || pos > lastListItemPosition ) {
            return listView.getAdapter().getView(pos, null, listView);
        } else {
            final int childIndex = pos - firstListItemPosition;
            return listView.getChildAt(childIndex);
        }
    }


    private void refreshBottomInfoPart(){
        setBottomInfoVisibility(enabledAdditionalRecipents.getCheckBox().isChecked());
    }

    /**
     * Anchored to the activity's content view, so getActivity() must not be null when it is
     * called.
     */
    private void showSnackBar(String text) {
        Snackbar snackbar = Snackbar
                .make(getActivity().findViewById(android.R.id.content), text, Snackbar.LENGTH_LONG);
        snackbar.setActionTextColor(getResources().getColor(R.color.C28));
        snackbar.show();
    }

    private void sendMessageToServer() {
        sendMessageToServer(null);
    }

    /**
     * Each call starts a new request and replaces both the tracked request and the pending
     * follow-up.
     */
    private void sendMessageToServer(Runnable afterRequestFromServerReceived) {
        latesRequestToServer = SettingsStateMachine.instance.updateAlertPreferencesRequest();
        this.afterRequestFromServerReceived = afterRequestFromServerReceived;
    }

    @EventHandler
    public void handleUpdateAlertPreferencesResponseEvent(UpdateAlertPreferencesResponseEvent event) {
        // Responses to other requests, or a response that arrives before any request has been
        // sent, are ignored.
        if (latesRequestToServer == null) return;
        if(latesRequestToServer.getRequestMessageId() != event.getRequestMessageId()) return;
        if(!event.success){
            // On failure the pending removal animation is dropped, so the next updated() reloads
            // the list without animating.
            afterRequestFromServerReceived = null;
            showSnackBar("Error while saving changes");
        }
    }
    @Override
    public void updated(NotificationsSettingsLocalAndServerModel model) {
        // A pending removal animation runs first; the list refresh waits until it has played
        int refreshDataDelay = 0;
        if(afterRequestFromServerReceived!=null){
            handler.postDelayed(afterRequestFromServerReceived, 100);
            refreshDataDelay = 300;
            afterRequestFromServerReceived = null;
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The list is refilled in place because the adapter and the animation helper hold
                // this same instance.
                emailData.clear();
                emailData.addAll(getEmailListInModel());
                registeredDeviceAdapter.notifyDataSetChanged();
                refreshStates();
            }
        }, refreshDataDelay);
    }


    private void refreshStates(){
        NotificationsSettingsModel model = appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel();
        // Trade confirmation email state comes from the settings model, while the extra-recipients
        // switch comes from a flag on appModel.
        sendToEmailEnable.getCheckBox().setChecked(model.isTradeConfirmationEmailRequested());
        // The dim overlay shows whenever additional recipients are turned off.
        setListViewVisibility(appModel.isEnabledAdditionRecipents());
        sendToEmailEnable.setSummary(getSendEmailEnabledSummaryText());

        enabledAdditionalRecipents.getCheckBox().setChecked(appModel.isEnabledAdditionRecipents());
        // Reads the checkbox just set, so the bottom strip follows the appModel flag.
        setBottomInfoVisibility(enabledAdditionalRecipents.getCheckBox().isChecked());
    }

    private void showEmailListDeletionWarningDialogBox() {
        final NotificationDisclaimerDialog dialog = new NotificationDisclaimerDialog(getContext());
        // The dialog's own checkbox is not used for this warning, so it is hidden.
        dialog.getCheckBox().setVisibility(View.GONE);
        dialog.setTitle(StringLiterals.instance.NOTIFICATIONS_STATEMENTS_3RDPARTY_DISABLE_DIALOG_HEADER.toString());
        dialog.setContent(StringLiterals.instance.NOTIFICATIONS_STATEMENTS_3RDPARTY_DISABLE_DIALOG_BODY.toString());
        dialog.setTextToAcceptButton(StringLiterals.instance.NOTIFICATIONS_COMMON_DIALOG_OK.toString());
        dialog.setTextToDeclineButton(StringLiterals.instance.NOTIFICATIONS_COMMON_DIALOG_CANCEL.toString());
        dialog.setAcceptClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The option is turned off only after the user confirms, and then every address is
                // removed from the model and the list.
                enabledAdditionalRecipents.getCheckBox().setChecked(false);
                appModel.setEnabledAdditionRecipents(false);
                clearEmailsInModelAndNotifyServer();
            }
        });
        dialog.setDeclineClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
