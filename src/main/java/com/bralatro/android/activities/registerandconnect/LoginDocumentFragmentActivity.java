/*
 * Shows the terms-and-conditions document during login, optionally with a logout button, and sends
 * the back key to that fragment.
 */
package com.bralatro.android.activities.registerandconnect;

import android.os.Bundle;

import com.bralatro.android.fragments.registerandconnect.TermsAndConditionsFrag;
import com.bralatro.android.newlogin.LoginBaseActivity;

public class LoginDocumentFragmentActivity extends LoginBaseActivity {

	public static final String IN_EXTRA_BOOL_SHOW_LOGOUT = "showlogout";
	private TermsAndConditionsFrag fragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	private void init() {
		// Each null check falls back to false, so a missing intent or missing extras hide the
		// logout button.
		boolean showLogout = getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getBoolean(IN_EXTRA_BOOL_SHOW_LOGOUT, false);
		fragment = new TermsAndConditionsFrag();
		fragment.setShowLogoutButton(showLogout);
		addRootFragment(fragment, "Login Document");
		hideActionBar();
	}

	@Override
	public boolean goBackInternal() {
		// Back is handed to the fragment and always reported as handled, so the activity never
		// performs its own back step here.
		fragment.handleBackPressed();
		return true;
	}

}
