/*
 * Shows the binaries filter categories above a single-choice list of quick filters, reading and
 * writing current filter values on the shared AppModel singleton. Category clicks go to an item
 * listener supplied by the host. A quick-filter click writes its type, asset class and tenor to
 * AppModel, dispatches a non-blocking binaries search, then invokes the host's close listener. On
 * each resume the lists are redrawn with the matching quick filter checked and asset class hit
 * counts are refreshed. If the stored asset class is no longer among those counts, it is cleared
 * to null and another search runs.
 */
package com.bralatro.android.fragments.binaries;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bralatro.android.AssetClassUpdater;
import com.bralatro.android.R;
import com.bralatro.android.adapters.binaries.BinariesFilterAdapter;
import com.bralatro.android.adapters.binaries.BinariesQuickFilterAdapter;
import com.bralatro.android.controls.ListViewSectionHeaderControl;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.FilterHitCountDataModel;
import com.bralatro.android.model.FilterQuickLink;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.binaries.BinariesQuickFilters;
import com.bralatro.android.tasks.search.SearchGetResultsTask;
import com.bralatro.orders.binary.model.BinaryType;

import java.util.List;

public class BinariesFilterFragment extends BaseFragment {

    private BinariesFilterAdapter adapter;
    /**
     * Read once in onCreateView, so setItemListener must be called before the view is created. A
     * later call does not reach an existing list.
     */
    private AdapterView.OnItemClickListener listener;
    private ListView quickFilter;
    private ListViewSectionHeaderControl headerControl;
    private AssetClassUpdater assetClassUpdater;
    private View.OnClickListener closeListener;

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.binaries_filter_fragment, container, false);

        adapter = new BinariesFilterAdapter(getActivity(), 0);
        ListView listView = (ListView)rootView.findViewById(R.id.binaries_filter_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);

        quickFilter = (ListView)rootView.findViewById(R.id.binaries_quick_filter);
        // Adapter row positions line up with BinariesQuickFilters.fromInt, which the click handler
        // below relies on to turn a position back into its filter.
        quickFilter.setAdapter(new BinariesQuickFilterAdapter(getActivity(), 0, BinariesQuickFilters.getDataList()));
        quickFilter.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        quickFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
                FilterQuickLink filter = BinariesQuickFilters.fromInt(position);
                // The selection is stored on AppModel before the search is dispatched.
                // setBlocking(false) keeps the UI responsive while the search runs.
                saveQuickFilterSelection(filter.getType(), filter.getAssetClass(), filter.getTenor());
                new SearchGetResultsTask(AppModel.instance.library.searchViewModel, AppModel.instance.library.searchResultsViewModel)
                        .setSearchType(SearchGetResultsTask.SearchType.SearchTypeBinaries)
                        .setBlocking(false)
                        .dispatch();

                // Receives the quick-filter list as the clicked view. A host that sets no close
                // listener stays open after a quick pick.
                if(BinariesFilterFragment.this.closeListener != null) {
                    BinariesFilterFragment.this.closeListener.onClick(quickFilter);
                }
            }
        });

        headerControl = (ListViewSectionHeaderControl)rootView.findViewById(R.id.binaires_section_header);
        headerControl.setTitle(StringLiterals.instance.BINARIES_QUICK_FILTER_TITLE.toString());

        // Bridges the products model and the search view models; only updateAssetClassFilters uses
        // it, on each resume.
        assetClassUpdater = new AssetClassUpdater(AppModel.instance.binariesAppParentModel.binariesProductsModel, AppModel.instance.library.searchViewModel,
                AppModel.instance.library.searchResultsViewModel);

        return rootView;
    }

    private void saveQuickFilterSelection(BinaryType type, String assetClassId, String tenor) {
        AppModel.instance.setBinariesTypeFilter(type);
        AppModel.instance.setBinariesAssetClassFilter(assetClassId);
        AppModel.instance.setBinariesExpiryFilter(tenor);
    }

    @Override
    public void onResume () {
        super.onResume();

        // Redraws first from current AppModel values, then starts the asset class refresh, whose
        // callback may redraw again.
        this.updateDisplay();

        this.updateAssetClassFilters();
    }

    private void updateDisplay () {
        this.adapter.notifyDataSetChanged();

        // Checks the row that matches the current type, asset class and expiry, so values changed
        // in an option list or elsewhere show up here.
        quickFilter.setItemChecked(getQuickFilterSelectedIndex(), true);
    }

    public void setItemListener (AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setCloseListener(View.OnClickListener closeListener) {
        this.closeListener = closeListener;
    }

    private int getQuickFilterSelectedIndex () {
        String selectedAssetClassFilter = AppModel.instance.getBinariesAssetClassFilter();
        String expiryFilterName = AppModel.instance.getBinariesExpiryFilter();
        BinaryType type = AppModel.instance.getBinariesTypeFilter();

        return BinariesQuickFilters.getIndexOfFilterFor(type, selectedAssetClassFilter, expiryFilterName);
    }

    private void updateAssetClassFilters() {
        // Passes a callback to the updater; recheckSelectedAssetClass runs when the updater
        // reports onAssetClassUpdated.
        this.assetClassUpdater.updateAssetClassInResultsModel(new AssetClassUpdater.IAssetClassUpdatedListener() {
            @Override
            public void onAssetClassUpdated() {
                BinariesFilterFragment.this.recheckSelectedAssetClass();
            }
        });
    }

    public void recheckSelectedAssetClass() {
        // Hit counts from getTypeFilterHitCounts are matched by id against the stored asset class.
        // A miss clears the selection and refreshes the checked row.
        if (!isSelectedAssetClassIndexInHitCountList(AppModel.instance.library.searchResultsViewModel.getTypeFilterHitCounts())) {
            resetSelectedAssetClassToAll();
            updateDisplay();
        }
    }

    private void resetSelectedAssetClassToAll() {
        AppModel.instance.setBinariesAssetClassFilter(null);
        AppModel.instance.setBinariesAssetClassFilter(null);

        // Another search follows because the stored filter changed.
        executeProductSearchTask();
    }

    private void executeProductSearchTask() {
        new SearchGetResultsTask(AppModel.instance.library.searchViewModel, AppModel.instance.library.searchResultsViewModel)
                .setSearchType(SearchGetResultsTask.SearchType.SearchTypeBinaries)
                .setBlocking(false)
                .dispatch();
    }

    /**
     * Returns true when no asset class is selected, since null stands for all, or when the stored
     * id equals some entry's id. A stored id absent from the list returns false. With an empty
     * list, any non-null selection returns false and so triggers the reset.
     */
    private boolean isSelectedAssetClassIndexInHitCountList(List<FilterHitCountDataModel> assetClassOptions) {
        String currentFilter = AppModel.instance.getBinariesAssetClassFilter();

        if (currentFilter != null) {
            for (int i = 0; i < assetClassOptions.size(); i++) {
                if (currentFilter.equals(assetClassOptions.get(i).id)) {
                    return true;
                }
            }

            return false;
        }

        return true;
    }
}
