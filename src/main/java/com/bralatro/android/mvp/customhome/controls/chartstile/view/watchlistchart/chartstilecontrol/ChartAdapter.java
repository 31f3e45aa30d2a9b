/*
 * Feeds the tile's horizontal page view from a private copy of chart item data. Each non-null
 * entry becomes a chart item control, and each null entry becomes a "more items" control showing a
 * count. Taps on that control are forwarded to a Runnable the owner supplies. setData must run
 * before the page view asks for a count or binds views, because the list is unset until then.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.chartstilecontrol;

import android.content.Context;
import android.view.View;

import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.common.HorizontalPageSwipeView.HorizontalPageSwipeViewRecycleAdapter;
import com.bralatro.android.mvp.customhome.controls.ListAdditionalItemsControl;
import com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.chartstilecontrol.chartstileitemcontrol.ChartsTileItemControl;
import com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.chartstilecontrol.chartstileitemcontrol.ChartsTileItemControlData;

import java.util.ArrayList;
import java.util.List;

public class ChartAdapter extends HorizontalPageSwipeViewRecycleAdapter {

    private List<ChartsTileItemControlData> dataList;
    private Integer moreItemsCount;

    /**
     * This field is read at click time, so the listener can be set or replaced after views have
     * been created.
     */
    private Runnable additionalItemsClickedListener = null;

    private View.OnClickListener internalClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (additionalItemsClickedListener != null) {
                additionalItemsClickedListener.run();
            }
        }
    };

    /**
     * The list is copied, so later changes to the caller's list do not reach the adapter. A null
     * moreItemsCount is allowed and shows as an empty count.
     */
    public void setData(List<ChartsTileItemControlData> dataList, Integer moreItemsCount) {
        this.dataList = new ArrayList<>(dataList);
        this.moreItemsCount = moreItemsCount;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    /**
     * Type 0 is a chart item and type 1 is a null placeholder. For example, the list [a, b, null]
     * gives types 0, 0, 1.
     */
    @Override
    public int getViewType(int position) {
        if (dataList.get(position) != null) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Only the more-items control gets the internal click listener. Any view type other than 0 or
     * 1 yields null.
     */
    @Override
    public View createView(Integer viewType, Context context) {
        switch(viewType) {
            case 0:
                return new ChartsTileItemControl(context);
            case 1:
                ListAdditionalItemsControl result = new ListAdditionalItemsControl(context);
                result.setOnClickListener(internalClickListener);
                return result;
        }

        return null;
    }

    /**
     * The type is worked out again from the position, so the view passed in must have been created
     * for that same type or the cast fails.
     */
    @Override
    public void bindView(int position, View view, Context context) {
        switch(getViewType(position)) {
            case 0:
                ((ChartsTileItemControl)view).getPresenter().setData(dataList.get(position));
                break;
            case 1:
                ((ListAdditionalItemsControl)view).setText( StringLiterals.instance.DASHBOARD_TILE_WLCHARTS_CLIPMESSAGE_MORE.toString(), moreItemsCount != null ? String.valueOf(moreItemsCount) : "",  StringLiterals.instance.DASHBOARD_TILE_WLCHARTS_CLIPMESSAGE_MORE_CTA.toString());
                break;
        }
    }

    public void setOnAdditionalItemsClickedListener(Runnable additionalItemsClickedListener) {
        this.additionalItemsClickedListener = additionalItemsClickedListener;
    }
}
