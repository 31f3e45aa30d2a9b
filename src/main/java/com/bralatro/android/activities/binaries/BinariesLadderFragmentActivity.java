/*
 * Binaries ladder screen: it picks a tablet or phone ladder fragment, sets the action bar title on
 * every resume and opens the product factsheet from the options menu. Like the home screen, it
 * installs a fresh SpeedBetProductModel on the shared speed-bet model when constructed. On phones,
 * both the back button and the back key go to the page-view fragment found by tag, and that
 * fragment decides what back does. On tablets the factsheet opens as a dialog rather than a new
 * activity. Both paths first store the selected product's code on the factsheet view model.
 */
package com.bralatro.android.activities.binaries;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.fragments.binaries.BinariesFactsheetDialogFragment;
import com.bralatro.android.fragments.binaries.BinariesLadderFragmentTabletEnabled;
import com.bralatro.android.fragments.binaries.BinariesLadderPageViewFragment;
import com.bralatro.android.listeners.speedbet.ITenorChanged;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.BaseAppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.speedbet.SpeedBetActivityModelImpl;
import com.bralatro.android.model.speedbet.SpeedBetProductModel;
import com.bralatro.android.view.model.ActivityModel;

import java.util.HashMap;
import java.util.Map;

public class BinariesLadderFragmentActivity extends BaseFragmentActivity {

	private Menu menu;
	/**
	 * Tag of the root fragment; onBackPressed finds the phone fragment by this value.
	 */
	private String BinariestMenu = "BinariesLadderMenu";

	Map<Integer, ITenorChanged> tenorChangeListeners = new HashMap<Integer, ITenorChanged>();

	public BinariesLadderFragmentActivity()
	{
		((SpeedBetActivityModelImpl) getModel()).setSpeedBetProductsModel(new SpeedBetProductModel());
		model = getModel();
	}

	public static ActivityModel getModel()
	{
		return AppModel.instance.speedbetActivityModel;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The fragment chosen here must match the isTablet test in onBackPressed, where the phone
		// fragment is cast to BinariesLadderPageViewFragment.
		if(isTablet()){
			addRootFragment(new BinariesLadderFragmentTabletEnabled(), BinariestMenu);
		}else{
			addRootFragment(new BinariesLadderPageViewFragment(), BinariestMenu);
		}
		appModel.setLastVisitedHomescreen(this, Activities.BINARIES);
	}

	@Override
	protected void onResume(){
		super.onResume();
		// Set on each resume rather than once in onCreate, so the title shows the product selected
		// when the screen returns to the front.
		setActionBarTitle();
	}

	private void setActionBarTitle(){
			// Tablets always show the products tab label; phones show the selected product's
			// abbreviated name and keep the previous title when no product is selected.
			if(isTablet()){
				setActionBarTitle(StringLiterals.instance.BINARIES_TAB_PRODUCTS.toString());
			}else if(AppModel.instance.binariesAppParentModel.binariesProductsModel.getSelectedProductModel() != null){
				setActionBarTitle(AppModel.instance.binariesAppParentModel.binariesProductsModel.getSelectedProductModel().getAbbreviatedName());
			}
	}

	@Override
	public void onBackPressed() {

		if (!isTablet()) {
			// The cast holds only on phones, where onCreate added a BinariesLadderPageViewFragment
			// under this tag; if no fragment is found, the default back handling runs.
			BinariesLadderPageViewFragment frag = (BinariesLadderPageViewFragment) getSupportFragmentManager().findFragmentByTag(BinariestMenu);
			if (frag != null) {
				frag.onBackPressed();
				return;
			}
		}

		super.onBackPressed();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// On phones the back key is consumed so that back always goes through onBackPressed and
		// the fragment; returning true stops further key handling.
		if (!isTablet() && keyCode == KeyEvent.KEYCODE_BACK) {
			this.onBackPressed();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		// The speedbet_orderticket menu is inflated before super is called, so the base class sees
		// these items.
		inflater.inflate(R.menu.speedbet_orderticket, menu);
		return super.onCreateOptionsMenu(menu);
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean returnValue = false;

		switch (item.getItemId())
		{
			case R.id.action_factsheet:
			{
				openBinariesFactsheetActivity();
				// Returns true even when no product is selected and nothing opens.
				returnValue = true;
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

	private void openBinariesFactsheetActivity(){
		// Without a selected product there is no code to store, so nothing opens.
		if(AppModel.instance.binariesAppParentModel.binariesProductsModel.getSelectedProductModel() == null){
			return;
		}
		AppModel.instance.binariesAppParentModel.binariesFactsheetViewModel.setSelectedProductCode(AppModel.instance.binariesAppParentModel.binariesProductsModel.getSelectedProductModel().getCode());
		if(isTablet()){
			DialogFragment factsheetDialog = new BinariesFactsheetDialogFragment();
			// On tablets the factsheet is shown as a dialog fragment over the ladder instead of
			// starting BinariesFactsheetFragmentActivity.
			factsheetDialog.show(getSupportFragmentManager(), "BINARIES_FACTSHEET_BINARIES");
		}else{
			Intent i = new Intent(this, BinariesFactsheetFragmentActivity.class);
			startActivity(i);
		}
	}


	@Override
	protected void showMenuItems(Menu menu)
	{
		this.menu = menu;
		MenuItem item = menu.findItem(R.id.action_binaries_settings);
		// findItem is used without a null check, so the menu must contain
		// action_binaries_settings.
		item.setVisible(true);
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
}
