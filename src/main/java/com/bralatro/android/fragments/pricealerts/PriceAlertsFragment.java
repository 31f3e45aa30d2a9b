/*
 * Shows the user's price alerts in an expandable list and keeps live prices flowing only for the
 * rows on screen. onCreate asks the alerts state machine to populate the shared view model, and
 * does so again on each server update event. onActivityCreated builds the adapter. onStart and
 * onStop subscribe and unsubscribe price updates and the model-change ports. Whenever the list, an
 * alert or the scroll position changes, refreshPriceList recomputes the visible products into
 * subscribedProducts, and updateSubscriptions pushes that set to the shared subscription model.
 * Price updates trigger a redraw unless the list is scrolling, and a price tap opens an order
 * ticket behind a blocking progress dialog.
 */
package com.bralatro.android.fragments.pricealerts;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.bralatro.android.PriceAlertsStateMachine;
import com.bralatro.android.PriceUpdateStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.adapters.ListAdapterDelegate;
import com.bralatro.android.adapters.PositionExpandableListAdapter;
import com.bralatro.android.adapters.PriceAlertsExpandableListAdapter;
import com.bralatro.android.base.ports.ActionPortGroup;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.navigate.SearchResponseListDetailInfoClickEvent;
import com.bralatro.android.events.orderticket.EnterOpenOrderTicketEvent;
import com.bralatro.android.events.request.MultiplePriceUpdatesRequestEvent;
import com.bralatro.android.ioc.di.InjectorProviderKt;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.Position;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventBus;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventType;
import com.bralatro.android.mvp.network.productpricesubscription.IPriceSubscriber;
import com.bralatro.android.mvp.network.productpricesubscription.IPriceUpdateResponder;
import com.bralatro.android.notifications.NotificationManager;
import com.bralatro.android.notifications.NotificationType;
import com.bralatro.android.util.ProductModelUtilKt;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.view.model.PriceAlertDetailViewModel;
import com.bralatro.android.view.model.PriceAlertsViewModel;
import com.bralatro.android.view.model.ProductPriceSubscriptionModel;
import com.bralatro.product.ProductTranslatorsKt;
import com.bralatro.product.data.ProductCodeTO;
import com.bralatro.products.info.actions.AddToWatchlistActionBehavior;
import com.bralatro.products.info.navigation.FactsheetNavigation;
import com.bralatro.products.info.view.ProductActionsPopupMenu;
import com.bralatro.products.info.view.ProductInformationListener;
import com.bralatro.trading.api3.protos.DirectionProto;
import com.fsbarata.behaviors.framework.BehaviorFragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class PriceAlertsFragment extends BehaviorFragment implements AbsListView.OnScrollListener,
        ListAdapterDelegate,
        PositionExpandableListAdapter.PositionExpandableListAdapterDelegate,
        IPriceUpdateResponder,
        AdapterInitListener {

    private ExpandableListView listView;
    /**
     * True while the list is in any non-idle scroll state; handlePriceUpdates and updateList skip
     * redraws while it is set.
     */
    private boolean scrolling = false;
    protected Handler handler;
    protected Runnable runnable;
    /**
     * Retry used when refreshPriceList finds no visible products although the adapter has groups.
     * It is posted with a 500 ms delay and removed in onDestroy.
     */
    private final Runnable retryRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshPriceList();
            updateSubscriptions();
        }
    };
    private PriceAlertsExpandableListAdapter adapter;

    private static final int SELECT_WATCHLIST_REQUEST_ID = 10;
    private static final String TAG_SELECT_WATCHLIST_DIALOG = "selectWatchlist";

    /**
     * Never reassigned here, so every group is expanded and group clicks are consumed unless this
     * changes.
     */
    private boolean expandAllCells = true;
    private static final int NO_CELLS_EXPANDED = -1;
    /**
     * Compared with currentProgressDialogId in showProgress; when the two differ, any existing
     * dialog is destroyed before a new one is shown.
     */
    private static int progressDialogId = AlertDialogs.DIALOG_PROGRESS.getId();

    private int lastExpandedGroupPosition = NO_CELLS_EXPANDED;
    /**
     * Set between onStart and onStop; updateList does nothing outside that window.
     */
    private boolean activated;

    // subscriptions
    private boolean isAlertListSorted = false;
    /**
     * Products currently requested for price updates. refreshPriceList replaces the contents only
     * when the visible set differs.
     */
    private Set<ProductModel> subscribedProducts = new HashSet<>();

    /**
     * Built once in the constructor and passed to PriceUpdateStateMachine in both subscribe and
     * unsubscribe.
     */
    private IPriceSubscriber subscriptions = null;

    @Inject FactsheetNavigation factsheetNavigation;

    private final ActionPortGroup portGroup = new ActionPortGroup();
    /**
     * Starts out disposed so that onDestroy can dispose it unconditionally.
     */
    private Disposable populateViewModelSubscription = Disposables.disposed();

    private final AddToWatchlistActionBehavior addToWatchlistActionBehavior;

    private AlertDialog progressDialog = null;
    private int currentProgressDialogId = 0;

    private PriceAlertsViewModel model;

    /**
     * The model comes from the AppModel singleton, so it must exist before this fragment is
     * constructed. The watchlist behavior receives a supplier for listView because the view is
     * only created later, in onCreateView.
     */
    public PriceAlertsFragment() {
        super();
        addToWatchlistActionBehavior = new AddToWatchlistActionBehavior(this, () -> listView, SELECT_WATCHLIST_REQUEST_ID, TAG_SELECT_WATCHLIST_DIALOG);
        model = getModel();
        setPriceSubscriptionModel(model.subscriptions);
        addBehavior(addToWatchlistActionBehavior);
    }

    public static PriceAlertsViewModel getModel() {
        return AppModel.instance.priceAlertsViewModel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Injection must happen before the click handlers use factsheetNavigation.
        InjectorProviderKt.getApplicationComponent().inject(this);
        PriceAlertsStateMachine.instance.populateViewModel();

        // Re-populates the model on every PriceAlertsUpdatedFromServer event; the subscription is
        // disposed in onDestroy.
        populateViewModelSubscription = GlobalEventBus.instance.subscribe(globalEvent ->
                PriceAlertsStateMachine.instance.populateViewModel(),
                new GlobalEventType[]{GlobalEventType.PriceAlertsUpdatedFromServer});
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.price_alerts, container, false);

        listView = (ExpandableListView) rootView.findViewById(R.id.expandable_list);

        listView.setGroupIndicator(null);
        listView.setChoiceMode(ExpandableListView.CHOICE_MODE_SINGLE);
        listView.setOnScrollListener(this);
        ViewCompat.setNestedScrollingEnabled(listView, true);

        ViewHelper.setTextValue(((TextView) rootView.findViewById(R.id.price_alert_header_trigger)), StringLiterals.instance.PRICE_ALERTS_HEADER_TRIGGER.toString());
        ViewHelper.setTextValue(((TextView) rootView.findViewById(R.id.price_alert_header_distance)), StringLiterals.instance.PRICE_ALERTS_HEADER_DISTANCE.toString());
        ViewHelper.setTextValue(((TextView) rootView.findViewById(R.id.price_alert_header_expires)), StringLiterals.instance.PRICE_ALERTS_HEADER_EXPIRES.toString());

        TextView emptyView = (TextView) rootView.findViewById(R.id.expandable_list_empty_view);
        ViewHelper.setTextValue(emptyView, StringLiterals.instance.PRICE_ALERTS_NO_ALERTS.toString());
        // The empty text shows when the adapter has no groups.
        listView.setEmptyView(emptyView);
        ViewCompat.setNestedScrollingEnabled(listView, true);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        activated = true;
        // Mirrored in onStop: the price subscription and both ports are added on each start and
        // removed on each stop.
        updatePriceSubscriptions();
        portGroup.setEnabled(true);
        portGroup.add(model.priceAlertsChangedPort, this, "priceListChanged");
        portGroup.add(AppModel.instance.priceAlerDetailsViewModel.priceAlertChangedPort, this, "priceAlertChanged");
    }

    @Override
    public void onResume() {
        super.onResume();
        clearPriceAlertNotificationList();
    }

    @Override
    public void onStop() {
        super.onStop();
        activated = false;
        if (subscriptions != null) {
            PriceUpdateStateMachine.instance.unsubscribe(subscriptions);
        }
        portGroup.remove(model.priceAlertsChangedPort, this, "priceListChanged");
        portGroup.remove(AppModel.instance.priceAlerDetailsViewModel.priceAlertChangedPort, this, "priceAlertChanged");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // On tablets this fragment adds no menu items.
        if (BuildConfigProvider.instance.isTablet()) {
            return;
        }
        inflater.inflate(R.menu.menu_price_alerts, menu);
        final MenuItem item = menu.findItem(R.id.action_notification_bell);
        // The bell is visible only when the notifications module is enabled.
        item.setVisible(AppConfigurationUtil.instance.showNotificationsModule());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_notification_bell) {
            EventDispatcher.instance.dispatchUI(NavigateEvent.create(Activities.NOTIFICATIONS_PRICE_ALERTS_SETTINGS));
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        populateViewModelSubscription.dispose();
        if (handler != null) {
            handler.removeCallbacks(retryRefreshRunnable);
        }
        // With model null, updateSubscriptions becomes a no-op for any callback that arrives late.
        model = null;
        portGroup.diconnect();
    }

    private void clearPriceAlertNotificationList() {
        NotificationManager.getInstance().cleanNotificationListFor(NotificationType.PRICE_ALERT);
    }

    /**
     * Applies expandAllCells to every adapter group. It then resets lastExpandedGroupPosition,
     * because the groups may have changed since that index was recorded.
     */
    private void configureForExpansionState() {
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (expandAllCells) {
                listView.expandGroup(i);
            } else {
                listView.collapseGroup(i);
            }
        }
        lastExpandedGroupPosition = NO_CELLS_EXPANDED;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handler = new Handler();
        // Used by onScrollStateChanged to run updateList once scrolling stops.
        runnable = () -> handler.post(this::updateList);

        adapter = new PriceAlertsExpandableListAdapter(getActivity(), this);
        listView.setAdapter(adapter);

        // In single-expand mode at most one group stays open. For example, with group 2 open,
        // tapping group 5 collapses 2, expands 5 and stores 5; tapping 5 again collapses it and
        // stores -1. Returning true stops the list's default toggle.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long l) {
                if (expandAllCells) {
                    // In expand-all mode the click is consumed, so groups cannot be collapsed.
                    return true;
                }
                if (!listView.isGroupExpanded(groupPosition)) {
                    if (lastExpandedGroupPosition != NO_CELLS_EXPANDED && groupPosition != lastExpandedGroupPosition) {
                        listView.collapseGroup(lastExpandedGroupPosition);
                    }
                    listView.expandGroup(groupPosition);
                    lastExpandedGroupPosition = groupPosition;
                } else {
                    listView.collapseGroup(groupPosition);
                    lastExpandedGroupPosition = NO_CELLS_EXPANDED;
                }
                return true;
            }
        });

        // The adapter must be filled first, because configureForExpansionState iterates over
        // adapter.getGroupCount().
        refreshPriceAlertList();
        configureForExpansionState();

        // Posted so that it runs after the list has laid out its rows, when the first and last
        // visible positions mean something.
        handler.post(() -> {
            refreshPriceList();
            updateSubscriptions();
        });

    }

    /**
     * Does the same work as priceListChanged but does not reapply the expansion state.
     */
    public void priceAlertListChanged(PriceAlertsViewModel.RefreshedChangedEvent event) {
        refreshPriceAlertList();
        refreshPriceList();
        updateSubscriptions();
    }

    private void refreshPriceAlertList() {
        if (model.getPriceAlertsList() != null) {
            // Passes true on phones and false on tablets.
            adapter.updatePriceAlerts(!BuildConfigProvider.instance.isTablet());
        }
    }

    @Override
    public PriceUpdateStateMachine.PriceSubscriptionParameters getPriceSubscriptionParameters() {
        PriceUpdateStateMachine.PriceSubscriptionParameters ret = new PriceUpdateStateMachine.PriceSubscriptionParameters();
        // Requests updates with the HLOC subscription flag.
        ret.setFlags(MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_HLOC);
        return ret;
    }

    /**
     * Returns group indexes from the first to the last visible group, inclusive; for example,
     * first 2 and last 4 give [2, 3, 4]. Math.max ensures at least the first group is returned
     * when the last resolves lower.
     */
    @Override
    public List<Integer> getVisibleRowIndexes() {
        List<Integer> visibleRowPositions = new ArrayList<>();
        Integer firstVisibleGroupPosition = getFirstVisibleGroup();

        Integer lastVisibleGroupPosition = Math.max(getLastVisibleGroup(), firstVisibleGroupPosition);

        for (Integer i = firstVisibleGroupPosition; i <= lastVisibleGroupPosition; i++) {
            visibleRowPositions.add(i);
        }

        return visibleRowPositions;
    }

    @Override
    public SparseBooleanArray getCheckedRowArray() {
        return listView.getCheckedItemPositions();
    }

    /**
     * The flat position counts the child rows of expanded groups, so a visible child row maps to
     * its parent group's index.
     */
    public int getFirstVisibleGroup() {
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        long position = listView.getExpandableListPosition(firstVisiblePosition);
        int firstVisibleGroupPosition = ExpandableListView.getPackedPositionGroup(position);

        return firstVisibleGroupPosition;
    }

    /**
     * Same translation as getFirstVisibleGroup, applied to the last visible flat position.
     */
    public int getLastVisibleGroup() {
        int lastVisiblePosition = listView.getLastVisiblePosition();
        long position = listView.getExpandableListPosition(lastVisiblePosition);
        int lastVisibleGroupPosition = ExpandableListView.getPackedPositionGroup(position);

        return lastVisibleGroupPosition;
    }

    @Override
    public void handlePriceUpdates(Collection<ProductModel> updatedProducts) {

        // Children are sorted at most once for the fragment's life: the flag stays set after the
        // first sort the adapter allows.
        if (!isAlertListSorted) {
            if (adapter.checkSort()) {
                adapter.sortChildren();
                isAlertListSorted = true;
            }
        }

        // A skipped redraw is made up by updateList, which onScrollStateChanged schedules when
        // scrolling stops.
        if (!scrolling) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        scrolling = scrollState != SCROLL_STATE_IDLE;

        if (!scrolling) {
            // Removing the callback first keeps at most one pending update however often the idle
            // state is reported; it runs after 5 ms.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 5);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    protected void updateList() {
        if (!scrolling && activated) {
            refreshPriceList();
            updateSubscriptions();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Maps each visible group index to the same index in adapter.getAllProducts(), skipping
     * indexes at or beyond its size and null entries. It returns true when the subscribed set
     * changed. For example, visible [0, 1], products [A, B, C] and subscribed {A} give visible {A,
     * B}; the sizes differ, so subscribed becomes {A, B} and the result is true.
     */
    public boolean refreshPriceList() {
        Set<ProductModel> visibleProducts = new HashSet<>();
        List<Integer> visibleRowIndexes = getVisibleRowIndexes();
        if (visibleRowIndexes != null && visibleRowIndexes.size() > 0) {
            List<ProductModel> visibleRowArray = adapter.getAllProducts();
            if (visibleRowArray != null && visibleRowArray.size() > 0) {
                int rowArraySize = visibleRowArray.size();
                for (Integer rowIndex : visibleRowIndexes) {
                    if (rowArraySize > rowIndex) {
                        ProductModel product = visibleRowArray.get(rowIndex);
                        if (product != null) {
                            visibleProducts.add(product);
                        }
                    }
                }
            }
        }
        boolean isSame = true;
        // Equal size plus containsAll means the two sets hold the same products.
        if (visibleProducts.size() == subscribedProducts.size() && visibleProducts.containsAll(subscribedProducts)) {
            // Groups exist but nothing resolved as visible, so the retry runs refreshPriceList and
            // updateSubscriptions again after 500 ms.
            if (visibleProducts.size() == 0) {
                if (adapter.getGroupCount() > 0) {
                    handler.removeCallbacks(retryRefreshRunnable);
                    handler.postDelayed(retryRefreshRunnable, 500L);
                }
            }
        } else {
            // subscribedProducts changed
            isSame = false;
            // The set is refilled in place, so the subscribedProducts reference itself never
            // changes.
            subscribedProducts.clear();
            subscribedProducts.addAll(visibleProducts);
        }
        return !isSame;
    }

    protected void updateSubscriptions() {
        // After onDestroy, model is null and no subscription is pushed.
        if (model == null || subscribedProducts == null) {
            return;
        }

        model.subscriptions.setSubscriptions(subscribedProducts);
    }

    /**
     * Stops at the first index equal to -1 and collects the product of each visible group's
     * Position, skipping null products.
     */
    protected Set<ProductModel> visibleProducts() {
        Set<ProductModel> set = new HashSet<>();

        for (Integer position : getVisibleRowIndexes()) {
            if (position == NO_CELLS_EXPANDED) {
                break;
            }
            Position pos = (Position) adapter.getGroup(position);
            ProductModel product = pos.getProduct();
            if (product != null) {
                set.add(product);
            }
        }
        return set;
    }


    @Override
    public boolean isExpandAll() {
        return expandAllCells;
    }

    /**
     * onStart and onStop register this method with the port under the string "priceListChanged",
     * so that string must match the method name.
     */
    public void priceListChanged(PriceAlertsViewModel.RefreshedChangedEvent event) {
        refreshPriceAlertList();
        configureForExpansionState();
        refreshPriceList();
        updateSubscriptions();
    }

    /**
     * Registered with the detail model's port under the string "priceAlertChanged", which must
     * match this method's name.
     */
    public void priceAlertChanged(PriceAlertDetailViewModel.RefreshedChangedEvent event) {
        refreshPriceAlertList();
        configureForExpansionState();
        refreshPriceList();
        updateSubscriptions();
    }

    private void setPriceSubscriptionModel(ProductPriceSubscriptionModel productPriceSubscriptionModel) {
        // Wraps the view-model subscription model in the like-named class from the model package,
        // which is the type PriceUpdateStateMachine subscribes with.
        subscriptions = new com.bralatro.android.model.ProductPriceSubscriptionModel(productPriceSubscriptionModel);
    }

    public void updatePriceSubscriptions() {
        if (subscriptions != null) {
            // Registers this fragment as the responder, so updates arrive in handlePriceUpdates.
            PriceUpdateStateMachine.instance.subscribe(subscriptions, PriceAlertsFragment.this);
        }
    }

    /**
     * Opens a sell ticket for the product bound to the view; on tablets the ticket is forced
     * through the factsheet. It also dispatches an info click for the same product, then shows the
     * wait dialog.
     */
    private void sellClicked(View view) {
        ProductModel product = ProductModelUtilKt.getProductModel(view);
        EventDispatcher.instance.dispatch(EnterOpenOrderTicketEvent.create(DirectionProto.SELL, product.getCode(), shouldForceFactsheetOnTicketNavigate()));
        dispatchInfoClickEvent(product);
        showProgress();
    }

    /**
     * Mirrors sellClicked with the BUY direction.
     */
    public void buyClicked(View view) {
        ProductModel product = ProductModelUtilKt.getProductModel(view);
        EventDispatcher.instance.dispatch(EnterOpenOrderTicketEvent.create(DirectionProto.BUY, product.getCode(), shouldForceFactsheetOnTicketNavigate()));
        dispatchInfoClickEvent(product);
        showProgress();
    }

    /**
     * If the dialog id changed, the old dialog is destroyed first. A new non-cancelable dialog is
     * built only when none exists or the current one is not showing. Errors while inflating or
     * showing it are printed and swallowed.
     */
    private void showProgress() {
        if (currentProgressDialogId != progressDialogId) {
            currentProgressDialogId = progressDialogId;
            if (progressDialog != null) {
                destroyProgress();
            }
        }

        if ((progressDialog == null) || !progressDialog.isShowing()) {
            try {
                View view = getLayoutInflater().inflate(R.layout.please_wait_dialog, null);
                progressDialog = new AlertDialog.Builder(getContext())
                        .setView(view)
                        .setCancelable(false)
                        .create();

                TextView messageText = (TextView) view.findViewById(R.id.message);
                messageText.setText(StringLiterals.instance.LOADING_PLEASE_WAIT.toString());
                progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Hides and then dismisses the dialog and clears the reference, so the next showProgress
     * builds a fresh one.
     */
    private void destroyProgress() {
        hideProgress();
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
                progressDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides without dismissing; onPause uses this, and showProgress later replaces a hidden dialog
     * with a new one.
     */
    private void hideProgress() {
        if (progressDialog != null) {
            progressDialog.hide();
        }
    }

    private boolean shouldForceFactsheetOnTicketNavigate() {
        return BuildConfigProvider.instance.isTablet();
    }

    private void dispatchInfoClickEvent(ProductModel product) {
        EventDispatcher.instance.dispatch(SearchResponseListDetailInfoClickEvent.create(product.getCode(), null));
    }

    @Override
    public void onPause() {
        super.onPause();
        hideProgress();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroyProgress();
    }


    /**
     * Installs the adapter's click handlers once the group views exist: a cell opens the
     * factsheet, a price label opens a sell or buy ticket chosen by view id, and the action button
     * opens the product popup.
     */
    @Override
    public void onGroupViewReady() {
        PriceAlertsExpandableListAdapter adapter = this.adapter;
        adapter.setOnCellClickListener(
                v -> {
                    ProductCodeTO productCodeTO = getProductCodeTO(v);
                    factsheetNavigation.navigate(null, productCodeTO, null);
                });

        adapter.setOnPriceClickListener(
                view -> {
                    // Clicks from views with any other id are ignored.
                    if (view.getId() == R.id.price_sell_label) {
                        sellClicked(view);
                    } else if (view.getId() == R.id.price_buy_label) {
                        buyClicked(view);
                    }
                });

        adapter.setOnActionButtonClickListener(this::productActionButtonClicked);
    }

    public void productActionButtonClicked(View view) {
        PopupMenu priceInformationPopup = createPriceInformationPopup(view);
        priceInformationPopup.show();
    }

    /**
     * Builds a product actions menu for the view's product, wired to the factsheet navigation and
     * the watchlist behavior.
     */
    private PopupMenu createPriceInformationPopup(View view) {
        ProductCodeTO productCodeTO = getProductCodeTO(view);
        ProductInformationListener productInformationListener = new ProductInformationListener(
                factsheetNavigation, addToWatchlistActionBehavior, null);
        return new ProductActionsPopupMenu(
                view, AppConfigurationUtil.instance, productCodeTO, productInformationListener);
    }

    /**
     * Reads the product bound to the view, builds its code proto and translates that proto into
     * the data object.
     */
    private ProductCodeTO getProductCodeTO(View v) {
        return ProductTranslatorsKt.translateToData(ProductModelUtilKt.getProductModel(v)
                .getCode()
                .buildProductCodeProto()
                .build());
    }
}
