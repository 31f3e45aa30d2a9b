/*
 * Runs the authenticator-app (TOTP) settings screen. When created, it asks for a new secret key
 * and QR image and hands them to the authenticator view for display. The on/off state lives in a
 * shared view model: a checkbox tap sends a toggle event, and the model's change notifications
 * drive the views. Verify sends the typed code with the stored secret key. A setup-success event
 * closes the screen, and a back press with no TOTP credential turns the option off again.
 */
package com.bralatro.android.newsettings.twofactor;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.base.log.ShowLogMessageEvent;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.settings.SendVerifyTOTPRequestEvent;
import com.bralatro.android.events.settings.SettingsTwoFactorAuthenticatorToggledEvent;
import com.bralatro.android.events.settings.TwoFactorMethodSetupSuccessEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.utils.schedulers.SchedulerHelper;
import com.bralatro.android.tasks.totp.GenerateTOTPSecretKeyRequestTask;
import com.bralatro.android.tasks.totp.TOTPData;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.view.model.TwoFactorSettingsAuthenticatorViewModel;
import com.bralatro.fault.ResponseOrFault;
import com.bralatro.iphone.api.protos.attributes.MultifactorAuthCredentialTypeProto;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.List;

public class SettingsTwoFactorAuthenticatorFragment extends BaseFragment<TwoFactorSettingsAuthenticatorViewModel> {

    TwoFactorCheckboxControl twofactorCheckboxControl;
    TextView authenticatorTv;
    TwoFactorSettingsAuthenticatorOn twoFactorSettingsAuthenticatorView;
    LinearLayout parentLl;

    /**
     * Starts as an empty disposable, so onDestroy can call dispose even if no request was ever
     * assigned.
     */
    private Disposable secretKeyRequestSubscription = Disposables.empty();
    /**
     * Stays null until a secret key response arrives, and the verify button checks it before it
     * sends anything.
     */
    private String secretKey2FA = null;

    public SettingsTwoFactorAuthenticatorFragment() {
        // The model comes from the shared AppModel, so the state outlives this fragment instance.
        model = SettingsTwoFactorAuthenticatorFragment.getModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // retry(3L) resubscribes on error up to three times, which allows four attempts in all.
        // observeOn delivers results on the main thread, so the handlers below may touch views.
        secretKeyRequestSubscription = GenerateTOTPSecretKeyRequestTask.Companion.create()
                .retry(3L)
                .observeOn(SchedulerHelper.getInstance().mainThread())
                .subscribe(responseOrFault -> {
                    if (responseOrFault instanceof ResponseOrFault.Response) {
                        // A successful response carries TOTPData, and the key is kept here for the
                        // later verify request.
                        TOTPData secretKey2FAAndQrBytes = (TOTPData) ((ResponseOrFault.Response) responseOrFault).getData();
                        secretKey2FA = secretKey2FAAndQrBytes.getSecretKey();
                        set2FADataToViews(secretKey2FAAndQrBytes.getSecretKey(), secretKey2FAAndQrBytes.getQrCodeImage());
                    }
                    else {
                        // A fault response shows its localized error. A thrown error, handled by
                        // the second callback, shows the exception message instead.
                        showLogMessage(((ResponseOrFault.Fault)responseOrFault).getError().getLocalizedErrorMessage());
                    }
                }, e -> showLogMessage(e.getMessage()));
    }

    /**
     * Errors go out as quick-info log events through the global dispatcher rather than as dialogs.
     */
    private void showLogMessage(String localizedErrorMessage) {
        EventDispatcher.instance.dispatch(ShowLogMessageEvent.createQuickInfo(localizedErrorMessage));
    }

    private void set2FADataToViews(String secretKey, List<Byte> qrBytes) {
        twoFactorSettingsAuthenticatorView.set2FAData(secretKey, qrBytes);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The request is started in onCreate and disposed here, so it survives a stop and restart.
        secretKeyRequestSubscription.dispose();
    }

