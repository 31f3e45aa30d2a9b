/*
 * Builds the SMS two-factor settings screen and drives the send-and-verify flow for it. The screen
 * has a checkbox row, an "off" explanation widget and an "on" widget that holds the phone input,
 * the code input, the send button and the verify button. The model's isOn flag decides which of
 * the off and on widgets is in the layout, and modelUpdated re-applies that choice on every model
 * change. Sending dispatches an SMS event and disables the send button for DISABLE_FOR_SECONDS
 * through a TimerUtil timer under RESEND_SMS_KEY, and timerExpired enables it again. Verifying
 * dispatches the code, the formatted number and the typed code, and a setup-success event finishes
 * the fragment.
 */
package com.bralatro.android.fragments.settings.twofactor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.settings.SendVerifyMobileVerificationCodeRequestEvent;
import com.bralatro.android.events.settings.SettingsTwoFactorSendSMSEvent;
import com.bralatro.android.events.settings.SettingsTwoFactorTextMessageToggledEvent;
import com.bralatro.android.events.settings.TwoFactorMethodSetupSuccessEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.TimerUtil;
import com.bralatro.android.view.model.TwoFactorSettingsTextMessageViewModel;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.ScrollDirection;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.TextInputTextChangedEvent;
import com.bralatro.android.widgets.settings.TwoFactorSettingsListItemCheckBoxWidget;
import com.bralatro.android.widgets.settings.TwoFactorSettingsOffWidget;
import com.bralatro.android.widgets.settings.TwoFactorSettingsTextMessageOnWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;
import com.bralatro.iphone.api.protos.attributes.MultifactorAuthCredentialTypeProto;

import java.util.regex.Pattern;

public class SettingsTwoFactorTextMessageFragment extends BaseFragment<TwoFactorSettingsTextMessageViewModel> implements TimerUtil.TimerUtilResponder {
    /**
     * Key of the resend countdown in the TimerUtil singleton, so a countdown started by an earlier
     * instance of this fragment is still found under it when the view is rebuilt.
     */
    public static final String RESEND_SMS_KEY = "RESEND_SMS_KEY";
    /**
     * Seconds the send button stays disabled after a successful send request.
     */
    public static final int DISABLE_FOR_SECONDS = 30;

    /**
     * One value gives equal padding on all four sides of the off and on widgets.
     */
    public static final int TOP_PADDING = 10;
    public static final int BOTTOM_PADDING = TOP_PADDING;
    public static final int LEFT_PADDING = TOP_PADDING;
    public static final int RIGHT_PADDING = TOP_PADDING;

    /**
     * Root scrolling container, handed to setContentWidget once all children are added.
     */
    private StyleableContainerWidget content;
    /**
     * Holds the phone and code inputs and both buttons, which every handler below reads or
     * toggles.
     */
    private TwoFactorSettingsTextMessageOnWidget onWidget;
    private TwoFactorSettingsOffWidget offWidget;
    private TwoFactorSettingsListItemCheckBoxWidget checkBoxWidget;

    public SettingsTwoFactorTextMessageFragment() {
        // The view model comes from the AppModel singleton, so its isOn and smsSent values outlive
        // any one instance of this fragment.
        model = getModel();
    }

