/*
 * Shows the code-entry screen for one chosen second-factor type and sends the entered code to be
 * checked. For the SMS type, onCreateView first requests a code. It then builds a scrolling form
 * with a title, an image and message picked by type, a six-digit input, a verify button that stays
 * disabled until six characters are present, and a back link. At the bottom sits a footer that
 * shares its width with a resend-SMS button when the type is SMS. verifyClicked either dispatches
 * a verify request for logged-in payments or multi-account flows, or runs a LoginTask that carries
 * the code. Resending is throttled through a TimerUtil key that outlives the fragment: a new view
 * re-attaches to a timer that is still running, and deactivate detaches from it.
 */
package com.bralatro.android.fragments.registerandconnect.twofactor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.signin.CreateMobileOneTimeCodeRequestEvent;
import com.bralatro.android.events.signin.MultiAccount2FAVerifyCodeRequest;
import com.bralatro.android.events.signin.Payments2FAVerifyCodeRequest;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.tasks.LoginTask;
import com.bralatro.android.util.TimerUtil;
import com.bralatro.android.view.model.TwoFactorVerifyViewModel;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.ScrollDirection;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.BlackBackgroundWidget;
import com.bralatro.android.widgets.CheckboxButtonWidget;
import com.bralatro.android.widgets.ImageWidget;
import com.bralatro.android.widgets.LabelButtonWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.SpacerWidget;
import com.bralatro.android.widgets.TextInputTextChangedEvent;
import com.bralatro.android.widgets.TextInputWidget;
import com.bralatro.android.widgets.mainmenu.MainMenuBlackHeaderHelper;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;
import com.bralatro.iphone.api.protos.attributes.MultifactorAuthCredentialTypeProto;

import java.util.regex.Pattern;

public class TwoFactorVerificationFragment extends BaseFragment<TwoFactorVerifyViewModel> implements TimerUtil.TimerUtilResponder {
    /**
     * Number of seconds the resend button stays disabled after each resend.
     */
    public static final int DISABLE_FOR_SECONDS = 30;
    /**
     * Timer key held in the TimerUtil singleton, so the resend throttle survives this fragment
     * being recreated.
     */
    public static final String RESEND_SMS_KEY = "RESEND_SMS_KEY";
    public static final String SEND_SMS_KEY = "SEND_SMS_KEY";
    private BlackBackgroundWidget background;
    private TextInputWidget codeInputWidget;
    private LabelButtonWidget verifyButton;
    private CheckboxButtonWidget backToLogin;
    private LabelButtonWidget footerButton;
    private LabelButtonWidget resendSMSButton;
    private StyleableContainerWidget content;

    public TwoFactorVerificationFragment() {
        this.model = getModel();
    }

