/*
 * Lets the user edit, clear or test the email address that notifications go to. An address is
 * saved when the box loses focus, when the registered address is picked or when the box is
 * cleared, and only if it passes validation and differs from the stored one; each save updates the
 * shared model and sends an update request through the settings state machine. The test-send
 * button is throttled by a last-send time kept in the app model, and a handler runnable brings it
 * back once the throttle ends. A global layout listener detects the soft keyboard and places a
 * registered-email shortcut just above it. onCreateView must bind the views before setUpViews runs
 * in onResume, and onStop cancels the pending runnable.
 */
package com.bralatro.android.newsettings.notifications.email;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatro.android.R;
import com.bralatro.android.SettingsStateMachine;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.settings.SendTestEmailPushRequestEvent;
import com.bralatro.android.events.settings.SendTestPushResponseEvent;
import com.bralatro.android.events.settings.UpdateAlertPreferencesRequestEvent;
import com.bralatro.android.events.settings.UpdateAlertPreferencesResponseEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.newsettings.controls.SettingsHeader;
import com.bralatro.android.newsettings.notifications.EmailValidator;
import com.bralatro.android.newsettings.notifications.NotificationDisclaimerDialog;

import java.util.Calendar;

public class NotificationsEmailSettingsFragment extends BaseFragment {

    /**
     * Milliseconds in one second; added as a margin when the send button is rescheduled, so it
     * comes back only after the throttle window has fully passed.
     */
    public static final int SECOND = 1000;
    TextView emailEditInstructions;
    EditText emailBox;
    TextInputLayout emailBoxWrapper;
    TextView useRegisteredEmailLabel;
    TextView registeredEmailLabel;
    FloatingActionButton sendButton;
    TextView bottomInfoText;
    RelativeLayout parentLayout;
    RelativeLayout bottomInfo;
    SettingsHeader emailSettingsHeader;
    ImageView deleteTextButton;
    RelativeLayout textBoxWithDeleteButtonWrapper;
    RelativeLayout keyboardInfoContainer;
    Snackbar.SnackbarLayout emailSettingsSnackBar;
    private boolean isKeyBoardVisible;
    /**
     * Most recent preferences update sent from this screen; its message id filters response
     * events, so only the reply to the latest save is reported and replies to earlier saves are
     * ignored.
     */
    private UpdateAlertPreferencesRequestEvent latesRequestToServer;
    /**
     * Most recent test-send request; matched by message id in the test response handler in the
     * same way.
     */
    private SendTestEmailPushRequestEvent serverSendTestMessage;
    /**
     * Runs once the throttle delay is over and shows the button and info bar only if the current
     * text still passes the bottom-info validator, so an address made invalid in the meantime
     * keeps them hidden.
     */
    private Runnable showButtonRunnable = new Runnable() {
        @Override
        public void run() {
            if (!emailValidatorForBottomInfo.validate(emailBox.getText().toString())) return;
            sendButton.show();
            bottomInfo.setVisibility(View.VISIBLE);
        }
    };
    /**
     * Decides whether an address is saved or flagged with an error; the validator below is built
     * with false and decides only whether the test-send controls are shown.
     */
    private EmailValidator nemailValidator = new EmailValidator();
    private EmailValidator emailValidatorForBottomInfo = new EmailValidator(false);

