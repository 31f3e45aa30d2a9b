/*
 * Callback for an activity that receives the product sort order the user chose.
 */
package com.bralatro.android.activities.library;

import com.bralatro.android.fragments.dialogs.ProductSortType;

public interface ISearchResultActivity {
    void sortTypeSelected(ProductSortType type);
}
