/*
 * Lists closed speed-bet orders, newest settle time first, and keeps price subscriptions, row
 * selection and paging in step with that list. The account's order model pushes changes into
 * orderChangedEvent, which either rebuilds the list from the model or redraws one visible row.
 * Scrolling to the bottom sends a paging request and shows a footer spinner until the next order
 * change arrives. Incoming prices are written into the order model and then redrawn on visible
 * rows. On tablets the selected row is found again through an order id kept on the shared
 * container activity, so it survives tab switches, while on phones each showing resets selection
 * to the top.
 */
package com.bralatro.android.fragments.speedbet;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bralatro.android.PriceUpdateStateMachine;
import com.bralatro.android.ProductDetailsStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.SpeedBetTicketStateMachine;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.adapters.SpeedBetClosedListAdapter;
import com.bralatro.android.adapters.SpeedBetOpenListAdapter;
import com.bralatro.android.controls.SpeedBetClosedCellControl;
import com.bralatro.android.controls.SpeedBetScrollerControl;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.request.MultiplePriceUpdatesRequestEvent;
import com.bralatro.android.events.speedbet.ExecuteSpeedBetPagingEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.listeners.speedbet.IOrderClicked;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.SpeedBetClosedViewModel;
import com.bralatro.android.model.SpeedBetTicketViewModelImpl;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.speedbet.SpeedBetPriceAdapter;
import com.bralatro.android.model.speedbet.SpeedBetProductModel;
import com.bralatro.android.view.model.SpeedBetTicketViewModel;
import com.bralatro.orders.common.listeners.OrderModelListener;
import com.bralatro.orders.speedbet.model.ISpeedBetOrder;
import com.bralatro.orders.speedbet.model.ISpeedBetOrderModel;
import com.bralatro.orders.speedbet.model.SpeedBetOrderState;
import com.bralatro.orders.speedbet.model.filters.ClosedOrderModelFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SpeedBetClosedFragment extends BaseFragment<SpeedBetClosedViewModel> implements OrderModelListener<ISpeedBetOrder>, AbsListView.OnScrollListener, SpeedBetScrollerControl.SelectedTimerObject {

    private ListView listView;
    private List<ISpeedBetOrder> closedPositions;
    private SpeedBetClosedListAdapter adapter;
    /**
     * True while the list's scroll state is anything but idle; while set, price updates are not
     * redrawn on the cells.
     */
    private boolean scrolling;
    /**
     * Set when a paging request is sent and cleared when the next order change removes the footer;
     * it stops onScroll from sending a second request meanwhile.
     */
    private boolean loadingData;
    private ProgressBar progressBar;
    /**
     * Default listener does nothing, so row clicks work even if setOnclickListener is never
     * called.
     */
    private IOrderClicked mListener = new IOrderClicked() {
        @Override
        public void onOrderClicked() {
            // nothing to do
        }

        @Override
        public void onPrepareForOrderClicked() {
            // nothing to do
        }
    };
    /**
     * Cleared once a paging reply brings no new order; nothing here sets it back to true, so
     * paging then stays off for this instance.
     */
    private boolean canLoadMoreData = true;

    /**
     * Every instance shares the closed view model held on AppModel, and so shares its
     * subscriptions object.
     */
    public SpeedBetClosedFragment() {
        model = getModel();
        setPriceSubscriptionModel(model.subscriptions);
    }

    public static SpeedBetClosedViewModel getModel() {
        return AppModel.instance.speedBetClosedViewModel;
    }

    @Override
    public void customSetUserVisibleHint(boolean isVisibleToUser) {
        super.customSetUserVisibleHint(isVisibleToUser);

        // The list is rebuilt before the selection code below runs, so the selected index refers
        // to current data.
        if (isVisibleToUser && getView() != null) {
            updateClosedPositionList();
        }

        // On hiding, the list's scroll offset is stored on AppModel.
        if (!isVisibleToUser && getView() != null) {
            AppModel.instance.setSpeedBetClosedScrollPos((BaseActivity) getActivity(), listView.getScrollY());
        }

        if (isVisibleToUser && getView() != null) {
            // Phones clear the highlight and jump to the top. Tablets restore the remembered
            // order, scroll to it, build the fact-sheet model for the selected closed product and
            // refresh subscriptions.
            if (!isTablet()) {
                adapter.setSelected(SpeedBetOpenListAdapter.INIT_POSITION);
                listView.setSelection(0);
            } else {
                setAdapterPosition();
                listView.setSelection(adapter.getSelected());
                setupModelForFactSheet(AppModel.instance.speedBetTabbedTicketContainerActivity.getSelectedClosedProductModel());
                updateSubscriptions();
            }
        }

    }

    /**
     * Does nothing on an empty list. Otherwise it takes the remembered row, or row 0, and
     * publishes that row's product and order id to the container activity and the account.
     */
    private void setAdapterPosition() {
        if (adapter.getCount() > 0) {
            int position = updateAdapterSelected();
            if (isTablet()) {
                adapter.setSelected(position);
            }
            ProductModel model = AppModel.instance.getProductModel(adapter.getItem(position).getProductKey());
            AppModel.instance.speedBetTabbedTicketContainerActivity.setPosition(model);
            AppModel.instance.speedBetTabbedTicketContainerActivity.setSelectedClosedProductModel(model);
            setOrderId(adapter.getItem(position).getOrderId());
        }
    }

    /**
     * Linear scan of closedPositions for the order id stored on the container activity. For
     * example, if the id matches the third entry, it returns 2. It also returns 0 when the id is
     * null or not found, so the top row is the fallback.
     */
    private int updateAdapterSelected() {
        // for determining what should be selected in adapter
        String selectedOrderId = AppModel.instance.speedBetTabbedTicketContainerActivity.getHistoryAdapterSelectedOrderId();

        int position = 0;
        if (selectedOrderId != null) {
            for (ISpeedBetOrder order : closedPositions) {
                if (order.getOrderId().equals(selectedOrderId)) {
                    return position;
                }
                position++;
            }
        }

        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers for closed-order changes before the list exists. orderChangedEvent uses
        // listView and closedPositions, so no event may arrive before this method has finished.
        appModel.account.getSpeedBetOrderModel().addOrderModelListener(this, new ClosedOrderModelFilter());

        View view = inflater.inflate(R.layout.speedbet_position_list, container, false);
        listView = (ListView) view.findViewById(R.id.positions_list);
        TextView emptyText = (TextView) view.findViewById(R.id.emptyView);

        emptyText.setText(StringLiterals.instance.SPEEDBET_HISTORY_NO_ITEMS_TOOLTIP.toString());

        listView.setEmptyView(emptyText);
        closedPositions = new ArrayList<>();

        // closedPositions is created here and given to the adapter. Later it is only cleared and
        // refilled, never replaced.
        adapter = new SpeedBetClosedListAdapter(getActivity(), R.layout.speedbet_card, closedPositions, isTablet());

        progressBar = new ProgressBar(getActivity());
        progressBar.setIndeterminate(true);
        // The footer is added before setAdapter so that ListView wraps the adapter and allows
        // footers to be added and removed later. It is removed at once, so the spinner shows only
        // while a page is loading.
        listView.addFooterView(progressBar);

        listView.setAdapter(adapter);

        listView.removeFooterView(progressBar);
        listView.setOnScrollListener(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // onPrepareForOrderClicked runs before the selection changes. onOrderClicked runs
                // after the product and order id are stored, so the listener reads the new
                // selection.
                mListener.onPrepareForOrderClicked();
                ProductModel productModel = AppModel.instance.getProductModel(adapter.getItem(position).getProductKey());
                AppModel.instance.speedBetTabbedTicketContainerActivity.setPosition(productModel);
                AppModel.instance.speedBetTabbedTicketContainerActivity.setSelectedProductModel(productModel);
                setOrderId(adapter.getItem(position).getOrderId());

                // Only tablets keep a highlighted row and a fact sheet. Phones just record the
                // selection for the listener.
                if (isTablet()) {
                    adapter.setSelected(position);
                    adapter.notifyDataSetChanged();
                    AppModel.instance.speedBetTabbedTicketContainerActivity.setSelectedClosedProductModel(productModel);
                    setupModelForFactSheet(productModel);
                }

                mListener.onOrderClicked();
            }
        });
        updateClosedPositionList();

        listView.setSelection(0);
        return view;
    }

    /**
     * Returns null for a null product. If the product has no speed-bet configuration yet, it asks
     * for product details. It then builds a ticket view model, moves this fragment's price
     * subscriptions onto it with this fragment as responder, and asks for prices again.
     */
    private SpeedBetTicketViewModel setupModelForFactSheet(ProductModel productModel) {
        if (productModel == null) {
            return null;
        }

        if (productModel.getSpeedBetConfiguration() == null) {
            ProductDetailsStateMachine.instance.getProductDetails(SpeedBetTicketStateMachine.instance, productModel.getCode(), true, true);
        }

        SpeedBetTicketViewModelImpl speedBetTicketViewModel = new SpeedBetTicketViewModelImpl(productModel);

        // update subscriptions
        setPriceSubscriptionModel(speedBetTicketViewModel.subscriptions);
        speedBetTicketViewModel.subscriptions.setResponder(this);
        updatePriceSubscriptions();

        AppModel.instance.speedBetTabbedTicketContainerActivity.setSelectedProductModel(productModel);
        return speedBetTicketViewModel;
    }

    /**
     * The order id goes to both the account and the container activity. updateAdapterSelected
     * later reads it back from the container.
     */
    private void setOrderId(String orderId) {
        AppModel.instance.account.setSelectedSpeedBetOrderId(orderId);
        AppModel.instance.speedBetTabbedTicketContainerActivity.setHistoryAdapterSelectedOrderId(orderId);
    }

    @Override
    public void onStop() {
        super.onStop();

        // close timers
        for (int i = 0; i < listView.getChildCount(); i++) {
            View child = listView.getChildAt(i);

            if (child instanceof SpeedBetClosedCellControl) {

                SpeedBetClosedCellControl cell = (SpeedBetClosedCellControl) child;

                cell.cancelTimers();
            }
        }
    }

    public void setOnclickListener(IOrderClicked listener) {
        this.mListener = listener;
    }

    /**
     * Rebuilds the list from the order model's closed orders. It sorts them in place by settle
     * time, newest first: orders settled at 10:00 and 11:00 end up with 11:00 first. Every order
     * needs a non-null settle time, because compareTo is called on it.
     */
    private void updateClosedPositionList() {
        ISpeedBetOrderModel orderModel = AppModel.instance.account.getSpeedBetOrderModel();
        List<ISpeedBetOrder> orders = orderModel.getOrders(new ClosedOrderModelFilter(true));

        // sort orders by settleTime, newest first
        Collections.sort(orders, new Comparator<ISpeedBetOrder>() {
            @Override
            public int compare(ISpeedBetOrder one, ISpeedBetOrder two) {
                return two.getSettleTime().compareTo(one.getSettleTime());
            }
        });

        closedPositions.clear();
        closedPositions.addAll(orders);

        // Subscriptions are recomputed from the new rows before the adapter is told the data
        // changed.
        updateSubscriptions();
        adapter.notifyDataSetChanged();

        if (isTablet()) {
            int position = updateAdapterSelected();
            adapter.setSelected(position);
        }
    }

    /**
     * If the list has rows but no visible row gives a settled product, for example before any rows
     * are laid out, it subscribes to the settled products of the first ten rows. Otherwise it
     * subscribes to the visible set, which may be empty. If the view model is null, nothing
     * changes.
     */
    protected void updateSubscriptions() {
        Log.i("debug", "updateSubscriptions");
        SpeedBetClosedViewModel closedViewModel = getModel();

        if (closedViewModel != null && adapter.getCount() > 0
                && visibleProducts().size() == 0) {
            closedViewModel.subscriptions.setSubscriptions(initialProducts());
        } else if (closedViewModel != null) {
            closedViewModel.subscriptions.setSubscriptions(visibleProducts());
        }
    }

    /**
     * Collects the distinct products of visible rows whose order is settled. The pos < getCount
     * check skips the footer position. For example, with 5 rows and the spinner visible, positions
     * 3 to 5 are checked and 5 is dropped.
     */
    protected Set<ProductModel> visibleProducts() {
        Set<ProductModel> visibleProducts = new HashSet<>();

        if (adapter.getCount() != 0) {
            for (Integer pos : getVisibleRowIndexes()) {
                if (pos < adapter.getCount() && !visibleProducts.contains(adapter.getProductModelItem(pos)) && adapter.getItem(pos).getState() == SpeedBetOrderState.STATE_SETTLED) {
                    visibleProducts.add(adapter.getProductModelItem(pos));
                }
            }
        }
        return visibleProducts;
    }

    /**
     * Collects distinct settled products from rows 0 to min(count, 10) - 1. With 4 rows, that is
     * rows 0 to 3.
     */
    protected Set<ProductModel> initialProducts() {
        Set<ProductModel> initialProducts = new HashSet<>();

        if (adapter.getCount() != 0) {
            for (int i = 0; i < Math.min(adapter.getCount(), 10); i++) {
                if (!initialProducts.contains(adapter.getProductModelItem(i)) && adapter.getItem(i).getState() == SpeedBetOrderState.STATE_SETTLED) {
                    initialProducts.add(adapter.getProductModelItem(i));
                }
            }
        }

        return initialProducts;
    }

    /**
     * Returns the inclusive range from the first to the last visible position, so 2..5 gives [2,
     * 3, 4, 5]. If the last position is below the first, as when no children are laid out, the
     * list is empty.
     */
    public List<Integer> getVisibleRowIndexes() {
        List<Integer> visibleRowIndices = new ArrayList<>();

        Integer first = listView.getFirstVisiblePosition();
        Integer last = listView.getLastVisiblePosition();

        for (Integer i = first; i <= last; ++i) {
            visibleRowIndices.add(i);
        }

        return visibleRowIndices;
    }

    @Override
    public PriceUpdateStateMachine.PriceSubscriptionParameters getPriceSubscriptionParameters() {
        // A tenor is sent only when the products model has a current tenor. It is then the single
        // entry, that tenor's duration.
        List<Integer> tenors = new ArrayList<>();

        if (getProductsModel() != null && getProductsModel().getCurrentTenor() != null) {
            Integer currentTenor = getProductsModel().getCurrentTenor().getDuration();
            tenors.add(currentTenor);
        }

        PriceUpdateStateMachine.PriceSubscriptionParameters subscriptionParameters = new PriceUpdateStateMachine.PriceSubscriptionParameters();
        // The three request flags are combined with bitwise OR.
        subscriptionParameters.setFlags(MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_HLOC | MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_CS | MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_DYNAMIC_SPEEDBET_PRODUCT_CONFIG);

        if (tenors.size() > 0) {
            subscriptionParameters.setTenors(tenors);
        }

        return subscriptionParameters;
    }

    @Override
    public void handlePriceUpdates(Collection<ProductModel> modelsToUpdateList) {
        super.handlePriceUpdates(modelsToUpdateList);

        // Each updated product's price is written into the speed-bet order model before any cell
        // is redrawn, so the redraw reads the new values.
        for (ProductModel productModel : modelsToUpdateList) {
            SpeedBetPriceAdapter.updatePrice(AppModel.instance.account.getSpeedBetOrderModel(), productModel);
        }

        if (!scrolling && !suppressPricesOnPopupActive()) {
            updateAllVisibleCells();
        }
    }

    /**
     * Walks the inclusive visible range, which can include the footer position while the spinner
     * is shown.
     */
    private void updateAllVisibleCells() {
        for (int i = listView.getFirstVisiblePosition(); i <= listView.getLastVisiblePosition(); i++) {
            adapter.updateItemAtPosition(i, listView);
        }
    }

    public SpeedBetProductModel getProductsModel() {
        return AppModel.instance.speedbetActivityModel.getSpeedBetProductsModel();
    }

    @Override
    public void orderChangedEvent(ISpeedBetOrder order) {
        // A change to an order not yet listed, such as one from a new page, rebuilds the whole
        // list. A change to a listed order redraws only its row, unless the order is cancelled,
        // which also forces a rebuild.
        boolean repopulateList = true;
        for (ISpeedBetOrder bet : closedPositions) {
            if (bet.getOrderId().equals(order.getOrderId())) {
                repopulateList = false;
            }
        }

        // if order is cancelled, repopulate list
        if (order.getState() == SpeedBetOrderState.STATE_CANCELLED) {
            repopulateList = true;
        }

        if (repopulateList) {
            updateClosedPositionList();
        } else {
            updateCellForOrder(order);
        }

        // The footer is attached only while a paging request is outstanding, so its presence means
        // this change answers that request. If the answer was only an update to an order already
        // listed, no new records came back and paging stops.
        if (listView.getFooterViewsCount() > 0) {
            listView.removeFooterView(progressBar);
            loadingData = false;

            // update to closed positions has been returned but no new records - stop loading data
            if (!repopulateList) {
                canLoadMoreData = false;
            }
        }
    }

    @Override
    public void onSelection(ISpeedBetOrder order) {
    }

    /**
     * The request offset is the current row count; with 20 rows the paging event carries 20. Once
     * canLoadMoreData is false, this returns without doing anything.
     */
    private void loadMoreHistory() {
        if (canLoadMoreData) {
            Log.i("ATX10", "loadMoreHistory: " + adapter.getCount());
            loadingData = true;
            listView.addFooterView(progressBar);
            EventDispatcher.instance.dispatch(new ExecuteSpeedBetPagingEvent(adapter.getCount()));

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d("LOGGER", "SpeedBetClosedFragment onResume");

        // adapter is null before onCreateView has run. On tablets, resuming highlights the
        // remembered order again and scrolls to it.
        if (adapter != null && isTablet()) {
            int position = updateAdapterSelected();
            adapter.setSelected(position);
            listView.setSelection(position);
        }
    }

    @Override
    protected void activate() {
        super.activate();
        Log.d("LOGGER", "SpeedBetClosedFragment activate");

        // Registers again with a closed-order filter, matching the removal in deactivate.
        appModel.account.getSpeedBetOrderModel().addOrderModelListener(this, new ClosedOrderModelFilter());
    }

    @Override
    protected void deactivate() {
        super.deactivate();
        // Both the account and its order model may be null at this point, so both are checked
        // before unregistering.
        if (appModel.account != null && appModel.account.getSpeedBetOrderModel() != null) {
            appModel.account.getSpeedBetOrderModel().removeOrderModelListener(this);
        }
    }

    private void updateCellForOrder(ISpeedBetOrder order) {
        for (int i = listView.getFirstVisiblePosition(); i <= listView.getLastVisiblePosition(); i++) {
            // listView.getCount includes the footer, so the bounds check and the null check both
            // guard getItemAtPosition before the cast.
            if (listView.getCount() > i && listView.getItemAtPosition(i) != null) {

                ISpeedBetOrder currOrder = (ISpeedBetOrder) listView.getItemAtPosition(i);

                if (currOrder != null && currOrder.getOrderId().equals(order.getOrderId())) {
                    adapter.updateItemAtPosition(i, listView);
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        boolean scrolling = scrollState != SCROLL_STATE_IDLE;
        this.scrolling = scrolling;
        // Each change of scroll state recomputes subscriptions, so when scrolling stops, the rows
        // now on screen are subscribed.
        updateSubscriptions();
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // Detect when scrolled to bottom
        int lastItem = firstVisibleItem + visibleItemCount;
        // The check uses first + visible count against the total. For example, first 15, visible 5
        // and total 20 gives 20 == 20, so the next page is requested. totalItemCount > 0 keeps an
        // empty list from paging.
        if (lastItem == totalItemCount && !loadingData && totalItemCount > 0) {
            loadMoreHistory();
        }
    }
}
