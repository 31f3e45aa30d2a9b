/*
 * Product library screen that switches between a simple and an advanced search fragment and reruns
 * the search when filters change. Every path that needs results goes through getResultsForFilter.
 * That method first writes the chosen cash, forwards or all type into the FORWARDS_FILTER selected
 * value of the shared search model, then dispatches a SearchGetResultsTask. The toggle menu item
 * flips searchType, clears advanced filters when leaving advanced mode, and rebuilds the menu. On
 * each resume after the first, the search string and tops-and-flops filters are cleared before
 * results are fetched again.
 */
package com.bralatro.android.activities.library;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.fragments.library.SearchFragmentAdvanced;
import com.bralatro.android.fragments.library.SearchFragmentSimple;
import com.bralatro.android.fragments.library.SearchResultFragment;
import com.bralatro.android.ioc.di.InjectorProviderKt;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.FilterItemModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.search.FilterModel;
import com.bralatro.android.model.search.FilterValueModel;
import com.bralatro.android.model.search.ProductSearchModel;
import com.bralatro.android.mvp.actiondrawer.ActionBarPosition;
import com.bralatro.android.tasks.search.SearchFilterChangeTask;
import com.bralatro.android.tasks.search.SearchGetResultsTask;
import com.bralatro.android.tasks.search.SearchStartSearchClickTask;
import com.bralatro.android.util.analytics.events.ScreenViewEvent;
import com.bralatro.android.view.model.ActivityModel;
import com.bralatro.android.view.model.ProductSearchViewHandler;
import com.bralatro.android.view.model.ProductSearchViewModel;
import com.bralatro.iphone.api.protos.attributes.FilterCodeProto;

