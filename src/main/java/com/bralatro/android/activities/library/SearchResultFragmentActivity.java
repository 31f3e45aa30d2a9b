/*
 * Hosts a search-result fragment and routes the user's actions on it to events, dialogs or the
 * fragment itself. onCreate sets the activity model, builds the fragment, registers this activity
 * as its listener and then handles the launching intent. onNewIntent repeats that handling, so a
 * repeated search action starts a new query without a new activity. Picking a watchlist either
 * opens the creation dialog or dispatches an add event, and a later WatchlistCreateSuccess event
 * reopens the selection dialog. Up and back navigation behave differently on tablet and phone
 * builds.
 */
package com.bralatro.android.activities.library;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.bralatro.analysis.AnalysisTab;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.orderticket.EnterOpenOrderTicketEvent;
import com.bralatro.android.events.pricealerts.CreatePriceAlertsActionEvent;
import com.bralatro.android.events.watchlists.WatchlistCreateSuccess;
import com.bralatro.android.events.watchlists.WatchlistsAddProductsActionEvent;
import com.bralatro.android.fragments.dialogs.ProductSortSelectionDialog;
import com.bralatro.android.fragments.dialogs.ProductSortType;
import com.bralatro.android.fragments.dialogs.WatchlistCreationDialog;
import com.bralatro.android.fragments.dialogs.WatchlistSelectionDialog;
import com.bralatro.android.fragments.library.SearchFragmentSimple;
import com.bralatro.android.fragments.library.SearchResultFragment;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.WatchlistSettingsItemModel;
import com.bralatro.android.tasks.search.SearchStartSearchClickTask;
import com.bralatro.android.util.analytics.types.AddToWatchlistMethod;
import com.bralatro.android.view.model.ActivityModel;
import com.bralatro.android.view.model.SearchShowResult;
import com.bralatro.main.view.MainActivity;
import com.bralatro.main.view.NavigationParameters;
import com.bralatro.trading.api3.protos.DirectionProto;

import java.util.List;

/**
 * Acts as the delegate for the watchlist selection and creation dialogs and as the result
 * fragment's listener, so callbacks from all three arrive here.
 */
public class SearchResultFragmentActivity extends BaseFragmentActivity implements ISearchResultActivity, WatchlistSelectionDialog.WatchlistSelectionDialogDelegate, WatchlistCreationDialog.WatchlistCreationDialogDelegate, SearchResultFragment.SearchResultFragmentListener {

    /////////////////////////////////////////////////////////////////////////////////////////////
    // Private Instances
    private SearchResultFragment fragment;

    /////////////////////////////////////////////////////////////////////////////////////////////
    // Override
    /////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The model is set before super.onCreate so it is already in place when the base class's
        // setup runs.
        model = getModel();

        super.onCreate(savedInstanceState);
        fragment = new SearchResultFragment();
        // The listener is registered before the intent is handled, so callbacks from the first
        // search can reach this activity.
        fragment.addListener(this);
        addRootFragment(fragment, "Search Result");

