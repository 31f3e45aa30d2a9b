/*
 * Abstract contract for one dashboard tile. A subclass reports its layout limits as a TileSpec,
 * builds and returns its View, reacts to width, height type, refresh and removal, and can supply a
 * settings view. The final setter and getter only hold a DashboardLayoutTileProto passed in from
 * outside, and the two property-map hooks do nothing by default.
 */
package com.bralatro.android.mvp.TileScreen.framework.TileSpec;

import android.content.Context;
import android.view.View;

import com.bralatro.android.mvp.TileScreen.framework.utils.TileHeightType;
import com.bralatro.iphone.api.protos.attributes.DashboardLayoutTileProto;

import java.util.Map;

public abstract class ITile {
    public abstract TileSpec getTileSpecifications();

    public abstract void createView(Context context);

    public abstract View getView();

    public abstract void initializeView();

    public abstract void setSingleColumnWidth(int width);

    public abstract void onTileWidthChanged(int width);

    public abstract void onHeightTypeChanged(TileHeightType type);

    public abstract void onRefresh();

    public abstract ITileConfigView getSettingsView();

    public abstract void onRemoved();

    private DashboardLayoutTileProto data;

    final public void setOriginalData(DashboardLayoutTileProto data) { this.data = data; }
    final public DashboardLayoutTileProto getOriginalData() { return data; }

    /**
     * The default returns null, not an empty map, so callers must handle null.
     */
    public Map<String, String> getSerializedProperties() {
        return null;
    }

    /**
     * The default body ignores the given map.
     */
    public void setSerailzedProperties(Map<String, String> properties) {

    }
}
