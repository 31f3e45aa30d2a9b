/*
 * Holds the whole state of a product search: the trimmed search string, a FilterModel per discrete
 * filter code, a RangeFilterModel per range filter code, the time scale, the sort settings and the
 * hit counts. The constructor builds every filter model up front, so updateFrom only fills
 * existing entries from a search response. The reset methods clear the selections in different
 * scopes. containsRangeFilters and getFilterType read the selections back to summarise the current
 * search.
 */
package com.bralatro.android.model.search;

import com.bralatro.android.base.model.AModelObject;
import com.bralatro.iphone.api.protos.ProductSearchResponseV3Proto;
import com.bralatro.iphone.api.protos.attributes.DateRangeProto;
import com.bralatro.iphone.api.protos.attributes.FilterCodeProto;
import com.bralatro.iphone.api.protos.attributes.FilterCountsV3Proto;
import com.bralatro.iphone.api.protos.attributes.ProductSortColumnProto;
import com.bralatro.iphone.api.protos.attributes.RangeFilterCodeProto;
import com.bralatro.iphone.api.protos.attributes.RangeFilterRangesV3Proto;

import java.util.HashMap;
import java.util.Map;

public class ProductSearchModel extends AModelObject {
    private String searchString;
    private Map<FilterCodeProto, FilterModel> filters;
    private Map<RangeFilterCodeProto, RangeFilterModel> rangeFilters;
    private DateRangeProto timeScaleValue;
    /**
     * Both counts stay at -1 until the first updateFrom or setter call.
     */
    private int numberOfHits = -1;
    private int totalHits = -1;
    private ProductSortColumnProto productSortColumn = ProductSortColumnProto.NAME;
    private boolean productSortAscending = true;
    
    /**
     * Maps a search mode to the model id of a FORWARDS_FILTER value. ALL has no id.
     */
    public enum SearchFilterType {
        ALL(0, null),
        CASH(1, "NON_FORWARDS"),
        FORWARDS(2, "FORWARDS");
        
        private final int value;
        private final String stringValue;
        
        private SearchFilterType(int value, String stringValue) {
            this.value = value;
            this.stringValue = stringValue;
        }

        public int getValue() {
            return value;
        }

        public String getStringValue() {
            return stringValue;
        }

        /**
         * Returns null for null input and for an unmatched string, not ALL. Matching ignores case,
         * so "forwards" gives FORWARDS. ALL is never matched, because equalsIgnoreCase(null) is
         * false.
         */
        public static SearchFilterType fromString(String value) {
            SearchFilterType res = null;
            if (value != null) {
                for (SearchFilterType filterType : values()) {
                    if (value == null) {
                        res = ALL;
                        break;
                    } else if (value.equalsIgnoreCase(filterType.getStringValue())) {
                        res = filterType;
                        break;
                    }
                }
            }
            return res;
        }
    }

    public ProductSearchModel(){
        filters = new HashMap<FilterCodeProto, FilterModel>();

        // Each name must be a FilterCodeProto constant, or valueOf throws
        // IllegalArgumentException. Only these seven codes get a model.
        String[] filterCodes = new String[]{"TYPE_FILTER", "SUBTYPE_FILTER",
                "REGION_FILTER", "COUNTRY_FILTER",
                "FORWARDS_FILTER",
                "BINARY_TYPE_FILTER", "BINARY_TENOR_FILTER"};
        for(String filterCode : filterCodes){
            FilterModel model = new FilterModel().setId(filterCode);
                filters.put(FilterCodeProto.valueOf(filterCode), model);
        }

        rangeFilters = new HashMap<RangeFilterCodeProto, RangeFilterModel>();
        // Unlike the discrete filters, every range filter code gets a model.
        for(RangeFilterCodeProto rangeFilterCode : RangeFilterCodeProto.values()){
            RangeFilterModel model = new RangeFilterModel().setId(rangeFilterCode.toString());
            rangeFilters.put(rangeFilterCode, model);
        }

        timeScaleValue = DateRangeProto.LIVE;
    }

    public void resetFilters(){
        for (FilterModel filterModel : filters.values()) {
            filterModel.setSelectedValue(null);
        }
    }

    /**
     * Clears every discrete selection except the one for FORWARDS_FILTER. That keeps the mode that
     * getFilterType reports.
     */
    public void resetAdvancedFilters() {
        for (FilterModel filterModel : filters.values()) {
            if(!filterModel.equals(getFilters().get(FilterCodeProto.FORWARDS_FILTER))) {
                filterModel.setSelectedValue(null);
            }
        }
    }

