/*
 * Shows the library's search results from the shared app model as a list, with a bar summarising
 * the active filters, a hit count line that a custom title can replace, and sort and add controls.
 * Search result events rebuild the adapter rows and labels, unless a new search is still waiting
 * for its result. Changing the sort writes the order into the shared search model and starts a new
 * search. The add button's edit mode switches the list to multiple choice and opens an action mode
 * whose commands go to the registered listeners. Price subscriptions follow the rows on screen.
 */
package com.bralatro.android.fragments.library;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.PriceUpdateStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.adapters.ListAdapterDelegate;
import com.bralatro.android.adapters.ProductSearchListAdapter;
import com.bralatro.android.base.binding.ModelDataBinding;
import com.bralatro.android.events.request.MultiplePriceUpdatesRequestEvent;
import com.bralatro.android.fragments.BaseProductListFragment;
import com.bralatro.android.fragments.FragmentListener;
import com.bralatro.android.fragments.dialogs.ProductSortType;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.search.FilterModel;
import com.bralatro.android.model.search.ProductSearchModel;
import com.bralatro.android.model.search.SearchViewState;
import com.bralatro.android.tasks.search.SearchStartSearchClickTask;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.view.model.ProductListViewModel;
import com.bralatro.iphone.api.protos.attributes.ProductSortColumnProto;
import com.bralatro.iphone.utils.NumberUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchResultFragment extends BaseProductListFragment<ProductListViewModel, ProductSearchListAdapter> implements AbsListView.OnScrollListener, ListAdapterDelegate {

    /**
     * Only a different value passed to setSortType changes the search order, so this starting
     * value is treated as already applied.
     */
    private ProductSortType sortType = ProductSortType.A_TO_Z;
    private ActionMode currActionMode;
    private Button sortButton;
    private ImageView sortImage;
    private Button addButton;
    private View addImage;
    private View normalViewsContainer;
    /**
     * Guards setInEditMode so that entering or leaving edit mode runs its side effects only once
     * per change.
     */
    private boolean inEditMode;
    /**
     * Number of checked rows, used for the action mode title; reset to 0 when edit mode starts and
     * recounted after each selection change.
     */
    private int selectedCount = 0;
    private TextView hitsLabel;
    private TextView filtersLabel;
    private View currentFiltersBar;
    /**
     * Remembered so that an adapter created later by getAdapter gets the same setting as the
     * current one.
     */
    private boolean forceNarrowLayout = false;
    /**
     * Kept apart from the views so a value set before the view exists is applied once
     * createMainView has found the buttons.
     */
    private boolean sortAddButtonsVisible = true;
    private ProductCode highlightedProductCode = null;
    /**
     * When not null, replaces the hit count text in hitsLabel; see updateHitCount and
     * applyCustomTitle.
     */
    private String hitsLabelTitle = null;


    public SearchResultFragment() {
        // The view model comes from the application-wide AppModel, so every instance of this
        // fragment shares the same search results and subscriptions.
        model = SearchResultFragment.getModel();
        setPriceSubscriptionModel(model.subscriptions);
    }

    /**
     * Static so other screens can reach the same results model without holding a fragment
     * instance.
     */
    public static ProductListViewModel getModel() {
        return AppModel.instance.library.searchResultsViewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void forceNarrowLayout(boolean forceNarrow) {
        forceNarrowLayout = forceNarrow;
        // A null argument applies the flag to the current adapter and redraws it; before an
        // adapter exists the stored flag is picked up in getAdapter.
        applyAdapterSettings(null);
    }

    public void setHighlightedProduct(ProductCode productCode) {
        setHighlightedProduct(productCode, false);
    }

    public void setHighlightedProduct(ProductCode productCode, boolean scrollToHighlighted) {
        // Stored first so that updateAdapterData and a later getAdapter both see the new
        // highlight.
        this.highlightedProductCode = productCode;
        applyAdapterSettings(null);

        if (scrollToHighlighted) {
            scrollListViewToProduct(productCode);
        }
    }

    /**
     * Finds the first adapter row whose code equals productCode and jumps there only when that row
     * is outside the visible range. For example, with rows 5 to 12 on screen, a match at 20 calls
     * setSelection(20), while a match at 8 leaves the scroll position alone. A null code or a
     * product not in the list does nothing.
     */
    private void scrollListViewToProduct(final ProductCode productCode) {
        if (productCode == null) {
            return;
        }

        if (adapter != null) {
            int position = -1;
            for (int i = 0; i < adapter.getCount(); i++) {
                if (productCode.equals(adapter.getItem(i).getCode())) {
                    position = i;
                    break;
                }
            }

            if (position >= 0) {
                final boolean alreadyVisible;

                if (position < listView.getFirstVisiblePosition() || position > listView.getLastVisiblePosition()) {
                    alreadyVisible = false;
                } else {
                    alreadyVisible = true;
                }

                if (!alreadyVisible) {
                    listView.setSelection(position);
                }
            }
        }
    }

    @Override
    public View createMainView(LayoutInflater inflater, ViewGroup container) {
        RelativeLayout fragmentRootLayout = (RelativeLayout) inflater
                .inflate(R.layout.search_results, container, false);

        // The filter bar's label is looked up inside the bar itself rather than in the whole
        // layout.
        currentFiltersBar = fragmentRootLayout.findViewById(R.id.currentFiltersBar);
        filtersLabel = (TextView) currentFiltersBar.findViewById(R.id.filtersLabel);

        sortButton = (Button) fragmentRootLayout.findViewById(R.id.sortButton);
        ViewHelper.setTextValue(sortButton, StringLiterals.instance.LIBRARY_SORT.toString());
        sortImage = (ImageView) fragmentRootLayout.findViewById(R.id.sortImage);

        addButton = (Button) fragmentRootLayout.findViewById(R.id.addButton);
        ViewHelper.setTextValue(addButton, StringLiterals.instance.LIBRARY_ADD.toString());
        addImage = fragmentRootLayout.findViewById(R.id.addImage);

        normalViewsContainer = fragmentRootLayout.findViewById(R.id.normal_state);

        listView = (ListView) fragmentRootLayout.findViewById(R.id.search_results_list_view);
        listView.setOnScrollListener(this);

        // In edit mode a tap toggles the row's checked state, so the action mode title and menu
        // are refreshed after each tap; outside edit mode the refresh does nothing.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                updateViewsForSelectedProductStateChange();
            }
        });

        hitsLabel = (TextView) fragmentRootLayout.findViewById(R.id.currentHitsLabel);

        // These run last because they need the views found above, and they apply values that may
        // have been set before the view existed.
        applyCustomTitle();
        applySortAddButtonsVisible();
        updateFilterPanel();

        return fragmentRootLayout;
    }

    /**
     * Builds a comma-separated list of the selected filter values and shows the bar only if at
     * least one value or a range filter is set. Filters with no value or an empty model id are
     * skipped. The CASH and FORWARDS ids are shown with their localized names and any other id is
     * shown as it stands. Two values A and B give "A, B, ", and the last two characters are cut to
     * give "A, B".
     */
    private void updateFilterPanel() {

        String filterName;
        String filterLabelText = "";

        ProductSearchModel search = AppModel.instance.library.searchViewModel.getSearch();

        boolean valueChanged = false;

        for (FilterModel currentFilter : search.getFilters().values()) {

            if (currentFilter.getSelectedValue() == null ||
                    currentFilter.getSelectedValue().getModelId().isEmpty()) {

                continue;
            }

            if (currentFilter.getSelectedValue().getModelId().equals(ProductSearchModel.SearchFilterType.CASH.getStringValue())) {

                filterName = StringLiterals.instance.LIBRARY_TYPE_CASH.toString();

            } else if (currentFilter.getSelectedValue().getModelId().equals(ProductSearchModel.SearchFilterType.FORWARDS.getStringValue())) {

                filterName = StringLiterals.instance.LIBRARY_TYPE_FORWARDS.toString();

            } else {

                filterName = currentFilter.getSelectedValue().getModelId();
            }

            filterLabelText += filterName + ", ";

            valueChanged = true;
        }

        if (search.containsRangeFilters()) {
            filterLabelText += StringLiterals.instance.LIBRARY_RANGE_FILTER_NAME.toString() + ", ";
            valueChanged = true;
        }

        // valueChanged is only true after at least one ", " was appended, so cutting two
        // characters cannot go past the start of the string.
        if (valueChanged) {

            filterLabelText = filterLabelText.substring(0, filterLabelText.length() - 2);
            ViewHelper.setTextValue(filtersLabel, filterLabelText);
            currentFiltersBar.setVisibility(View.VISIBLE);

        } else {

            // With nothing selected the label is cleared to the empty text and the whole bar is
            // removed from the layout.
            ViewHelper.setTextValue(filtersLabel, filterLabelText);
            currentFiltersBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The activity cast below assumes the host is a BaseActivity.
        super.onActivityCreated(savedInstanceState);

		/*
        Set up sort for this view
		 */

        if (model.getProductListType().equals(ProductListViewModel.ProductListType.PRODUCT_LIST_TYPE_RELATED_PRODUCTS))
        {
            //setting title
            ((BaseActivity) getActivity()).setActionBarTitle(StringLiterals.instance.MODULE_INSIGHTS_RELATED_PRODUCTS.toString());
            sortButton.setVisibility(View.GONE);
            sortImage.setVisibility(View.GONE);

        } else {
            sortButton.setVisibility(View.VISIBLE);
            sortImage.setVisibility(View.VISIBLE);
        }

        // The shared visibility flag is applied last, so it decides the final visibility of the
        // add controls, and of the sort controls outside the related-products list.
        applySortAddButtonsVisible();

        // The delegate is set before the rows are loaded, so the adapter can already query this
        // fragment while it draws them.
        adapter.setDelegate(this);

        updateAdapterData();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving edit mode on pause clears the checked rows and closes the action mode, so
        // neither survives into the next time the screen is shown.
        cancelEditMode();
    }

    @Override
    public PriceUpdateStateMachine.PriceSubscriptionParameters getPriceSubscriptionParameters() {
        PriceUpdateStateMachine.PriceSubscriptionParameters params = new PriceUpdateStateMachine.PriceSubscriptionParameters();
        // Only the HLOC price flag is requested for these rows.
        params.setFlags(MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_HLOC);
        return params;
    }

    @ModelDataBinding
    public void receive(ProductListViewModel.SearchResultChangedEvent evt) {
        Log.i("", "ProductSearchViewModel.SearchResultChangedEvent");
        // While a new search is in progress the event may still carry the old results, so the list
        // is left untouched until the state changes.
        if (AppModel.instance.library.searchViewModel.getState() == SearchViewState.WAITING_FOR_RESULT) {
            Log.i("", "Waiting for results");
            return; // we are waiting for new result.
        } else {

            // The filter panel is refreshed after the data so that the bar matches the search that
            // produced these rows.
            refreshData();

            updateFilterPanel();
        }
    }

    public void refreshData() {
        updateAdapterData();
        updateList();
        updateHitCount();
    }

    /**
     * Clears the adapter and adds the result rows in the model's order. If several rows are
     * highlighted, the last one wins and the list is scrolled to it. A null result collection
     * leaves the list empty.
     */
    private void updateAdapterData() {
        adapter.clear();

        Collection<ProductModel> models = model.getSearchResult();
        if (models != null) {

            int selectPosition = -1;
            int i = 0;

            // The collection is copied to an array first, so later changes to it do not affect
            // this loop.
            ProductModel[] modelArray = models.toArray(new ProductModel[models.size()]);

            for (ProductModel productModel : modelArray) {
                adapter.add(productModel);

                if (adapter.isHighlighted(productModel)) {
                    selectPosition = i;
                }

                i++;
            }

            if (selectPosition >= 0) {
                listView.setSelection(selectPosition);
            }
        }
    }

    @Override
    protected void updateSubscriptions() {

        Log.i("", "updateSubscriptions");

        // When the adapter has rows but none is reported on screen, the first ten rows are
        // subscribed instead, so prices are still requested before the list reports visible
        // positions.
        if (adapter.getCount() > 0 && visibleProducts().size() == 0) {
            Log.i("", "Subscribing to initial products : " + initialProducts().size());
            model.subscriptions.setSubscriptions(initialProducts());
        } else {
            Log.i("", "Subscribing to visible products : " + initialProducts().size());
            model.subscriptions.setSubscriptions(visibleProducts());
        }
    }

    /**
     * The text is blanked when the hit count is negative or when the list shows related products.
     * Otherwise it is filled from the shown and total hit counts. applyCustomTitle runs last, so a
     * title set through setTitle always replaces the count.
     */
    private void updateHitCount() {

        ProductSearchModel search = AppModel.instance.library.searchViewModel.getSearch();

        if (search.getNumberOfHits() >= 0 && !model.getProductListType()
                .equals(ProductListViewModel.ProductListType.PRODUCT_LIST_TYPE_RELATED_PRODUCTS)) {
            ViewHelper.setTextValue(hitsLabel, StringLiterals.instance.PRODUCT_LIST_ITEMS.format(
                    NumberUtils.instance.stringFromNumber(search.getNumberOfHits()),
                    NumberUtils.instance.stringFromNumber(search.getTotalHits())));
            hitsLabel.invalidate();
        } else {
            ViewHelper.setTextValue(hitsLabel, "");
        }

        applyCustomTitle();
    }

    @Override
    protected Set<ProductModel> visibleProducts() {
        Set<ProductModel> products = new HashSet<>();

        if (adapter.getCount() == 0) {
            return products;
        }

        // Indexes at or past the adapter's row count are skipped, since the visible positions can
        // run ahead of the rows after the adapter has been cleared.
        for (Integer row : getVisibleRowIndexes()) {
            if (row < adapter.getCount()) {
                ProductModel model = adapter.getItem(row);
                products.add(model);
            }
        }
        return products;
    }

    @Override
    protected Set<ProductModel> initialProducts() {
        Set<ProductModel> products = new HashSet<>();

        if (adapter.getCount() == 0) {
            return products;
        }

        // Takes at most the first ten rows: with 25 rows it picks rows 0 to 9, with 4 rows it
        // picks all 4.
        for (int i = 0; i < Math.min(adapter.getCount(), 10); i++) {
            ProductModel model = adapter.getItem(i);
            products.add(model);
        }

        return products;
    }

    @Override
    public SparseBooleanArray getCheckedRowArray() {
        return listView.getCheckedItemPositions();
    }

    /**
     * Walks every adapter position and keeps those marked true in the list's checked array.
     * Positions missing from the array read as false. The result keeps list order.
     */
    public List<ProductModel> getSelectedProducts() {
        SparseBooleanArray checkedRows = getCheckedRowArray();

        List<ProductModel> products = new ArrayList<>();

        for (int i = 0; i < adapter.getCount(); i++) {
            if (checkedRows.get(i)) {
                products.add(adapter.getItem(i));
            }
        }

        return products;
    }

    @Override
    protected ProductSearchListAdapter getAdapter() {
        // The local adapter hides the field, so the settings go to the new instance passed in,
        // without a redraw request.
        ProductSearchListAdapter adapter = new ProductSearchListAdapter(getActivity(), 0);
        applyAdapterSettings(adapter);
        return adapter;
    }

    /**
     * A non-null argument is a freshly built adapter and only gets the stored settings. A null
     * argument updates the fragment's current adapter and asks it to redraw. When neither exists
     * the stored fields are applied later.
     */
    private void applyAdapterSettings(ProductSearchListAdapter argAdapter) {
        if (argAdapter != null) {
            argAdapter.forceNarrowLayout(forceNarrowLayout);
            argAdapter.setHighlightedProduct(highlightedProductCode);
        } else if (adapter != null) {
            adapter.forceNarrowLayout(forceNarrowLayout);
            adapter.setHighlightedProduct(highlightedProductCode);
            adapter.notifyDataSetChanged();
        }
    }

    public ProductSortType getSortType() {
        return sortType;
    }


    public void setSortType(ProductSortType sortModel) {

        // Re-selecting the current sort does nothing, so no new search is started.
        if (!sortType.equals(sortModel)) {
            sortType = sortModel;
            ProductSearchModel search = SearchFragmentSimple.getModel().getSearch();
            // BEST_PERFORMERS sorts by performance in descending order, WORST_PERFORMERS in
            // ascending order. A_TO_Z and Z_TO_A sort by name in ascending and descending order.
            // Any other value is stored, but the search's column and direction stay as they were
            // before the new search starts.
            if (sortModel.equals(ProductSortType.BEST_PERFORMERS)) {
                search.setProductSortAscending(false);
                search.setProductSortColumn(ProductSortColumnProto.PERFORMANCE);
            } else if (sortModel.equals(ProductSortType.WORST_PERFORMERS)) {
                search.setProductSortAscending(true);
                search.setProductSortColumn(ProductSortColumnProto.PERFORMANCE);
            } else if (sortModel.equals(ProductSortType.A_TO_Z)) {
                search.setProductSortAscending(true);
                search.setProductSortColumn(ProductSortColumnProto.NAME);
            } else if (sortModel.equals(ProductSortType.Z_TO_A)) {
                search.setProductSortAscending(false);
                search.setProductSortColumn(ProductSortColumnProto.NAME);
            }

            // The new search reuses the current search string, so only the ordering changes and
            // the results arrive later through receive.
            new SearchStartSearchClickTask(SearchFragmentSimple.getModel().getSearch().getSearchString(),
                    SearchFragmentSimple.getModel(), SearchResultFragment.getModel()).dispatch();
        }
    }

    /**
     * Orders products by name for A_TO_Z and Z_TO_A. Every other sort type returns 0, so all pairs
     * count as equal and keep their order in a stable sort.
     */
    private class ProductModelComparator implements Comparator<ProductModel> {

        ProductSortType sortType;

        public ProductModelComparator(ProductSortType sortModel) {
            sortType = sortModel;
        }

        @Override
        public int compare(ProductModel leftModel, ProductModel rightModel) {
            int returnInt = 0;
            switch (sortType) {
                case A_TO_Z:
                    returnInt = compareATOZ(leftModel, rightModel);
                    break;
                case Z_TO_A:
                    returnInt = compareZTOA(leftModel, rightModel);
                    break;
                default:
                    break;
            }

            return returnInt;
        }

        private int compareATOZ(ProductModel leftModel, ProductModel rightModel) {
            return leftModel.getName().compareTo(rightModel.getName());
        }

        private int compareZTOA(ProductModel leftModel, ProductModel rightModel) {
            return rightModel.getName().compareTo(leftModel.getName());
        }
    }

    /**
     * Every object in listeners is cast to this type in edit mode, so each registered listener
     * must implement it.
     */
    public interface SearchResultFragmentListener extends FragmentListener {
        void onPriceAlertsClicked(View view);

        void onWatchlistsClicked(View view);

        void inEditMode(boolean inEditMode);
    }

    public void addClicked() {
        // Checked rows are cleared before edit mode starts, so a selection always begins empty.
        listView.clearChoices();
        setInEditMode(true);
    }

    public void cancelEditMode() {
        clearSelection();
        setInEditMode(false);
    }

    public void clearSelection() {
        listView.clearChoices();
        updateViewsForSelectedProductStateChange();
    }

    /**
     * Acts as a toggle: with 3 of 5 rows checked, all 5 positions are set true; with 5 of 5
     * checked, the selection is cleared. The rows are then redrawn to show the new checked state.
     */
    public void addAllClicked() {
        if (getSelectedCount() < adapter.getCount()) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // This writes straight into the list's own checked array, since no per-row
                // setItemChecked call is made.
                listView.getCheckedItemPositions().put(i, true);
            }
            updateViewsForSelectedProductStateChange();
        } else {
            clearSelection();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Counts the true values and not the array size, because an unchecked row can stay in the
     * array with the value false.
     */
    public int getSelectedCount() {
        int count = 0;
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        int size = checked.size();
        for (int i = 0; i < size; i++) {
            if (checked.valueAt(i))
                count++;
        }
        return count;
    }

    /**
     * Entering edit mode resets the count, switches the list to multiple choice and opens the
     * action mode. Leaving switches the list back to no choice and closes the action mode. Both
     * paths then toggle the normal controls and the adapter, and tell every listener.
     */
    public void setInEditMode(boolean inEditMode) {
        if (this.inEditMode != inEditMode) {
            // The flag is set before finish(), so if onDestroyActionMode runs during finish, its
            // call to setInEditMode(false) finds nothing to change and returns.
            this.inEditMode = inEditMode;
            if (inEditMode) {
                listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                selectedCount = 0;
                setUpActionMode();
            } else {
                listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
                if (currActionMode != null) {
                    currActionMode.finish();
                    currActionMode = null;
                }
            }

            normalViewsContainer.setVisibility(inEditMode ? View.GONE : View.VISIBLE);

            adapter.setInEditMode(inEditMode);
            for (FragmentListener fragmentListener : listeners) {
                SearchResultFragmentListener listener = (SearchResultFragmentListener) fragmentListener;
                listener.inEditMode(inEditMode);
            }
        }
    }

    private void setUpActionMode() {
        // The returned mode is stored because onDestroyActionMode compares against it and
        // updateViewsForSelectedProductStateChange reads its menu.
        currActionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                mode.getMenuInflater().inflate(R.menu.library_results_actiomode_menu, menu);

                // The title is built from selectedCount, which setInEditMode reset to 0 before
                // starting this mode.
                mode.setTitle(StringLiterals.instance.ITEMS_SELECTED.format(selectedCount));

                for (int i = 0; i < menu.size(); i++) {
                    MenuItem item = menu.getItem(i);

                    switch (item.getItemId()) {
                        case R.id.action_add_to_watchlist:
                            item.setTitle(StringLiterals.instance.OVERFLOW_ITEM_WATCHLIST.toString());
                            break;
                        case R.id.action_add_price_alert:
                            item.setTitle(StringLiterals.instance.OVERFLOW_ITEM_PRICE_ALERT.toString());
                            break;
                    }
                }
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returning false reports that the menu needs no update here; item state is
                // changed directly in updateViewsForSelectedProductStateChange.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                if (item.getItemId() == R.id.action_add_to_watchlist) {
                    for (FragmentListener fragmentListener : listeners) {
                        SearchResultFragmentListener listener = (SearchResultFragmentListener) fragmentListener;
                        // Both menu commands tell every listener with a null view, since they come
                        // from the action bar and not from a view in this fragment.
                        listener.onWatchlistsClicked(null);
                    }
                    return true;
                }

                if (item.getItemId() == R.id.action_add_price_alert) {
                    for (FragmentListener fragmentListener : listeners) {
                        SearchResultFragmentListener listener = (SearchResultFragmentListener) fragmentListener;
                        listener.onPriceAlertsClicked(null);
                    }
                    return true;
                }

                if (item.getItemId() == R.id.action_results_select_all) {
                    addAllClicked();
                    return true;
                }

                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode destroyedMode) {
                // Only the mode this fragment still holds ends edit mode, which covers the user
                // closing the action bar. After setInEditMode has finished the mode itself, the
                // flag is already false and nothing more happens.
                if (currActionMode != null && currActionMode.equals(destroyedMode)) {
                    setInEditMode(false);
                    currActionMode = null;
                }
            }
        });

        // Runs after currActionMode has been assigned, so the menu items get their first enabled
        // state.
        updateViewsForSelectedProductStateChange();
    }

    /**
     * Only acts in multiple choice mode, so it assumes edit mode is on and currActionMode is set.
     * With no checked rows both items are disabled and dimmed to alpha 120 out of 255. With one
     * checked row both are enabled. With two or more, only the watchlist item stays enabled and
     * the price alert item is dimmed.
     */
    private void updateViewsForSelectedProductStateChange() {
        if (listView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
            selectedCount = getSelectedProducts().size();
            updateActionModeTitle();

            Menu actionMenu = currActionMode.getMenu();
            MenuItem addToWatchlistItem = actionMenu.findItem(R.id.action_add_to_watchlist);
            MenuItem priceAlertItem = actionMenu.findItem(R.id.action_add_price_alert);

            if (selectedCount == 0) {
                addToWatchlistItem.setEnabled(false);
                priceAlertItem.setEnabled(false);
                addToWatchlistItem.getIcon().setAlpha(120);
                priceAlertItem.getIcon().setAlpha(120);
            } else {
                if (selectedCount == 1) {
                    addToWatchlistItem.setEnabled(true);
                    priceAlertItem.setEnabled(true);
                    addToWatchlistItem.getIcon().setAlpha(255);
                    priceAlertItem.getIcon().setAlpha(255);
                } else {
                    addToWatchlistItem.setEnabled(true);
                    priceAlertItem.setEnabled(false);
                    addToWatchlistItem.getIcon().setAlpha(255);
                    priceAlertItem.getIcon().setAlpha(120);
                }
            }
        }
    }

    /**
     * The title is only set while an action mode is held, so calls made after the mode has closed
     * do nothing.
     */
    private void updateActionModeTitle() {
        if (currActionMode != null) {
            currActionMode.setTitle(StringLiterals.instance.ITEMS_SELECTED.format(selectedCount));
        }
    }

    public void setSortAddButtonsVisible(boolean should) {
        sortAddButtonsVisible = should;
        applySortAddButtonsVisible();
    }

    private void applySortAddButtonsVisible() {
        if (sortButton != null) {
            // INVISIBLE hides the controls but keeps their space in the layout, so the rest of the
            // layout does not shift. The null check skips everything until createMainView has
            // found the views.
            int visibility = sortAddButtonsVisible ? View.VISIBLE : View.INVISIBLE;
            // A related products list always removes the sort controls, whatever the shared flag
            // says.
            int sortVisibility = ProductListViewModel.ProductListType.PRODUCT_LIST_TYPE_RELATED_PRODUCTS
                    .equals(model.getProductListType()) ? View.GONE : visibility;
            sortButton.setVisibility(sortVisibility);
            sortImage.setVisibility(sortVisibility);

            addButton.setVisibility(visibility);
            addImage.setVisibility(visibility);
        }
    }

    public void setTitle(String labelText) {
        // Stored so that the title stays in place after the view is rebuilt and after each hit
        // count update.
        hitsLabelTitle = labelText;
        applyCustomTitle();
    }

    private void applyCustomTitle() {
        if (hitsLabelTitle != null && hitsLabel != null) {
            ViewHelper.setTextValue(hitsLabel, hitsLabelTitle);
        }
    }

    /**
     * Counts the rows currently in the adapter, not the search's hit count, so it is true after a
     * clear and before new rows are added.
     */
    public boolean hasNoResults() {
        return adapter.getCount() == 0;
    }
}