    public static TwoFactorSettingsTextMessageViewModel getModel() {
        return AppModel.instance.settingsTextMessageViewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        content = new StyleableContainerWidget();
        content.setStyle(CSSStyles.instance.settingsSecurity);
        content.setLayout(Layout.VERTICAL_LAYOUT);
        content.setScrollDirection(ScrollDirection.VERTICAL);
        content.setScrollerVisible(true);
        content.setWidth(-1);
        content.setHeight(-1);
        {
            StyleableContainerWidget tableContainer = (StyleableContainerWidget) content.addWidget(new StyleableContainerWidget());
            tableContainer.setLayout(Layout.BASIC_LAYOUT);
            // Row height is read from the normal state of the shared settingsBackgroundRow style.
            tableContainer.setHeight(CSSStyles.instance.settingsBackgroundRow.getHeight(CSSStates.normal));
            {
                checkBoxWidget = (TwoFactorSettingsListItemCheckBoxWidget) tableContainer.addWidget(new TwoFactorSettingsListItemCheckBoxWidget("SMS", MultifactorAuthCredentialTypeProto.SMS));
                checkBoxWidget.setType(MultifactorAuthCredentialTypeProto.SMS);
                checkBoxWidget.setHeight(-1);
                // The checkbox starts from the model; activate and modelUpdated keep it in step
                // afterwards.
                checkBoxWidget.setButtonSelected(model.getIsOn());
            }
        }
        {
            offWidget = new TwoFactorSettingsOffWidget(StringLiterals.instance.TFA_PROVIDE_MOBILE_PHONE_EXPLANATION_OFF.toString());
            // The off widget and the on widget always get opposite includeInLayout flags, so
            // exactly one of them takes space.
            offWidget.setIncludeInLayout(!model.getIsOn());
            offWidget.getStyle().setPadding(CSSStates.normal, new Rect(LEFT_PADDING, TOP_PADDING, RIGHT_PADDING, BOTTOM_PADDING));
        }
        {
            // The off widget is added before the on widget, so it sits above it in the vertical
            // layout.
            content.addWidget(offWidget);
            onWidget = new TwoFactorSettingsTextMessageOnWidget();
            onWidget.setIncludeInLayout(model.getIsOn());
            onWidget.getStyle().setPadding(CSSStates.normal, new Rect(LEFT_PADDING, TOP_PADDING, RIGHT_PADDING, BOTTOM_PADDING));
            content.addWidget(onWidget);
        }
        {
            // If a resend countdown is still running, the button starts disabled and this fragment
            // joins the existing timer so that timerExpired can enable it. Otherwise the button
            // starts enabled.
            boolean timerExists = TimerUtil.getInstance().timerExistsForKey(RESEND_SMS_KEY);
            onWidget.footerButton.setEnabled(!timerExists);
            if (timerExists) {
                TimerUtil.getInstance().addTimerResponderForExistingKey(RESEND_SMS_KEY, this);
            }
        }

        setContentWidget(content);

        // Each handler is named by a string, which must match a public method of this class below.
        connectObject(model.valueChangedPort, "modelUpdated");
        connectObject(onWidget.footerButton.click, "sendSMSClicked");
        connectObject(onWidget.codeInputWidget.textChanged, "textChanged");
        connectObject(onWidget.phoneInput.textChanged, "phoneNumberChanged");
        connectObject(onWidget.verifyButton.click, "verifyClicked");

        return getContentView();
    }

    @Override
    protected void activate() {
        super.activate();
        // The toggled(true) event is dispatched on every activation while SMS is an available
        // credential type. The checkbox and the on widget are then refreshed from the model.
        if (AppModel.instance.getAvailable2FACredentialTypes().contains(MultifactorAuthCredentialTypeProto.SMS)) {
            EventDispatcher.instance.dispatch(SettingsTwoFactorTextMessageToggledEvent.create(true));
        }
        checkBoxWidget.setButtonSelected(model.getIsOn());
        onWidget.reloadData();
    }

    @Override
    protected void deactivate() {
        super.deactivate();
        // Only this responder is removed, and the countdown itself keeps running. onCreateView
        // finds it again by key.
        TimerUtil.getInstance().removeTimerResponderForExistingKey(RESEND_SMS_KEY, this);
    }

    public void onBackPressed() {
        // While SMS is not yet an available credential type, leaving the screen turns isOn off.
        // The smsSent flag is reset on every exit.
        if (!AppModel.instance.getAvailable2FACredentialTypes().contains(MultifactorAuthCredentialTypeProto.SMS)) {
            if (model.getIsOn()) {
                model.setIsOn(false);
            }
        }
        model.setSmsSent(false);
    }

