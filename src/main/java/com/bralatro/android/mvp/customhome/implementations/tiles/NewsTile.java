/*
 * Builds a wide home tile that shows a news-and-events control inside a SecondaryTileLayout, with
 * an icon that opens the news screen. The host must call createView first. It creates the layout,
 * reads the news palette and padding into fields and styles the layout through initView.
 * initializeView then adds the NewsEventsTileControl and the icon tap. setSingleColumnWidth,
 * onRefresh and onRemoved all use that control, so they need initializeView to have run. Column
 * width sets the control's page width, and on phones also the layout's own single-column width.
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
import com.bralatro.android.mvp.customhome.controls.newstile.NewsEventsTileControl;
import com.bralatro.android.mvp.customhome.implementations.common.SecondaryTileLayout;

public class NewsTile extends ITile {

    SecondaryTileLayout rootView;

    /**
     * Assigned only in initializeView and null before it.
     */
    private NewsEventsTileControl tileControl;

    /**
     * Read once in createView from resources and reused by initView and setSingleColumnWidth;
     * tilePaddingPx is in pixels.
     */
    int backgroundTopColor;
    int backgroundBottomColor;
    int borderTopColor;
    int borderBottomColor;
    int iconTopColor;
    int iconBottomColor;
    int tilePaddingPx;

    public NewsTile() {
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
        backgroundTopColor = rootView.getResources().getColor(R.color.tile_news_background_top);
        backgroundBottomColor = rootView.getResources().getColor(R.color.tile_news_backgroundr_bottom);
        borderTopColor = rootView.getResources().getColor(R.color.tile_news_border_top);
        borderBottomColor = rootView.getResources().getColor(R.color.tile_news_border_bottom);
        iconTopColor = rootView.getResources().getColor(R.color.tile_news_icon_top);
        iconBottomColor = rootView.getResources().getColor(R.color.tile_news_icon_bottom);
        tilePaddingPx = rootView.getResources().getDimensionPixelSize(R.dimen.tile_screen_tile_padding);

        // initView reads the colour fields, so it must follow the resource reads above.
        initView();
    }

    @Override
    public void initializeView() {
        // The control is built with the layout's Context, so createView must already have set
        // rootView.
        tileControl = new NewsEventsTileControl(rootView.getContext());
        rootView.addView(tileControl);

        rootView.setIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.NEWS));
            }
        });
    }

    @Override
    public View getView() {
        return rootView;
    }

    private void initView() {
        rootView.setBackgroundColors(backgroundTopColor, backgroundBottomColor);
        rootView.setBorderColors(borderTopColor, borderBottomColor);
        rootView.setIconBackgroundColors(iconTopColor, iconBottomColor);
        rootView.setIcon(R.drawable.ic_cmc_news_white_24dp);
        rootView.setIconCaption(StringLiterals.instance.DASHBOARD_TILE_NEWS.toString());
    }

    @Override
    public void setSingleColumnWidth(int singleColumnWidth) {
        // The cast applies to columnWidth before the padding is taken off. Tablet example, with
        // singleColumnWidth 201 and tilePaddingPx 16: 301.5f truncates to 301, and the page width
        // is 301 − 16 = 285.
        if (BuildConfigProvider.instance.isTablet()) {
            float columnWidth = singleColumnWidth * 1.5f;
            tileControl.setPageWidth((int) columnWidth - tilePaddingPx * 1);
        } else {
            // Phone example with 200 and 16: the page width is 400 − 16 = 384, and the layout's
            // single column is 200 − 32 = 168, with padding removed on both sides.
            float columnWidth = singleColumnWidth * 2f;
            tileControl.setPageWidth((int) columnWidth - tilePaddingPx * 1);
            rootView.setSingleColumnWidth(singleColumnWidth - tilePaddingPx * 2);
        }
    }

    @Override
    public void onTileWidthChanged(int newWidth) {
        // A width of 1 or 2 hides the content, and a width of 3 or more shows it again.
        if (newWidth <= 2) {
            rootView.setContentVisible(false);
        } else {
            rootView.setContentVisible(true);
        }
    }

    /**
     * Height changes are ignored.
     */
    @Override
    public void onHeightTypeChanged(TileHeightType newTileHeightType) {
    }


    @Override
    public void onRefresh() {
        // Refresh and removal are passed straight to the control, which must already exist.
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
