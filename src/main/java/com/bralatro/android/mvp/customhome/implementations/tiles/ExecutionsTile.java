/*
 * Builds a home-screen tile that shows an ExecutionsTileControl inside a SecondaryTileLayout,
 * styled with execution colours and a bordered icon. createView creates the layout, reads colours
 * and padding, and calls initView. initView styles the layout and makes icon taps dispatch a
 * NavigateEvent for Activities.ACCOUNT_EXECUTIONS. initializeView must follow createView, since it
 * adds the control to rootView; setSingleColumnWidth, onRefresh and onRemoved all reach into that
 * control. Content is hidden when the tile is two units wide or less.
 */
package com.bralatro.android.mvp.customhome.implementations.tiles;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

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
import com.bralatro.android.mvp.customhome.controls.executionstile.ExecutionsTileControl;
import com.bralatro.android.mvp.customhome.implementations.common.SecondaryTileLayout;

public class ExecutionsTile extends ITile {

    /**
     * Top and bottom colour pairs for the background, border and icon gradients. They are read in
     * createView and applied by initView; the border pair also colours the icon border.
     */
    int backgroundTopColor;
    int backgroundBottomColor;
    int borderTopColor;
    int borderBottomColor;
    int iconTopColor;
    int iconBottomColor;
    /**
     * Tile padding in pixels, subtracted twice from each computed width below.
     */
    int tilePaddingPx;

    SecondaryTileLayout rootView;

    private ExecutionsTileControl tileControl;

    @Override
    public TileSpec getTileSpecifications() {
        return new TileSpec(3, 0, true, TileHeightType.Short,false, 1);
    }

    @Override
    public void createView(Context context) {
        rootView = new SecondaryTileLayout(context);

        backgroundTopColor = rootView.getResources().getColor(R.color.tile_executions_background_top);
        backgroundBottomColor = rootView.getResources().getColor(R.color.tile_executions_backgroundr_bottom);

        borderTopColor = rootView.getResources().getColor(R.color.tile_executions_border_top);
        borderBottomColor = rootView.getResources().getColor(R.color.tile_executions_border_bottom);

        iconTopColor = rootView.getResources().getColor(R.color.tile_executions_icon_top);
        iconBottomColor = rootView.getResources().getColor(R.color.tile_executions_icon_bottom);

        tilePaddingPx = rootView.getResources().getDimensionPixelSize(R.dimen.tile_screen_tile_padding);

        // Must come after the resource reads, because it applies the fields they fill.
        initView();
    }

    @Override
    public void initializeView() {
        tileControl = new ExecutionsTileControl(rootView.getContext());
        // MATCH_PARENT in both directions makes the control fill the layout's content area.
        rootView.addView(tileControl, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public View getView() {
        return rootView;
    }

    private void initView() {
        rootView.setBackgroundColors(backgroundTopColor, backgroundBottomColor);
        rootView.setBorderColors(borderTopColor, borderBottomColor);
        // The icon border is enabled before its colours are set, and it reuses the tile border
        // pair.
        rootView.setIconHasBorder(true);
        rootView.setIconBorderColor(borderTopColor, borderBottomColor);
        rootView.setIconBackgroundColors(iconTopColor, iconBottomColor);

        rootView.setIcon(R.drawable.ic_cmc_executions_white_48dp);
        rootView.setIconCaption(StringLiterals.instance.DASHBOARD_TILE_EXECUTIONS.toString());

        rootView.setIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ACCOUNT_EXECUTIONS));
            }
        });

    }

    @Override
    public void setSingleColumnWidth(int width) {
        if (BuildConfigProvider.instance.isTablet()) {
            // On tablets the page spans one and a half columns less two paddings. For example,
            // width 200 and padding 10 give 300 - 20 = 280.
            tileControl.setPageWidth((int)(width * 1.5f) - tilePaddingPx * 2);
        } else {
            // On phones the page spans two columns less two paddings, 400 - 20 = 380, and the
            // layout gets 200 - 20 = 180.
            tileControl.setPageWidth((int) (width * 2f) - tilePaddingPx * 2);
            rootView.setSingleColumnWidth(width - tilePaddingPx*2);
        }
    }

    @Override
    public void onHeightTypeChanged(TileHeightType heightType) {

    }


    @Override
    public void onTileWidthChanged(int newWidth) {
        // A width of 2 or less hides the control, so content shows only from width 3.
        if (newWidth <= 2)
            rootView.setContentVisible(false);
        else
            rootView.setContentVisible(true);
    }

    @Override
    public void onRefresh() {
        tileControl.refresh();
    }

    @Override
    public void onRemoved() {
        tileControl.onRemoved();
    }

    @Override
    public ITileConfigView getSettingsView() {
        return null;
    }
}
