/*
 * Hosts the legal information page, using the same about-us activity model as the contact page.
 * onCreate installs an AboutUsLegalFragment as root and keeps it in a field. The activity
 * registers as the fragment's listener in onStart and removes itself in onStop, so URL clicks
 * reach it only while it is started. Each click dispatches an event that opens that URL inside the
 * app under the model's title, and every resume records a legal-info screen view.
 */
package com.bralatro.android.activities.aboutus;

import android.os.Bundle;
import android.view.Menu;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.OpenInternalWebPageEvent;
import com.bralatro.android.fragments.aboutus.AboutUsLegalFragment;
import com.bralatro.android.ioc.di.InjectorProviderKt;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.util.analytics.events.ScreenViewEvent;
import com.bralatro.android.view.model.ActivityModel;

public class AboutUsLegalFragmentActivity extends BaseFragmentActivity  implements AboutUsLegalFragment.AboutUsLegalFragmentListener {
    private static final String ABOUT_US_FRAGMENT_TAG = "About Us Legal";
    /**
     * Kept so that onStart and onStop attach and detach this activity on the same instance that
     * onCreate created and added.
     */
    private AboutUsLegalFragment fragment;

    public static ActivityModel getModel() {
        return AppModel.instance.aboutUsActivityModel;
    }

    public AboutUsLegalFragmentActivity() {
        model = getModel();
    }

    @Override
    protected void showMenuItems(Menu menu) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        fragment = new AboutUsLegalFragment();
        addRootFragment(fragment, ABOUT_US_FRAGMENT_TAG);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Attached after super.onStart, and detached in onStop before super.onStop, so the
        // registration covers exactly the started period.
        fragment.addListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        InjectorProviderKt.getApplicationComponent().analytics().trackEvent(ScreenViewEvent.LegalInfo.INSTANCE);
    }

    @Override
    protected void onStop() {
        fragment.removeListener(this);
        super.onStop();
    }

    @Override
    public void onURLClicked(String url) {
        String caption = model.getTitle();
        EventDispatcher.instance.dispatch(OpenInternalWebPageEvent.create(url, caption));
    }


}
