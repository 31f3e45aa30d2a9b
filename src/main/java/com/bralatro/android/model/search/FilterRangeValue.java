/*
 * Holds one date range of a range filter: the bounds the server allows (min/max criteria) and the
 * sub-range the user selected. A new instance is built from a response, where the selection starts
 * at the full bounds, or copied field by field from another instance.
 */
package com.bralatro.android.model.search;

import com.bralatro.android.base.model.AModelObject;
import com.bralatro.iphone.api.protos.attributes.DateRangeProto;
import com.bralatro.iphone.api.protos.attributes.FilterRangeV3Proto;
import com.bralatro.legacy.DecimalUtils;

import java.math.BigDecimal;

public class FilterRangeValue extends AModelObject {
    private DateRangeProto rangeCode;
    private BigDecimal minCriteria;
    private BigDecimal maxCriteria;
    private BigDecimal selectedMin;
    private BigDecimal selectedMax;
    
    public static FilterRangeValue createFrom(FilterRangeV3Proto proto){
        // The id is the range code's string form, so proto.rangeCode must be non-null.
        FilterRangeValue result = new FilterRangeValue().setId(proto.rangeCode.toString());
        return result.updateFrom(proto);
    }

    public static FilterRangeValue createFrom(FilterRangeValue other){
        // BigDecimal is immutable and the setters replace references, so sharing the values means
        // a later change to one instance never shows in the other.
        FilterRangeValue result = new FilterRangeValue().setId(other.rangeCode.toString());
        result.rangeCode = other.rangeCode;
        result.selectedMin = other.selectedMin;
        result.minCriteria = other.minCriteria;
        result.selectedMax = other.selectedMax;
        result.maxCriteria = other.maxCriteria;
        return result;
    }

    public FilterRangeValue setId(String id) {
        this.id = id;
        return this;
    }

    private FilterRangeValue updateFrom(FilterRangeV3Proto proto){
        rangeCode = proto.rangeCode;
        // The selection starts equal to the bounds. This is the same state that
        // RangeFilterModel.reset restores.
        minCriteria = selectedMin = DecimalUtils.decodeBigDecimal(proto.minCriteria);
        maxCriteria = selectedMax = DecimalUtils.decodeBigDecimal(proto.maxCriteria);
        return this;
    }

    public DateRangeProto getRangeCode() {
        return rangeCode;
    }

    public BigDecimal getMinCriteria() {
        return minCriteria;
    }

    public void setMinCriteria(BigDecimal minCriteria) {
        this.minCriteria = minCriteria;
    }

    public BigDecimal getMaxCriteria() {
        return maxCriteria;
    }

    public void setMaxCriteria(BigDecimal maxCriteria) {
        this.maxCriteria = maxCriteria;
    }

    public BigDecimal getSelectedMin() {
        return selectedMin;
    }

    public void setSelectedMin(BigDecimal selectedMin) {
        this.selectedMin = selectedMin;
    }

    public BigDecimal getSelectedMax() {
        return selectedMax;
    }

    public void setSelectedMax(BigDecimal selectedMax) {
        this.selectedMax = selectedMax;
    }
}
