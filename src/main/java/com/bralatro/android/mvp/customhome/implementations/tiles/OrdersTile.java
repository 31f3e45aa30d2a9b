/*
 * Builds a wide home tile that hosts an orders control inside a SecondaryTileLayout, with a
 * bordered icon that opens the account orders screen. createView must run first. It creates the
 * layout, reads the orders palette and padding into fields and, through initView, styles the
 * layout and wires the icon tap. initializeView then creates the OrdersTileControl, gives it the
 * layout's badge-text action so the control can update the icon badge, and adds it to fill the
 * layout. setSingleColumnWidth, onRefresh and onRemoved all use the control, so initializeView
 * must have run before them.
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
import com.bralatro.android.mvp.customhome.controls.orderstile.OrdersTileControl;
import com.bralatro.android.mvp.customhome.implementations.common.SecondaryTileLayout;

public class OrdersTile extends ITile {

    SecondaryTileLayout rootView;

    /**
     * Set only in initializeView; null until then.
     */
    private OrdersTileControl tileControl;

    /**
     * Read once in createView and reused by initView and the width logic; tilePaddingPx is in
     * pixels.
     */
    int backgroundTopColor;
    int backgroundBottomColor;
    int borderTopColor;
    int borderBottomColor;
    int iconTopColor;
    int iconBottomColor;
    int tilePaddingPx;

    public OrdersTile() {
    }

    @Override
    public TileSpec getTileSpecifications() {
        return new TileSpec(
            3,
            0,
            true,
            TileHeightType.Short,
            false,
            1);
    }

    @Override
    public void createView(Context context) {
        rootView = new SecondaryTileLayout(context);
        backgroundTopColor = rootView.getResources().getColor(R.color.tile_orders_background_top);
        backgroundBottomColor = rootView.getResources().getColor(R.color.tile_orders_backgroundr_bottom);
        borderTopColor = rootView.getResources().getColor(R.color.tile_orders_border_top);
        borderBottomColor = rootView.getResources().getColor(R.color.tile_orders_border_bottom);
        iconTopColor = rootView.getResources().getColor(R.color.tile_orders_icon_top);
        iconBottomColor = rootView.getResources().getColor(R.color.tile_orders_icon_bottom);
        tilePaddingPx = rootView.getResources().getDimensionPixelSize(R.dimen.tile_screen_tile_padding);

        // Runs after the resource reads because initView uses the colour fields.
        initView();
    }

    @Override
    public void initializeView() {
        tileControl = new OrdersTileControl(rootView.getContext());
        // The badge action comes from rootView, so this needs createView to have run.
        tileControl.setIconBadgeAction(rootView.getSetBadgeTextAction());

        // MATCH_PARENT in both directions makes the control fill the layout.
        rootView.addView(tileControl, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public View getView() {
        return rootView;
    }

    private void initView() {
        rootView.setBackgroundColors(backgroundTopColor, backgroundBottomColor);
        rootView.setBorderColors(borderTopColor, borderBottomColor);
        rootView.setIconHasBorder(true);
        // The icon border reuses the tile border colours, so it matches the tile's own border.
        rootView.setIconBorderColor(borderTopColor, borderBottomColor);
        rootView.setIconBackgroundColors(iconTopColor, iconBottomColor);
        rootView.setIcon(R.drawable.ic_cmc_orders_white_48dp);
        rootView.setIconCaption(StringLiterals.instance.DASHBOARD_TILE_ORDERS.toString());

        // Unlike NewsTile, the icon tap is wired here during createView, so it works even before
        // initializeView.
        rootView.setIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ACCOUNT_ORDERS));
            }
        });
    }

    @Override
    public void setSingleColumnWidth(int singleColumnWidth) {
        // The cast truncates columnWidth before the padding is subtracted. Tablet example, with
        // 201 and 16: 301.5f becomes 301, and the page width is 285.
        if (BuildConfigProvider.instance.isTablet()) {
            float columnWidth = singleColumnWidth * 1.5f;
            tileControl.setPageWidth((int) columnWidth - tilePaddingPx * 1);
        } else {
            // Phone example with 200 and 16: the page width is 384, and the layout's single column
            // is 200 − 32 = 168.
            float columnWidth = singleColumnWidth * 2f;
            tileControl.setPageWidth((int) columnWidth - tilePaddingPx * 1);
            rootView.setSingleColumnWidth(singleColumnWidth - tilePaddingPx * 2);
        }
    }

    @Override
    public void onTileWidthChanged(int newWidth) {
        // Widths of 2 or less hide the content, and 3 or more show it.
        if (newWidth <= 2) {
            rootView.setContentVisible(false);
        } else {
            rootView.setContentVisible(true);
        }
    }

    /**
     * Height changes have no effect.
     */
    @Override
    public void onHeightTypeChanged(TileHeightType newTileHeightType) {
    }

    @Override
    public void onRefresh() {
        // Refresh and removal go to the control and need initializeView to have created it.
        tileControl.refresh();
    }

    @Override
    public void onRemoved() {
        tileControl.onRemoved();
    }

    /**
     * This tile has no settings view.
     */
    @Override
    public ITileConfigView getSettingsView() {
        return null;
    }

}
