/*
 * Screen that hosts one video player fragment built from the configured CMC TV string, titles its
 * action bar, and reports a screen view to analytics on each resume. Back presses from both the
 * key event and onBackPressed are offered to fragmentHandleBackPressed first and reach the base
 * activity only when it returns false.
 */
package com.bralatro.android.mvp.cmctv.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.ioc.di.InjectorProviderKt;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.supportmenuitems.VideoPlayerFragmentFactory;
import com.bralatro.android.util.analytics.events.ScreenViewEvent;

public class CmcTvActivity extends BaseFragmentActivity {

    private static final String TV_FRAGMENT = "tv_fragment";

    private Fragment frag;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.frag = getCmcTvFragment();
        // getCmcTvFragment must run first, because the same instance is both kept in frag and
        // added under the TV_FRAGMENT tag.
        addRootFragment(this.frag, TV_FRAGMENT);

        // The action bar can be absent depending on the activity theme, so the title is set only
        // when one exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(StringLiterals.instance.MENU_CMC_TV.toString());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        InjectorProviderKt.getApplicationComponent().analytics().trackEvent(ScreenViewEvent.CmcTv.INSTANCE);
    }

    private Fragment getCmcTvFragment() {
        return VideoPlayerFragmentFactory.getFragment(AppConfigurationUtil.instance.getCmcTvString());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Short-circuit: the base key handling runs only when the fragment hook does not
            // consume the back key.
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

    private boolean fragmentHandleBackPressed() {
        return false;
    }

}
