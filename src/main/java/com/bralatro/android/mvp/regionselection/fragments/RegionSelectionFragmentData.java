/*
 * Wraps the list of region rows passed to the fragment presenter. A null list is replaced with an
 * empty one, so getListData never returns null.
 */
package com.bralatro.android.mvp.regionselection.fragments;

import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.android.mvp.regionselection.controls.RegionSelectionListItemData;

import java.util.ArrayList;
import java.util.List;

public class RegionSelectionFragmentData extends BaseData<RegionSelectionFragmentData> {

    private List<RegionSelectionListItemData> listData;

    public RegionSelectionFragmentData(List<RegionSelectionListItemData> listData) {
        if (listData != null) {
            this.listData = listData;
        } else {
            this.listData = new ArrayList<>();
        }
    }

    public List<RegionSelectionListItemData> getListData() {
        return listData;
    }
}
