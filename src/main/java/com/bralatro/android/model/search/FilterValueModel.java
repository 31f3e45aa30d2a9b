/*
 * Represents one selectable value of a discrete filter. Its model id is the criterion string, and
 * it carries the number of hits for that value and a filter type id. It is built from a server hit
 * count or copied from another value.
 */
package com.bralatro.android.model.search;

import com.bralatro.android.base.model.AModelObject;
import com.bralatro.iphone.api.protos.attributes.FilterHitCountV3Proto;

public class FilterValueModel extends AModelObject {
    private int count;
    private String filterTypeId;
    /**
     * FilterModel tracks the selection in its own selectedValue field and never writes this flag.
     */
    private boolean selected = false;

    public static FilterValueModel createFrom(FilterHitCountV3Proto proto){
        // The criterion string becomes the model id, which FilterModel sorts on and matches by.
        FilterValueModel result = new FilterValueModel().setModelId(proto.criteria);
        return result.updateFrom(proto);
    }

    /**
     * Only the id and the count are copied, so the copy has a null filterTypeId and a false
     * selected flag. Under equals the copy may therefore differ from its source.
     */
    public static FilterValueModel createFrom(FilterValueModel other){
        FilterValueModel result = new FilterValueModel().setModelId(other.getId());
        result.setCount(other.getCount());
        return result;
    }

    public FilterValueModel setModelId(String id) {
        this.id = id;
        return this;
    }

    public String getModelId(){
        return id;
    }

    /**
     * Overwrites count and filterTypeId but keeps the id set by createFrom.
     */
    private FilterValueModel updateFrom(FilterHitCountV3Proto proto){
        count = proto.count;
        filterTypeId = proto.id;
        return this;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getFilterTypeId() {
        return filterTypeId;
    }

    public void setFilterTypeId(String filterTypeId) {
        this.filterTypeId = filterTypeId;
    }

    /**
     * Equal only when superclass equality holds and filterTypeId matches. filterTypeId may be
     * null on either instance.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        FilterValueModel that = (FilterValueModel) o;

        if (filterTypeId != null ? !filterTypeId.equals(that.filterTypeId) : that.filterTypeId != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds in filterTypeId so the hash agrees with equals. A null filterTypeId hashes
        // as 0.
        int result = super.hashCode();
        result = 31 * result + (filterTypeId != null ? filterTypeId.hashCode() : 0);
        return result;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
