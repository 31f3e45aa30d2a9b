/*
 * Holds the region list and selected region for a region picker. Both are exposed read-only
 * through IOldRegionsSelectionViewModel, while the chainable setters stay on this class.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.model.RegionAndCountry;

import java.util.List;

public class RegionsSelectionViewModel extends FragmentModel
    implements IOldRegionsSelectionViewModel {

    private List<RegionAndCountry> regionList;

    private RegionAndCountry selectedRegion;

    @Override
    public RegionsSelectionViewModel setId(String id) {
        this.id = id;

        return this;
    }

    @Override
    public List<RegionAndCountry> getRegionList() {
        return regionList;
    }

    /**
     * Stores the list reference as given; no event is sent and the current selection is not
     * checked against the new list.
     */
    public RegionsSelectionViewModel setRegionList(List<RegionAndCountry> regionList) {
        this.regionList = regionList;

        return this;
    }

    @Override
    public RegionAndCountry getSelectedRegion() {
        return selectedRegion;
    }

    public RegionsSelectionViewModel setSelectedRegion(RegionAndCountry selectedRegion) {
        this.selectedRegion = selectedRegion;

        return this;
    }
}
