/*
 * Contract for quick-unlock mechanisms: show a prompt for a mode inside a view group, activate,
 * deactivate or dismiss it, query its state, and report to a listener.
 */
package com.bralatro.android.authentication.fast;

import android.view.ViewGroup;

public interface IFastAuthenticator {
    void showAuthenticationView(FastAuthenticationMode fastAuthenticationMode, ViewGroup viewGroup);
    void activate();
    void deactivate();
    void dismissView();
    boolean isDisplayed();
    void setListener(IFastAuthenticationListener iFastAuthenticationListener);
    boolean canDisplayAuthenticator();
    FastAuthenticationFactory.FastAuthenticationType getType();
    FastAuthenticationMode getMode();
}
