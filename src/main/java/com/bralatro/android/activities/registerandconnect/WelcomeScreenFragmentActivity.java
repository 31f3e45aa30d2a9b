/*
 * Shows the onboarding welcome screen, choosing between two welcome fragments by a build flag,
 * with the menu and action bar disabled. The public click handlers take a View, the signature used
 * for layout click callbacks. They either navigate to login through the event dispatcher or open
 * the live or demo registration URL with a view intent. Screen views and the login navigation are
 * reported to analytics, and language queries are forwarded to the hosted fragment.
 */
package com.bralatro.android.activities.registerandconnect;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.fragments.registerandconnect.LoginBaseFragment;
import com.bralatro.android.fragments.registerandconnect.WelcomeScreenFragment;
import com.bralatro.android.ioc.di.InjectorProviderKt;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.newlogin.LoginBaseActivity;
import com.bralatro.android.util.analytics.events.NavigationEvent;
import com.bralatro.android.util.analytics.events.ScreenViewEvent;
import com.bralatro.onboarding.WelcomeScreenFragmentV2;

public class WelcomeScreenFragmentActivity extends LoginBaseActivity implements SelectedLanguage {
    private static final String PARENT_WELCOME_SCREEN = "parentWelcomeScreen";

    private LoginBaseFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        disableRippleEffectOnTheScreen();

        // Both variants are LoginBaseFragment, so getSelectedLanguage works the same on either
        // one.
        fragment = BuildConfigProvider.instance.isOnboardingStraightToDemoUIEnabled() ? new WelcomeScreenFragmentV2() : new WelcomeScreenFragment();

        addRootFragment(fragment, PARENT_WELCOME_SCREEN);
        disableMenu();
        hideActionBar();
    }

    /**
     * Every event passed here is ignored.
     */
    @Override
    public void receive(Object event) {
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Tracked on every resume, so each return to this screen counts as another view.
        InjectorProviderKt.getApplicationComponent().analytics().trackEvent(ScreenViewEvent.OnboardingWelcome.INSTANCE);
    }

    @Override
    public String getSelectedLanguage() {
        // The fragment is set in onCreate, so this only works after creation.
        return fragment.getSelectedLanguage();
    }

    public void onLoginBtnClick(View view) {

        EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.LOGIN));
        InjectorProviderKt.getApplicationComponent().analytics().trackEvent(NavigationEvent.OnboardingLogin.INSTANCE);
    }

    public void onOpenLiveAccountClick(View view) {
        // When the configuration gives no live URL, the click does nothing.
        if(AppConfigurationUtil.instance.getLiveRegURL(this) != null){
            openURL(AppConfigurationUtil.instance.getLiveRegURL(this));
        }
    }

    public void onOpenDemoAccountClick(View view) {
        if(AppConfigurationUtil.instance.getDemoRegURL(this) != null){
            openURL(AppConfigurationUtil.instance.getDemoRegURL(this));
        }
    }

    private void openURL(String demoURL) {
        // An ACTION_VIEW intent hands the URL to another app that can display it; startActivity
        // throws if no app can handle it.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(demoURL));
        startActivity(i);
    }
}
