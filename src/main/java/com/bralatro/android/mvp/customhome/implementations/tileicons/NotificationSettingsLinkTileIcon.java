/*
 * Gives the tile picker the notifications drawable, a StringLiterals caption and a factory that
 * builds NotificationsLinkTile, the tile this entry stands for. It keeps no fields between calls.
 */
package com.bralatro.android.mvp.customhome.implementations.tileicons;

import com.bralatro.android.R;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITile;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITileIcon;
import com.bralatro.android.mvp.customhome.implementations.tiles.NotificationsLinkTile;

/**
 * The add-tile picker's entry for NotificationsLinkTile, with the icon and caption the tile itself shows.
 */
public class NotificationSettingsLinkTileIcon implements ITileIcon {

    /**
     * Each call returns a new NotificationsLinkTile, so every pick adds an independent tile.
     */
    @Override
    public ITile createTile() {
        return new NotificationsLinkTile();
    }

    @Override
    public int getIconDrawableId() {
        return R.drawable.ic_cmc_notifications_white_48dp;
    }

    @Override
    public CharSequence getIconText() {
        return StringLiterals.instance.DASHBOARD_TILE_NOTIFICATIONS.toString();
    }
}
