/*
 * Shows the binary-option search results in a grid and keeps price subscriptions in step with
 * them. Search results from the shared results view model are copied into an insertion-ordered map
 * of product to visibility flag, and into a list of the visible products that backs the adapter.
 * Price updates re-check each product's visibility and then either rebuild that list or refresh
 * the rows in place. Subscriptions are set when the fragment is activated or becomes visible, and
 * cleared when it is deactivated or hidden. The first resume sets a default type filter and starts
 * a search; later resumes rebuild from the results already held. The first resume uses the
 * AssetClassUpdater created in activate(), so activate() must run before it.
 */
package com.bralatro.android.fragments.binaries;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.bralatro.android.AssetClassUpdater;
import com.bralatro.android.PriceUpdateStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.activities.binaries.BinariesParentFilterFragmentActivity;
import com.bralatro.android.activities.binaries.BinariesProductSortFragmentActivity;
import com.bralatro.android.activities.speedbet.SpeedBetFragmentActivity;
import com.bralatro.android.adapters.BinariesProductsListAdapter;
import com.bralatro.android.adapters.ListAdapterDelegate;
import com.bralatro.android.base.binding.ModelDataBinding;
import com.bralatro.android.controls.BinariesEmptyListView;
import com.bralatro.android.enums.BinariesProductSortType;
import com.bralatro.android.enums.BinaryTypeUtil;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.request.MultiplePriceUpdatesRequestEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.ProductPriceModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.binaries.BinariesProductsModel;
import com.bralatro.android.model.binaries.BinariesSelectedExpiryModel;
import com.bralatro.android.model.binaries.BinariesSelectedStrikeUpdateModel;
import com.bralatro.android.model.product.DynamicProductBinaryConfigurationModel;
import com.bralatro.android.model.search.SearchViewState;
import com.bralatro.android.model.speedbet.SpeedBetProductModel;
import com.bralatro.android.tasks.PriceActivationTask;
import com.bralatro.android.tasks.search.SearchGetResultsTask;
import com.bralatro.android.view.model.ProductListViewModel;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.ProductCodeUtil;
import com.bralatro.orders.binary.model.BinaryType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Acts as the grid's scroll listener, to track whether scrolling is in progress, and as the
 * adapter's delegate, answering getVisibleRowIndexes and getCheckedRowArray.
 */
public class BinariesProductsFragment extends BaseFragment<ProductListViewModel> implements AbsListView.OnScrollListener, ListAdapterDelegate {

    private BinariesProductsListAdapter adapter;
    /**
     * True whenever the grid is not idle; while it is set, updateList leaves subscriptions
     * unchanged.
     */
    protected boolean scrolling = false;

    private GridView gridview;

    private Button sortButton;
    private Button filterButton;

    /**
     * Holds every search-result product, hidden ones included, so a later price update can bring a
     * hidden product back into view. The insertion order keeps the result order when
     * currentProductList is rebuilt from the keys.
     */
    private HashMap<ProductModel, Boolean> orderedProductsVisibilityList = new LinkedHashMap<>();
    /**
     * Mirrors the user-visible hint. While false, handlePriceUpdates stops right after the
     * findability check.
     */
    private boolean visible = true;

    /**
     * Only the first onResume runs the initial search; each later one refreshes from the existing
     * results.
     */
    private boolean firstStartUp = true;
    private AssetClassUpdater assetClassUpdater;

    /**
     * This same list instance is handed to the adapter, so it is always cleared and refilled in
     * place. Assigning a new list would leave the adapter showing the old one.
     */
    private List<ProductModel> currentProductList = new ArrayList<>();

    /**
     * Static, so the value is shared by every instance. While true, updateSubscriptions subscribes
     * to all search results and skips the selection based on visible rows.
     */
    private static boolean loadAllProducts = true;

    public BinariesProductsFragment() {

        super();

        // The model is assigned in the constructor so the subscription model is registered before
        // any lifecycle callback runs.
        model = getModel();
        setPriceSubscriptionModel(model.subscriptions);
    }

