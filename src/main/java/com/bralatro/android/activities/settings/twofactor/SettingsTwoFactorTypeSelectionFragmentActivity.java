/*
 * Hosts the screen where the user picks a two-factor method, and listens to its fragment for the
 * footer button. A footer click builds an OpenInternalWebPageEvent for the configured two-factor
 * URL and dispatches it through the global EventDispatcher. Whether that page shows a menu depends
 * on whether multi-factor setup is still pending, which matches the hidden action bar on this
 * screen.
 */
package com.bralatro.android.activities.settings.twofactor;

import android.os.Bundle;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.OpenInternalWebPageEvent;
import com.bralatro.android.fragments.settings.twofactor.SettingsTwoFactorTypeSelectionFragment;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.view.model.ActivityModel;

public class SettingsTwoFactorTypeSelectionFragmentActivity extends BaseFragmentActivity implements SettingsTwoFactorTypeSelectionFragment.SettingsTwoFactorTypeSelectionListener {
    private SettingsTwoFactorTypeSelectionFragment fragment;

    public static ActivityModel getModel() {
        return AppModel.instance.settingsTwoFactorTypeSelectionActivityModel;
    }

    public SettingsTwoFactorTypeSelectionFragmentActivity() {
        model = getModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!activityIsNotValid()) {
            if (AppModel.instance.needsMultiFactorSetup()) {
                hideActionBar();
            }
            fragment = new SettingsTwoFactorTypeSelectionFragment();
            // The listener must be registered before the fragment is added, so footerButtonClicked
            // can reach this activity.
            fragment.addListener(this);
            addRootFragment(fragment, "Two Factor Text Message Settings");
        }
    }

    @Override
    public void footerButtonClicked() {
        // The web page reuses the title held by this screen's ActivityModel, which the constructor
        // assigned.
        String title = model.getTitle();
        final OpenInternalWebPageEvent e = OpenInternalWebPageEvent.create(
                AppConfigurationUtil.instance.twoFactorURL(),
                title);
        // While setup is still required, both the menu and its button are turned off. This keeps
        // the user from navigating away through the web page before finishing setup.
        e.showMenu = !AppModel.instance.needsMultiFactorSetup();
        e.showMenuButton = !AppModel.instance.needsMultiFactorSetup();
        EventDispatcher.instance.dispatch(e);
    }
}
