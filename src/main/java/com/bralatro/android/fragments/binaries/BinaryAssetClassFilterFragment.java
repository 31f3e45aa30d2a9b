/*
 * Shows asset-class filter options as a single-choice list: an 'All' entry is put in front of the
 * type filter hit counts taken from the search results model. Picking a row stores the chosen
 * filter in AppModel, with null for 'All', then dispatches a non-blocking binaries search and
 * forwards the click to an optional outside listener. On creation, the row matching the stored
 * filter is checked, falling back to 'All'.
 */
package com.bralatro.android.fragments.binaries;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bralatro.android.R;
import com.bralatro.android.adapters.binaries.BinaryAssetClassFilterAdapter;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.FilterHitCountDataModel;
import com.bralatro.android.tasks.search.SearchGetResultsTask;

import java.util.List;

public class BinaryAssetClassFilterFragment extends BaseFragment {
    /**
     * Id of the synthetic first row; it is compared case-insensitively and never sent as a real
     * filter.
     */
    public static final String ALL_FILTER_ID = "ALL";
    private ListView listView;
    private List<FilterHitCountDataModel> data;
    private BinaryAssetClassFilterAdapter adapter;

    /**
     * Optional; called after the filter is stored and the search dispatched.
     */
    private AdapterView.OnItemClickListener listener;

    //----------------------------------------------------------------------------------------------
    // Setters
    //----------------------------------------------------------------------------------------------

    public void setListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    //----------------------------------------------------------------------------------------------
    // Lifecycle
    //----------------------------------------------------------------------------------------------

    public BinaryAssetClassFilterFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = (ListView) inflater.inflate(R.layout.listview_dividers, container, false);
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

        data = AppModel.instance.library.searchResultsViewModel.getTypeFilterHitCounts();
        // Inserting at index 0 shifts the real entries down by one, so list position 0 is always
        // 'All' and positions index data directly.
        data.add(0, new FilterHitCountDataModel("", 0, ALL_FILTER_ID)); //add 'All' option
        adapter = new BinaryAssetClassFilterAdapter(getActivity(), 0, data);
        listView.setAdapter(adapter);

        // Apply the chosen filter and refresh the search on click
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps to an id through getSelectedFilter, so choosing 'All' stores
                // null and clears the asset-class filter.
                AppModel.instance.setBinariesAssetClassFilter(getSelectedFilter(position));
                new SearchGetResultsTask(
                        AppModel.instance.library.searchViewModel,
                        AppModel.instance.library.searchResultsViewModel
                ).setSearchType(SearchGetResultsTask.SearchType.SearchTypeBinaries)
                        .setBlocking(false).dispatch();

                // Outside code is notified last, after the search has already been dispatched.
                if (listener != null)
                    listener.onItemClick(parent, view, position, id);
            }
        });

        // When nothing matches, the row at index 0 ('All') is checked; this includes a null stored
        // filter, because equalsIgnoreCase(null) is false.
        listView.setItemChecked(getSelectedItemIndex(), true);
        return listView;
    }

    //private methods
    private String getSelectedFilter(int position) {

        //set the filter to null to get all items
        return data.get(position).id.equalsIgnoreCase(ALL_FILTER_ID)
                ? null
                : data.get(position).id;
    }

    //Retrieve the index of the selected filter
    private int getSelectedItemIndex(){
        // Example: with data [All, X, Y] and stored filter "y", the loop matches Y
        // case-insensitively and returns 2; with no match it stays 0.
        int index = 0;
        for (FilterHitCountDataModel model : data){
            if (model.id.equalsIgnoreCase(AppModel.instance.getBinariesAssetClassFilter())){
                index = data.indexOf(model);
                break;
            }
        }
         return index;
    }
}
