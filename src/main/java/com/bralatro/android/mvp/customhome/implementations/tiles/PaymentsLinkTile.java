/*
 * Builds a one-icon link tile for the home tile screen that opens the payments screen when tapped.
 * createView must run first. It builds a SingleLinkTileLayout, styles it with the shared tile
 * palette and wires the tap, and getView returns that layout to the host. A tap goes through
 * onViewClicked, which dispatches a PAYMENTS navigation event on the shared EventDispatcher.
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

public class PaymentsLinkTile extends ITile {

    /**
     * Null until createView runs; getView returns it unchanged.
     */
    SingleLinkTileLayout view;

    public PaymentsLinkTile() {
    }

    @Override
    public TileSpec getTileSpecifications() {
        // Same six values as the other link tiles, so the host lays them out identically.
        return new TileSpec(
            1,
            0,
            true,
            TileHeightType.Short,
            false,
            1);
    }

    @Override
    public void createView(Context context) {
        view = new SingleLinkTileLayout(context);
        view.setIcon(R.drawable.ic_cmc_payments_white_48dp);
        view.setIconCaption(StringLiterals.instance.DASHBOARD_TILE_PAYMENTS.toString());
        // The common palette gives this tile the same gradient and border as the other link tiles.
        view.setBackgroundColors(context.getResources().getColor(R.color.tile_common_background_top), context.getResources().getColor(R.color.tile_common_background_bottom));
        view.setBorderColors(context.getResources().getColor(R.color.tile_common_border_top), context.getResources().getColor(R.color.tile_common_border_bottom));

        // The whole layout is tappable.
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

    private void onViewClicked() {
        EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.PAYMENTS));
    }

    /**
     * The sizing, refresh and removal callbacks are empty for this tile.
     */
    @Override
    public void initializeView() {
    }

    @Override
    public void setSingleColumnWidth(int singleColumnWidth) {
    }

    @Override
    public void onTileWidthChanged(int newWidth) {
    }

    @Override
    public void onHeightTypeChanged(TileHeightType newTileHeightType) {
    }


    @Override
    public void onRefresh() {
    }

    @Override
    public void onRemoved() {
    }

    /**
     * No settings view is offered; null is returned.
     */
    @Override
    public ITileConfigView getSettingsView() {
        return null;
    }

}
