/*
 * Gives the tile picker the power drawable, a StringLiterals caption and a factory for
 * LogoutLinkTile. Having no fields, it gives the same answers however often it is asked.
 */
package com.bralatro.android.mvp.customhome.implementations.tileicons;

import com.bralatro.android.R;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITile;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITileIcon;
import com.bralatro.android.mvp.customhome.implementations.tiles.LogoutLinkTile;

/**
 * The add-tile picker's entry for LogoutLinkTile, with the icon and caption the tile itself shows.
 */
public class LogoutLinkTileIcon implements ITileIcon {

    /**
     * A fresh LogoutLinkTile is returned per call, so each placed tile is its own object.
     */
    @Override
    public ITile createTile() {
        return new LogoutLinkTile();
    }

    @Override
    public int getIconDrawableId() {
        return R.drawable.ic_cmc_power_settings_new_white_48dp;
    }

    @Override
    public CharSequence getIconText() {
        return StringLiterals.instance.DASHBOARD_TILE_LOGOUT.toString();
    }
}
