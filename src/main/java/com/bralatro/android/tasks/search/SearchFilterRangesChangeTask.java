/*
 * Applies a performance and volatility range selection for one time scale to the current product
 * search, then requests new results. Callers fill in the values through chained setters before
 * execution. execute acts only in the SEARCH or requested-filter states, and it stops without any
 * change if a required value is missing. For each of the two range filters it either records the
 * chosen bounds as the selected value or clears the selection when the bounds equal the whole
 * available range. It then marks the view REQUESTED_RANGE_FILTERS and dispatches a
 * SearchGetResultsTask.
 */
package com.bralatro.android.tasks.search;

import com.bralatro.android.model.search.FilterRangeValue;
import com.bralatro.android.model.search.ProductSearchModel;
import com.bralatro.android.model.search.RangeFilterModel;
import com.bralatro.android.model.search.SearchViewState;
import com.bralatro.android.tasks.ATask;
import com.bralatro.android.view.model.ProductListViewModel;
import com.bralatro.android.view.model.ProductSearchViewModel;
import com.bralatro.iphone.api.protos.attributes.DateRangeProto;
import com.bralatro.iphone.api.protos.attributes.RangeFilterCodeProto;

import java.math.BigDecimal;

public class SearchFilterRangesChangeTask extends ATask {
    private final ProductSearchViewModel searchViewModel;
    private final ProductListViewModel searchResult;
    private DateRangeProto timeScaleValue;

    private BigDecimal performanceMinValue;
    private BigDecimal performanceMaxValue;
    /**
     * Volatility bounds are required for every time scale except LIVE. On LIVE the volatility
     * filter is always cleared.
     */
    private BigDecimal volatilityMinValue = null;
    private BigDecimal volatilityMaxValue = null;
	/**
	 * Handed to SearchGetResultsTask. It is set through setShouldReturnHits, which, unlike the
	 * other setters, does not return the task.
	 */
	private boolean shouldReturnHits = false;

    public SearchFilterRangesChangeTask(ProductSearchViewModel searchViewModel, ProductListViewModel searchResult) {
        this.searchViewModel = searchViewModel;
        this.searchResult = searchResult;
    }

    @Override
    protected void execute() {
        ProductSearchModel model = searchViewModel.getSearch();
        if(searchViewModel.getState() == SearchViewState.SEARCH
                || searchViewModel.getState() == SearchViewState.REQUESTED_FILTERS
		        || searchViewModel.getState() == SearchViewState.REQUESTED_RANGE_FILTERS) {

            // The performance bounds and the time scale are always required. If one is missing,
            // the task ends before anything in the model changes, including the time scale.
            if (this.getPerformanceMaxValue() == null ||
                    this.getPerformanceMinValue() == null ||
                    this.getTimeScaleValue() == null) return;

            if(this.timeScaleValue != DateRangeProto.LIVE &&
                    (this.getVolatilityMaxValue() == null || this.getVolatilityMinValue() == null)) return;

            model.setTimeScaleValue(this.getTimeScaleValue());

            RangeFilterModel scaleRangeModel = model.getRangeFilters().get(RangeFilterCodeProto.PERFORMANCE_SCALE);
            // Each range filter keeps one available value per time scale. If there is none for the
            // chosen scale, that filter's selection is left as it was.
            FilterRangeValue selectedValue = scaleRangeModel.getValues().get(this.getTimeScaleValue());
            if (selectedValue != null) {
                // Picking exactly the full range counts as no filter. With criteria of -10 to 10,
                // choosing -10 and 10 clears the selection, while choosing -5 and 10 stores those
                // bounds and selects the value. BigDecimal.equals also compares scale, so 10.0 and
                // 10 count as different.
                if(!((selectedValue.getMinCriteria().equals(this.getPerformanceMinValue()) && selectedValue.getMaxCriteria().equals(this.getPerformanceMaxValue())))) {
                    selectedValue.setSelectedMin(this.getPerformanceMinValue());
                    selectedValue.setSelectedMax(this.getPerformanceMaxValue());
                    scaleRangeModel.setSelectedValue(selectedValue);
                } else {
                    scaleRangeModel.setSelectedValue(null);
                }
            }


            RangeFilterModel volatilityRangeModel = model.getRangeFilters().get(RangeFilterCodeProto.VOLATILITY_SCALE);
            // On LIVE the volatility bounds are not read at all, and any earlier volatility
            // selection is cleared.
            if(this.timeScaleValue != DateRangeProto.LIVE) {
                selectedValue = volatilityRangeModel.getValues().get(this.getTimeScaleValue());
                if (selectedValue != null) {
                    if (!((selectedValue.getMinCriteria().equals(this.getVolatilityMinValue()) && selectedValue.getMaxCriteria().equals(this.getVolatilityMaxValue())))) {
                        selectedValue.setSelectedMin(this.getVolatilityMinValue());
                        selectedValue.setSelectedMax(this.getVolatilityMaxValue());
                        volatilityRangeModel.setSelectedValue(selectedValue);
                    } else {
                        volatilityRangeModel.setSelectedValue(null);
                    }
                }
            } else {
                volatilityRangeModel.setSelectedValue(null);
            }

	        // Unlike SearchFilterChangeTask, this task sets the state before it dispatches the
	        // results request.
	        searchViewModel.setState(SearchViewState.REQUESTED_RANGE_FILTERS);
	        SearchGetResultsTask task = new SearchGetResultsTask(searchViewModel, searchResult);
	        task.setShouldReturnFoundHits(this.shouldReturnHits).dispatch();
        }
    }

    public DateRangeProto getTimeScaleValue() {
        return timeScaleValue;
    }

    public SearchFilterRangesChangeTask setTimeScaleValue(DateRangeProto timeScaleValue) {
        this.timeScaleValue = timeScaleValue;
        return this;
    }

    public BigDecimal getPerformanceMinValue() {
        return performanceMinValue;
    }

    public SearchFilterRangesChangeTask setPerformanceMinValue(BigDecimal performanceMinValue) {
        this.performanceMinValue = performanceMinValue;
        return this;
    }

    public BigDecimal getPerformanceMaxValue() {
        return performanceMaxValue;
    }

    public SearchFilterRangesChangeTask setPerformanceMaxValue(BigDecimal performanceMaxValue) {
        this.performanceMaxValue = performanceMaxValue;
        return this;
    }

    public BigDecimal getVolatilityMinValue() {
        return volatilityMinValue;
    }

    public SearchFilterRangesChangeTask setVolatilityMinValue(BigDecimal value) {
        this.volatilityMinValue = value;
        return this;
    }

    public BigDecimal getVolatilityMaxValue() {
        return volatilityMaxValue;
    }

    public SearchFilterRangesChangeTask setVolatilityMaxValue(BigDecimal value) {
        this.volatilityMaxValue = value;
        return this;
    }

	public void setShouldReturnHits(boolean shouldReturnHits) { this.shouldReturnHits = shouldReturnHits; }
}
