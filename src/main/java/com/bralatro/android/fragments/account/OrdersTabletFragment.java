/*
 * Shows the account's open orders in a list and keeps price subscriptions on the products behind
 * the rows. The constructor binds to the shared orders view model and its subscription set, while
 * activate and deactivate turn the account subscription on and off, dropping price subscriptions
 * on deactivate. Each account update event refills the adapter from the account's open orders,
 * jumps once to an order id the view model asked to scroll to, then calls updateList.
 * updateSubscriptions subscribes to the products of the visible rows, or to those of the first ten
 * rows when no row is visible yet.
 */
package com.bralatro.android.fragments.account;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bralatro.android.PriceUpdateStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.adapters.OrderListTabletAdaptor;
import com.bralatro.android.base.binding.ModelDataBinding;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.events.account.AccountManageSubscriptionEvent;
import com.bralatro.android.events.account.OrdersListItemCloseEvent;
import com.bralatro.android.events.orderticket.EnterCancelOrderTicketEvent;
import com.bralatro.android.events.request.MultiplePriceUpdatesRequestEvent;
import com.bralatro.android.fragments.BaseProductListFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.account.AccountModel;
import com.bralatro.android.model.account.OpenOrder;
import com.bralatro.android.model.account.PlacedOrder;
import com.bralatro.android.model.account.PositionsAndOpenOrders;
import com.bralatro.android.view.model.OrdersViewModel;

import java.util.HashSet;
import java.util.Set;
import java.util.SortedSet;

public class OrdersTabletFragment
        extends BaseProductListFragment<OrdersViewModel, OrderListTabletAdaptor>
{

    /**
     * Read from the inherited appModel in the constructor and used as the source of open orders on
     * every refresh.
     */
    public AccountModel accountModel;
    private String chosenOrderId;

    /**
     * The view model comes from the AppModel singleton, so every instance of this fragment shares
     * it, including a pending scroll-to order id and the price subscription set.
     */
    public OrdersTabletFragment() {
        accountModel = appModel.account;
        model = getModel();
        setPriceSubscriptionModel(model.getListViewModel().subscriptions);
    }

    public static OrdersViewModel getModel() {
        return AppModel.instance.ordersViewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.orders_tablet, container, false);
        setContentView(view, false);
        listView = (ListView) view.findViewById(R.id.list_view);
        // The fragment itself receives scroll callbacks, which is how visible rows can change and
        // prompt new price subscriptions.
        listView.setOnScrollListener(this);
        return getContentView();
    }


    @Override
    protected void activate() {
        super.activate();
        // Paired with the unsubscribe in deactivate, so the account subscription is held only
        // while the fragment is active.
        eventDispatcher.dispatch(AccountManageSubscriptionEvent.suscribe());
    }

    @Override
    protected void deactivate() {
        super.deactivate();
        eventDispatcher.dispatch(AccountManageSubscriptionEvent.unsuscribe());
        unsubscribePrices();
    }

    @Override
    public PriceUpdateStateMachine.PriceSubscriptionParameters getPriceSubscriptionParameters() {
        PriceUpdateStateMachine.PriceSubscriptionParameters parameters = new PriceUpdateStateMachine.PriceSubscriptionParameters();
        // The two flags are ORed into one value, so a single parameter set requests both level 2
        // and DC prices.
        parameters.setFlags(MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_LEVEL2 | MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_DC);
        return parameters;
    }


    @Override
    protected OrderListTabletAdaptor getAdapter() {
        return new OrderListTabletAdaptor(getActivity(), R.layout.order_tablet_view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The delegate is set before the first fill, so rows added by the refresh already have it.
        adapter.setDelegate(this);
        refreshAdaptorOrderList();
    }

    /**
     * When the account has no positions-and-orders object or no open-order set, this returns
     * before clearing, so the adapter keeps whatever rows it already had.
     */
    private void refreshAdaptorOrderList() {
        PositionsAndOpenOrders positionsAndOpenOrders = accountModel.getPositionsAndOpenOrders();
        SortedSet<OpenOrder> openOrders = positionsAndOpenOrders == null ? null : positionsAndOpenOrders.getOpenOrders();
        if (openOrders == null)
            return;

        adapter.clear();
        for (OpenOrder openOrder : openOrders)
            adapter.add(openOrder);

        // The id is cleared before searching, so the jump is tried only once even when no row
        // matches. Example: orders A, B, C with scroll id B gives selection 1.
        String scrollToOrderId = model.getScrollToOrderId();
        if (scrollToOrderId != null) {
            model.setScrollToOrderId(null);
            int selectedOrder = -1;
            for (int i = 0; i < adapter.getCount(); i++) {
                OpenOrder openOrder = adapter.getItem(i);
                if (openOrder != null && openOrder.getOrderId().equals(scrollToOrderId)) {
                    selectedOrder = i;
                    break;
                }
            }

            if (selectedOrder >= 0) {
                listView.setSelection(selectedOrder);
            }
        }
    }

    @ModelDataBinding
    public void receive(AccountModel.UpdatedChangedEvent event) {
        refreshAdaptorOrderList();
        updateList();
    }

    /**
     * Opens a cancel ticket for the order in the event, passing whether the build is a tablet
     * build.
     */
    public void onOrderCancel(OrdersListItemCloseEvent event) {
        PlacedOrder order = event.order;
        eventDispatcher.dispatch(EnterCancelOrderTicketEvent.create(order, BuildConfigProvider.instance.isTablet()));
    }

    @Override
    protected Set<ProductModel> visibleProducts() {
        Set<ProductModel> visibleProducts = new HashSet<>();
        for(Integer visibleRowIndex : getVisibleRowIndexes()) {

            // Only an index equal to the row count is pulled back to the last row. Example: 5 rows
            // and index 5 gives row 4. With 0 rows this would give -1, which the next check skips.
            if (visibleRowIndex == adapter.getCount()) {
                visibleRowIndex = adapter.getCount() - 1;
            }
            if (adapter.getCount() > 0) {
                ProductModel product = adapter.getItem(visibleRowIndex).getProduct();
                if (product != null && !visibleProducts.contains(product)) {
                    visibleProducts.add(product);
                }
            }
        }
        return visibleProducts;
    }


    @Override
    protected Set<ProductModel> initialProducts() {
        Set<ProductModel> initialProducts = new HashSet<>();
        if (adapter.getCount() == 0) {
            return initialProducts;
        }
        // Takes at most the first ten rows. Example: 25 orders gives rows 0 to 9; 4 orders gives
        // rows 0 to 3.
        for (int i = 0; i < Math.min(adapter.getCount(), 10); i++) {
            ProductModel product = adapter.getItem(i).getProduct();
            if (product != null) {
                initialProducts.add(product);
            }
        }
        return initialProducts;
    }


    @Override
    protected void updateSubscriptions() {
        Log.i("", "updateSubscriptions");
        // Rows with none visible, such as before layout, fall back to the first ten rows. An empty
        // adapter goes to the else branch and sets an empty subscription set.
        if (adapter.getCount() > 0 && visibleProducts().size() == 0) {
            Log.i("", "Subscribing to initial products : " + initialProducts().size());
            model.getListViewModel().subscriptions.setSubscriptions(initialProducts());
        } else {
            Log.i("", "Subscribing to visible products : " + visibleProducts().size());
            model.getListViewModel().subscriptions.setSubscriptions(visibleProducts());
        }
    }


}
