package com.bralatro.android.authentication.fast;

import android.support.annotation.NonNull;

/**
 * Callbacks reporting a finished authentication or an error message; EMPTY is one shared instance
 * that ignores both.
 */
public interface IFastAuthenticationListener {
    void authenticationFinished();
    void onError(@NonNull String message);

    IFastAuthenticationListener EMPTY = new IFastAuthenticationListener() {
        @Override
        public void authenticationFinished() {
        }

        @Override
        public void onError(@NonNull String errorMessage) {
        }
    };
}
