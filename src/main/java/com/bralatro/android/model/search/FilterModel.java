/*
 * Holds one discrete search filter: its code, the values the server reported with their hit
 * counts, and the value the user picked. Both updateFrom overloads rebuild the value list from
 * scratch and sort it by model id, so callers see values in the same order whichever source they
 * came from. The selection is kept in selectedValue, which setValueTo resolves by id against the
 * current list. toFilterCriteriaV3Proto then turns the code and the chosen id into a request
 * criterion.
 */
package com.bralatro.android.model.search;

import com.bralatro.android.base.model.AModelObject;
import com.bralatro.iphone.api.protos.attributes.FilterCodeProto;
import com.bralatro.iphone.api.protos.attributes.FilterCountsV3Proto;
import com.bralatro.iphone.api.protos.attributes.FilterCriteriaV3Proto;
import com.bralatro.iphone.api.protos.attributes.FilterHitCountV3Proto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class FilterModel extends AModelObject {
    private List<FilterValueModel> values;
    private FilterCodeProto filterCode;
    private FilterValueModel selectedValue;

    public FilterModel(){
    }

    /**
     * Replaces the value list with one entry per hit count in the response. selectedValue is not
     * touched here, so it may still refer to an object from an earlier list.
     */
    public FilterModel updateFrom(FilterCountsV3Proto proto){
        values = new ArrayList<FilterValueModel>();
        filterCode = proto.filterCode;
        for(FilterHitCountV3Proto hitCount : proto.filterHitCounts){
            values.add(FilterValueModel.createFrom(hitCount));
        }
        // Lists of zero or one entry need no sorting. After sorting, values is the fixed-size list
        // from Arrays.asList, so adding to it throws UnsupportedOperationException.
        if(values.size() > 1) {
            FilterValueModel[] sortedFilterList = values.toArray(new FilterValueModel[]{});
            Arrays.sort(sortedFilterList, new FilterValueModelComparator());
            values = Arrays.asList(sortedFilterList);
        }
        return this;
    }

    /**
     * Copies the values of other first and only then restores the selection. This way
     * selectedValue points at a copy in this list and not at an object owned by other.
     */
    public FilterModel updateFrom(FilterModel other){
        values = new ArrayList<FilterValueModel>();
        filterCode = other.getFilterCode();
        if(other.values != null){
            for(FilterValueModel value : other.values){
                values.add(FilterValueModel.createFrom(value));
            }
        }
        selectedValue = null;
        if(other.selectedValue != null){
            setValueTo(other.selectedValue.getModelId());
        }
        if(values.size() > 1) {
            FilterValueModel[] sortedFilterList = values.toArray(new FilterValueModel[]{});
            Arrays.sort(sortedFilterList, new FilterValueModelComparator());
            values = Arrays.asList(sortedFilterList);
        }
        return this;
    }

    /**
     * selectedValue must be set before this is called, or getModelId throws NullPointerException.
     */
    public FilterCriteriaV3Proto.Builder toFilterCriteriaV3Proto(){
        FilterCriteriaV3Proto.Builder filterCriteria = new FilterCriteriaV3Proto.Builder();
        filterCriteria.filterCode = filterCode;
        filterCriteria.criteria = selectedValue.getModelId();
        return filterCriteria;
    }

    public List<FilterValueModel> getValues() {
        return values;
    }

    public void setValues(List<FilterValueModel> values) {
        this.values = values;
    }

    public FilterValueModel getSelectedValue() {
        return selectedValue;
    }

    public void setSelectedValue(FilterValueModel selectedValue) {
        this.selectedValue = selectedValue;
    }

    public FilterCodeProto getFilterCode() {
        return filterCode;
    }

    public void setFilterCode(FilterCodeProto filterCode) {
        this.filterCode = filterCode;
    }

    /**
     * Picks the first value whose model id equals modelId. A null modelId, or an id with no match,
     * clears the selection. values must be non-null, or the loop throws.
     */
    public void setValueTo(String modelId){
        for(FilterValueModel model : values){
            if(modelId != null && modelId.equals(model.getModelId())){
                selectedValue = model;
                return;
            }
        }
        selectedValue = null;
    }

    public FilterModel setId(String id) {
        this.id = id;
        return this;
    }

    /**
     * Orders ids case-insensitively and puts null ids last: for example "b", null, "A" sorts to
     * "A", "b", null.
     */
    private class FilterValueModelComparator implements Comparator<FilterValueModel>{

        public int compare(FilterValueModel filterValueModel, FilterValueModel filterValueModel1) {
            if(filterValueModel.getModelId() == null){
                if(filterValueModel1.getModelId() == null){
                    return 0;
                }else{
                    return 1;
                }
            }
            if(filterValueModel1.getModelId() == null){
                return -1;
            }

            return filterValueModel.getModelId().compareToIgnoreCase(filterValueModel1.getModelId());
        }
    }
}
