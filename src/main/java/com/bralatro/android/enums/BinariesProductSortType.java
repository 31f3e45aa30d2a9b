/*
 * Lists the three product sort orders, each with an int code equal to its declaration position.
 * Each order maps to a localized label, a search sort column and a sort direction.
 */
package com.bralatro.android.enums;

import com.bralatro.iphone.api.protos.attributes.ProductSortColumnProto;

import com.bralatro.android.model.StringLiterals;

import java.util.ArrayList;
import java.util.List;

public enum BinariesProductSortType {
    BinariesProductSortTypeAtoZ (0),
    BinariesProductSortTypePerformanceBest (1),
    BinariesProductSortTypePerformanceWorst (2),;

    private final int value;
    BinariesProductSortType(int value){
        this.value = value;
    };

    public int getValue(){
        return this.value;
    }

    /**
     * Indexes values(), so codes must stay equal to declaration order; an out-of-range code throws
     * ArrayIndexOutOfBoundsException.
     */
    public static BinariesProductSortType fromInt(int i) {
        return BinariesProductSortType.values()[i];
    }

    /**
     * A null sort type throws NullPointerException from the switch; an unlisted one gives an empty
     * label.
     */
    public static String getDescriptionForSortType(BinariesProductSortType sortType) {
        switch (sortType) {
            case BinariesProductSortTypeAtoZ: return StringLiterals.instance.BINARIES_SORT_OPTION_NAME_A_Z.toString();
            case BinariesProductSortTypePerformanceBest: return StringLiterals.instance.BINARIES_SORT_OPTION_PERFORMANCE_BEST.toString();
            case BinariesProductSortTypePerformanceWorst: return StringLiterals.instance.BINARIES_SORT_OPTION_PERFORMANCE_WORSE.toString();
        }
        return "";
    }

    /** The search's sort column: by name, or by performance for the performance sorts (none chosen: by name). */
    public static ProductSortColumnProto getSortColumn(BinariesProductSortType sortType) {
        return sortType == null || sortType == BinariesProductSortTypeAtoZ ? ProductSortColumnProto.NAME : ProductSortColumnProto.PERFORMANCE;
    }

    /** Best performance first means descending; A to Z and worst first ascend. */
    public static boolean isSortAscending(BinariesProductSortType sortType) {
        // A null sort type also counts as ascending.
        return sortType != BinariesProductSortTypePerformanceBest;
    }

    /**
     * Labels come out in declaration order, so index i of the array corresponds to fromInt(i).
     */
    public static String[] getSortTypeValues() {
        List<String> filterValues = new ArrayList<>();
        for (BinariesProductSortType sortType : BinariesProductSortType.values()){
            filterValues.add(getDescriptionForSortType(sortType));
        }
        return filterValues.toArray(new String[filterValues.size()]);
    };
}
