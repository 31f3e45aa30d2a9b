/*
 * Binaries home screen: it hosts BinariesParentFragment and marks binaries as both the current and
 * the last visited home screen in the shared AppModel. Construction installs a fresh
 * SpeedBetProductModel on the speed-bet activity model and makes that model this activity's model.
 * onCreate also clears the selected history detail and the selected product, so the home screen
 * starts with no product chosen. Blocking changes and state saving are overridden with empty
 * bodies.
 */
package com.bralatro.android.activities.binaries;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.controls.BinariesTypeButtonControl;
import com.bralatro.android.fragments.binaries.BinariesParentFragment;
import com.bralatro.android.listeners.speedbet.ITenorChanged;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.BaseAppModel;
import com.bralatro.android.model.speedbet.SpeedBetActivityModelImpl;
import com.bralatro.android.model.speedbet.SpeedBetProductModel;
import com.bralatro.android.view.model.ActivityModel;

import java.util.HashMap;
import java.util.Map;

public class BinariesFragmentActivity extends BaseFragmentActivity
{
	private Menu menu;
	private String BinariestMenu = "BinariesMenu";

	Map<Integer, ITenorChanged> tenorChangeListeners = new HashMap<Integer, ITenorChanged>();


	/**
	 * Runs on every instantiation, so each new instance replaces the shared SpeedBetProductModel;
	 * the cast requires speedbetActivityModel to be a SpeedBetActivityModelImpl.
	 */
	public BinariesFragmentActivity() {
			((SpeedBetActivityModelImpl) getModel()).setSpeedBetProductsModel(new SpeedBetProductModel());
			model = getModel();
	}

	/**
	 * Static, so callers can reach the shared model without an instance.
	 */
	public static ActivityModel getModel() {
		return AppModel.instance.speedbetActivityModel;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addRootFragment(new BinariesParentFragment(), BinariestMenu);
		appModel.setLastVisitedHomescreen(this, Activities.BINARIES);
		appModel.setCurrentActivity(Activities.BINARIES);
		appModel.binariesAppParentModel.setHistoryDetail(null);
		// Screens opened later read the selected product from this model, so they see null until a
		// product is chosen again.
		appModel.binariesAppParentModel.binariesProductsModel.setSelectedProductModel(null);
	}

	@Override
	protected void showMenuItems(Menu menu)
	{
		this.menu = menu;
		MenuItem item = menu.findItem(R.id.action_binaries_settings);
		// The findItem result is used without a null check, so the menu passed in must contain
		// action_binaries_settings.
		item.setVisible(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean returnValue = false;
		switch (item.getItemId())
		{
			// The factsheet action is consumed with no effect and returns false.
			case R.id.action_factsheet:
			{
				break;
			}
			default:
			{
				returnValue = super.onOptionsItemSelected(item);
				break;
			}
		}

		return returnValue;
	}

	@Override
	public void fragmentBlockingChanged(BaseAppModel.FragmentBlockingChangedEvent event)
	{
	}

	@Override
	public void blockingChanged(BaseAppModel.BlockingChangedEvent event)
	{
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{

	}

	public void onCLickBinariesTypeButtonControl(View view){
		 BinariesTypeButtonControl button = (BinariesTypeButtonControl)view;

	}
}