    @Override
    public void timerExpired(String key) {
        // Expiry of any other key is ignored.
        if (key.equals(RESEND_SMS_KEY)) {
            // The button is changed through runOnUiThread, whatever thread the timer calls back
            // on.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onWidget.footerButton.setEnabled(true);
                }
            });
        }
    }

    /**
     * Copies clipboard text into the code field only when the whole string is exactly six ASCII
     * digits. For example, "123456" is filled in and enables Verify, while "12345", "1234567" and
     * "12 3456" leave the field untouched.
     */
    public void prePopulateTextField() {
        // Gets the ClipboardManager.

        ClipboardManager clipboard = (ClipboardManager) getActivity()
                .getSystemService(Context.CLIPBOARD_SERVICE);

        if (clipboard.hasText()) {
            CharSequence chars = clipboard.getText();
            if (chars != null) {
                String text = chars.toString();
                if (Pattern.matches("[0-9]+", text) && text.length() == 6) {
                    onWidget.codeInputWidget.setText(text);
                    onWidget.verifyButton.setEnabled(true);
                }
            }
        }
    }

    /**
     * User has typed - check the text length. If it is 6 then enable the Verify button
     */
    public void textChanged(TextInputTextChangedEvent e) {
        // The check is on length only, so any six characters enable Verify. For example, five or
        // seven characters disable it.
        if (onWidget.codeInputWidget.getText() != null && onWidget.codeInputWidget.getText().length() == 6) {
            onWidget.verifyButton.setEnabled(true);
        } else {
            onWidget.verifyButton.setEnabled(false);
        }
    }

    /**
     * The phone number has changed. Make sure SMS sent  - and the resend timer - are all stopped.
     */
    public void phoneNumberChanged(TextInputTextChangedEvent e) {
        // A new number invalidates the earlier send. clearTimers is used here rather than removing
        // only RESEND_SMS_KEY.
        model.setSmsSent(false);
        TimerUtil.getInstance().clearTimers();
    }

    /**
     * The user has clicked the Verify button
     */
    public void verifyClicked(ClickEvent e) {
        clearFocus();
        // Uses the same validity rule as sending; an invalid number shows the error dialog instead
        // of dispatching.
        if (isPhoneNumberValid()) {
            EventDispatcher.instance.dispatch(
                    SendVerifyMobileVerificationCodeRequestEvent.create(
                            AppModel.instance.settings.twoFactor.getCode(),
                            formattedMobilePhoneNumber(),
                            onWidget.getVerificationCode()));
        } else {
            presentPhoneNumberEntryError();
        }
    }

    /**
     * Runs on every model value change and re-derives all four widget states from isOn and
     * smsSent.
     */
    public void modelUpdated(TwoFactorSettingsTextMessageViewModel.ValueChangedEvent e) {
        offWidget.setIncludeInLayout(!model.getIsOn());
        checkBoxWidget.setButtonSelected(model.getIsOn());
        onWidget.setIncludeInLayout(model.getIsOn());
        onWidget.setSMSSent(model.getSmsSent());
    }

    /**
     * Spaces are removed, then at most one leading zero. For example, "07 700 900123" becomes
     * "7700900123", and "0044 77" becomes "04477". A string that is empty once spaces are gone
     * is returned empty.
     */
    private String formattedMobilePhoneNumber() {
        String phoneNumber = onWidget.getPhoneNumber();
        String trimmedNumber = phoneNumber.replace(" ", "");
        if (!trimmedNumber.isEmpty() && '0' == trimmedNumber.charAt(0)) {
            trimmedNumber = trimmedNumber.substring(1);
        }
        return trimmedNumber;
    }

    /**
     * Joins the code and the formatted number with one space. For example, code "44" and input
     * "07700 900123" give "44 7700900123".
     */
    private String getFullPhoneNumber() {
        return AppModel.instance.settings.twoFactor.getCode() + " " +
                formattedMobilePhoneNumber();
    }

    /**
     * The "Send SMS" has been clicked. Send the SMS number to services.
     */
    public void sendSMSClicked(ClickEvent e) {
        clearFocus();
        if (isPhoneNumberValid()) {
            // The button is disabled before dispatch, and the scheduled timer enables it again
            // after DISABLE_FOR_SECONDS.
            onWidget.footerButton.setEnabled(false);
            String phoneNumber = onWidget.getPhoneNumber();
            String trimmedNumber = phoneNumber.replace(" ", "");
            if (!trimmedNumber.isEmpty() && '0' == trimmedNumber.charAt(0)) {
                trimmedNumber = trimmedNumber.substring(1);
            }
            // Dispatches the code, the formatted number and the country code from settings,
            // together with the model's current smsSent flag.
            EventDispatcher.instance.dispatch(
                    SettingsTwoFactorSendSMSEvent.create(
                            AppModel.instance.settings.twoFactor.getCode(),
                            formattedMobilePhoneNumber(),
                            AppModel.instance.settings.twoFactor.getCountryCode(),
                            model.getSmsSent()));
            // Starts the countdown under RESEND_SMS_KEY with this fragment as responder. This is
            // what onCreateView detects on rebuild.
            TimerUtil.getInstance().scheduleNotification(DISABLE_FOR_SECONDS, RESEND_SMS_KEY, this);
        } else {
            presentPhoneNumberEntryError();
        }
    }

    /**
     * Any non-null string of two or more characters passes, spaces included. For example, "7"
     * fails, while "  " and "07" pass.
     */
    private boolean isPhoneNumberValid() {
        String phoneNumber = onWidget.getPhoneNumber();
        if (phoneNumber != null && phoneNumber.length() > 1) {
            return true;
        }
        return false;
    }

    /**
     * The dialog is handed to the event dispatcher as an AlertDialogEvent rather than shown here,
     * and OK simply cancels it.
     */
    private void presentPhoneNumberEntryError() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setMessage(StringLiterals.instance.TFA_PLEASE_ENTER_VALID_PHONE.toString())
                .setPositiveButton(StringLiterals.instance.DIALOG_OK.toString(), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                });
        eventDispatcher.dispatch(AlertDialogEvent.create(alert));
    }

    @EventHandler
    public void handleTwoFactorMethodSetupSuccessEvent(TwoFactorMethodSetupSuccessEvent event) {
        Log.i("", "handleTwoFactorMethodSetupSuccessEvent");
        // A successful setup of the method closes this screen.
        safeFinish();
    }
}
