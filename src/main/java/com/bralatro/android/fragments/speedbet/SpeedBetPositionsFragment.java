/*
 * Shows the account's open speed-bet orders as a scrolling list and keeps rows, price
 * subscriptions and the selected order in step with the account's order model.
 * updateOpenPositionList pulls orders through an open-order filter, whose lookback comes from
 * configuration minus the server time difference, and rebuilds openPositions, the list the adapter
 * displays. Order-change callbacks either redraw one visible row or rebuild the whole list. Price
 * subscriptions follow the visible rows, and a handler runnable sends an order heartbeat every
 * REFRESH_TIME ms while the tab is visible. The selection is stored as an order id on the account
 * and as an index and product on the tabbed container activity; adapter and listView are only
 * created in onCreateView, so the methods that use them depend on it having run.
 */
package com.bralatro.android.fragments.speedbet;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bralatro.android.PriceUpdateStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.adapters.ListAdapterDelegate;
import com.bralatro.android.adapters.SpeedBetOpenListAdapter;
import com.bralatro.android.controls.SpeedBetOpenCellControl;
import com.bralatro.android.controls.SpeedBetScrollerControl;
import com.bralatro.android.events.request.MultiplePriceUpdatesRequestEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.listeners.speedbet.IOrderClicked;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.speedbet.SpeedBetPriceAdapter;
import com.bralatro.android.model.speedbet.SpeedBetProductModel;
import com.bralatro.android.view.model.SpeedBetPositionsViewModel;
import com.bralatro.orders.common.listeners.OrderModelListener;
import com.bralatro.orders.speedbet.model.ISpeedBetOrder;
import com.bralatro.orders.speedbet.model.ISpeedBetOrderModel;
import com.bralatro.orders.speedbet.model.SpeedBetOrderState;
import com.bralatro.orders.speedbet.model.filters.OpenOrderModelFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Registers itself as the order-model listener, the list's scroll listener, the adapter's delegate
 * and the scroller's selection callback, so all of these callbacks land on one instance.
 */
public class SpeedBetPositionsFragment extends BaseFragment<SpeedBetPositionsViewModel> implements SpeedBetScrollerControl.SelectedTimerObject, OrderModelListener<ISpeedBetOrder>, AbsListView.OnScrollListener, ListAdapterDelegate {
    public static final String SPEEDBET_POSITIONS = "SPEEDBET_POSITIONS";
    public static final String ON_STARTUP_ORDER_NEEDED = "ON_STARTUP_ORDER_NEEDED";
    /**
     * Built in onCreateView around openPositions; updateOpenPositionList mutates that same list in
     * place and then calls notifyDataSetChanged, so this field and openPositions must stay paired.
     */
    private SpeedBetOpenListAdapter adapter;
    private ListView listView;
    /**
     * Rebuilt by updateOpenPositionList and kept sorted by settle time, earliest first;
     * orderChangedEvent scans it to tell new orders from known ones.
     */
    private List<ISpeedBetOrder> openPositions;
    /**
     * Heartbeat task that reposts itself; it is started and stopped by customSetUserVisibleHint.
     */
    private Runnable runnable;
    /**
     * True while the list is flinging or being touched; while it is set, list rebuilds skip
     * updateSubscriptions.
     */
    private boolean scrolling;
    /**
     * No-op default so the item-click path can call it before setOnclickListener has supplied a
     * real listener.
     */
    private IOrderClicked mListener = new IOrderClicked() {
        @Override
        public void onOrderClicked() {

        }

        @Override
        public void onPrepareForOrderClicked() {

        }
    };
    // Interval in milliseconds between order heartbeats while the list is visible
    private static int REFRESH_TIME = 10000;

    /**
     * The view model is read from the shared library on AppModel, so every instance of this
     * fragment works on the same model and subscription set.
     */
    public SpeedBetPositionsFragment() {
        this.model = getModel();
        setPriceSubscriptionModel(model.subscriptions);
    }

    public static SpeedBetPositionsViewModel getModel() {
        return AppModel.instance.library.speedBetPositionsViewModel;
    }

    @Override
    protected void activate() {
        super.activate();
        // Relies on adapter already existing, which only holds after onCreateView.
        updateSubscriptions();

        addOrderListener();

    }


    @Override
    protected void deactivate() {
        super.deactivate();

        // Only detaches when both the account and its order model are present; otherwise there is
        // nothing to remove the listener from.
        if (this.appModel.account != null && this.appModel.account.getSpeedBetOrderModel() != null) {
            this.appModel.account.getSpeedBetOrderModel().removeOrderModelListener(this);
        }
    }

