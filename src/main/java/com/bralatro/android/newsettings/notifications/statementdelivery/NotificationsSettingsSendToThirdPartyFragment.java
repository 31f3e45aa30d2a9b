/*
 * Shows the extra email recipients for statement delivery, edits them, and has a switch that
 * enables the list. The adapter and the animation helper read a local copy, emailData. Each add,
 * edit, delete or clear changes the statement email list in the shared settings model and then
 * calls sendMessageToServer. That call records the request and an optional follow-up Runnable.
 * When the model reports an update, updated() runs that follow-up after 100 ms and re-copies the
 * model list into emailData, while a failed response to the latest request drops the follow-up and
 * shows a snackbar. The fragment listens to the model only between onResume and onStop.
 */
package com.bralatro.android.newsettings.notifications.statementdelivery;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.bralatro.android.newsettings.notifications.NotificationDisclaimerDialog;
import com.bralatro.android.newsettings.notifications.NotificationsSettingsLocalAndServerModel;
import com.bralatro.android.newsettings.notifications.networking.NotificationSettingsChangeListener;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.util.helpers.ListViewAnimationHelper;

import java.util.ArrayList;

public class NotificationsSettingsSendToThirdPartyFragment extends BaseFragment implements NotificationSettingsChangeListener {
  TextView description;
  SettingsHeader header;
  SettingsSwitchItem enable;
  SettingsHeader additionalRecipiansEmails;
  ListView listOfEmails;
  View listDim;
  TextView emptyView;
  TextView bottomInfoText;
  RelativeLayout bottomInfo;
  FloatingActionButton floatingButton;

  /**
   * Local copy of the model's statement emails that backs the adapter and the animation helper.
   * updated() refills it from the model, and the edit dialog also writes to it directly.
   */
  ArrayList<String> emailData;
  private ThirdPartyEmailAdapter registeredDeviceAdapter;
  private ListViewAnimationHelper listViewAnimationHelper;
  /**
   * Only the newest request is kept, and responses carrying any other message id are ignored.
   */
  private UpdateAlertPreferencesRequestEvent latesRequestToServer;

  /**
   * Follow-up to run the next time the model reports an update. sendMessageToServer sets it, and
   * updated() or a failed response clears it.
   */
  private Runnable afterRequestFromServerReceived;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View ret = inflater.inflate(R.layout.notifications_settings_send_to_third_party_fragment, container, false);

    header = (SettingsHeader) ret.findViewById(R.id.header);
    enable = (SettingsSwitchItem) ret.findViewById(R.id.enable);
    additionalRecipiansEmails = (SettingsHeader) ret.findViewById(R.id.additional_recipians_emails);
    listOfEmails = (ListView) ret.findViewById(R.id.list_of_emails);
    listDim = ret.findViewById(R.id.list_dim);
    emptyView = (TextView) ret.findViewById(R.id.empty_view);
    bottomInfoText = (TextView) ret.findViewById(R.id.bottom_info_text);
    bottomInfo = (RelativeLayout) ret.findViewById(R.id.bottom_info);
    floatingButton = (FloatingActionButton) ret.findViewById(R.id.send_button);
    description = (TextView) ret.findViewById(R.id.statement_delivery_description);

