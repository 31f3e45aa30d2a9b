/*
 * Shows a horizontal strip of day labels, one per trading-hours entry, and lets the user touch or
 * drag along it to pick one. setProduct reads the product's market times once, and
 * upDateMarketHours splits the track width evenly into label slots and selects the first entry.
 * While a gesture runs, onTouch keeps the parent from intercepting it. On release or cancel it
 * clamps the touch x, turns it into a slot index and calls selectDay. selectDay restyles the
 * labels and sends that entry's formatted hours text to every registered listener.
 */
package com.bralatro.android.widgets.factsheet.tradinghoursslider;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.ProductTradingHours;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.ImageWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;

import java.util.ArrayList;
import java.util.List;

public class FactsheetTradingHoursSlider extends StyleableContainerWidget implements View.OnTouchListener {
    private ImageWidget dragger;
    private ContainerWidget draggerTrack;
    /**
     * Width of one day slot. Once hours load it becomes TRACK_WIDTH divided by the entry count, so
     * 52 only holds before that.
     */
    private int draggerWidth = 52;
    /**
     * Kept in the same order as tradingHours, so a list index is both the slot index and the entry
     * index.
     */
    private List<LabelWidget> dayLabels = new ArrayList<>();
    private List<ProductTradingHours> tradingHours;
    /**
     * Set only after the labels were built. Once true, setProduct ignores later products; it stays
     * false if the first product had no hours.
     */
    private boolean hoursInitialised = false;

    private static final int SLIDER_WIDTH = 295;
    /**
     * Equals SLIDER_WIDTH minus the two 2-pixel insets; all slot arithmetic divides this width.
     */
    private static final int TRACK_WIDTH = 291;
    private static final int DIVIDER_WIDTH = 2;
    private static final int TRACK_INSET_LEFT = 2;
    private static final int TRACK_INSET_RIGHT = 2;

    private static final int DRAGGER_HEIGHT = 34;
    private static final int DIVIDER_HEIGHT = 15;

    /**
     * Receives the display text of the selected entry's market hours, not a day name.
     */
    public interface FactsheetTradingHoursSliderListener {
        void setSelectedWeekdayDetails(String currentDay);
    }

    private List<FactsheetTradingHoursSliderListener> listeners = new ArrayList<>();

    public FactsheetTradingHoursSlider() {
        super();
        setLayout(Layout.BASIC_LAYOUT);
        setHeight(DRAGGER_HEIGHT + TRACK_INSET_LEFT);
        setWidth(SLIDER_WIDTH);
        setOnTouchListener(this);

        // Full-size backdrop in C5 colour, visible around the track's 2-pixel inset.
        ImageWidget bg = addWidget(new ImageWidget());
        bg.setWidth(MATCH_PARENT);
        bg.setHeight(MATCH_PARENT);
        bg.getStyle().setBackgroundColor(CSSStates.normal, CSSStyles.C5_COLOUR);

        // Track that holds the day labels, inset 2 pixels on every side.
        draggerTrack = addWidget(new ContainerWidget());
        draggerTrack.setLayout(Layout.BASIC_LAYOUT);

        draggerTrack.setLeft(TRACK_INSET_LEFT);
        draggerTrack.setRight(TRACK_INSET_RIGHT);
        draggerTrack.setHeight(MATCH_PARENT);
        draggerTrack.setTop(TRACK_INSET_LEFT);
        draggerTrack.setBottom(TRACK_INSET_RIGHT);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                updateDraggerPosition(event);
                break;
            case MotionEvent.ACTION_DOWN:
                // ignore others touching
                view.getParent().requestDisallowInterceptTouchEvent(true);
                updateDraggerPosition(event);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // snap to day
                view.getParent().requestDisallowInterceptTouchEvent(false);
                // Snaps to the slot under the release point. With 7 entries a slot is 291/7 = 41
                // wide and x is clamped to 2..250; a release at x = 100 gives day 100/41 = 2.
                int xPos = getPositionX(event);
                if(xPos < TRACK_INSET_LEFT){
                    xPos = TRACK_INSET_LEFT;
                }
                if(xPos > (TRACK_WIDTH - draggerWidth)) {
                    xPos = TRACK_WIDTH - draggerWidth;
                }
                // Kept as the last snapped position.
                xPosition = xPos;

                int day = xPos / draggerWidth;
                selectDay(day);
                break;
            default:
                // Any other action is reported as unhandled.
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * Reads market times only while no labels exist. A product without hours leaves the widget
     * uninitialised, so a later call can load hours.
     */
    public void setProduct(ProductModel model) {
        if (!hoursInitialised) {
            tradingHours = model.getFactsheet().getMarketTimes();
            upDateMarketHours();
        }
    }

    /**
     * Ignores a listener that is already registered, so each one is notified once per selection.
     */
    public void addListener(FactsheetTradingHoursSliderListener listener) {
        if(!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(FactsheetTradingHoursSliderListener listener) {
        if(listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    private int xPosition;

    /**
     * Highlights the label at the day index and resets all the others, then fetches the entry at
     * the same index. Returns early while tradingHours is still null.
     */
    private void selectDay(int day) {
        if(this.dayLabels == null || this.tradingHours == null || this.listeners == null) {
            return;
        }
        for(int i = 0; i < dayLabels.size(); i++) {
            LabelWidget label = dayLabels.get(i);
            if(i == day) {
                label.setStyle(CSSStyles.instance.factsheetOverviewDayLabelSelected);
            } else {
                label.setStyle(CSSStyles.instance.factsheetOverviewDayLabel);
            }
        }

        ProductTradingHours hours = this.tradingHours.get(day);
        if(listeners.size() > 0) {
            // Turns each literal backslash-n pair into a newline and each comma into " /" plus a
            // newline, so "09:00-12:00,13:00-17:00" becomes two lines joined by " /".
            String hoursInfo = hours.getMarketHours().replace("\\n", "\n").replace(",", " /\n");
            for(FactsheetTradingHoursSliderListener listener : this.listeners) {
                listener.setSelectedWeekdayDetails(hoursInfo);
            }
        }
    }
    private void updateDraggerPosition(MotionEvent event) {
    }

    /**
     * Divides the raw touch x by the inherited scaleRatio before the value is compared with the
     * track constants.
     */
    private int getPositionX(MotionEvent event) {
        return (int)(event.getX() / scaleRatio);
    }

    public boolean hasTradingHours() {
        return this.tradingHours != null && this.tradingHours.size() > 0;
    }

    private void upDateMarketHours() {
        if(hasTradingHours() && !hoursInitialised) {
            // Integer division: 7 entries give 291/7 = 41, which leaves 4 pixels unused at the
            // right.
            draggerWidth = TRACK_WIDTH / this.tradingHours.size();
            // update day labels
            int i = 0;
            for(ProductTradingHours hours : tradingHours) {
                LabelWidget open = new LabelWidget(CSSStyles.instance.factsheetOverviewDayLabel);
                open.setWidth(draggerWidth);
                open.setHeight(MATCH_PARENT);
                open.setGravity(Gravity.CENTER);
                open.setText(hours.getStringDay());
                // Places labels side by side at multiples of the slot width: 0, 41, 82 and so on.
                open.setLeft(i * draggerWidth);
                this.draggerTrack.addWidget(open);
                this.dayLabels.add(open);
                i++;
            }
            // Selects the first entry so listeners get text before any touch. This runs before
            // hoursInitialised is set.
            selectDay(0);
            hoursInitialised = true;
        }
    }
}
