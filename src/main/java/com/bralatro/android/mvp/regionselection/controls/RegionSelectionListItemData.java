/*
 * Holds one region list row's data: the region and country it shows, and whether that row is the
 * selected one. The row presenter reads both.
 */
package com.bralatro.android.mvp.regionselection.controls;

import com.bralatro.android.model.RegionAndCountry;
import com.bralatro.android.mvp.base.BaseData;

public class RegionSelectionListItemData extends BaseData<RegionSelectionListItemData> {

    RegionAndCountry regionAndCountryData;

    /**
     * Set only at construction. The row presenter uses it to choose highlight colors.
     */
    boolean selected;

    public RegionSelectionListItemData(RegionAndCountry regionAndCountryData, boolean selected) {
        this.regionAndCountryData = regionAndCountryData;
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public RegionAndCountry getRegionAndCountry() {
        return regionAndCountryData;
    }
}
