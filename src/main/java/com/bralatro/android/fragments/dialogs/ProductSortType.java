/*
 * Sort choices for products, each carrying a localized label that toString returns; the label is
 * read once, when the enum is first loaded.
 */
package com.bralatro.android.fragments.dialogs;

import com.bralatro.android.model.StringLiterals;

public enum ProductSortType {
    A_TO_Z(StringLiterals.instance.PRODUCT_SORT_A_Z.toString()),
    Z_TO_A(StringLiterals.instance.PRODUCT_SORT_Z_A.toString()),
    BEST_PERFORMERS(StringLiterals.instance.PRODUCT_SORT_BEST_PERFORMERS.toString()),
    WORST_PERFORMERS(StringLiterals.instance.PRODUCT_SORT_WORST_PERFORMERS.toString());

    private String text;

    ProductSortType(final String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
