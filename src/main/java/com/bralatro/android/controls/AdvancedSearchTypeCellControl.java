/*
 * One row of an advanced search list. It shows a filter's name and its currently selected value,
 * and swaps a disclosure icon for a close icon when the filter is active. The views are found once
 * after inflation, and update refreshes them from a FilterItemModel.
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
import com.bralatro.android.model.FilterItemModel;
import com.bralatro.android.util.ViewHelper;

public class AdvancedSearchTypeCellControl extends RelativeLayout {

    private TextView filterTypeText;
    private final TextView selectedFilterText;
    private ImageView disclosureImage;
    private ImageView closeImage;

    public AdvancedSearchTypeCellControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.advanced_search_cell, this);
        this.filterTypeText = (TextView)findViewById(R.id.filterTypeText);
        this.selectedFilterText = (TextView)findViewById(R.id.selectedFilterText);
        this.disclosureImage = (ImageView)findViewById(R.id.disclosureImage);
        this.closeImage = (ImageView)findViewById(R.id.closeImage);
    }

    public void update(FilterItemModel itemModel) {
        ViewHelper.setTextValue(this.filterTypeText, itemModel.getFilterName());
        ViewHelper.setTextValue(this.selectedFilterText, itemModel.selectedFilter);

        // The two icons are always opposite, and INVISIBLE keeps their space, so the row layout
        // does not shift when the state flips.
        closeImage.setVisibility(itemModel.isActive ? View.VISIBLE : View.INVISIBLE);
        disclosureImage.setVisibility(itemModel.isActive ? View.INVISIBLE : View.VISIBLE);
    }

}
