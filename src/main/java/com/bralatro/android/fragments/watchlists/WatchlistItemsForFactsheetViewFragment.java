/*
 * Shows a header with the selected watchlist's name and a drop-down arrow, and tapping the header
 * switches the body between an embedded list of that watchlist's items and a list of all
 * watchlists. init finds the views and the two child fragments declared in the inflated layout. It
 * sets up the items fragment for this screen, passes on any pending highlighted product and
 * subscribes to the shared model's change ports. When the selected watchlist changes, the title
 * follows it and an open list collapses. The single watchlistsListVisible flag drives which holder
 * is shown and which arrow icon is drawn.
 */
package com.bralatro.android.fragments.watchlists;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.WatchlistSettingsItemModel;
import com.bralatro.android.mvp.utils.Action1;
import com.bralatro.android.mvp.utils.WeakActionPortSubscription;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.view.model.WatchlistsActivityViewModel;
import com.bralatro.android.view.model.WatchlistsElementsModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class WatchlistItemsForFactsheetViewFragment extends BaseFragment {

    TextView titleText;
    ImageView dropdownIcon;
    ImageView headerIcon;
    RelativeLayout headerHolder;

    RelativeLayout watchlistItemsFragmentHolder;
    RelativeLayout watchlistsListFragmentHolder;

    /**
     * Starts false so the items list shows first; only onWatchlistHeaderClick flips it.
     */
    boolean watchlistsListVisible = false;

    private List<WatchlistSettingsItemModel> watchlists;

    WatchlistItemsFragment watchlistItemsFragment;
    WatchlistFragment watchlistsListFragment;

    /**
     * Kept here so a product set before the view exists can still be applied once init has found
     * the items fragment.
     */
    private ProductCode highlightProductCode = null;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.watchlist_spinner_dropdown_layout, container, false);
        init(view);
        // Must follow init, because it uses the holders and the dropdown icon that init looks up.
        updateViewsStateBasedOnVisbility();
        return view;
    }

    /**
     * Exactly one of the two holders is visible at a time; the arrow points up while the
     * watchlists list is open.
     */
    private void updateViewsStateBasedOnVisbility(){
        if (watchlistsListVisible){
            watchlistItemsFragmentHolder.setVisibility(View.GONE);
            watchlistsListFragmentHolder.setVisibility(View.VISIBLE);
            dropdownIcon.setImageResource(R.drawable.arrow_up);
        }
        else{
            watchlistItemsFragmentHolder.setVisibility(View.VISIBLE);
            watchlistsListFragmentHolder.setVisibility(View.GONE);
            dropdownIcon.setImageResource(R.drawable.arrow);
        }
    }

    private void init(View view) {

        // In a layout editor preview the method returns early and every view field stays null.
        if (view.isInEditMode()){
            return;
        }

        headerIcon = (ImageView)view.findViewById(R.id.watchlist_for_factsheet_icon);
        titleText = (TextView)view.findViewById(R.id.watchlist_for_factsheet_title);
        dropdownIcon = (ImageView)view.findViewById(R.id.watchlist_for_factsheet_dropdown);
        headerHolder = (RelativeLayout)view.findViewById(R.id.watchlist_for_factsheet_header_holder);

        watchlistItemsFragmentHolder = (RelativeLayout)view.findViewById(R.id.watchlist_for_factsheet_watchlist_items_holder);
        watchlistsListFragmentHolder = (RelativeLayout)view.findViewById(R.id.watchlist_for_factsheet_watchlists_list_holder);

        headerHolder.setOnClickListener(clickedView -> onWatchlistHeaderClick());

        // Both child fragments are declared in the inflated layout, so they can only be found
        // through the child fragment manager after inflation.
        watchlistItemsFragment = (WatchlistItemsFragment)getChildFragmentManager().findFragmentById(R.id.watchlist_for_factsheet_items_fragment);
        watchlistsListFragment = (WatchlistFragment)getChildFragmentManager().findFragmentById(R.id.watchlist_for_factsheet_watchlists_fragment);

        // Seeds the title and the list's preselection from the current selection, because
        // selection events that arrive before the view exists are dropped.
        if (AppModel.instance.watchlistsElementsModel.getWatchlist() != null){
            watchlistsListFragment.setPreselectedWatchlist(AppModel.instance.watchlistsElementsModel.getWatchlist());
            ViewHelper.setTextValue(titleText, AppModel.instance.watchlistsElementsModel.getWatchlist().getName());
        }

        watchlistItemsFragment.forceNarrowLayout(true);
        watchlistItemsFragment.setUpdateTitleBasedOnWatchlist(false);

        // Applies a highlight set before the view was created; at that time setHighlightedProduct
        // stored the code, but its apply step did nothing while watchlistItemsFragment was null.
        applyHighlightedProductCode();

        watchlistsListFragment.setEditable(false);

        // The returned Disposables are kept in fields; they route change events from the two
        // shared models to the actions declared below.
        watchlistsChangedSubscription = new WeakActionPortSubscription<>(AppModel.instance.watchlistsModel.updatedChangedPort,watchlistsChangedAction);
        selectedWatchlistChangedSubscription  = new WeakActionPortSubscription<>(AppModel.instance.watchlistsElementsModel.updatedChangedPort,selectedWatchlistChangedAction);
    }

    public void setHighlightedProduct(ProductCode productCode){
        highlightProductCode = productCode;
        applyHighlightedProductCode();
    }

    /**
     * Does nothing until both the items fragment and a product code exist; passing true makes the
     * items list scroll to the product if it is off screen.
     */
    private void applyHighlightedProductCode(){
        if (watchlistItemsFragment != null){
            if (highlightProductCode != null){
                watchlistItemsFragment.setHighlightedProduct(highlightProductCode, true);
            }
        }
    }

    private Disposable watchlistsChangedSubscription;
    private Action1<WatchlistsActivityViewModel.UpdatedChangedEvent> watchlistsChangedAction = (e) -> {
        onWatchlistContentChanged();
    };

    private Disposable selectedWatchlistChangedSubscription;
    private Action1<WatchlistsElementsModel.UpdatedChangedEvent> selectedWatchlistChangedAction = (e) -> {
        onSelectedWatchlistChanged();
    };

    private void onWatchlistContentChanged(){
    }

    private void updateToCurrentWatchlist(){
    }

    private void onSelectedWatchlistChanged(){

        // Reads the selection from the shared model rather than from the event, which carries no
        // data used here.
        WatchlistSettingsItemModel watchlist = AppModel.instance.watchlistsElementsModel.getWatchlist();

        if (watchlist != null){
            // Before the view is created, selection events are ignored. The title is set from the
            // current selection in init.
            if (titleText != null) {
                ViewHelper.setTextValue(titleText, watchlist.getName());
                if (watchlistsListVisible){//collapse the drop-down list after a selection
                    onWatchlistHeaderClick();
                }
            }
        }
    }

    /**
     * Runs from a header tap and from onSelectedWatchlistChanged, where it closes an open list.
     */
    public void onWatchlistHeaderClick(){
        watchlistsListVisible = !watchlistsListVisible;
        updateViewsStateBasedOnVisbility();
    }
}
