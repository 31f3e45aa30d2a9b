/*
 * Shows open orders on a home-screen tile as swipeable pages with a dot indicator kept in sync
 * with them. A persistent data provider reports visible orders, status changes and new-order
 * counts through a listener. The control copies these into dataList, and appends a null entry for
 * a "more" page when the provider's total is larger than what it shows. Each rebuild re-subscribes
 * to level-1 prices for the listed products, so price updates redraw the pages. A main-looper
 * timer flips how trigger distances are shown. onRemoved disposes the subscription, detaches the
 * provider and stops the timer.
 */
package com.bralatro.android.mvp.customhome.controls.orderstile;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.bralatro.android.R;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.AccountModel;
import com.bralatro.android.model.account.OpenOrder;
import com.bralatro.android.mvp.common.DotsPageIndicator.DotsPageIndicator;
import com.bralatro.android.mvp.common.HorizontalPageSwipeView.HorizontalPageRecyclerSwipeView;
import com.bralatro.android.mvp.common.HorizontalPageSwipeView.HorizontalPageSwipeViewRecycleAdapter;
import com.bralatro.android.mvp.customhome.controls.ListAdditionalItemsControl;
import com.bralatro.android.mvp.customhome.controls.ListNoItemsControl;
import com.bralatro.android.mvp.customhome.controls.orderstile.dataprovider.OpenOrderStatus;
import com.bralatro.android.mvp.customhome.controls.orderstile.dataprovider.PersistentOrdersDataListener;
import com.bralatro.android.mvp.customhome.controls.orderstile.dataprovider.PersistentOrdersDataProvider;
import com.bralatro.android.mvp.customhome.controls.orderstile.item.OrdersTileItemControl;
import com.bralatro.android.mvp.customhome.controls.orderstile.item.OrdersTileItemData;
import com.bralatro.android.mvp.network.productpricesubscription.CfdProductPriceSubscription;
import com.bralatro.android.mvp.network.productpricesubscription.ProductPriceSubscriptionFactory;
import com.bralatro.android.mvp.utils.Action1;
import com.bralatro.android.mvp.utils.Action2;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OrdersTileControl extends RelativeLayout
{
    /**
     * Created in setupDataProvider; refresh and onRemoved forward to it.
     */
    PersistentOrdersDataProvider dataProvider;

    DotsPageIndicator pageDots;
    HorizontalPageRecyclerSwipeView pageView;
    private HorizontalPageSwipeViewRecycleAdapter adapter;

    /**
     * The list the adapter reads: the provider's items in order, plus an optional trailing null
     * that stands for the "more orders" page; null entries are skipped wherever item data is read.
     */
    private final List<OrdersTileItemData> dataList = new ArrayList<>();
    /**
     * Last list pushed by the provider, kept so status changes can copy items by index; null until
     * the first onVisibleOrdersChanged.
     */
    private List<OrdersTileItemData> dataSourceList = null;
    private CfdProductPriceSubscription prodSubscription;
    private AccountModel accountModel;

    private Action2<String, Boolean> setIconBadgeAction = null;
    /**
     * Adds up counts from onNewOrdersAdded and is reset on every full list change, so the badge
     * counts only orders added since then, e.g. adds of 1 then 2 show "3".
     */
    public int ordersAddedSinceLastUpdate = 0;
    private PersistentOrdersDataListener persistentDataListener;
    /**
     * Ignores which products changed and simply redraws every page with fresh prices.
     */
    private Consumer<Collection<ProductModel>> productUpdateAction = new Consumer<Collection<ProductModel>>() {
        @Override
        public void accept(Collection<ProductModel> productModels) throws Exception {
            onProductsUpdated(productModels);
        }
    };
    /**
     * Orders beyond the shown ones, printed on the "more" page and in the last dot.
     */
    private int additionalItems = 0;

    /**
     * Milliseconds between timer ticks.
     */
    final private long timerTicketDelay = 4000;
    private Handler handler;

    private View.OnClickListener onAdditionalItemsClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onViewRestClicked();
        }
    };

    private Action1<OpenOrder> orderClickListener = new Action1<OpenOrder>() {
        @Override
        public void call(OpenOrder openOrder) { onOrderClicked(openOrder); }
    };


    public OrdersTileControl(Context context) {
        super(context);
        init(context);
    }

    public OrdersTileControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrdersTileControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Views and the adapter are set up before the data provider, so any listener callback finds
     * adapter and pageDots already set.
     */
    private void init(Context context) {
        inflate(context, R.layout.orders_tile_control_layout, this);

        pageView = findViewById(R.id.orders_tile_page_view);
        pageDots = findViewById(R.id.orders_tile_page_dots);

        setupPageViewAndDots();

        accountModel = AppModel.instance.account;

        setupDataProvider();

        setupTimer(context);
    }

    private void setupTimer(Context context) {
        // Bound to the main looper, so ticks run on the UI thread where the adapter and views may
        // be touched.
        handler = new Handler(context.getMainLooper());
        handler.postDelayed(timerTicker, timerTicketDelay);
    }

    /**
     * Cleared by onRemoved so that a tick already running does not post itself again.
     */
    private boolean running = true;

    private Runnable timerTicker = new Runnable() {
        @Override
        public void run() {
            onTick();
            if (running)
                handler.postDelayed(timerTicker, timerTicketDelay);
        }
    };

    private void setupDataProvider() {
        dataProvider = new PersistentOrdersDataProvider(accountModel);
        persistentDataListener = new PersistentOrdersDataListener() {
            @Override
            public void onVisibleOrdersChanged(List<OrdersTileItemData> untilTriggeredOrders, int totalStopEntryOrderCount) {
                dataSourceList = untilTriggeredOrders;
                updateDataList(untilTriggeredOrders, totalStopEntryOrderCount);
                // The counter is zeroed and then pushed through onNewOrdersAdded(0), which sends
                // "0" with visibility false and so hides the badge.
                ordersAddedSinceLastUpdate = 0;
                onNewOrdersAdded(0);
                updateDotsDrawables();
            }

            @Override
            public void onOrderStatusChanged(Set<Integer> indexes) {
                // Status changes that arrive before any full list are dropped, since there is
                // nothing to copy from.
                if (dataSourceList != null) {
                    updateDataIndicies(indexes);
                    // The number of items is unchanged here, so no full refresh is asked for.
                    adapter.notifyDataSetChanged(false);
                    updateDotsDrawables();
                }
            }

            @Override
            public void onNewOrdersAdded(int addedCount) {
                ordersAddedSinceLastUpdate += addedCount;
                if (setIconBadgeAction != null) {
                    // Badge text is the running count; it is visible only when the count is above
                    // zero.
                    setIconBadgeAction.call(String.valueOf(ordersAddedSinceLastUpdate), ordersAddedSinceLastUpdate > 0);
                }
            }
        };
        dataProvider.setDataChangeListener(persistentDataListener);
    }

    private void setupPageViewAndDots() {
        final ListNoItemsControl noItemsControl = new ListNoItemsControl(getContext());
        noItemsControl.setup(StringLiterals.instance.DASHBOARD_TILE_ORDERS_CLIPMESSAGE_NONE.toString(),
              StringLiterals.instance.DASHBOARD_TILE_ORDERS_CLIPMESSAGE_NONE_CTA.toString());
        noItemsControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.LIBRARY_SEARCH));
            }
        });
        pageView.setNoItemsView(noItemsControl);

        // Page view and dots drive each other: swiping moves the current dot, page-count changes
        // resize the dots, and touching a dot jumps to its page.
        pageView.addOnPageChangeListener(new Action1<Set<Integer>>() {
            @Override
            public void call(Set<Integer> integers) {
                pageDots.setCurrentPage(integers);
            }
        });
        pageView.addNumberOfPagesChangedListener(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                pageDots.setMaxNumberOfPages(integer);
            }
        });
        pageDots.setOnDotTouchedListener(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                pageView.setCurrentPage(integer);
            }
        });

        adapter = new HorizontalPageSwipeViewRecycleAdapter() {
            @Override
            public int getCount() {
                return dataList.size();
            }

            @Override
            public int getViewType(int index) {
                OrdersTileItemData data = dataList.get(index);
                if (data == null)
                    return 1;
                else
                    return 0;
            }

            @Override
            public View createView(Integer viewType, Context context) {
                if (viewType == 0) {
                    final OrdersTileItemControl itemControl = new OrdersTileItemControl(context);
                    itemControl.getPresenter().setItemClickListener(orderClickListener);
                    return itemControl;
                } else {
                    final ListAdditionalItemsControl itemControl = new ListAdditionalItemsControl(context);
                    itemControl.setOnClickListener(onAdditionalItemsClicked);
                    return itemControl;
                }
            }

            @Override
            public void bindView(int position, View view, Context context) {
                int viewType = getViewType(position);
                if (viewType == 0) {
                    final OrdersTileItemControl control = (OrdersTileItemControl)view;
                    control.getPresenter().setData(dataList.get(position));
                } else {
                    final ListAdditionalItemsControl control = (ListAdditionalItemsControl)view;
                    control.setText(
                          StringLiterals.instance.DASHBOARD_TILE_ORDERS_CLIPMESSAGE_MORE.toString(),
                          String.valueOf(additionalItems),
                          StringLiterals.instance.DASHBOARD_TILE_ORDERS_CLIPMESSAGE_MORE_CTA.toString());
                }
            }
        };

        pageView.setAdapter(adapter);
    }

    /**
     * Stops price updates from the current subscription; called before each resubscribe and on
     * removal.
     */
    private void unsubscribeProducts() {
        if (prodSubscription != null) {
            prodSubscription.dispose();
        }
    }

    private void onProductsUpdated(Collection<ProductModel> changedModels) {
        adapter.notifyDataSetChanged(false);
    }

    /**
     * Replaces each changed position with the item at the same index in dataSourceList, so the
     * indexes must be valid for both lists; null indexes are skipped. Prices are then
     * resubscribed, since the products at those positions may differ.
     */
    private void updateDataIndicies(Set<Integer> indexes) {
        for (Integer index : indexes) {
            if (index == null)
                continue;
            dataList.set(index, dataSourceList.get(index));
        }
        subscribeProducts();
    }

    /**
     * With 5 orders shown out of 8, dataList becomes 5 items plus a null, additionalItems is 3 and
     * the last dot reads "+3"; out of 150 it reads ">99". When the total does not exceed the shown
     * count, there is no null entry and the dot text is cleared.
     */
    private void updateDataList(List<OrdersTileItemData> untilTriggeredOrders, int totalStopEntryOrderCount) {
        // Size before the rebuild, compared afterwards to choose the kind of refresh.
        int addedViewLocation = dataList.size();
        dataList.clear();

        int count = untilTriggeredOrders.size();

        for (OrdersTileItemData data : untilTriggeredOrders) {
            dataList.add(data);
        }

        if (totalStopEntryOrderCount > count) {
            additionalItems = totalStopEntryOrderCount - count;
            dataList.add(null);
            if (additionalItems < 100) {
                pageDots.setLastDotText("+" + additionalItems);
            }
            else {
                pageDots.setLastDotText(">99");
            }
        } else {
            additionalItems = 0;
            pageDots.setLastDotText(null);

        }

        updateDotsDrawables();


        // A full refresh happens only when the entry count changes, e.g. from 4 entries to 6.
        boolean fullRefresh = addedViewLocation != dataList.size();

        adapter.notifyDataSetChanged(fullRefresh);

        subscribeProducts();
    }

    /**
     * Collects each distinct product of the listed orders, skipping the null entry and items
     * without an order. If none remain, the old subscription is disposed and no new one is made.
     */
    private void subscribeProducts() {
        Set<ProductModel> productModelSet = new HashSet<>();
        for (OrdersTileItemData data : dataList) {
            if (data != null && data.getOrder() != null)
                productModelSet.add(data.getOrder().getProduct());
        }
        unsubscribeProducts();
        // resubscribe if we have products to subscribe to
        if (productModelSet.size() > 0) {
            if (prodSubscription != null) {
                prodSubscription.dispose();
            }
            prodSubscription = ProductPriceSubscriptionFactory.getInstance()
                    .newCfdSubscription()
                    .setProductModels(productModelSet)
                    .setPriceLevel1Flag(true)
                    .subscribe(productUpdateAction);
        }
    }

    /**
     * Recomputed from the whole list each time: pages whose order has status OrderPlaced get the
     * large on/off dot drawables.
     */
    private void updateDotsDrawables() {
        Set<Integer> pendingOrders = new HashSet<>();
        for (int i=0;i<dataList.size(); ++i) {
            if (dataList.get(i) != null && dataList.get(i).getOrderStatus() == OpenOrderStatus.OrderPlaced) {
                pendingOrders.add(i);
            }
        }
        pageDots.setCustomDotsDrawables(0, 0, 0);
        pageDots.addCustomDotsDrawables(pendingOrders, R.drawable.tile_screen_dot_large_on, R.drawable.tile_screen_dot_large_off);
    }

    private void onViewRestClicked() {
        EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ACCOUNT_ORDERS));
    }

    /**
     * Only asks the provider to start over; new data comes back through the listener.
     */
    public void refresh() {
        dataProvider.reinit();
    }

    public void setPageWidth(int _width) {
        pageView.setPageWidthExplictly(_width);
    }

    /**
     * Must be called when the tile goes away. Clearing running and removing callbacks together
     * stops both a pending tick and one that is already running.
     */
    public void onRemoved() {
        unsubscribeProducts();
        dataProvider.onRemoved();
        running = false;
        if (handler != null) {
            handler.removeCallbacks(timerTicker);
        }
    }

    /**
     * Receives the badge text and whether it is visible; until this is set, badge updates are
     * dropped.
     */
    public void setIconBadgeAction(Action2<String, Boolean> action) {
        setIconBadgeAction = action;
    }

    /**
     * The order id is stored through setScrollToOrderId before the navigation event is dispatched,
     * so it is already set when the orders screen opens. Null orders do nothing.
     */
    private void onOrderClicked(OpenOrder openOrder) {
        if (openOrder != null) {
            AppModel.instance.ordersViewModel.setScrollToOrderId(openOrder.getOrderId());
            EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ACCOUNT_ORDERS));
        }
    }

    /**
     * Negates the first item's flag and applies the result to every item, so all pages switch
     * together; if the first shows points, all stop. Skipped when dataList is empty or holds only
     * the null entry, as when no orders are shown but the total is positive.
     */
    private void onTick() {
        if (dataList.size() > 0 && dataList.get(0) != null) {
            boolean points = !dataList.get(0).showTriggerDistanceAsPoints();
            for (OrdersTileItemData data : dataList) {
                if (data != null) {
                    data.setShowTriggerDistanceAsPoints(points);
                }
            }
            adapter.notifyDataSetChanged(false);
        }
    }
}
