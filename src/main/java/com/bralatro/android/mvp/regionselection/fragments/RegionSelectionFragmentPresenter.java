/*
 * Builds the region list from the old region view model and handles row clicks. The constructor
 * reads the regions and the current selection once, builds one row per region with a selected
 * flag, records the selected index, and pushes both to the view. A click within range passes that
 * row's region to the view and then asks it to finish.
 */
package com.bralatro.android.mvp.regionselection.fragments;

import com.bralatro.android.model.RegionAndCountry;
import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.android.mvp.base.BasePresenter;
import com.bralatro.android.mvp.regionselection.controls.RegionSelectionListItemData;
import com.bralatro.android.view.model.IOldRegionsSelectionViewModel;

import java.util.ArrayList;
import java.util.List;

public class RegionSelectionFragmentPresenter extends BasePresenter<IRegionSelectionViewModel> {

    private RegionSelectionFragmentData data;
    private final IOldRegionsSelectionViewModel oldViewModel;
    /**
     * Stays 0 when no region matches the selection, so the list then starts at the top.
     */
    private int selectedPosition = 0;

    public RegionSelectionFragmentPresenter(IRegionSelectionViewModel viewModel, IOldRegionsSelectionViewModel oldViewModel) {
        super(viewModel);
        this.oldViewModel = oldViewModel;
        initData();
    }

    private void initData() {
        if (oldViewModel == null) return;

        List<RegionAndCountry> regions = oldViewModel.getRegionList();

        if (regions == null) return;

        RegionAndCountry selectedRegion = oldViewModel.getSelectedRegion();
        // With no stored selection, the first region is selected. An empty list leaves nothing
        // selected.
        if (selectedRegion == null && !regions.isEmpty()) {
            selectedRegion = regions.get(0);
        }

        List<RegionSelectionListItemData> listData = new ArrayList<>();
        int currentPosition = 0;
        for (RegionAndCountry region : regions) {
            // Matching is by reference, so the selected region must be the same object held in the
            // list. Example: regions A, B, C with B selected give flags false, true, false and
            // selectedPosition 1.
            boolean selected = region == selectedRegion;
            listData.add(new RegionSelectionListItemData(region, selected));
            if (selected) {
                selectedPosition = currentPosition;
            }
            currentPosition++;
        }
        data = new RegionSelectionFragmentData(listData);
        updateView();
    }

    @Override
    public void setData(BaseData data) {
        // Replaces the rows but keeps the selected index set during construction.
        this.data = (RegionSelectionFragmentData) data;
        updateView();
    }

    private void updateView() {
        viewModel.setListData(data.getListData());
        viewModel.setSelectedPosition(selectedPosition);
    }

    public void onListItemClick(int position) {
        // Positions outside 0 to size-1 are ignored.
        if ((position < 0) || (position >= data.getListData().size())) return;

        viewModel.setSelectedCountry(data.getListData().get(position).getRegionAndCountry());
        viewModel.finish();
    }
}
