package com.bralatro.onboarding;

import android.support.v4.app.Fragment;

/**
 * Interface to allow setting the new account autologin option.
 */

public interface IFragmentNewAccountAutoLogin {

    /**
     * Exposes the fragment behind this interface so callers can host it.
     */
    Fragment getFragment();

    void setNewAccountAutoLogin(boolean newAccountAutoLogin);

}
