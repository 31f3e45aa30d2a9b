/*
 * Lists findable tenors as a single-choice expiry filter. Selecting a tenor stores its name as the
 * expiry filter in AppModel, dispatches a non-blocking binaries search, and forwards the click to
 * an optional listener. After the list is built, a valid-filter-combinations request for Expiry is
 * sent. The tenor hit-count criteria in its response are handed to the adapter through
 * addValidTenors. Row positions index the filtered list, not the full tenor list.
 */
package com.bralatro.android.fragments.binaries;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bralatro.android.BinariesValidFilterCombinations;
import com.bralatro.android.R;
import com.bralatro.android.adapters.binaries.BinaryTenorFilterAdapter;
import com.bralatro.android.enums.BinariesProductsFilter;
import com.bralatro.android.events.content.ProductSearchResponseEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.BinaryTenorDetails;
import com.bralatro.android.tasks.search.SearchGetResultsTask;
import com.bralatro.iphone.api.protos.attributes.FilterCodeProto;
import com.bralatro.iphone.api.protos.attributes.FilterCountsV3Proto;
import com.bralatro.iphone.api.protos.attributes.FilterHitCountV3Proto;

import java.util.ArrayList;
import java.util.List;

public class BinaryTenorFilterFragment extends BaseFragment {
    private ListView listView;
    /**
     * Holds only findable tenors, so list positions map straight into it.
     */
    private List<BinaryTenorDetails> data;
    private AdapterView.OnItemClickListener listener;
    private BinaryTenorFilterAdapter adapter;

    //----------------------------------------------------------------------------------------------
    // Setters
    //----------------------------------------------------------------------------------------------

    public void setListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    //----------------------------------------------------------------------------------------------
    // Lifecycle
    //----------------------------------------------------------------------------------------------

    public BinaryTenorFilterFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = (ListView) inflater.inflate(R.layout.listview_dividers, container, false);
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

        //retrieve existing Tenors...
        data = applyFindableFilter(AppModel.instance.binariesAppParentModel.binariesProductsModel.getBinaryTenorDetailsList());

        adapter = new BinaryTenorFilterAdapter(getActivity(), 0, data);
        listView.setAdapter(adapter);
        // The checked position is the stored tenor's position in the findable list, if present.
        int selectedIndex = getSelectedItemIndex();
        // getSelectedItemIndex gives -1 when the stored name is null or not among the findable
        // tenors, and then no row is checked. Example: names [A, B, C] with stored "B" give 1.
        if (selectedIndex >= 0)
            listView.setItemChecked(selectedIndex, true);

        // Apply the chosen expiry filter and refresh the search on click
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The name is stored rather than the object, which is why getSelectedItemIndex
                // matches by name when the view is rebuilt.
                AppModel.instance.setBinariesExpiryFilter(data.get(position).getName());
                new SearchGetResultsTask(
                        AppModel.instance.library.searchViewModel,
                        AppModel.instance.library.searchResultsViewModel
                ).setSearchType(SearchGetResultsTask.SearchType.SearchTypeBinaries)
                        .setBlocking(false).dispatch();

                if (listener != null)
                    listener.onItemClick(parent, view, position, id);
            }
        });

        // Sent after the adapter is attached, because the callback writes valid tenors into it.
        sendValidFilterRequest();
        return listView;
    }

    /*
     * Keep only the tenors that are findable
     */
    private List<BinaryTenorDetails> applyFindableFilter(List<BinaryTenorDetails> tenors){
        // Keeps input order; an empty input gives an empty list.
        List<BinaryTenorDetails> finalList = new ArrayList<>();
        for ( BinaryTenorDetails tenor : tenors){
            if (tenor.isFindable())
                finalList.add(tenor);
        }
        return finalList;
    }

    //private methods
    private int getSelectedItemIndex(){
        String tenorName = AppModel.instance.getBinariesExpiryFilter();
        for (int i = 0; i < data.size(); i++) {
            // A null stored name never matches, so the loop runs through and returns -1.
            if (tenorName != null && tenorName.equals(data.get(i).getName()))
                return i;
        }
        return -1;
    }

    private void sendValidFilterRequest(){
        BinariesValidFilterCombinations validFilter = new BinariesValidFilterCombinations(AppModel.instance.library.searchViewModel, AppModel.instance.library.searchResultsViewModel);
        validFilter.setListener(new BinariesValidFilterCombinations.IBinariesValidFilterCombinationsListener() {
            @Override
            public void onFilterUpdate(ProductSearchResponseEvent event) {
                // Stays empty when event.data is null or no tenor filter block exists, and the
                // adapter is still called with that empty list.
                List<String> validTenors = new ArrayList<>();
                if (event.data != null) {
                    Log.d("debug", "onFilterUpdate");
                    for (FilterCountsV3Proto filter : event.data.filterCounts) {
                        // Only the first block with the tenor filter code is read, because the
                        // loop breaks after it.
                        if (filter.filterCode.equals(FilterCodeProto.BINARY_TENOR_FILTER)) {
                            for (FilterHitCountV3Proto hitCount : filter.filterHitCounts) {
                                validTenors.add(hitCount.criteria);
                            }
                            break;
                        }
                    }
                }
                // Called on every update, so each response replaces the adapter's input with the
                // latest criteria.
                adapter.addValidTenors(validTenors);
            }
        });

        // Requests counts for the Expiry filter; the response arrives through the listener set
        // above.
        validFilter.sendSearchEvent(BinariesProductsFilter.Expiry);
    }
}
