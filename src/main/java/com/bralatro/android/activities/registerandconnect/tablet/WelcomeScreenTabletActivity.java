/*
 * Tablet welcome screen that hosts a fragment from WelcomeFragmentFactory and sends two outside
 * triggers into it. While the activity is resumed, it listens on the global event bus for
 * forgot-password clicks and tells the fragment to show the forgotten-password screen. The
 * subscription is made in onResume and disposed in onPause. When OK is pressed on the
 * create-account dialog, a new login fragment carrying the auto-login choice is placed into the
 * welcome fragment's login frame. Language queries are forwarded to the fragment.
 */
package com.bralatro.android.activities.registerandconnect.tablet;

import android.os.Bundle;

import com.bralatro.android.activities.ExcludedFromBaseActivityFastAuth;
import com.bralatro.android.activities.registerandconnect.ICreateAccountDialogCallBack;
import com.bralatro.android.activities.registerandconnect.SelectedLanguage;
import com.bralatro.android.fragments.registerandconnect.LoginFragment;
import com.bralatro.android.fragments.registerandconnect.WelcomeTabletFragment;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEvent;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventBus;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventType;
import com.bralatro.android.newlogin.LoginBaseActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class WelcomeScreenTabletActivity extends LoginBaseActivity
        implements SelectedLanguage, ICreateAccountDialogCallBack, ExcludedFromBaseActivityFastAuth
{
    private Disposable forgotPasswordSubscription;
    private WelcomeTabletFragment fragment;

    /**
     * Runs for each ForgotPasswordClick event. The fragment is set in onCreate, before the first
     * onResume subscribes this consumer.
     */
    private Consumer<GlobalEvent> onForgotPasswordAction = new Consumer<GlobalEvent>() {
        @Override
        public void accept(GlobalEvent event) throws Exception {
            fragment.goToForgottenPasswordFragment();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        hideActionBar();

        fragment = WelcomeFragmentFactory.create();
        addRootFragment(fragment, WELCOME_SWIPE_FRAGMENT);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Each resume stores a new Disposable in the field, so there is one live subscription
        // while the activity is in the foreground.
        forgotPasswordSubscription = GlobalEventBus.instance.subscribe(onForgotPasswordAction, GlobalEventType.ForgotPasswordClick);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause always follows an onResume, so the field holds the subscription made on that
        // resume.
        forgotPasswordSubscription.dispose();
    }

    @Override
    public String getSelectedLanguage()
    {
        return fragment.getSelectedLanguage();
    }

    private final static String WELCOME_SWIPE_FRAGMENT = "welcomeSwipeFragment";

    /**
     * Called when the user presses OK on the create account dialog.
     * 
     * @param autoLogin Whether the new account should be logged in automatically.
     */
    @Override
    public void onDialogOkClick(boolean autoLogin)
    {
        LoginFragment loginFragment = new LoginFragment();
        // The auto-login choice is set on the login fragment before it is handed to the welcome
        // fragment.
        loginFragment.setNewAccountAutoLogin(autoLogin);

        fragment.setLoginFramelayoutFragment(loginFragment);
    }
}
