/*
 * Shows an empty-list placeholder made of two optional text lines and an image, loaded from the
 * dashboard-tile layout. Every constructor finds the views once; setup then fills in and shows or
 * hides the lines, and setImage sets the picture.
 */
package com.bralatro.android.mvp.customhome.controls;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.util.ViewHelper;

public class ListNoItemsControl extends FrameLayout {
    TextView text1, text2;
    ImageView image1;

    public ListNoItemsControl(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ListNoItemsControl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ListNoItemsControl(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(@NonNull Context context) {
        inflate(context, R.layout.dashboard_tile_no_items_layout, this);

        text1 = (TextView) findViewById(R.id.dashboard_tile_no_items_line_1);
        text2 = (TextView) findViewById(R.id.dashboard_tile_no_items_line_2);
        image1 = (ImageView) findViewById(R.id.dashboard_tile_no_items_image_1);
    }

    /**
     * Either line may be null; a null line gets that text set and is passed to setViewToVisibility
     * with a false condition, so only lines with text count as visible.
     */
    public void setup(@Nullable String line1Text, @Nullable String line2Text) {
        ViewHelper.setTextValue(text1, line1Text);
        ViewHelper.setTextValue(text2, line2Text);

        ViewHelper.setViewToVisibility(text1, line1Text != null, true);
        ViewHelper.setViewToVisibility(text2, line2Text != null, true);
    }

    /**
     * Expects a drawable resource id; the image is not hidden when no id is set.
     */
    public void setImage(int res) {
        image1.setImageResource(res);
    }
}
