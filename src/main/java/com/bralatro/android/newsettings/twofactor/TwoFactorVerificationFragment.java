/*
 * Shows the screen where the user types a six-character two-factor code, and sends that code for
 * checking. onCreateView binds the views. onResume sets the text and icon for the current
 * verification type. For SMS, onResume either requests a code or re-arms the resend timer. The
 * time of the last SMS request is kept in smsSentTimestamp and saved in instance state, so a
 * recreated fragment resumes the countdown instead of sending again. verifyClicked sends the code
 * as a verify event or a LoginTask, depending on login and two-factor state.
 */
package com.bralatro.android.newsettings.twofactor;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.SecurityStateMachine;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.signin.MultiAccount2FAVerifyCodeRequest;
import com.bralatro.android.events.signin.Payments2FAVerifyCodeRequest;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.CMCAlertDialogInfo;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.tasks.LoginTask;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.view.model.TwoFactorVerifyViewModel;
import com.bralatro.iphone.api.protos.attributes.MultifactorAuthCredentialTypeProto;

public class TwoFactorVerificationFragment extends BaseFragment<TwoFactorVerifyViewModel> {

    /**
     * Bundle key under which smsSentTimestamp is saved and restored across recreation.
     */
    private static final String KEY_TIME_SENT_STATE = "sms_sent";
    /**
     * 30 × 1000 = 30000 ms must pass after an SMS request before the resend button is enabled.
     */
    private static final long ENABLE_RESEND_AFTER_MS = 30 * 1000;
    /**
     * Sentinel for "no SMS requested yet"; onResume requests a code automatically whenever it sees
     * this value.
     */
    private static final long SMS_NOT_SENT = -1;

    TextView titleTv;
    TextView descriptionTv;
    EditText enterCodeEt;
    Button verifyBtn;
    Button resendBtn;
    RelativeLayout resizableRlLayout;
    TextInputLayout inputLayoutEnterCode;
    TextView problemWithCode;
    ImageView twofaIcon;


    private final String BLANK_TEXT = "";

    /**
     * Wall-clock milliseconds of the latest SMS request, or SMS_NOT_SENT; both the resend
     * countdown and the saved state read it.
     */
    private long smsSentTimestamp = SMS_NOT_SENT;
    /**
     * Runs the delayed task that re-enables the resend button; onPause clears it.
     */
    private final Handler handler = new Handler();

    /**
     * Every instance takes the one shared view model from AppModel, so the verification type comes
     * from app-wide state.
     */
    public TwoFactorVerificationFragment() {
        model = getModel();
    }

    public static TwoFactorVerifyViewModel getModel() {
        return AppModel.instance.twoFactorVerifyViewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.twofactor_verification_layout, container, false);
        titleTv = (TextView) root.findViewById(R.id.title_tv);
        descriptionTv = (TextView) root.findViewById(R.id.description_tv);
        enterCodeEt = (EditText) root.findViewById(R.id.enter_code_et);
        verifyBtn = (Button) root.findViewById(R.id.verify_btn);
        resendBtn = (Button) root.findViewById(R.id.resend_label);
        resizableRlLayout = (RelativeLayout) root.findViewById(R.id.resizable_rl_layout);
        inputLayoutEnterCode = (TextInputLayout) root.findViewById(R.id.input_layout_enter_code);
        problemWithCode = (TextView) root.findViewById(R.id.problem_with_code);
        twofaIcon = (ImageView) root.findViewById(R.id.twofa_icon);

        return root;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // A null bundle means a fresh start, so the sentinel stays and onResume sends the first
        // SMS; a missing key also falls back to the sentinel.
        if (null != savedInstanceState) {
            smsSentTimestamp = savedInstanceState.getLong(KEY_TIME_SENT_STATE, SMS_NOT_SENT);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(KEY_TIME_SENT_STATE, smsSentTimestamp);
    }


