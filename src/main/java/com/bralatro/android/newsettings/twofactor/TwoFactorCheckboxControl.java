/*
 * Combines an icon, a title and a checkbox, inflated from one layout, into a single control. The
 * setters fill the icon and the title. Callers reach the checkbox through getControlCheckBox to
 * read or change its checked state and to attach listeners.
 */
package com.bralatro.android.newsettings.twofactor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.util.ViewHelper;

public class TwoFactorCheckboxControl extends RelativeLayout {

	ImageView iconIv;
	TextView titleTv;
	CheckBox checkbox;

	public TwoFactorCheckboxControl(Context context) {
        super(context);
        init();
    }

    public TwoFactorCheckboxControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.twofactor_checkbox_layout, this, true);

        iconIv = (ImageView) findViewById(R.id.icon_iv);
        titleTv = (TextView) findViewById(R.id.title_tv);
        checkbox = (CheckBox) findViewById(R.id.control_cb);
    }

    public void setIconDrawable(Drawable drawable){
    	iconIv.setImageDrawable(drawable);
    }
    
    public void setTitleText(String text) {
        ViewHelper.setTextValue(titleTv, text);
    }

    /**
     * Returns the inflated checkbox itself, not a copy of its state, so changes the caller makes
     * appear on screen directly.
     */
    public CheckBox getControlCheckBox() {
        return checkbox;
    }
}
