/*
 * Runs the text-message two-factor setup screen: a checkbox turns the method on or off, a phone
 * field and Send button ask for an SMS code, and a code field with a Verify button submits that
 * code. Each user action becomes an event on the shared dispatcher and is not handled here.
 * Results come back through the app-wide view model, whose value-changed port calls modelUpdated
 * to redraw visibility and the sent state. A keyed TimerUtil timer keeps Send disabled after each
 * send, and onCreateView re-attaches to a timer that is still running. A setup-success event
 * closes the screen.
 */
package com.bralatro.android.newsettings.twofactor;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.settings.SendVerifyMobileVerificationCodeRequestEvent;
import com.bralatro.android.events.settings.SettingsTwoFactorSendSMSEvent;
import com.bralatro.android.events.settings.SettingsTwoFactorTextMessageToggledEvent;
import com.bralatro.android.events.settings.TwoFactorMethodSetupSuccessEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.interfaces.OnChangeFragmentListener;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.CMCAlertDialogInfo;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.TimerUtil;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.view.model.TwoFactorSettingsTextMessageViewModel;
import com.bralatro.android.widgets.settings.TwoFactorSettingsTextMessageOnNonWidget;
import com.bralatro.iphone.api.protos.attributes.MultifactorAuthCredentialTypeProto;

import java.util.regex.Pattern;

/**
 * Implements TimerUtilResponder so that TimerUtil calls timerExpired when the resend timer this
 * fragment registered with runs out.
 */
public class SettingsTwoFactorTextMessageFragment extends BaseFragment<TwoFactorSettingsTextMessageViewModel> implements TimerUtil.TimerUtilResponder {
    /**
     * Number of seconds Send stays disabled after a send, passed to scheduleNotification in
     * sendSMSClicked.
     */
    public static final int DISABLE_FOR_SECONDS = 30;
    /**
     * Key of the resend timer in the TimerUtil singleton, so a new instance of this fragment can
     * find a timer that an earlier instance started.
     */
    public static final String RESEND_SMS_KEY = "RESEND_SMS_KEY";
    TextView headerTv;
    TwoFactorSettingsTextMessageOnNonWidget onWidget;
    LinearLayout resizableLlLayout;
    TwoFactorCheckboxControl twofactorCheckboxControl;
    private TwoFactorTextMessagePhoneValidator phoneValidator = new TwoFactorTextMessagePhoneValidator();

    /**
     * Turns Send back on; timerExpired posts it through runOnUiThread so the button is changed on
     * the UI thread.
     */
    class SendButtonEnabler implements Runnable {
        SendButtonEnabler() {
        }

        public void run() {
            SettingsTwoFactorTextMessageFragment.this.onWidget.getSendButton().setEnabled(true);
        }
    }

    /**
     * The model lives on AppModel, so isOn and smsSent outlive this fragment and stay shared with
     * any other code that reads AppModel.
     */
    public static TwoFactorSettingsTextMessageViewModel getModel() {
        return AppModel.instance.settingsTextMessageViewModel;
    }

