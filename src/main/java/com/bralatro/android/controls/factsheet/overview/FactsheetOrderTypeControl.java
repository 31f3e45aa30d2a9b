/*
 * Row view showing an order-type label beside an icon whose background marks it enabled or
 * disabled. The constructor inflates the layout into itself and sets the initial state;
 * setIconEnabled and setText update it later.
 */
package com.bralatro.android.controls.factsheet.overview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.util.ViewHelper;

public class FactsheetOrderTypeControl extends LinearLayout {

    private ImageView icon;
    private TextView type;
    /**
     * Mirrors the icon state so setIconEnabled can skip redundant updates.
     */
    private boolean enabled = true;

    public FactsheetOrderTypeControl(Context context, AttributeSet attrs, String msg, boolean isEnabled) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.factsheet_order_type, this);

        icon = (ImageView) findViewById(R.id.factsheet_order_type_icon);
        icon.setBackgroundResource(isEnabled ? R.drawable.factsheet_setting_enabled: R.drawable.factsheet_setting_disabled);
        enabled = isEnabled;

        type = (TextView) findViewById(R.id.factsheet_order_type_label);
        ViewHelper.setTextValue(type, msg);
    }

    public void setIconEnabled(boolean enabled) {
        // Only a real change swaps the drawable and calls invalidate to redraw; repeating the
        // current state does nothing.
        if (this.enabled != enabled) {
            this.enabled = enabled;
            icon.setBackgroundResource(enabled ? R.drawable.factsheet_setting_enabled: R.drawable.factsheet_setting_disabled);
            icon.invalidate();
        }
    }

    public void setText(String msg) {
        ViewHelper.setTextValue(type, msg);
    }
}