    private ProductModel getDefaultProductModel() {
        ProductModel productModel = null;
        if (adapter.getCount() > 0) {
            productModel = adapter.getProductModelItem(0);
        }
        return productModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        addOrderListener();

        View rootView = inflater.inflate(R.layout.speedbet_position_list, container, false);

        listView = (ListView) rootView.findViewById(R.id.positions_list);
        final TextView emptyText = (TextView) rootView.findViewById(R.id.emptyView);
        emptyText.setText(StringLiterals.instance.SPEEDBET_POSITIONS_NO_ITEMS.toString());
        listView.setEmptyView(emptyText);


        // The adapter is handed this list object below, so it must exist before the adapter is
        // constructed.
        openPositions = Collections.synchronizedList(new ArrayList<ISpeedBetOrder>());

        adapter = new SpeedBetOpenListAdapter(getActivity(), R.layout.speedbet_card, openPositions, isTablet());
        adapter.setDelegate(this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // Order of steps: the listener is warned first, then the product and order id are
                // stored, tablets also highlight and scroll to the row, and OnCLickPosition
                // finally notifies the listener that the order was clicked.
                mListener.onPrepareForOrderClicked();


                setModelPosition(adapter.getItem(position));
                setOrderId(adapter.getItem(position).getOrderId());
                if (isTablet()) {
                    setSelectedAdapterItem(position);
                    adapter.setSelected(position);
                    adapter.notifyDataSetChanged();
                    listView.smoothScrollToPosition(position);
                }

                OnCLickPosition(position);

            }


        });

        // Restores the first visible row saved when the tab was last hidden in
        // customSetUserVisibleHint.
        listView.smoothScrollToPosition(AppModel.instance.getSpeedBetOpenScrollPos((BaseActivity) getActivity()));

        // The heartbeat is skipped when the account, order model or lookback setting is missing,
        // but the runnable reposts itself regardless, so the loop keeps running until
        // removeCallbacks is called.
        runnable = new Runnable() {
            @Override
            public void run() {
                if (appModel != null && appModel.account != null && appModel.account.getSpeedBetOrderModel() != null && AppConfigurationUtil.instance.speedBetPositionsLookbackInSec() != null)
                    appModel.account.getSpeedBetOrderModel().performHeartBeat(AppConfigurationUtil.instance.speedBetPositionsLookbackInSec(), AppModel.instance.getServerTimeDifference());
                handler.postDelayed(this, REFRESH_TIME);
            }
        };


        updateOpenPositionList();
        return rootView;
    }


    /**
     * Expects appModel.account to be set. With a configured lookback of 3600 s and a server time
     * difference of 12, the filter is built with 3588; without a configured value the filter's
     * default constructor is used.
     */
    private void addOrderListener() {

        if (appModel.account.getSpeedBetOrderModel() != null) {
            if (AppConfigurationUtil.instance.speedBetPositionsLookbackInSec() != null) {
                int lookBack = AppConfigurationUtil.instance.speedBetPositionsLookbackInSec() - (int) AppModel.instance.getServerTimeDifference();
                appModel.account.getSpeedBetOrderModel().addOrderModelListener(this, new OpenOrderModelFilter(lookBack));
            } else {
                appModel.account.getSpeedBetOrderModel().addOrderModelListener(this, new OpenOrderModelFilter());
            }

        }
    }


    /**
     * Looks up the order's product and stores both its index in the container's product list and
     * the product itself; if the product is absent from that list, indexOf yields -1 and that
     * index is stored.
     */
    private void setModelPosition(ISpeedBetOrder order) {
        if (order != null) {
            List<ProductModel> products = AppModel.instance.speedBetTabbedTicketContainerActivity.getProducts();
            if (products != null && !products.isEmpty()) {
                ProductModel model = AppModel.instance.getProductModel(order.getProductKey());
                AppModel.instance.speedBetTabbedTicketContainerActivity.setPosition(products.indexOf(model));
                AppModel.instance.speedBetTabbedTicketContainerActivity.setSelectedProductModel(model);
            } else {
                Log.d("LOGGER", "empty product list");
            }
        }
    }

    private void setOrderId(String id) {
        AppModel.instance.account.setSelectedSpeedBetOrderId(id);
    }

    private String getOrderId() {
        return AppModel.instance.account.getSelectedSpeedBetOrderId();
    }

    private void setSelectedAdapterItem(int id) {
        AppModel.instance.speedBetTabbedTicketContainerActivity.setPositionsAdapterSelectedIndex(id);
    }

    /**
     * When rows exist but none are laid out, the visible range is empty (the last visible position
     * sits below the first), so the first ten rows are subscribed instead of nothing.
     */
    protected void updateSubscriptions() {
        Log.i("debug", "updateSubscriptions");

        if (adapter.getCount() > 0 && visibleProducts().size() == 0) {
            model.subscriptions.setSubscriptions(initialProducts());
        } else {
            model.subscriptions.setSubscriptions(visibleProducts());
        }
    }

    public void setOnclickListener(IOrderClicked listener) {
        this.mListener = listener;
    }

    /**
     * Stores the clicked row's order id again and then tells the listener that an order was
     * clicked.
     */
    public void OnCLickPosition(int position) {
        Log.d("LOGGER", "OnCLickPosition");
        AppModel.instance.account.setSelectedSpeedBetOrderId(adapter.getItem(position).getOrderId());
        mListener.onOrderClicked();
    }

    /**
     * Checks rows 0 up to min(count, 10) and keeps the products of open orders only; with 14 rows,
     * rows 0 to 9 are checked, and the set collapses orders sharing a product.
     */
    protected Set<ProductModel> initialProducts() {
        Log.i("LOGGER", "initialProducts");
        final Set<ProductModel> initialProducts = new HashSet<ProductModel>();
        if (adapter.getCount() != 0) {
            for (int i = 0; i < Math.min(adapter.getCount(), 10); i++) {
                if (adapter.getItem(i).getState() == SpeedBetOrderState.STATE_OPEN) {
                    initialProducts.add(adapter.getProductModelItem(i));
                }
            }
        }
        return initialProducts;
    }

    protected Set<ProductModel> visibleProducts() {
        final Set<ProductModel> visibleProducts = new HashSet<ProductModel>();
        if (adapter.getCount() != 0) {
            for (Integer pos : getVisibleRowIndexes()) {
                // The visible range can reach past the adapter's end after the list shrinks, so
                // out-of-range positions are dropped before getItem is called.
                if (pos < adapter.getCount()) {
                    if (!visibleProducts.contains(adapter.getProductModelItem(pos)) && adapter.getItem(pos).getState() == SpeedBetOrderState.STATE_OPEN) {
                        visibleProducts.add(adapter.getProductModelItem(pos));
                    }
                }
            }
        }
        return visibleProducts;
    }

    @Override
    public List<Integer> getVisibleRowIndexes() {
        final List<Integer> list = new ArrayList<Integer>();
        Integer index = listView.getFirstVisiblePosition();
        Integer max = listView.getLastVisiblePosition();
        for (; index <= max; index++) {
            list.add(index);
        }
        return list;
    }

    @Override
    public SparseBooleanArray getCheckedRowArray() {
        // No checked-row state is kept for this list.
        return null;
    }

    /**
     * Rebuild steps: fetch filtered orders, resolve the selected order by id, refill openPositions
     * with displayable orders, sort, resubscribe unless scrolling, restore the selection index,
     * refresh the adapter, then scroll to the selection.
     */
    private void updateOpenPositionList() {
        if (this.appModel != null) {
            ISpeedBetOrderModel speedBetOrderModel = this.appModel.account.getSpeedBetOrderModel();

            OpenOrderModelFilter filter;
            if (AppConfigurationUtil.instance.speedBetPositionsLookbackInSec() != null) {
                int lookBack = AppConfigurationUtil.instance.speedBetPositionsLookbackInSec() - (int) AppModel.instance.getServerTimeDifference();
                filter = new OpenOrderModelFilter(lookBack);
            } else {
                filter = new OpenOrderModelFilter();
            }
            List<ISpeedBetOrder> orders = speedBetOrderModel.getOrders(filter);

            String selectedOrderId = getOrderId();
            ISpeedBetOrder selectedOrder = null;
            if (selectedOrderId != null) {
                selectedOrder = speedBetOrderModel.getOrder(selectedOrderId);
            }

            openPositions.clear();

            for (ISpeedBetOrder order : orders) {
                if (order.isDisplayInPositions()) {
                    openPositions.add(order);
                }
            }

            // Keeps the selected order in the list even when the filter or isDisplayInPositions
            // would drop it, so the selection does not vanish while it is shown.
            if (selectedOrder != null && !openPositions.contains(selectedOrder)) {
                openPositions.add(selectedOrder);
            }

            Collections.sort(openPositions, new Comparator<ISpeedBetOrder>() {

                @Override
                public int compare(ISpeedBetOrder one, ISpeedBetOrder two) {

                    return one.getSettleTime().compareTo(two.getSettleTime());
                }
            });


            if (!scrolling) {
                updateSubscriptions();
            }

            // Searches the sorted list for the stored id; if it is not found, the adapter's
            // previous selection is left as it was.
            if (selectedOrderId != null) {
                int selectedPosition = 0;
                for (ISpeedBetOrder order : openPositions) {
                    if (order.getOrderId().equals(selectedOrderId)) {
                        adapter.setSelected(selectedPosition);
                        break;
                    }
                    selectedPosition++;
                }

            } else {
                adapter.setSelected(SpeedBetOpenListAdapter.INIT_POSITION);
            }

            adapter.notifyDataSetChanged();

            // Scrolls 200 ms after the data change is posted, and only when a row is actually
            // selected.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (adapter.getSelectedIndex() != SpeedBetOpenListAdapter.INIT_POSITION) {
                        listView.smoothScrollToPosition(adapter.getSelectedIndex());
                    }
                }
            }, 200);

        }
    }


    private void updateAllVisibleCells() {
        for (int position = listView.getFirstVisiblePosition(); position <= listView.getLastVisiblePosition(); position++) {
            adapter.updateItemAtPosition(position, listView);
        }
    }

    private void updateCellForProduct(ProductModel productModel) {
        for (int position = listView.getFirstVisiblePosition(); position <= listView.getLastVisiblePosition(); position++) {
            if (listView.getCount() > position && listView.getItemAtPosition(position) != null) {
                ISpeedBetOrder currOrder = (ISpeedBetOrder) listView.getItemAtPosition(position);
                if (currOrder != null && currOrder.getProductKey().equals(productModel.getCode().toString())) {
                    adapter.updateItemAtPosition(position, listView);
                }
            }
        }
    }

    /**
     * Redraws only the on-screen rows whose order id matches; the count check skips visible
     * positions that the adapter no longer backs.
     */
    private void updateCellForOrder(ISpeedBetOrder order) {
        for (int position = listView.getFirstVisiblePosition(); position <= listView.getLastVisiblePosition(); position++) {
            if (listView.getCount() > position && listView.getItemAtPosition(position) != null) {
                ISpeedBetOrder currOrder = (ISpeedBetOrder) listView.getItemAtPosition(position);
                if (currOrder != null && currOrder.getOrderId().equals(order.getOrderId())) {
                    adapter.updateItemAtPosition(position, listView);
                }
            }
        }
    }

    @Override
    public void onResume() {
        Log.d("LOGGER", "SpeedBetPositionsFragment onResume");
        super.onResume();

        // Every child row is cast to SpeedBetOpenCellControl, so this assumes the adapter only
        // produces that cell type; its timers resume here and are cancelled in onStop.
        for (int i = 0; i < listView.getChildCount(); i++) {
            SpeedBetOpenCellControl cell = (SpeedBetOpenCellControl) listView.getChildAt(i);
            cell.resumeTimers();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved so that setAdapterPosition can restore the same row when the tab becomes visible
        // again.
        setSelectedAdapterItem(adapter.getSelectedIndex());
    }

    @Override
    public void onStop() {
        super.onStop();

        for (int i = 0; i < listView.getChildCount(); i++) {
            SpeedBetOpenCellControl cell = (SpeedBetOpenCellControl) listView.getChildAt(i);
            cell.cancelTimers();
        }
    }

    /**
     * The three flags are always set; a tenor duration is added only when the products model and
     * its current tenor both exist, otherwise no tenor list is set.
     */
    @Override
    public PriceUpdateStateMachine.PriceSubscriptionParameters getPriceSubscriptionParameters() {
        final List<Integer> durationList = new ArrayList<>();
        if (getProductsModel() != null) {
            if (getProductsModel().getCurrentTenor() != null) {
                durationList.add(getProductsModel().getCurrentTenor().getDuration());
            }
        }

        final PriceUpdateStateMachine.PriceSubscriptionParameters params = new PriceUpdateStateMachine.PriceSubscriptionParameters();

        params.setFlags(MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_HLOC | MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_CS | MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_DYNAMIC_SPEEDBET_PRODUCT_CONFIG);
        if (durationList.size() > 0) {
            params.setTenors(durationList);
        }
        return params;
    }

    /**
     * Apart from the call to super, the toUpdate argument is unused: every distinct product behind
     * any row, visible or not, is repriced against the order model.
     */
    @Override
    public void handlePriceUpdates(Collection<ProductModel> toUpdate) {
        super.handlePriceUpdates(toUpdate);

        final Set<ProductModel> products = new HashSet<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            ISpeedBetOrder order = adapter.getItem(i);
            ProductModel productModel = AppModel.instance.getProductModel(order.getProductKey());
            products.add(productModel);
        }

        for (ProductModel productModel : products) {
            SpeedBetPriceAdapter.updatePrice(AppModel.instance.account.getSpeedBetOrderModel(), productModel);
        }
    }

    /**
     * Becoming visible starts the heartbeat after one REFRESH_TIME delay and rebuilds the list;
     * being hidden saves the scroll position and stops the heartbeat. Nothing happens until the
     * view exists.
     */
    @Override
    public void customSetUserVisibleHint(boolean isVisibleToUser) {
        super.customSetUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && this.getView() != null) {
            handler.postDelayed(runnable, REFRESH_TIME);
            updateOpenPositionList();
        }

        if (!isVisibleToUser && this.getView() != null) {
            // The first visible row index is stored when the tab is hidden, and handler callbacks
            // stop at the same time.
            AppModel.instance.setSpeedBetOpenScrollPos((BaseActivity) getActivity(), listView.getFirstVisiblePosition());
            handler.removeCallbacks(runnable);
        }

        if (isVisibleToUser && this.getView() != null) {
            // Phones, and tablets arriving from the product grid, start with no selection; other
            // tablet visits restore the saved row.
            if (AppModel.instance.speedBetTabbedTicketContainerActivity.isDelegatedFromProductGrid() || !isTablet()) {
                adapter.setSelected(SpeedBetOpenListAdapter.INIT_POSITION);
            } else {
                setAdapterPosition();
            }
        }
    }

    /**
     * Clamps the saved index into range: with 5 rows a saved 7 becomes 4 and a saved -1 becomes 0;
     * the row's product and order id are then stored as the current selection.
     */
    private void setAdapterPosition() {
        if (adapter.getCount() > 0) {
            int i = AppModel.instance.speedBetTabbedTicketContainerActivity.getPositionsAdapterSelectedIndex();
            i = i < 0 ? 0 : i;
            final int position = Math.min(adapter.getCount() - 1, i);
            adapter.setSelected(position);

            setModelPosition(adapter.getItem(position));
            setOrderId(adapter.getItem(position).getOrderId());
        }
    }

    private boolean userSelectedProductFromGrid() {
        return AppModel.instance.speedBetTabbedTicketContainerActivity.getSelectedProductModel() != null;
    }

    /**
     * An order already in the list that is still displayable or currently selected only has its
     * row redrawn; anything else triggers a full rebuild, which also picks up new orders.
     */
    @Override
    public void orderChangedEvent(ISpeedBetOrder order) {


        boolean isNewOrder = true;
        // No early break, so every entry is compared even after a match.
        for (ISpeedBetOrder bet : openPositions) {
            if (bet.getOrderId().equals(order.getOrderId())) {
                isNewOrder = false;
            }
        }


        if (!isNewOrder && (order.isDisplayInPositions() || isOrderSelected(order))) {
            updateCellForOrder(order);
        } else {
            updateOpenPositionList();
        }

        // Runs after the rebuild above, so adapter.getPosition finds the new order in the
        // refreshed list; a new order that is not settled becomes the selection, and tablets also
        // highlight it.
        if (isNewOrder && !order.getState().equals(SpeedBetOrderState.STATE_SETTLED)) {
            int position = adapter.getPosition(order);
            setModelPosition(order);
            setOrderId(order.getOrderId());
            if (isTablet()) {
                setSelectedAdapterItem(position);
                adapter.setSelected(position);
            }
        }

        // If the stored selection index now lies past the end of the list, it is clamped back into
        // range by setAdapterPosition.
        if (adapter.getCount() <= adapter.getSelectedIndex()) {
            setAdapterPosition();
        }
    }

    private boolean isOrderSelected(ISpeedBetOrder order) {
        // The index check stops getItem from being called with a negative index when nothing is
        // selected.
        return adapter.getSelectedIndex() >= 0 && order.equals(adapter.getItem(adapter.getSelectedIndex()));
    }

    public SpeedBetProductModel getProductsModel() {
        return AppModel.instance.speedbetActivityModel.getSpeedBetProductsModel();
    }


    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Any state other than idle, whether touch scrolling or a fling, counts as scrolling.
        scrolling = scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Moves the highlight to the given order and redraws both the previously selected row and the
     * new one, so the old highlight is cleared without a full adapter refresh.
     */
    @Override
    public void onSelection(ISpeedBetOrder order) {
        int position = adapter.getPosition(order);
        int oldSelected = adapter.getSelectedIndex();
        adapter.setSelected(position);
        setOrderId(order.getOrderId());
        adapter.updateItemAtPosition(oldSelected, listView);
        adapter.updateItemAtPosition(position, listView);
        listView.smoothScrollToPosition(position);
    }


}
