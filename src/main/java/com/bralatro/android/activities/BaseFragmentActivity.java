/*
 * Activity base that hosts fragments in one content container and turns product row and popup
 * actions into navigation, order-ticket, price-alert and watchlist events. onCreate sets the
 * content layout and orientation, and subclasses then add a root fragment and swap others in with
 * replaceFragment. popFragment and the fragment callbacks pop the back stack or finish the
 * activity. Product handlers read the ProductModel attached to a view and dispatch a navigate
 * event and an info-click event through the shared eventDispatcher. Picking the add-new entry in
 * the watchlist selection dialog opens the creation dialog and stores a runnable that reopens
 * selection once a WatchlistCreateSuccess event arrives.
 */
package com.bralatro.android.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.PopupMenu;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.navigate.SearchResponseListDetailInfoClickEvent;
import com.bralatro.android.events.orderticket.EnterOpenOrderTicketEvent;
import com.bralatro.android.events.pricealerts.CreatePriceAlertsActionEvent;
import com.bralatro.android.events.watchlists.WatchlistCreateSuccess;
import com.bralatro.android.events.watchlists.WatchlistsAddProductsActionEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.fragments.dialogs.WatchlistCreationDialog;
import com.bralatro.android.fragments.dialogs.WatchlistSelectionDialog;
import com.bralatro.android.fragments.news.ListenerCallback;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.FactsheetViews;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.WatchlistSettingsItemModel;
import com.bralatro.android.util.ProductModelUtilKt;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.util.analytics.types.AddToWatchlistMethod;
import com.bralatro.product.ProductTranslatorsKt;
import com.bralatro.product.data.ProductCodeTO;
import com.bralatro.products.info.view.IProductActionsListener;
import com.bralatro.products.info.view.ProductActionsPopupMenu;
import com.bralatro.trading.api3.protos.DirectionProto;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("CyclicClassDependency")
public class BaseFragmentActivity extends BaseActivity implements BaseActivity.IBaseFragmentActivity,
		WatchlistSelectionDialog.WatchlistSelectionDialogDelegate, WatchlistCreationDialog.WatchlistCreationDialogDelegate
{
	/**
	 * Set when the add-new choice is made and cleared when the creation dialog is dismissed; while
	 * set, each create success reopens the selection dialog with the same products.
	 */
	private Runnable createWatchlistRunnable;

	/**
	 * Handles the actions of the popup built in createProductActionsPopupMenu; each first resolves
	 * the popup's product code to the app's ProductModel.
	 */
	protected final IProductActionsListener productPopupListener = new IProductActionsListener()
	{
		@Override
		public void onNavigateToFactsheetClicked(@NotNull ProductCodeTO productCode, @NotNull FactsheetViews factsheetView)
		{
			ProductModel productModel = getProductModel(productCode);
			// Takes the same path as a factsheet menu choice: stores the view, navigates, then
			// dispatches the info click.
			selectFactsheetMenuItem(productModel, factsheetView);
		}

		@Override
		public void onAddToWatchlistClicked(@NotNull ProductCodeTO productCode)
		{
			ProductModel productModel = getProductModel(productCode);
			// The dialog takes a list of products, here one; its delegate reports the choice back
			// through onWatchlistSelected below.
			WatchlistSelectionDialog watchlistSelectionDialog = new WatchlistSelectionDialog();
			watchlistSelectionDialog.setDelegate(BaseFragmentActivity.this);
			watchlistSelectionDialog.setProductsToAdd(Collections.singletonList(productModel));
			watchlistSelectionDialog.show(getSupportFragmentManager(), "Select watchlist dialog");
		}

		@Override
		public void onAddToPriceAlertsClicked(@NotNull ProductCodeTO productCode)
		{
			ProductModel productModel = getProductModel(productCode);
			// Price alerts are started by an event rather than a dialog, tagged as coming from
			// product search.
			eventDispatcher.dispatch(CreatePriceAlertsActionEvent.createForPoducts(
					Collections.singletonList(productModel),
					CreatePriceAlertsActionEvent.SourceAction.PRODUCT_SEARCH));
		}

		private ProductModel getProductModel(ProductCodeTO productCode)
		{
			// The popup works with the data-layer ProductCodeTO while AppModel looks products up
			// by proto code, so the code is translated back here.
			return appModel.getProductModel(ProductTranslatorsKt.translateToProto(productCode));
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Subclasses call addRootFragment after this super call, so the content layout is already
		// in place when their fragment is added.
		super.onCreate(savedInstanceState);
		setContentView(getMainContentResId());
		setupOrientation();
	}

	protected void setupOrientation()
	{
		// Tablets are held in landscape but may flip between the two landscape sides by sensor;
		// phones stay in portrait.
		if (BuildConfigProvider.instance.isTablet()) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	protected void addRootFragment(Fragment fragment, String tag)
	{
		// Only fragments implementing ListenerCallback get this activity as a listener; the
		// contains check stops a second registration when the same fragment is added again.
		if (fragment instanceof ListenerCallback) {
			ListenerCallback listenerCallback = (ListenerCallback) fragment;
			if (!listenerCallback.getListeners().contains(this)) {
				listenerCallback.addListener(this);
			}
		}
		android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// commitAllowingStateLoss lets the add go through even after the activity state has been
		// saved, at the cost of the change being lost if that state is restored.
		ft.add(R.id.main_fragment_content, fragment, tag).commitAllowingStateLoss();
	}

	public void replaceFragment(BaseFragment<?> newFragment, String tag)
	{
		if (!newFragment.getListeners().contains(this)) {
			newFragment.addListener(this);
		}
		FragmentManager fm = getSupportFragmentManager();
		android.support.v4.app.FragmentTransaction ft = fm.beginTransaction();
		// The four animations are enter, exit, and the pop-enter and pop-exit used when this entry
		// is popped.
		ft.setCustomAnimations(R.anim.fadein, R.anim.fadeout, R.anim.fadein, R.anim.fadeout);
		// With more than one fragment attached, the top back-stack entry is popped before the new
		// one is added. Example: root plus fragment A, replace with B: A's entry is popped, B is
		// added, and back from B returns to the root.
		if (fm.getFragments().size() > 1) {
			fm.popBackStack();
		}
		ft.replace(getContentView().getId(), newFragment, tag);
		// The unnamed back-stack entry lets popFragment undo this replace.
		ft.addToBackStack(null);
		ft.commitAllowingStateLoss();
	}

	public void popFragment()
	{
		FragmentManager fm = getSupportFragmentManager();
		// A single attached fragment is taken as the root, so backing out of it closes the
		// activity instead of leaving an empty container.
		if (fm.getFragments().size() > 1) {
			fm.popBackStack();
		} else {
			finish();
		}
	}

	@Override
	public boolean fragmentBack()
	{
		popFragment();
		// Always reports the back press as handled, since popFragment either pops or finishes.
		return true;
	}

	@Override
	public void fragmentFinished(BaseFragment fragment)
	{
		popFragment();
	}

	@Override
	public void fragmentFinished(BaseFragment fragment, String result)
	{
		// The result string is ignored; only the pop happens.
		fragmentFinished(fragment);
	}

	public static void enableDisableFragment(BaseFragment fragment, boolean enable)
	{
		// Needs the fragment's view to exist and be a ViewGroup; before the view is created
		// getView returns null and the child count call throws.
		enableDisableViewGroup((ViewGroup) fragment.getView(), enable);
	}

	public static void enableDisableViewGroup(ViewGroup viewGroup, boolean enable)
	{
		// Walks depth first so every descendant is set, while the group passed in keeps its own
		// enabled state.
		int childCount = viewGroup.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View view = viewGroup.getChildAt(i);
			view.setEnabled(enable);
			if (view instanceof ViewGroup) {
				enableDisableViewGroup((ViewGroup) view, enable);
			}
		}
	}

	public void productClicked(View itemView)
	{
		// Dispatched before the product is read, so a view with no product still navigates but
		// sends no info click.
		eventDispatcher.dispatch(NavigateEvent.create(Activities.FACTSHEET_OVERVIEW));

		try {
			ProductModel p = getProductModel(itemView);
			dispatchInfoClickEvent(p);
		} catch (ClassCastException cce ) {
			Log.i("", "Wrong object type set on adapter: " + cce.toString());
		} catch (NullPointerException npe) {
			Log.i("", "No product set on adapter: " + npe.toString());
		}
	}

	public void productActionButtonClicked(View actionButtonView)
	{
		ProductActionsPopupMenu popupMenu = createProductActionsPopupMenu(actionButtonView);
		// Built afresh on each click from the product attached to the button.
		popupMenu.show();
	}

	/**
	 * A popup anchored on the view, holding the given menu; the caller sets titles and listeners
	 * and shows it.
	 */
	public PopupMenu setupPopupMenu(int menuResourceId, View view)
	{
		PopupMenu popup = new PopupMenu(this, view);
		popup.getMenuInflater().inflate(menuResourceId, popup.getMenu());
		return popup;
	}

	protected ProductActionsPopupMenu createProductActionsPopupMenu(final View actionButtonView)
	{
		// The button view carries the product; its code is built as a proto and translated to the
		// ProductCodeTO the popup uses.
		ProductModel productModel = ProductModelUtilKt.getProductModel(actionButtonView);
		ProductCodeTO productCode = ProductTranslatorsKt.translateToData(
				productModel.getCode()
						.buildProductCodeProto()
						.build()
		);

		return new ProductActionsPopupMenu(actionButtonView, AppConfigurationUtil.instance, productCode, productPopupListener);
	}

	// Fat version of navigate to fact sheet that brings the apps focus to this screen
	protected void selectFactsheetMenuItem(@NotNull ProductModel productModel, @NotNull FactsheetViews factsheetView)
	{
		// The factsheet view is stored before the navigate and info-click events are dispatched.
		AppModel.instance.setCurrentFactsheetView(factsheetView);

		eventDispatcher.dispatch(NavigateEvent.create(Activities.FACTSHEET_OVERVIEW));

		dispatchInfoClickEvent(productModel);
	}

	protected void dispatchInfoClickEvent(ProductModel productModel)
	{
		eventDispatcher.dispatch(SearchResponseListDetailInfoClickEvent.create(productModel.getCode(), null));
	}

	protected void startLoading(ViewGroup layout)
	{
		ViewHelper.setViewToVisibility(layout, View.VISIBLE);
		// bringToFront lifts the loading layout above its siblings, so it covers the content while
		// shown.
		layout.bringToFront();
	}

	protected void stopLoading(ViewGroup layout)
	{
		// GONE also removes the layout from measurement, not just from sight.
		ViewHelper.setViewToVisibility(layout, View.GONE);
	}

	@Override
	public void onWatchlistSelected(WatchlistSettingsItemModel watchlist, List<ProductModel> productsToAdd)
	{
		// Choices reported by the dialog record the plain ADD method; the three-argument form lets
		// a caller pass another method.
		onWatchlistSelected(watchlist, productsToAdd, AddToWatchlistMethod.ADD);
	}

	protected void onWatchlistSelected(WatchlistSettingsItemModel watchlist, final List<ProductModel> productsToAdd,
			AddToWatchlistMethod addToWatchlistMethod)
	{
		// An id equal to ADD_NEW_WATCHLIST marks the add-new choice rather than a real watchlist,
		// so the creation dialog opens instead of an add.
		if (watchlist.getWatchlistId().equals(StringLiterals.instance.ADD_NEW_WATCHLIST.toString())) {
			WatchlistCreationDialog dialog = new WatchlistCreationDialog();
			dialog.setDelegate(this);
			dialog.show(getSupportFragmentManager(), "Create new watchlist dialog");
			// Replaces any earlier runnable and captures productsToAdd; the reopened dialog
			// reports back through the two-argument method, so that add records ADD.
			createWatchlistRunnable = new Runnable()
			{
				@Override public void run()
				{
					WatchlistSelectionDialog watchlistSelectionDialog = new WatchlistSelectionDialog();
					watchlistSelectionDialog.setDelegate(BaseFragmentActivity.this);
					watchlistSelectionDialog.setProductsToAdd(productsToAdd);
					watchlistSelectionDialog.show(getSupportFragmentManager(), "Select watchlist dialog");
				}
			};
		} else {
			// A real watchlist receives the products through an event that carries the
			// AddToWatchlistMethod value.
			eventDispatcher.dispatch(new WatchlistsAddProductsActionEvent(watchlist, productsToAdd, addToWatchlistMethod));
		}
	}

	@EventHandler
	public void handleWatchlistCreateSuccess(WatchlistCreateSuccess createSuccess)
	{
		// Without a pending runnable a create success does nothing; posting to the handler runs
		// the reopen after this event handler returns.
		if (createWatchlistRunnable != null) {
			handler.post(createWatchlistRunnable);
		}
	}

	@Override
	public void watchlistCreateDialogDismissed(String result)
	{
		// Dismissing the creation dialog drops the pending reopen, so later create successes no
		// longer reopen selection.
		createWatchlistRunnable = null;
		Log.i("", "watchlistRenameDialogDismissed");
	}

	@SuppressWarnings("unused")
	public void sellClicked(View itemView)
	{
		try {
			// If reading the product fails, none of the ticket event, info click or progress
			// happens; the exception is only logged.
			ProductModel p = getProductModel(itemView);
			// The ticket's third argument comes from shouldForceFactsheetOnTicketNavigate.
			eventDispatcher.dispatch(EnterOpenOrderTicketEvent.create(DirectionProto.SELL, p.getCode(),
																	  shouldForceFactsheetOnTicketNavigate()
			));
			dispatchInfoClickEvent(p);
			showProgress();
		} catch (ClassCastException cce ) {
			Log.i("", "Wrong object type set on adapter: " + cce.toString());
		} catch (NullPointerException npe) {
			Log.i("", "No product set on adapter: " + npe.toString());
		}
	}

	@SuppressWarnings({ "unused", "CyclicClassDependency" })
	public void buyClicked(View itemView)
	{
		try {
			// Same steps as sellClicked with the BUY direction.
			ProductModel p = getProductModel(itemView);
			eventDispatcher.dispatch(EnterOpenOrderTicketEvent.create(DirectionProto.BUY, p.getCode(), shouldForceFactsheetOnTicketNavigate()));
			dispatchInfoClickEvent(p);
			showProgress();
		} catch (ClassCastException cce ) {
			Log.i("", "Wrong object type set on adapter: " + cce.toString());
		} catch (NullPointerException npe) {
			Log.i("", "No product set on adapter: " + npe.toString());
		}
	}

	public ProductModel getProductModel(View itemView) throws ClassCastException
	{
		// Shared by productClicked, sellClicked and buyClicked; the popup builder calls
		// ProductModelUtilKt directly instead.
		return ProductModelUtilKt.getProductModel(itemView);
	}

	protected int getMainContentResId()
	{
		// Subclasses can override this to have onCreate inflate a different layout.
		return R.layout.main_content;
	}
}
