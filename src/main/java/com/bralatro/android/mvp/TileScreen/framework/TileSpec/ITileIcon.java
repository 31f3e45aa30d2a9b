/*
 * One entry in the add-tile grid: a factory for its tile, plus the drawable and label that are
 * shown.
 */
package com.bralatro.android.mvp.TileScreen.framework.TileSpec;

public interface ITileIcon {
    ITile createTile();
    int getIconDrawableId();
    CharSequence getIconText();
}
