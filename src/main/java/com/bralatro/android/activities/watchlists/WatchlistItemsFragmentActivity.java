/*
 * Shows the products of one watchlist in a WatchlistItemsFragment and turns view actions into
 * dispatched events. Buy and sell read the product from the clicked view's tag and dispatch an
 * order-ticket event with the direction and product code. Choosing a target watchlist either opens
 * the creation dialog or dispatches a move-or-delete event and leaves edit mode. After a list is
 * created, the fragment's move action is started again.
 */
package com.bralatro.android.activities.watchlists;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.navigate.SearchResponseListDetailInfoClickEvent;
import com.bralatro.android.events.orderticket.EnterOpenOrderTicketEvent;
import com.bralatro.android.events.watchlists.WatchlistCreateSuccess;
import com.bralatro.android.events.watchlists.WatchlistMoveOrDeleteItemsActionEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.fragments.dialogs.WatchlistCreationDialog;
import com.bralatro.android.fragments.dialogs.WatchlistSelectionDialog;
import com.bralatro.android.fragments.watchlists.WatchlistItemsFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.WatchlistSettingsItemModel;
import com.bralatro.android.view.model.ActivityModel;
import com.bralatro.trading.api3.protos.DirectionProto;

import java.util.List;

public class WatchlistItemsFragmentActivity extends BaseFragmentActivity implements WatchlistSelectionDialog.WatchlistSelectionDialogDelegate, WatchlistCreationDialog.WatchlistCreationDialogDelegate
{
	/**
	 * Always a WatchlistItemsFragment once onCreate has run. Because it is typed as BaseFragment,
	 * each use casts it.
	 */
	BaseFragment fragment;

    public static ActivityModel getModel(){
        return AppModel.instance.watchlistsElementsActivityModel;
    }

    public WatchlistItemsFragmentActivity(){
        this.model = getModel();
    }

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		fragment = new WatchlistItemsFragment();
		addRootFragment(fragment, StringLiterals.instance.MENU_WATCHLIST.toString());
	}

	@Override
	protected void showMenuItems(Menu menu)
	{
		menu.findItem(R.id.action_edit).setVisible(true);
		menu.findItem(R.id.action_search).setVisible(true);
	}

	@Override
	public void editButtonClicked()
	{
		((WatchlistItemsFragment)fragment).editButtonClicked();
	}

	@Override
	protected void onUpPressed()
	{
		// Up closes this activity directly instead of using the base behaviour.
		finish();
	}

	@Override
	public void sellClicked(View v)
	{
		try {
			// A tag of another type throws ClassCastException on this cast, and a null tag makes
			// getCode throw NullPointerException. Both are caught and logged, and no event is
			// dispatched.
			ProductModel product = (ProductModel) v.getTag();
			eventDispatcher.dispatch(EnterOpenOrderTicketEvent.create(DirectionProto.SELL, product.getCode(), shouldForceFactsheetOnTicketNavigate()));
		} catch (ClassCastException e)
		{
			Log.i("", "Wrong object type set on adapter: " + e.toString());
		} catch (NullPointerException e)
		{
			Log.i("", "No product set on adapter: " + e.toString());
		}
	}

	@Override
	public void buyClicked(View v)
	{
		try {
			ProductModel product = (ProductModel) v.getTag();
			// Same as sellClicked, but with the BUY direction.
			eventDispatcher.dispatch(EnterOpenOrderTicketEvent.create(DirectionProto.BUY, product.getCode(), shouldForceFactsheetOnTicketNavigate()));
		} catch (ClassCastException e)
		{
			Log.i("", "Wrong object type set on adapter: " + e.toString());
		} catch (NullPointerException e)
		{
			Log.i("", "No product set on adapter: " + e.toString());
		}
	}

	@Override
	protected void dispatchInfoClickEvent(ProductModel product) {
		WatchlistItemsFragment fragment = ((WatchlistItemsFragment) this.fragment);
		// Sends the current watchlist id along with the product code, so the info event carries
		// the list the product was opened from.
		eventDispatcher.dispatch(SearchResponseListDetailInfoClickEvent.create(product.getCode(), fragment.getWatchlist().getWatchlistId()));
	}

	@Override
	public void onWatchlistSelected(WatchlistSettingsItemModel watchlist, List<ProductModel> products)
	{
		// A watchlist whose id equals the add-new literal is treated as a request to create a
		// list, not as a real target.
		if(watchlist.getWatchlistId().equals(StringLiterals.instance.ADD_NEW_WATCHLIST.toString()))
		{
			WatchlistCreationDialog creationDialog = new WatchlistCreationDialog();
			creationDialog.setDelegate(this);
			creationDialog.show(getSupportFragmentManager(), "Create new watchlist dialog");
		}
		else
		{
			// The source is the list currently shown, the target is the chosen one, and the
			// products are those the dialog returned. Edit mode is switched off once the event is
			// sent.
			eventDispatcher.dispatch(WatchlistMoveOrDeleteItemsActionEvent.create(((WatchlistItemsFragment)fragment).getWatchlist(), watchlist, products));
			((WatchlistItemsFragment)fragment).setInEditMode(false);
		}
	}

	@Override
	public void watchlistCreateDialogDismissed(String newName)
	{

	}

	/**
	 * Fires on any WatchlistCreateSuccess event and calls the fragment's move action again, so the
	 * move flow resumes after a list is created from onWatchlistSelected.
	 */
	@Override
	@EventHandler
	public void handleWatchlistCreateSuccess(WatchlistCreateSuccess e){
		((WatchlistItemsFragment)fragment).moveWatchlistProductsClicked();
	}

}
