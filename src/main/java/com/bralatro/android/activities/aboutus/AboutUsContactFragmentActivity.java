/*
 * Hosts the contact page of the about section. The constructor takes the shared about-us activity
 * model from AppModel, and onCreate installs a new AboutUsContactFragment as the root fragment
 * under a fixed tag. Each resume reports a contact screen view to analytics. When the fragment
 * reports a website click through its listener interface, the activity opens the configured
 * contact web address inside the app, captioned with the model's title.
 */
package com.bralatro.android.activities.aboutus;

import android.os.Bundle;
import android.view.Menu;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.events.navigate.OpenInternalWebPageEvent;
import com.bralatro.android.fragments.aboutus.AboutUsContactFragment;
import com.bralatro.android.ioc.di.InjectorProviderKt;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.analytics.events.ScreenViewEvent;
import com.bralatro.android.view.model.ActivityModel;

public class AboutUsContactFragmentActivity extends BaseFragmentActivity implements AboutUsContactFragment.AboutUsContactFragmentListener {

    private static final String ABOUT_US_FRAGMENT_TAG = "About Us Frag";

    public static ActivityModel getModel()
    {
        return AppModel.instance.aboutUsActivityModel;
    }

    public AboutUsContactFragmentActivity()
    {
        // Assigned in the constructor, so the model is set before onCreate runs and before
        // onWebsiteClicked reads its title.
        model = getModel();
    }

    @Override
    protected void showMenuItems(Menu menu) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        AboutUsContactFragment fragment = new AboutUsContactFragment();
        addRootFragment(fragment, ABOUT_US_FRAGMENT_TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracked in onResume rather than onCreate, so the screen view is counted again each time
        // the activity comes back to the foreground.
        InjectorProviderKt.getApplicationComponent().analytics().trackEvent(ScreenViewEvent.ContactUs.INSTANCE);
    }


    @Override
    public void onWebsiteClicked()
    {
        String caption = model.getTitle();
        eventDispatcher.dispatch(OpenInternalWebPageEvent.create(StringLiterals.instance.ABOUTUS_CONTACT_WEB.toString(), caption));
    }
}
