/*
 * Manages fingerprint unlock by keeping the account password encrypted under an AES/CBC Key Store
 * key that requires user authentication, and by opening a dialog fragment that gets a ready cipher
 * and reports back through this object. showAuthenticationView always builds a fresh encrypt
 * cipher; in OnWake and Login modes it also builds a decrypt cipher from the stored IV before the
 * dialog opens. tryEncrypt, tryDecrypt, onAuthenticatedCallBack and onAuthenticationCancelled are
 * the handler methods through which results return. Results go to the current listener and then
 * start a login, a logout or the set-up callback, depending on mode. activate and deactivate add
 * and drop the FingerprintDialogHidden subscription that tears the dialog down.
 */
package com.bralatro.android.authentication.fast.fingerprint;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.authentication.fast.FastAuthenticationFactory;
import com.bralatro.android.authentication.fast.FastAuthenticationMode;
import com.bralatro.android.authentication.fast.IFastAuthenticationListener;
import com.bralatro.android.authentication.fast.IFastAuthenticator;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.signin.SecurityClearFingerprint;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEvent;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventBus;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventType;
import com.bralatro.android.tasks.LogOutTask;
import com.bralatro.android.tasks.LoginTask;
import com.crashlytics.android.Crashlytics;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.security.KeyStore;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.inject.Inject;

/**
 * The mode, listener, OnWake views and ciphers are instance state shared by the show path, the
 * handler callbacks and dismissView.
 */
public class FingerprintDialogHelper implements IFastAuthenticator, IFingerprintAuthenticationHandler {

    /**
     * Alias for our key in the Android Key Store
     */
    public static final String KEY_NAME = "com.softllc.password.key";
    /**
     * Preference key for the Base64 ciphertext of the password; an absent or empty value means
     * there is nothing to unlock.
     */
    public static final String KEY_PASSWORD = "EncryptedPassword";
    /**
     * Preference key for the Base64 IV chosen while encrypting; decryption cannot be set up
     * without it, and containsEncryptedPassword tests only this key.
     */
    public static final String KEY_PASSWORD_IV = "EncryptedPasswordIV";
    /**
     * Tag under which the single fragment is shown through the activity's fragment manager.
     */
    protected static final String DIALOG_FRAGMENT_TAG = "myFragment";

