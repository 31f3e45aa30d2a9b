/*
 * Shows a binaries position in detail for the selected product and lets the user open its
 * factsheet once the product's binary configuration has arrived. onCreate adds the fragment,
 * requests the configuration through ProductDetailsStateMachine and sets the action bar title to
 * the product's abbreviated name. The factsheet action opens BinariesFactsheetFragmentActivity
 * when the configuration model is present. Otherwise it requests the configuration again, so the
 * user must choose the action a second time after it arrives.
 */
package com.bralatro.android.activities.binaries;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.bralatro.android.BinariesTicketStateMachine;
import com.bralatro.android.ProductDetailsStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.fragments.binaries.BinariesPositionsDetailFragment;
import com.bralatro.android.model.AppModel;

public class BinariesPositionsDetailActivity extends BaseFragmentActivity{

	private static final String BINARIES_POSITIONS_DETAIL_FRAGMENT = "BINARIES_POSITIONS_DETAIL_FRAGMENT";

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		addRootFragment(new BinariesPositionsDetailFragment(), BINARIES_POSITIONS_DETAIL_FRAGMENT);

		// Both this call and the title read the selected product without a null check, so a
		// product must be selected before this screen starts.
		obtainBinaryConfigurationForCurrentProduct();
		getSupportActionBar().setTitle(AppModel.instance.binariesAppParentModel.binariesProductsModel.getSelectedProductModel().getAbbreviatedName());
	}

	private void obtainBinaryConfigurationForCurrentProduct() {
		// Passes the product code with BinariesTicketStateMachine as the first argument; the
		// result is later read through getBinaryProductConfigurationModel.
		ProductDetailsStateMachine.instance.getBinaryProductConfiguration(BinariesTicketStateMachine.instance, AppModel.instance.binariesAppParentModel.binariesProductsModel.getSelectedProductModel().getCode());
	}

	@Override
	protected void showMenuItems(Menu menu)
	{
		MenuItem settingsItem = menu.findItem(R.id.action_binaries_settings);
		// Both items are used without null checks, so the menu must contain the settings and
		// factsheet actions.
		settingsItem.setVisible(true);

		MenuItem factsheetItem = menu.findItem(R.id.action_factsheet);
		factsheetItem.setVisible(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean returnValue = false;
		switch (item.getItemId())
		{
			case R.id.action_factsheet:
			{
				if(AppModel.instance.binariesAppParentModel.binariesProductsModel.getSelectedProductModel().getBinaryProductConfigurationModel() != null){
					// The code is stored on the shared factsheet view model before the factsheet
					// screen starts, so that screen reads it from there.
					AppModel.instance.binariesAppParentModel.binariesFactsheetViewModel.setSelectedProductCode(AppModel.instance.binariesAppParentModel.binariesProductsModel.getSelectedProductModel().getCode());
					Intent i = new Intent(BinariesPositionsDetailActivity.this, BinariesFactsheetFragmentActivity.class);
					startActivity(i);
				}else{
					obtainBinaryConfigurationForCurrentProduct();
				}
				// Returns true in both branches, so the action counts as handled even when only a
				// request was sent.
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
}
