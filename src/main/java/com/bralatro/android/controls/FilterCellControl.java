package com.bralatro.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.search.FilterValueModel;
import com.bralatro.android.util.ViewHelper;

/**
 * A cell showing a filter value and its count
 * 
 */
public class FilterCellControl extends RelativeLayout {
    private TextView filterName;
    private final TextView filterCount;

    /**
     * Constructor
     * @param context The context
     * @param attrs Attributes
     */
    public FilterCellControl(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.filter_cell, this); // Add the layout on top of this

        this.filterName = (TextView) findViewById(R.id.filterName);
        this.filterCount = (TextView) findViewById(R.id.filterCount);
    }

    /**
     * The model must not be null; the count is shown in decimal, so 42 shows "42".
     */
    @SuppressWarnings("deprecation")
    public void update(FilterValueModel model) {
        // The model id is shown as the filter's name.
        ViewHelper.setTextValue(this.filterName, model.getModelId());
        ViewHelper.setTextValue(this.filterCount, Integer.toString(model.getCount()));
    }
}
