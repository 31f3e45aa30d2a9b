/*
 * Gives the tile picker the orders drawable, a caption from StringLiterals and a factory for
 * OrdersTile. No fields are kept, so every call answers alike.
 */
package com.bralatro.android.mvp.customhome.implementations.tileicons;

import com.bralatro.android.R;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITile;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITileIcon;
import com.bralatro.android.mvp.customhome.implementations.tiles.OrdersTile;

/**
 * The add-tile picker's entry for OrdersTile, with the icon and caption the tile itself shows.
 */
public class OrdersTileIcon implements ITileIcon {

    /**
     * A new OrdersTile is made on each call, so two picks never share one tile object.
     */
    @Override
    public ITile createTile() {
        return new OrdersTile();
    }

    @Override
    public int getIconDrawableId() {
        return R.drawable.ic_cmc_orders_white_48dp;
    }

    @Override
    public CharSequence getIconText() {
        return StringLiterals.instance.DASHBOARD_TILE_ORDERS.toString();
    }
}
