/*
 * Gives the tile picker a mail drawable, a StringLiterals caption and a factory for
 * ContactUsLinkTile. No state is kept between calls.
 */
package com.bralatro.android.mvp.customhome.implementations.tileicons;

import com.bralatro.android.R;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITile;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITileIcon;
import com.bralatro.android.mvp.customhome.implementations.tiles.ContactUsLinkTile;

/**
 * The add-tile picker's entry for ContactUsLinkTile, with the icon and caption the tile itself shows.
 */
public class ContactUsLinkTileIcon implements ITileIcon {

    /**
     * Each call returns a new ContactUsLinkTile, so adding it twice from the picker yields two
     * independent tiles.
     */
    @Override
    public ITile createTile() {
        return new ContactUsLinkTile();
    }

    @Override
    public int getIconDrawableId() {
        return R.drawable.ic_cmc_mail_outline_white_48dp;
    }

    /**
     * The caption is fetched from StringLiterals on each call rather than stored here.
     */
    @Override
    public CharSequence getIconText() {
        return StringLiterals.instance.DASHBOARD_TILE_CONTACTUS.toString();
    }
}
