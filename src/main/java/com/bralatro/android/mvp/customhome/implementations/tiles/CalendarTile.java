/*
 * Builds a home-screen tile that places a SubscribedCalendarEventsTileControl inside a
 * SecondaryTileLayout, with calendar-coloured gradients and an icon that opens
 * Activities.ECONOMIC_CALENDAR. createView must run first: it creates the root layout, reads
 * colours and padding from resources, and styles the layout through initView. initializeView then
 * adds the events control and the icon click handler. setSingleColumnWidth, onRefresh and
 * onRemoved all dereference that control, so they depend on initializeView having run. The width
 * callbacks size the control's pages and hide the content when the tile is two units wide or less.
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
import com.bralatro.android.mvp.customhome.controls.calendartile.SubscribedCalendarEventsTileControl;
import com.bralatro.android.mvp.customhome.implementations.common.SecondaryTileLayout;

public class CalendarTile extends ITile {

    /**
     * Top and bottom colour pairs for the layout gradient, the border and the icon background.
     * They are filled from resources in createView and applied once by initView.
     */
    int backgroundTopColor;
    int backgroundBottomColor;
    int borderTopColor;
    int borderBottomColor;
    int iconTopColor;
    int iconBottomColor;
    /**
     * Tile padding in pixels, subtracted from column widths when sizing the events page and the
     * layout.
     */
    int tilePaddingPx;

    SecondaryTileLayout rootView;
    SubscribedCalendarEventsTileControl subscribedEventsControl;

    @Override
    public TileSpec getTileSpecifications() {
        return new TileSpec(3, 1, true, TileHeightType.Short,false, 1);
    }

    @Override
    public void createView(Context context) {
        rootView = new SecondaryTileLayout(context);

        backgroundTopColor = rootView.getResources().getColor(R.color.tile_calendar_background_top);
        backgroundBottomColor = rootView.getResources().getColor(R.color.tile_calendar_background_bottom);

        borderTopColor = rootView.getResources().getColor(R.color.tile_calendar_border_top);
        borderBottomColor = rootView.getResources().getColor(R.color.tile_calendar_border_bottom);

        iconTopColor = rootView.getResources().getColor(R.color.tile_calendar_icon_top);
        iconBottomColor = rootView.getResources().getColor(R.color.tile_calendar_icon_bottom);

        tilePaddingPx = rootView.getResources().getDimensionPixelSize(R.dimen.tile_screen_tile_padding);

        // Runs after the resource reads because it applies the colour fields set just above.
        initView();
    }

    @Override
    public void initializeView() {
        subscribedEventsControl = new SubscribedCalendarEventsTileControl(rootView.getContext());
        rootView.addView(subscribedEventsControl);

        rootView.setIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ECONOMIC_CALENDAR));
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

        rootView.setIcon(R.drawable.ic_cmc_event_white_48dp);
        rootView.setIconCaption(StringLiterals.instance.DASHBOARD_TILE_CALENDAR.toString());

    }

    @Override
    public void setSingleColumnWidth(int width) {
        if (BuildConfigProvider.instance.isTablet()){
            // Both branches give the events control a page width of two columns less one padding.
            // For example, width 200 and padding 10 give 400 - 10 = 390.
            subscribedEventsControl.setSinglePageWidth((int)(width * 2f) - tilePaddingPx * 1);
        }else{
            subscribedEventsControl.setSinglePageWidth((int)(width * 2f) - tilePaddingPx * 1);
            // Only on phones is the layout itself given its column width, here 200 - 2*10 = 180.
            rootView.setSingleColumnWidth(width - tilePaddingPx * 2);
        }


    }

    @Override
    public void onHeightTypeChanged(TileHeightType heightType) {

    }

    @Override
    public void onTileWidthChanged(int newWidth) {
        // A width of 2 or less hides the tile's content, so the content shows from width 3 upward.
        if (newWidth <= 2)
            rootView.setContentVisible(false);
        else
            rootView.setContentVisible(true);
    }



    @Override
    public void onRefresh() {
        subscribedEventsControl.refresh();
    }

    @Override
    public void onRemoved() {
        subscribedEventsControl.onRemoved();
    }

    @Override
    public ITileConfigView getSettingsView() {
        return null;
    }
}
