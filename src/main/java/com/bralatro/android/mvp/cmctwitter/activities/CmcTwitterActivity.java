/*
 * Screen that shows the configured CMC Twitter feeds, choosing the tablet fragment with fixed
 * panes or the phone fragment with swipeable tabs according to BuildConfigProvider. It then titles
 * the action bar and logs a screen view on every resume.
 */
package com.bralatro.android.mvp.cmctwitter.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.ioc.di.InjectorProviderKt;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.cmctwitter.fragments.CmcTwitterPhoneFragment;
import com.bralatro.android.mvp.cmctwitter.fragments.CmcTwitterTabletFragment;
import com.bralatro.android.util.analytics.events.ScreenViewEvent;

public class CmcTwitterActivity extends BaseFragmentActivity {

    private static final String TAG = "twitter_fragment";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fragments are added under the same TAG, so whichever one was chosen is found by
        // that tag.
        if (BuildConfigProvider.instance.isTablet()) {
            addRootFragment(new CmcTwitterTabletFragment(), TAG);
        } else {
            addRootFragment(new CmcTwitterPhoneFragment(), TAG);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(StringLiterals.instance.MENU_CMC_TWITTER.toString());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged in onResume rather than onCreate, so returning to this screen counts as another
        // view.
        InjectorProviderKt.getApplicationComponent().analytics().trackEvent(ScreenViewEvent.CmcTwitter.INSTANCE);
    }

}
