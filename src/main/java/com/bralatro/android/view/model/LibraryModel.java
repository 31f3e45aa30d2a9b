/*
 * Groups the library screen's child view models; each is created with the LibraryModel and held in
 * a final field, so the same instances last for its lifetime. setId returns this for chaining.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.base.model.AModelObject;

public class LibraryModel extends AModelObject {

    public final ProductListViewModel searchResultsViewModel = new ProductListViewModel();
    public final ProductSearchViewModel searchViewModel = new ProductSearchViewModel();
    public final ProductSearchViewModel performanceValitylityViewModel = new ProductSearchViewModel();
    public final ProductSearchFilderViewModel filterViewModel = new ProductSearchFilderViewModel();
    public final SpeedBetPositionsViewModel speedBetPositionsViewModel = new SpeedBetPositionsViewModel();

    public LibraryModel setId(String id) {
        this.id = id;
        return this;
    }

}
