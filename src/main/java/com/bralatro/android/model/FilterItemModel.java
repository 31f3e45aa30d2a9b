/*
 * Describes one row in the library filter list: its label, the screen it opens, whether it is
 * drawn active and whether it accepts clicks. The create overloads build a row from a FilterModel,
 * from a filter code, or from a fixed name, and each sets acceptClicks to the opposite of
 * isActive; setAcceptClicks can later turn clicks back on. Labels come from getLabelForFilter,
 * which prefers the text for a known filter code over the row's own name.
 */
package com.bralatro.android.model;

import com.bralatro.android.base.MLString;
import com.bralatro.android.model.search.FilterModel;
import com.bralatro.android.model.search.FilterValueModel;
import com.bralatro.iphone.api.protos.attributes.FilterCodeProto;

public class FilterItemModel {
    private MLString name;
    private FilterCodeProto code;
    public FilterModel filterModel;
    public Activities activity;
    // Boolean flag to draw the item as active
    public boolean isActive;
    // Boolean flag to enable/disable clicks
    public boolean acceptClicks;
    // Boolean flag to force to cancel the click
    public boolean doCancel;
    // Model id of the selected filter value, empty when none
    public String selectedFilter;

    /**
     * Only the five listed codes have their own text; null or any other code falls back to
     * defaultLabel, which may itself be null.
     */
    public static MLString getLabelForFilter(FilterCodeProto code, MLString defaultLabel) {
        if(code == null) {
            return defaultLabel;
        }

        if (code == FilterCodeProto.TYPE_FILTER) {
            return StringLiterals.instance.LIBRARY_FILTER_TYPE_NAME;
        } else if (code == FilterCodeProto.SUBTYPE_FILTER) {
            return StringLiterals.instance.LIBRARY_FILTER_SUBTYPE_NAME;
        } else if (code == FilterCodeProto.COUNTRY_FILTER) {
            return StringLiterals.instance.LIBRARY_FILTER_COUNTRY_NAME;
        } else if (code == FilterCodeProto.FLOPS) {
            return StringLiterals.instance.LIBRARY_FILTER_FLOPS;
        } else if (code == FilterCodeProto.TOPS) {
            return StringLiterals.instance.LIBRARY_FILTER_TOPS;
        } else {
            return defaultLabel;
        }
    }

    public String getFilterName() {
        String prefix = "";
        // Inactive rows that have a filter or a name get the caption prefix, so an inactive
        // type-filter row reads the prefix, a space, then the type label; active rows show the
        // label alone.
        if (true != isActive && (filterModel != null || name != null)) {
            prefix = StringLiterals.instance.LIBRARY_FILTER_CAPTION_PREFIX.toString() + " ";
        }
        return prefix + getLabelForFilter(code, name);
    }

    public String getFilterNameSimple() {
        return getLabelForFilter(code, name).toString();
    }

    public static FilterItemModel create(FilterModel filterModel, boolean isActive) {
        FilterItemModel item = new FilterItemModel();
        // check if we have to select an item from the filter
        FilterValueModel selectedItem = (filterModel != null && isActive)
                ? filterModel.getSelectedValue()
                : null;
        item.selectedFilter = (selectedItem != null)
                ? selectedItem.getModelId()
                : "";

        item.code = (filterModel != null) ? filterModel.getFilterCode() : null;
        item.activity = Activities.LIBRARY_FILTER_SELECT;
        item.filterModel = filterModel;
        item.isActive = isActive;
        item.acceptClicks = true != isActive;
        item.doCancel = false;
        return item;
    }

    public static FilterItemModel create(Activities activity, FilterCodeProto code, boolean isActive) {
        FilterItemModel item = new FilterItemModel();
        // This overload leaves filterModel and selectedFilter null.
        item.activity = activity;
        item.code = code;
        item.isActive = isActive;
        item.acceptClicks = true != isActive;
        item.doCancel = false;
        return item;
    }

    public static FilterItemModel create(MLString name, Activities activity, boolean isActive) {
        // Because the code is null, getLabelForFilter returns this name as the label.
        FilterItemModel item = FilterItemModel.create(activity, null, isActive);
        item.name = name;
        return item;
    }

    public FilterItemModel setAcceptClicks() {
        acceptClicks = true;
        return this;
    }
}