    // Because this is a copy, the model removal in deleteListener leaves the row in emailData
    // until updated() re-copies the model.
    emailData = new ArrayList<>(appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().getStatementEmails());
    deleteListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The tag is the adapter position that ThirdPartyEmailRow.setPosition stores on the
        // content view, and that content view is the view these listeners receive.
        final int position = (int) v.getTag();
        ((ThirdPartyEmailRowContent) v).hideActionArea();
        // Removes by value, so with duplicate addresses the first equal entry in the model goes.
        appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().getStatementEmails().remove(emailData.get(position));
        // The removal animation and bottom-info refresh wait for the model's update. If the
        // response fails first, the follow-up is dropped and neither runs.
        Runnable r = new Runnable() {
          @Override
          public void run() {
            listViewAnimationHelper.animateRemoval(listOfEmails, getViewByPosition(position, listOfEmails));
            refreshBottomInfoPart();
          }
        };
        sendMessageToServer(r);
      }
    };

    editListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        final int position = (int) v.getTag();
        ((ThirdPartyEmailRowContent) v).hideActionArea();
        showEditBoxPopUp(position);
      }
    };
    registeredDeviceAdapter = new ThirdPartyEmailAdapter(getContext(), 0, emailData, deleteListener, editListener);
    listOfEmails.setAdapter(registeredDeviceAdapter);
    // Uses the switch's state at creation. setUpViews in onResume then sets the switch again from
    // whether emailData is empty.
    setListViewVisibility(enable.getCheckBox().isChecked());
    setBottomInfoVisibility(enable.getCheckBox().isChecked());
    ViewHelper.setTextValue(emptyView, StringLiterals.instance.NOTIFICATIONS_STATEMENTS_3RDPARTY_RECIPIENTS_EMPTY_MSG.toString());
    listOfEmails.setEmptyView(emptyView);
    ViewHelper.setTextValue(description, StringLiterals.instance.NOTIFICATIONS_STATEMENTS_3RDPARTY_CHANGE_DESC.toString());

    // Built after the adapter and works on the same emailData list that the adapter shows.
    listViewAnimationHelper = new ListViewAnimationHelper(registeredDeviceAdapter, listOfEmails, emailData);
    return ret;
  }

  private View.OnClickListener deleteListener;
  private View.OnClickListener editListener;

  private void showEditBoxPopUp(final int position) {
    Dialog editEmailDialog = getEditTextDialogFor(position);
    editEmailDialog.show();
  }

  private void showAddNewEmailPopUp() {
    Dialog newEmailDialog = getEditTextDialogFor();
    newEmailDialog.show();
  }

  private Dialog getEditTextDialogFor() {
    final EmailBoxDialog dialog = new EmailBoxDialog(getContext());
    String title = StringLiterals.instance.NOTIFICATIONS_STATEMENTS_3RDPARTY_ADD_RECIPIENT_HINT.toString();
    String acceptButtonText = StringLiterals.instance.OK.toString();
    String declineButtonText = StringLiterals.instance.CANCEL.toString();
    dialog.setTitle(title);
    dialog.setAcceptButtonText(acceptButtonText);
    dialog.setDeclineButtonText(declineButtonText);
    dialog.setDeclineClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();
      }
    });

    dialog.setAcceptClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The dialog text goes into the model as given. The new row appears once updated()
        // re-copies the model.
        final String content = dialog.getContent();
        addEmailIntoListNotifyServer(content);
        dialog.dismiss();
      }
    });

    return dialog;
  }

  private void addEmailIntoListNotifyServer(final String emailAddressString) {
    appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().getStatementEmails().add(emailAddressString);
    sendMessageToServer();
  }

  /**
   * The position is an index into the model list, not into emailData.
   */
  private void editEmailAtPositionAndNotifyServer(final int position, final String emailAddressString) {
    appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().getStatementEmails().set(position, emailAddressString);
    sendMessageToServer();
  }

  private Dialog getEditTextDialogFor(final int position) {
    final EmailBoxDialog dialog = new EmailBoxDialog(getContext());
    String title = StringLiterals.instance.NOTIFICATIONS_STATEMENTS_3RDPARTY_RECIPIENTS_MENU_EDIT.toString();
    String acceptButtonText = StringLiterals.instance.OK.toString();
    String declineButtonText = StringLiterals.instance.CANCEL.toString();
    dialog.setTitle(title);
    dialog.setAcceptButtonText(acceptButtonText);
    dialog.setDeclineButtonText(declineButtonText);
    final String emailString = emailData.get(position);
    dialog.setContent(emailString);
    dialog.setDeclineClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();
      }
    });

    dialog.setAcceptClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        final String content = dialog.getContent();
        // Finds the old address in the model by value. If it is not found (-1), the model is left
        // alone, nothing is sent, and only the local row changes.
        final int modelPosition = getEmailListInModel().indexOf(emailString);
        if (modelPosition >= 0)
          editEmailAtPositionAndNotifyServer(modelPosition, content);
        // Updates the shown row at once; updated() later replaces emailData with the model's list.
        emailData.set(position, content);
        registeredDeviceAdapter.notifyDataSetChanged();
        dialog.dismiss();
      }
    });

    return dialog;
  }

  /**
   * Returns the on-screen row when pos is visible, otherwise a new view built by the adapter.
   * Example: with first visible position 3 and 4 children, positions 3 to 6 map to child indexes 0
   * to 3, and pos 8 gets a detached view.
   */
  public View getViewByPosition(int pos, ListView listView) {
    final int firstListItemPosition = listView.getFirstVisiblePosition();
    final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

    if (pos < firstListItemPosition || pos > lastListItemPosition) {
      return listView.getAdapter().getView(pos, null, listView);
    } else {
      final int childIndex = pos - firstListItemPosition;
      return listView.getChildAt(childIndex);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    setUpViews();
    // Registered after setUpViews, so updated() only arrives once the views are set up.
    appModel.getNotificationsSettingsLocalAndServerModel().registerListener(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    appModel.getNotificationsSettingsLocalAndServerModel().unregisterListener(this);
  }

  @Override
  public void onDestroy() {
    // On a tablet the menu beside opens this pane anew on each settings change, so the list work
    // updated() posted must not run in the pane it replaced (appModel is null from here).
    handler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  private void setUpViews() {
    header.setTitle(StringLiterals.instance.NOTIFICATIONS_STATEMENTS_HEADER.toString());
    enable.setTitle(StringLiterals.instance.NOTIFICATIONS_STATEMENTS_3RDPARTY_ENABLE.toString());
    additionalRecipiansEmails.setTitle(StringLiterals.instance.NOTIFICATIONS_STATEMENTS_3RDPARTY_RECIPIENTS.toString());
    enable.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The tap computes the wanted state. Turning off with addresses present asks for
        // confirmation first, and accepting that clears the model list.
        boolean value = !enable.getCheckBox().isChecked();
        if (!value && !emailData.isEmpty())
          showEmailListDeletionWarningDialogBox();
        else
          onEnableStateChange(value);

      }
    });
    floatingButton.setImageResource(R.drawable.ic_add_white);
    enable.setSummary(StringLiterals.instance.NOTIFICATIONS_STATEMENTS_3RDPARTY_DESC.toString());
    floatingButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showAddNewEmailPopUp();
        // This runs as soon as the dialog opens, before any address is added. The refresh after an
        // add comes from updated().
        refreshBottomInfoPart();
      }
    });
    // The switch follows the list: on when emailData has entries, off when it is empty.
    onEnableStateChange(!emailData.isEmpty());
  }

  private void onEnableStateChange(boolean value) {
    enable.getCheckBox().setChecked(value);
    setListDataForState(value);
    setListViewVisibility(value);
    setBottomInfoVisibility(value);
  }

  private ArrayList<String> getEmailListInModel() {
    return appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().getStatementEmails();
  }

  /**
   * Only switching off while the model list has entries clears that list and sends a request.
   * Switching on changes no data.
   */
  private void setListDataForState(boolean value) {
    if (!value && !appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().getStatementEmails().isEmpty()) {
      appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().getStatementEmails().clear();
      sendMessageToServer();
    }
  }

  private void refreshBottomInfoPart() {
    boolean value = enable.getCheckBox().isChecked();
    setBottomInfoVisibility(value);
  }

  private void setBottomInfoVisibility(boolean value) {
    if (value) {
      // Five-address limit. At 0 to 4 entries the add button shows with the add message. At 5 or
      // more it hides and the limit message shows: 4 entries keep the button, 5 hide it.
      if (emailData.size() < 5) {
        floatingButton.show();
        bottomInfoText.setText(StringLiterals.instance.NOTIFICATIONS_STATEMENTS_3RDPARTY_ADD_RECIPIENT_MSG.toString());
      } else {
        bottomInfoText.setText(StringLiterals.instance.NOTIFICATIONS_STATEMENTS_3RDPARTY_RECIPIENTS_LIMIT_MSG.toString());
        floatingButton.hide();
      }
      bottomInfo.setVisibility(View.VISIBLE);
    } else {
      floatingButton.hide();
      bottomInfo.setVisibility(View.GONE);
    }
  }

  private void setListViewVisibility(boolean value) {
    // The dim overlay covers the list while the switch is off.
    listDim.setVisibility(value ? View.GONE : View.VISIBLE);
  }

  private void showSnackBar(String noticeMessage) {
    Snackbar snackbar = Snackbar
        .make(getActivity().findViewById(android.R.id.content), noticeMessage, Snackbar.LENGTH_LONG);
    snackbar.setActionTextColor(getResources().getColor(R.color.C28));
    snackbar.show();
  }

  // Send requests to server
  private void sendMessageToServer() {
    sendMessageToServer(null);
  }

  private void sendMessageToServer(Runnable afterRequestFromServerReceived) {
    // A new call replaces any follow-up still pending from an earlier one.
    latesRequestToServer = SettingsStateMachine.instance.updateAlertPreferencesRequest();
    this.afterRequestFromServerReceived = afterRequestFromServerReceived;
  }

  @EventHandler
  public void handleUpdateAlertPreferencesResponseEvent(UpdateAlertPreferencesResponseEvent e) {
    if (latesRequestToServer == null)
      return;
    if (latesRequestToServer.getRequestMessageId() != e.getRequestMessageId())
      return;

    // On success the follow-up is left for updated(). On failure the model has already been
    // changed locally, and only the follow-up is dropped.
    if (!e.success) {
      afterRequestFromServerReceived = null;
      showSnackBar("Error while saving changes");
    }
  }

  @Override
  public void updated(NotificationsSettingsLocalAndServerModel model) {
    // Example: a delete posts its animation at 100 ms and the refill at 300 ms, so the animation
    // starts before the list is rebuilt. Other updates post the refill at 0 ms, which still runs
    // after the current message.
    final boolean shouldRelyOnSync = afterRequestFromServerReceived != null;
    if (afterRequestFromServerReceived != null) {
      handler.postDelayed(afterRequestFromServerReceived, 100);
      afterRequestFromServerReceived = null;
    }
    Runnable r = new Runnable() {
      @Override
      public void run() {
        emailData.clear();
        emailData.addAll(appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().getStatementEmails());
        registeredDeviceAdapter.notifyDataSetChanged();
        refreshBottomInfoPart();
      }
    };
    handler.postDelayed(r, shouldRelyOnSync ? 300 : 0);
  }

  private void showEmailListDeletionWarningDialogBox() {
    final NotificationDisclaimerDialog dialog = new NotificationDisclaimerDialog(getContext());
    // The dialog's checkbox plays no part in this warning, so it is hidden.
    dialog.getCheckBox().setVisibility(View.GONE);
    String title = StringLiterals.instance.NOTIFICATIONS_STATEMENTS_3RDPARTY_DISABLE_DIALOG_HEADER.toString();
    String content = StringLiterals.instance.NOTIFICATIONS_STATEMENTS_3RDPARTY_DISABLE_DIALOG_BODY.toString();
    String firstButton = StringLiterals.instance.NOTIFICATIONS_COMMON_DIALOG_OK.toString();
    String secondButton = StringLiterals.instance.NOTIFICATIONS_COMMON_DIALOG_CANCEL.toString();
    dialog.setTitle(title);
    dialog.setContent(content);
    dialog.setTextToAcceptButton(firstButton);
    dialog.setTextToDeclineButton(secondButton);
    dialog.setAcceptClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();
        // Switching off through onEnableStateChange(false) clears the model list and sends the
        // request.
        onEnableStateChange(false);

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
