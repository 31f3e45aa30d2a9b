/*
 * Runs the watchlist home screen. On creation it records itself as the last visited home screen
 * and installs a WatchlistTwoPaneFragment as the root fragment. It then routes menu,
 * toolbar-button and dialog actions into that fragment. Buy, sell, product and factsheet actions
 * first mark the shared tablet ticket model with this activity as the caller and the product to
 * highlight, then hand off to the base activity. The create and rename dialogs report back through
 * delegate callbacks that do nothing here.
 */
package com.bralatro.android.activities.watchlists;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.fragments.dialogs.WatchlistCreationDialog;
import com.bralatro.android.fragments.dialogs.WatchlistRenameDialog;
import com.bralatro.android.ioc.di.InjectorProviderKt;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.FactsheetViews;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.WatchlistSettingsItemModel;
import com.bralatro.android.mvp.actiondrawer.ActionBarPosition;
import com.bralatro.android.util.analytics.events.ScreenViewEvent;
import com.bralatro.android.view.model.ActivityModel;
import com.bralatro.android.view.model.TabletTicketActivityModel;

public class WatchlistFragmentActivity extends BaseFragmentActivity implements WatchlistRenameDialog.WatchlistRenameDialogDelegate, WatchlistCreationDialog.WatchlistCreationDialogDelegate {

	/**
	 * Set in onCreate. editButtonClicked, renameWatchlistClicked and editProductsButtonClicked all
	 * dereference it, so they must not run before onCreate.
	 */
	WatchlistTwoPaneFragment fragment;

    public static ActivityModel getModel(){
        return AppModel.instance.watchlistsActivityModel;
    }

    public WatchlistFragmentActivity(){
        // Assigned in the constructor, so model already points at the shared watchlists activity
        // model when any lifecycle method runs.
        this.model = getModel();
    }

	@Override
	public ActionBarPosition getActionBarPosition()
	{
		return ActionBarPosition.AB_WATCHLISTS;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		appModel.setLastVisitedHomescreen(this, Activities.WATCHLIST);
		fragment = new WatchlistTwoPaneFragment();
		addRootFragment(fragment, StringLiterals.instance.MENU_WATCHLIST.toString());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Tracked in onResume rather than onCreate, so a screen view is logged each time the
		// screen comes back to the foreground.
		InjectorProviderKt.getApplicationComponent().analytics().trackEvent(ScreenViewEvent.Watchlists.INSTANCE);
	}

	@Override
	protected void showMenuItems(Menu menu)
	{
		menu.findItem(R.id.action_search).setVisible(true);
		// Tablets only get search here. Their edit and create actions come from the two-pane
		// layout's own buttons, whose clicks reach onClick below.
		if (!BuildConfigProvider.instance.isTablet())
		{
			menu.findItem(R.id.action_edit).setVisible(true);
			MenuItem addItem = menu.findItem(R.id.action_add);
			// The generic add item is relabelled with the watchlist-creation text.
			addItem.setTitle(StringLiterals.instance.WATCHLIST_CREATE.toString());
			addItem.setVisible(true);
		}
	}

	@Override
	public void buyClicked(View v)
	{
		AppModel.instance.ticketModelTablet.setCallingActivity(TabletTicketActivityModel.CallingActivity.WatchlistActivity);
		// The calling activity is set before the try, so it is recorded even if reading the
		// product fails. A ClassCastException from getProductModel is only printed, and the base
		// handler still runs.
		try {
			// Get a product model that the event is containing so it could highlighted if the app is in a tablet
			ProductModel productModel = getProductModel(v);
			AppModel.instance.ticketModelTablet.setHighlightProduct(productModel);
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
		super.buyClicked(v);
	}

	@Override
	public void sellClicked(View v)
	{
		// Same order as buyClicked: record the caller, try to highlight the product, then always
		// defer to the base handler.
		AppModel.instance.ticketModelTablet.setCallingActivity(TabletTicketActivityModel.CallingActivity.WatchlistActivity);
		try {
			// Get a product model that the event is containing so it could highlighted if the app is in a tablet
			ProductModel productModel = getProductModel(v);
			AppModel.instance.ticketModelTablet.setHighlightProduct(productModel);
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
		super.sellClicked(v);
	}

	@Override
	public void productClicked(View v)
	{
		// Same order as buyClicked, applied to a product row click.
		AppModel.instance.ticketModelTablet.setCallingActivity(TabletTicketActivityModel.CallingActivity.WatchlistActivity);
		try {
			// Get a product model that the event is containing so it could highlighted if the app is in a tablet
			ProductModel productModel = getProductModel(v);
			AppModel.instance.ticketModelTablet.setHighlightProduct(productModel);
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
		super.productClicked(v);
	}

	@Override
	public void selectFactsheetMenuItem(ProductModel productModel, FactsheetViews factsheetView){
		AppModel.instance.ticketModelTablet.setCallingActivity(TabletTicketActivityModel.CallingActivity.WatchlistActivity);
		// The product arrives as a parameter here, so no view tag lookup is needed before
		// highlighting it.
		try {
			// Highlight the product if the app is in a tablet
			AppModel.instance.ticketModelTablet.setHighlightProduct(productModel);
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
		super.selectFactsheetMenuItem(productModel, factsheetView);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Only the add item is handled here. Every item, handled or not, is still passed to the
		// base handler, and its return value is what the caller receives.
		switch (item.getItemId())
		{
			case R.id.action_add:
				onCreateWatchlistClicked();
				break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void editButtonClicked()
	{
		// Forwarded to the two-pane fragment, which passes it on to the watchlist list fragment.
		fragment.editWatchlistsButtonClicked();
	}

	public void onCreateWatchlistClicked()
	{
		WatchlistCreationDialog creationDialog = new WatchlistCreationDialog();
		creationDialog.setDelegate(this);
		// The string is the fragment-manager tag for the dialog; creation results come back
		// through watchlistCreateDialogDismissed.
		creationDialog.show(getSupportFragmentManager(), "Create new watchlist dialog");
	}

	public void renameWatchlistClicked(View v)
	{
		// The clicked view's tag must be an Integer index into the fragment's watchlist list; a
		// tag of any other type throws ClassCastException on this cast.
		Integer position = (Integer) v.getTag();

		WatchlistSettingsItemModel watchlist = fragment.getWatchlistAtIndex(position);

		WatchlistRenameDialog renameDialog = new WatchlistRenameDialog(watchlist);
		renameDialog.setDelegate(this);
		renameDialog.show(getSupportFragmentManager(), "Create new watchlist dialog");
	}

	/**
	 * Left empty: dismissing the rename dialog triggers no refresh from this activity.
	 */
	@Override
	public void watchlistRenameDialogDismissed()
	{

	}

	@Override
	public void watchlistCreateDialogDismissed(String newWatchlist)
	{

	}

	@Override
	public void onClick(View view) {
		// Receives the tablet pane button clicks that WatchlistTwoPaneFragment forwards. Ids not
		// listed here are ignored.
		switch (view.getId()){
			case R.id.new_watchlist_btn:
				onCreateWatchlistClicked();
				break;
			case R.id.edit_watchlists_btn:
				editButtonClicked();
				break;
			case R.id.edit_products_btn:
				editProductsButtonClicked();
				break;
		}
	}

	private void editProductsButtonClicked(){
		fragment.editProductsButtonClicked();
	}

}
