/*
 * Read-only quick-link description built from a FilterQuickLinkProto: a name, a binary option
 * type, a tenor and an asset class.
 */
package com.bralatro.android.model;

import com.bralatro.iphone.api.protos.attributes.FilterQuickLinkProto;
import com.bralatro.orders.binary.model.BinaryType;

public class FilterQuickLink {
    private String name;
    private BinaryType type;
    private String tenor;
    private String assetClass;

    public String getName() {
        return name;
    }

    public BinaryType getType() {
        return type;
    }

    public String getTenor() {
        return tenor;
    }

    public String getAssetClass() {
        return assetClass;
    }

    /**
     * Copies the proto fields once through updateFrom; the class has no setters, so an instance
     * keeps those values from then on.
     */
    public static FilterQuickLink createFrom(FilterQuickLinkProto value) {
        FilterQuickLink result = new FilterQuickLink().updateFrom(value);
        return result;
    }

    private FilterQuickLink updateFrom(FilterQuickLinkProto value) {
        type = BinaryType.valueOf(value.type);
        name = value.name;
        assetClass = value.assetClass;
        tenor = value.tenor;
        return this;
    }
}