    /**
     * Anchored to the activity's content view, so it needs the fragment to be attached.
     */
    private void showSnackBar(String data) {
        Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), data, Snackbar.LENGTH_LONG);
        snackbar.setActionTextColor(getResources().getColor(R.color.C28));
        snackbar.show();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notifications_email_settings_fragment, container, false);

        emailBox = view.findViewById(R.id.email_box);
        emailEditInstructions = view.findViewById(R.id.email_edit_instructions);
        parentLayout = view.findViewById(R.id.parent_layout);
        keyboardInfoContainer = view.findViewById(R.id.keyboard_info_container);
        useRegisteredEmailLabel = view.findViewById(R.id.use_registered_email_label);
        registeredEmailLabel = view.findViewById(R.id.registered_email_label);
        sendButton = view.findViewById(R.id.send_button);
        emailSettingsHeader = view.findViewById(R.id.email_settings_header);
        bottomInfo = view.findViewById(R.id.bottom_info);
        bottomInfoText = view.findViewById(R.id.bottom_info_text);
        emailBoxWrapper = view.findViewById(R.id.email_box_wrapper);
        deleteTextButton = view.findViewById(R.id.delete_text_button);
        textBoxWithDeleteButtonWrapper = view.findViewById(R.id.text_box_with_delete_button_wrapper);

        // The send time is stored before the request goes out, so the throttle counts from this
        // click; with a throttle of 60000 ms the runnable shows the button again 60 s later.
        sendButton.setOnClickListener(view1 -> {
            appModel.setLastEmailTestTime(Calendar.getInstance().getTime().getTime());
            Toast.makeText(getActivity(), StringLiterals.instance.NOTIFICATIONS_COMMON_SENDING_MSG.toString(), Toast.LENGTH_LONG).show();
            sendButton.hide();
            bottomInfo.setVisibility(View.INVISIBLE);
            serverSendTestMessage = SettingsStateMachine.instance.sendTestEmailPushDetailsRequest();
            handler.postDelayed(showButtonRunnable, AppConfigurationUtil.instance.getNotificationsAlertTestThrottleMs());
        });

        deleteTextButton.setOnClickListener(view1 -> {
            // An empty box has nothing to remove, so no dialog is shown.
            if (emailBox.getText().toString().equals("")) return;
            showDeleteEmailDialogBox();
        });
        // Send controls start hidden; setUpViews, run from onResume, decides whether to show them.
        sendButton.hide();
        bottomInfo.setVisibility(View.INVISIBLE);

        // Registered once per created view; the listener lives as long as that view tree.
        checkKeyboardHeight(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the box is refilled from the stored email and the listeners are
        // attached again, replacing the earlier ones.
        setUpViews();
    }

    private void setUpViews() {
        // Still inside the throttle: schedule the runnable for the remaining time plus a second.
        // With a throttle of 30000 ms and a last send 10000 ms ago, the remaining time is 20000 ms
        // and the runnable fires after 21000 ms.
        if (!isOutsideThrottlePeriod()) {
            long timeToHideSendButton = AppConfigurationUtil.instance.getNotificationsAlertTestThrottleMs() - getTimeBetweenLastSendAndNow();
            handler.postDelayed(showButtonRunnable, timeToHideSendButton + SECOND);
        }
        setBottomToInfoMessage();
        emailBoxWrapper.setHint(StringLiterals.instance.NOTIFICATIONS_DETAILS_EMAIL.toString());
        emailBox.setText(appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().getNotificationEmail());
        emailBox.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailEditInstructions.setText(StringLiterals.instance.NOTIFICATIONS_DETAILS_EMAIL_DESC.toString());
        useRegisteredEmailLabel.setText(StringLiterals.instance.NOTIFICATIONS_DETAILS_EMAIL_MENU_USEREGISTERED.toString());
        registeredEmailLabel.setText(appModel.getUsername());
        emailBox.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    if (emailBox == null) return;
                    String email = emailBox.getText().toString().trim();
                    emailBox.setText(email);
                    emailInTextFieldChanged(email);
                }

            }
        });

        emailBox.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // On Enter key-down, focus moves to the parent layout and the keyboard is hidden;
                // once the box loses focus, the focus listener above trims, validates and saves
                // the text.
                if ((event.getAction() == KeyEvent.ACTION_DOWN)
                        && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    clearFocus();
                    parentLayout.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);

                    inputManager.hideSoftInputFromWindow(emailBox.getWindowToken(), 0);
                }
                // Returning false leaves the key event unconsumed, so default handling still runs
                // after this.
                return false;
            }
        });

        keyboardInfoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shortcut copies the registered username into the box, then drops focus and
                // hides the keyboard, so if the box had focus the new address goes through the
                // same validate-and-save path.
                emailBox.setText(appModel.getUsername());
                clearFocus();
                parentLayout.requestFocus();

                InputMethodManager inputManager = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);

                inputManager.hideSoftInputFromWindow(emailBox.getWindowToken(), 0);

            }
        });
        // Brings the error state and the send controls in line with the stored email; since the
        // text equals the stored value, nothing is saved here.
        emailInTextFieldChanged(emailBox.getText().toString());
        emailSettingsHeader.setTitle(StringLiterals.instance.NOTIFICATIONS_DETAILS_EMAIL_SETTINGS_HEADER.toString());

    }

    /**
     * Two separate checks run in turn. A valid address clears the error and is saved only if it
     * differs from the stored one, so losing focus twice with the same text sends one request. An
     * invalid address shows the error and leaves the stored email unchanged. The bottom-info check
     * then hides the send controls on failure, and on success shows them only outside the
     * throttle; inside it, the scheduled runnable shows them later.
     */
    private void emailInTextFieldChanged(String email) {
        if (nemailValidator.validate(email)) {
            emailBoxWrapper.setErrorEnabled(false);
            if (!email.equals(appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().getNotificationEmail())) {
                saveEmail(email);
            }
        } else {
            emailBoxWrapper.setError(StringLiterals.instance.NOTIFICATIONS_DETAILS_EMAIL_INVALID.toString());
        }

        if (emailValidatorForBottomInfo.validate(email)) {
            if (isOutsideThrottlePeriod()) {
                sendButton.show();
                bottomInfo.setVisibility(View.VISIBLE);
            }
        } else {
            sendButton.hide();
            bottomInfo.setVisibility(View.INVISIBLE);
        }
    }

    private void saveEmail(String email) {
        // Rechecks against the stored value, so a call with the current address sends no request;
        // the model is changed before the request is made.
        if (!email.equals(appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().getNotificationEmail())) {
            appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().setNotificationEmail(email);
            sendMessageToServer();
        }

    }

    private void sendMessageToServer() {
        latesRequestToServer = SettingsStateMachine.instance.updateAlertPreferencesRequest();
    }

    @EventHandler
    public void handleUpdateAlertPreferencesResponseEvent(final UpdateAlertPreferencesResponseEvent event) {
        // Ignores responses when nothing was sent from here or the id belongs to another request.
        // A failure only shows a snackbar, and the model keeps the new email; success is silent.
        if (latesRequestToServer == null) return;
        if (latesRequestToServer.getRequestMessageId() != event.getRequestMessageId()) return;
        if (!event.success) {
            showSnackBar("Error while saving email");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops the pending runnable while the fragment is stopped; onResume schedules it again
        // from the stored send time.
        handler.removeCallbacks(showButtonRunnable);
    }

    private void checkKeyboardHeight(final View parentLayout) {

        parentLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    // Last bottom margin applied, so the layout params change only when the
                    // keyboard height changes and not on every layout pass.
                    int previousHeightDiffrence = 0;
                    // Smallest height difference seen so far, taken as the system bar height;
                    // starting at MAX_VALUE makes the first pass set it.
                    int systemBarHigh = Integer.MAX_VALUE;

                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        parentLayout.getWindowVisibleDisplayFrame(r);
                        int screenHeight = parentLayout.getRootView().getHeight();
                        // Root view height minus the bottom of the visible frame. With a 1920 px
                        // root and a frame ending at 1776 px, the difference is 144 and becomes
                        // the system bar height; once the keyboard opens and the frame ends at
                        // 1000 px, the difference is 920 and the margin is 920 - 144 = 776 px.
                        int heightDifference = screenHeight - (r.bottom);


                        if (systemBarHigh > heightDifference) {
                            systemBarHigh = heightDifference;
                        }

                        // A height difference above 250 px is taken as the soft keyboard being shown
                        if (heightDifference > 250) {

                            int bottomMargin = heightDifference - systemBarHigh;


                            if (previousHeightDiffrence != bottomMargin) {

                                adjustKeyboard(bottomMargin);
                            }


                            keyboardInfoContainer.setVisibility(View.VISIBLE);
                            isKeyBoardVisible = true;
                            previousHeightDiffrence = bottomMargin;
                        } else {
                            isKeyBoardVisible = false;
                            if (keyboardInfoContainer != null) keyboardInfoContainer.setVisibility(View.INVISIBLE);
                        }
                    }


                });
    }

    private void adjustKeyboard(int bottomMargin) {

        // Pins the container to the parent's bottom-right corner, lifted by the keyboard height
        // above the system bar, so it sits on top of the keyboard; requestLayout applies the new
        // margin.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) keyboardInfoContainer.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.bottomMargin = bottomMargin;
        keyboardInfoContainer.requestLayout();

    }

    private boolean isOutsideThrottlePeriod() {
        // True only when strictly more than the throttle time has passed since the last send;
        // exactly the throttle time still counts as inside it.
        return getTimeBetweenLastSendAndNow() > AppConfigurationUtil.instance.getNotificationsAlertTestThrottleMs();
    }

    private long getTimeBetweenLastSendAndNow() {
        // Current time in epoch milliseconds minus the last stored send time.
        return Calendar.getInstance().getTime().getTime() - appModel.getLastEmailTestTime();
    }

    private void setBottomToErrorMessage() {
        bottomInfo.setBackgroundColor(getResources().getColor(R.color.C9));
        // The failure text is formatted with the box's current text, not the stored email.
        bottomInfoText.setText(StringLiterals.instance.NOTIFICATIONS_DETAILS_EMAIL_SEND_FAILURE.format(emailBox.getText()));
    }

    private void setBottomToInfoMessage() {
        // Restores the normal background and the default send prompt.
        bottomInfo.setBackgroundColor(getResources().getColor(R.color.list_row_selected_background));
        bottomInfoText.setText(StringLiterals.instance.NOTIFICATIONS_DETAILS_EMAIL_ACTION_SEND.toString());

    }

    @EventHandler
    public void handleSendTestPushResponseEvent(final SendTestPushResponseEvent event) {
        // Handles only the reply to this screen's latest test request. Success names the stored
        // email in a snackbar and resets the bar; failure turns the bar into the error message.
        // Neither branch changes the bar's visibility.
        if (serverSendTestMessage == null || serverSendTestMessage.getRequestMessageId() != event.getRequestMessageId())
            return;
        if (event.success) {
            showSnackBar(StringLiterals.instance.NOTIFICATIONS_DETAILS_EMAIL_SEND_SUCCESS.format(appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().getNotificationEmail()));
            setBottomToInfoMessage();
        } else {
            setBottomToErrorMessage();
        }
    }

    /**
     * Asks for confirmation before clearing, with the dialog's checkbox hidden. Accepting empties
     * the box and runs the empty string through the same validate-and-save path; declining only
     * closes the dialog.
     */
    private void showDeleteEmailDialogBox() {
        final NotificationDisclaimerDialog dialog = new NotificationDisclaimerDialog(getContext());
        dialog.getCheckBox().setVisibility(View.GONE);
        dialog.setTitle(StringLiterals.instance.NOTIFICATIONS_DETAILS_EMAIL_DELETE_DIALOG_HEADER.toString());
        dialog.setContent(StringLiterals.instance.NOTIFICATIONS_DETAILS_EMAIL_DELETE_DIALOG_BODY.toString());
        dialog.setTextToAcceptButton(StringLiterals.instance.NOTIFICATIONS_COMMON_DIALOG_REMOVE.toString());
        dialog.setTextToDeclineButton(StringLiterals.instance.NOTIFICATIONS_COMMON_DIALOG_CANCEL.toString());
        dialog.setAcceptClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                emailBox.setText("");
                emailInTextFieldChanged("");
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
