/*
 * Lists the product filter rows with int codes equal to their declaration positions. It gives each
 * row a title and a subtitle that shows the current selection held in AppModel.
 */
package com.bralatro.android.enums;

import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.binaries.BinariesProductsModel;

import java.util.ArrayList;
import java.util.List;

public enum BinariesProductsFilter {
    Type (0),
    Expiry (1),
    AssetClass (2),
    TypeExpiry (3)
    ;

    private final int value;
    BinariesProductsFilter(int i){
        this.value = i;
    };

    /**
     * Indexes values(), so an out-of-range code throws ArrayIndexOutOfBoundsException.
     */
    public static BinariesProductsFilter fromInt(int i) {
        return BinariesProductsFilter.values()[i];
    }

    public int value(){
        return this.value;
    }

    /**
     * TypeExpiry has no case and gets an empty title.
     */
    public static String getDescriptionForFilter(BinariesProductsFilter filter) {
        switch (filter) {
            case Type: return StringLiterals.instance.BINARIES_TYPE.toString();
            case Expiry: return StringLiterals.instance.BINARIES_TENOR.toString();
            case AssetClass: return StringLiterals.instance.BINARIES_ASSET_CLASS_TITLE.toString();
        }
        return "";
    }

    /**
     * The row index goes through fromInt, so it must match declaration order. TypeExpiry leaves
     * the subtitle empty.
     */
    public static String getSubTitleForFilter(int row) {
        String subtitle = "";
        switch (fromInt(row)) {
            case Type:
                subtitle = BinaryTypeUtil.getDescriptionForFilter(AppModel.instance.getBinariesTypeFilter());
                break;
            case Expiry:
                subtitle = BinariesProductsModel.tenorNameToDisplayString(AppModel.instance.getBinariesExpiryFilter());
                break;
            case AssetClass:
                String assetClassID = AppModel.instance.getBinariesAssetClassFilter();
                // A null asset class id means none is chosen, so the "all" label is shown.
                if (assetClassID == null)
                {
                    subtitle = StringLiterals.instance.BINARIES_ASSET_CLASS_OPTION_ALL.toString();
                }
                else
                {
                    subtitle = BinariesProductsModel.getAssetClassNameFromId(assetClassID);
                }
                break;
        }
        return subtitle;
    }

    /**
     * Only three rows are listed and TypeExpiry is left out, so list positions 0 to 2 equal the
     * codes that getSubTitleForFilter expects.
     */
    public static List<BinariesProductsFilter> getFilterValues() {
        List<BinariesProductsFilter> filterValues = new ArrayList<>();
        filterValues.add(Type);
        filterValues.add(Expiry);
        filterValues.add(AssetClass);
        return filterValues;
    };
}
