/*
 * Holds two filter models for a product search filter screen: the active one can be replaced
 * freely, while the main one is set once and then kept until it is cleared. Setters return this
 * for chaining.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.model.search.FilterModel;

public class ProductSearchFilderViewModel extends FragmentModel {

    private FilterModel activeFilterModel;
    private FilterModel mainFilterModel;

    @Override
    public ProductSearchFilderViewModel setId(String id) {
        this.id = id;

        return this;
    }

    public FilterModel getActiveFilterModel() {
        return activeFilterModel;
    }

    public ProductSearchFilderViewModel setActiveFilterModel(FilterModel activeFilterModel) {
        this.activeFilterModel = activeFilterModel;

        return this;
    }

    public FilterModel getMainFilterModel() {
        return mainFilterModel;
    }

    /**
     * Ignores the argument while the held main model has a non-null value list, so call
     * clearMainFilterModel first to replace a populated one.
     */
    public ProductSearchFilderViewModel setMainFilterModel(FilterModel mainFilterModel) {
        if (this.mainFilterModel == null ||
                (this.mainFilterModel.getValues() == null)) {
            this.mainFilterModel = mainFilterModel;
        }

        return this;
    }

    public void clearMainFilterModel() {
        mainFilterModel = null;
    }
}