    @Override
    public void onResume() {
        super.onResume();

        //if not tablet then resize width to match parent width
        if (!BuildConfigProvider.instance.isTablet()) {
            // On phones the container stretches to full width, while tablets keep the width from
            // the layout.
            ViewGroup.LayoutParams lp = resizableRlLayout.getLayoutParams();
            lp.width =  ViewGroup.LayoutParams.MATCH_PARENT;
            resizableRlLayout.setLayoutParams(lp);
        }

        // Only the SMS type sends codes and shows resend; the other types hide the button.
        if (model.getVerificationType() == MultifactorAuthCredentialTypeProto.SMS) {

            // The first resume requests the code. Later resumes only re-arm the timer, because
            // onPause dropped the pending enable task.
            if (smsSentTimestamp == SMS_NOT_SENT) {
                requestSmsCode(false);
            } else {
                setEnableResendButtonTimer();
            }

            resendBtn.setVisibility(View.VISIBLE);

        } else {
            resendBtn.setVisibility(View.GONE);
        }



        ViewHelper.setTextValue(titleTv, StringLiterals.instance.LOGINv2_2FA_TITLE.toString());
        ViewHelper.setTextValue(descriptionTv, getMessage());
        ViewHelper.setTextValue(problemWithCode, StringLiterals.instance.LOGINv2_2FA_LNK_CHANGE_METHOD.toString());
        twofaIcon.setImageResource(getIconResourceId());


        problemWithCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                footerButtonClicked();
            }
        });

        inputLayoutEnterCode.setHint(StringLiterals.instance.LOGINv2_2FA_CTA_VERIFICATION_CODE.toString());
        // The field is cleared on each resume, and the verify button below stays disabled until
        // textChanged sees six characters.
        ViewHelper.setTextValue(enterCodeEt, BLANK_TEXT);
        enterCodeEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // not required
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                //not required

            }

            @Override
            public void afterTextChanged(Editable s) {
                textChanged();
            }
        });
        ViewHelper.setTextValue(verifyBtn, StringLiterals.instance.LOGINv2_2FA_BTN_VERIFY.toString());
        verifyBtn.setEnabled(false);
        verifyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyClicked();
            }
        });

        ViewHelper.setTextValue(resendBtn, StringLiterals.instance.LOGINv2_2FA_BTN_RESEND_SMS.toString());
        resendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resendSMSClicked();
            }
        });
    }

    @Override
    public void onPause() {
        // Removes the pending resend-enable task so it cannot touch views while paused; onResume
        // re-arms it from the stored timestamp.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    public void textChanged() {
        // Only the length is checked. Exactly 6 characters enables verify, while 5 or 7 disables
        // it, and the content is not validated here.
        if (enterCodeEt.getText() != null && enterCodeEt.getText().length() == 6) {
            verifyBtn.setEnabled(true);
        } else {
            verifyBtn.setEnabled(false);
        }
    }

    public void verifyClicked() {
        clearFocus();

        // This flag chooses between sending a verify event and rerunning the full login with the
        // code attached.
        boolean establishedSession = false;
        if (AppModel.instance.isLoggedIn()) {

            // For a logged-in user, a payments request sends the payments verify event. Otherwise,
            // if two-factor is not COMPLETED, the multi-account event is sent; only a COMPLETED
            // state falls through to login.
            if (appModel.twoFactorVerifyViewModel.getRequestingActivity() == Activities.PAYMENTS) {
                EventDispatcher.instance.dispatch(Payments2FAVerifyCodeRequest.create(
                        enterCodeEt.getText().toString(),
                        model.getVerificationType()));
            } else if (appModel.loginModel.getTwoFactorState() != AppModel.TwoFactorFlags.COMPLETED) {
                EventDispatcher.instance.dispatch(MultiAccount2FAVerifyCodeRequest.create(
                        enterCodeEt.getText().toString(),
                        model.getVerificationType()));
            } else {
                establishedSession = true;
            }

        } else {
            establishedSession = true;
        }

        // Reached when not logged in, or when logged in with two-factor COMPLETED. It repeats the
        // login with the stored credentials plus the entered code and type.
        if (establishedSession) {
            LoginTask task = new LoginTask(appModel.getUsername(), appModel.getPassword());
            task.is2FASignIn = true;
            task.setUsedFastAuthenticationLogin(appModel.isUsedFastAuthenticationLogin());
            task.multiFactorAuthCode = enterCodeEt.getText().toString();
            task.multifactorAuthType = model.getVerificationType();
            task.dispatch();
        }
    }

    public void resendSMSClicked() {
        clearFocus();

        // Passes true, whereas the automatic request from onResume passes false; the timestamp is
        // also reset, restarting the 30-second lockout.
        requestSmsCode(true);

        // Confirms the resend with the masked phone number; OK only cancels the dialog.
        CMCAlertDialogInfo alertDialogInfo = new CMCAlertDialogInfo();
        alertDialogInfo
                .setMessage(StringLiterals.instance.LOGINv2_2FA_MSG_SMS_RESENT.format(AppModel.instance.getMaskedPhoneNumber2FA()))
                .setPositiveButton(StringLiterals.instance.DIALOG_OK.toString(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        eventDispatcher.dispatch(AlertDialogEvent.create(alertDialogInfo));
    }


    public void footerButtonClicked() {
        // The "change method" link goes back to the two-factor selection screen.
        EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.TWO_FACTOR_SELECTION));
    }

    private String getMessage() {
        // A missing model or type uses the CMT message, as do OTC and any unlisted type.
        if (model == null || model.getVerificationType() == null) {
            return StringLiterals.instance.LOGINv2_2FA_MSG_CMT.toString();
        }
        switch (model.getVerificationType()) {
            case SMS:
                // Only the SMS text is formatted, with the masked phone number filling its
                // placeholder.
                return String.format(StringLiterals.instance.LOGINv2_2FA_MSG_SMS.getAndroidFormatPreparedString(),
                            AppModel.instance.getMaskedPhoneNumber2FA());

            case OTC:
                return StringLiterals.instance.LOGINv2_2FA_MSG_CMT.toString();
            case TOTP:
                return StringLiterals.instance.LOGINv2_2FA_MSG_APP.toString();
            default:
                break;
        }

        return StringLiterals.instance.LOGINv2_2FA_MSG_CMT.toString();
    }

    private int getIconResourceId() {
        // OTC and TOTP share one icon; any other type returns 0.
        switch (model.getVerificationType()) {
            case SMS:
                return R.drawable.tfa_sms_verification;
            case OTC:
                return R.drawable.tfa_totp_verification;
            case TOTP:
                return R.drawable.tfa_totp_verification;
            default:
                break;
        }
        return 0;
    }

    private void requestSmsCode(boolean extend) {
        // Disables resend, records the time, sends the request and then arms the timer. The timer
        // reads the timestamp just set, so a full 30000 ms delay follows.
        resendBtn.setEnabled(false);
        smsSentTimestamp = System.currentTimeMillis();
        SecurityStateMachine.instance.sendOneTimeCodeRequest(extend);
        setEnableResendButtonTimer();
    }

    private void setEnableResendButtonTimer() {
        // The delay is 30000 minus the elapsed time. Sent 12000 ms ago gives an 18000 ms delay;
        // sent 45000 ms ago gives -15000, so the button is enabled at once.
        final long enableDelay = ENABLE_RESEND_AFTER_MS - (System.currentTimeMillis() - smsSentTimestamp);
        if (enableDelay > 0) {
            handler.postDelayed(() -> resendBtn.setEnabled(true), enableDelay);
        } else {
            resendBtn.setEnabled(true);
        }
    }
}