public class SearchFragmentActivity extends BaseFragmentActivity implements SearchFragmentSimple.SearchFragmentListener,
                                                                            SearchFragmentSimple.ProductTypeListener {
    /**
     * Starts as SIMPLE to match the SearchFragmentSimple added in onCreate; setSearchType keeps it
     * in step with the fragment shown.
     */
    private SearchType searchType = SearchType.SIMPLE;
    /**
     * Lets onResume skip the refresh on the first resume, right after onCreate has set up the
     * screen.
     */
    private boolean inited = false;
    /**
     * Assigned only in onCreate; the fragments that setSearchType swaps in are not stored here.
     */
    private SearchFragmentSimple fragment;

    public SearchFragmentActivity() {
        super();
        // The library activity model is attached before onCreate runs, so base-class code can use
        // it.
        this.model = getModel();
    }

    public static ActivityModel getModel() {
        return AppModel.instance.libraryActivityModel;
    }

    @Override
    public ActionBarPosition getActionBarPosition() {
        return ActionBarPosition.AB_LIBRARY;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.fragment = new SearchFragmentSimple();
        // Records the library search as the last visited home screen.
        this.appModel.setLastVisitedHomescreen(this, Activities.LIBRARY_SEARCH);

        addRootFragment(this.fragment, StringLiterals.instance.MENU_LIBRARY.toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first resume only sets the flag. Later resumes reset the search string and
        // tops-and-flops filters and fetch again.
        if (!this.inited) {
            this.inited = true;
        } else {
            ProductSearchModel searchModel = SearchFragmentSimple.getModel().getSearch();
            searchModel.setSearchString(null);
            resetTopsAndFLops();
            if (this.searchType == SearchType.SIMPLE) {
                // Advanced filters are cleared only in simple mode, so an advanced search keeps
                // its criteria across resumes.
                resetAdvancedFilters();
            }
            // Non-blocking fetch that keeps the current cash, forwards or all type.
            getResultsForFilter(searchModel.getFilterType(), false);
        }

        trackLibraryScreenView();
    }

    private void trackLibraryScreenView() {
        InjectorProviderKt.getApplicationComponent().analytics().trackEvent(ScreenViewEvent.ProductLibrary.INSTANCE);
    }

    @Override
    public void onSearchFilterClicked(FilterItemModel filterItemModel) {
        // Tapping an active filter clears it and refreshes the results. Tapping an inactive one
        // navigates to the activity linked to that filter item.
        if (filterItemModel.isActive) {
            if (filterItemModel.activity.equals(Activities.LIBRARY_PERFORMANCE_SELECT)) {
                // Reset the performance and volatility filters.
                ProductSearchViewHandler.resetPerformanceAndVolatility(AppModel.instance.library.searchViewModel);

                // Performance and volatility are reset directly in the view model, so a plain
                // results fetch is dispatched instead of a filter change.
                SearchGetResultsTask searchGetResultsTask = new SearchGetResultsTask(AppModel.instance.library.searchViewModel, SearchResultFragment.getModel());
                searchGetResultsTask.dispatch();
            } else {
                if (filterItemModel.isActive) {
                    SearchFilterChangeTask searchFilterChangeTask = new SearchFilterChangeTask(
                            AppModel.instance.library.searchViewModel,
                            SearchResultFragment.getModel()
                    );
                    searchFilterChangeTask.setFilter(filterItemModel.filterModel.getFilterCode());
                    // Unlike the filter screen, which passes the picked key, this passes null, so
                    // the filter change carries no selected value.
                    searchFilterChangeTask.setSelectedValueId(null);
                    searchFilterChangeTask.dispatch();
                }
            }
        } else {
            this.eventDispatcher.dispatch(NavigateEvent.create(filterItemModel.activity));
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void showMenuItems(Menu menu) {
        super.showMenuItems(menu);

        // findItem returns null for a missing id, so this assumes the base menu contains
        // action_toggle_library.
        MenuItem actionItem = menu.findItem(R.id.action_toggle_library);
        actionItem.setTitle(getMenuItemText());
        // Shows the minus icon in advanced mode and the basic icon otherwise.
        actionItem.setIcon(getResources().getDrawable(this.searchType == SearchType.ADVANCED ? R.drawable.title_block_search_minus : R.drawable.title_block_search_basic));
        actionItem.setVisible(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_toggle_library) {
            ProductSearchModel searchModel = SearchFragmentSimple.getModel().getSearch();
            // The search text is cleared on every toggle, in both directions.
            searchModel.setSearchString(null);

            if (this.searchType == SearchType.SIMPLE) {
                setSearchType(SearchType.ADVANCED);
            } else {
                // Leaving advanced mode clears advanced and range filters before switching, so the
                // simple view carries no hidden criteria.
                resetAdvancedFilters();
                setSearchType(SearchType.SIMPLE);
            }

            // Blocking fetch after a toggle; the current filter type is kept.
            getResultsForFilter(searchModel.getFilterType(), true);

            // Forces the menu to be rebuilt so showMenuItems updates the title and icon for the
            // new searchType.
            supportInvalidateOptionsMenu();

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public void onApplyClicked(View view) {
        // Dispatches a start-search task on the shared library search view model and the result
        // model.
        SearchStartSearchClickTask searchStartSearchClickTask = new SearchStartSearchClickTask(
                "",
                AppModel.instance.library.searchViewModel,
                SearchResultFragment.getModel());
        searchStartSearchClickTask.dispatch();
    }

    public void onResetClicked(View view) {
        resetAdvancedFilters();
        // After the reset, results are fetched in blocking mode, keeping the current filter type.
        getResultsForFilter(SearchFragmentAdvanced.getModel().getSearch().getFilterType(), true);
    }

    @Override
    public void onTabClicked(TabLayout.Tab tab) {
        // The tab's tag must be a SearchFilterType. Any other tag type throws ClassCastException,
        // and a null tag fails in getResultsForFilter at getStringValue().
        ProductSearchModel.SearchFilterType filterType = (ProductSearchModel.SearchFilterType) tab.getTag();
        getResultsForFilter(filterType, false);
    }

    private void getResultsForFilter(ProductSearchModel.SearchFilterType filterType, boolean waitOnResults) {
        // FORWARDS_FILTER holds the cash, forwards or all choice. If the model has no such filter,
        // only the fetch runs.
        FilterModel filter = SearchFragmentSimple.getModel().getSearch().getFilters().get(FilterCodeProto.FORWARDS_FILTER);
        if (filter != null) {
            // A type with no string value clears the selection. Otherwise the selected value's
            // model id is set to it, and a FilterValueModel is created first if none is selected.
            if (filterType.getStringValue() == null) {
                filter.setSelectedValue(null);
            } else {
                FilterValueModel value = filter.getSelectedValue();
                if (value == null) {
                    value = new FilterValueModel();
                    filter.setSelectedValue(value);
                }
                // Changes the existing selected value in place rather than replacing it.
                value.setModelId(filterType.getStringValue());
            }
        }
        SearchGetResultsTask searchGetResultsTask = new SearchGetResultsTask(AppModel.instance.library.searchViewModel,
                SearchResultFragment.getModel());
        // waitOnResults is true from the toggle and reset paths, and false from tabs, radio
        // buttons and resume.
        searchGetResultsTask.setBlocking(waitOnResults);
        searchGetResultsTask.dispatch();
    }

    private void setSearchType(SearchType type) {
        // Does nothing when the type is unchanged, so the fragment is not replaced needlessly.
        if (this.searchType != type) {
            BaseFragment<ProductSearchViewModel> fragment;
            String tag;
            // Updated before replaceFragment so later menu rebuilds reflect the new mode.
            this.searchType = type;
            if (type == SearchType.SIMPLE) {
                fragment = new SearchFragmentSimple();
                tag = "simple";
            } else {
                fragment = new SearchFragmentAdvanced();
                tag = "advanced";
            }
            replaceFragment(fragment, tag);
        }
    }

    public void onRadioButtonClicked(View view) {
        // Maps each radio button id to its filter type; any other id does nothing.
        switch (view.getId()) {
            case R.id.libraryRadioCashButton:
                getResultsForFilter(ProductSearchModel.SearchFilterType.CASH, false);
                break;
            case R.id.libraryRadioForwardsButton:
                getResultsForFilter(ProductSearchModel.SearchFilterType.FORWARDS, false);
                break;
            case R.id.libraryRadioAllButton:
                getResultsForFilter(ProductSearchModel.SearchFilterType.ALL, false);
                break;
            default:
        }
    }

    /**
     * The title names the mode the toggle switches to: the advanced label while simple, and the
     * simple label while advanced.
     */
    private String getMenuItemText() {
        String s = StringLiterals.instance.PRODUCT_LIBRARY_ADVANCED_OVERFLOW.toString();
        if (this.searchType == SearchType.ADVANCED) {
            s = StringLiterals.instance.PRODUCT_LIBRARY_SIMPLE_OVERFLOW.toString();
        }
        return s;
    }

    /**
     * Clears the regular filters together with the range filters on the shared simple search
     * model.
     */
    private void resetAllFilters() {
        ProductSearchModel searchModel = SearchFragmentSimple.getModel().getSearch();
        searchModel.resetFilters();
        searchModel.resetRangeFilters();
    }

    /**
     * Clears advanced and range filters on the shared model, leaving the search string and
     * tops-and-flops filters untouched.
     */
    private void resetAdvancedFilters() {
        ProductSearchModel searchModel = SearchFragmentSimple.getModel().getSearch();
        searchModel.resetAdvancedFilters();
        searchModel.resetRangeFilters();
    }

    /**
     * Clears only the tops-and-flops filters; onResume calls it.
     */
    private void resetTopsAndFLops() {
        ProductSearchModel searchModel = SearchFragmentSimple.getModel().getSearch();
        searchModel.resetTopsAndFlopsFilters();
    }

    /**
     * Current search mode: SIMPLE pairs with SearchFragmentSimple and ADVANCED with
     * SearchFragmentAdvanced.
     */
    enum SearchType {
        SIMPLE,
        ADVANCED
    }
}
