/*
 * Shows the factsheet for the product selected in the shared AppModel and opens the grid filter
 * screen from it. onCreate titles the action bar with the product's abbreviated name and requests
 * the binary product configuration for its related products. It then adds the fragment, which
 * forwards clicks to onClick. onClick first copies the factsheet's selected tenor and binary type
 * into the expiry/type grid cells model, then starts the filter screen as a factsheet selector.
 * The search, logout, settings and overflow menu items are hidden.
 */
package com.bralatro.android.activities.binaries;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.bralatro.android.BinariesTicketStateMachine;
import com.bralatro.android.ProductDetailsStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.fragments.binaries.BinariesFactsheetFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.account.BinaryTypeProtoUtil;
import com.bralatro.android.model.binaries.BinariesExpiryTypeGridCellsModel;
import com.bralatro.android.view.model.BinariesFactsheetViewModel;

public class BinariesFactsheetFragmentActivity extends BaseFragmentActivity implements View.OnClickListener {

	private static final String BINARIES_FACTSHEET = "BINARIES_FACTSHEET";
	private BinariesFactsheetFragment factsheetFragment;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		// The title is set only when a product is selected.
		if(AppModel.instance.binariesAppParentModel.binariesProductsModel.getSelectedProductModel() != null){
			getSupportActionBar().setTitle(AppModel.instance.binariesAppParentModel.binariesProductsModel.getSelectedProductModel().getAbbreviatedName());
		}

		// The request goes through ProductDetailsStateMachine with BinariesTicketStateMachine as
		// its first argument; the selected product's configuration model must already exist here.
		ProductDetailsStateMachine.instance.getBinaryProductConfiguration(BinariesTicketStateMachine.instance, AppModel.instance.binariesAppParentModel.binariesProductsModel.getSelectedProductModel().getBinaryProductConfigurationModel().getRelatedProducts());
		factsheetFragment = new BinariesFactsheetFragment();
		// This activity is the fragment's click listener, so any click the fragment forwards runs
		// onClick.
		factsheetFragment.setListener(this);
		addRootFragment(factsheetFragment, BINARIES_FACTSHEET);

	}

	@Override
	public void onClick(View v) {
		// Grid filter
		setupModels();
		Intent i = new Intent(BinariesFactsheetFragmentActivity.this, BinaryGridFilterFragmentActivity.class);
		// The extra key is a literal string, so the filter activity must read exactly the same
		// string to get the activity type.
		i.putExtra("BinaryStrikesTypeFilterFragmentActivity.BINARY_ACTIVITY_TYPE_EXTRAS_KEY", BinaryGridFilterFragmentActivity.ActivityType.BINARY_FACTSHEET_SELECTOR);
		startActivity(i);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		boolean returnValue = super.onPrepareOptionsMenu(menu);

		MenuItem item = menu.findItem(R.id.action_search);
		if(item != null){
			item.setVisible(false);
		}

		item = menu.findItem(R.id.action_logout);
		if(item != null){
			item.setVisible(false);
		}

		item = menu.findItem(R.id.action_settings);
		if(item != null){
			item.setVisible(false);
		}

		item = menu.findItem(R.id.menu_overflow);
		if(item != null){
			item.setVisible(false);
		}

		return returnValue;
	}

	private void setupModels() {
		// The tenor name becomes the selected expiry; the proto binary type is converted by
		// BinaryTypeProtoUtil.fromProto before it is stored.
		getBinariesExpiryTypeGridCellsModel().setSelectedExpiry(getFactSheetModel().getSelectedProductCodeTenorName());
		getBinariesExpiryTypeGridCellsModel().setSelectedBinaryType(BinaryTypeProtoUtil.fromProto(getFactSheetModel().getSelectedProductCodeBinaryType()));
	}

	/**
	 * Both getters read the AppModel singleton, so values written here are visible to every screen
	 * that reads the same models.
	 */
	private BinariesExpiryTypeGridCellsModel getBinariesExpiryTypeGridCellsModel() { return AppModel.instance.binariesAppParentModel.binariesExpiryTypeGridCellsModel; }

	private BinariesFactsheetViewModel getFactSheetModel() {
		return AppModel.instance.binariesAppParentModel.binariesFactsheetViewModel;
	}
}