    public static TwoFactorVerifyViewModel getModel() {
        return AppModel.instance.twoFactorVerifyViewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Runs each time the view is created for an SMS verification, before any widgets are
        // built.
        if (model.getVerificationType() == MultifactorAuthCredentialTypeProto.SMS) {
            eventDispatcher.dispatch(CreateMobileOneTimeCodeRequestEvent.create());
        }

        background = new BlackBackgroundWidget();
        content = background.addWidget(new StyleableContainerWidget(CSSStyles.instance.login));
        content.getStyle().setBackgroundColor(CSSStates.getDefault(), Color.rgb(30, 33, 37));
        content.getStyle().setPadding(CSSStates.normal,
                new Rect(MainMenuBlackHeaderHelper.getHeadingLeft(), 10,
                        MainMenuBlackHeaderHelper.getHeadingRight(), 15));
        content.setScrollDirection(ScrollDirection.VERTICAL);
        content.setScrollerVisible(false);
        content.setLayout(Layout.VERTICAL_LAYOUT);
        content.setHeight(-1);
        content.setWidth(-1);

        LabelWidget mainTitle = content.addWidget(new LabelWidget());
        mainTitle.getStyle().setTextColor(CSSStates.normal, CSSStyles.WHITE_COLOR);
        mainTitle.getStyle().setTypeface(CSSStates.normal, "HelveticaNeueLight");
        mainTitle.getStyle().setTextSize(CSSStates.normal, 18);
        mainTitle.setText(StringLiterals.instance.TFA_2_STEP_VERIFICATION);

        ContainerWidget infoContainer = content.addWidget(new ContainerWidget());
        infoContainer.setHeight(-2);
        infoContainer.setWidth(-1);
        infoContainer.setLayout(Layout.BASIC_LAYOUT);

        ImageWidget image = infoContainer.addWidget(new ImageWidget());
        // The image is chosen by verification type, falling back to the direct-verification image.
        image.getStyle().setBackgroundImageResource(CSSStates.getDefault(), getImageResource());
        image.setLeft(0);
        image.setWidth(64);
        image.setHeight(64);

        LabelWidget messageLabel = infoContainer.addWidget(new LabelWidget());
        messageLabel.getStyle().setTextColor(CSSStates.normal, CSSStyles.WHITE_COLOR);
        messageLabel.getStyle().setTypeface(CSSStates.normal, "HelveticaNeueLight");
        messageLabel.getStyle().setTextSize(CSSStates.normal, 14);
        messageLabel.setText(getMessage());
        messageLabel.setTop(10);
        // Offsets the message by 64, the image's width, so the text sits to the right of the
        // image.
        messageLabel.setLeft(64);

        content.addWidget(new SpacerWidget(-1, 15));

        codeInputWidget = content.addWidget(new TextInputWidget(CSSStyles.instance.loginEdit));
        codeInputWidget.setWidth(-1);
        codeInputWidget.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeInputWidget.setTextHint(StringLiterals.instance.TFA_ENTER_CODE.toString());
        // Digits only, at most six, which matches the length of six checked by textChanged and
        // prePopulateTextField.
        codeInputWidget.setCharFilters("0123456789", null, false);
        codeInputWidget.setMaxLength(6);
        codeInputWidget.setBottom(10);

        verifyButton = content.addWidget(new LabelButtonWidget(CSSStyles.instance.loginButtonSubmit));
        // Starts disabled; it is enabled only by textChanged or prePopulateTextField once exactly
        // six characters are present.
        verifyButton.setEnabled(false);
        verifyButton.setText(StringLiterals.instance.TFA_VERIFY);
        verifyButton.setTop(12);
        verifyButton.setAutoSize(false);

        content.addWidget(new SpacerWidget(-1, 10));

        backToLogin = content.addWidget(new CheckboxButtonWidget(CSSStyles.instance.loginForgotPasswordBackToLoginButton));
        backToLogin.setText(AppModel.instance.isLoggedIn() ? StringLiterals.instance.BACK : StringLiterals.instance.SIGNIN_BACK_TO_LOGIN);
        backToLogin.setOffsetX(3);
        backToLogin.setBottom(12);

        footerButton = background.addWidget(new LabelButtonWidget(CSSStyles.instance.tfaFooterButton));
        footerButton.setLeft(0);
        footerButton.setBottom(0);
        footerButton.setText(StringLiterals.instance.TFA_PROBLEM_WITH_CODE);
        footerButton.setAutoSize(false);

        resendSMSButton = background.addWidget(new LabelButtonWidget(CSSStyles.instance.tfaResendSMSFooterButton));
        resendSMSButton.setRight(0);
        // Takes half the activity width, and the footer takes the other half only for SMS; for
        // other types this button stays out of the layout and gets no click handler.
        resendSMSButton.setWidth(getActivityWidth() / 2);
        resendSMSButton.setBottom(0);
        resendSMSButton.setText(StringLiterals.instance.TFA_RESEND_SMS);
        resendSMSButton.setAutoSize(false);
        resendSMSButton.setIncludeInLayout(false);

        // If an earlier resend's timer is still running, the button starts disabled and this
        // fragment registers for the expiry so that timerExpired can re-enable it.
        boolean buttonTimerExists = TimerUtil.getInstance().timerExistsForKey(RESEND_SMS_KEY);
        resendSMSButton.setEnabled(!buttonTimerExists);
        if (buttonTimerExists) {
            TimerUtil.getInstance().addTimerResponderForExistingKey(RESEND_SMS_KEY, this);
        }

        if (model.getVerificationType() == MultifactorAuthCredentialTypeProto.SMS) {
            footerButton.setWidth(getActivityWidth() / 2);
            resendSMSButton.setIncludeInLayout(true);
            connectObject(resendSMSButton.click, "resendSMSClicked");
        }

        connectObject(backToLogin.click, "backClicked");
        connectObject(verifyButton.click, "verifyClicked");
        connectObject(footerButton.click, "footerButtonClicked");
        setContentWidget(background);
        connectObject(codeInputWidget.textChanged, "textChanged");

        return getContentView();
    }

    @Override
    protected void activate() {
        super.activate();
    }

    @Override
    protected void deactivate() {
        super.deactivate();
        // Only removes this fragment as a responder; the timer keeps running, so a later view
        // still finds it through timerExistsForKey.
        TimerUtil.getInstance().removeTimerResponderForExistingKey(RESEND_SMS_KEY, this);
    }

