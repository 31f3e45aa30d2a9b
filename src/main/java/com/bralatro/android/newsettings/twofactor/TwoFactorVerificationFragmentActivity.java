/*
 * Hosts the verification fragment with no action bar. onCreate adds a fresh fragment as the root,
 * unless activityIsNotValid stops setup. Back first clears the two-factor login attempts. A
 * token-based login then goes to the login screen instead of the default back navigation. The
 * settings menu item is hidden.
 */
package com.bralatro.android.newsettings.twofactor;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.bralatro.android.R;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.newlogin.LoginBaseActivity;
import com.bralatro.android.view.model.ActivityModel;

public class TwoFactorVerificationFragmentActivity extends LoginBaseActivity {

    public static ActivityModel getModel() {
        return AppModel.instance.twoFactorVerifyActivityModel;
    }

    private TwoFactorVerificationFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returning early skips adding the fragment, so nothing is shown.
        if (activityIsNotValid()) {
            return;
        }

        fragment = new TwoFactorVerificationFragment();
        addRootFragment(fragment, "Two Factor Verification");
        hideActionBar();
    }

    @Override
    public void onBackPressed() {
        AppModel.instance.clearTwoFactorLoginAttempts();
        // A token-based login sends the user to the login screen instead of the previous screen.
        if (appModel.isTokenBasedLogin()) {
            EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.LOGIN));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void showMenuItems(final Menu menu) {
        final MenuItem item = menu.findItem(R.id.action_settings);
        if (null != item) {
            item.setVisible(false);
        }
    }
}
