/*
 * Immutable bundle of layout limits that a tile reports through ITile.getTileSpecifications. It
 * holds a default and a minimum width, whether the tile can be resized, its height type, whether
 * it has settings, and a maximum count.
 */
package com.bralatro.android.mvp.TileScreen.framework.TileSpec;

import com.bralatro.android.mvp.TileScreen.framework.utils.TileHeightType;

public class TileSpec {

    private final int defaultWidth;
    private final int minWidth;
    private final boolean isResizable;
    private final TileHeightType tileHeightType;
    private final boolean hasSettings;
    private final int maxCount;

    /**
     * Values are stored exactly as given, with no checks. For example, minWidth may exceed
     * defaultWidth, and maxCount may be zero or negative.
     */
    public TileSpec(int defaultWidth, int minWidth, boolean isResizable, TileHeightType tileHeightType, boolean hasSettings, int maxCount) {
        this.defaultWidth = defaultWidth;
        this.minWidth = minWidth;
        this.isResizable = isResizable;
        this.tileHeightType = tileHeightType;
        this.hasSettings = hasSettings;
        this.maxCount=maxCount;
    }

    public int getDefaultWidth() {
        return defaultWidth;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public boolean isResizable() {
        return isResizable;
    }

    public TileHeightType getTileHeightType() {
        return tileHeightType;
    }

    public boolean hasSettings() {
        return hasSettings;
    }

    public int getMaxCount() { return maxCount; }
}
