/*
 * Holds one range filter: its code, one FilterRangeValue per date range and the value chosen by
 * the user. It can be rebuilt from a server response or deep-copied from another model. reset
 * moves each range's selection back to its bounds, and toV3Proto starts a request criterion that
 * carries only the code.
 */
package com.bralatro.android.model.search;

import com.bralatro.android.base.model.AModelObject;
import com.bralatro.iphone.api.protos.attributes.DateRangeProto;
import com.bralatro.iphone.api.protos.attributes.FilterRangeV3Proto;
import com.bralatro.iphone.api.protos.attributes.RangeFilterCodeProto;
import com.bralatro.iphone.api.protos.attributes.RangeFilterCriteriaV3Proto;
import com.bralatro.iphone.api.protos.attributes.RangeFilterRangesV3Proto;

import java.util.HashMap;
import java.util.Map;

public class RangeFilterModel extends AModelObject {
    private RangeFilterCodeProto rangeFilterCode;
    private Map<DateRangeProto, FilterRangeValue> values;
    private FilterRangeValue selectedValue;

    public RangeFilterModel(){

    }

    /**
     * Builds a new map keyed by each range's code, so a duplicate code keeps the last entry.
     * selectedValue is left as it was.
     */
    public void updateFrom(RangeFilterRangesV3Proto proto){
        rangeFilterCode = proto.rangeFilterCode;
        values = new HashMap<DateRangeProto, FilterRangeValue>();
        for(FilterRangeV3Proto filterRange : proto.filterRanges){
            FilterRangeValue filterRangeValue = FilterRangeValue.createFrom(filterRange);
            values.put(filterRangeValue.getRangeCode(), filterRangeValue);
        }
    }

    /**
     * other.getValues() must be non-null, or the loop throws NullPointerException. Each value is
     * copied, so changes to either model stay separate.
     */
    public void updateFrom(RangeFilterModel other){
        rangeFilterCode = other.rangeFilterCode;
        values = new HashMap<DateRangeProto, FilterRangeValue>();
        for(DateRangeProto key : other.getValues().keySet()){
            FilterRangeValue filterRangeValue = FilterRangeValue.createFrom(other.getValues().get(key));
            values.put(key, filterRangeValue);
        }
        selectedValue = null;
        if(other.selectedValue != null) {
            // The selection is copied on its own, so it is a different object from the entry with
            // the same range code in values.
            selectedValue = FilterRangeValue.createFrom(other.selectedValue);
        }
    }

    public RangeFilterCriteriaV3Proto.Builder toV3Proto(){
        RangeFilterCriteriaV3Proto.Builder filterCriteria = new RangeFilterCriteriaV3Proto.Builder();
        // A model that was never updated has no code, and the builder then keeps its default.
        if(rangeFilterCode != null){
            filterCriteria.rangeFilterCode = rangeFilterCode;
        }
        return filterCriteria;
    }

    public Map<DateRangeProto, FilterRangeValue> getValues() {
        return values;
    }

    public void setValues(Map<DateRangeProto, FilterRangeValue> values) {
        this.values = values;
    }

    public FilterRangeValue getSelectedValue() {
        return selectedValue;
    }

    public void setSelectedValue(FilterRangeValue selectedValue) {
        this.selectedValue = selectedValue;
    }

    public RangeFilterModel setId(String id) {
        this.id = id;
        return this;
    }

    /**
     * Does nothing before the first updateFrom. After that, each range's selection spans its full
     * bounds again.
     */
    public void reset(){
        if(values == null){
            return;
        }
        for(FilterRangeValue value : values.values()){
            value.setSelectedMax(value.getMaxCriteria());
            value.setSelectedMin(value.getMinCriteria());
        }
    }
}
