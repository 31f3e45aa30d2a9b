/*
 * Builds the watchlist screen as either a tablet two-pane layout or a single-pane layout holding
 * only the list. The tablet layout has the watchlist list beside a detail area, plus action
 * buttons. A preselected watchlist handed over through the shared app model goes to the list
 * fragment and is then cleared, so it applies once. Choosing a watchlist on a tablet places a new
 * items fragment in the detail area; on phones it dispatches navigation to the items screen. Both
 * child fragments report edit-mode changes here, and on tablets two overlays then cover the pane
 * that is not editing.
 */
package com.bralatro.android.activities.watchlists;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.fragments.watchlists.WatchlistFragment;
import com.bralatro.android.fragments.watchlists.WatchlistItemsFragment;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.WatchlistSettingsItemModel;
import com.bralatro.android.mvp.utils.Action1;
import com.bralatro.android.util.ViewHelper;

public class WatchlistTwoPaneFragment extends BaseFragment implements WatchlistFragment.IWatchlistSelectionListener{

    /**
     * These five views are only found in setUpTabletViews, so on phones they stay null.
     */
    private RelativeLayout newWatchlistBtn;
    private RelativeLayout editWatchlistBtn;
    private RelativeLayout editProductsBtn;

    private View watchlistContentDisableOverlay;
    private View watchlistListDisableOverlay;

    private WatchlistFragment watchlistFragment;
    /**
     * Null until a watchlist is chosen on a tablet, replaced by a new instance on every choice,
     * and never set on phones.
     */
    private WatchlistItemsFragment watchlistItemsFragment;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root;
        if (BuildConfigProvider.instance.isTablet()) {
            root = inflater.inflate(R.layout.watchlist_two_pane, container, false);
            setUpTabletViews(root);
        }else{
            root = inflater.inflate(R.layout.watchlist_one_pane, container, false);
        }

        // Looked up in the child fragment manager right after inflation. The cast assumes both
        // layouts supply a WatchlistFragment under this id.
        watchlistFragment = (WatchlistFragment) getChildFragmentManager().findFragmentById(R.id.watchlist_selection_fragment);
        // A watchlist left by the items screen takes precedence over the watchlists model's
        // watchlist-to-open. Whichever is used is cleared, so a later view creation does not
        // preselect it again.
        if (appModel.watchlistsElementsModel.getWatchlist() != null) {
            watchlistFragment.setPreselectedWatchlist(appModel.watchlistsElementsModel.getWatchlist());
            appModel.watchlistsElementsModel.setWatchlist(null);

        }else if (appModel.watchlistsModel.getWatchlistToOpen() != null) {
            watchlistFragment.setPreselectedWatchlist(appModel.watchlistsModel.getWatchlistToOpen());
            appModel.watchlistsModel.setWatchlistToOpen(null);
        }
        // The list and items panes share the same callback, which recomputes both overlays
        // together.
        watchlistFragment.setOnEditModeChangeListener(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                onFragmentsEditModeChanged();
            }
        });
        watchlistFragment.setOnItemClickListener(this);

        // Only on tablets: after 200 ms the list fragment is asked to select its first entry.
        if (BuildConfigProvider.instance.isTablet())
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                watchlistFragment.selectFirst();
            }
        }, 200);
        return root;
    }

    private void setUpTabletViews(View root) {

        newWatchlistBtn = (RelativeLayout) root.findViewById(R.id.new_watchlist_btn);
        // Clicks come to this fragment's onClick, which passes the view to the activity; there the
        // view id picks the action.
        newWatchlistBtn.setOnClickListener(this);

        editWatchlistBtn = (RelativeLayout) root.findViewById(R.id.edit_watchlists_btn);
        editWatchlistBtn.setOnClickListener(this);

        editProductsBtn = (RelativeLayout) root.findViewById(R.id.edit_products_btn);
        editProductsBtn.setOnClickListener(this);

        watchlistListDisableOverlay = root.findViewById(R.id.watchlist_two_pane_watchlist_list_disable_overlay);

        watchlistContentDisableOverlay = root.findViewById(R.id.watchlist_two_pane_watchlist_content_disable_overlay);

        ViewHelper.setTextValue((TextView) root.findViewById(R.id.add_new_label), StringLiterals.instance.WATCHLISTS_ACTION_ADD.toString());
        ViewHelper.setTextValue((TextView) root.findViewById(R.id.edit_watchlists), StringLiterals.instance.WATCHLISTS_ACTION_EDIT.toString());
        ViewHelper.setTextValue((TextView) root.findViewById(R.id.edit_products_label), StringLiterals.instance.WATCHLIST_ACTION_EDIT.toString());
    }

    @Override
    public void onClickListener(WatchlistSettingsItemModel watchlist) {
        if (BuildConfigProvider.instance.isTablet()) {
            // Each selection builds a fresh items fragment with its own edit-mode callback and
            // swaps it into the detail container.
            watchlistItemsFragment = new WatchlistItemsFragment();
            watchlistItemsFragment.setOnEditModeChangeListener(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    onFragmentsEditModeChanged();
                }
            });
            getChildFragmentManager().beginTransaction().replace(R.id.selected_detail, watchlistItemsFragment).commit();
        }else{
            // Phones open the items screen instead, passing the chosen watchlist in the navigation
            // event.
            EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.WATCHLIST_ITEMS, watchlist));
        }
    }

    @Override
    public void onClick(View view) {
        ((BaseFragmentActivity)getActivity()).onClick(view);
    }

    private void onFragmentsEditModeChanged(){
        // Both overlays are null on phones, so there is nothing to update.
        if(watchlistContentDisableOverlay == null || watchlistListDisableOverlay == null){
            return;
        }

        // Each overlay follows the other pane's edit mode, so while one pane is editing, the other
        // pane is covered. Until a watchlist is chosen there is no items fragment, which is not editing.
        watchlistContentDisableOverlay.setVisibility(watchlistFragment.isInEditMode() ? View.VISIBLE : View.GONE);
        watchlistListDisableOverlay.setVisibility(watchlistItemsFragment != null && watchlistItemsFragment.isInEditMode() ? View.VISIBLE : View.GONE);

    }

    public void editWatchlistsButtonClicked(){
        watchlistFragment.editButtonClicked();
    }

    public WatchlistSettingsItemModel getWatchlistAtIndex(Integer position){
        return watchlistFragment.getWatchlistAtIndex(position);
    }

    public void editProductsButtonClicked(){
        // Ignored until a watchlist has been chosen on a tablet, since only then does an items
        // fragment exist.
        if(watchlistItemsFragment == null){
            return;
        }
        watchlistItemsFragment.editButtonClicked();
    }
}
