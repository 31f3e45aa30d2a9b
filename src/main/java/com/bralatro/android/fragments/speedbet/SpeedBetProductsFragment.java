/*
 * Shows the current search results as a grid of product tiles and keeps live price subscriptions
 * in step with that grid. On activation it loads the saved sort type, tenor and asset class filter
 * into the shared SpeedBet products model. On the first resume that has a sort type, it dispatches
 * a non-blocking SpeedBet search. Each SearchResultChangedEvent that arrives outside the waiting
 * state reloads the adapter, rebuilds the code-to-position map and, unless the grid is scrolling,
 * resets the subscriptions. Price updates go through that map to redraw single tiles, and an
 * update whose config is not findable starts a blocking re-search. Tapping a tile selects the
 * product, then either moves a tablet pager to the ticket page or dispatches an open-order ticket
 * event.
 */
package com.bralatro.android.fragments.speedbet;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.AssetClassUpdater;
import com.bralatro.android.PriceUpdateStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.activities.speedbet.SpeedBetFragmentActivity;
import com.bralatro.android.activities.speedbet.SpeedBetProductFilterFragmentActivity;
import com.bralatro.android.activities.speedbet.SpeedBetProductSortFragmentActivity;
import com.bralatro.android.adapters.ListAdapterDelegate;
import com.bralatro.android.adapters.SpeedBetProductsListAdapter;
import com.bralatro.android.base.binding.ModelDataBinding;
import com.bralatro.android.events.request.MultiplePriceUpdatesRequestEvent;
import com.bralatro.android.events.speedbet.EnterOpenOrderSpeedBetTicketEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.listeners.speedbet.IPageView;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.ProductPriceModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.TenorDetail;
import com.bralatro.android.model.search.SearchViewState;
import com.bralatro.android.model.speedbet.SpeedBetProductModel;
import com.bralatro.android.tasks.PriceActivationTask;
import com.bralatro.android.tasks.search.SearchGetResultsTask;
import com.bralatro.android.view.model.ProductListViewModel;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.ProductCodeUtil;
import com.bralatro.trading.api3.protos.DirectionProto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SpeedBetProductsFragment extends BaseFragment<ProductListViewModel> implements  AbsListView.OnScrollListener, ListAdapterDelegate {

    /**
     * Set in onScrollStateChanged. While it is true, updateList skips resubscribing, so
     * subscriptions are only reset when the grid is at rest.
     */
    protected boolean scrolling = false;

    /**
     * When set to true, all products in the result set will be subscribed.
     * When set to false, only the visible products will be subscribed.
     */
    private static boolean loadAllProducts = true;
    /**
     * Maps each product code's string form to its adapter position. It is rebuilt in
     * updateAdapterData and read by handlePriceUpdates to redraw one tile. If two results share a
     * code string, the later position wins.
     */
    private HashMap<String, Integer> currentProductIndexes = new HashMap<String, Integer>();

    /**
     * Holds the last value passed to customSetUserVisibleHint; price updates redraw tiles only
     * while it is true.
     */
    private boolean visible = true;
    /**
     * Lets onResume run the asset class update and the search once, and only on a resume that
     * finds a sort type; it stays true until then.
     */
    private boolean firstStartUp = true;

    private TextView assetClassText;
    private SpeedBetProductsListAdapter adapter;
    private GridView gridview;
    private LinearLayout sortButtonLayout;
    private TextView sortLabel;
    private TextView sortText;
    private TextView tenorText;
    private LinearLayout filterButtonLayout;
    private AssetClassUpdater assetClassUpdater;


    /**
     * Binds to the shared search results view model, so every instance uses the same subscriptions
     * object as searchResultsViewModel.
     */
    public SpeedBetProductsFragment() {

        model = getModel();
        setPriceSubscriptionModel(model.subscriptions);
    }

    /**
     * Static, so the constructor can call it before the fragment is attached; it returns the
     * app-wide instance, not a per-fragment copy.
     */
    public static ProductListViewModel getModel() {
        return AppModel.instance.library.searchResultsViewModel;
    }

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.speedbet_products, container, false);

        filterButtonLayout = (LinearLayout) rootView.findViewById(R.id.speedbet_filter_linear_layout);
        tenorText = (TextView) rootView.findViewById(R.id.speedbet_current_tenor_text);
        assetClassText = (TextView) rootView.findViewById(R.id.speedbet_current_asset_type_text);

        sortButtonLayout = (LinearLayout) rootView.findViewById(R.id.speedbet_sort_linear_layout);

        View.OnClickListener filterClickListener, sortClickListener;

        //Set correct button orientations and click behavours based of if we're using a tablet or not
        if (isTablet()) {
            filterButtonLayout.setOrientation(LinearLayout.HORIZONTAL);
            sortButtonLayout.setOrientation(LinearLayout.HORIZONTAL);

            // On tablets, filter and sort open as dialogs in the child fragment manager, and their
            // callbacks refresh the header texts directly. On phones, separate activities are
            // started and the texts are refreshed by onResume when the fragment returns.
            filterClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppModel.instance.speedBetProductFilterViewModel.setProductModel(null);
                    SpeedBetFilterDialogFragment dialogFragment = new SpeedBetFilterDialogFragment();
                    dialogFragment.setFilterChangedListner(new SpeedBetFilterDialogFragment.OnFilterChangedListener() {

                        @Override
                        public void onFilterChanged() {
                            updateFilterTexts();
                        }
                    });
                    dialogFragment.show(getChildFragmentManager(), "FILTER_DIALOG_FRAGMENT");
                }
            };

            sortClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    SpeedBetSortSelectorDialogFragment dialogFragment = new SpeedBetSortSelectorDialogFragment();
                    dialogFragment.setOnSortChangedListener(new SpeedBetSortSelectorDialogFragment.IOnSortChangedListener() {

                        @Override
                        public void onSortChanged() {
                            updateSortText();
                        };
                    });
                    dialogFragment.show(getChildFragmentManager(), "FILTER_DIALOG_FRAGMENT");
                }
            };

        } else {
            filterButtonLayout.setOrientation(LinearLayout.VERTICAL);
            sortButtonLayout.setOrientation(LinearLayout.VERTICAL);

                filterClickListener = new View.OnClickListener() {
                    public void onClick(View view) {
                        AppModel.instance.speedBetProductFilterViewModel.setProductModel(null);
                        Intent i = new Intent(getActivity(), SpeedBetProductFilterFragmentActivity.class);
                        startActivity(i);
                    }
                };

                sortClickListener = new View.OnClickListener() {
                    public void onClick(View view) {
                        Intent i = new Intent(getActivity(), SpeedBetProductSortFragmentActivity.class);
                        startActivity(i);

                    }
                };
        }

        filterButtonLayout.setOnClickListener(filterClickListener);
        sortButtonLayout.setOnClickListener(sortClickListener);

        sortLabel = (TextView) rootView.findViewById(R.id.speedbet_sort_label);
        // The trailing space separates the label from the sort description text that follows it.
        sortLabel.setText(StringLiterals.instance.SPEEDBET_SORT_TITLE.toString() + " ");
        sortText = (TextView) rootView.findViewById(R.id.speedbet_sort_text);

        gridview = (GridView) rootView.findViewById(R.id.gridview);
        gridview.setOnScrollListener(this);
        // Registers this fragment as the adapter's ListAdapterDelegate, whose methods here report
        // the grid's visible positions and return no checked rows.
        adapter = new SpeedBetProductsListAdapter(getActivity(), R.layout.speedbet_product_square);
        adapter.setDelegate(this);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                ProductModel productModel = adapter.getItem(position);
                // Taps on restricted products do nothing. A price activation is dispatched before
                // selection, and the selection does not wait for it.
                if (!productModel.getRestricted()) {
                    if (productModel.isPriceRequiresActivation()) {
                        // The activation id is "SPEEDBET::" plus the code's string form, for
                        // example "SPEEDBET::X::W" for instrument X and wrapper W.
                        String productId = String.format("%s::%s", "SPEEDBET", ProductCodeUtil.encodeProductCode(productModel.getCode()));
                        PriceActivationTask.createTask(productId).dispatch();
                    }
                    // The position and product are stored on the shared ticket container model
                    // before any navigation happens.
                    AppModel.instance.speedBetTabbedTicketContainerActivity.setPosition(position);
                    AppModel.instance.speedBetTabbedTicketContainerActivity.setSelectedProductModel(productModel);
                    if(isTablet()) {
                        // Both branches clear the selected order id before the ticket is shown.
                        // The tablet path then moves to page 1 if the host is an IPageView, and
                        // does nothing more if it is not.
                        AppModel.instance.account.setSelectedSpeedBetOrderId(null);
                        AppModel.instance.speedBetTabbedTicketContainerActivity.setDelegatedFromProductGrid(true);
                        if (getActivity() instanceof IPageView) {
                            ((IPageView) getActivity()).goToPage(1);
                        }

                    } else {
                        AppModel.instance.account.setSelectedSpeedBetOrderId(null);
                        // Phones open the ticket through an event carrying direction BUY and the
                        // product code.
                        eventDispatcher.dispatch(EnterOpenOrderSpeedBetTicketEvent.create(DirectionProto.BUY, productModel.getCode()));
                    }

                }
            }
        });

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void activate() {
        super.activate();
        updateSubscriptions();

        SpeedBetProductModel.SpeedBetProductSortType sortType = AppModel.instance.getSpeedBetLastSelectedSortType((BaseActivity) getActivity());
        getProductsModel().setSortType(sortType);

        int lastTenorDuration = AppModel.instance.getSpeedBetLastSelectedTenor((BaseActivity) getActivity());
        getProductsModel().setCurrentTenor(getProductsModel().getTenorDetailsForDuration(lastTenorDuration));

        String lastAssetClass = AppModel.instance.getSpeedBetLastAssetClassFilter((BaseActivity) getActivity());
        getProductsModel().setAssetClassFilter(lastAssetClass);

        assetClassUpdater = new AssetClassUpdater(getProductsModel(), AppModel.instance.library.searchViewModel, AppModel.instance.library.searchResultsViewModel);
    }



    @Override
    public void onResume() {
        super.onResume();
        updateFilterTexts();
        SpeedBetProductModel.SpeedBetProductSortType sortType = getProductsModel().getSortType();
        if (sortType != null) {
            sortText.setText(getProductsModel().getDescriptionForSortType(getProductsModel().getSortType()) + " ");
            if(firstStartUp) {
                assetClassUpdater.updateAssetClassInResultsModel();
                new SearchGetResultsTask(AppModel.instance.library.searchViewModel, AppModel.instance.library.searchResultsViewModel).setSearchType(SearchGetResultsTask.SearchType.SearchTypeSpeedBet).setBlocking(false).dispatch();
                firstStartUp = false;
            }

        }
    }

    @Override
    public PriceUpdateStateMachine.PriceSubscriptionParameters getPriceSubscriptionParameters() {
        PriceUpdateStateMachine.PriceSubscriptionParameters params = new PriceUpdateStateMachine.PriceSubscriptionParameters();
        params.setFlags(MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_HLOC | MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_CS | MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_DYNAMIC_SPEEDBET_PRODUCT_CONFIG | MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_PRICE_DELTAS);
        List<Integer> durationList = new ArrayList<Integer>();
        for(TenorDetail tenorDetail : getProductsModel().getTenorDetails()) {
            durationList.add(tenorDetail.getDuration());
        }
        params.setTenors(durationList);
        return params;
    }

    @ModelDataBinding
    public void receive(ProductListViewModel.SearchResultChangedEvent ev) {
            if(AppModel.instance.library.searchViewModel.getState() == SearchViewState.WAITING_FOR_RESULT) {
                Log.i("", "Waiting for results");
            } else {
                refreshData();
            }
    }

    /**
     * The order matters: the adapter must be reloaded before updateList reads it to choose
     * subscriptions and notifies the grid.
     */
    public void refreshData() {
        updateAdapterData();
        updateList();
    }

    /**
     * Both texts are set only when the current tenor has a duration and a display unit; otherwise
     * the tenor and asset class texts keep their previous values. A null asset class filter is
     * shown as the all-products string.
     */
    private void updateFilterTexts() {
        TenorDetail currentTenor = getProductsModel().getCurrentTenor();
        String assetText = getProductsModel().getAssetClassFilter();
        if (currentTenor != null && currentTenor.getDuration() != null && 
        		currentTenor.getDisplayUnit() != null ) {
            tenorText.setText(" " + getProductsModel().getDescriptionForDuration(currentTenor.getDuration(), currentTenor.getDisplayUnit()));            
            if (assetText==null) {
            	assetText = StringLiterals.instance.PRODUCT_LIBRARY_ALL_PRODUCTS.toString();
            } 
            assetClassText.setText(" " +assetText);
        }
    }

    private void updateSortText() {
        sortText.setText(getProductsModel().getDescriptionForSortType(getProductsModel().getSortType()) + " ");
    }

    /**
     * Positions follow the iteration order of the result collection, so the map and the adapter
     * agree. For example, results A, B, C give A→0, B→1, C→2. A null result leaves both empty.
     */
    private void updateAdapterData() {
        adapter.clear();
        currentProductIndexes.clear();
        Collection<ProductModel> result = model.getSearchResult();
        if (result != null) {
            ProductModel[] products = result.toArray(new ProductModel[result.size()]);
            int i = 0;
            for (ProductModel product : products) {
                currentProductIndexes.put(product.getCode().toString(), i);
                adapter.add(product);
                i++;
            }
        }
    }

    protected void updateList() {
        // The grid is still notified while scrolling; only the resubscribe is deferred to a later
        // call.
        if (!scrolling) {
            updateSubscriptions();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Ensure that the subscriptions model is up to date.
     */
    protected void updateSubscriptions() {
        Log.i("", "updateSubscriptions");
        if (loadAllProducts) {
            Set<ProductModel> allProducts = getAllProducts();
            model.subscriptions.setSubscriptions(allProducts);
        } else {
            Set<ProductModel> visibleProducts = visibleProducts();
            // When the adapter has items but the grid reports no visible items, as can happen
            // before layout, up to the first ten products are subscribed instead.
            if (adapter.getCount() > 0 && visibleProducts.size() == 0) {
                Set<ProductModel> initialProducts = initialProducts();
                Log.i("", "Subscribing to initial products : " + initialProducts.size());
                model.subscriptions.setSubscriptions(initialProducts);
            } else {
                Log.i("", "Subscribing to visible products : " + visibleProducts.size());
                model.subscriptions.setSubscriptions(visibleProducts);
            }
        }
    }

    @Override
    public void customSetUserVisibleHint(boolean visible) {
        super.customSetUserVisibleHint(visible);
        this.visible = visible;

        if (visible) {
            updateSubscriptions();
            updateFilterTexts();
            if (isTablet()) {
                setFactSheetButtonVisibility(false);
            }
        } else {
            clearSubscriptions();
        }
    }

    private void clearSubscriptions() {
        model.subscriptions.setSubscriptions(new HashSet<ProductModel>());
    }

    private Set<ProductModel> getAllProducts() {
        // Copies the results into a new set, which drops entries that ProductModel equality treats
        // as duplicates.
        return model.getSearchResult() == null ? new HashSet<ProductModel>() : new HashSet<ProductModel>(model.getSearchResult());
    }

    /**
     * Positions at or past the adapter count are skipped. For example, if the grid reports
     * positions 0..5 while the adapter holds 4 items, items 0..3 are returned.
     */
    protected Set<ProductModel> visibleProducts() {
        Set<ProductModel> visibleProducts = new HashSet<ProductModel>();
        if (adapter.getCount() != 0) {            
            List<Integer> rowIndexes = getVisibleRowIndexes();
            Iterator<Integer> iterator = rowIndexes.iterator();
            while(iterator.hasNext()) {
                int indx = iterator.next();
                if(indx < adapter.getCount()) {
                    visibleProducts.add(this.adapter.getItem(indx));
                }
            }
        }
        return visibleProducts;
        
    }

    protected Set<ProductModel> initialProducts() {
        Set<ProductModel> initialProducts = new HashSet<ProductModel>();
        if (adapter.getCount() != 0) {
            // Takes at most ten items: 25 items give positions 0..9, and 3 items give positions
            // 0..2.
            for (int i = 0; i < Math.min(adapter.getCount(), 10); i++) {
                initialProducts.add(this.adapter.getItem(i));
            }
        }
        return initialProducts;
    }

    @Override
    public List<Integer> getVisibleRowIndexes() {
        List<Integer> list = new ArrayList<Integer>();
        Integer index = gridview.getFirstVisiblePosition();
        Integer max = gridview.getLastVisiblePosition();
        while (index <= max) {
            list.add(index);
            index = index + 1;
        }

        return list;

    }

    @Override
    public SparseBooleanArray getCheckedRowArray() {
        return null;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void handlePriceUpdates(Collection<ProductModel> toUpdate) {
        super.handlePriceUpdates(toUpdate);
        checkForPriceGoingUnfindable(toUpdate);
        if (visible && !suppressPricesOnPopupActive()) {            
            Iterator<ProductModel> products = toUpdate.iterator();
            while (products.hasNext()) {
                ProductModel productModel = products.next();
                if (currentProductIndexes.containsKey(productModel.getCode().toString())) {
                    int index = currentProductIndexes.get(productModel.getCode().toString());
                    adapter.updateItemAtPosition(index, gridview);
                }
            }
        }
    }

    /**
     * Stops at the first product whose dynamic config is not findable, so one batch starts at most
     * one blocking SpeedBet search.
     */
    private void checkForPriceGoingUnfindable(Collection<ProductModel> toUpdate) {
        Iterator<ProductModel> products = toUpdate.iterator();
        while (products.hasNext()) {

            ProductModel productModel = products.next();
            ProductPriceModel price = productModel.getPrice();
            if(price != null && price.getDynamicProductSpeedbetConfigurationModel() != null && !price.getDynamicProductSpeedbetConfigurationModel().isFindable()) {
                new SearchGetResultsTask(AppModel.instance.library.searchViewModel, AppModel.instance.library.searchResultsViewModel).setSearchType(SearchGetResultsTask.SearchType.SearchTypeSpeedBet).setBlocking(true).dispatch();
                break;
            }

        }
    }

    private void setFactSheetButtonVisibility(boolean visible) {
        // Has an effect only when the host activity is a SpeedBetFragmentActivity.
        if(getActivity() instanceof SpeedBetFragmentActivity) ((SpeedBetFragmentActivity) getActivity()).changeMenuItemFactsheetVisibility(visible);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any state other than idle, such as touch scrolling or a fling, counts as scrolling.
        scrolling = scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    }

    /**
     * Read from the app model on each call rather than cached in a field.
     */
    public SpeedBetProductModel getProductsModel() {
        return AppModel.instance.speedbetActivityModel.getSpeedBetProductsModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("LOGGER", "SpeedBetProductsFragment.onDestroy");
    }
}
