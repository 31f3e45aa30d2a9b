/*
 * Inflates a layout holding three text lines, filled in together by setText. Every constructor
 * finds the three lines once, so setText can be called at any time after construction.
 */
package com.bralatro.android.mvp.customhome.controls;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.util.ViewHelper;

public class ListAdditionalItemsControl extends RelativeLayout {
    TextView line1,line2,line3;

    public ListAdditionalItemsControl(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ListAdditionalItemsControl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ListAdditionalItemsControl(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(@NonNull Context context) {
        inflate(context, R.layout.list_additional_items_layout, this);

        line1 = (TextView) findViewById(R.id.list_additional_items_text_line_1);
        line2 = (TextView) findViewById(R.id.list_additional_items_text_line_2);
        line3 = (TextView) findViewById(R.id.list_additional_items_text_line_3);
    }

    /**
     * Sets all three lines on each call; to change one line the caller has to pass the current
     * values of the other two again.
     */
    public void setText(String line1Value, String line2Value, String line3Value) {
        ViewHelper.setTextValue(line1, line1Value);
        ViewHelper.setTextValue(line2, line2Value);
        ViewHelper.setTextValue(line3, line3Value);
    }
}
