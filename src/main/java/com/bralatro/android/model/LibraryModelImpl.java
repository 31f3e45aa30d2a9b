/*
 * Library model whose inherited search view model receives a new ProductSearchModel when the
 * object is constructed.
 */
package com.bralatro.android.model;

import com.bralatro.android.model.search.ProductSearchModel;
import com.bralatro.android.view.model.LibraryModel;

public class LibraryModelImpl extends LibraryModel {

        public LibraryModelImpl() {
            searchViewModel.setSearch(new ProductSearchModel());
        }
}
