/*
 * Shows the two-factor selection fragment as the root screen, but only when activityIsNotValid()
 * returns false after the base onCreate has run. When that check fails, no fragment is added and
 * the action bar is left as it is.
 */
package com.bralatro.android.activities.registerandconnect.twofactor;

import android.os.Bundle;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.fragments.registerandconnect.twofactor.TwoFactorSelectionFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.view.model.ActivityModel;

public class TwoFactorSelectionFragmentActivity extends BaseFragmentActivity {

    private TwoFactorSelectionFragment fragment;

    /**
     * Static, so callers can reach the two-factor model in AppModel without an instance of this
     * activity.
     */
    public static ActivityModel getModel() {
        return AppModel.instance.twoFactorVerifyActivityModel;
    }

    public TwoFactorSelectionFragmentActivity() {
        // Runs in the constructor, so the setting is in place before onCreate starts.
        disableSwipeConfirmation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!activityIsNotValid()) {
            fragment = new TwoFactorSelectionFragment();
            addRootFragment(fragment, "Two Factor Selection");
            hideActionBar();
        }
    }

}
