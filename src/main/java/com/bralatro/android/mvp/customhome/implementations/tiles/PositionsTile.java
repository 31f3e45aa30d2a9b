/*
 * Builds the tall home tile that hosts a positions control inside a PrimaryTileLayout, with an
 * icon that opens the account positions screen. createView must run first. It creates the layout,
 * reads the positions palette and padding, wires the icon tap and styles the layout through
 * initView. initializeView then creates and adds the PositionsTileControl. Column width sets the
 * control's column width, and on phones also the layout's single-column width. onRefresh tolerates
 * a missing control, but setSingleColumnWidth and onRemoved need initializeView to have run.
 */
package com.bralatro.android.mvp.customhome.implementations.tiles;

import android.content.Context;
import android.view.View;

import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITile;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITileConfigView;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.TileSpec;
import com.bralatro.android.mvp.TileScreen.framework.utils.TileHeightType;
import com.bralatro.android.mvp.customhome.controls.PositionsTileControl;
import com.bralatro.android.mvp.customhome.implementations.common.PrimaryTileLayout;

public class PositionsTile extends ITile {

    PrimaryTileLayout view;

    /**
     * Assigned only in initializeView and null before it.
     */
    private PositionsTileControl positionsTileControl;

    /**
     * Read once in createView and reused by initView and setSingleColumnWidth; tilePaddingPx is in
     * pixels.
     */
    int backgroundTopColor;
    int backgroundBottomColor;
    int borderTopColor;
    int borderBottomColor;
    int iconTopColor;
    int iconBottomColor;
    int tilePaddingPx;

    public PositionsTile() {
    }

    @Override
    public TileSpec getTileSpecifications() {
        // These values differ from the other tiles here in the second argument and in the Tall
        // height type.
        return new TileSpec(
            3,
            1,
            true,
            TileHeightType.Tall,
            false,
            1);
    }

    @Override
    public void createView(Context context) {
        view = new PrimaryTileLayout(context);
        backgroundTopColor = view.getResources().getColor(R.color.tile_positions_background_top);
        backgroundBottomColor = view.getResources().getColor(R.color.tile_positions_background_bottom);
        borderTopColor = view.getResources().getColor(R.color.tile_positions_border_top);
        borderBottomColor = view.getResources().getColor(R.color.tile_positions_border_bottom);
        iconTopColor = view.getResources().getColor(R.color.tile_positions_icon_top);
        iconBottomColor = view.getResources().getColor(R.color.tile_positions_icon_bottom);
        tilePaddingPx = view.getResources().getDimensionPixelSize(R.dimen.tile_screen_tile_padding);

        // Wired in createView, so the icon navigates even before initializeView adds the control.
        view.setIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ACCOUNT_POSITIONS));
            }
        });
        initView();
    }

    @Override
    public void initializeView() {
        // Uses the layout's Context, so createView must already have set view.
        positionsTileControl = new PositionsTileControl(view.getContext());

        view.addView(positionsTileControl);
    }

    @Override
    public View getView() {
        return view;
    }

    private void initView() {
        view.setBackgroundColors(backgroundTopColor, backgroundBottomColor);
        view.setBorderColors(borderTopColor, borderBottomColor);
        view.setIconBackgroundColors(iconTopColor, iconBottomColor);
        view.setIcon(R.drawable.ic_cmc_positions_white_24dp);
        view.setIconCaption(StringLiterals.instance.DASHBOARD_TILE_POSITIONS.toString());
    }

    @Override
    public void setSingleColumnWidth(int singleColumnWidth) {
        if (BuildConfigProvider.instance.isTablet()) {
            // Here the cast applies after subtracting twice the padding. With 201 and 16, this is
            // 301.5 − 32 = 269.5, which truncates to 269.
            int columnWidth = (int) ((singleColumnWidth * 1.5f) - (tilePaddingPx * 2f));
            positionsTileControl.setColumnWidth(columnWidth);
        } else {
            // Phone example with 200 and 16: the column width is 400 − 32 = 368, all in integer
            // arithmetic.
            int columnWidth = (singleColumnWidth * 2) - (tilePaddingPx * 2);
            positionsTileControl.setColumnWidth(columnWidth);

            // With the same numbers, the layout gets 200 − 32 = 168.
            int singleTileColumnWidth = singleColumnWidth - (tilePaddingPx * 2);
            view.setSingleColumnWidth(singleTileColumnWidth);
        }
    }

    @Override
    public void onTileWidthChanged(int newWidth) {
        // A width of 1 shows only the icon, and a width of 2 or more shows the full view.
        if (newWidth <= 1) {
            view.setViewAsIconOnly(true);
        } else {
            view.setViewAsIconOnly(false);
        }
    }

    @Override
    public void onHeightTypeChanged(TileHeightType newTileHeightType) {
    }


    @Override
    public void onRefresh() {
        // The null check lets a refresh arrive before initializeView without touching the control.
        if (positionsTileControl != null) {
            positionsTileControl.refresh();
        }
    }

    @Override
    public void onRemoved() {
        // There is no null check here, so the control must already exist.
        positionsTileControl.onRemove();
    }

    /**
     * This tile has no settings view.
     */
    @Override
    public ITileConfigView getSettingsView() {
        return null;
    }
}
