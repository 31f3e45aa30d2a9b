/*
 * Shows the watchlists held in the app's watchlists model as a ListView. A plain tap marks a row
 * selected, calls the registered listener and dispatches a selection event. A long press or the
 * edit button switches to edit mode, which allows multiple choice and opens an action mode whose
 * delete item dispatches a delete event for the checked rows. selectedCount, inEditMode and
 * currActionMode together track that edit session. The list is rebuilt through the model-bound
 * listUpdated. On tablets, the first row is reselected when the previously selected watchlist
 * disappears.
 */
package com.bralatro.android.fragments.watchlists;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.adapters.WatchlistAdapter;
import com.bralatro.android.base.binding.ModelDataBinding;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.events.watchlists.WatchlistDeleteActionEvent;
import com.bralatro.android.events.watchlists.WatchlistSelectedActionEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.WatchlistSettingsItemModel;
import com.bralatro.android.mvp.utils.Action1;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.view.model.WatchlistsActivityViewModel;

import java.util.ArrayList;
import java.util.List;

public class WatchlistFragment extends BaseFragment<WatchlistsActivityViewModel> {

    /**
     * Callback for a watchlist chosen outside edit mode, whether by a tap or by a preselection.
     */
    public interface IWatchlistSelectionListener {
        public void onClickListener(WatchlistSettingsItemModel item);
    }

    private WatchlistAdapter adapter;
    private ListView listView;
    private ActionMode currActionMode;

    private boolean inEditMode;
    /**
     * Number of rows checked in the current edit session; it is reset to 0 on entering edit mode
     * and drives the action mode title and the delete button state.
     */
    private int selectedCount = 0;

    /**
     * Starts as a no-op, so calls to the listener need no null check unless a caller passes null
     * to setOnItemClickListener.
     */
    private IWatchlistSelectionListener listener = item -> {
        // Do nothing
    };

    private boolean editable = true;

    /**
     * Holds a pending selection until the adapter exists; applySelectedWatchlist consumes it and
     * clears it, so it is applied only once.
     */
    private WatchlistSettingsItemModel preselectedWatchlist = null;

    private Action1<Boolean> onEditModeChangeListener = null;

    public WatchlistFragment(){
        // The model is taken from the shared app model, so every instance of this fragment shows
        // the same watchlists.
        model = getModel();
    }

	public static WatchlistsActivityViewModel getModel(){
		return AppModel.instance.watchlistsModel;
	}

