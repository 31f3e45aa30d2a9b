/*
 * Builds a single-link home-screen tile: a SingleLinkTileLayout with a history icon, a caption
 * from StringLiterals, and the common tile colour gradients. Tapping it dispatches a NavigateEvent
 * for Activities.ACCOUNT_HISTORY through the shared EventDispatcher. All setup is in createView;
 * initializeView and the size, height, refresh and removal callbacks do nothing, and the tile has
 * no settings view.
 */
package com.bralatro.android.mvp.customhome.implementations.tiles;

import android.content.Context;
import android.view.View;

import com.bralatro.android.R;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITile;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITileConfigView;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.TileSpec;
import com.bralatro.android.mvp.TileScreen.framework.utils.TileHeightType;
import com.bralatro.android.mvp.customhome.implementations.common.SingleLinkTileLayout;

public class HistoryLinkTile extends ITile {
    /**
     * Assigned only in createView; getView returns null before that.
     */
    SingleLinkTileLayout view;

    @Override
    public TileSpec getTileSpecifications() {
        return new TileSpec(1, 0, true, TileHeightType.Short,false, 1);
    }

    @Override
    public void initializeView() {

    }

    @Override
    public void createView(Context context) {

        view = new SingleLinkTileLayout(context);

        view.setIcon(R.drawable.ic_cmc_history_white_48dp);
        view.setIconCaption(StringLiterals.instance.DASHBOARD_TILE_HISTORY.toString());

        view.setBackgroundColors(context.getResources().getColor(R.color.tile_common_background_top),context.getResources().getColor(R.color.tile_common_background_bottom));
        view.setBorderColors(context.getResources().getColor(R.color.tile_common_border_top),context.getResources().getColor(R.color.tile_common_border_bottom));

        // The click listener covers the whole layout, so a tap anywhere on the tile navigates.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked();
            }
        });
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void setSingleColumnWidth(int width) {

    }

    @Override
    public void onHeightTypeChanged(TileHeightType heightType) {

    }

    @Override
    public void onTileWidthChanged(int newWidth) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRemoved() {

    }

    /**
     * Null means this tile offers no configuration view.
     */
    @Override
    public ITileConfigView getSettingsView() {
        return null;
    }

    /**
     * Requests the account-history screen as a NavigateEvent rather than starting it here.
     */
    private void onViewClicked() {
        EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ACCOUNT_HISTORY));
    }
}
