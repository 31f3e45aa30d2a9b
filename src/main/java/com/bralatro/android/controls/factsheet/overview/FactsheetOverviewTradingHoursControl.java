/*
 * Shows a product's trading hours as an expanding section, with one button per day in a horizontal
 * slider. When a product is set, its market times are read and the slider is rebuilt with one
 * equal-width button per entry, and the first day is selected. Selecting a day highlights its
 * button and writes that day's hours into the subtitle. Commas in the hours text are alternately
 * turned into " / " and line breaks. The whole section stays hidden when the product has no
 * trading hours.
 */
package com.bralatro.android.controls.factsheet.overview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.controls.factsheet.FactsheetControl;
import com.bralatro.android.model.ProductTradingHours;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class FactsheetOverviewTradingHoursControl extends FactsheetOverviewExpandingSectionControl implements FactsheetControl {

    /**
     * Buttons are kept in the same order as tradingHours, so a button's index is also its day's
     * index.
     */
    private List<TextView> dayButtons = new ArrayList<>();

    private boolean hoursInitialised = false;

    protected List<ProductTradingHours> tradingHours;
    protected LinearLayout slider;
    protected LayoutInflater inflater;

    public FactsheetOverviewTradingHoursControl(Context context) {
        super(context);
    }

    public FactsheetOverviewTradingHoursControl(Context context, AttributeSet attrs) {
        super(context, attrs, true);
        inflater = LayoutInflater.from(context);

        // The slider layout is inflated into the base class's detailContainer, which is where the
        // expanded content goes.
        inflater.inflate(R.layout.factsheet_overview_trading_hours_slider, detailContainer);

        ViewHelper.setTextValue(title, StringLiterals.instance.OVERVIEW_TRADING_HOURS.toString());

        slider = findViewById(R.id.factsheet_overview_trading_hours_slider);

        findViewById(R.id.factsheet_overview_divider_dark).setVisibility(View.GONE);

        // Hidden until upDateMarketHours finds at least one day.
        setVisibility(View.GONE);
    }

    @Override
    public void activeProductSet() {
        // Each new product replaces the list and rebuilds the slider.
        tradingHours = activeProduct.getFactsheet().getMarketTimes();
        upDateMarketHours();
    }

    public boolean hasTradingHours() {
        // A null list and an empty list both count as having no hours.
        return tradingHours != null && tradingHours.size() > 0;
    }

    protected void upDateMarketHours() {
        // Day buttons are rebuilt on every call that finds trading hours.
        if (hasTradingHours()) {

            this.setVisibility(View.VISIBLE);
            // Clearing both the list and the slider keeps a repeated rebuild from adding a second
            // set of buttons.
            dayButtons.clear();
            slider.removeAllViews();

            int i = 0;
            for (ProductTradingHours day : tradingHours) {
                // The button is inflated with no parent, so its layout params are set explicitly;
                // weight 1f splits the slider width evenly across days.
                Button button = (Button) inflater.inflate(R.layout.factsheet_overview_slider_button, null);
                button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,
                        1f));
                ViewHelper.setTextValue(button, day.getStringDay());
                // The tag stores the loop index, which the click handler reads back to select that
                // day.
                button.setTag(new Integer(i));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Integer tag = (Integer) view.getTag();
                        selectDay(tag);
                    }
                });
                dayButtons.add(button);
                slider.addView(button);
                i++;
            }
            // The first day is selected by default, which also fills the subtitle.
            selectDay(0);
            hoursInitialised = true;
        } else {
            setVisibility(View.GONE);
        }
    }

    private void selectDay(int day) {
        // Guards against a call made before any trading hours have been loaded.
        if (dayButtons == null || tradingHours == null) {
            return;
        }

        for (int i = 0; i < dayButtons.size(); i++) {
            TextView tv = dayButtons.get(i);
            if (i == day) {
                // The chosen button gets the selected background and text colour; every other
                // button is reset, so only one day is highlighted.
                tv.setBackgroundColor(getResources().getColor(R.color.trading_hours_selected));
                tv.setTextColor(getResources().getColor(R.color.C0));
            } else {
                tv.setBackgroundColor(getResources().getColor(R.color.transparent));
                tv.setTextColor(getResources().getColor(R.color.C3));
            }
        }

        // day must be a valid index into tradingHours; indices taken from the button tags always
        // are.
        String tradingHourString = tradingHours.get(day).getMarketHours();

        // Turns the two-character sequence backslash-n in the source text into real line breaks.
        String withReturns = tradingHourString.replace("\\n", "\n");
        String withCommas = "";

        // every second comma starts a new row, the others become " / "
        int rowCount = 1;
        // Example: "09:00,17:00,18:00,22:00" becomes "09:00 / 17:00" and "18:00 / 22:00" on two
        // lines. The first and third commas give " / ", the second gives a newline, and rowCount
        // ends at 2.
        int commacount = 0;
        for (int i = 0; i < withReturns.length(); i++) {
            String nextChar = "" + withReturns.charAt(i);

            if (nextChar.equals(",")) {
                commacount++;
                if (commacount % 2 == 0) {
                    nextChar = "\n";
                    rowCount++;
                    commacount = 0;
                } else {
                    nextChar = " / ";
                }
            }
            withCommas += nextChar;
        }
        // Only text with no row-breaking comma gets a trailing newline; line breaks that came from
        // backslash-n do not raise rowCount.
        if (rowCount == 1) {
            withCommas += "\n";
        }


        ViewHelper.setTextValue(subtitle, withCommas);
    }

    @Override
    public int getIconDrawable() {
        return R.drawable.trading_hours;
    }

    @Override
    public int getLayout() {
        return R.layout.factsheet_overview_icon_view;
    }

}