    public static ProductListViewModel getModel() {
        return AppModel.instance.library.searchResultsViewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.binaries_products, container, false);

        gridview = (GridView) rootView.findViewById(R.id.gridview);
        gridview.setOnScrollListener(this);
        adapter = new BinariesProductsListAdapter(getActivity(), 0, currentProductList);
        adapter.setDelegate(this);
        gridview.setAdapter(adapter);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Positions index the filtered currentProductList, not the full search result.
                ProductModel productModel = adapter.getItem(position);

                // Taps on restricted products do nothing: the product is not selected and there is
                // no navigation.
                if (productModel.getRestricted() == false) {
                    if (productModel.isPriceRequiresActivation()) {
                        // Builds an id of the form "BINARY::" followed by the encoded product
                        // code.
                        String productId = String.format("%s::%s", "BINARY", ProductCodeUtil.encodeProductCode(productModel.getCode()));
                        PriceActivationTask.createTask(productId).dispatch();
                    }

                    // The selection is stored in the shared binaries model before the navigate
                    // event is dispatched.
                    AppModel.instance.binariesAppParentModel.binariesProductsModel.setSelectedProductModel(productModel);

                    // The expiry comes from this product's binary price, when that price is
                    // present. The strike is cleared so the ladder does not keep one from a
                    // previously chosen product.
                    if (productModel.getBinaryProductPrice() != null) {
                        getBinariesSelectedExpiryModel().setVariableToUpdate(productModel.getBinaryProductPrice().getExpiryTime());
                    }
                    clearSelectedStrike();

                    NavigateEvent event = NavigateEvent.create(Activities.BINARIES_LADDER_ACTIVITY);
                    EventDispatcher.instance.dispatch(event);
                }
            }
        });

        BinariesEmptyListView emptyListView = (BinariesEmptyListView) rootView.findViewById(R.id.binaries_products_no_results_layout);
        emptyListView.setEmptyTextView(StringLiterals.instance.BINARIES_PRODUCTS_NO_ITEMS.toString());

        // The grid shows this view whenever the adapter has no items, for example when every
        // result is unfindable.
        gridview.setEmptyView(emptyListView);

        filterButton = (Button) rootView.findViewById(R.id.binaries_filter_button);
        filterButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Tablets open an in-place dialog; other devices start a separate activity, whose
                // result shows up through onResume relabelling the buttons.
                if (isTablet()) {
                    BinariesFilterDialogFragment dialogFragment = new BinariesFilterDialogFragment();
                    dialogFragment.setFilterChangeListener(new BinariesFilterDialogFragment.FilterChangeListener() {
                        @Override
                        public void onFiltersChanged() {

                            updateDynamicLabels();
                        }
                    });

                    dialogFragment.show(getChildFragmentManager(), "FILTER_DIALOG_FRAGMENT");

                } else {
                    Intent i = new Intent(getActivity(), BinariesParentFilterFragmentActivity.class);
                    startActivity(i);
                }
            }
        });

        sortButton = (Button) rootView.findViewById(R.id.binaries_sort_button);
        sortButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isTablet()) {

                    BinariesSortSelectorDialogFragment dialogFragment = new BinariesSortSelectorDialogFragment();
                    dialogFragment.setOnOptionSelectedListener(new BinariesSortSelectorDialogFragment.OptionSelectedListener() {
                        @Override
                        public void onOptionSelected() {

                            updateDynamicLabels();
                        }
                    });
                    dialogFragment.show(getChildFragmentManager(), "SORT_DIALOG_FRAGMENT");

                } else {

                    Intent i = new Intent(getActivity(), BinariesProductSortFragmentActivity.class);
                    startActivity(i);
                }
            }
        });

        return rootView;
    }

    private void clearSelectedStrike() {
        getBinariesSelectedStrikeUpdateModel().setVariableToUpdate(null);
    }

    private BinariesSelectedStrikeUpdateModel getBinariesSelectedStrikeUpdateModel() {
        return AppModel.instance.binariesAppParentModel.binariesSelectedStrikeUpdateModel;
    }

    private BinariesSelectedExpiryModel getBinariesSelectedExpiryModel() {
        return AppModel.instance.binariesAppParentModel.binariesSelectedExpiryModel;
    }

    /**
     * Builds a two-line label: the type-filter description, a space, the expiry tenor in bold,
     * then a newline and the asset-class name.
     */
    private Spannable getFilterButtonText() {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        builder.append(BinaryTypeUtil.getDescriptionForFilter(AppModel.instance.getBinariesTypeFilter()));
        builder.append(" ");

        SpannableString expiryFilterSpannable = new SpannableString(BinariesProductsModel.tenorNameToDisplayString(AppModel.instance.getBinariesExpiryFilter()));
        // The span runs from 0 to this string's own length and is applied before the string is
        // appended, so only the expiry text is bold.
        expiryFilterSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, expiryFilterSpannable.length(), 0);
        builder.append(expiryFilterSpannable);

        builder.append("\n");
        builder.append(BinariesProductsModel.getAssetClassNameFromId(AppModel.instance.getBinariesAssetClassFilter()));

        return builder;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void deactivate() {

        super.deactivate();

        // Setting an empty set stops all price subscriptions for this list while it is inactive.
        clearSubscriptions();
    }

    @Override
    protected void activate() {
        super.activate();

        updateSubscriptions();

        // A fresh updater is built on every activation over the binaries products, search and
        // results models.
        assetClassUpdater = new AssetClassUpdater(getBinariesProductModel(), AppModel.instance.library.searchViewModel, AppModel.instance.library.searchResultsViewModel);
    }


    @Override
    public void onResume() {
        super.onResume();

        if (firstStartUp) {

            // The ladder default applies only when no type filter has been chosen yet; an existing
            // choice is kept.
            if (AppModel.instance.getBinariesTypeFilter() == null) {
                AppModel.instance.setBinariesTypeFilter(BinaryType.LADDER);
            }

            assetClassUpdater.updateAssetClassInResultsModel();

            // Non-blocking binaries search over the shared search and results view models.
            new SearchGetResultsTask(AppModel.instance.library.searchViewModel,
                    AppModel.instance.library.searchResultsViewModel)
                    .setSearchType(SearchGetResultsTask.SearchType.SearchTypeBinaries)
                    .setBlocking(false)
                    .dispatch();

            firstStartUp = false;
        } else {
            refreshData();
        }

        // Runs on every resume, which also relabels the buttons after the user returns from the
        // phone filter or sort activities.
        updateDynamicLabels();
    }

    private void updateDynamicLabels() {
        // Ensure labels get updated
        filterButton.setText(getFilterButtonText());

        BinariesProductSortType sortType = AppModel.instance.getBinariesLastSelectedSortType();

        // With no sort type chosen, the sort button keeps whatever text it already had.
        if (sortType != null) {
            String title = StringLiterals.instance.BINARIES_SORT_TITLE.toString();
            String description = title + "\n" + BinariesProductSortType.getDescriptionForSortType(sortType);

            sortButton.setText(description);
        }
    }

    @Override
    public PriceUpdateStateMachine.PriceSubscriptionParameters getPriceSubscriptionParameters() {
        PriceUpdateStateMachine.PriceSubscriptionParameters params = new PriceUpdateStateMachine.PriceSubscriptionParameters();
        params.setFlags(MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_HLOC);
        return params;
    }

    @ModelDataBinding
    public void receive(ProductListViewModel.SearchResultChangedEvent event) {

        // While a search is still pending, the event is only logged and the list is left as it is.
        if (AppModel.instance.library.searchViewModel.getState() ==
                SearchViewState.WAITING_FOR_RESULT) {
            Log.i("", "Waiting for results");
        } else {
            refreshData();
        }

    }

    /**
     * First rebuilds the lists from the current results, then resubscribes (unless scrolling) and
     * redraws.
     */
    public void refreshData() {

        updateAdapterData();

        updateList();
    }

    private void updateAdapterData() {

        // Both collections are emptied first, so products that have dropped out of the results do
        // not stay in the list.
        orderedProductsVisibilityList.clear();
        currentProductList.clear();

        Collection<ProductModel> result = model.getSearchResult();
        // A null result leaves both collections empty and skips this notify; updateList still
        // notifies the adapter afterwards.
        if (result != null) {

            ProductModel[] products = result.toArray(new ProductModel[result.size()]);

            for (ProductModel product : products) {
                // The starting visibility is just product.isFindable(); later price updates apply
                // the stricter shouldShowProduct rules. This local hides the field of the same
                // name.
                boolean visible = product.isFindable();

                orderedProductsVisibilityList.put(product, visible);
                if (visible) {
                    currentProductList.add(product);
                }
            }

            adapter.notifyDataSetChanged();
        }
    }

    protected void updateList() {

        // While the grid is moving, the subscription set is left as it is; the adapter is still
        // notified.
        if (scrolling == false) {
            updateSubscriptions();
        }

        adapter.notifyDataSetChanged();
    }

    protected void updateSubscriptions() {
        Log.i("", "updateSubscriptions");
        if (loadAllProducts) {
            Set<ProductModel> allProducts = getAllProducts();
            model.subscriptions.setSubscriptions(allProducts);
        } else {
            Set<ProductModel> visibleProducts = visibleProducts();
            // If the adapter has items but no rows are reported on screen, for example before
            // layout, the first ten items are used. If the adapter is empty, the visible set is
            // empty and the subscription is cleared.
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
            if (isTablet()) {
                // On tablets this hides the factsheet menu item, but only when the host is a
                // SpeedBetFragmentActivity.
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
        return model.getSearchResult() == null ? new HashSet<ProductModel>() : new HashSet<ProductModel>(model.getSearchResult());
    }

    protected Set<ProductModel> visibleProducts() {
        Set<ProductModel> visibleProducts = new HashSet<ProductModel>();
        if (adapter.getCount() != 0) {
            for (Integer pos : getVisibleRowIndexes()) {
                // Skips positions past the adapter's end. For example, with a count of 5 and rows
                // 0..7 reported, only items 0..4 are added.
                if (pos < adapter.getCount()) {
                    visibleProducts.add(adapter.getItem(pos));
                }
            }
        }

        return visibleProducts;
    }

    protected Set<ProductModel> initialProducts() {
        Set<ProductModel> initialProducts = new HashSet<ProductModel>();
        if (adapter.getCount() != 0) {

            // Caps the set at ten items: a count of 25 gives items 0..9, and a count of 4 gives
            // items 0..3.
            for (int i = 0; i < Math.min(adapter.getCount(), 10); i++) {

                initialProducts.add(adapter.getItem(i));
            }
        }

        return initialProducts;
    }

    @Override
    public List<Integer> getVisibleRowIndexes() {
        List<Integer> list = new ArrayList<Integer>();
        // The range is inclusive at both ends. For example, first 3 and last 8 give six indexes, 3
        // through 8.
        for (Integer i = gridview.getFirstVisiblePosition(); i <= gridview.getLastVisiblePosition(); i++) {
            list.add(i);
        }
        return list;
    }

    @Override
    public SparseBooleanArray getCheckedRowArray() {
        // This list has no checked rows, so null is returned.
        return null;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void handlePriceUpdates(Collection<ProductModel> toUpdate) {

        super.handlePriceUpdates(toUpdate);

        // Runs before the visibility check, so a market reported unfindable starts a new search
        // even while this fragment is hidden.
        checkForPriceGoingUnfindable(toUpdate);

        if (visible == false || suppressPricesOnPopupActive()) {
            return;
        }

        boolean productVisibilityModified = false;

        for (ProductModel productModel : toUpdate) {
            // Updates for products that are not in the current results are ignored.
            boolean isOurProduct = orderedProductsVisibilityList.containsKey(productModel);
            if (isOurProduct) {
                boolean shouldShowProduct = shouldShowProduct(productModel);

                // The previous value is never null here, because containsKey has just confirmed
                // the key. That makes the unboxing in the comparison below sound.
                Boolean previousProductVisibility = orderedProductsVisibilityList.put(productModel, shouldShowProduct);
                // The non-short-circuit OR accumulates the result: a single changed product is
                // enough to trigger a full rebuild.
                productVisibilityModified = productVisibilityModified | (shouldShowProduct != previousProductVisibility);
            }
        }

        if (productVisibilityModified) {

            currentProductList.clear();

            // Rebuilds the whole list, but only when a market is added or removed from view,
            // not on every price tick
            for (ProductModel product : orderedProductsVisibilityList.keySet()) {
                if (orderedProductsVisibilityList.get(product)) {
                    currentProductList.add(product);
                }
            }

            this.adapter.notifyDataSetChanged();

        } else {

            // When no visibility has changed, each visible row is redrawn in place.
            for (int index = 0; index < this.currentProductList.size(); index++) {
                adapter.updateItemAtPosition(index, gridview);
            }
        }
    }

    /**
     * With a dynamic binary config and no activation requirement, the product is shown only if the
     * config is findable and the price is either valid or trading is suspended. Otherwise,
     * suspended trading or product findability is enough. For example, a findable config with an
     * invalid price and active trading gives false.
     */
    private boolean shouldShowProduct(ProductModel product) {

        boolean result = false;

        if (product.getBinaryProductPrice() != null && product.getBinaryProductPrice().getDynamicPriceConfig() != null && !product.isPriceRequiresActivation()) {

            DynamicProductBinaryConfigurationModel dynamicPriceConfig = product.getBinaryProductPrice().getDynamicPriceConfig();

            if (dynamicPriceConfig != null) {
                boolean isFindable = dynamicPriceConfig.isFindable();
                boolean priceValid = (product.getBinaryProductPrice().isValid() || product.getTradingSuspended());

                if (isFindable && priceValid) {
                    result = true;
                }
            }
        } else {

            if (product.getTradingSuspended() || product.isFindable()) {
                result = true;
            }

        }

        return result;
    }

    /**
     * Looks at the speedbet configuration on the general price, not the binary price that
     * shouldShowProduct uses.
     */
    private void checkForPriceGoingUnfindable(Collection<ProductModel> toUpdate) {

        // Re-run the search as soon as any updated price reports its market as no longer findable
        for (ProductModel productModel : toUpdate) {
            ProductPriceModel price = productModel.getPrice();
            if (price != null && price.getDynamicProductSpeedbetConfigurationModel() != null && price.getDynamicProductSpeedbetConfigurationModel().isFindable() == false) {
                // search again
                new SearchGetResultsTask(AppModel.instance.library.searchViewModel,
                        AppModel.instance.library.searchResultsViewModel)
                        .setSearchType(SearchGetResultsTask.SearchType.SearchTypeBinaries)
                        .setBlocking(true)
                        .dispatch();

                // Stops after the first unfindable market, so one update batch starts at most one
                // search.
                break;
            }
        }
    }

    private void setFactSheetButtonVisibility(boolean visible) {
        if (getActivity() instanceof SpeedBetFragmentActivity) {
            ((SpeedBetFragmentActivity) getActivity()).changeMenuItemFactsheetVisibility(visible);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any non-idle state, whether touch scrolling or a fling, counts as scrolling.
        scrolling = scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    }

    private SpeedBetProductModel getProductsModel() {
        return AppModel.instance.speedbetActivityModel.getSpeedBetProductsModel();
    }

    private BinariesProductsModel getBinariesProductModel() {
        return AppModel.instance.binariesAppParentModel.binariesProductsModel;
    }


    @Override
    public void onDestroy() {

        super.onDestroy();

        Log.d("LOGGER", "SpeedBetProductsFragment.onDestroy");
    }
}
