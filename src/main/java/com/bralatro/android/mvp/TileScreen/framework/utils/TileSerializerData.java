/*
 * Immutable holder that pairs a tile type string and its tagged string properties with the proto
 * they came from. The constructor keeps the given references, and the getters return those same
 * objects.
 */
package com.bralatro.android.mvp.TileScreen.framework.utils;

import com.bralatro.iphone.api.protos.attributes.DashboardLayoutTileProto;
import com.bralatro.iphone.api.protos.attributes.TaggedStringV2Proto;

import java.util.List;

public class TileSerializerData {
    private final DashboardLayoutTileProto originalData;
    private final String type;
    private final List<TaggedStringV2Proto> properties;

    public TileSerializerData(String type, List<TaggedStringV2Proto> properties, DashboardLayoutTileProto originalData) {
        this.type = type;
        this.properties = properties;
        this.originalData = originalData;
    }

    public DashboardLayoutTileProto getOriginalData() {
        return originalData;
    }

    public String getType() {
        return type;
    }

    public List<TaggedStringV2Proto> getProperties() {
        return properties;
    }
}
