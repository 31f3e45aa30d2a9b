/*
 * Lists the account's open orders in either a composite layout that has a title header or a plain
 * layout, and keeps price subscriptions in step with the orders on screen. The adapter is rebuilt
 * from AccountModel's open orders when the activity is created and again on every account update
 * event. Subscriptions go to the products of the first ten orders while no rows are visible yet,
 * and to the products of the visible rows after that. activate and deactivate start and stop the
 * account subscription, and deactivate also drops the price subscriptions. A cancel request from a
 * row is turned into a cancel-order-ticket event instead of being handled here.
 */
package com.bralatro.android.fragments.account;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bralatro.android.PriceUpdateStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.adapters.OrderListAdaptor;
import com.bralatro.android.base.binding.ModelDataBinding;
import com.bralatro.android.events.account.AccountManageSubscriptionEvent;
import com.bralatro.android.events.account.OrdersListItemCloseEvent;
import com.bralatro.android.events.orderticket.EnterCancelOrderTicketEvent;
import com.bralatro.android.events.request.MultiplePriceUpdatesRequestEvent;
import com.bralatro.android.fragments.BaseProductListFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.AccountModel;
import com.bralatro.android.model.account.OpenOrder;
import com.bralatro.android.model.account.PlacedOrder;
import com.bralatro.android.model.account.PositionsAndOpenOrders;
import com.bralatro.android.view.model.OrdersViewModel;
import com.bralatro.iphone.api.model.enums.ClientAppType;

import java.util.HashSet;
import java.util.Set;
import java.util.SortedSet;

public class OrdersFragment extends BaseProductListFragment<OrdersViewModel, OrderListAdaptor>
{
    /**
     * Argument key for choosing the layout. If arguments exist but lack this key, composite mode
     * is on; if there are no arguments at all, it is off.
     */
    public static final  String COMPOSITE_MODE_BUNDLE_ARG = "compositeMode";
    /**
     * Read from the inherited appModel when the fragment is constructed.
     */
    public AccountModel accountModel                      = appModel.account;

    public OrdersFragment ()
    {
        super();
        this.model = getModel();
        // Hands the list view model's subscription object to the base class, and
        // updateSubscriptions later writes its product sets into that same object.
        setPriceSubscriptionModel(model.getListViewModel().subscriptions);
    }

    public static OrdersViewModel getModel ()
    {
        return AppModel.instance.ordersViewModel;
    }

    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        Bundle args = getArguments();
        boolean isCompositeMode = false;
        if (args != null)
        {
            isCompositeMode = args.getBoolean(COMPOSITE_MODE_BUNDLE_ARG, true);
        }

        int resId;
        if (isCompositeMode)
            resId = R.layout.orders_composite;
        else
            resId = R.layout.orders;

        View orders = inflater.inflate(resId, container, false);

        if (isCompositeMode)
        {
            // Only the composite layout gets its header title set.
            TextView fragmentTitle = (TextView) orders.findViewById(R.id.fragment_header_title);
            fragmentTitle.setText(StringLiterals.instance.ACCOUNT_ORDERS.toString());
        }

        setContentView(orders, false);

        listView = (ListView) orders.findViewById(R.id.list_view);
        // The fragment itself receives the list's scroll events.
        listView.setOnScrollListener(this);

        TextView unitsLabel = (TextView) orders.findViewById(R.id.orders_header_units_title);
        TextView priceLabel = (TextView) orders.findViewById(R.id.orders_header_price_title);
        TextView type = (TextView) orders.findViewById(R.id.orders_header_type_title);

        // CFD clients label the column as units; every other client type labels it as stake.
        if (AppModel.instance.getClientAppType() == ClientAppType.ANDROID_CFD)
            unitsLabel.setText(StringLiterals.instance.ORDERS_HEADER_UNITS.toString());
        else
            unitsLabel.setText(StringLiterals.instance.ORDERS_HEADER_STAKE.toString());

        priceLabel.setText(StringLiterals.instance.ORDERS_HEADER_PRICE.toString());
        type.setText(StringLiterals.instance.ORDERS_HEADER_TYPE.toString());

