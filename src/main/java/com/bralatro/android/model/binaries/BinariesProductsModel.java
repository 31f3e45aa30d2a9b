/*
 * Holds the binaries screen state for one selected product: the product, the type-to-tenor
 * combinations allowed for it, and a tenor list built lazily from AppModel's proto data. The tenor
 * list is filled the first time any getter asks for it and is sorted by display order. The lookup
 * fallback and the filter option order both depend on that sort. Static helpers turn tenor codes
 * into durations in seconds and into localized labels through StringLiterals keys. They also map
 * localized asset-class names to ids and back.
 */
package com.bralatro.android.model.binaries;

import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.BinaryTenorDetails;
import com.bralatro.android.model.BinaryTypeDetails;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.BinariesFilterOption;
import com.bralatro.android.view.model.ActivityModel;
import com.bralatro.iphone.api.protos.attributes.BinaryTenorDetailsProto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Wrapper model for the binaries products: holds the currently selected product,
 * the available type/tenor combinations and the tenor details.
 */
public class BinariesProductsModel extends ActivityModel {

    public static final String BINARIES_KEY = "BINARIES";
    private ProductModel selectedProductModel;

    private BinaryTenorDetails expiryFilter;
    /**
     * Null until set, and reset to null whenever a different product instance is selected.
     */
    private Map<BinaryTypeDetails, List<BinaryTenorDetails>> typeTenorMap;
    /**
     * An empty list is read as not yet loaded. While AppModel has no tenor data, every request
     * therefore tries to build it again.
     */
    private List<BinaryTenorDetails> binaryTenorDetails = new ArrayList<>();

    /**
     * Final, so listeners registered on it stay attached across product changes.
     */
    public final BinariesSelectedPositionModel binariesSelectedPositionModel = new BinariesSelectedPositionModel();

    public BinariesProductsModel() {

    }

    /**
     * Update the selected binaries product model. Selecting a different product clears
     * the available type/tenor combinations.
     *
     * @param selectedProductModel the new product to trade
     */
    public void setSelectedProductModel(ProductModel selectedProductModel) {
        // Compared by reference. Passing the same instance keeps the combinations, while an equal
        // but distinct instance clears them.
        if (selectedProductModel != this.selectedProductModel) {
            setAllAvailableTypeTenorCombinations(null);
        }
        this.selectedProductModel = selectedProductModel;
    }

    /**
     * @return the currently selected Binaries ProductModel...null if none
     */
    public ProductModel getSelectedProductModel() {
        return selectedProductModel;
    }

    /**
     * Copy the proto tenor details into models, sorted by display order.
     */
    private void setupTenorDetails() {
        // When AppModel or its tenor data is missing nothing is added, so the list stays empty and
        // a later call retries.
        if (AppModel.instance != null && AppModel.instance.getBinaryTenorDetails() != null) {
            for (BinaryTenorDetailsProto binaryTenorDetailsProto : AppModel.instance.getBinaryTenorDetails()) {
                BinaryTenorDetails details = new BinaryTenorDetails();
                details.setDefaultChartIntervalSec(binaryTenorDetailsProto.defaultChartIntervalSec);
                details.setDisplayOrder(binaryTenorDetailsProto.displayOrder);
                details.setFindable(binaryTenorDetailsProto.findable);
                details.setName(binaryTenorDetailsProto.name);
                details.setTimerCountDownInSec(binaryTenorDetailsProto.timerCountDownInSec);

                binaryTenorDetails.add(details);
            }
        }

        Collections.sort(binaryTenorDetails, new Comparator<BinaryTenorDetails>() {
            @Override
            public int compare(BinaryTenorDetails lhs, BinaryTenorDetails rhs) {
                // Subtraction gives ascending display order, e.g. orders 3 and 1 sort as 1 then 3.
                // This holds while the difference fits in an int.
                return lhs.getDisplayOrder() - rhs.getDisplayOrder();
            }
        });
    }

    /**
     * Set all the available combinations of type and tenors.
     *
     * @param map the tenors available for each type
     */
    public void setAllAvailableTypeTenorCombinations(Map<BinaryTypeDetails, List<BinaryTenorDetails>> map) {
        this.typeTenorMap = map;
    }

    /**
     * @return all the available possible combinations of type and tenor.
     */
    public Map<BinaryTypeDetails, List<BinaryTenorDetails>> getAllAvailableTypeTenorCombinations() {
        return typeTenorMap;
    }

    public BinaryTenorDetails getBinaryTenorDetails(String tenorName) {
        return getBinaryTenorDetailsForTenor(tenorName);
    }

    /**
     * Returns the tenor whose name equals tenorName exactly. If none matches, it falls back to the
     * first tenor by display order, or null when no tenors are loaded yet.
     */
    public BinaryTenorDetails getBinaryTenorDetailsForTenor(String tenorName) {
        // Each tenor's name must be non-null. A null tenorName never matches, so it yields the
        // first tenor.
        for (BinaryTenorDetails type : getBinaryTenorDetailsList()) {
            if (type.getName().equals(tenorName)) {
                return type;
            }
        }
        List<BinaryTenorDetails> tenors = getBinaryTenorDetailsList();
        return tenors.isEmpty() ? null : tenors.get(0);
    }

    /**
     * @return the tenor details sorted by display order, loaded on first use.
     */
    public List<BinaryTenorDetails> getBinaryTenorDetailsList() {
        if (binaryTenorDetails.isEmpty()) {
            setupTenorDetails();
        }
        return this.binaryTenorDetails;
    }

