/*
 * Shows the terms of use screen: the activity uses the settings-detail model shared through
 * AppModel, titles its action bar from string literals, hosts a single TermsOfUseFragment and logs
 * a screen view on resume.
 */
package com.bralatro.android.activities.termsofuse;

import android.os.Bundle;
import android.view.Menu;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.fragments.termsofuse.TermsOfUseFragment;
import com.bralatro.android.ioc.di.InjectorProviderKt;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.analytics.events.ScreenViewEvent;
import com.bralatro.android.view.model.ActivityModel;

public class TermsOfUseActivity extends BaseFragmentActivity
{

    public TermsOfUseActivity()
    {
        // Assigned in the constructor, so the model is set before any lifecycle callback runs.
        this.model= getModel();
    }

    public static ActivityModel getModel()
    {
        return AppModel.instance.settingsDetailActivityModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(StringLiterals.instance.MENU_TERMS_OF_USE.toString());

        this.addRootFragment(new TermsOfUseFragment(), "Terms of use Settings");
    }

    @Override
    protected void showMenuItems(Menu menu)
    {
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Runs on every resume, so coming back to this screen logs another view.
        InjectorProviderKt.getApplicationComponent().analytics().trackEvent(ScreenViewEvent.TermsOfUse.INSTANCE);
    }
}
