/*
 * Static helpers over the quick-filter links held by AppModel's binaries parent model. They look a
 * link up by position, find the position matching a type, asset class and expiry, and build
 * localized labels. fromInt, getDataList and getIndexOfFilterFor all index the same list, so
 * positions agree only while that list is unchanged. AppModel.instance and its
 * binariesAppParentModel must be set before any call.
 */
package com.bralatro.android.model.binaries;

import com.bralatro.android.base.MLString;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.FilterQuickLink;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.orders.binary.model.BinaryType;

import java.util.ArrayList;
import java.util.List;

public class BinariesQuickFilters {

    private BinariesQuickFilters() {
    }

    public static FilterQuickLink fromInt(int index) {
        List<FilterQuickLink> list = AppModel.instance.binariesAppParentModel.getAvailableFilterQuickLinks();
        // Returns null for a null or empty list or an index past the end. A negative index reaches
        // get and throws.
        return (list != null) && !list.isEmpty() && (list.size() > index) ? list.get(index) : null;
    }

    public static String getDecriptionForFilter(FilterQuickLink quickLink) {
        // Uses the localized string for the key when one exists. Otherwise it returns the raw key
        // itself, BINARIES_QUICK_FILTER_ followed by the link name.
        String rv = "BINARIES_QUICK_FILTER_" + quickLink.getName();
        MLString mlString = StringLiterals.instance.getMLStringForKey(rv);
        if (mlString != null) {
            rv = mlString.toString();
        }
        return rv;
    }

    public static String[] getDataList() {
        List<String> availableQuickLinks = new ArrayList<>();
        // Labels come out in list order, so label i describes fromInt(i).
        for (FilterQuickLink quickLink : AppModel.instance.binariesAppParentModel.getAvailableFilterQuickLinks()) {
            availableQuickLinks.add(getDecriptionForFilter(quickLink));
        }
        return availableQuickLinks.toArray(new String[availableQuickLinks.size()]);
    }


    public static int getIndexOfFilterFor(BinaryType typeFilterName,
                                          String assetClassFilterName, String expiryFilterName) {
        List<FilterQuickLink> list = AppModel.instance.binariesAppParentModel.getAvailableFilterQuickLinks();
        if ((list != null) && !list.isEmpty()) {
            int rv = 0;
            for (FilterQuickLink quickLink : list) {
                // The type is compared with ==. The tenor uses equals, so each link's tenor must
                // be non-null.
                boolean containsType = quickLink.getType() == typeFilterName;
                boolean containsExpiry = quickLink.getTenor().equals(expiryFilterName);
                // Matches when both asset classes are null or both are equal, so a null filter
                // matches only links with no asset class.
                boolean containsAssetClass = (assetClassFilterName == null) && (quickLink.getAssetClass() == null)
                        || (assetClassFilterName != null) && assetClassFilterName.equals(quickLink.getAssetClass());

                // The first matching link wins. -1 means no match, or a null or empty list.
                if (containsType && containsExpiry && containsAssetClass) {
                    return rv;
                }

                rv++;
            }

            return -1;
        }
        return -1;
    }
}
