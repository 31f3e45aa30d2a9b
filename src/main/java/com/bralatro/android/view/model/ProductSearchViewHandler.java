/*
 * Static helpers that read and copy the filter state of a ProductSearchViewModel's
 * ProductSearchModel. duplicate copies filters, range filters, hit counts, time scale and state
 * from one view model into another. The reset methods clear range filters in place and pass the
 * same search back to setSearch so searchChangedPort fires. The query methods find filter models
 * by FilterCodeProto and test their selected values. canDisplayProductForModel combines those
 * queries with private counters to decide whether a product can be shown. Most methods expect
 * getSearch() to return a non-null model.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.model.search.FilterModel;
import com.bralatro.android.model.search.FilterValueModel;
import com.bralatro.android.model.search.ProductSearchModel;
import com.bralatro.android.model.search.RangeFilterModel;
import com.bralatro.iphone.api.protos.attributes.FilterCodeProto;
import com.bralatro.iphone.api.protos.attributes.RangeFilterCodeProto;

import java.util.List;
import java.util.Set;

public class ProductSearchViewHandler {

    public static String COMPANY_FILTER = "";

    /**
     * Copies into destination's search, or into a new ProductSearchModel when it has none, and
     * returns destination. Each source key is looked up in the destination maps after the reset
     * and updated in place, so those maps must return a model for every source key. setState runs
     * before setSearch, so listeners woken by searchChangedPort already see the copied state.
     */
    public static ProductSearchViewModel duplicate(ProductSearchViewModel source, ProductSearchViewModel destination) {
        ProductSearchModel sourceSearch = source.getSearch();
        ProductSearchModel destinationSearch = destination.getSearch();
        if (destinationSearch == null) {
            destinationSearch = new ProductSearchModel();
        }
        destinationSearch.resetFilters();
        Set<FilterCodeProto> filterKeys = sourceSearch.getFilters().keySet();
        for (FilterCodeProto filterKey : filterKeys) {
            FilterModel filterDestinationValue = destinationSearch.getFilters().get(filterKey);
            filterDestinationValue.updateFrom(sourceSearch.getFilters().get(filterKey));
        }
        destinationSearch.resetRangeFilters();
        Set<RangeFilterCodeProto> rangeFilterKeys = sourceSearch.getRangeFilters().keySet();

        for (RangeFilterCodeProto rangeFilterKey : rangeFilterKeys) {
            RangeFilterModel destinationRangeFilterValue = destinationSearch.getRangeFilters().get(rangeFilterKey);
            destinationRangeFilterValue.updateFrom(sourceSearch.getRangeFilters().get(rangeFilterKey));
        }
        destinationSearch.setSearchString(sourceSearch.getSearchString());
        destinationSearch.setNumberOfHits(sourceSearch.getNumberOfHits());
        destinationSearch.setTotalHits(sourceSearch.getTotalHits());
        destinationSearch.setTimeScaleValue(sourceSearch.getTimeScaleValue());
        destination.setState(source.getState());
        destination.setSearch(destinationSearch);
        return destination;
    }

    public static ProductSearchViewModel resetPerformanceAndVolatility(ProductSearchViewModel viewModel) {
        return resetPerformanceAndVolatility(viewModel, false);
    }

    /**
     * Uses resetRangeFiltersKeepTime when resetKeepTime is true and resetRangeFilters otherwise,
     * on the existing search object. It then hands that same object back to setSearch only so that
     * searchChangedPort sends a change event.
     */
    public static ProductSearchViewModel resetPerformanceAndVolatility(ProductSearchViewModel viewModel, boolean resetKeepTime) {
        ProductSearchModel search = viewModel.getSearch();
        if (resetKeepTime) {
            search.resetRangeFiltersKeepTime();
        } else {
            search.resetRangeFilters();
        }
        viewModel.setSearch(search);
        return viewModel;
    }

    /**
     * True when any plain filter other than FORWARDS_FILTER, or any range filter, has a selected
     * value. Range filters are scanned only when no plain filter matched, so a selected
     * COUNTRY_FILTER returns true without reading range filters.
     */
    public static boolean isAnyFilterSelected(ProductSearchViewModel viewModel) {
        ProductSearchModel m = viewModel.getSearch();
        boolean anySelected = false;

        for (FilterCodeProto filterCodeProto : m.getFilters().keySet()) {
            if (filterCodeProto == FilterCodeProto.FORWARDS_FILTER) {
                continue;
            }
            anySelected = m.getFilters().get(filterCodeProto).getSelectedValue() != null;
            if (anySelected) {
                break;
            }
        }
        if (!anySelected) {
            for (RangeFilterCodeProto filterCodeProto : m.getRangeFilters().keySet()) {
                anySelected = m.getRangeFilters().get(filterCodeProto).getSelectedValue() != null;
                if (anySelected) {
                    break;
                }
            }

        }
        return anySelected;
    }

    public static boolean isCountryFilterSelected(ProductSearchViewModel viewModel) {
        FilterModel m = ProductSearchViewHandler.getFilterModelOfType(viewModel, FilterCodeProto.COUNTRY_FILTER);
        return m != null && m.getSelectedValue() != null;

    }

    public static boolean isTypeFilterSelected(ProductSearchViewModel viewModel) {
        FilterModel m = ProductSearchViewHandler.getFilterModelOfType(viewModel, FilterCodeProto.TYPE_FILTER);
        return m != null && m.getSelectedValue() != null;

    }

    /**
     * Reads the TYPE_FILTER model and is true only when its selected value's filter type id
     * compares equal to COMPANY_FILTER; a missing model or no selection gives false.
     */
    public static boolean isCompanyFilterSelected(ProductSearchViewModel viewModel) {
        FilterModel m = ProductSearchViewHandler.getFilterModelOfType(viewModel, FilterCodeProto.TYPE_FILTER);
        return (m != null) && (m.getSelectedValue() != null) && (m.getSelectedValue().getFilterTypeId().compareTo(COMPANY_FILTER) == 0);

    }

    /**
     * Linear scan of the filter keys, comparing by identity. Returns null when fct is null or the
     * key is absent; the search's filters are read only when fct is non-null.
     */
    public static FilterModel getFilterModelOfType(ProductSearchViewModel viewModel, FilterCodeProto fct) {
        ProductSearchModel m = viewModel.getSearch();
        FilterModel res = null;

        if (fct != null) {
            Set<FilterCodeProto> keys = m.getFilters().keySet();
            for (FilterCodeProto filterCodeProto : keys) {
                if (filterCodeProto == fct) {
                    res = m.getFilters().get(filterCodeProto);
                    break;
                }
            }
        }
        return res;
    }

    /**
     * Returns the number of values the fct model offers. It gives 0 when that model is missing,
     * already has a selection, or has a null value list; an unselected model with three values
     * gives 3.
     */
    private static int countAvailableCountriesForModel(ProductSearchViewModel viewModel, FilterCodeProto fct) {
        int res = 0;

        FilterModel m = ProductSearchViewHandler.getFilterModelOfType(viewModel, fct);

        if (m != null) {
            if (m.getSelectedValue() == null) {
                List<FilterValueModel> filterValueModels = m.getValues();
                res = filterValueModels != null ? filterValueModels.size() : 0;
            }
        }
        return res;
    }

    private static int countAvailableCountriesForModel(ProductSearchViewModel viewModel) {
        return countAvailableCountriesForModel(viewModel, FilterCodeProto.COUNTRY_FILTER);
    }

    /**
     * Counts TYPE_FILTER values through the same helper used for countries.
     */
    private static int countAvailableTypesForModel(ProductSearchViewModel viewModel) {
        return countAvailableCountriesForModel(viewModel, FilterCodeProto.TYPE_FILTER);
    }

    /**
     * True only when the TYPE_FILTER model has no selection and one of its values has a filter
     * type id equal to COMPANY_FILTER.
     */
    private static final boolean isAvailableCompanyTypeForModel(ProductSearchViewModel viewModel) {
        ProductSearchModel searchModel = viewModel.getSearch();
        FilterModel m;
        boolean res = false;
        Set<FilterCodeProto> keys = searchModel.getFilters().keySet();
        for (FilterCodeProto filterCodeProto : keys) {
            if (filterCodeProto == FilterCodeProto.TYPE_FILTER) {
                m = searchModel.getFilters().get(filterCodeProto);
                goto_block:
                {
                    if (m != null) {
                        if (m.getSelectedValue() == null) {
                            List<FilterValueModel> filterValueModels = m.getValues();
                            if (filterValueModels != null) {
                                for (FilterValueModel filterValueModel : filterValueModels) {
                                    if (filterValueModel.getFilterTypeId().compareTo(ProductSearchViewHandler.COMPANY_FILTER) == 0) {
                                        res = true;
                                        break goto_block;
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when no value matched, because a match breaks out of the
                    // labelled block with res still true.
                    res = false;
                }
                // Stops at the TYPE_FILTER key so later keys cannot change res.
                break;
            }
        }
        return res;
    }

    /**
     * Checks run in order and the first hit decides: a selected country, then a selected type that
     * is not the company type, then exactly one available country. Last comes exactly one
     * available type, which counts only if that type is not the company type. With nothing
     * selected and one country offered it returns true; with two countries and only a company type
     * offered it returns false.
     */
    public static boolean canDisplayProductForModel(ProductSearchViewModel viewModel) {
        boolean res;
        boolean isTypeSelected = ProductSearchViewHandler.isTypeFilterSelected(viewModel);
        // Computed once before the loop; both read the TYPE_FILTER model.
        boolean isCompanySelected = ProductSearchViewHandler.isCompanyFilterSelected(viewModel);

        // Single-pass loop whose breaks skip the remaining checks.
        do {
            if (ProductSearchViewHandler.isCountryFilterSelected(viewModel)) {
                res = true;
                break;
            }
            if ((isTypeSelected) && (!isCompanySelected)) {
                res = true;
                break;
            }

            // The counters return 0 once a filter has a selection, so this matches only an
            // unselected filter with exactly one value.
            if (ProductSearchViewHandler.countAvailableCountriesForModel(viewModel) == 1) {
                res = true;
                break;
            }

            if (ProductSearchViewHandler.countAvailableTypesForModel(viewModel) == 1) {
                res = !ProductSearchViewHandler.isAvailableCompanyTypeForModel(viewModel);
                break;
            }
            res = false;
        } while (false);

        return res;
    }
}
