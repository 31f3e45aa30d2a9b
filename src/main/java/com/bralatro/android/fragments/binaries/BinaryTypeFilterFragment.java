/*
 * Lists available binary types from the parent model as a single-choice type filter. Selecting a
 * row stores its BinaryType in AppModel, dispatches a non-blocking binaries search, and forwards
 * the click to an optional listener. The checked row is derived from the display order of the type
 * that matches the stored filter. A valid-filter-combinations request for Type is then sent, and
 * the criteria in its response are converted with BinaryTypeUtil.fromName and passed to the
 * adapter through addValidTypes.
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
import com.bralatro.android.adapters.binaries.BinaryTypeFilterAdapter;
import com.bralatro.android.enums.BinariesProductsFilter;
import com.bralatro.android.enums.BinaryTypeUtil;
import com.bralatro.android.events.content.ProductSearchResponseEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.BinaryTypeDetails;
import com.bralatro.android.tasks.search.SearchGetResultsTask;
import com.bralatro.iphone.api.protos.attributes.FilterCodeProto;
import com.bralatro.iphone.api.protos.attributes.FilterCountsV3Proto;
import com.bralatro.iphone.api.protos.attributes.FilterHitCountV3Proto;
import com.bralatro.orders.binary.model.BinaryType;

import java.util.ArrayList;
import java.util.List;

public class BinaryTypeFilterFragment extends BaseFragment {
    private ListView listView;
    /**
     * List from getAvailableBinaryTypes; click positions index it directly.
     */
    private List<BinaryTypeDetails> data;
    private AdapterView.OnItemClickListener listener;
    private BinaryTypeFilterAdapter adapter;
    //----------------------------------------------------------------------------------------------
    // Setters
    //----------------------------------------------------------------------------------------------

    public void setListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    //----------------------------------------------------------------------------------------------
    // Lifecycle
    //----------------------------------------------------------------------------------------------

    public BinaryTypeFilterFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = (ListView) inflater.inflate(R.layout.listview_dividers, container, false);
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

        //retrieve available binary types...
        data = AppModel.instance.binariesAppParentModel.getAvailableBinaryTypes();

        adapter = new BinaryTypeFilterAdapter(getActivity(), 0, data);
        listView.setAdapter(adapter);

        // Apply the chosen type filter and refresh the search on click
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the BinaryType value itself; getSelectedPosition later compares against
                // it with equals.
                AppModel.instance.setBinariesTypeFilter(data.get(position).getBinaryType());
                new SearchGetResultsTask(
                        AppModel.instance.library.searchViewModel,
                        AppModel.instance.library.searchResultsViewModel
                ).setSearchType(SearchGetResultsTask.SearchType.SearchTypeBinaries)
                        .setBlocking(false).dispatch();

                if (listener != null)
                    listener.onItemClick(parent, view, position, id);
            }
        });

        // Checks the row whose position equals the matching type's display order, or row 0 when no
        // type matches. Example: if the stored type belongs to an entry with display order 2, row
        // 2 is checked.
        listView.setItemChecked(getSelectedPosition(), true);
        sendValidFilterRequest();
        return listView;
    }

    //private methods
    private int getSelectedPosition() {
        int selectedPosition = 0;
        for (BinaryTypeDetails btd : data) {
            // When the stored filter is null, equals fails for every entry, so the result stays 0.
            if (btd.getBinaryType().equals(AppModel.instance.getBinariesTypeFilter())) {
                selectedPosition = btd.getDisplayOrder();
                break;
            }
        }
        return selectedPosition;
    }

    private void sendValidFilterRequest(){
        BinariesValidFilterCombinations validFilter = new BinariesValidFilterCombinations(AppModel.instance.library.searchViewModel, AppModel.instance.library.searchResultsViewModel);
        validFilter.setListener(new BinariesValidFilterCombinations.IBinariesValidFilterCombinationsListener() {
            @Override
            public void onFilterUpdate(ProductSearchResponseEvent event) {
                // Stays empty when event.data is null or no type filter block is found, and the
                // adapter is still updated with it.
                List<BinaryType> validTypes = new ArrayList<>();
                if (event.data != null) {
                    Log.d("debug", "onFilterUpdate");
                    for (FilterCountsV3Proto filter : event.data.filterCounts) {
                        if (filter.filterCode.equals(FilterCodeProto.BINARY_TYPE_FILTER)) {
                            for (FilterHitCountV3Proto hitCount : filter.filterHitCounts) {
                                // Each criteria string is converted to a BinaryType, and whatever
                                // fromName returns is added.
                                validTypes.add(BinaryTypeUtil.fromName(hitCount.criteria));
                            }
                            // Only the first block with the type filter code is read.
                            break;
                        }
                    }
                }
                adapter.addValidTypes(validTypes);
            }
        });

        // Requests counts for the Type filter; the result reaches the adapter through the listener
        // above.
        validFilter.sendSearchEvent(BinariesProductsFilter.Type);
    }

}
