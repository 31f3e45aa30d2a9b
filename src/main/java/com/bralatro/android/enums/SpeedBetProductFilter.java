/*
 * Lists the two ways the speedbet overview can filter products and turns each into display text.
 * fromInt maps a position to a constant, and getDescriptionForFilter gives a filter's localized
 * heading. getSubTitleForFilter reads the current selection from the shared speedbet products
 * model, and getFilterValues collects every heading in declaration order.
 */
package com.bralatro.android.enums;

import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.TenorDetail;
import com.bralatro.android.model.speedbet.SpeedBetProductModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Used for filtering products on speedbet overview page.
 */
public enum SpeedBetProductFilter {
    Expiry(0),
    AssetClass(1);

    private final int value;

    private SpeedBetProductFilter(int value) {
        this.value = value;
    }

    /**
     * Looks up by declaration position, so 0 gives Expiry and 1 gives AssetClass; any other value
     * throws ArrayIndexOutOfBoundsException.
     */
    public static SpeedBetProductFilter fromInt(int value) {
        return values()[value];
    }

    public static String getDescriptionForFilter(SpeedBetProductFilter filter) {
        String returnString;
        switch (filter) {
            case Expiry:
                returnString = StringLiterals.instance.SPEEDBET_OVERVIEW_HEADER_TENOR.toString();
                break;
            case AssetClass:
                returnString = StringLiterals.instance.SPEEDBET_ASSET_CLASS_TITLE.toString();
                break;
            default:
                returnString = "";
                break;
        }
        return returnString;
    }

    /**
     * Takes a position as used by fromInt. For Expiry it formats the current tenor's duration and
     * display unit; for AssetClass it returns the selected asset class, or the localized all
     * option when none is set.
     */
    public static String getSubTitleForFilter(int filter) {
        SpeedBetProductModel productModel = AppModel.instance.speedbetActivityModel.getSpeedBetProductsModel();
        String returnString;
        switch (fromInt(filter)) {
            case Expiry:
                TenorDetail tenor = productModel.getCurrentTenor();
                returnString = SpeedBetProductModel.getDescriptionForDuration(tenor.getDuration(), tenor.getDisplayUnit());
                break;
            case AssetClass:
                returnString = productModel.getAssetClassFilter();
                if (returnString == null) {
                    returnString = StringLiterals.instance.SPEEDBET_ASSET_CLASS_OPTION_ALL.toString();
                }
                break;
            default:
                returnString = "";
                break;
        }
        return returnString;
    }

    /**
     * Index i of the result matches fromInt(i), since both follow the order of values().
     */
    public static List<String> getFilterValues() {
        List<String> data = new ArrayList<>();
        for (SpeedBetProductFilter filter : SpeedBetProductFilter.values()) {
            data.add(getDescriptionForFilter(filter));
        }
        return data;
    }
}
