/*
 * Runs the tablet product-library search screen, with a search form in the left pane and a result
 * list in the right pane. The form is simple or advanced, and a filter picker can be swapped in
 * over it. Toolbar buttons, tabs, radio buttons, menu items and fragment listener callbacks become
 * search tasks (init, start-search, filter-change, get-results) that work on shared search models
 * reached through static getModel calls and the app model. New results come back through the
 * showResult signal, which is connected in onCreate and disconnected in onDestroy. Back handling
 * first closes an open ticket fragment, then returns from a filter picker to the advanced form.
 */
package com.bralatro.android.activities.library.tablet;

import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseFragmentActivityTablet;
import com.bralatro.android.activities.library.ISearchResultActivity;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.events.pricealerts.CreatePriceAlertsActionEvent;
import com.bralatro.android.events.watchlists.WatchlistCreateSuccess;
import com.bralatro.android.events.watchlists.WatchlistsAddProductsActionEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.fragments.dialogs.ProductSortSelectionDialog;
import com.bralatro.android.fragments.dialogs.ProductSortType;
import com.bralatro.android.fragments.dialogs.WatchlistCreationDialog;
import com.bralatro.android.fragments.dialogs.WatchlistSelectionDialog;
import com.bralatro.android.fragments.library.FilterFragment;
import com.bralatro.android.fragments.library.PerformanceVolatilityFragment;
import com.bralatro.android.fragments.library.SearchFragmentAdvanced;
import com.bralatro.android.fragments.library.SearchFragmentSimple;
import com.bralatro.android.fragments.library.SearchResultFragment;
import com.bralatro.android.fragments.ticket.OrderBaseFragmentNative;
import com.bralatro.android.ioc.di.InjectorProviderKt;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.FactsheetViews;
import com.bralatro.android.model.FilterItemModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.WatchlistSettingsItemModel;
import com.bralatro.android.model.search.FilterModel;
import com.bralatro.android.model.search.FilterValueModel;
import com.bralatro.android.model.search.ProductSearchModel;
import com.bralatro.android.model.search.SearchViewState;
import com.bralatro.android.mvp.actiondrawer.ActionBarPosition;
import com.bralatro.android.tasks.search.SearchFilterChangeTask;
import com.bralatro.android.tasks.search.SearchGetResultsTask;
import com.bralatro.android.tasks.search.SearchInitTask;
import com.bralatro.android.tasks.search.SearchStartSearchClickTask;
import com.bralatro.android.util.analytics.events.ScreenViewEvent;
import com.bralatro.android.util.analytics.types.AddToWatchlistMethod;
import com.bralatro.android.view.model.ActivityModel;
import com.bralatro.android.view.model.ProductSearchViewHandler;
import com.bralatro.android.view.model.SearchShowResult;
import com.bralatro.android.view.model.TabletTicketActivityModel;
import com.bralatro.iphone.api.protos.attributes.FilterCodeProto;
import com.bralatro.ticket.standard.model.IAdvancedOrderTicketModel;

import java.util.List;