	public void selectFirst() {
        // Keeps the current selection if its id is still among the model's watchlists. Otherwise
        // it simulates a click on row 0, which runs the normal item-click path. An empty list is
        // left untouched.
        if (WatchlistFragment.this.isSelectedItemPresent(model.getWatchlists(), adapter.getSelectedItemKey())) {
            return;
        }
        if (listView.getAdapter().getCount() > 0) {
            listView.performItemClick(
                    listView.getAdapter().getView(0, null, null), 0, listView.getAdapter().getItemId(0));
        }
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isInEditMode() {
        return inEditMode;
    }

    public void setOnEditModeChangeListener(Action1<Boolean> onEditModeChangeListener) {
        this.onEditModeChangeListener = onEditModeChangeListener;
    }

    public void setPreselectedWatchlist(WatchlistSettingsItemModel preselectedWatchlist) {
        this.preselectedWatchlist = preselectedWatchlist;
        applySelectedWatchlist();
    }

    private void applySelectedWatchlist() {
        // Before onActivityCreated the adapter is null, so a watchlist set earlier waits here and
        // is applied once the adapter is built.
        if (preselectedWatchlist != null && adapter != null) {
            listener.onClickListener(preselectedWatchlist);
            eventDispatcher.dispatch(WatchlistSelectedActionEvent.create(preselectedWatchlist));
            adapter.setSelectedItemKey(preselectedWatchlist.getWatchlistId());
            preselectedWatchlist = null;
        }
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ){
        super.onCreateView(inflater, container, savedInstanceState);

        final RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.watchlists_screen, container, false);
        this.listView = (ListView) view.findViewById( R.id.list_view );
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selected key is stored before cellClicked runs; the notify call then redraws
                // the rows so the highlight follows the new key.
                adapter.setSelectedItemKey(adapter.getItem(position).getWatchlistId());
                cellClicked( position, view );
                adapter.notifyDataSetChanged();
            }
        });

        this.listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returns true only when the long press has just entered edit mode, consuming the
                // event; in every other case it returns false so normal handling continues.
                if (!editable) {
                    return false;
                }
                if (!inEditMode) {
                    setInEditMode(true);
                    return true;
                }
                return false;
            }
        });

        TextView emptyView = (TextView) view.findViewById(R.id.watchlists_screen_empty_view);
        ViewHelper.setTextValue(emptyView, StringLiterals.instance.WATCHLISTS_NO_ITEMS.toString());
        // The list shows the "no items" text view whenever the adapter has no rows.
        listView.setEmptyView(emptyView);

        setContentView( view, false );
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter is created here rather than in onCreateView, and any preselection waiting
        // for it is applied before the list receives it.
        this.adapter = new WatchlistAdapter(getActivity(), R.layout.watchlist_cell);
        applySelectedWatchlist();
        adapter.setOnSelectionViewChangeAllowed(BuildConfigProvider.instance.isTablet());
        this.listView.setAdapter(adapter);
    }

    public void editButtonClicked() {
        if (!editable) {
            return;
        }
        setInEditMode(!inEditMode);
    }

    public void setInEditMode(boolean inEditMode){

        // Checked rows are cleared on every call, even when the mode does not change.
        listView.clearChoices();
        if ( this.inEditMode != inEditMode ) {
            // The flag is updated before the action mode is finished. A re-entrant call from
            // onDestroyActionMode therefore finds no change and only clears choices.
            this.inEditMode = inEditMode;
            notifyEditModeChangedListener();

            if (inEditMode) {
                listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                selectedCount = 0;
                setUpActionMode();
            }
            else {
                listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
                if (currActionMode != null) {
                    currActionMode.finish();
                    currActionMode = null;
                }
            }
            // The adapter is told about the mode only when the mode actually changes.
            adapter.setInEditMode(inEditMode);
        }
    }

    private void notifyEditModeChangedListener() {
        if (onEditModeChangeListener != null) {
            onEditModeChangeListener.call(inEditMode);
        }
    }

    private void setUpActionMode(){
        currActionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(
                new ActionMode.Callback(){
                    @Override
                    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                        // Inflate a menu resource providing context menu items
                        mode.getMenuInflater().inflate(R.menu.watchlist_actionmode_menu, menu);
                        // The title shows the count as it is when the menu is built, which is 0
                        // right after entering edit mode.
                        mode.setTitle(StringLiterals.instance.ITEMS_SELECTED.format(selectedCount));

                        return true;
                    }

                    @Override
                    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.action_watchlist_delete:
                                // The selected watchlists are read before setInEditMode(false),
                                // because that call clears the checked rows.
                                eventDispatcher.dispatch(WatchlistDeleteActionEvent.create(getSelectedWatchlists()));

                                setInEditMode(false);
                                if (currActionMode != null) {
                                    currActionMode.finish();
                                }
                                return true;
                            default:
                                return false;
                        }
                    }

                    @Override
                    public void onDestroyActionMode(ActionMode mode) {
                        // Comparing against the stored mode ignores callbacks from an action mode
                        // that has already been replaced. A dismissal by the user, such as
                        // pressing back, leaves edit mode here.
                        if (currActionMode != null && currActionMode.equals(mode)) {
                            setInEditMode(false);
                            currActionMode = null;
                        }
                    }

                    @Override
                    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                        return false; // Return false if nothing is done
                    }
                });

        // Runs right after the action mode starts, so the delete item starts disabled and dimmed
        // while selectedCount is 0.
        updateMenuButtons();
    }

    private void updateActionModeTitle() {
        if (currActionMode != null) {
            currActionMode.setTitle(StringLiterals.instance.ITEMS_SELECTED.format(selectedCount));
        }
    }

    public SparseBooleanArray getCheckedRowArray()
    {
        return this.listView.getCheckedItemPositions();
    }

    public List<WatchlistSettingsItemModel> getSelectedWatchlists(){
        // Walks every adapter position and keeps the ones whose checked flag is true; positions
        // missing from the array read as false. For example, if rows 0 and 2 of 3 are checked,
        // items 0 and 2 are returned in that order.
        SparseBooleanArray checkedRows = getCheckedRowArray();

        List<WatchlistSettingsItemModel> selectedWatchlists = new ArrayList<WatchlistSettingsItemModel>();
        for ( int i = 0; i < adapter.getCount(); i++ ){
            if ( checkedRows.get(i) ){
                selectedWatchlists.add( adapter.getItem( i ) );
            }
        }

        return selectedWatchlists;
    }

    public WatchlistSettingsItemModel getWatchlistAtIndex(int index){
        return adapter.getItem(index);
    }

    @ModelDataBinding
    public void listUpdated(WatchlistsActivityViewModel.UpdatedChangedEvent event){
        // Presence is checked against the new model list before the adapter is cleared, so it
        // reports whether the old selection survived the update.
        boolean previouslySelectedStillExists = isSelectedItemPresent(model.getWatchlists(), adapter.getSelectedItemKey());
        adapter.clear();

        for (final WatchlistSettingsItemModel item : model.getWatchlists()){
            adapter.add(item);
        }
        adapter.notifyDataSetChanged();

        if (!previouslySelectedStillExists && BuildConfigProvider.instance.isTablet()) {
            // On tablets only, a missing selection is replaced by the first row after a 200 ms
            // delay, posted to this thread's looper.
            new Handler().postDelayed(new Runnable() {
            @Override
                public void run() {
                    selectFirst();
                }
            }, 200);
        }
    }

    private boolean isSelectedItemPresent(List<WatchlistSettingsItemModel> watchlists, String selected) {
        // With no list or no selected key, the selection counts as absent, which lets callers go
        // on to select the first row.
        if (watchlists == null || selected == null) {
            return false;
        }

        for (WatchlistSettingsItemModel item : watchlists) {
            if (item.getWatchlistId().equals(selected)) {
                return true;
            }
        }
        return false;
    }

    public void setOnItemClickListener(IWatchlistSelectionListener listener){
        this.listener = listener;
    }

    private void cellClicked(int position, View view) {
        // Uses the clicked view's check state to move the count up or down by one. In
        // multiple-choice mode the click only refreshes the delete button. Outside that mode it is
        // a real selection, passed to the listener and dispatched as an event.
        boolean isSelectedMode = ((Checkable)view).isChecked();
        if (isSelectedMode) {
            selectedCount++;
        } else {
            selectedCount--;
        }
        updateActionModeTitle();

        if (listView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
            // Selection mode
            updateMenuButtons();
        } else {
            // Normal click
            listener.onClickListener(adapter.getItem(position));
            eventDispatcher.dispatch(WatchlistSelectedActionEvent.create(adapter.getItem(position)));
        }
    }

    private void updateMenuButtons() {
        // Acts only in multiple-choice mode, where the action mode has been started. With nothing
        // checked, the delete item is disabled and its icon alpha is set to 120 instead of 255, so
        // it looks dimmed.
        if (listView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
            MenuItem deleteMenuItem = currActionMode.getMenu().findItem(R.id.action_watchlist_delete);
            if (selectedCount == 0) {
                deleteMenuItem.setEnabled(false);
                deleteMenuItem.getIcon().setAlpha(120);
            } else {
                deleteMenuItem.setEnabled(true);
                deleteMenuItem.getIcon().setAlpha(255);
            }
        }
    }
}
