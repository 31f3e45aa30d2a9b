/*
 * Hosts the live trader events content. onCreate builds a fragment for the configured education
 * URL through VideoPlayerFragmentFactory, adds it as the root fragment and sets the action bar
 * title. Every onResume logs a screen-view event. The back key and back press both reach the base
 * activity, because fragmentHandleBackPressed returns false.
 */
package com.bralatro.android.mvp.supportmenuitems.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.ioc.di.InjectorProviderKt;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.supportmenuitems.VideoPlayerFragmentFactory;
import com.bralatro.android.util.analytics.events.ScreenViewEvent;

public class CmcLiveTraderEventsActivity extends BaseFragmentActivity {
    private Fragment videoPlayerFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The URL decides the fragment type: a playlist URL gets the playlist player, anything
        // else gets a web view.
        videoPlayerFragment = VideoPlayerFragmentFactory.getFragment(AppConfigurationUtil.instance.getCmcEducationURL());

        addRootFragment(videoPlayerFragment, "live_trader_events");

        // The support action bar can be absent, so the title is set only when it exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(StringLiterals.instance.MENU_SUPPORT_TRADER_EVENTS.toString());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged in onResume, so each return to this screen counts as another view.
        InjectorProviderKt.getApplicationComponent().analytics().trackEvent(ScreenViewEvent.LiveTraderEvents.INSTANCE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Short-circuits: the base class sees the key only when the fragment did not
                // consume it.
                return fragmentHandleBackPressed() || super.onKeyDown(keyCode, event);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (!fragmentHandleBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Returns false, so both back paths fall through to the base activity.
     */
    private boolean fragmentHandleBackPressed() {

        return false;
    }
}