        return getContentView();
    }

    public void onActivityCreated (Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The adapter gets this fragment as its delegate before it is filled for the first time.
        adapter.setDelegate(this);
        refreshAdaptorOrderList();
    }

    @ModelDataBinding
    public void receive (AccountModel.UpdatedChangedEvent message)
    {
        // Rebuilds the adapter contents first, then calls updateList so the list reflects the new
        // rows.
        refreshAdaptorOrderList();
        updateList();
    }

    private void refreshAdaptorOrderList ()
    {
        PositionsAndOpenOrders accountPO = accountModel.getPositionsAndOpenOrders();
        // Treats missing positions data the same as having no open-order set.
        SortedSet<OpenOrder> currentOrders = accountPO == null ? null : accountPO.getOpenOrders();

        // When there is no order set, the adapter keeps its previous rows instead of being
        // cleared. Otherwise the rows are replaced in the sorted set's order.
        if (currentOrders != null)
        {
            adapter.clear();
            for (OpenOrder openOrder : currentOrders)
                adapter.add(openOrder);
        }
    }


    public void onOrderCancel (OrdersListItemCloseEvent message)
    {
        PlacedOrder order = message.order;
        // Dispatches an event carrying the order and the tablet flag; this fragment does not
        // cancel the order itself.
        eventDispatcher.dispatch(EnterCancelOrderTicketEvent.create(order, isTablet()));
    }

    protected void activate ()
    {
        super.activate();
        eventDispatcher.dispatch(AccountManageSubscriptionEvent.suscribe());
    }

    protected void updateSubscriptions ()
    {
        Log.i("", "updateSubscriptions");
        // Example: with 25 orders loaded but no rows visible yet, the products of the first 10
        // orders are subscribed. With an empty adapter the else branch runs and sets an empty set.
        if (adapter.getCount() > 0 && visibleProducts().size() == 0)
        {
            Log.i("", "Subscribing to initial products : " + initialProducts().size());
            model.getListViewModel().subscriptions.setSubscriptions(initialProducts());
        }
        else
        {
            Log.i("", "Subscribing to visible products : " + visibleProducts().size());
            model.getListViewModel().subscriptions.setSubscriptions(visibleProducts());
        }
    }

    protected Set<ProductModel> visibleProducts ()
    {
        Set<ProductModel> visibleProducts = new HashSet<ProductModel>();

        for (Integer pos : getVisibleRowIndexes())
        {
        	//Clamp an index one past the end to the last item
    		if (pos == adapter.getCount())
    			pos = adapter.getCount() - 1;
    		
            // Guards the empty adapter, where the clamped index would be -1.
            if (adapter.getCount() > 0)
            {
                OpenOrder openOrder = adapter.getItem(pos);
                ProductModel product = openOrder.getProduct();
                // Orders with no product are skipped. The set keeps each product only once, so
                // several orders on one product produce one subscription.
                if (product == null)
                    ;//Skip orders without a known product
                else if (!visibleProducts.contains(product))
                    visibleProducts.add(product);
            }
        }

        return visibleProducts;
    }

    protected Set<ProductModel> initialProducts ()
    {
        Set<ProductModel> initialProducts = new HashSet<ProductModel>();
        if (adapter.getCount() != 0)
        {
            // Subscribes to at most the first 10 orders. With 4 orders the loop stops at 4.
            for (int i = 0; i < Math.min(adapter.getCount(), 10); i++)
            {
                OpenOrder openOrder = adapter.getItem(i);
                ProductModel product = openOrder.getProduct();
                if (product != null)
                    initialProducts.add(product);
            }
        }
        return initialProducts;
    }

    protected OrderListAdaptor getAdapter ()
    {
        // Creates a new adapter on every call.
        return new OrderListAdaptor(getActivity(), R.layout.price_information_view);
    }

    protected void deactivate ()
    {
        super.deactivate();
        // Reverses activate's account subscription, then also drops the price subscriptions.
        eventDispatcher.dispatch(AccountManageSubscriptionEvent.unsuscribe());
        unsubscribePrices();
    }

    public PriceUpdateStateMachine.PriceSubscriptionParameters getPriceSubscriptionParameters ()
    {
        PriceUpdateStateMachine.PriceSubscriptionParameters params = new PriceUpdateStateMachine.PriceSubscriptionParameters();
        // Requests both subscription levels at once by ORing the two flags into one bitmask.
        params.setFlags(MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_LEVEL2 | MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_DC);
        return params;
    }

}
