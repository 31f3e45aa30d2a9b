package com.bralatro.android.view.model;

import com.bralatro.android.model.RegionAndCountry;

import java.util.List;

/**
 * Read access to a list of regions and the currently selected region.
 */
public interface IOldRegionsSelectionViewModel {
    List<RegionAndCountry> getRegionList();

    RegionAndCountry getSelectedRegion();
}
