/*
 * Chooses the quick-unlock mechanism from AppModel settings and builds the matching
 * IFastAuthenticator. getType decides the kind, and create maps it to a swipe overlay, a
 * fingerprint dialog helper or the no-op EmptyFastAuthenticator, so callers always receive a
 * non-null authenticator.
 */
package com.bralatro.android.authentication.fast;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.bralatro.android.authentication.fast.fingerprint.FingerprintDialogHelper;
import com.bralatro.android.authentication.fast.swipe.SwipeAuthenticationOverlayView;
import com.bralatro.android.model.AppModel;

public class FastAuthenticationFactory {
    public enum FastAuthenticationType {
        SWIPE,
        FINGERPRINT,
        EMPTY
    }


    public static FastAuthenticationType getType(Context context) {
        // Swipe is checked first, so when swipe and fingerprint are both enabled, swipe wins;
        // EMPTY is returned only when neither is enabled.
        if (AppModel.instance.getIsSwipeEnabled()) {
            return FastAuthenticationType.SWIPE;
        } else if (AppModel.instance.isFingerprintEnabled(context)){
            return FastAuthenticationType.FINGERPRINT;
        }
        return FastAuthenticationType.EMPTY;
    }

    public static IFastAuthenticator create(FragmentActivity context) {
        // Reads the settings again on every call, so a changed setting applies the next time an
        // authenticator is created.
        switch (getType(context)) {
        case SWIPE:
            return new SwipeAuthenticationOverlayView(context);
        case FINGERPRINT:
            return new FingerprintDialogHelper(context);
        default:
            return new EmptyFastAuthenticator();
        }
    }

    /**
     * No-op authenticator returned when no quick unlock is enabled: every action does nothing, it
     * never reports itself displayed or displayable, and it reports type EMPTY and mode None.
     */
    public static class EmptyFastAuthenticator implements IFastAuthenticator {
        @Override
        public void showAuthenticationView(FastAuthenticationMode fastAuthenticationType, ViewGroup viewGroup) {
        }

        @Override
        public void activate() {

        }

        @Override
        public void deactivate() {

        }

        @Override
        public void dismissView() {

        }

        @Override
        public boolean isDisplayed() {
            return false;
        }

        @Override
        public void setListener(IFastAuthenticationListener iFastAuthenticationListener) {
        }

        @Override
        public boolean canDisplayAuthenticator() {
            return false;
        }

        @Override
        public FastAuthenticationType getType() {
            return FastAuthenticationType.EMPTY;
        }

        @Override
        public FastAuthenticationMode getMode() {
            return FastAuthenticationMode.None;
        }
    }
}
