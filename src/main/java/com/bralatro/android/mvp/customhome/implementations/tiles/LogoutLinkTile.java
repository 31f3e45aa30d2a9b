/*
 * Builds a one-icon link tile for the home tile screen that starts a logout when tapped.
 * createView must run first. It keeps the Context, builds and styles a SingleLinkTileLayout and
 * wires the tap, and getView returns that layout. On a tap, onViewClicked records through
 * LoginViewModel that the user chose to log out and then dispatches a LOGOUT navigation event on
 * the shared EventDispatcher.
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
import com.bralatro.android.view.model.LoginViewModel;

public class LogoutLinkTile extends ITile {
    /**
     * Null until createView runs; getView returns it unchanged.
     */
    SingleLinkTileLayout view;

    /**
     * Kept from createView only so onViewClicked can hand it to LoginViewModel, so a tap before
     * createView would pass null.
     */
    private Context context;

    @Override
    public TileSpec getTileSpecifications() {
        // Same six values as the other link tiles here, giving the host identical sizing for all
        // of them.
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
        this.context = context;

        view = new SingleLinkTileLayout(context);
        view.setIcon(R.drawable.ic_cmc_power_settings_new_white_48dp);
        view.setIconCaption(StringLiterals.instance.DASHBOARD_TILE_LOGOUT.toString());
        view.setBackgroundColors(context.getResources().getColor(R.color.tile_common_background_top), context.getResources().getColor(R.color.tile_common_background_bottom));
        view.setBorderColors(context.getResources().getColor(R.color.tile_common_border_top), context.getResources().getColor(R.color.tile_common_border_bottom));

        // The whole layout responds to taps.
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
        // The flag is stored before the event is dispatched, so any code run by that dispatch that
        // reads it already sees true.
        LoginViewModel.setUserSelectedLogout(context, true);
        EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.LOGOUT));
    }

    /**
     * Every layout, refresh and removal callback is empty for this tile.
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