public class SearchFragmentTabletActivity extends BaseFragmentActivityTablet implements ISearchResultActivity, SearchResultFragment.SearchResultFragmentListener,
        SearchFragmentSimple.SearchFragmentListener, FilterFragment.FilterFragmentListener, SearchFragmentSimple.ProductTypeListener {

    /**
     * Fragment tags passed when panes are added or replaced; the two left-pane tags are public,
     * while the result-pane tag is used only here.
     */
    private static final String RESULT_RIGHT = "results_right";
    public static final String SIMPLE_LEFT = "simple_left";
    public static final String ADVANCED_LEFT = "advanced_left";

    private static int activeTabPosition;

    /**
     * Set in onSearchFilterClicked when an inactive filter item is chosen, holding either a
     * FilterFragment or a PerformanceVolatilityFragment; goBackInternal compares the visible left
     * fragment against it.
     */
    private BaseFragment filterFragment;
    /**
     * The search form for the current searchType: a SearchFragmentSimple from onCreate, replaced
     * by setSearchType; goBackInternal, onFilterSelected and onPerfVolDoneClicked put it back into
     * the left pane.
     */
    private BaseFragment libraryFragment;
    private SearchResultFragment searchResultFragment;
    /**
     * goBackInternal treats a non-null value as an open ticket that Back should remove before
     * anything else.
     */
    private OrderBaseFragmentNative ticketFragment;

    /**
     * Starts as SIMPLE to match the SearchFragmentSimple created in onCreate; only setSearchType
     * changes it, and it picks the toggle menu title and icon and the Back behavior.
     */
    private SearchType searchType = SearchType.SIMPLE;
    private boolean factSheetHasBeenPushed = false;

    /**
     * Fills the inherited model field with the shared library activity model at construction,
     * before onCreate runs.
     */
    public SearchFragmentTabletActivity() {
        model = getModel();
    }

    enum SearchType {
        SIMPLE,
        ADVANCED
    }

    /**
     * Returns a field of the AppModel singleton, so every instance of this activity gets the same
     * model object.
     */
    public static ActivityModel getModel() {
        return AppModel.instance.libraryActivityModel;
    }

    @Override
    public ActionBarPosition getActionBarPosition() {
        return ActionBarPosition.AB_LIBRARY;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent comes first so later getIntent calls see the new search intent rather than the
        // one that launched the activity.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // Only ACTION_SEARCH intents start a search, using the SearchManager.QUERY text with the
        // simple-search and result models.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            SearchStartSearchClickTask task = new SearchStartSearchClickTask(
                    query,
                    SearchFragmentSimple.getModel(),
                    SearchResultFragment.getModel());
            task.dispatch();
        }
        // Runs for every intent, search or not, tagging it with the tablet search-result activity
        // type.
        intent.putExtra("ACTIVITY_TYPE", Activities.LIBRARY_SEARCH_RESULT_TABLET);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opens with a small left pane for the form and a big right pane for results.
        setInitialViewState(BaseFragmentActivityTablet.ViewState.L_SMALL_R_BIG);

        // Makes receive(SearchShowResult) fire for this activity; the matching disconnect is in
        // onDestroy, so the signal does not keep calling a destroyed activity.
        SearchFragmentSimple.getModel().showResult.connect(this);

        libraryFragment = new SearchFragmentSimple();
        searchResultFragment = new SearchResultFragment();

        addRootLeftFragment(libraryFragment, SIMPLE_LEFT);
        addRootRightFragment(searchResultFragment, RESULT_RIGHT);

        appModel.setLastVisitedHomescreen(this, Activities.LIBRARY_SEARCH);
        // The init task is dispatched before handleIntent, so any query from a launching search
        // intent is dispatched after it.
        new SearchInitTask(SearchFragmentSimple.getModel(), SearchResultFragment.getModel(), true).dispatch();
        handleIntent(getIntent());
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("", "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("", "onResume");
        // Each time the screen returns, the left pane is re-enabled and the simple search model is
        // set back to the SEARCH state.
        inEditMode(false);
        SearchFragmentSimple.getModel().setState(SearchViewState.SEARCH);
        trackLibraryScreenView();
    }

    private void trackLibraryScreenView() {
        InjectorProviderKt.getApplicationComponent().analytics().trackEvent(ScreenViewEvent.ProductLibrary.INSTANCE);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i("", "onStop");
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Log.i("", "onRestart");
        // Returning from the stopped state resets the result sort to A_TO_Z, so a sort chosen
        // earlier does not survive.
        if (searchResultFragment != null)
            searchResultFragment.setSortType(ProductSortType.A_TO_Z);
        appModel.setCurrentActivity(Activities.LIBRARY_SEARCH);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu optionsMenu) {
        boolean retFlag = super.onCreateOptionsMenu(optionsMenu);

        // set listener for   MenuItemCompat.expand / MenuItemCompat.collapse  event, to
        // hide/show  library mode toggling button "action_toggle_library"
        SearchView searchView;
        MenuItem menuItem = optionsMenu.findItem(R.id.action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(menuItem);

        // Hides the mode-toggle item while the search view is expanded and shows it again on
        // collapse; returning true from both callbacks lets the expand and collapse go ahead.
        MenuItemCompat.setOnActionExpandListener(menuItem,
                new MenuItemCompat.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        optionsMenu.findItem(R.id.action_toggle_library).setVisible(false);
                        return true;
                    }

                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {
                        optionsMenu.findItem(R.id.action_toggle_library).setVisible(true);
                        return true;
                    }
                }
        );

        return retFlag;
    }

    @Override
    public boolean goBackInternal() {
        // Order matters: an open ticket is closed first, and only without one does the advanced
        // filter picker step back to the form. Returning false leaves Back to the caller.
        if (ticketFragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.remove(ticketFragment);
            ft.commit();
            ticketFragment = null;
            return true;
        } else if (searchType.equals(SearchType.ADVANCED)) {
            BaseFragment currentLeftFragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.left_pane);
            // Only a filter picker counts here; if the advanced form itself is showing, or
            // filterFragment was never set (equals on null is false), the method falls through to
            // false.
            if (currentLeftFragment.equals(filterFragment)) {
                replaceLeftFragment(libraryFragment, ADVANCED_LEFT, false, true);
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean validateKeyDown(final int keyCode) {
        boolean confirmClose = false;
        // Back and Search are guarded because either can leave the screen while a new order ticket
        // is open.
        if (keyCode == KeyEvent.KEYCODE_BACK ||
                keyCode == KeyEvent.KEYCODE_SEARCH) {
            IAdvancedOrderTicketModel orderTicket = AppModel.instance.orderTicketViewModel.getNewOrderTicket();
            // A confirmation is needed only when a new order ticket exists and is valid; otherwise
            // an open ticket fragment has its content cleared before the default handling.
            confirmClose = orderTicket != null && orderTicket.isValid();
            if (!confirmClose && ticketFragment != null) {
                ticketFragment.clearModelContent();
            }
        }

        if (confirmClose) {
            AlertDialogEvent event = AlertDialogEvent.create(AlertDialogs.ALERT_CUSTOM)
                    .setBody(StringLiterals.instance.ORDER_ALERT_CONFIRM_CLOSE_WINDOW)
                    .addButton(StringLiterals.instance.NO)
                    .addButton(StringLiterals.instance.YES, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // keyCode is final so the YES handler can replay the same key's
                            // default action once the user confirms.
                            executeDefaultKeyDownAction(keyCode);
                        }
                    });
            eventDispatcher.dispatch(event);
            // Returning false holds the key press until the user answers the dialog; NO just
            // closes it.
            return false;
        }

        return super.validateKeyDown(keyCode);
    }

    @Override
    protected void onDestroy() {
        // The disconnect runs before super.onDestroy, pairing with the connect in onCreate.
        SearchFragmentSimple.getModel().showResult.disconnect(this);
        super.onDestroy();
    }

    @Override
    public void onTabClicked(TabLayout.Tab tab) {
        // Call the Results task
        ProductSearchModel.SearchFilterType selectedTabFilterType =
                (ProductSearchModel.SearchFilterType) tab.getTag();
        // The tab tag must hold a SearchFilterType, because the cast fails for any other tag.
        getResultsForFilter(selectedTabFilterType);
    }

    // Handle clicks on toolbars Sort Button
    public void onSortClicked(View v) {
        if (searchResultFragment != null) {
            // The dialog opens with the current sort selected; the user's choice comes back
            // through sortTypeSelected.
            new ProductSortSelectionDialog(searchResultFragment.getSortType())
                    .show(getSupportFragmentManager(), "Sort Dialog");
        }
    }

    // Handle clicks on toolbars Add Button
    public void onAddClicked(View v) {
        if (searchResultFragment != null) {
            searchResultFragment.addClicked();
        }
    }

    // Handle clicks on toolbars Add All Button
    public void onAddAllClicked(View v) {
        if (searchResultFragment != null) {
            searchResultFragment.addAllClicked();
        }
    }

    // Handle clicks on toolbars Cancel Button
    public void onCancelClicked(View v) {
        if (searchResultFragment != null) {
            searchResultFragment.cancelEditMode();
        }
    }

    // Handle clicks on toolbars Clear Button
    public void onClearClicked(View v) {
        if (searchResultFragment != null) {
            searchResultFragment.clearSelection();
        }

    }

    public void resetClicked(View v) {
        // Uses an exact class check rather than instanceof, so only a
        // PerformanceVolatilityFragment resets its sliders; a FilterFragment leaves this as a
        // no-op.
        if (filterFragment.getClass().equals(PerformanceVolatilityFragment.class)) {
            ((PerformanceVolatilityFragment) filterFragment).resetSliders();
        }
    }

    public void onApplyClicked(View v) {
        // An empty query string starts a search driven only by the filters already stored in the
        // library search view model.
        new SearchStartSearchClickTask("",
                AppModel.instance.library.searchViewModel,
                SearchResultFragment.getModel()
        ).dispatch();
    }

    public void onPerfVolDoneClicked(View v) {
        // Copies the performance and volatility choices back into the simple search model before
        // the form returns to the left pane, so the form shows them.
        ProductSearchViewHandler.duplicate(
                PerformanceVolatilityFragment.getModel(),
                SearchFragmentSimple.getModel()
        );
        replaceLeftFragment(libraryFragment, ADVANCED_LEFT, false, true);
    }

    @Override
    public void buyClicked(View v) {
        // The calling activity and highlighted product are stored on the tablet ticket model
        // before super runs, so the ticket it opens knows its origin and product.
        AppModel.instance.ticketModelTablet.setCallingActivity(TabletTicketActivityModel.CallingActivity.SearchResultsActivity);
        try {
            AppModel.instance.ticketModelTablet.setHighlightProduct(getProductModel(v));
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

        super.buyClicked(v);
    }

    @Override
    public void sellClicked(View v) {
        // Same preparation as buyClicked, this time before the sell action.
        AppModel.instance.ticketModelTablet.setCallingActivity(TabletTicketActivityModel.CallingActivity.SearchResultsActivity);
        try {
            AppModel.instance.ticketModelTablet.setHighlightProduct(getProductModel(v));
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

        super.sellClicked(v);
    }

    @Override
    public void productClicked(final View v) {
        // Same preparation before the product detail action; a failed cast again only prints the
        // error.
        AppModel.instance.ticketModelTablet.setCallingActivity(TabletTicketActivityModel.CallingActivity.SearchResultsActivity);
        try {
            AppModel.instance.ticketModelTablet.setHighlightProduct(getProductModel(v));
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

        super.productClicked(v);
    }

    @Override
    public void selectFactsheetMenuItem(ProductModel productModel, FactsheetViews detail) {
        // The product comes in directly rather than from a view, but it is still recorded as the
        // highlight before the factsheet item is opened.
        AppModel.instance.ticketModelTablet.setCallingActivity(TabletTicketActivityModel.CallingActivity.SearchResultsActivity);
        try {
            AppModel.instance.ticketModelTablet.setHighlightProduct(productModel);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

        super.selectFactsheetMenuItem(productModel, detail);
    }

    // SearchShowResult event Handler
    @Override
    public void receive(SearchShowResult value) {
        Log.i("", "Got Search Result");
        // Only the simple form has its filter view refreshed; an advanced form in the left pane is
        // left as it is, because the check is on the exact class.
        if (libraryFragment.getClass().equals(SearchFragmentSimple.class)) {
            ((SearchFragmentSimple) libraryFragment).updateFilterView();
        }
    }

    // SearchResultFragmentListener

    @Override
    public void sortTypeSelected(ProductSortType sortType) {
        if (searchResultFragment != null) {
            // Called back from the sort dialog opened in onSortClicked.
            searchResultFragment.setSortType(sortType);
        }
    }

    @Override
    public void onPriceAlertsClicked(View anchor) {
        if (searchResultFragment != null) {
            // Creates price alerts for the products selected in the result list, tagged as coming
            // from product search, then leaves edit mode.
            eventDispatcher.dispatch(CreatePriceAlertsActionEvent.createForPoducts(searchResultFragment.getSelectedProducts(), CreatePriceAlertsActionEvent.SourceAction.PRODUCT_SEARCH));
            searchResultFragment.cancelEditMode();
        }
    }

    @Override
    public void inEditMode(boolean editing) {
        BaseFragment currentLeftFragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.left_pane);
        // Whatever fragment sits in the left pane is disabled while the results are in edit mode,
        // and enabled again once editing ends; onResume always passes false.
        enableDisableFragment(currentLeftFragment, !editing);
    }

    // Handle  onWatchlistsClicked
    @Override
    public void onWatchlistsClicked(View view) {
        if (searchResultFragment != null) {
            WatchlistSelectionDialog dialog = new WatchlistSelectionDialog();
            // This activity is the delegate, so the chosen watchlist comes back through
            // onWatchlistSelected with the products captured here.
            dialog.setDelegate(this);
            dialog.setProductsToAdd(searchResultFragment.getSelectedProducts());
            dialog.show(getSupportFragmentManager(), "Select watchlist dialog");
        }
    }

    // SearchFragmentListener

    @Override
    public void onSearchFilterClicked(FilterItemModel filterItemModel) {
        // An active item is cleared here; an inactive one opens its picker in the left pane
        // instead.
        if (filterItemModel.isActive) {
            if (filterItemModel.activity.equals(Activities.LIBRARY_PERFORMANCE_SELECT)) {
                // Reset the performance filters
                ProductSearchViewHandler.resetPerformanceAndVolatility(AppModel.instance.library.searchViewModel);
                // Call the Results task
                new SearchGetResultsTask(
                        AppModel.instance.library.searchViewModel,
                        SearchResultFragment.getModel()
                )
                        .setShouldReturnFoundHits(true)
                        .dispatch();
            } else {
                if (filterItemModel.isActive) {
                    SearchFilterChangeTask filterChangeTask = new SearchFilterChangeTask(
                            AppModel.instance.library.searchViewModel,
                            SearchResultFragment.getModel(),
                            true
                    );
                    // Passes the clicked item's filter code with no selected value id, while
                    // onFilterSelected passes the value the user picked.
                    filterChangeTask.setFilter(filterItemModel.filterModel.getFilterCode());
                    filterChangeTask.setSelectedValueId(null);
                    filterChangeTask.dispatch();
                }
            }
        } else {
            if (filterItemModel.activity.equals(Activities.LIBRARY_PERFORMANCE_SELECT)) {
                // Map fields from unfiltered search model to Filter Fragment
                ProductSearchViewHandler.duplicate(
                        SearchFragmentSimple.getModel(),
                        PerformanceVolatilityFragment.getModel());

                filterFragment = new PerformanceVolatilityFragment();
            } else {
                filterFragment = new FilterFragment();
            }
            // Uses the two-argument replace with the tag "Filter"; goBackInternal recognises the
            // picker by comparing it to filterFragment.
            replaceLeftFragment(filterFragment, "Filter");
        }
    }

    // FilterFragmentListener

    @Override
    public void onFilterSelected(String valueId) {
        // The form goes back into the left pane before the filter-change task is dispatched with
        // the picked value.
        replaceLeftFragment(libraryFragment, ADVANCED_LEFT, false, true);
        SearchFilterChangeTask filterChangeTask = new SearchFilterChangeTask(
                SearchFragmentSimple.getModel(),
                SearchResultFragment.getModel(),
                true
        );
        // Get the active filter
        filterChangeTask.setFilter(AppModel.instance.library.filterViewModel.getActiveFilterModel().getFilterCode());
        filterChangeTask.setSelectedValueId(valueId);
        filterChangeTask.dispatch();
    }

    private void getResultsForFilter(ProductSearchModel.SearchFilterType filterType) {

        // Clears the free-text query so results depend only on the filter type.
        ProductSearchModel searchModel = SearchFragmentSimple.getModel().getSearch();
        searchModel.setSearchString(null);

        // Only the FORWARDS_FILTER entry carries the type choice; if the map has no such entry,
        // nothing is changed but results are still requested.
        FilterModel typeFilter = searchModel.getFilters().get(FilterCodeProto.FORWARDS_FILTER);

        if (typeFilter != null) {
            // A type with no string value clears the selection; otherwise the current selected
            // value is reused, or created when there is none, and its id is set to the type's
            // string value.
            if (filterType.getStringValue() == null) {
                typeFilter.setSelectedValue(null);
            } else {
                FilterValueModel selectedValue = typeFilter.getSelectedValue();
                if (selectedValue == null) {
                    selectedValue = new FilterValueModel();
                    typeFilter.setSelectedValue(selectedValue);
                }
                selectedValue.setModelId(filterType.getStringValue());
            }
        }

        // Call the Results task
        new SearchGetResultsTask(
                AppModel.instance.library.searchViewModel,
                SearchResultFragment.getModel()
        )
                .setShouldReturnFoundHits(true)
                .dispatch();
    }

    private void resetAdvancedFilters() {
        // Used when switching back to simple mode, so advanced and range criteria do not silently
        // narrow simple results.
        ProductSearchModel searchModel = SearchFragmentSimple.getModel().getSearch();
        searchModel.resetAdvancedFilters();
        searchModel.resetRangeFilters();
    }

    @Override
    public void onWatchlistSelected(WatchlistSettingsItemModel watchlist, List<ProductModel> products) {
        // Selections made without a method count as a plain ADD.
        onWatchlistSelected(watchlist, products, AddToWatchlistMethod.ADD);
    }

    @Override
    public void onWatchlistSelected(WatchlistSettingsItemModel watchlist, List<ProductModel> products, AddToWatchlistMethod method) {
        if (searchResultFragment != null) {
            // The ADD_NEW_WATCHLIST id marks a create-new entry rather than a real watchlist: it
            // opens the creation dialog and adds no products.
            if (watchlist.getWatchlistId().equals(StringLiterals.instance.ADD_NEW_WATCHLIST.toString())) {
                WatchlistCreationDialog dialog = new WatchlistCreationDialog();
                dialog.setDelegate(this);
                dialog.show(getSupportFragmentManager(), "Create new watchlist dialog");
            } else {
                // A real watchlist gets the products through a dispatched event, after which edit
                // mode ends.
                eventDispatcher.dispatch(new WatchlistsAddProductsActionEvent(watchlist, products, method));
                searchResultFragment.cancelEditMode();
            }
        }
    }

    @EventHandler
    @Override
    public void handleWatchlistCreateSuccess(WatchlistCreateSuccess event) {
        // After a watchlist is created, the selection dialog reopens and reads the current
        // selection again; the null view is fine because onWatchlistsClicked ignores it.
        onWatchlistsClicked(null);
    }

    @Override
    public void watchlistCreateDialogDismissed(String watchlistName) {
        Log.i("", "watchlistRenameDialogDismissed");
    }

    @Override
    protected void showMenuItems(final Menu menu) {
        super.showMenuItems(menu);

        MenuItem toggleSearchViewMenuItem = menu.findItem(R.id.action_toggle_library);
        // The title names the mode the toggle switches to: advanced mode shows the simple label
        // and the minus icon, and simple mode shows the advanced label.
        toggleSearchViewMenuItem.setTitle(getMenuItemText());
        toggleSearchViewMenuItem.setIcon(getResources().getDrawable(searchType == SearchType.ADVANCED ?
                R.drawable.title_block_search_minus : R.drawable.title_block_search_basic));
        toggleSearchViewMenuItem.setVisible(true);
    }


    private String getMenuItemText() {
        String advancedEnabled = StringLiterals.instance.PRODUCT_LIBRARY_ADVANCED_OVERFLOW.toString();
        return searchType == SearchType.ADVANCED ?
                StringLiterals.instance.PRODUCT_LIBRARY_SIMPLE_OVERFLOW.toString() : advancedEnabled;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_toggle_library) {
            ProductSearchModel searchModel = SearchFragmentSimple.getModel().getSearch();
            // Switching modes clears the query. Leaving advanced mode also resets advanced and
            // range filters before the swap, and results are then requested again for the model's
            // current filter type.
            searchModel.setSearchString(null);
            if (searchType == SearchType.SIMPLE) {
                setSearchType(SearchType.ADVANCED);
            } else {
                resetAdvancedFilters();
                setSearchType(SearchType.SIMPLE);
            }

            getResultsForFilter(searchModel.getFilterType());
            // Invalidating the menu makes showMenuItems run again, so the toggle's title and icon
            // match the new mode.
            supportInvalidateOptionsMenu();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setSearchType(SearchType newSearchType) {
        String fragmentTag;
        // Choosing the current type does nothing; a real switch always builds a fresh form, so
        // earlier form state survives only in the shared model.
        if (searchType != newSearchType) {
            searchType = newSearchType;
            if (newSearchType == SearchType.SIMPLE) {
                libraryFragment = new SearchFragmentSimple();
                fragmentTag = SIMPLE_LEFT;
            } else {
                libraryFragment = new SearchFragmentAdvanced();
                fragmentTag = ADVANCED_LEFT;
            }
            replaceLeftFragment(libraryFragment, fragmentTag, true, false);
        }
    }

    // Method called when radio buttons on the toolbar are clicked
    public void onRadioButtonClicked(View view) {

        // Check which radio button was clicked
        switch (view.getId()) {

            // Each toolbar radio button maps to one filter type; clicks from any other view id are
            // ignored.
            case R.id.libraryRadioAllButton:
                getResultsForFilter(ProductSearchModel.SearchFilterType.ALL);
                break;

            case R.id.libraryRadioCashButton:
                getResultsForFilter(ProductSearchModel.SearchFilterType.CASH);
                break;

            case R.id.libraryRadioForwardsButton:
                getResultsForFilter(ProductSearchModel.SearchFilterType.FORWARDS);
                break;

            default:
                break;
        }
    }
}
