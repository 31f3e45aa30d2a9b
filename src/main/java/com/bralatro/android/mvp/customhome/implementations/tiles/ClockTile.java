/*
 * Shows a digital clock tile whose secondary text line changes with the tile's width. At width 1
 * the line shows the current seconds; when wider, it shows the date and the clock itself displays
 * seconds. createView inflates the layout, styles it with the common tile colours, and registers
 * onClockTick as the clock's tick listener. onTileWidthChanged records the width, switches the
 * clock's seconds display, and calls onClockTick at once, so the text matches the new width before
 * the next tick arrives. The remaining tile callbacks do nothing.
 */
package com.bralatro.android.mvp.customhome.implementations.tiles;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITile;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITileConfigView;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.TileSpec;
import com.bralatro.android.mvp.TileScreen.framework.utils.TileHeightType;
import com.bralatro.android.mvp.customhome.controls.DigitalClockControl;
import com.bralatro.android.mvp.customhome.implementations.common.SingleLinkTileLayout;
import com.bralatro.android.mvp.utils.Action1;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;

import java.util.Calendar;

public class ClockTile extends ITile{
    private View root;
    private DigitalClockControl clock;
    private TextView secondaryText;
    /**
     * Day of month last written as a date. The value -1 never matches a real day (1 to 31), so it
     * forces the next wide tick to write the date.
     */
    int lastShownDay = -1;
    /**
     * Starts at 1, so ticks that arrive before any width change take the seconds branch.
     */
    private int tileWidth =1;

    @Override
    public TileSpec getTileSpecifications() {
        return new TileSpec(1, 1, true, TileHeightType.Short,false, 1);
    }

    @Override
    public void createView(Context context) {

        root = View.inflate(context, R.layout.clock_tile_layout, null);

        SingleLinkTileLayout view = (SingleLinkTileLayout) root.findViewById(R.id.clock_tile_link_background);
        secondaryText = (TextView) root.findViewById(R.id.clock_tile_second_field);
        clock = ((DigitalClockControl)root.findViewById(R.id.clock_tile_analog_clock));
        clock.setAppModel(AppModel.instance);
        clock.setTextColor(context.getResources().getColor(R.color.white_alpha85));

        clock.setOnTickListener(new Action1<DigitalClockControl>() {
            @Override
            public void call(DigitalClockControl o) {
                onClockTick();
            }
        });

        TextView caption = (TextView) root.findViewById(R.id.clock_tile_caption);
        caption.setText(StringLiterals.instance.DASHBOARD_TILE_CLOCK.toString());
        view.setBackgroundColors(context.getResources().getColor(R.color.tile_common_background_top),
                context.getResources().getColor(R.color.tile_common_background_bottom));
        view.setBorderColors(context.getResources().getColor(R.color.tile_common_border_top),
                context.getResources().getColor(R.color.tile_common_border_bottom));

    }

    @Override
    public void initializeView() {

    }

    @Override
    public void setSingleColumnWidth(int width) {

    }

    @Override
    public void onHeightTypeChanged(TileHeightType heightType) {

    }


    @Override
    public View getView() {
        return root;
    }


    @Override
    public void onTileWidthChanged(int newWidth) {
        tileWidth = newWidth;

        if (newWidth <= 1) {
            clock.setShowSeconds(false);
        } else
            clock.setShowSeconds(true);
        onClockTick();
    }

    private void onClockTick() {

        // Narrow tile: the seconds are written zero-prepended on every tick. lastShownDay is reset
        // so that widening later rewrites the date, even on the same day.
        if (tileWidth <= 1) {
            int second = clock.getCalendar().get(Calendar.SECOND);
            ViewHelper.setTextValue(secondaryText, DigitalClockControl.getZeroPrependedTimeUnit(second));
            lastShownDay = -1;
        } else {
            int day = clock.getCalendar().get(Calendar.DAY_OF_MONTH);
            // Wide tile: the date string is rebuilt only when the day of month changes, not on
            // every tick.
            if (day != lastShownDay){
                lastShownDay = day;
                ViewHelper.setTextValue(secondaryText, DateTimeUtils.getDateddMMMyyyyString(clock.getCalendar().getTime()));
            }
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRemoved() {

    }

    @Override
    public ITileConfigView getSettingsView() {
        return null;
    }
}
