/*
 * Login-flow screen that hosts the account selection fragment under a localized title and hides
 * the action bar items. Leaving the screen takes one of two paths. Back, picking the account
 * already in use, and the home button after a successful login all count as a cancel. A cancel
 * marks a logged-in user as fully signed in and closes the activity. Home before a successful
 * login sends a navigation event to the login screen instead.
 */
package com.bralatro.android.activities.multiaccount;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.fragments.multiaccount.MultiAccountSelectionFragment;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.actiondrawer.ActionBarPosition;
import com.bralatro.android.newlogin.LoginBaseActivity;
import com.bralatro.android.view.model.ActivityModel;

public class MultiAccountSelectionFragmentActivity extends LoginBaseActivity {

	public static ActivityModel getModel() {
		return AppModel.instance.multiAccountSelectionActivityModel;
	}

	public MultiAccountSelectionFragmentActivity() {
		model = getModel();
	}

	@Override
	public ActionBarPosition getActionBarPosition() {
		return ActionBarPosition.AB_SWITCH_ACCOUNT;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle(StringLiterals.instance.LOGINv2_SELECTACCT_TITLE.toString());
		MultiAccountSelectionFragment fragment = new MultiAccountSelectionFragment();
		// Choosing the account that is already active is handled the same way as cancelling.
		fragment.setListener(new MultiAccountSelectionFragment.MultiAccountSelectionListener() {
			@Override
			public void onSameAccountSelected() {
				accountSelectionCancelled();
			}
		});
		addRootFragment(fragment, StringLiterals.instance.MENU_ACCOUNT_SWITCH.toString());
		hideActionBarItems();
	}

	/**
	 * Returning true tells the base class that back was handled here.
	 */
	@Override
	public boolean goBackInternal() {
		accountSelectionCancelled();
		return true;
	}

	private void accountSelectionCancelled() {
		Log.d("MIPE", "MIPE: appModel is logged in? = " + appModel.isLoggedIn());
		// Only a logged-in user is marked fully signed in, so a cancel does not change sign-in
		// state for anyone else before the activity finishes.
		if (appModel.isLoggedIn()) {
			appModel.loginModel.setFullySignedIn(true);
		}
		finish();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// Home checks for a successful login and not just a logged-in state to decide between
			// cancelling and going back to login.
			case android.R.id.home: {
				if (appModel.isLoginSuccess()) {
					accountSelectionCancelled();
				} else {
					EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.LOGIN));
				}
				break;
			}
			default:
				// Any other item returns false and is left to default handling.
				return false;
		}
		return true;
	}
}