    public static TwoFactorSettingsAuthenticatorViewModel getModel() {
        return AppModel.instance.settingsAuthenticatorViewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.twofactor_authenticator_layout, container, false);

        twofactorCheckboxControl = (TwoFactorCheckboxControl) view.findViewById(R.id.twofactor_checkbox_control);
        authenticatorTv = (TextView) view.findViewById(R.id.authenticator_tv);
        twoFactorSettingsAuthenticatorView = (TwoFactorSettingsAuthenticatorOn) view.findViewById(R.id.twofactor_authenticate_control);
        parentLl = (LinearLayout) view.findViewById(R.id.parent_ll);

        // On phones the content column is stretched to the full width, while tablets keep the
        // width set in the layout.
        if (!BuildConfigProvider.instance.isTablet()) {
            ViewGroup.LayoutParams layoutParams = parentLl.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            parentLl.setLayoutParams(layoutParams);
        }

        twofactorCheckboxControl.setIconDrawable(getResources().getDrawable(R.drawable.tfa_totp_verification));
        twofactorCheckboxControl.setTitleText(StringLiterals.instance.TFA_AUTHENTICATOR_SELECT_CELL_TITLE.toString());
        twofactorCheckboxControl.getControlCheckBox().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox has already toggled before its click listener runs, so this value
                // is the new state the user picked.
                boolean checked = ((CheckBox) v).isChecked();

                // this will trigger class to listen to model updated & change views
                EventDispatcher.instance.dispatch(SettingsTwoFactorAuthenticatorToggledEvent.create(checked));
            }
        });

        ViewHelper.setTextValue(authenticatorTv, StringLiterals.instance.TFA_PROVIDE_AUTH_EXPLANATION_OFF.toString());

        // Views are synced from the model once at creation, and from then on through modelUpdated.
        setWidgetVisibility(model.getIsOn());
        twofactorCheckboxControl.getControlCheckBox().setChecked(model.getIsOn());

        // The handler is named by a string, so renaming modelUpdated means changing this string
        // too.
        connectObject(model.valueChangedPort, "modelUpdated");

        twoFactorSettingsAuthenticatorView.getVerifyBtn().setOnClickListener(v -> {
            // Until the secret key has arrived the click does nothing more than clear focus,
            // because there is no key to verify against.
            clearFocus();
            if (secretKey2FA != null) {
                EventDispatcher.instance.dispatch(SendVerifyTOTPRequestEvent.create(
                        twoFactorSettingsAuthenticatorView.getCodeInputEt().getText().toString(),
                        secretKey2FA));
            }
        });

        return view;
    }

    /**
     * The explanation text and the authenticator view are shown one at a time: on shows the
     * authenticator, off shows the explanation.
     */
    private void setWidgetVisibility(boolean isAuthenticatorOn) {

        authenticatorTv.setVisibility(isAuthenticatorOn ? View.GONE : View.VISIBLE);
        twoFactorSettingsAuthenticatorView.setVisibility(isAuthenticatorOn ? View.VISIBLE : View.GONE);
    }

    /**
     * The notification's content is ignored, and the current model state is reread instead, just
     * as onCreateView does.
     */
    public void modelUpdated(TwoFactorSettingsAuthenticatorViewModel.ValueChangedEvent notification) {

        setWidgetVisibility(model.getIsOn());
        twofactorCheckboxControl.getControlCheckBox().setChecked(model.getIsOn());
    }

    /**
     * If the authenticator option is switched on but no TOTP credential is
     * available, switches it back off.
     */
    public void onBackPressed() {

        if (!AppModel.instance.getAvailable2FACredentialTypes().contains(MultifactorAuthCredentialTypeProto.TOTP)
                && model.getIsOn()) {
            model.setIsOn(false);
        }
    }

    /**
     * Runs when a method is set up successfully and closes the screen.
     */
    @EventHandler
    public void handleTwoFactorMethodSetupSuccessEvent(TwoFactorMethodSetupSuccessEvent event) {
        Log.i("", "handleTwoFactorMethodSetupSuccessEvent");
        safeFinish();
    }
}
