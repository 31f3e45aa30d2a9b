/*
 * A compound list row that inflates its layout into itself and binds an icon, title, subtitle and
 * disclosure image. Both constructors call init, so the children exist whether the row is built in
 * code or inflated from XML. The setters pass values straight to the child views. Nothing in this
 * class sets the disclosure image, so it keeps whatever the layout defines.
 */
package com.bralatro.android.newsettings.twofactor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.util.ViewHelper;

public class TwoFactorVertificationTypeControl  extends RelativeLayout {

    ImageView iconIv;
    TextView titleTv;
    TextView subtitleTv;
    ImageView disclosureIv;

    public TwoFactorVertificationTypeControl(Context context) {
        super(context);
        init();
    }

    public TwoFactorVertificationTypeControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // With attach set to true, the inflated views become children of this RelativeLayout, so
        // the findViewById calls below search this row.
        LayoutInflater.from(getContext()).inflate(R.layout.twofactor_row_layout, this, true);
        iconIv = (ImageView) findViewById(R.id.icon_iv);
        titleTv = (TextView) findViewById(R.id.title_tv);
        subtitleTv = (TextView) findViewById(R.id.subtitle_tv);
        disclosureIv = (ImageView) findViewById(R.id.disclosure_iv);

    }

    public void setIconDrawable(Drawable drawable) {
        iconIv.setImageDrawable(drawable);
    }

    public void setTitleText(String title) {
        ViewHelper.setTextValue(titleTv, title);
    }

    public void setSubtitleText(String subtitle) {
        ViewHelper.setTextValue(subtitleTv, subtitle);
    }
}
