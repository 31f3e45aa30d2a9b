/*
 * Keeps the shared app model's watchlist state in step with the saved settings and reacts to
 * watchlist events sent through the event dispatcher. The handlers for selecting, displaying,
 * creating, renaming, deleting, adding to and moving items between watchlists edit the list held
 * in appModel.settings and write it back through setWatchlists. They then reset or flag
 * watchlistsModel and watchlistsElementsModel so views redraw, or dispatch navigation and dialog
 * events. When a watchlist's latest ask/bid is needed, it asks ProductDetailsStateMachine, which
 * calls productDetailsResponse on this object to fill the element product list.
 */
package com.bralatro.android;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.util.Pair;

import com.bralatro.android.base.MLString;
import com.bralatro.android.base.log.Logger;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.content.ProductCacheClearedEvent;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.watchlists.SelectWatchlistForProductsActionEvent;
import com.bralatro.android.events.watchlists.WatchlistCreateSuccess;
import com.bralatro.android.events.watchlists.WatchlistDeleteActionEvent;
import com.bralatro.android.events.watchlists.WatchlistDisplayInitialScreenActionEvent;
import com.bralatro.android.events.watchlists.WatchlistMoveOrDeleteItemsActionEvent;
import com.bralatro.android.events.watchlists.WatchlistRenameActionEvent;
import com.bralatro.android.events.watchlists.WatchlistSelectedActionEvent;
import com.bralatro.android.events.watchlists.WatchlistsAddProductsActionEvent;
import com.bralatro.android.ioc.di.InjectorProviderKt;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.CMCAlertDialogInfo;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.WatchlistSettingsItemModel;
import com.bralatro.android.tasks.UploadBulkDataTask;
import com.bralatro.android.util.analytics.Analytics;
import com.bralatro.android.util.analytics.events.UserEvent;
import com.bralatro.android.view.model.FactsheetChartViewModel;
import com.bralatro.iphone.api.protos.attributes.BulkDataTypeProto;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public class WatchlistsStateMachine
		extends AbstractCMCStatemachine
		implements ProductDetailsStateMachine.ProductDetailsResponder {
	private static final boolean DISPLAY_LOGS = false;
	private static final Logger log = new Logger(WatchlistsStateMachine.class);

	public WatchlistsStateMachine() {
		super();
		postConstruct();
	}

	/**
	 * No watchlist state is released on low memory or on logout.
	 */
	@Override
	public void onLowMemory() {

	}

	@Override
	protected void onLogout() {

	}

	/**
	 * Full reset: besides reloading from settings, also leaves select mode and drops any products
	 * waiting to be added.
	 */
	public void initWatchlistsModel() {
		initWatchlistsModel(true);
	}

	/**
	 * The list is dropped only if one exists, and the updated flag is raised only in that case and
	 * only when dataUpdated is true. A call with nothing cached leaves the flag untouched.
	 */
	public void clearWatchlistsElementsModel(boolean dataUpdated) {
		if (appModel.watchlistsElementsModel.getProductList() != null) {
			appModel.watchlistsElementsModel.setProductList(null) ;
			if (dataUpdated) {
				appModel.watchlistsElementsModel.setUpdated(true );
			}
		}
	}

	/**
	 * Always reloads the watchlists from settings, raises the updated flag, forgets the factsheet
	 * origin and pending watchlist, and empties the element list. With clearData false, the
	 * select-mode flag and pending products survive, so create and delete keep the user inside an
	 * ongoing selection flow.
	 */
	public void initWatchlistsModel(boolean clearData) {
		appModel.watchlistsModel.setWatchlists(appModel.settings.getWatchlists());
		appModel.watchlistsModel.setUpdated(true );
		appModel.watchlistsModel.setOpenFromFactsheet(false);
		appModel.watchlistsModel.setWatchlistToOpen(null);

		clearWatchlistsElementsModel(true );

		if (clearData) {
			appModel.watchlistsModel.setOpenForSelect( false );
			appModel.watchlistsModel.setProducts(null );
		}
	}


	/**
	 * A null watchlist only clears the pending watchlist to open. Otherwise the element list is
	 * emptied before the request so old prices are not shown, and the reply fills it through
	 * productDetailsResponse.
	 */
	@EventHandler
	public void onSelectWatchlistEvent(WatchlistSelectedActionEvent event) {
		// event contains the watchlist
		appModel.watchlistsModel.setWatchlistToOpen( null );

		if(event.watchlist != null) {
			appModel.watchlistsElementsModel.setWatchlist(event.watchlist) ;
			clearWatchlistsElementsModel(true) ;
			// call service for latest ask/bid
			ProductDetailsStateMachine.instance.getProductDetailsFromProductCode(this, event.watchlist.getProductIds(), false, false, false );
		}
	}


	/**
	 * An unknown id, a watchlist without a product list, or one with zero products all lead to the
	 * base watchlist screen; otherwise the items screen opens with that watchlist.
	 */
	@EventHandler
	public void onDisplayWatchlistEvent(WatchlistDisplayInitialScreenActionEvent event) {
		// event contains the watchlist id to select
		WatchlistSettingsItemModel watchlist = getWatchlistForId( event.watchlisId );
		if( watchlist == null || watchlist.getProductIds() == null || watchlist.getProductIds().size() <= 0) {
			// no watchlist, or no product in this watchlist, display base view
			EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.WATCHLIST));
		} else {
			// display the intial watchlist
			EventDispatcher.instance.dispatch(NavigateEvent.create( Activities.WATCHLIST_FOR_ITEMS, watchlist ));
		}
	}


	/**
	 * A null or empty product list does nothing. The partial reset runs first so the factsheet
	 * flag and products from an earlier selection are replaced, not merged.
	 */
	@EventHandler
	public void onSelectWatchlistForProductEvent(SelectWatchlistForProductsActionEvent event) {
		// event contains a list of the products
		if(event.products != null && event.products.size() > 0) {
			// clear the data to change them
			initWatchlistsModel(false);

			// notify the view
			appModel.watchlistsModel.setOpenForSelect(true);
			appModel.watchlistsModel.setProducts(event.products);
			appModel.watchlistsModel.setOpenFromFactsheet(event.fromFactsheet);
			EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.WATCHLIST_FOR_SELECT));
		}
	}

	/**
	 * Only codes not already in the watchlist are appended, so adding a product twice leaves one
	 * entry. The watchlist's own product id list is changed in place.
	 */
	@EventHandler
	public void onAddProductsToWatchlistEvent(final WatchlistsAddProductsActionEvent event) {
		// event contains the selected products, with the selected watchlist
		if(event.getProducts().size() > 0) {
			// update watchlist
			final WatchlistSettingsItemModel watchlist = event.getWatchlist();
			boolean watchlistUpdated = false;

			// save analytics
			trackAddingProductsToWatchlist(event);

			// update model
			List<ProductCode> productIds = watchlist.getProductIds();
			for (ProductModel product : event.getProducts()) {
				ProductCode productCode = product.getCode();
				if (!productIds.contains(productCode)) {
					productIds.add(productCode);
					watchlistUpdated = true;
				}
			}

			// update settings
			if(watchlistUpdated) {
				// The saved entry is found with indexOf, so it depends on the model's equals. If
				// the event's watchlist is not in the settings list, nothing is saved.
				List<WatchlistSettingsItemModel> watchlists = appModel.settings.getWatchlists();
				int indexOfWatchlist = watchlists.indexOf(watchlist);
				if (indexOfWatchlist != -1) {
					WatchlistSettingsItemModel savedWatchlist = watchlists.get(indexOfWatchlist);
					savedWatchlist.setProductIds(productIds);
					appModel.settings.setWatchlists(watchlists);
				}
			}

			// Coming from a factsheet skips the dialog. The display event then picks the base or
			// items screen through onDisplayWatchlistEvent.
			if(appModel.watchlistsModel.isOpenFromFactsheet()) {
				EventDispatcher.instance.dispatch(WatchlistDisplayInitialScreenActionEvent.create(event.getWatchlist().getWatchlistId()));
			} else {
				// popup to ask if user want to view the watchlist
				CMCAlertDialogInfo dialogInfo = new CMCAlertDialogInfo();
				dialogInfo.setMessage(StringLiterals.instance.WATCHLIST_PRODUCTS_ADDED_SUCCESSFULLY.toString())
					.setPositiveButton(StringLiterals.instance.DIALOG_VIEW.toString(), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The element list is cleared without raising the updated flag, then
							// the items screen opens and a fresh price request for the watchlist
							// is sent.
							dialog.dismiss();

							// open watchlist
							clearWatchlistsElementsModel(false);
							EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.WATCHLIST_ITEMS, event.getWatchlist()));
							ProductDetailsStateMachine.instance.getProductDetailsFromProductCode(WatchlistsStateMachine.this, event.getWatchlist().getProductIds(), false, false, false);
						}
					}).setNegativeButton(StringLiterals.instance.DIALOG_DONE.toString(), null);
				EventDispatcher.instance.dispatch(AlertDialogEvent.create(dialogInfo));
			}
		}
	}

	/**
	 * Sends one analytics event per product in the event, including products that were already in
	 * the watchlist and were not added.
	 */
	private void trackAddingProductsToWatchlist(WatchlistsAddProductsActionEvent event) {
		for (final ProductModel product : event.getProducts()) {
			Analytics.instance().trackEvent(new UserEvent.AddToWatchlist(event.getWatchlist().getName(),
					event.getMethod(), product.getCode().getInstrumentCode(), product.getAssetType()));
		}
	}

	@Override
	@EventHandler
	public void onProductCacheCleared(ProductCacheClearedEvent event) {
		// force a refresh of the view
		List<ProductModel> existingProducts = appModel.watchlistsElementsModel.getProductList();
		if (existingProducts == null || existingProducts.size() == 0) {
			return;
		}

		// Codes are collected before clearing, because clearing sets the element list to null.
		List<ProductCode> codes = new ArrayList<ProductCode>();
		for (ProductModel product : existingProducts) {
			codes.add(product.getCode());
		}

		clearWatchlistsElementsModel(true); // Remove cached data , if not the old one will be kept, until update is received.

		// request information
		ProductDetailsStateMachine.instance.getProductDetailsFromProductCode(this, codes, false, false, false) ;
	}

	@Override
	public void productDetailsDidTimeout() {

	}

	@Override
	public void productDetailsResponse(List<ProductModel> products) {
		// The model gets its own list object, so later changes to the list passed in do not alter
		// what the view shows.
		ArrayList<ProductModel> productList = new ArrayList<ProductModel>( products ) ;

		appModel.watchlistsElementsModel.setProductList(productList) ;
		appModel.watchlistsElementsModel.setUpdated(true );
	}

	@EventHandler
	public void onDeleteWatchlistActionEvent(WatchlistDeleteActionEvent event) {
		// Watchlists are matched to the settings list by equals; unknown ones are skipped. After
		// any removal, user order is renumbered from 1 with no gaps, e.g. orders 1, 2, 3 with the
		// second deleted become 1, 2.
		if (event.watchlists != null  &&
				event.watchlists.size() > 0) {
			boolean dataChanged = false;
			// delete the watchlists
			List<WatchlistSettingsItemModel> watchlists = appModel.settings.getWatchlists();
			for(WatchlistSettingsItemModel watchlistItem : event.watchlists) {
				if( watchlists.contains( watchlistItem ) == true) {
					watchlists.remove( watchlistItem ) ;
					dataChanged = true;
				}
			}

			if (dataChanged) {
				//re-index the watchlists
				int userOrder = 1;
				for (WatchlistSettingsItemModel watchlistItem : watchlists) {
					watchlistItem.setUserOrder(String.valueOf(userOrder));
					userOrder++;
				}

				appModel.settings.setWatchlists(watchlists);
				initWatchlistsModel(false);
			}
		}
	}

	/**
	 * Called after trimming, so a name made only of spaces counts as missing.
	 */
	private boolean watchlistMissingName(String name) {
		return name == null || name.length() == 0;
	}

	private void displayAlertDialog(MLString errorMsg) {
		AlertDialogEvent alertdialog = AlertDialogEvent.create(AlertDialogs.ALERT_ERROR_MESSAGE).setBody(errorMsg);

		EventDispatcher.instance.dispatch(alertdialog);
	}

	/**
	 * Case-insensitive against every saved name, including the watchlist being renamed, so
	 * "Shares" clashes with "shares".
	 */
	private boolean watchlistNameIsAlreadyBeingUsed(String name) {
		List<WatchlistSettingsItemModel> watchlists = appModel.settings.getWatchlists();
		for (WatchlistSettingsItemModel watchlist : watchlists) {
			if (name.equalsIgnoreCase(watchlist.getName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * event.name must not be null, since it is trimmed first. A null watchlist means create;
	 * otherwise rename.
	 */
	@EventHandler
	@SuppressLint("DefaultLocale")
	public void onCreateOrRenameWatchlistEvent(WatchlistRenameActionEvent event) {
		String name = event.name.trim();

		if(watchlistMissingName(name)) {
			displayAlertDialog(StringLiterals.instance.WATCHLISTS_NAME_EMPTY);
			return;
		}

		if (watchlistNameIsAlreadyBeingUsed(name)) {
			displayAlertDialog(StringLiterals.instance.WATCHLISTS_NAME_ALREADY_EXIST_ALERT);
			return;
		}

		if (event.watchlist == null) {
			createWatchlist(name, appModel.settings.getWatchlists());
		} else {
			renameWatchlistAndUpdateModel(event, name);
		}
	}

	/**
	 * Matches by id ignoring case and renames both the saved entry and the event's copy, then
	 * saves and flags the model. If no id matches, nothing changes.
	 */
	private void renameWatchlistAndUpdateModel(WatchlistRenameActionEvent event, String name) {
		// rename the watchlist
		List<WatchlistSettingsItemModel> watchlists = appModel.settings.getWatchlists();
		String eventWatchlistId = event.watchlist.getWatchlistId();
		for (WatchlistSettingsItemModel watchlist : watchlists) {
			if (eventWatchlistId.equalsIgnoreCase(watchlist.getWatchlistId())) {
				// update model
				watchlist.setName(name);
				event.watchlist.setName(name);
				appModel.settings.setWatchlists(watchlists);
				appModel.watchlistsModel.setUpdated(true);
				return;
			}
		}
	}

	private void createWatchlist(String name, List<WatchlistSettingsItemModel> watchlists) {
		WatchlistSettingsItemModel watchlist = new WatchlistSettingsItemModel();

		// find a watchlist id
		String watchlistId = "";
		boolean found = false;
		// Draws 0 to 999 and pads it to eight digits, e.g. 42 gives
		// "_ANDROID_WATCHLIST_00000042_", retrying until getWatchlistForId finds no watchlist
		// using it.
		while (found == false) {
			int randomNumber = (int) (Math.random() * 1000);
			watchlistId = String.format("_ANDROID_WATCHLIST_%08d_", randomNumber);
			found = (getWatchlistForId(watchlistId) == null);
		}

		// create it
		watchlist.setName(name);
		watchlist.setSynced(true);
		watchlist.setWatchlistId(watchlistId);

		// The new order is the last watchlist's order plus one, e.g. "3" gives "4". A non-numeric
		// last order or an empty list gives "1".
		if (watchlists.size() > 0) {
			try {
				int lastWatchlistOrder = Integer.parseInt(
					(watchlists.get(watchlists.size() - 1)).getUserOrder());
				watchlist.setUserOrder(String.valueOf(lastWatchlistOrder + 1));
			} catch (NumberFormatException e) {
				watchlist.setUserOrder(String.valueOf(1));
			}
		} else {
			watchlist.setUserOrder("1");
		}

		// add a list
		watchlist.setProductIds(new ArrayList<ProductCode>());

		// save it
		appModel.settings.setWatchlists(CollectionsKt.plus(watchlists, watchlist));

		// init the model and display the new item
		initWatchlistsModel(false);
		EventDispatcher.instance.dispatch(WatchlistCreateSuccess.create());

		InjectorProviderKt.getApplicationComponent().analytics().trackEvent(new UserEvent.WatchlistCreated(name));
	}

	/**
	 * Removes the items from the source watchlist. When a target is given, items missing from it
	 * are added, and each added item gets a pair of chart preset keys (source, target) so its
	 * chart settings are copied. Items already in the target are neither added nor copied.
	 */
	@EventHandler
	public void onMoveOrDeleteWatchlistEvent(WatchlistMoveOrDeleteItemsActionEvent event) {
		final WatchlistSettingsItemModel watchlist = event.watchlist;
		final WatchlistSettingsItemModel targetwatchlist = event.targetwatchlist;
		final List<ProductModel> eventItems = event.items;
		if (watchlist != null && eventItems != null && eventItems.size() > 0) {
			List<ProductCode> productIds = watchlist.getProductIds();
			List<ProductCode> productIdsTarget = targetwatchlist == null ? null : targetwatchlist.getProductIds();
			boolean watchlistUpdated = false;
			boolean targetwatchlistUpdated = false;
			List<Pair<String, String>> chartIdsToCopy = new ArrayList<Pair<String, String>>();

			for (final ProductModel product : eventItems) {
				ProductCode productCode = product.getCode();

				if (productIds.contains(productCode)) {
					// delete it
					productIds.remove(productCode);

					watchlistUpdated = true;
				}

				// add it to destination watchlist
				if (productIdsTarget != null && !productIdsTarget.contains(productCode)) {
					productIdsTarget.add(productCode);

					String sourceIndicatorId = FactsheetChartViewModel.getPresetKey(productCode.toString(), watchlist.getWatchlistId());
					String targetIndicatorId = FactsheetChartViewModel.getPresetKey(productCode.toString(), targetwatchlist.getWatchlistId());
					chartIdsToCopy.add(new Pair<String, String>(sourceIndicatorId, targetIndicatorId));

					targetwatchlistUpdated = true;
				}
			}

			// Changes are written into the settings entries, and the list is saved once after both
			// watchlists are updated.
			List<WatchlistSettingsItemModel> watchlists = appModel.settings.getWatchlists();

			if (watchlistUpdated) {
				updateWatchlistWithProducts(watchlist, productIds, watchlists);
			}

			if (targetwatchlistUpdated) {
				updateWatchlistWithProducts(targetwatchlist, productIdsTarget, watchlists);

				// copy indicator preference
				(new UploadBulkDataTask(BulkDataTypeProto.CHART_SETTING_PROTO_V1, chartIdsToCopy)).dispatch();
			}

			if (watchlistUpdated || targetwatchlistUpdated) {
				appModel.settings.setWatchlists(watchlists);
			}

			// After a move, the whole model is reset and prices are requested again. After a plain
			// delete, the cached element list is only filtered down to the codes still in the
			// watchlist, with no new request.
			if (targetwatchlist != null) {
				// refresh the current list
				appModel.watchlistsElementsModel.setWatchlist(watchlist);
				clearWatchlistsElementsModel(true);
				initWatchlistsModel(true);

				// call service for latest ask/bid
				ProductDetailsStateMachine.instance.getProductDetailsFromProductCode(this, watchlist.getProductIds(), false, false, false);
			} else {
				// go back to selection, update the current list
				appModel.watchlistsElementsModel.setWatchlist(watchlist);
				List<ProductModel> productListElem = appModel.watchlistsElementsModel.getProductList();
				if (productListElem != null) {
					List<ProductModel> productListElemRetained = new ArrayList<ProductModel>();
					for (ProductModel product : productListElem) {
						if (productIds.contains(product.getCode())) {
							productListElemRetained.add(product);
						}
					}
					appModel.watchlistsElementsModel.setProductList(productListElemRetained);
				}
				appModel.watchlistsElementsModel.setUpdated(true );
			}
		}
	}

	/**
	 * The entry is found by equals; if the watchlist is not in the list, nothing happens.
	 */
	private void updateWatchlistWithProducts(WatchlistSettingsItemModel selectedWatchlist,
											 List<ProductCode> productIds,
											 List<WatchlistSettingsItemModel> watchlists) {
		int index = watchlists.indexOf(selectedWatchlist);

		if (index != -1) {
			WatchlistSettingsItemModel watchlistFromList = watchlists.get(index);
			watchlistFromList.setProductIds(productIds);
		}
	}




	/**
	 * Exact, case-sensitive id match, unlike the case-insensitive match used when renaming. A null
	 * id returns null.
	 */
	public WatchlistSettingsItemModel getWatchlistForId(String targetId) {
		if( targetId != null) {
			List<WatchlistSettingsItemModel> watchlists = appModel.settings.getWatchlists();

			for (WatchlistSettingsItemModel watchlist : watchlists) {
				String watchlistId = watchlist.getWatchlistId();

				if (watchlistId.equals(targetId))
					return watchlist;
			}
		}

		return null;
	}
}
