/*
 * Header row inflated from binaries_factsheet_header, holding a title label and a left icon that
 * callers set by text and by drawable resource id.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;

public class BinariesFactsheetTypeHeaderControl
        extends RelativeLayout
{

    private TextView titleText;
    private ImageView imageIcon;

    public BinariesFactsheetTypeHeaderControl(Context context) {
        super(context);
        initialiseView();
    }

    public BinariesFactsheetTypeHeaderControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialiseView();
    }

    /**
     * Called from both constructors, so the label and icon are looked up before either setter can
     * run.
     */
    private void initialiseView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.binaries_factsheet_header, this);
        titleText = (TextView) view.findViewById(R.id.binaries_factsheet_ladder_label);
        imageIcon = (ImageView) view.findViewById(R.id.binaries_header_left_icon);
    }

    public void setTitleText(String pText) {
        titleText.setText(pText);
    }

    /**
     * Takes a drawable resource id, not a Drawable.
     */
    public void setImageIcon(int pDrawable) {
        imageIcon.setImageResource(pDrawable);
    }
}
