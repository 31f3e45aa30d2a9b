/*
 * Shows price alerts as groups in an expandable list and limits price subscriptions to the
 * products of the groups on screen. onCreateView builds the list and headers, and
 * onActivityCreated attaches the adapter, click handling and timers. It then runs the refresh
 * chain that model events later repeat: reload alerts, reapply expansion, recompute the visible
 * product set, and push it to the subscription model. Scrolling holds back list redraws, and when
 * scrolling stops a short delayed runnable recomputes subscriptions and redraws.
 */
package com.bralatro.android.fragments.pricealerts;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.PopupMenu;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.bralatro.android.PriceUpdateStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.adapters.ListAdapterDelegate;
import com.bralatro.android.adapters.PositionExpandableListAdapter;
import com.bralatro.android.adapters.PriceAlertsExpandableListAdapter;
import com.bralatro.android.events.request.MultiplePriceUpdatesRequestEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.Position;
import com.bralatro.android.view.model.PriceAlertDetailViewModel;
import com.bralatro.android.view.model.PriceAlertsViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PriceAlertsFragmentExpanding extends BaseFragment<PriceAlertsViewModel> implements AbsListView.OnScrollListener, ListAdapterDelegate, PositionExpandableListAdapter.PositionExpandableListAdapterDelegate
{
    /**
     * Created in onActivityCreated, so the scroll and refresh code that posts to it relies on the
     * activity having been created first.
     */
    protected Handler handler;
    /**
     * Posted 5 ms after scrolling stops; it moves to the UI thread and calls updateList, which
     * does nothing if a new scroll has already started.
     */
    protected Runnable runnable;

    // Single pending re-check used while groups exist but no visible indexes are known yet.
    private final Runnable retryRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            refreshPriceList();
            updateSubscriptions();
        }
    };

    /**
     * True from the first non-idle scroll state until the next idle one; while set, price updates
     * and updateList skip redrawing the list.
     */
    private boolean scrolling = false;
    /**
     * When true every group is kept expanded and group clicks are swallowed; when false at most
     * one group is open at a time, tracked by lastExpandedGroupPosition.
     */
    private boolean expandAllCells = true;
    /**
     * Index of the single open group in one-at-a-time mode, or NO_CELLS_EXPANDED; reset whenever
     * expansion is reapplied because group indexes can shift after a reload.
     */
    private int lastExpandedGroupPosition = NO_CELLS_EXPANDED;
    private static final int NO_CELLS_EXPANDED = -1;

    /**
     * Products whose prices are currently requested; refreshPriceList replaces its contents in
     * place and updateSubscriptions hands this same set to the model.
     */
    private Set<ProductModel> subscribedProducts;
    private ExpandableListView listView;
    private PriceAlertsExpandableListAdapter adapter;

    public PriceAlertsFragmentExpanding()
    {
        // Both the view model and the subscription model come from the AppModel singleton, so it
        // must be ready before this fragment is constructed.
        subscribedProducts = new HashSet<>();
        model = getModel();
        setPriceSubscriptionModel(getModel().subscriptions);
    }

    public static PriceAlertsViewModel getModel()
    {
        return AppModel.instance.priceAlertsViewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.price_alerts, container, false);
        setContentView(rootView, false);

        listView = (ExpandableListView) rootView.findViewById(R.id.expandable_list);
        listView.setGroupIndicator(null);
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        listView.setOnScrollListener(this);

        TextView trigger = (TextView) rootView.findViewById(R.id.price_alert_header_trigger);
        trigger.setText(StringLiterals.instance.PRICE_ALERTS_HEADER_TRIGGER.toString());
        TextView distance = (TextView) rootView.findViewById(R.id.price_alert_header_distance);
        distance.setText(StringLiterals.instance.PRICE_ALERTS_HEADER_DISTANCE.toString());
        TextView expires = (TextView) rootView.findViewById(R.id.price_alert_header_expires);
        expires.setText(StringLiterals.instance.PRICE_ALERTS_HEADER_EXPIRES.toString());

        // The string names the handler method priceListChanged below, so the two must be renamed
        // together.
        connectObject(model.priceAlertsChangedPort, "priceListChanged");

        return getContentView();
    }

    /**
     * Must run after the adapter holds its current groups, since only the groups counted at this
     * moment are expanded or collapsed.
     */
    private void configureForExpansionState()
    {
        for (int i = 0; i < adapter.getGroupCount(); i++)
        {
            if (expandAllCells)
            {
                listView.expandGroup(i);
            }
            else
            {
                listView.collapseGroup(i);
            }
        }

        lastExpandedGroupPosition = NO_CELLS_EXPANDED;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        handler = new Handler();
        runnable = new Runnable()
        {
            @Override
            public void run()
            {
                getActivity().runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        updateList();
                    }
                });
            }
        };

        // The adapter needs the activity, so it is built here rather than in onCreateView; the
        // empty lambda is a no-op callback.
        adapter = new PriceAlertsExpandableListAdapter(getActivity(), () -> { });
        listView.setAdapter(adapter);

        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener()
        {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
            {
                // With expandAllCells true this block is skipped and the click is consumed, so
                // tapping never collapses a group.
                if (!expandAllCells)
                {
                    if (!listView.isGroupExpanded(groupPosition))
                    {
                        // Accordion behaviour: with group 1 open, tapping group 3 collapses 1,
                        // expands 3 and sets lastExpandedGroupPosition to 3.
                        if ((lastExpandedGroupPosition != NO_CELLS_EXPANDED) && (groupPosition != lastExpandedGroupPosition))
                        {
                            listView.collapseGroup(lastExpandedGroupPosition);
                        }

                        listView.expandGroup(groupPosition);
                        lastExpandedGroupPosition = groupPosition;
                    }
                    else
                    {
                        listView.collapseGroup(groupPosition);
                        lastExpandedGroupPosition = NO_CELLS_EXPANDED;
                    }
                }

                // Returning true stops ExpandableListView from also toggling the group itself,
                // which would undo the expand or collapse done above.
                return true;
            }
        });

        // Order matters: alerts load first so configureForExpansionState sees the right group
        // count, and the visible set is computed before it is sent as subscriptions.
        refreshPriceAlertList();
        configureForExpansionState();
        refreshPriceList();
        updateSubscriptions();
    }

    @Override
    public void onDestroyView()
    {
        // Null until onActivityCreated has run; removing both runnables stops delayed work from
        // touching the list after its view is gone.
        if (handler != null)
        {
            handler.removeCallbacks(retryRunnable);
            handler.removeCallbacks(runnable);
        }
        super.onDestroyView();
    }

    /**
     * Same chain as priceListChanged but without reapplying the expansion state, so groups keep
     * their open or closed state.
     */
    public void priceAlertListChanged(PriceAlertsViewModel.RefreshedChangedEvent event)
    {
        refreshPriceAlertList();
        refreshPriceList();
        updateSubscriptions();
    }

    private void refreshPriceAlertList()
    {
        if (model.getPriceAlertsList() != null)
        {
            adapter.updatePriceAlerts(true);
        }
    }

    @Override
    protected void activate()
    {
        super.activate();

        connectObject(appModel.priceAlerDetailsViewModel.priceAlertChangedPort, "priceAlertChanged");
    }

    @Override
    public PriceUpdateStateMachine.PriceSubscriptionParameters getPriceSubscriptionParameters()
    {
        PriceUpdateStateMachine.PriceSubscriptionParameters params = new PriceUpdateStateMachine.PriceSubscriptionParameters();
        params.setFlags(MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_HLOC);

        return params;
    }

    @Override
    public List<Integer> getVisibleRowIndexes()
    {
        // Builds the inclusive range from the group of the first visible row to the group of the
        // last; if the first row sits inside group 2 and the last is group 4, the result is [2, 3,
        // 4].
        List<Integer> list = new ArrayList<>();
        Integer i = getFirstVisibleGroup();
        Integer last = getLastVisibleGroup();
        while (i <= last)
        {
            list.add(i);
            i = i + 1;
        }

        return list;
    }

    @Override
    public SparseBooleanArray getCheckedRowArray()
    {
        return listView.getCheckedItemPositions();
    }

    public int getFirstVisibleGroup()
    {
        int firstVis = listView.getFirstVisiblePosition();

        // Only the group part of the packed position is kept, so a visible child row reports its
        // parent group.
        long packedPosition = listView.getExpandableListPosition(firstVis);
        int groupPosition = ExpandableListView.getPackedPositionGroup(packedPosition);

        return groupPosition;
    }

    public int getLastVisibleGroup()
    {
        int lastVis = listView.getLastVisiblePosition();

        long packedPosition = listView.getExpandableListPosition(lastVis);
        int groupPosition = ExpandableListView.getPackedPositionGroup(packedPosition);

        return groupPosition;
    }

    @Override
    public void handlePriceUpdates(Collection<ProductModel> toUpdate)
    {
        super.handlePriceUpdates(toUpdate);

        // Redraws skipped here during a scroll are caught up by updateList once scrolling stops.
        if (!scrolling && !suppressPricesOnPopupActive())
        {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        scrolling = (scrollState != SCROLL_STATE_IDLE);

        if (!scrolling)
        {
            // Removing before posting merges repeated idle events into a single run 5 ms later.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 5);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {

    }

    public void onDismiss(PopupMenu popupMenu)
    {
        adapter.notifyDataSetChanged();
    }

    protected void updateList()
    {
        if (!scrolling)
        {
            refreshPriceList();
            updateSubscriptions();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Maps visible group indexes into adapter.getAllProducts(), skipping indexes at or past the
     * list size and null entries. Returns true only when the new set differs from
     * subscribedProducts.
     */
    public boolean refreshPriceList()
    {
        boolean changed = false;
        HashSet<ProductModel> newSubscribedProducts = new HashSet<>();
        List<Integer> visibleIndexes = getVisibleRowIndexes();
        if (visibleIndexes != null && visibleIndexes.size() > 0)
        {
            List<ProductModel> list = adapter.getAllProducts();
            if (list != null && list.size() > 0)
            {
                int maxProduct = list.size();
                for (Integer index : visibleIndexes)
                {
                    if (maxProduct > index)
                    {
                        ProductModel product = list.get(index);
                        if (product != null)
                        {
                            newSubscribedProducts.add(product);
                        }
                    }
                }
            }
        }

        // Equal sizes plus containsAll means identical sets; {A,B} against {A,C} fails containsAll
        // and replaces the set.
        if (newSubscribedProducts.size() != subscribedProducts.size() || !newSubscribedProducts.containsAll(subscribedProducts))
        {
            subscribedProducts.clear();
            subscribedProducts.addAll(newSubscribedProducts);
            changed = true;
        }
        else if (newSubscribedProducts.size() == 0)
        {
            // Reached only when the old and new sets are both empty. Removing before posting keeps
            // at most one retry pending, and the retry can reschedule itself every 500 ms until a
            // product turns up or the groups are gone.
            if (adapter.getGroupCount() > 0)
            {
                // Visible indexes may not be known yet, so check again shortly
                handler.removeCallbacks(retryRunnable);
                handler.postDelayed(retryRunnable, 500);
            }
        }

        return changed;
    }

    /**
     * Called after every refreshPriceList, whether or not the set changed.
     */
    protected void updateSubscriptions()
    {
        if (model != null && subscribedProducts != null)
        {
            model.subscriptions.setSubscriptions(subscribedProducts);
        }
    }

    /**
     * Unlike refreshPriceList, this reads products through adapter.getGroup, casting each group to
     * Position, and stops at the first -1 index.
     */
    protected Set<ProductModel> visibleProducts()
    {
        Set<ProductModel> visibleProducts = new HashSet<ProductModel>();
        List<Integer> visChanged = getVisibleRowIndexes();

        for (Integer pos : visChanged)
        {
            if (pos == -1)
            {
                break;
            }

            Position position = (Position) adapter.getGroup(pos);
            ProductModel product = position.getProduct();
            if (product != null)
            {
                visibleProducts.add(product);
            }
        }

        return visibleProducts;
    }

    @Override
    public boolean isExpandAll()
    {
        return expandAllCells;
    }

    /**
     * Connected by name in onCreateView; runs the full refresh chain, including reapplying the
     * expansion state.
     */
    public void priceListChanged(PriceAlertsViewModel.RefreshedChangedEvent event)
    {
        refreshPriceAlertList();
        configureForExpansionState();
        refreshPriceList();
        updateSubscriptions();
    }

    /**
     * Connected by name in activate for single-alert changes; runs the same chain as
     * priceListChanged.
     */
    public void priceAlertChanged(PriceAlertDetailViewModel.RefreshedChangedEvent event)
    {
        refreshPriceAlertList();
        configureForExpansionState();
        refreshPriceList();
        updateSubscriptions();
    }
}
