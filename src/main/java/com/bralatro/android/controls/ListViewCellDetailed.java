/*
 * A list row that inflates a checkable cell layout into itself, keeps handles to its title,
 * subtitle, tick and icon views, and shows a right arrow in the tick slot from construction.
 * Callers then fill it through setText, setSubLabel and setImage, and each of these touches only
 * one child view.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.util.ViewHelper;

public class ListViewCellDetailed extends RelativeLayout {

    TextView titleTv;
    TextView subtitleTv;
    ImageView tickView;
    ImageView iconView;
    RelativeLayout simpleSearchCellContainer;

    public ListViewCellDetailed(Context context) {
        super(context);
        initialiseViews();
    }

    public ListViewCellDetailed(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialiseViews();
    }

    /**
     * Both constructors funnel here, so cells built in code or from XML get the same children and
     * the same arrow background.
     */
    private void initialiseViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.checkable_cell_layout, this);

        titleTv = (TextView)findViewById(R.id.title_tv);
        subtitleTv = (TextView) findViewById(R.id.subtitle_tv);
        tickView = (ImageView) findViewById(R.id.tickView);
        iconView = (ImageView) findViewById(R.id.iconView);
        simpleSearchCellContainer = (RelativeLayout) findViewById(R.id.simpleSearchCellContainer);

        tickView.setBackgroundResource(R.drawable.right_white_arrow);
        tickView.setVisibility(View.VISIBLE);
    }

    public void setText(String string){
        ViewHelper.setTextValue(titleTv, string);
    }

    public void setSubLabel(String string) {
        ViewHelper.setTextValue(subtitleTv, string);
    }

    /**
     * Sets the drawable on the tick view, which is drawn over the arrow background set at
     * construction; the icon view is not touched.
     */
    public void setImage(Drawable image){
        tickView.setImageDrawable(image);
    }

}
