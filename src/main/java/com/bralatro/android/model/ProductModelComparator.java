/*
 * Orders products by name ignoring case; null names sort after every named product, and two null
 * names compare as equal.
 */
package com.bralatro.android.model;

import java.util.Comparator;

public class ProductModelComparator implements Comparator<ProductModel> {

    @Override
    public int compare(ProductModel object1, ProductModel object2) {
        if (object1.getName() == null) {
            return object2.getName() != null ? 1 : 0;
        }
        else if (object2.getName() == null) {
            return -1;
        }

        return object1.getName().compareToIgnoreCase(object2.getName());

    }

}
