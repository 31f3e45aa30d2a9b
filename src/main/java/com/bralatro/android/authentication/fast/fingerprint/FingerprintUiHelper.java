/*
 * Drives fingerprint authentication for one screen and shows its progress in an icon and a status
 * text. A builder holds the injected FingerprintManager and creates each helper with its views and
 * a Callback. startListening starts a system authentication and stopListening cancels it; the
 * system then calls the overrides below. Help and failed attempts show a warning that
 * mResetErrorTextRunnable later reverts, while real errors show a warning and later call
 * Callback.onError. Success shows a confirmation and later hands the cipher to
 * Callback.onAuthenticated; all delayed work is posted on the views and runs on the UI thread.
 */
package com.bralatro.android.authentication.fast.fingerprint;

import android.annotation.TargetApi;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.support.annotation.VisibleForTesting;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.StringLiterals;

import javax.crypto.Cipher;
import javax.inject.Inject;

@TargetApi(Build.VERSION_CODES.M)
public class FingerprintUiHelper extends FingerprintManager.AuthenticationCallback {

    /**
     * Delay in milliseconds between showing the success text and calling Callback.onAuthenticated.
     */
    @VisibleForTesting
    static final long SUCCESS_DELAY_MILLIS = 1300;
    /**
     * Delay in milliseconds used both for reverting a warning to the idle prompt and before
     * Callback.onError is called.
     */
    @VisibleForTesting
    static final long ERROR_TIMEOUT_MILLIS = 1600;

    private final FingerprintManager mFingerprintManager;

    private final ImageView mIcon;
    private final TextView mErrorTextView;
    private final Callback mCallback;
    /**
     * A new signal is created by each startListening call and cleared by stopListening; it is null
     * while not listening.
     */
    private CancellationSignal mCancellationSignal;

    private FingerprintUiHelper(
            FingerprintManager fingerprintManager,
            ImageView icon, TextView errorTextView, Callback callback) {
        mFingerprintManager = fingerprintManager;
        mIcon = icon;
        mErrorTextView = errorTextView;
        mCallback = callback;
    }

    public boolean isFingerprintAuthAvailable() {
        return mFingerprintManager.isHardwareDetected()
                && mFingerprintManager.hasEnrolledFingerprints();
    }

    public void startListening(FingerprintManager.CryptoObject cryptoObject) {
        // Without sensor hardware or an enrolled finger, no authentication starts and the icon is
        // left unchanged.
        if (!isFingerprintAuthAvailable()) {
            return;
        }
        mCancellationSignal = new CancellationSignal();
        mFingerprintManager
                .authenticate(cryptoObject, mCancellationSignal, 0 /* flags */, this, null);
        mIcon.setImageResource(R.drawable.ic_fp_40px);
    }

    public void stopListening() {
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId,
                                      final CharSequence errString) {

        // Cancelling through stopListening reports FINGERPRINT_ERROR_CANCELED here, so it is
        // skipped: a deliberate stop shows no warning and never reaches onError.
        if (errMsgId != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
            showError(errString);
            mIcon.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCallback.onError();
                }
            }, ERROR_TIMEOUT_MILLIS);
        }
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        showError(helpString);
    }

    @Override
    public void onAuthenticationFailed() {
        showError(StringLiterals.instance.LOGINv2_UNLOCK_ERR_FINGERPRINT_UNRECOGNISED.toString());
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // Drops a pending reset left by an earlier warning, which would otherwise replace the
        // success text with the idle prompt within 1600 ms.
        mErrorTextView.removeCallbacks(mResetErrorTextRunnable);

        mIcon.setImageResource(R.drawable.ic_fingerprint_success);
        mErrorTextView.setTextColor(
                mErrorTextView.getResources().getColor(R.color.success_color, null));
        mErrorTextView.setText(StringLiterals.instance.LOGINv2_UNLOCK_MSG_FINGERPRINT_SUCCESS.toString());

        final Cipher cipher = result.getCryptoObject().getCipher();
        mIcon.postDelayed(new Runnable() {
            @Override
            public void run() {
                mCallback.onAuthenticated(cipher);
            }
        }, SUCCESS_DELAY_MILLIS);
    }

    private void showError(CharSequence error) {
        mIcon.setImageResource(R.drawable.ic_fingerprint_error);
        mErrorTextView.setText(error);
        mErrorTextView.setTextColor(
                mErrorTextView.getResources().getColor(R.color.warning_color, null));
        // Restarts the reset timer: for two warnings one second apart, the idle prompt returns
        // 1600 ms after the second, not 600 ms after it.
        mErrorTextView.removeCallbacks(mResetErrorTextRunnable);
        mErrorTextView.postDelayed(mResetErrorTextRunnable, ERROR_TIMEOUT_MILLIS);
    }

    @VisibleForTesting
    Runnable mResetErrorTextRunnable = new Runnable() {
        @Override
        public void run() {
            mErrorTextView.setTextColor(
                    mErrorTextView.getResources().getColor(R.color.hint_color, null));
            mErrorTextView.setText(
                    StringLiterals.instance.LOGINv2_UNLOCK_CTA_TOUCH_SENSOR.toString());
            mIcon.setImageResource(R.drawable.ic_fp_40px);
        }
    };

    public interface Callback {

        void onAuthenticated(Cipher cipher);

        void onError();
    }

    public static class FingerprintUiHelperBuilder {

        private final FingerprintManager mFingerPrintManager;

        @Inject
        public FingerprintUiHelperBuilder(FingerprintManager fingerprintManager) {
            mFingerPrintManager = fingerprintManager;
        }

        /**
         * Each call returns a new helper bound to the given views and callback, sharing the
         * builder's FingerprintManager.
         */
        public FingerprintUiHelper build(ImageView icon, TextView errorTextView, Callback callback) {
            return new FingerprintUiHelper(mFingerPrintManager, icon, errorTextView, callback);
        }

    }
}
