package com.bralatro.android.activities.settings;

import android.os.Bundle;
import android.view.Menu;

import com.bralatro.android.activities.WebFragmentActivity;
import com.bralatro.android.fragments.settings.SettingsDetailsSubscriptionPlanDetailFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.view.model.ActivityModel;

/**
 * Built on WebFragmentActivity rather than the settings template. Its fragment field stays null:
 * the plan page keeps no web history to go back through.
 */
public class SettingsDetailsSubscriptionPlanDetailFragmentActivity extends WebFragmentActivity {

    public static ActivityModel getModel() {
        return AppModel.instance.settingsDetailActivityModel;
    }

    /**
     * Assigned before onCreate so super.onCreate sees the shared settings detail model.
     */
    public SettingsDetailsSubscriptionPlanDetailFragmentActivity() {
        model = getModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addRootFragment(new SettingsDetailsSubscriptionPlanDetailFragment(), "Subscription Plan Settings"); // Always recreate
    }

    /**
     * Empty override: no menu items.
     */
    @Override
    protected void showMenuItems(Menu menu) {
    }

}