        handleIntent(getIntent());
    }

    /**
     * Static, so the shared model held by the AppModel singleton can be read without an activity
     * instance.
     */
    public static ActivityModel getModel()
    {
        return AppModel.instance.searchResultActivityModel;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the home button from Insights is handled here; any other item, and home from any
        // other parent, falls out of the switch into the default handling below.
        final boolean fromInsights = model.getParent() == Activities.INSIGHTS;

        switch (item.getItemId()) {
            case android.R.id.home: {
                if (fromInsights) {
                    if (BuildConfigProvider.instance.isTablet()) {
                        onBackPressed();
                        return true;
                    } else {
                        // On phones, Up returns to the main activity on the Insights analysis tab;
                        // REORDER_TO_FRONT brings an existing instance forward instead of stacking
                        // a new one.
                        Intent intent = MainActivity.Companion.createIntent(this, new NavigationParameters.Analysis(AnalysisTab.INSIGHTS));

                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);
                        return true;
                    }
                }
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Storing the new intent makes later getIntent calls return it rather than the one that
        // first launched the activity.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // start a search for the query delivered by the search action
        if(Intent.ACTION_SEARCH.equals(intent.getAction()))
        {
            String query = intent.getStringExtra(SearchManager.QUERY);
            // The query goes to a task together with both the simple search model and the result
            // model; results come back through receive, which refreshes the fragment.
            new SearchStartSearchClickTask(query, SearchFragmentSimple.getModel(), SearchResultFragment.getModel()).dispatch();
        }


        // The activity type extra is added to every intent handled, whether or not it was a
        // search.
        intent.putExtra("ACTIVITY_TYPE", Activities.LIBRARY_SEARCH_RESULT);
    }

    /**
     ******** Implementation(s) *****
     **/

    @Override
    public void sellClicked(final View view){
        try {
            // Each row's tag is expected to hold its ProductModel; a tag of another type, or a
            // null tag whose getCode throws, is only logged and the click does nothing.
            ProductModel product = (ProductModel) view.getTag();
            eventDispatcher.dispatch(EnterOpenOrderTicketEvent.create(DirectionProto.SELL, product.getCode(), shouldForceFactsheetOnTicketNavigate()));
            showProgress();
        }
        catch (ClassCastException e){
            Log.i("","Wrong object type set on adapter: "+e.toString());
        }
        catch (NullPointerException e){
            Log.i("","No product set on adapter: "+e.toString());
        }
    }

    @Override
    public void buyClicked(final View view){
        try {
            ProductModel product = (ProductModel) view.getTag();
            eventDispatcher.dispatch(EnterOpenOrderTicketEvent.create(DirectionProto.BUY, product.getCode(), shouldForceFactsheetOnTicketNavigate()));
        }
        catch (ClassCastException e){
            Log.i("","Wrong object type set on adapter: "+e.toString());
        }
        catch (NullPointerException e){
            Log.i("","No product set on adapter: "+e.toString());
        }
    }

    public void onSortClicked(View v) {
        // The current sort type is handed to the dialog, and the user's choice returns through
        // sortTypeSelected.
        ProductSortType sortType = this.fragment.getSortType();
        ProductSortSelectionDialog dialog = new ProductSortSelectionDialog(sortType);
        dialog.show(getSupportFragmentManager(), "Sort Dialog");
    }

    public void onAddClicked(View view) {
        fragment.addClicked();
    }

    public void onAddAllClicked(View view) {
        fragment.addAllClicked();
    }

    public void onCancelClicked(View view) {
        fragment.cancelEditMode();
    }

    public void onClearClicked(View view) {
        fragment.clearSelection();
    }

    @Override
    public void onPriceAlertsClicked(View view) {

        // Price alerts are requested for every product selected in the fragment, then edit mode
        // ends.
        eventDispatcher.dispatch(CreatePriceAlertsActionEvent.createForPoducts(
                this.fragment.getSelectedProducts(),
                CreatePriceAlertsActionEvent.SourceAction.PRODUCT_SEARCH));
        fragment.cancelEditMode();
    }

    @Override
    public void onWatchlistsClicked(View view) {
        WatchlistSelectionDialog dialog = new WatchlistSelectionDialog();
        dialog.setDelegate(this);
        // The selected products travel with the dialog and come back in onWatchlistSelected as
        // productList.
        dialog.setProductsToAdd(this.fragment.getSelectedProducts());
        dialog.show(getSupportFragmentManager(), "Select watchlist dialog");
    }

    @Override
    public void sortTypeSelected(ProductSortType sortType) {
        this.fragment.setSortType(sortType);
    }


    @Override
    public void onWatchlistSelected(WatchlistSettingsItemModel model, List<ProductModel> productList) {
        // The shorter overload defaults the add method to ADD.
        onWatchlistSelected(model, productList, AddToWatchlistMethod.ADD);
    }

    @Override
    public void onWatchlistSelected(WatchlistSettingsItemModel model, List<ProductModel> productList, AddToWatchlistMethod addToWatchlistMethod) {
        // The sentinel id of the "add new" entry opens the creation dialog instead of adding; edit
        // mode stays on, so the selection is still there when the selection dialog reopens after
        // creation.
        if (model.getWatchlistId().equals(StringLiterals.instance.ADD_NEW_WATCHLIST.toString())) {
            WatchlistCreationDialog dialog = new WatchlistCreationDialog();
            dialog.setDelegate(this);
            dialog.show(getSupportFragmentManager(), "Create new watchlist dialog");
        } else {
            // For a real watchlist the add is dispatched and edit mode ends, which clears the
            // selection in the fragment.
            eventDispatcher.dispatch(new WatchlistsAddProductsActionEvent(model, productList, addToWatchlistMethod));
            fragment.cancelEditMode();
        }
    }

    @Override
    public void inEditMode(boolean inEditMode) {

    }

    @Override
    @EventHandler
    public void handleWatchlistCreateSuccess(WatchlistCreateSuccess event) {
        // The view argument is not used, so null is passed; this reopens the selection dialog with
        // the fragment's current selection after a watchlist is created.
        onWatchlistsClicked(null);
    }

    @Override
    public void watchlistCreateDialogDismissed(String newName) {
        Log.i("", "watchlistRenameDialogDismissed");
    }


    @Override
    public void receive(SearchShowResult message){
        // Each SearchShowResult message reloads the fragment's data from its model.
        fragment.refreshData();
    }

    @Override
    public void onBackPressed() {
        // Tablets use the default back handling, while phones close the activity outright with
        // finish.
        if (BuildConfigProvider.instance.isTablet()) {
            super.onBackPressed();
        }
        else {
            finish();
        }
    }
}