    /**
     * Fills the code only when the clipboard holds exactly six digits: "123456" is used, while
     * "12345", "1234567" and "12 345" are ignored. It also enables verify directly.
     */
    public void prePopulateTextField() {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard.hasText()) {
            CharSequence rawClipboardContents = clipboard.getText();
            if (rawClipboardContents != null) {
                String clipboardContents = rawClipboardContents.toString();
                if (Pattern.matches("[0-9]+", clipboardContents)) {
                    if (clipboardContents.length() == 6) {
                        codeInputWidget.setText(clipboardContents);
                        verifyButton.setEnabled(true);
                    }
                }
            }
        }
    }

    public void textChanged(TextInputTextChangedEvent event) {
        // A null text counts as incomplete; "12345" disables the button and "123456" enables it.
        if (codeInputWidget.getText() != null && codeInputWidget.getText().length() == 6) {
            verifyButton.setEnabled(true);
        } else {
            verifyButton.setEnabled(false);
        }
    }

    public void verifyClicked(ClickEvent event) {
        clearFocus();
        // result stays true when no verify request was dispatched, so the code goes through a
        // fresh login. A logged-in user coming from PAYMENTS gets a payments request. Other
        // logged-in users whose 2FA state is not COMPLETED get a multi-account request. Users who
        // are not logged in, or whose state is COMPLETED, go through LoginTask.
        boolean result = true;
        if (AppModel.instance.isLoggedIn()) {
            if (appModel.twoFactorVerifyViewModel.getRequestingActivity() == Activities.PAYMENTS) {
                EventDispatcher.instance.dispatch(Payments2FAVerifyCodeRequest.create(codeInputWidget.getText(), model.getVerificationType()));
                result = false;
            } else if (appModel.getTwoFactorState() != AppModel.TwoFactorFlags.COMPLETED) {
                EventDispatcher.instance.dispatch(MultiAccount2FAVerifyCodeRequest.create(codeInputWidget.getText(), model.getVerificationType()));
                result = false;
            }
        }

        if (result) {
            // Re-runs the login with the stored username, password and login type, marked as a 2FA
            // sign-in and carrying the entered code and type.
            LoginTask task = new LoginTask(appModel.getUsername(), appModel.getPassword(), appModel.getLoginType());
            task.is2FASignIn = true;
            task.multiFactorAuthCode = codeInputWidget.getText();
            task.multifactorAuthType = model.getVerificationType();
            task.dispatch();
        }
    }

    public void resendSMSClicked(ClickEvent event) {
        clearFocus();
        // Disables the button at once, and the 30-second timer under RESEND_SMS_KEY re-enables it
        // through timerExpired, even if the view has been rebuilt in the meantime.
        resendSMSButton.setEnabled(false);
        eventDispatcher.dispatch(CreateMobileOneTimeCodeRequestEvent.create(true));
        TimerUtil.getInstance().scheduleNotification(DISABLE_FOR_SECONDS, RESEND_SMS_KEY, this);

        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        // Tells the user the code was resent, formatted with the masked 2FA phone number.
        String message = StringLiterals.instance.TFA_SMS_RESENT.format(AppModel.instance.getMaskedPhoneNumber2FA());
        alert.setMessage(message)
                .setPositiveButton(StringLiterals.instance.DIALOG_OK.toString(), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                });
        // The dialog is handed off as an event rather than shown here.
        eventDispatcher.dispatch(AlertDialogEvent.create(alert));
    }

    public void footerButtonClicked(ClickEvent event) {
        // Leads to the type selection screen, where picking a type opens verification again for
        // that type.
        EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.TWO_FACTOR_SELECTION));
    }

    public void backClicked(ClickEvent event) {
        // Same routing as the selection screen's footer: logged-in users return to their last home
        // screen, and others have 2FA attempts cleared before going to login.
        if (AppModel.instance.isLoggedIn()) {
            EventDispatcher.instance.dispatch(NavigateEvent.create(AppModel.instance.getLastVisitedHomescreen((BaseActivity) getActivity())));
        } else {
            // clear data ready for new attempt
            AppModel.instance.clearTwoFactorLoginAttempts();
            EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.LOGIN));
        }
    }

    private Integer getImageResource() {
        // A null model or type falls back to the direct-verification image, as do OTC and any
        // other type.
        if (model == null || model.getVerificationType() == null) {
            return R.drawable.tfa_direct_verification;
        } else {
            switch (model.getVerificationType()) {
                case TOTP:
                    return R.drawable.tfa_totp_verification;
                case SMS:
                    return R.drawable.tfa_sms_verification;
                case OTC:
                    return R.drawable.tfa_direct_verification;
                default:
                    return R.drawable.tfa_direct_verification;
            }
        }
    }

    private String getMessage() {
        // A null model or type, OTC and any other type all use the call-verification text; only
        // SMS adds the masked phone number.
        if (model == null || model.getVerificationType() == null) {
            return StringLiterals.instance.TFA_CALL_VERIFY_INFO.toString();
        }
        switch (model.getVerificationType()) {
            case TOTP:
                return StringLiterals.instance.TFA_AUTHENTICATOR_VERIFY_INFO.toString();
            case SMS:
                return StringLiterals.instance.TFA_MOBILE_VERIFY_INFO.format(AppModel.instance.getMaskedPhoneNumber2FA());
            case OTC:
            default:
                return StringLiterals.instance.TFA_CALL_VERIFY_INFO.toString();
        }
    }

    /**
     * <p/>
     * Called after a period of time has passed to inform the class that a timer has expired
     *
     * @param key the key of the expired timer
     */
    @Override
    public void timerExpired(String key) {
        // Timers under other keys are ignored.
        if (key.equals(RESEND_SMS_KEY)) {
            // The re-enable is posted with runOnUiThread because Android views must be changed on
            // the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    resendSMSButton.setEnabled(true);
                }
            });
        }
    }
}
