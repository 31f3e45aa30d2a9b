/*
 * Defines what the region selection screen offers its presenter: show the rows, scroll to the
 * selected one, act on a chosen country, and close the screen.
 */
package com.bralatro.android.mvp.regionselection.fragments;

import com.bralatro.android.model.RegionAndCountry;
import com.bralatro.android.mvp.base.IViewModel;
import com.bralatro.android.mvp.regionselection.controls.RegionSelectionListItemData;

import java.util.List;

public interface IRegionSelectionViewModel extends IViewModel {

    void setListData(List<RegionSelectionListItemData> list);

    void setSelectedPosition(int position);

    void setSelectedCountry(RegionAndCountry country);

    void finish();
}
