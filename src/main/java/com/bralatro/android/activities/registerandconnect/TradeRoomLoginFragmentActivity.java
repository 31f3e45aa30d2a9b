/*
 * Runs the trade-room login screen. The constructor disables the menu, and onCreate installs the
 * parent login fragment. Each resume hides the action bar and can show fast authentication in
 * login mode, unless the user explicitly logged out; no listener is set here. The language lookup
 * is passed to the fragment, and clicks go to the base handler before auto-close is switched on.
 */
package com.bralatro.android.activities.registerandconnect;

import android.os.Bundle;
import android.view.View;

import com.bralatro.android.authentication.fast.FastAuthenticationMode;
import com.bralatro.android.fragments.registerandconnect.TradeRoomLoginParentFragment;
import com.bralatro.android.newlogin.LoginBaseActivity;

public class TradeRoomLoginFragmentActivity extends LoginBaseActivity implements View.OnClickListener, SelectedLanguage {

	private static final String TRADE_ROOM_LOGIN_FRAGMENT = "TRADE_ROOM_LOGIN_FRAGMENT";
	TradeRoomLoginParentFragment fragment;

	public TradeRoomLoginFragmentActivity(){
		disableMenu();
	}

	/**
	 * Every event delivered here is ignored.
	 */
	@Override
	public void receive(Object event) {
	}


	@Override
	public void    onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fragment = new TradeRoomLoginParentFragment();
		addRootFragment(fragment, TRADE_ROOM_LOGIN_FRAGMENT);
		disableRippleEffectOnTheScreen();
	}

    public TradeRoomLoginParentFragment getFragment() {
	    return fragment;
    }

	private boolean isPreLogin() {
		return appModel.isUsernameNullOrEmpty();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The action bar is hidden on every resume, not just at creation.
		hideActionBar();
		if(fastAuthenticatorView.canDisplayAuthenticator() && !userExplicitlyLoggedOut()){
			fastAuthenticatorView.showAuthenticationView(FastAuthenticationMode.Login, getCoordinatorLayout());
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Auto-close is switched on only after the base click handling has run.
		setAutoClose(true);
	}

	@Override
	public String getSelectedLanguage() {
		return fragment.getSelectedLanguage();
	}
}
