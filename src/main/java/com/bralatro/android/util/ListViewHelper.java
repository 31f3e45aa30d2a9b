package com.bralatro.android.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bralatro.android.widget.AWidget;
import com.bralatro.android.widget.IWidget;
import com.bralatro.android.widgets.ListItemWidget;
import com.bralatro.android.widgets.ListViewWidget;

import java.util.List;

/**
 * Sizes a list or grid that sits inside a scroll view to the full height of its rows, since such
 * a view would otherwise show only one row.
 */
public class ListViewHelper {

    /**
     * Sizes a list widget to the rows of the given items. One row is measured per item, so the
     * height can be set before the list is told about new items. The widget's height is in dp, as
     * every widget size is. Does nothing before the list has its view and adapter.
     */
    public static void setListViewHeightBasedOnChildren(ListItemWidget listItemWidget, List<?> items) {
        ListViewWidget listViewWidget = null;
        for (IWidget child : listItemWidget.getChildren()) {
            if (child instanceof ListViewWidget) {
                listViewWidget = (ListViewWidget) child;
            }
        }
        if (listViewWidget == null || listViewWidget.getView() == null || listViewWidget.getAdapter() == null) {
            return;
        }
        ListView listView = listViewWidget.getView();
        ListAdapter adapter = listViewWidget.getAdapter();
        int count = Math.min(items.size(), adapter.getCount());
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        int totalHeight = 0;
        for (int i = 0; i < count; i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, View.MeasureSpec.UNSPECIFIED);
            totalHeight += item.getMeasuredHeight();
        }
        totalHeight += listView.getDividerHeight() * Math.max(count - 1, 0);
        totalHeight += listView.getPaddingTop() + listView.getPaddingBottom();
        float scale = (AWidget.scaleRatio > 0) ? AWidget.scaleRatio : 1f;
        listItemWidget.setHeight((int) Math.ceil(totalHeight / scale));
    }

    /**
     * Adds up the height of each row, measured from the first cell of the row, plus the vertical
     * spacing between rows. Does nothing without an adapter.
     */
    public static void setGridViewHeightBasedOnChildren(GridView gridView) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) {
            return;
        }
        int columns = Math.max(gridView.getNumColumns(), 1);
        int count = adapter.getCount();
        int rows = (count + columns - 1) / columns;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(gridView.getWidth() / columns, View.MeasureSpec.AT_MOST);
        int totalHeight = 0;
        for (int row = 0; row < rows; row++) {
            View item = adapter.getView(row * columns, null, gridView);
            item.measure(widthSpec, View.MeasureSpec.UNSPECIFIED);
            totalHeight += item.getMeasuredHeight();
        }
        totalHeight += gridView.getVerticalSpacing() * Math.max(rows - 1, 0);
        applyHeight(gridView, totalHeight + gridView.getPaddingTop() + gridView.getPaddingBottom());
    }

    private static void applyHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = height;
            view.setLayoutParams(params);
        }
        view.requestLayout();
    }
}
