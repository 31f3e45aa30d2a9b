/*
 * Security settings screen that hosts SecurityFragment and reacts to password changes. onCreate
 * titles the action bar and adds the fragment as root, and onResume records this screen as the
 * current activity. As the IPasswordChange host it is called after the change-password form saves.
 * It then confirms with a snackbar and, if fingerprint login was on, turns it off and offers to
 * set it up again.
 */
package com.bralatro.android.newsettings.security;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.Menu;
import android.view.MenuItem;

import com.bralatro.android.R;
import com.bralatro.android.authentication.fast.FastAuthenticationMode;
import com.bralatro.android.authentication.fast.fingerprint.FingerprintDialogHelper;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.signin.SecurityClearFingerprint;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.newlogin.LoginBaseActivity;

public class SecurityActivity extends LoginBaseActivity implements IPasswordChange {
    private SecurityFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(StringLiterals.instance.MENU_SETTINGS.toString());
        fragment = new SecurityFragment();
        addRootFragment(fragment, "SecurityFr");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Done in onResume rather than onCreate, so the marker is set again each time the user
        // comes back to this screen.
        appModel.setCurrentActivity(Activities.SETTINGS_SECURITY);
    }

    @Override
    protected void showMenuItems(Menu menu) {
        MenuItem action_settings = menu.findItem(R.id.action_settings);
        if (action_settings != null) action_settings.setVisible(false);
    }

    public void onAuthenticatedCallBack(String value, boolean isUsingFingerPrint, boolean useBiometricLogin) {

    }

    @Override
    public void onPasswordChange() {
        Snackbar.make(getCoordinatorLayout(), StringLiterals.instance.SETTINGS_CHANGE_PASSWORD_SUCCESS.toString(), Snackbar.LENGTH_LONG).show();
        // Fingerprint is switched off and a SecurityClearFingerprint event is dispatched before
        // the set-up prompt. The callback given to the prompt sets the flag back to true.
        if (AppModel.instance.isFingerprintEnabled(this)) {
            AppModel.instance.setFingerprintEnabled(false);
            EventDispatcher.instance.dispatch(new SecurityClearFingerprint());
            ((FingerprintDialogHelper) fastAuthenticatorView).showSetUpAfterPasswordChange(() -> AppModel.instance.setFingerprintEnabled(true));
        }
    }
}
