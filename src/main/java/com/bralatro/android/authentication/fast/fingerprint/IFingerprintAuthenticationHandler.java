/*
 * Contract for storing a password behind fingerprint authentication, reading it back, and
 * reporting the outcome or a cancellation.
 */
package com.bralatro.android.authentication.fast.fingerprint;

public interface IFingerprintAuthenticationHandler {
    boolean tryEncrypt(String passwordToStore);
    String tryDecrypt();
    void onAuthenticatedCallBack(String password, boolean authenticated, boolean newPassword);
    void onAuthenticationCancelled();
}
