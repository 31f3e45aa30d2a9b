/*
 * Renders one row of a simple search type list from a FilterValueModel, showing a name, a count
 * and a highlight bar. The constructor inflates the simple_search_cell layout and keeps the child
 * views. update then sets the texts and switches between the selected and unselected look. The
 * count is hidden in landscape orientation.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.search.FilterValueModel;
import com.bralatro.android.util.ViewHelper;

public class SimpleSearchTypeCellControl extends RelativeLayout {

    private final TextView productTypeCount;
    private final View selectedHighlight;
    private final View simpleSearchCellContainer;
    private TextView productTypeName;


    public SimpleSearchTypeCellControl(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.simple_search_cell, this);

        this.simpleSearchCellContainer = this.findViewById(R.id.simpleSearchCellContainer);
        this.productTypeName = (TextView) this.findViewById(R.id.productTypeName);
        this.productTypeCount = (TextView) this.findViewById(R.id.productTypeCount);

        this.selectedHighlight = findViewById(R.id.simpleSearchCellHighlightBar);

        // Orientation is read only once, at construction; INVISIBLE hides the count but keeps its
        // space in the layout, unlike GONE.
        final boolean isLandscape = getResources().getConfiguration().orientation ==  Configuration.ORIENTATION_LANDSCAPE;
        this.productTypeCount.setVisibility(isLandscape ? View.INVISIBLE : View.VISIBLE);
    }

    public void update(final FilterValueModel modelObject) {
        ViewHelper.setTextValue(this.productTypeName, modelObject.getModelId());
        ViewHelper.setTextValue(this.productTypeCount, Integer.toString(modelObject.getCount()));

        // Selected rows get the selected row background and a visible bar; other rows get the C7
        // color, and GONE removes the bar from the layout.
        if(modelObject.isSelected()) {
            this.simpleSearchCellContainer.setBackgroundColor(getResources().getColor(R.color.list_row_selected_background));
            this.selectedHighlight.setVisibility(View.VISIBLE);
        } else {
            this.simpleSearchCellContainer.setBackgroundColor(getResources().getColor(R.color.C7));
            this.selectedHighlight.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the color to the inner container as well as to this view, so it replaces whatever
     * color update last put on the container; update colors the container directly and does not
     * pass through here.
     */
    @Override
    public void setBackgroundColor(final int color) {
        super.setBackgroundColor(color);
        this.simpleSearchCellContainer.setBackgroundColor(color);
    }
}
