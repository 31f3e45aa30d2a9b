/*
 * Hosts the change-password form as a full activity rather than a dialog. The constructor takes
 * the shared settings-detail activity model, and onCreate adds a ChangePasswordFragment built with
 * the dialog flag off as the root fragment. The settings action is hidden from this screen's menu.
 */
package com.bralatro.android.newsettings.security;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.view.model.ActivityModel;

public class ChangePasswordActivity extends BaseFragmentActivity {


    public static ActivityModel getModel() {
        return AppModel.instance.settingsDetailActivityModel;
    }

    public ChangePasswordActivity() {
        super();
        model = getModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Passing false keeps the form's own submit button and hides the dialog button bar.
        addRootFragment(ChangePasswordFragment.newInstance(false), "Password Settings");

    }

    @Override
    protected void showMenuItems(Menu menu) {
        MenuItem action_settings = menu.findItem(R.id.action_settings);
        if (action_settings != null) action_settings.setVisible(false);
    }
}