    /**
     * Injected fields are set only on API 23 and later; on older devices they stay null, so
     * callers must not reach them there.
     */
    @Inject
    public FingerprintManager mFingerprintManager;
    @Inject
    protected SharedPreferences mSharedPreferences;
    /**
     * Replaced by initDecryptCipher only when a stored password is about to be unlocked.
     */
    @Inject
    protected Cipher mDecryptCipher;
    /**
     * Replaced by initEncryptCipher each time showAuthenticationView opens the dialog.
     */
    @Inject
    protected Cipher mEncryptCipher;
    @Inject
    KeyStore mKeyStore;
    @Inject
    KeyGenerator mKeyGenerator;
    /**
     * Registered by activate; each FingerprintDialogHidden event closes the dialog and removes any
     * OnWake background.
     */
    private final Consumer<GlobalEvent> dialogHiddenAction = new Consumer<GlobalEvent>() {
        @Override
        public void accept(GlobalEvent event) {
            onDialogHidden();
        }
    };
    /**
     * One fragment is reused for every show, which is why showAuthenticationView checks
     * isDisplayed first.
     */
    private final FingerprintAuthenticationDialogFragment mFragment = new FingerprintAuthenticationDialogFragment();
    private final FragmentActivity activity;
    private FastAuthenticationMode mode;
    /**
     * Starts as the EMPTY listener so the callbacks can call it before setListener without null
     * checks.
     */
    private IFastAuthenticationListener listener = IFastAuthenticationListener.EMPTY;
    /**
     * Together with parentView, set only in OnWake mode; both being non-null means the background
     * is still attached.
     */
    private View dialogBackground = null;
    private ViewGroup parentView = null;
    /**
     * Run only when a Setup-mode authentication finishes.
     */
    private Runnable onAuthenticatedCallback = null;
    /**
     * Holds the event bus subscription added by activate, so deactivate can drop it.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * The fragment gets this object as its handler on every API level, but the fields are injected
     * only from API 23 on.
     */
    public FingerprintDialogHelper(FragmentActivity activity) {
        this.activity = activity;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ((InjectedApplication) activity.getApplicationContext()).getComponent().inject(this);
        }
        mFragment.setFingerprintAuthenticationHandler(this);
    }

    /**
     * The mode is stored before the visibility check, so a call while the dialog is showing opens
     * nothing but still changes how the next callback is handled. parentView is read only in
     * OnWake mode and may be null otherwise.
     */
    @Override
    public void showAuthenticationView(FastAuthenticationMode mode, ViewGroup parentView) {
        this.mode = mode;
        if (isDisplayed() == false) {
            // Creates the Key Store key first if none exists; the boolean result is not checked
            // here.
            initEncryptCipher();
            mFragment.setEncryptCipher(mEncryptCipher);
            // Setup opens the dialog right away, with no need for a stored password.
            if (mode == FastAuthenticationMode.Setup) {
                mFragment.setFastAuthenticationMode(mode);
                mFragment.show(activity.getFragmentManager(), DIALOG_FRAGMENT_TAG);
            } else if (mode == FastAuthenticationMode.OnWake) {
                // OnWake first covers the parent with a full-size background view; dismissView
                // removes it, and so does the fallback path when no dialog can be shown.
                this.parentView = parentView;
                dialogBackground = View.inflate(parentView.getContext(),
                        R.layout.dialog_fragment_background, null);
                parentView.addView(dialogBackground, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                displayPasswordUnlockIfNeeded();
            } else if (mode == FastAuthenticationMode.Login) {
                // Login adds no background, so when nothing can be unlocked no dialog opens and
                // the listener is not called.
                displayPasswordUnlockIfNeeded();
            }
        }
    }

    private void displayPasswordUnlockIfNeeded() {
        // The dialog is shown only when a non-empty ciphertext is stored and the decrypt cipher
        // initialises. Otherwise an OnWake background is removed again and the listener is told,
        // with the mode back at Login as on a cancel, so it counts as not authenticated.
        boolean hasEncryptedPassword = false == mSharedPreferences.getString(
                FingerprintDialogHelper.KEY_PASSWORD, "").isEmpty();
        if (hasEncryptedPassword) {
            // Fails when the key or the stored IV cannot be loaded, and then control falls through
            // to the cleanup below.
            if (FingerprintDialogHelper.this.initDecryptCipher()) {
                mFragment.setDecryptCipher(mDecryptCipher);
                mFragment.setFastAuthenticationMode(mode);
                mFragment.show(activity.getFragmentManager(), DIALOG_FRAGMENT_TAG);
                // Returning here keeps the OnWake background in place under the dialog.
                return;
            }
        }
        if (parentView != null && dialogBackground != null) {
            parentView.removeView(dialogBackground);
            parentView = null;
            dialogBackground = null;
            mode = FastAuthenticationMode.Login;
            listener.authenticationFinished();
        }
    }

    /**
     * The checks run in order and stop at the first false: the SDK check comes before the injected
     * manager is touched, and the app setting is read before the hardware queries.
     */
    @Override
    public boolean canDisplayAuthenticator() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                && (AppModel.instance.isFingerprintEnabled(activity))
                && mFingerprintManager.isHardwareDetected()
                && mFingerprintManager.hasEnrolledFingerprints();
    }

    /**
     * isVisible alone is not enough; the fragment must also hold a dialog, and that dialog must be
     * showing.
     */
    @Override
    public boolean isDisplayed() {
        return mFragment.isVisible() && mFragment.getDialog() != null && mFragment.getDialog().isShowing();
    }

    /**
     * Pair with deactivate; every call adds one more subscription to the container.
     */
    @Override
    public void activate() {
        compositeDisposable.add(GlobalEventBus.instance.subscribe(dialogHiddenAction,
                GlobalEventType.FingerprintDialogHidden));
    }

    @Override
    public void deactivate() {
        // clear disposes the subscriptions but keeps the container usable for a later activate.
        compositeDisposable.clear();
    }

    @Override
    public FastAuthenticationMode getMode() {
        // Null until the first showAuthenticationView; set back to Login by a cancel and by the
        // no-dialog OnWake path.
        return mode;
    }

    @Override
    public void setListener(IFastAuthenticationListener listener) {
        this.listener = listener;
    }

    @Override
    public FastAuthenticationFactory.FastAuthenticationType getType() {
        return FastAuthenticationFactory.FastAuthenticationType.FINGERPRINT;
    }

    @Override
    public void dismissView() {
        // The background is removed only while both references are held, so a second call skips
        // this step; the mode is left unchanged.
        if (parentView != null && dialogBackground != null) {
            parentView.removeView(dialogBackground);
            parentView = null;
            dialogBackground = null;
        }
        mFragment.dismiss();
    }

    private void onDialogHidden() {
        dismissView();
    }

    /**
     * The callback is kept until it is replaced, and it runs on every later Setup success.
     */
    public void setOnAuthenticatedCallback(Runnable onAuthenticatedCallback) {
        this.onAuthenticatedCallback = onAuthenticatedCallback;
    }

    /**
     * Offers fingerprint set-up again after a password change: the prompt closes when it finishes
     * (an error is told in a toast) and a known finger runs onSetUp.
     */
    public void showSetUpAfterPasswordChange(Runnable onSetUp) {
        setOnAuthenticatedCallback(onSetUp);
        // This listener stays in place for later shows on this helper until setListener is called
        // again.
        setListener(new IFastAuthenticationListener() {
            @Override
            public void onError(@NonNull String s) {
                Toast.makeText(activity, s, Toast.LENGTH_LONG).show();
            }

            @Override
            public void authenticationFinished() {
                dismissView();
            }
        });
        // A null parent is fine here because Setup mode never reads it.
        showAuthenticationView(FastAuthenticationMode.Setup, null);
    }

    @Override
    public void onAuthenticatedCallBack(@Nullable String password, boolean userAuthenticated, boolean success) {
        listener.authenticationFinished();
        if (mode == FastAuthenticationMode.Setup) {
            if (onAuthenticatedCallback != null) {
                onAuthenticatedCallback.run();
            }
        } else if (password != null) {
            // Once the user is fully signed in, a password gives no second login.
            if (!AppModel.instance.loginModel.isFullySignedIn()) {
                new LoginTask(AppModel.instance.getUsername(), password)
                        .setUsedFastAuthenticationLogin(true)
                        .dispatch();
            }
        } else {
            new LogOutTask().dispatch();
        }
    }

    /**
     * Uses the cipher prepared by showAuthenticationView. Ciphertext and IV are stored together as
     * Base64, so a later unlock finds both. The password bytes use the platform default charset,
     * the same one tryDecrypt decodes with. On a caught failure it reports to the listener, logs
     * and returns false; because the exception comes before the editor is opened, earlier stored
     * values are kept.
     */
    @Override
    public boolean tryEncrypt(String password) {
        boolean encrypted = false;
        try {
            byte[] secret = mEncryptCipher.doFinal(password.getBytes());
            // The IV is read back from the cipher's parameters, because in encrypt mode the cipher
            // picks it itself at init.
            byte[] savedIv = mEncryptCipher.getParameters().getParameterSpec(IvParameterSpec.class).getIV();
            String encodedIV = Base64.encodeToString(savedIv, Base64.DEFAULT);
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putString(KEY_PASSWORD, Base64.encodeToString(secret, Base64.DEFAULT));
            editor.putString(KEY_PASSWORD_IV, encodedIV);
            // commit writes both values in one synchronous step.
            editor.commit();
            encrypted = true;
        } catch (BadPaddingException | IllegalBlockSizeException | InvalidParameterSpecException e) {
            listener.onError(StringLiterals.instance.SETTINGS_UNLOCKMETHOD_FINGERPRINT_SETUP_ERR_ENCRYPT_FAILED.toString());
            Crashlytics.logException(e);
        }
        return encrypted;
    }

    @Override
    public String tryDecrypt() {
        String password = null;
        try {
            String encryptedData = mSharedPreferences.getString(KEY_PASSWORD, "");
            byte[] codedData = Base64.decode(encryptedData, Base64.DEFAULT);
            byte[] decodedData = mDecryptCipher.doFinal(codedData);
            password = new String(decodedData);
        } catch (BadPaddingException | IllegalBlockSizeException e) {
            listener.onError(StringLiterals.instance.LOGINv2_UNLOCK_ERR_DECRYPT_FAILED.toString());
            Crashlytics.logException(e);
            EventDispatcher.instance.dispatch(new SecurityClearFingerprint());
        }
        return password;
    }

    @Override
    public void onAuthenticationCancelled() {
        mode = FastAuthenticationMode.Login;
        listener.authenticationFinished();
    }

    /**
     * Loads the Key Store and returns the key under KEY_NAME, generating it only when absent. Any
     * exception is logged and gives null, which makes cipher.init in getCipher throw, so getCipher
     * returns null.
     */
    private SecretKey getKey() {
        try {
            mKeyStore.load(null);
            SecretKey key = (SecretKey) mKeyStore.getKey(KEY_NAME, null);
            if (key != null) {
                return key;
            } else {
                return createKey();
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        return null;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private SecretKey createKey() {
        try {
            mKeyGenerator.init(new KeyGenParameterSpec.Builder(KEY_NAME,
                            KeyProperties.PURPOSE_ENCRYPT |
                                    KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                                    // Require the user to authenticate with a fingerprint to authorize every use
                                    // of the key
                            .setUserAuthenticationRequired(true)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                            .build());
            return mKeyGenerator.generateKey();
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        return null;
    }

    /**
     * Tries once; if that fails, it generates a key and tries again, so one retry covers a missing
     * or unusable key. Returns whether a cipher now exists.
     */
    private boolean initEncryptCipher() {
        mEncryptCipher = getCipher(Cipher.ENCRYPT_MODE);
        if (mEncryptCipher == null) {
            createKey();
            mEncryptCipher = getCipher(Cipher.ENCRYPT_MODE);
        }
        return mEncryptCipher != null;
    }

    /**
     * Never creates a key, because a new key could not decrypt a password stored under the old
     * one.
     */
    private boolean initDecryptCipher() {
        mDecryptCipher = getCipher(Cipher.DECRYPT_MODE);
        return mDecryptCipher != null;
    }

    /**
     * Builds an AES/CBC/PKCS7 cipher. In encrypt mode the key comes from getKey, which may create
     * it; in decrypt mode the key is only looked up. Any exception is logged and gives null.
     */
    private Cipher getCipher(int opmode) {
        Cipher cipher = null;
        try {
            // The Key Store must be loaded before keys can be read from it.
            mKeyStore.load(null);
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            if (opmode == Cipher.ENCRYPT_MODE) {
                cipher.init(opmode, getKey());
            } else {
                // Decryption reuses the IV stored when the password was encrypted
                SecretKey key = (SecretKey) mKeyStore.getKey(KEY_NAME, null);
                // A missing IV decodes to an empty array, which is not a valid CBC IV, so init
                // throws and null is returned.
                byte[] iv = Base64.decode(mSharedPreferences.getString(KEY_PASSWORD_IV, ""), Base64.DEFAULT);
                cipher.init(opmode, key, new IvParameterSpec(iv));
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            return null;
        }
        return cipher;
    }

    /**
     * Tests only the IV key; tryEncrypt writes it together with the ciphertext in one commit.
     */
    public boolean containsEncryptedPassword() {
        return mSharedPreferences.contains(FingerprintDialogHelper.KEY_PASSWORD_IV);
    }

}
