/*
 * Shows the account's positions in an expandable list, one group per position, and keeps streaming
 * prices subscribed only for the products on screen. onCreateView inflates the layout and finds
 * the list, then onActivityCreated builds the adapter, wires group taps, loads positions and
 * applies any position preselected by the launching intent. Account update events reload the
 * adapter and reapply expansion. Expansion is driven by a shared "expanded by default" preference
 * in AppModel plus a remembered single expanded group. The scrolling flag suppresses cell and list
 * refreshes until scrolling stops, when a handler-posted runnable refreshes the list and
 * subscriptions.
 */
package com.bralatro.android.fragments.account;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.bralatro.android.PriceUpdateStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.adapters.ListAdapterDelegate;
import com.bralatro.android.adapters.PositionExpandableListAdapter;
import com.bralatro.android.base.binding.ModelDataBinding;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.controls.IProductCellControl;
import com.bralatro.android.controls.IStreamingPriceCellControl;
import com.bralatro.android.events.request.MultiplePriceUpdatesRequestEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.AccountModel;
import com.bralatro.android.model.account.Position;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEvent;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventBus;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventType;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.view.model.PositionsActivityViewModel;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PositionsFragmentExpanding extends BaseFragment<PositionsActivityViewModel> implements AbsListView.OnScrollListener, ListAdapterDelegate, PositionExpandableListAdapter.PositionExpandableListAdapterDelegate {

    /**
     * Binds the base fragment's price subscriptions to the shared list view model's subscription
     * set, so the sets chosen later in updateSubscriptions are the ones the base class streams.
     */
    public PositionsFragmentExpanding() {
        this.model = getModel();
        setPriceSubscriptionModel(this.model.getListViewModel().subscriptions);
    }

    /**
     * Every instance reads the same view model from the AppModel singleton, so subscription state
     * is shared across instances.
     */
    public static PositionsActivityViewModel getModel() {
        return AppModel.instance.positionsActivityViewModel;
    }

    /**
     * Argument key choosing the composite layout; with no arguments at all the plain layout is
     * used, but when arguments exist and lack this key the default is true.
     */
    @Deprecated
    public static final String COMPOSITE_MODE_BUNDLE_ARG = "compositeMode";
    public AccountModel accountModel = appModel.account;

    /**
     * Sentinel for "no group"; -1 is never a valid group index, so it is also safe for
     * expandedIndex.
     */
    protected static final int NO_CELLS_EXPANDED = -1;
    protected PositionExpandableListAdapter adapter;
    protected ExpandableListView listView;
    protected Runnable runnable;
    protected Handler handler;

    protected Button headerButton;

    /**
     * Created in onStart and disposed in onStop, so the global expand/collapse event is only
     * handled while the fragment is started.
     */
    private Disposable expandCOllapseSubscription;
    private boolean positionsPopulated = false;
    /**
     * True for any scroll state other than idle; gates both handlePriceUpdates and updateList.
     */
    private boolean scrolling = false;

    /**
     * Group index the user last expanded in single-expand mode, paired with lastExpandedPosition
     * so it is re-expanded after a refresh only if the same product still occupies that index.
     */
    protected int lastExpandedGroupPosition = NO_CELLS_EXPANDED;
    protected Position lastExpandedPosition = null;

    /**
     * Reacts to the global expand/collapse event by flipping the persisted preference and
     * reapplying it to every group.
     */
    private Consumer<GlobalEvent> expandCOllapseCLickAction = globalEvent -> {
        AppModel.instance.setPositionsExpandedByDefault((BaseActivity)getActivity(), !AppModel.instance.getPositionsExpandedByDefault((BaseActivity)getActivity()));
        configureForExpansionState();
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupViews must run first because it sets the content view returned here and assigns
        // listView, which onActivityCreated uses.
        super.onCreateView(inflater, container, savedInstanceState);
        setupViews(inflater, container);
        return getContentView();
    }

    protected void setupViews(LayoutInflater inflater, ViewGroup container) {
        boolean compositeMode = false;
        Bundle arguments = getArguments();
        if (arguments != null) {
            // An argument bundle without the key still selects composite mode because of the true
            // default.
            compositeMode = arguments.getBoolean(COMPOSITE_MODE_BUNDLE_ARG, true);
        }

        // Only the composite layout gets a header title, filled in below.
        View fragmentView = inflater.inflate(compositeMode ? R.layout.positions_composite : R.layout.positions, container, false);
        setContentView(fragmentView, false);

        if (compositeMode) {
            TextView title = (TextView) fragmentView.findViewById(R.id.fragment_header_title);
            ViewHelper.setTextValue(title, StringLiterals.instance.ACCOUNT_POSITIONS.toString());
        }

        listView = (ExpandableListView) fragmentView.findViewById(R.id.expandable_list);

        // A null group indicator removes the default expand arrow from group rows.
        listView.setGroupIndicator(null);
        listView.setOnScrollListener(this);

        // remove the divider
        listView.setChildDivider(getResources().getDrawable(R.color.transparent));
        TextView emptyView = (TextView) fragmentView.findViewById(R.id.expandable_list_empty_view);
        ViewHelper.setTextValue(emptyView, StringLiterals.instance.ACCOUNT_EMPTY_MESSAGE_POSITIONS.toString());
        // The list shows this view instead of rows whenever the adapter reports no groups.
        listView.setEmptyView(emptyView);

        headerButton = (Button) fragmentView.findViewById(R.id.position_header_toggle_button);
        // The visible header button is disabled and only shows state; configureExpandButton swaps
        // its background, while taps go to the hidden toggle button below.
        headerButton.setEnabled(false);

        Button expandCollapseButton = (Button) fragmentView.findViewById(R.id.position_header_hidden_toggle_button);

        // Flips the same persisted preference as the global event handler, then reapplies it to
        // all groups and the icons.
        expandCollapseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppModel.instance.setPositionsExpandedByDefault((BaseActivity)getActivity(), !AppModel.instance.getPositionsExpandedByDefault((BaseActivity)getActivity()));
                configureForExpansionState();
            }
        });



        TextView buySellHeader = (TextView) fragmentView.findViewById(R.id.position_header_bs);

        ViewHelper.setTextValue(buySellHeader, StringLiterals.instance.ACCOUNT_HEADER_DIRECTION.toString());

        TextView unitsHeader = (TextView) fragmentView.findViewById(R.id.position_header_units);
        TextView priceHeader = (TextView) fragmentView.findViewById(R.id.position_header_price);
        TextView pnlHeader = (TextView) fragmentView.findViewById(R.id.position_header_pnl);

        // The units column is labelled units for CFD builds and stake otherwise.
        if (BuildConfigProvider.instance.getConfig().isTradingTypeCfd()) {
            ViewHelper.setTextValue(unitsHeader, StringLiterals.instance.POSITIONS_HEADER_UNITS.toString());
        } else {
            ViewHelper.setTextValue(unitsHeader, StringLiterals.instance.POSITIONS_HEADER_STAKE.toString());
        }

        ViewHelper.setTextValue(priceHeader, StringLiterals.instance.POSITIONS_HEADER_PRICE.toString());
        ViewHelper.setTextValue(pnlHeader, StringLiterals.instance.POSITIONS_HEADER_PRICE_PL.toString());
    }

    /**
     * Group index picked from the launching intent; configureForExpansionState keeps it expanded
     * even when expand-all is off.
     */
    private int expandedIndex = NO_CELLS_EXPANDED;
    /**
     * Looks up the "selected_position" product code from the activity intent, resolves it to its
     * position and group index, and scrolls the list there. It needs the adapter already created
     * and loaded, so it runs last in onActivityCreated.
     */
    private void checkDashboardSelection() {
        Bundle extras = getActivity().getIntent().getExtras();
        if(extras != null && extras.containsKey("selected_position") && appModel.account.getPositionsAndOpenOrders() != null) {
            String productCode = extras.getString("selected_position");
            ProductModel product = appModel.getProductModel(productCode);
            Position position = appModel.account.getPositionsAndOpenOrders().getPositionForProduct(product);
            expandedIndex = adapter.getIndexOfPosition(position);
            listView.setSelection(expandedIndex);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the icons on resume because the preference may have changed while the fragment
        // was away.
        configureExpandButton();
    }

    @Override
    public void onStart() {
        super.onStart();
        registerListenerForExpandCollapseButton();
    }

    @Override
    public void onStop() {
        super.onStop();
        expandCOllapseSubscription.dispose();
    }

    @Override
    public void onDestroyView() {
        // The handler is null when the view is destroyed before onActivityCreated; removing the
        // runnable stops a pending scroll-idle refresh from touching a dead view.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroyView();
    }

    private void registerListenerForExpandCollapseButton() {
        expandCOllapseSubscription = GlobalEventBus.instance.subscribe(expandCOllapseCLickAction, new GlobalEventType[]{GlobalEventType.ExpandColapseButtonClicked});
    }

    /**
     * Expands a group if expand-all is on or it is the intent-selected group, and collapses the
     * rest; then, in single-expand mode only, re-expands the user's last group. Example: the user
     * expanded group 2 holding product X; after an update group 2 holds Y, so it stays collapsed.
     */
    protected void configureForExpansionState() {
        configureExpandButton();
        for (int x = 0; x < adapter.getGroupCount(); x++) {
            if (AppModel.instance.getPositionsExpandedByDefault((BaseActivity)getActivity()) || x == expandedIndex) {
                listView.expandGroup(x);
            }
            else {
                listView.collapseGroup(x);
            }
        }
        // Expand last expanded item
        // If we are always expanding items, we do not want to expand last item closed though
        if (!AppModel.instance.getPositionsExpandedByDefault((BaseActivity)getActivity()) && lastExpandedGroupPosition != NO_CELLS_EXPANDED) {
            // Product codes are compared rather than object identity, so a fresh Position object
            // for the same product at the same slot still counts as a match.
            Position newPositionAtThatSlot = adapter.getPositionForIndex(lastExpandedGroupPosition);
            if (newPositionAtThatSlot != null &&
                    lastExpandedPosition != null &&
                    newPositionAtThatSlot.getProductCode().equals(lastExpandedPosition.getProductCode())) {
                listView.expandGroup(lastExpandedGroupPosition);
                // Keeps the reference current so the next refresh compares against the latest
                // object.
                lastExpandedPosition = newPositionAtThatSlot;
            }
        }
    }

    /**
     * The menu can be null before the activity builds it, in which case only the header button is
     * updated; expand-all shows the "less" icon and the contract background.
     */
    protected void configureExpandButton() {
        Menu menu = ((BaseActivity) getActivity()).getMainMenu();
        if (menu != null) {
            MenuItem item = menu.findItem(R.id.action_expand);
            if (AppModel.instance.getPositionsExpandedByDefault((BaseActivity)getActivity())) {
                item.setIcon(getResources().getDrawable(R.drawable.ic_expand_less_white_24dp));
            }
            else {
                item.setIcon(getResources().getDrawable(R.drawable.ic_expand_more_white_24dp));
            }
        }
        if (AppModel.instance.getPositionsExpandedByDefault((BaseActivity)getActivity())) {
            headerButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.positions_contract));
        }
        else {
            headerButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.positions_expand));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created in onActivityCreated, which runs on the main thread, so posted runnables run on
        // the main looper; onScrollStateChanged relies on it existing.
        handler = new Handler();
        runnable = new Runnable() {
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateList();
                    }
                });
            }
        };
        createAdapter();
        listView.setAdapter(adapter);
        // Three cases, all consuming the click so the list's own toggle doesn't run too: with
        // expand-all on, any tap turns it off and falls back to single-expand mode; a collapsed
        // group is expanded after collapsing the previous one; an expanded group is collapsed and
        // the memory cleared.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (AppModel.instance.getPositionsExpandedByDefault((BaseActivity)getActivity())) {
                    AppModel.instance.setPositionsExpandedByDefault((BaseActivity)getActivity(), false);
                    lastExpandedGroupPosition = NO_CELLS_EXPANDED;
                    configureForExpansionState();
                    return true;
                }
                if (!listView.isGroupExpanded(groupPosition)) {
                    if (lastExpandedGroupPosition != NO_CELLS_EXPANDED &&
                            groupPosition != lastExpandedGroupPosition) {
                        listView.collapseGroup(lastExpandedGroupPosition);
                    }
                    listView.expandGroup(groupPosition);
                    lastExpandedGroupPosition = groupPosition;
                    lastExpandedPosition = adapter.getPositionForIndex(groupPosition);
                }
                else {
                    listView.collapseGroup(groupPosition);
                    lastExpandedGroupPosition = NO_CELLS_EXPANDED;
                }
                // When the tapped group sits at the last visible row and is now open, its top is
                // scrolled to the list top over 200 ms so its details come into view.
                if (listView.getLastVisiblePosition() == groupPosition &&
                        parent.isGroupExpanded(groupPosition)) {
                    parent.smoothScrollToPositionFromTop(groupPosition, 0, 200);
                }
                return true;
            }

        });
        // Positions are loaded before the dashboard selection is applied, since the selection
        // looks up an index in the loaded adapter.
        refreshAdaptorPositionList();
        checkDashboardSelection();
    }

    /**
     * Skipped while the account has no positions data yet.
     */
    private void refreshAdaptorPositionList() {
        if (AppModel.instance.account.getPositionsAndOpenOrders() != null) {
            adapter.updatePositions();
        }
    }

    @ModelDataBinding
    public void receive(AccountModel.UpdatedChangedEvent event) {
        refreshAdaptorPositionList();
        updateList();
        if (AppModel.instance.account.getPositionsAndOpenOrders() != null) {
            positionsPopulated = true;
            configureForExpansionState();
            ValueAnimator animator = ObjectAnimator.ofFloat(listView, "alpha", 0, 1.0f);
            animator.setDuration(150);
            animator.start();
        }
    }

    @Override
    protected void activate() {
        super.activate();
        // Resubscribes whenever the fragment becomes active, so streaming matches what is
        // currently shown.
        updateSubscriptions();
    }

    @Override
    public List<Integer> getVisibleRowIndexes() {
        List<Integer> indices = new ArrayList<>();
        Integer firstVisibleGroup = getFirstVisibleGroup();
        Integer lastVisibleGroup = getLastVisibleGroup();
        for (Integer i = firstVisibleGroup; i <= lastVisibleGroup; i++) {
            indices.add(i);
        }
        return indices;
    }

    @Override
    public SparseBooleanArray getCheckedRowArray() {
        return listView.getCheckedItemPositions();
    }

    /**
     * Converts the flat position, which counts both group and child rows, into a group index
     * through the packed position.
     */
    public int getFirstVisibleGroup() {
        int firstVisiblePos = listView.getFirstVisiblePosition();
        long elementPos = listView.getExpandableListPosition(firstVisiblePos);
        return ExpandableListView.getPackedPositionGroup(elementPos);
    }

    public int getLastVisibleGroup() {
        int lastVisiblePos = listView.getLastVisiblePosition();
        long elementPos = listView.getExpandableListPosition(lastVisiblePos);
        return ExpandableListView.getPackedPositionGroup(elementPos);
    }

    @Override
    public void handlePriceUpdates(Collection<ProductModel> products) {
        super.handlePriceUpdates(products);
        // Cells are refreshed only while the list is not scrolling
        if (!scrolling) {
            // Copying into a HashSet makes each per-row contains check constant time.
            Set<ProductModel> updatedProducts = new HashSet<>(products);
            for (int i = 0; i < listView.getChildCount(); i++) {
                IProductCellControl cell = (IProductCellControl) listView.getChildAt(i);
                if (updatedProducts.contains(cell.getProduct())) {
                    ((IStreamingPriceCellControl) cell).onPriceUpdate();
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // On each return to idle the pending refresh is cancelled and reposted 5 ms later, so
        // repeated idle transitions coalesce into one updateList call.
        scrolling = (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        if (!scrolling) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 5);
        }
    }

    /**
     * Does nothing while scrolling; the idle path in onScrollStateChanged reruns it once scrolling
     * stops.
     */
    protected void updateList() {
        if (!scrolling) {
            updateSubscriptions();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * When there are groups but none resolve to a visible product, it subscribes to the first
     * products instead, so prices still start flowing; otherwise it subscribes exactly to the
     * visible ones.
     */
    protected void updateSubscriptions() {
        Log.i("", "updateSubscriptions");
        if (adapter.getGroupCount() > 0 && visibleProducts().size() == 0) {
            Log.i("", "Subscribing to initial products : " + initialProducts().size());
            this.model.getListViewModel().subscriptions.setSubscriptions(initialProducts());
        } else {
            Log.i("", "Subscribing to visible products : " + visibleProducts().size());
            this.model.getListViewModel().subscriptions.setSubscriptions(visibleProducts());
        }
    }

    protected Set<ProductModel> visibleProducts() {
        Set<ProductModel> visible = new HashSet<>();
        List<Integer> rowIndexes = getVisibleRowIndexes();
        for (Integer rowIndex : rowIndexes) {
            // -1 is the group value for a null packed position, so the loop stops at the first
            // unresolved row.
            if (rowIndex == -1) {
                break;
            }
            // Assumes every adapter group is a Position; rows whose product is null are skipped.
            Position position = (Position) adapter.getGroup(rowIndex);
            ProductModel product = position.getProduct();
            if (product != null) {
                visible.add(product);
            }
        }
        return visible;
    }

    protected Set<ProductModel> initialProducts() {
        Set<ProductModel> initial = new HashSet<>();
        if (adapter.getGroupCount() == 0) {
            return initial;
        }
        // Caps the initial set at 10 groups: 25 positions give groups 0 to 9, while 4 positions
        // give all four.
        for (int i = 0; i < Math.min(adapter.getGroupCount(), 10); i++) {
            initial.add(((Position) adapter.getGroup(i)).getProduct());
        }
        return initial;
    }

    @Override
    public PriceUpdateStateMachine.PriceSubscriptionParameters getPriceSubscriptionParameters() {
        PriceUpdateStateMachine.PriceSubscriptionParameters subscription = new PriceUpdateStateMachine.PriceSubscriptionParameters();
        // Requests both subscription flags at once by OR-ing the bit values into one mask.
        subscription.setFlags(MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_LEVEL2 | MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_DC);
        return subscription;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public boolean isExpandAll() {
        return AppModel.instance.getPositionsExpandedByDefault((BaseActivity)getActivity());
    }

    /**
     * Registering this fragment as delegate lets the adapter query isExpandAll and the other
     * delegate calls; listView.setAdapter must follow this call.
     */
    protected void createAdapter() {
        adapter = new PositionExpandableListAdapter(getActivity());
        adapter.setDelegate(this);
    }
}
