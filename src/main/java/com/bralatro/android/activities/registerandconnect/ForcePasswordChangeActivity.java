/*
 * Makes the user change their password before going on. The menu is disabled, the action bar is
 * hidden, and a force-change password fragment is the root. When onPasswordChange is called, an
 * enabled fingerprint login is cleared and then switched off.
 */
package com.bralatro.android.activities.registerandconnect;

import android.os.Bundle;

import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.signin.SecurityClearFingerprint;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.newlogin.LoginBaseActivity;
import com.bralatro.android.newsettings.security.ChangePasswordFragment;
import com.bralatro.android.newsettings.security.ForceChangePasswordFragment;
import com.bralatro.android.newsettings.security.IPasswordChange;

public class ForcePasswordChangeActivity extends LoginBaseActivity implements IPasswordChange{
    public ForcePasswordChangeActivity(){
        disableMenu();
    }


    private static final String FORCE_CHANGE_PASSWORD_FRAGMENT = "FORCE_CHANGE_PASSWORD_FRAGMENT";
    private ChangePasswordFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = new ForceChangePasswordFragment();
        addRootFragment(fragment, FORCE_CHANGE_PASSWORD_FRAGMENT);
        hideActionBar();
    }

    @Override
    public void onPasswordChange() {
        // Nothing happens when fingerprint is off. Otherwise the clear event is dispatched before
        // the flag is set to false.
        if (AppModel.instance.isFingerprintEnabled(this)) {
            EventDispatcher.instance.dispatch(new SecurityClearFingerprint());
            AppModel.instance.setFingerprintEnabled(false);
        }
    }
}
