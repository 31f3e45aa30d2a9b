/*
 * Hosts TwoFactorSelectionFragment as the root fragment with the action bar hidden. It also
 * handles the actions around the list: opening the two-step verification web page, clearing
 * two-factor login attempts on back when not logged in, and hiding the settings menu item.
 */
package com.bralatro.android.newsettings.twofactor;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.OpenInternalWebPageEvent;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.view.model.ActivityModel;

public class TwoFactorSelectionFragmentActivity extends BaseFragmentActivity {

	private TwoFactorSelectionFragment fragment;

	public static ActivityModel getModel()
	{
		return AppModel.instance.twoFactorSelectionActivityModel;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Returns before adding the fragment if the base activity reports itself as not valid.
		if(activityIsNotValid())
			return;

		fragment = new TwoFactorSelectionFragment();
		addRootFragment(fragment, "Two Factor Selection");

		hideActionBar();
	}

	public void footerButtonClicked(View v){
		OpenInternalWebPageEvent webPageEvent = OpenInternalWebPageEvent.create(AppConfigurationUtil.instance
				.twoFactorURL(), StringLiterals.instance.TFA_2_STEP_VERIFICATION
				.toString());
		// Both menu flags are false while the login still needs multifactor setup, and true
		// otherwise.
		webPageEvent.showMenu = !AppModel.instance.loginModel.needsMultiFactorSetup();
		webPageEvent.showMenuButton = !AppModel.instance.loginModel.needsMultiFactorSetup();
		EventDispatcher.instance.dispatch(webPageEvent);
	}

	@Override
	public void onBackPressed() {
		if(!AppModel.instance.isLoggedIn())
		{
			// Clears the stored attempts before the back navigation runs, and only when the user
			// is not logged in.
			AppModel.instance.clearTwoFactorLoginAttempts();
		}
		super.onBackPressed();
	}

	@Override
	protected void showMenuItems(Menu menu)
	{
		// findItem returns null when the menu has no item with that id, hence the check.
		MenuItem shortcutsItem = menu.findItem(R.id.action_settings);
		if(shortcutsItem != null)
		{
			shortcutsItem.setVisible(false);
		}
	}

}