    public void resetTopsAndFlopsFilters() {
        for (FilterModel filterModel : filters.values()) {
            // The constructor creates no FLOPS or TOPS entries, so these lookups give null unless
            // a map passed to setFilters holds those codes.
            if(filterModel.equals(getFilters().get(FilterCodeProto.FLOPS))
                    || filterModel.equals(getFilters().get(FilterCodeProto.TOPS))) {
                filterModel.setSelectedValue(null);
            }
        }
    }

    public void setProductSortAscending(boolean productSortAscending) {
        this.productSortAscending = productSortAscending;
    }

    public ProductSortColumnProto getProductSortColumn() {
        return productSortColumn;
    }

    public void setProductSortColumn(ProductSortColumnProto productSortColumn) {
        this.productSortColumn = productSortColumn;
    }

    public boolean isProductSortAscending() {
        return productSortAscending;
    }

    /**
     * Clears the selection of each range filter and moves its selected bounds back to the full
     * range, as well as clearing the time scale.
     */
    public void resetRangeFilters(){
        timeScaleValue = DateRangeProto.LIVE;//indicates that no date filter is applied

        for(RangeFilterModel rangeFilterModel : rangeFilters.values()){
            rangeFilterModel.setSelectedValue(null);
            rangeFilterModel.reset();
        }
    }

    /**
     * The same as resetRangeFilters, but timeScaleValue keeps its current value.
     */
    public void resetRangeFiltersKeepTime(){
        for(RangeFilterModel rangeFilterModel : rangeFilters.values()){
            rangeFilterModel.setSelectedValue(null);
            rangeFilterModel.reset();
        }
    }

    /**
     * Every filter code in the response must be one of the seven prebuilt keys. Any other code
     * makes filters.get return null, and the update call then throws NullPointerException.
     */
    public ProductSearchModel updateFrom(ProductSearchResponseV3Proto proto){
        setTotalHits(proto.totalProductCount);
        numberOfHits = proto.productHitCount;
        if(proto.filterCounts != null){
            for(FilterCountsV3Proto filterCounts : proto.filterCounts){
                // Each FilterModel re-sorts its values but keeps its selectedValue reference.
                filters.get(filterCounts.filterCode).updateFrom(filterCounts);
            }
        }
        if(proto.rangeFilterRanges != null){
            for(RangeFilterRangesV3Proto rangeFilterRangesV3Proto : proto.rangeFilterRanges){
                rangeFilters.get(rangeFilterRangesV3Proto.rangeFilterCode).updateFrom(rangeFilterRangesV3Proto);
            }
        }
        return this;
    }

    public String getSearchString() {
        return searchString;
    }

    public void setSearchString(String searchString) {
        // Leading and trailing blanks are dropped: "  abc " is stored as "abc".
        if(searchString != null){
            this.searchString = searchString.trim();
        }else{
            this.searchString = null;
        }
    }

    public Map<FilterCodeProto, FilterModel> getFilters() {
        return filters;
    }

    public void setFilters(Map<FilterCodeProto, FilterModel> filters) {
        this.filters = filters;
    }

    public Map<RangeFilterCodeProto, RangeFilterModel> getRangeFilters() {
        return rangeFilters;
    }

    public void setRangeFilters(Map<RangeFilterCodeProto, RangeFilterModel> rangeFilters) {
        this.rangeFilters = rangeFilters;
    }

    public int getNumberOfHits() {
        return numberOfHits;
    }

    public void setNumberOfHits(int numberOfHits) {
        this.numberOfHits = numberOfHits;
    }

    public int getTotalHits() {
        return totalHits;
    }

    public void setTotalHits(int totalHits) {
        this.totalHits = totalHits;
    }

    /**
     * The result is true when a time scale other than LIVE is set. Otherwise it is true as soon as
     * one range filter has a selection.
     */
    public boolean containsRangeFilters(){
        boolean result = timeScaleValue != DateRangeProto.LIVE;
        if(!result) {
            for (RangeFilterModel rangeFilterModel : rangeFilters.values()) {
                if (rangeFilterModel.getSelectedValue() != null) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    public DateRangeProto getTimeScaleValue() {
        return timeScaleValue;
    }

    public void setTimeScaleValue(DateRangeProto timeScaleValue) {
        this.timeScaleValue = timeScaleValue;
    }
    
    /**
     * With no FORWARDS_FILTER entry or no selection the result is ALL. A selected id of
     * "NON_FORWARDS" gives CASH. An id that matches no constant gives null.
     */
    public SearchFilterType getFilterType() {
        SearchFilterType type = SearchFilterType.ALL;
        FilterModel filterModel = getFilters().get(FilterCodeProto.FORWARDS_FILTER); // use FORWARDS_FILTER
        if (filterModel != null) {
            FilterValueModel filterValueModel = filterModel.getSelectedValue();
            if (filterValueModel != null) {
                type = SearchFilterType.fromString(filterValueModel.getModelId());
            }
        }
        return type;
    }
}