    public SettingsTwoFactorTextMessageFragment() {
        this.model = getModel();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.twofactor_sms_authenticator_layout, container, false);
        this.headerTv = (TextView) v.findViewById(R.id.header_tv);
        this.onWidget = (TwoFactorSettingsTextMessageOnNonWidget) v.findViewById(R.id.settingsControl);
        this.twofactorCheckboxControl = (TwoFactorCheckboxControl) v.findViewById(R.id.twofactor_checkbox_control);
        this.resizableLlLayout = (LinearLayout) v.findViewById(R.id.resizable_ll_layout);
        // On phones the body fills the width. Tablets keep the width from the layout.
        if (!BuildConfigProvider.instance.isTablet()) {
            ViewGroup.LayoutParams llParam = this.resizableLlLayout.getLayoutParams();
            llParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
            this.resizableLlLayout.setLayoutParams(llParam);
        }
        // The checkbox is set from the model before its listener is attached below, so this first
        // setChecked dispatches no toggle event.
        this.twofactorCheckboxControl.getControlCheckBox().setChecked(this.model.getIsOn());
        this.twofactorCheckboxControl.setIconDrawable(getResources().getDrawable(R.drawable.tfa_sms_verification));
        this.twofactorCheckboxControl.setTitleText(StringLiterals.instance.TFA_MOBILE_SELECT_CELL_TITLE.toString());
        this.twofactorCheckboxControl.getControlCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggling only dispatches an event; the checkbox and panel change again only when
                // the model reports back through modelUpdated.
                EventDispatcher.instance.dispatch(SettingsTwoFactorTextMessageToggledEvent.create(Boolean.valueOf(isChecked)));
            }
        });
        ViewHelper.setTextValue(this.headerTv, StringLiterals.instance.TFA_PROVIDE_MOBILE_PHONE_EXPLANATION_OFF.toString());
        // The explanation header shows only while text messages are off, and the entry panel only
        // while they are on.
        this.headerTv.setVisibility(this.model.getIsOn() ? View.GONE : View.VISIBLE);
        this.onWidget.setVisibility(this.model.getIsOn() ? View.VISIBLE : View.GONE);
        // If a resend timer is still running from an earlier send, Send starts disabled and this
        // fragment signs up for that timer's expiry; otherwise Send starts enabled.
        boolean timerExistsForKey = TimerUtil.getInstance().timerExistsForKey(RESEND_SMS_KEY);
        this.onWidget.getSendButton().setEnabled(!timerExistsForKey);
        if (timerExistsForKey) {
            TimerUtil.getInstance().addTimerResponderForExistingKey(RESEND_SMS_KEY, this);
        }
        // The handler is named by a string, so renaming modelUpdated requires changing this string
        // as well.
        connectObject(this.model.valueChangedPort, "modelUpdated");
        this.onWidget.getSendButton().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SettingsTwoFactorTextMessageFragment.this.sendSMSClicked();
            }
        });
        // Each edit of the code field re-runs the six-character check that enables Verify.
        this.onWidget.getCodeInputEt().addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                SettingsTwoFactorTextMessageFragment.this.textChanged();
            }
        });
        // Any edit of the phone number resets the sent state and the timers (see
        // phoneNumberChanged).
        this.onWidget.getPhoneNoEt().addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                SettingsTwoFactorTextMessageFragment.this.phoneNumberChanged();
            }
        });
        this.onWidget.getVertificationBtn().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SettingsTwoFactorTextMessageFragment.this.verifyClicked();
            }
        });
        // Tablets swap in the country fragment inside the host activity, and phones open the
        // separate country activity. Either way the sent flag is reset and every TimerUtil timer
        // is cleared, not only the resend one, so Send is enabled again at once.
        this.onWidget.getCountryRegionRl().setOnClickListener(view -> {
            if (BuildConfigProvider.instance.isTablet()) {
                ((OnChangeFragmentListener) getActivity()).onChangeFragment(new SettingsTwoFactorCountrySelectionFragment(), SettingsTwoFactorCountrySelectionFragment.class.getName());
            } else {
                EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.SETTINGS_TWO_FACTOR_COUNTRY_SELECTION));
            }
            AppModel.instance.settingsTextMessageViewModel.setSmsSent(false);
            TimerUtil.getInstance().clearTimers();
            this.onWidget.getSendButton().setEnabled(true);
        });
        return v;
    }

    /**
     * Verify is enabled only when the code field holds exactly six characters: "12345" disables it
     * and "123456" enables it. Digits are not checked here.
     */
    public void textChanged() {
        if (this.onWidget.getCodeInputEt().getText().toString() == null || this.onWidget.getCodeInputEt().getText().toString().length() != 6) {
            this.onWidget.getVertificationBtn().setEnabled(false);
        } else {
            this.onWidget.getVertificationBtn().setEnabled(true);
        }
    }

    /**
     * Lets the user send to a new number at once by dropping the sent state and every running
     * timer.
     */
    public void phoneNumberChanged() {
        this.model.setSmsSent(false);
        TimerUtil.getInstance().clearTimers();
        this.onWidget.getSendButton().setEnabled(true);
    }

    /**
     * Validates the current number again. If it is valid, dispatches the two-factor code, the
     * formatted number and the entered code; otherwise shows the invalid-number dialog.
     */
    public void verifyClicked() {
        clearFocus();
        if (this.phoneValidator.isPhoneNumberValid(this.onWidget.getPhoneNumber())) {
            EventDispatcher.instance.dispatch(SendVerifyMobileVerificationCodeRequestEvent.create(AppModel.instance.settings.twoFactor.getCode(), formattedMobilePhoneNumber(), this.onWidget.getCodeInputEt().getText().toString()));
        } else {
            presentPhoneNumberEntryError();
        }
    }

    /**
     * Mirrors the model into the views. setChecked fires the checkbox listener, which dispatches a
     * toggle event, only when the checked state actually changes.
     */
    public void modelUpdated(TwoFactorSettingsTextMessageViewModel.ValueChangedEvent event) {
        this.headerTv.setVisibility(this.model.getIsOn() ? View.GONE : View.VISIBLE);
        this.twofactorCheckboxControl.getControlCheckBox().setChecked(this.model.getIsOn());
        this.onWidget.setVisibility(this.model.getIsOn() ? View.VISIBLE : View.GONE);
        this.onWidget.setSMSSent(this.model.getSmsSent());
    }

    /**
     * When SMS is already among the account's available credential types, dispatches a toggle-on
     * event so the screen opens with the method on, then syncs the checkbox and reloads the
     * widget.
     */
    protected void activate() {
        super.activate();
        if (AppModel.instance.getAvailable2FACredentialTypes().contains(MultifactorAuthCredentialTypeProto.SMS)) {
            EventDispatcher.instance.dispatch(SettingsTwoFactorTextMessageToggledEvent.create(Boolean.valueOf(true)));
        }
        this.twofactorCheckboxControl.getControlCheckBox().setChecked(this.model.getIsOn());
        this.onWidget.reloadData();
    }

    /**
     * Detaches only this fragment from the resend timer; the timer keeps running, and the next
     * onCreateView disables Send and re-attaches.
     */
    protected void deactivate() {
        super.deactivate();
        TimerUtil.getInstance().removeTimerResponderForExistingKey(RESEND_SMS_KEY, this);
    }

    // Removes spaces and a single leading zero from the entered number.
    private String formattedMobilePhoneNumber() {
        // Spaces go first, then at most one zero. For example, "0 12 345" becomes "012345" and
        // then "12345", while "00123" becomes "0123".
        String phoneNumberStr = this.onWidget.getPhoneNumber().replace(" ", "");
        if (phoneNumberStr.charAt(0) == '0') {
            return phoneNumberStr.substring(1);
        }
        return phoneNumberStr;
    }

    public void sendSMSClicked() {
        clearFocus();
        // Leading zeros are stripped and written back to the field before validation, so both the
        // check and formattedMobilePhoneNumber see the trimmed number.
        this.onWidget.setPhoneNumber(this.phoneValidator.removePhoneNumberLeadingZeros(this.onWidget.getPhoneNumber()));
        if (this.phoneValidator.isPhoneNumberValid(this.onWidget.getPhoneNumber())) {
            // Send is disabled before dispatching and comes back only when timerExpired fires
            // after DISABLE_FOR_SECONDS, or when the number or country changes.
            this.onWidget.getSendButton().setEnabled(false);
            // The last argument is the current smsSent flag, so the event carries whether a code
            // was already sent for this number.
            EventDispatcher.instance.dispatch(SettingsTwoFactorSendSMSEvent.create(AppModel.instance.settings.twoFactor.getCode(), formattedMobilePhoneNumber(), AppModel.instance.settings.twoFactor.getCountryCode(), this.model.getSmsSent()));
            TimerUtil.getInstance().scheduleNotification(DISABLE_FOR_SECONDS, RESEND_SMS_KEY, this);
            return;
        }
        presentPhoneNumberEntryError();
    }

    /**
     * The alert is shown by dispatching an AlertDialogEvent; OK just cancels the dialog.
     */
    private void presentPhoneNumberEntryError() {
        CMCAlertDialogInfo dialogInfo = new CMCAlertDialogInfo();
        dialogInfo.setMessage(StringLiterals.instance.TFA_PLEASE_ENTER_VALID_PHONE.toString()).setPositiveButton(StringLiterals.instance.DIALOG_OK.toString(), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        this.eventDispatcher.dispatch(AlertDialogEvent.create(dialogInfo));
    }

    /**
     * Called by the host activity on back. If SMS is not an activated credential but the toggle is
     * on, the toggle is turned off; the sent flag is reset in every case.
     */
    public void onBackPressed() {
        if (!AppModel.instance.getAvailable2FACredentialTypes().contains(MultifactorAuthCredentialTypeProto.SMS) && this.model.getIsOn()) {
            this.model.setIsOn(false);
        }
        this.model.setSmsSent(false);
    }

    /**
     * Fills the code field from the clipboard only when the clipboard text is exactly six digits.
     * For example, "042917" is used, while "12345a" and "1234567" are ignored.
     */
    public void prePopulateTextField() {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService("clipboard");
        if (clipboard.hasText()) {
            CharSequence clipText = clipboard.getText();
            if (clipText != null) {
                String copiedText = clipText.toString();
                if (Pattern.matches("[0-9]+", copiedText) && copiedText.length() == 6) {
                    ViewHelper.setTextValue(this.onWidget.getCodeInputEt(), copiedText);
                    this.onWidget.getVertificationBtn().setEnabled(true);
                }
            }
        }
    }

    /**
     * Only the resend key re-enables Send; expiry of any other key is ignored.
     */
    public void timerExpired(String expiredKey) {
        if (expiredKey.equals(RESEND_SMS_KEY)) {
            getActivity().runOnUiThread(new SendButtonEnabler());
        }
    }

    /**
     * Closes this screen with safeFinish once a two-factor method setup succeeds.
     */
    @EventHandler
    public void handleTwoFactorMethodSetupSuccessEvent(TwoFactorMethodSetupSuccessEvent event) {
        Log.i("", "handleTwoFactorMethodSetupSuccessEvent");
        safeFinish();
    }
}