    /**
     * Produces one option per tenor in display order, labelled with its long localized name and
     * carrying the raw tenor code as its value.
     */
    public BinariesFilterOption[] getFilterList() {
        List<BinariesFilterOption> tempList = new ArrayList<>();

        for (BinaryTenorDetails type : getBinaryTenorDetailsList()) {
            tempList.add(new BinariesFilterOption(tenorNameToDisplayString(type.getName()),
                    type.getName(),
                    0));
        }
        final BinariesFilterOption[] filterList = new BinariesFilterOption[tempList.size()];
        return tempList.toArray(filterList);
    }

    /**
     * Returns seconds for a known tenor code, e.g. "2H" gives 7200 and "D2" gives 172800; "M1"
     * counts as four weeks, 2419200. Matching is case-sensitive and other codes give 0. A null
     * string throws from the switch.
     */
    public static int tenorNameToDuration(String string) {
        switch (string) {
            case "5M":
                return 5 * 60;
            case "30M":
                return 30 * 60;
            case "1H":
                return 60 * 60;
            case "2H":
                return 60 * 60 * 2;
            case "D1":
                return 60 * 60 * 24;
            case "D2":
                return 60 * 60 * 24 * 2;
            case "W1":
                return 60 * 60 * 24 * 7;
            case "M1":
                return 60 * 60 * 24 * 7 * 4;
            default:
                return 0;
        }
    }

    /**
     * The key uses the upper-cased code, e.g. "d1" looks up BINARIES_TENOR_OPTION_LONG_D1. The
     * split and short variants below differ only in the key prefix.
     */
    public static String tenorNameToDisplayString(String tenorName) {
        return StringLiterals.instance.getStringForKey("BINARIES_TENOR_OPTION_LONG_" + tenorName.toUpperCase());
    }

    public static String tenorSplitNameToDisplayString(String tenorName) {
        return StringLiterals.instance.getStringForKey("BINARIES_TENOR_OPTION_SPLIT_" + tenorName.toUpperCase());
    }

    public static String tenorShortNameToDisplayString(String tenorName) {
        return StringLiterals.instance.getStringForKey("BINARIES_TENOR_OPTION_SHORT_" + tenorName.toUpperCase());
    }

    /**
     * Compares the name case-insensitively against five localized asset-class names and returns
     * the matching id. Anything else, including null, gives null.
     */
    public static String getAssetClassIdFromName(String assetClassName) {
        if (StringLiterals.instance.LIBRARY_FILTER_TYPE_COMMODITIES.toString().equalsIgnoreCase(assetClassName)) {
            return StringLiterals.instance.LIBRARY_FILTER_TYPE_COMMODITIES_ID.toString();
        } else if (StringLiterals.instance.LIBRARY_FILTER_TYPE_COMPANIES.toString().equalsIgnoreCase(assetClassName)) {
            return StringLiterals.instance.LIBRARY_FILTER_TYPE_COMPANIES_ID.toString();
        } else if (StringLiterals.instance.LIBRARY_FILTER_TYPE_CURRENCIES.toString().equalsIgnoreCase(assetClassName)) {
            return StringLiterals.instance.LIBRARY_FILTER_TYPE_CURRENCIES_ID.toString();
        } else if (StringLiterals.instance.LIBRARY_FILTER_TYPE_INDICIES.toString().equalsIgnoreCase(assetClassName)) {
            return StringLiterals.instance.LIBRARY_FILTER_TYPE_INDICIES_ID.toString();
        } else if (StringLiterals.instance.LIBRARY_FILTER_TYPE_TREASURIES.toString().equalsIgnoreCase(assetClassName)) {
            return StringLiterals.instance.LIBRARY_FILTER_TYPE_TREASURIES_ID.toString();
        }
        return null;
    }

    /**
     * The parameter holds an id. Null or "ALL" in any case returns the localized all-classes label
     * before any id is compared. Unknown ids give null.
     */
    public static String getAssetClassNameFromId(String assetClassName) {
        if (assetClassName == null || assetClassName.equalsIgnoreCase("ALL")) {
            return StringLiterals.instance.BINARIES_ASSET_CLASS_OPTION_ALL.toString();
        } else if (StringLiterals.instance.LIBRARY_FILTER_TYPE_COMMODITIES_ID.toString().equalsIgnoreCase(assetClassName)) {
            return StringLiterals.instance.LIBRARY_FILTER_TYPE_COMMODITIES.toString();
        } else if (StringLiterals.instance.LIBRARY_FILTER_TYPE_COMPANIES_ID.toString().equalsIgnoreCase(assetClassName)) {
            return StringLiterals.instance.LIBRARY_FILTER_TYPE_COMPANIES.toString();
        } else if (StringLiterals.instance.LIBRARY_FILTER_TYPE_CURRENCIES_ID.toString().equalsIgnoreCase(assetClassName)) {
            return StringLiterals.instance.LIBRARY_FILTER_TYPE_CURRENCIES.toString();
        } else if (StringLiterals.instance.LIBRARY_FILTER_TYPE_INDICIES_ID.toString().equalsIgnoreCase(assetClassName)) {
            return StringLiterals.instance.LIBRARY_FILTER_TYPE_INDICIES.toString();
        } else if (StringLiterals.instance.LIBRARY_FILTER_TYPE_TREASURIES_ID.toString().equalsIgnoreCase(assetClassName)) {
            return StringLiterals.instance.LIBRARY_FILTER_TYPE_TREASURIES.toString();
        }
        return null;
    }
}
