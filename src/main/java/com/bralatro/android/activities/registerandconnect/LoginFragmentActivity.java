/*
 * Runs the login entry screen. onCreate installs a parent login fragment, hides the action bar and
 * reports a logout to the session handler. While resumed, the screen forwards forgot-password
 * clicks from the global event bus to the fragment. It can also show the fast authentication view,
 * unless the user explicitly logged out. The subscription made in onResume is disposed in onPause,
 * so those two calls must stay paired. Language lookup and the create-account dialog result are
 * both passed to the same fragment.
 */
package com.bralatro.android.activities.registerandconnect;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.bralatro.android.activities.ExcludedFromBaseActivityFastAuth;
import com.bralatro.android.authentication.fast.FastAuthenticationMode;
import com.bralatro.android.authentication.fast.IFastAuthenticationListener;
import com.bralatro.android.fragments.registerandconnect.ParentLoginFragment;
import com.bralatro.android.ioc.di.InjectorProviderKt;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEvent;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventBus;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventType;
import com.bralatro.android.newlogin.LoginBaseActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class LoginFragmentActivity extends LoginBaseActivity implements SelectedLanguage, ICreateAccountDialogCallBack, ExcludedFromBaseActivityFastAuth {

	private ParentLoginFragment fragment;
	private Disposable forgotPasswordSubscription;

	/**
	 * Every event delivered here is ignored.
	 */
	@Override
	public void receive(Object event) {
	}

	/**
	 * Runs on each ForgotPasswordClick event and relies on fragment having been set in onCreate.
	 */
	private Consumer<GlobalEvent> onForgotPasswordAction = new Consumer<GlobalEvent>() {
		@Override
		public void accept(GlobalEvent event) {
			fragment.goToForgottenPasswordFragment();
		}
	};

	public LoginFragmentActivity(){
		disableMenu();
	}


	@Override
	public void    onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		disableRippleEffectOnTheScreen();
		fragment = new ParentLoginFragment();
		addRootFragment(fragment, StringLiterals.instance.MENU_LOGIN.toString());
		hideActionBar();
		// Every creation of this screen reports a logout, including a recreation after a
		// configuration change.
		InjectorProviderKt.getApplicationComponent().getAccountSessionHandler().onLoggedOut();
	}




    @Override
    protected void onResume() {
        super.onResume();

		// A subscription is made on every resume and disposed on every pause, so forgot-password
		// clicks are handled only while the screen is in the foreground.
		forgotPasswordSubscription = GlobalEventBus.instance.subscribe(onForgotPasswordAction, GlobalEventType.ForgotPasswordClick );

        // The authenticator is shown only when it can be displayed and the user did not explicitly
        // log out.
        if(fastAuthenticatorView.canDisplayAuthenticator() && !userExplicitlyLoggedOut()){
            fastAuthenticatorView.showAuthenticationView(FastAuthenticationMode.Login, getCoordinatorLayout());
            // A new listener is set on each resume: errors appear as a long toast, and completion
            // dismisses the view.
            fastAuthenticatorView.setListener(new IFastAuthenticationListener() {
                @Override
                public void onError(@NonNull String text) {
                    Toast.makeText(LoginFragmentActivity.this, text, Toast.LENGTH_LONG).show();
                }

                @Override
                public void   authenticationFinished() {
                    fastAuthenticatorView.dismissView();
                }
            });
        }
    }
	@Override
	protected void onPause() {
		super.onPause();
		// The subscription is non-null here because onResume always runs before onPause.
		forgotPasswordSubscription.dispose();
	}

	@Override
	public String getSelectedLanguage() {
		return fragment.getSelectedLanguage();
	}

    @Override
    public void onDialogOkClick(boolean aSetupLater)
    {
        fragment.addLoginFragment(aSetupLater);
    }

}
