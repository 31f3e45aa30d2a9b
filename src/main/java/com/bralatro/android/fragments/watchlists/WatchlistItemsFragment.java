/*
 * Lists the products of the currently selected watchlist, read from the shared AppModel elements
 * model, and keeps live price subscriptions for the rows that are on screen. It also offers a
 * multi-select edit mode with an action bar for deleting or moving the checked products. The
 * constructor binds the model and its subscription model. onActivityCreated and the listUpdated
 * binding rebuild the adapter from the model's product list. Edit mode is entered by a long press
 * or editButtonClicked and left through the action mode. setInEditMode keeps the choice mode, the
 * action mode and the adapter in step and tells an optional listener. Narrow layout and highlight
 * settings live on the fragment and are pushed to the adapter by applyAdapterSettings, both when
 * it is created and when they change.
 */
package com.bralatro.android.fragments.watchlists;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bralatro.android.PriceUpdateStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.adapters.IndividualWatchlistAdapter;
import com.bralatro.android.adapters.ListAdapterDelegate;
import com.bralatro.android.base.binding.ModelDataBinding;
import com.bralatro.android.events.request.MultiplePriceUpdatesRequestEvent;
import com.bralatro.android.events.watchlists.WatchlistMoveOrDeleteItemsActionEvent;
import com.bralatro.android.fragments.BaseProductListFragment;
import com.bralatro.android.fragments.dialogs.WatchlistSelectionDialog;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.WatchlistSettingsItemModel;
import com.bralatro.android.mvp.utils.Action1;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.view.model.WatchlistsElementsModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WatchlistItemsFragment extends BaseProductListFragment<WatchlistsElementsModel, IndividualWatchlistAdapter> implements AbsListView.OnScrollListener, ListAdapterDelegate {

    private boolean inEditMode = false;
    /**
     * Number of checked rows shown in the action mode title; reset to 0 when edit mode starts and
     * recounted on each row click.
     */
    private int selectedCount = 0;
    private boolean forceNarrowLayout = false;
    /**
     * When true, each listUpdated sets the activity's action bar title to the watchlist name.
     */
    private boolean updateTitle = false;
    /**
     * Non-null only from setUpActionMode until edit mode ends or the action mode is destroyed.
     */
    private ActionMode currActionMode;
    private ProductCode highlightedProductCode = null;
    private Action1<Boolean> editModeChangeListener = null;

    public WatchlistItemsFragment() {
        // The model is set in the constructor so the price subscription model is in place before
        // any view is created.
        this.model = getModel();
        this.setPriceSubscriptionModel(model.getListViewModel().subscriptions);
    }

    public static WatchlistsElementsModel getModel() {
        return AppModel.instance.watchlistsElementsModel;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.watchlist_detail, container, false);
        setContentView(view, false);

        this.listView = (ListView) view.findViewById(R.id.list_view);

        listView.setOnScrollListener(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row clicks only matter in multiple-choice mode; outside it the called method
                // returns without doing anything.
                updateViewsForSelectedProductStateChange();
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A first long press enters edit mode and consumes the event; once already in edit
                // mode it returns false, so the press is not consumed.
                if (!inEditMode) {
                    setInEditMode(true);
                    return true;
                } else {
                    return false;
                }
            }
        });

        TextView emptyView = (TextView) view.findViewById(R.id.watchlist_detail_empty_view);
        ViewHelper.setTextValue(emptyView, StringLiterals.instance.WATCHLISTS_ALERT_EMTPY.toString());
        // The ListView shows this text whenever the adapter has no rows.
        this.listView.setEmptyView(emptyView);

        return this.getContentView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers this fragment as the adapter's delegate; getCheckedRowArray below is one of
        // the answers it supplies.
        adapter.setDelegate(this);
        // With no watchlist selected, the list is not filled here. Only the next listUpdated
        // fills it.
        if (model != null && model.getWatchlist() != null){
            ((BaseActivity)getActivity()).setActionBarTitle(model.getWatchlist().getName());
        }else{
            return;
        }

        refreshAdaptorPositionList();
    }

    /**
     * Rebuilds the adapter from scratch, clearing it first so repeated calls do not duplicate
     * rows. A null product list leaves it empty. If several rows are highlighted, the last one
     * wins; e.g. a highlight at index 2 of 5 ends with setSelection(2).
     */
    private void refreshAdaptorPositionList() {

        List<ProductModel> productModels = model.getProductList();
        adapter.clear();

        int index = 0;
        int positionToScrollTo = -1;

        if (productModels != null){
            for (ProductModel productModel : productModels){
                adapter.add(productModel);
                if (adapter.isHighlighted(productModel)){
                    positionToScrollTo = index;
                }
                index++;
            }

            if (positionToScrollTo >= 0){
                listView.setSelection(positionToScrollTo);
            }
        }
    }


    public boolean isInEditMode(){
        return inEditMode;
    }

    public void setOnEditModeChangeListener(Action1<Boolean> onEditModeChangeListener){
        this.editModeChangeListener = onEditModeChangeListener;
    }

    @Override
    public PriceUpdateStateMachine.PriceSubscriptionParameters getPriceSubscriptionParameters() {
        // Price subscriptions for this list are requested with the HLOC flag set.
        PriceUpdateStateMachine.PriceSubscriptionParameters parameters = new PriceUpdateStateMachine.PriceSubscriptionParameters();
        parameters.setFlags(MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_HLOC);
        return parameters;
    }
    //region Bindings

    @ModelDataBinding
    public void listUpdated(WatchlistsElementsModel.UpdatedChangedEvent event) {
        // The factsheet wrapper turns this off with setUpdateTitleBasedOnWatchlist(false) and
        // keeps its own header title instead.
        if (updateTitle){
            ((BaseActivity)getActivity()).setActionBarTitle(model.getWatchlist().getName());
        }
        refreshAdaptorPositionList();
        updateList();
    }

    //endregion
    //region Subscription

    @Override
    protected void updateSubscriptions() {
        Log.i("", "updateSubscriptions");
        // If rows exist but none are reported visible, it subscribes to the first rows instead;
        // e.g. 25 rows with no visible indexes subscribes the first 10. Otherwise it subscribes
        // exactly the visible set, which may be empty.
        if (adapter.getCount() > 0 && visibleProducts().size() == 0) {
            Log.i("", "Subscribing to initial products : " + initialProducts().size());
            this.model.getListViewModel().subscriptions.setSubscriptions(this.initialProducts());
        } else {
            Log.i("", "Subscribing to visible products : " + visibleProducts().size());
            this.model.getListViewModel().subscriptions.setSubscriptions(this.visibleProducts());
        }
    }

    @Override
    protected Set<ProductModel> visibleProducts() {
        Set<ProductModel> visibleProductSet = new HashSet<>();

        // Indexes at or past the adapter count are skipped, so a reported position beyond the
        // current rows never reaches getItem.
        for (Integer visibleProductPosition : this.getVisibleRowIndexes()) {
            if (visibleProductPosition < adapter.getCount()) {
                visibleProductSet.add(adapter.getItem(visibleProductPosition));
            }
        }

        return visibleProductSet;
    }

    @Override
    protected Set<ProductModel> initialProducts() {
        Set<ProductModel> productSet = new HashSet<>();

        if (adapter.getCount() == 0){
            return productSet;
        }

        // Caps the initial set at ten rows: 4 rows gives 4 products, 30 rows gives 10.
        int indexLimit = Math.min(adapter.getCount(), 10);

        for (int i = 0; i < indexLimit; i++) {
            productSet.add(adapter.getItem(i));
        }

        return productSet;
    }

    @Override
    protected IndividualWatchlistAdapter getAdapter() {
        IndividualWatchlistAdapter adapter = new IndividualWatchlistAdapter(this.getActivity(), R.layout.price_information_view);
        // A newly built adapter gets the stored narrow and highlight settings here, since settings
        // made earlier only reached an adapter that already existed.
        applyAdapterSettings(adapter);
        return adapter;
    }

    //endregion

    //region EditMode

    public void editButtonClicked() {
        this.setInEditMode(!inEditMode);
    }

    public void setInEditMode(boolean inEditMode) {
        // Checks are cleared on every call, even when the mode does not change, so calling with
        // the current value still empties the selection.
        listView.clearChoices();
        if (this.inEditMode != inEditMode) {
            this.inEditMode = inEditMode;
            // The listener sees the new value before the choice mode and the action mode change.
            notifyEditModeChangedListener();

            if (this.inEditMode) {
                listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                this.selectedCount = 0;
                setUpActionMode();

            } else {
                listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
                if (currActionMode != null) {
                    // finish leads to onDestroyActionMode; since inEditMode is already false by
                    // then, the setInEditMode(false) made there does nothing.
                    currActionMode.finish();
                    currActionMode = null;
                }
            }
            this.adapter.setInEditMode(this.inEditMode);
        }
    }

    private void notifyEditModeChangedListener(){
        if (editModeChangeListener != null){
            editModeChangeListener.call(inEditMode);
        }
    }

    public WatchlistSettingsItemModel getWatchlist() {
        return this.model.getWatchlist();
    }

    @Override
    public SparseBooleanArray getCheckedRowArray() {
        return listView.getCheckedItemPositions();
    }

    /**
     * Walks every row in order; rows missing from the sparse array read as unchecked. E.g. checked
     * positions {1, 3} give items 1 and 3.
     */
    public List<ProductModel> getSelectedProducts() {
        SparseBooleanArray checkedRowMap = this.getCheckedRowArray();

        List<ProductModel> selectedProducts = new ArrayList<>();

        for (int i = 0; i < this.adapter.getCount(); i++) {
            if (checkedRowMap.get(i)) {
                selectedProducts.add(adapter.getItem(i));
            }
        }

        return selectedProducts;
    }

    private void updateViewsForSelectedProductStateChange() {
        // In multiple-choice mode currActionMode must already be set, because its menu is read
        // below; setUpActionMode assigns it before calling this method.
        if (listView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
            List<ProductModel> products = this.getSelectedProducts();
            this.selectedCount = products.size();
            updateActionModeTitle();
            Menu menu = currActionMode.getMenu();

            MenuItem deleteItem = menu.findItem(R.id.action_watchlist_item_delete);
            MenuItem moveItem = menu.findItem(R.id.action_watchlist_item_move);

            // With nothing checked, delete and move are disabled and their icons are dimmed to
            // alpha 120 out of 255.
            if (this.selectedCount == 0) {
                deleteItem.setEnabled(false);
                moveItem.setEnabled(false);
                deleteItem.getIcon().setAlpha(120);
                moveItem.getIcon().setAlpha(120);
            } else {
                deleteItem.setEnabled(true);
                moveItem.setEnabled(true);
                deleteItem.getIcon().setAlpha(255);
                moveItem.getIcon().setAlpha(255);
            }
        }
    }

    public void clearSelection(){
        listView.clearChoices();
        adapter.notifyDataSetChanged();
        updateViewsForSelectedProductStateChange();
    }

    private void setUpActionMode() {

        // The result is stored before updateViewsForSelectedProductStateChange runs at the end of
        // this method, which needs it.
        this.currActionMode = ((AppCompatActivity)getActivity()).startSupportActionMode(new ActionMode.Callback(){

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                MenuInflater inflater = mode.getMenuInflater();
                inflater.inflate(R.menu.watchlist_item_actionmode_menu, menu);
                // selectedCount is 0 here because setInEditMode resets it before starting the
                // action mode.
                mode.setTitle(StringLiterals.instance.ITEMS_SELECTED.format(selectedCount));

                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returning false reports no menu change here; enabling and dimming happen
                // directly in updateViewsForSelectedProductStateChange.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                if (item.getItemId() == R.id.action_watchlist_item_delete) {
                    // The checked products are read before setInEditMode(false) clears the
                    // choices; swapping these two calls would send an empty list.
                    deleteWatchlistProductsClicked();
                    setInEditMode(false);
                    return true;

                } else if (item.getItemId() == R.id.action_watchlist_item_move) {
                    moveWatchlistProductsClicked();
                    setInEditMode(false);
                    return true;

                } else {
                    return false;
                }
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // The identity check ignores a mode that is no longer current. Destroying the
                // current mode, for example by dismissing the action bar, leaves edit mode.
                if (currActionMode != null && currActionMode.equals(mode)) {
                    setInEditMode(false);
                    currActionMode = null;
                }
            }
        });

        updateViewsForSelectedProductStateChange();

    }

    public void deleteWatchlistProductsClicked() {
        // Sends one event with the current watchlist and the checked products; the deletion itself
        // happens wherever this event is handled.
        eventDispatcher.dispatch(WatchlistMoveOrDeleteItemsActionEvent.create(this.getWatchlist(), this.getSelectedProducts()));
    }

    public void moveWatchlistProductsClicked() {
        WatchlistSelectionDialog selectionDialog = new WatchlistSelectionDialog(this.getWatchlist(), false);
        // The hosting activity must implement WatchlistSelectionDialogDelegate, or this cast
        // throws ClassCastException.
        selectionDialog.setDelegate((WatchlistSelectionDialog.WatchlistSelectionDialogDelegate) this.getActivity());
        selectionDialog.setProductsToAdd(this.getSelectedProducts());

        selectionDialog.show(this.getActivity().getSupportFragmentManager(), "Select watchlist dialog");
    }

    private void updateActionModeTitle(){
        if (currActionMode != null){
            currActionMode.setTitle(StringLiterals.instance.ITEMS_SELECTED.format(selectedCount));
        }
    }

    public void forceNarrowLayout(boolean forceNarrow){
        this.forceNarrowLayout = forceNarrow;
        // If no adapter exists yet, the value is kept and applied when getAdapter builds one.
        this.applyAdapterSettings(null);
    }

    public void setHighlightedProduct(ProductCode productCode){
        this.setHighlightedProduct(productCode, false);
    }

    public void setHighlightedProduct(ProductCode productCode, boolean scrollToSelected){
        this.highlightedProductCode = productCode;
        // Stored first, so an adapter created later still gets the highlight through getAdapter.
        this.applyAdapterSettings(null);

        if (scrollToSelected){
            scrollListViewToProduct(productCode);
        }
    }

    /**
     * Finds the first row whose code equals the given one and scrolls only when that row is
     * outside the visible range, so a row already on screen does not move.
     */
    private void scrollListViewToProduct(ProductCode productCode){
        if (productCode == null){
            return;
        }

        if (adapter == null){
            return;
        }

        int targetPosition = -1;

        for (int i = 0; i < adapter.getCount(); i++){
            ProductModel pm = adapter.getItem(i);
            if (productCode.equals(pm.getCode())){
                targetPosition = i;
                break;
            }
        }

        if (targetPosition >= 0){
            if (targetPosition < listView.getFirstVisiblePosition() || targetPosition > listView.getLastVisiblePosition()){
                listView.setSelection(targetPosition);
            }
        }
    }

    /**
     * A non-null argument means an adapter that is being built; null means the current one. With
     * both null nothing happens until getAdapter runs.
     */
    private void applyAdapterSettings(IndividualWatchlistAdapter adapter){
        if (adapter != null){
            adapter.forceNarrowLayout(forceNarrowLayout);
            adapter.setHighlightedProduct(highlightedProductCode);
        }
        else if (this.adapter != null){
            this.adapter.forceNarrowLayout(forceNarrowLayout);
            this.adapter.setHighlightedProduct(highlightedProductCode);
        }
    }

    public void setUpdateTitleBasedOnWatchlist(boolean updateBasedOnWatchlist){
        this.updateTitle = updateBasedOnWatchlist;
    }
}
