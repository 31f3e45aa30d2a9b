/*
 * Asks for a fingerprint either to set up fingerprint unlock by encrypting the stored password or
 * to unlock by decrypting it, chosen by the FastAuthenticationMode. The caller sets the mode,
 * handler and ciphers before the dialog is shown; onCreateView lays out the matching section and
 * builds a FingerprintUiHelper, onResume starts the sensor with the cipher for the mode, and
 * onPause stops it. On a successful read the helper calls onAuthenticated, which has the handler
 * encrypt or decrypt, reports the result, posts a global event and closes the dialog; errors and
 * the cancel button go back to the handler.
 */
package com.bralatro.android.authentication.fast.fingerprint;

import android.annotation.TargetApi;
import android.app.DialogFragment;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatro.android.R;
import com.bralatro.android.authentication.fast.FastAuthenticationMode;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEvent;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventBus;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventType;
import com.bralatro.android.tasks.LogOutTask;

import javax.crypto.Cipher;
import javax.inject.Inject;

@TargetApi(Build.VERSION_CODES.M)
public class FingerprintAuthenticationDialogFragment extends DialogFragment
        implements FingerprintUiHelper.Callback{

    /**
     * Supplied through the setters; Setup listens with the encrypt cipher, Login and OnWake with
     * the decrypt cipher.
     */
    private Cipher encryptCipher;
    private Cipher decryptCipher;

    /**
     * Package-visible so the member injector can assign it; when left null,
     * buildFingerprintUiHelper builds one from the system FingerprintManager.
     */
    @Inject
    FingerprintUiHelper.FingerprintUiHelperBuilder mFingerprintUiHelperBuilder;

    private FingerprintUiHelper fingerprintUiHelper;
    private IFingerprintAuthenticationHandler fingerprintAuthenticationHandler;

    /**
     * Starts as the app's current password; in Login and OnWake it is replaced by the decrypted
     * value before being passed to the handler.
     */
    private String password;
    private FastAuthenticationMode fastAuthenticationMode;
    private View mView;
    private Button cancelButton;
    private View fingerprintEncrypt;
    private View fingerprintDecrypt;

    public FingerprintAuthenticationDialogFragment() {
        super();
        // Login is the default until setFastAuthenticationMode is called; that call must come
        // before onCreateView, because updateStage reads the mode there.
        password = AppModel.instance.getPassword();
        fastAuthenticationMode = FastAuthenticationMode.Login;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so the mode, ciphers and handler set
        // through the setters survive when the activity is recreated.
        setRetainInstance(true);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fingerprint_dialog_container, container, false);
        fingerprintEncrypt = mView.findViewById(R.id.fingerprint_encrypt_container);
        fingerprintDecrypt = mView.findViewById(R.id.fingerprint_decrypt_container);

        cancelButton = (Button) mView.findViewById(R.id.cancel_button);
        // In OnWake mode cancelling logs the user out before the handler is told; in other modes
        // only the handler is notified.
        cancelButton.setOnClickListener(v -> {
                if (fastAuthenticationMode == FastAuthenticationMode.OnWake) {
                    new LogOutTask().dispatch();
                }
                fingerprintAuthenticationHandler.onAuthenticationCancelled();
        });

        // Must run after the views above are found, since it fills them and builds the fingerprint
        // helper that onResume uses.
        updateStage();
        setCancelable(false);
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();

        listenToFingerprint();
    }

    @Override
    public void onPause() {
        // Stops the sensor while the dialog is not in front; onResume listens again.
        if (fingerprintUiHelper != null) {
            fingerprintUiHelper.stopListening();
        }
        super.onPause();
    }

    /**
     * For mode None no branch matches and nothing listens; updateStage builds no helper for None
     * either, so these calls never reach a missing helper.
     */
    private void listenToFingerprint() {
        if (fastAuthenticationMode == FastAuthenticationMode.Setup) {
            fingerprintUiHelper.startListening(new FingerprintManager.CryptoObject(encryptCipher));
        } else if (fastAuthenticationMode == FastAuthenticationMode.Login || fastAuthenticationMode == FastAuthenticationMode.OnWake) {
            fingerprintUiHelper.startListening(new FingerprintManager.CryptoObject(decryptCipher));
        }
    }

    public void setFastAuthenticationMode(FastAuthenticationMode fastAuthenticationMode) {
        this.fastAuthenticationMode = fastAuthenticationMode;
    }

    public void setFingerprintAuthenticationHandler(IFingerprintAuthenticationHandler fingerprintAuthenticationHandler) {
        this.fingerprintAuthenticationHandler = fingerprintAuthenticationHandler;
    }

    public void setDecryptCipher(Cipher cipher) {
        this.decryptCipher = cipher;
    }

    public void setEncryptCipher(Cipher cipher) {
        this.encryptCipher = cipher;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void updateStage() {

        // The icon and status views get the mode as a tag; OnWake shares the Login branch, so its
        // views are tagged Login too.
        switch(fastAuthenticationMode) {
            case Login:
            case OnWake:
                getDialog().setTitle(StringLiterals.instance.LOGINv2_UNLOCK.toString());
                cancelButton.setText(StringLiterals.instance.LOGINv2_DIALOG_BTN_CANCEL.toString());
                fingerprintDecrypt.setVisibility(View.VISIBLE);
                fingerprintEncrypt.setVisibility(View.GONE);

                if (fastAuthenticationMode == FastAuthenticationMode.OnWake){
                    setCancelable(false);
                }

                TextView fingerprintDescriptionDecrypt = (TextView) mView.findViewById(R.id.fingerprint_description_decrypt);
                fingerprintDescriptionDecrypt.setText(StringLiterals.instance.LOGINv2_UNLOCK_MSG_FINGERPRINT.toString());

                ImageView icon = (ImageView) mView.findViewById(R.id.fingerprint_icon_decrypt);
                icon.setTag(FastAuthenticationMode.Login);
                TextView errorTextView = (TextView) mView.findViewById(R.id.fingerprint_status_decrypt);
                errorTextView.setText(StringLiterals.instance.LOGINv2_UNLOCK_CTA_TOUCH_SENSOR.toString());
                errorTextView.setTag(FastAuthenticationMode.Login);

                // The helper drives the given icon and status text while listening and reports
                // back through this fragment's Callback methods.
                buildFingerprintUiHelper(icon, errorTextView);
                break;
            case Setup:
                getDialog().setTitle(StringLiterals.instance.SETTINGS_UNLOCKMETHOD_FINGERPRINT_SETUP.toString());
                cancelButton.setText(StringLiterals.instance.LOGINv2_DIALOG_BTN_CANCEL.toString());
                fingerprintEncrypt.setVisibility(View.VISIBLE);
                fingerprintDecrypt.setVisibility(View.GONE);

                TextView fingerprintDescriptionEncrypt = (TextView) mView.findViewById(R.id.fingerprint_description_encrypt);
                fingerprintDescriptionEncrypt.setText(StringLiterals.instance.SETTINGS_UNLOCKMETHOD_FINGERPRINT_SETUP_MSG.toString());

                ImageView iconE = (ImageView) mView.findViewById(R.id.fingerprint_icon);
                iconE.setTag(FastAuthenticationMode.Setup);
                TextView errorTextViewE = (TextView) mView.findViewById(R.id.fingerprint_status);
                errorTextViewE.setText(StringLiterals.instance.LOGINv2_UNLOCK_CTA_TOUCH_SENSOR.toString());
                errorTextViewE.setTag(FastAuthenticationMode.Setup);

                buildFingerprintUiHelper(iconE, errorTextViewE);
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void buildFingerprintUiHelper(ImageView icon, TextView errorTextView){
        if(mFingerprintUiHelperBuilder == null){
            FingerprintManager fingerprintManager = getContext().getSystemService(FingerprintManager.class);
            mFingerprintUiHelperBuilder = new FingerprintUiHelper.FingerprintUiHelperBuilder(fingerprintManager);
        }

        fingerprintUiHelper = mFingerprintUiHelperBuilder.build(icon, errorTextView, this);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onAuthenticated(Cipher cipher) {
        // Stays false outside Setup and when tryEncrypt fails, so the handler can tell whether a
        // setup really stored the password.
        boolean encrypted = false;
        if(fastAuthenticationMode == FastAuthenticationMode.Setup){
            encrypted = fingerprintAuthenticationHandler.tryEncrypt(AppModel.instance.getPassword());
        }

        if (fastAuthenticationMode == FastAuthenticationMode.Login || fastAuthenticationMode == FastAuthenticationMode.OnWake) {
            password = fingerprintAuthenticationHandler.tryDecrypt();
        }

        // The second argument is true only for Login, so an OnWake unlock is reported as not a
        // login; in Setup the password passed is the one read in the constructor.
        fingerprintAuthenticationHandler.onAuthenticatedCallBack(password, fastAuthenticationMode == FastAuthenticationMode.Login, encrypted);
        // Sent before dismissal, so listeners learn the dialog is hidden even when it is not
        // visible and is not dismissed.
        GlobalEventBus.instance.send(new GlobalEvent(GlobalEventType.FingerprintDialogHidden));

        if (isVisible()) {
            // Allows state loss because the callback may arrive after the activity has saved its
            // state, where a plain dismiss would throw.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onError() {
        // The dialog stays open; the handler's cancel callback decides what happens next.
        Toast.makeText(getContext(), StringLiterals.instance.LOGINv2_UNLOCK_ERR_FINGERPRINT_UNRECOGNISED.toString(), Toast.LENGTH_SHORT).show();
        Log.e("Error","Fingerprint authentication error");
        fingerprintAuthenticationHandler.onAuthenticationCancelled();
    }
}
