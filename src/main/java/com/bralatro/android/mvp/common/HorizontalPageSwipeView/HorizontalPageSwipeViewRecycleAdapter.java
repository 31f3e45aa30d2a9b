package com.bralatro.android.mvp.common.HorizontalPageSwipeView;

import android.content.Context;
import android.view.View;

import com.bralatro.android.mvp.utils.Action1;

/**
 * Supplies pages by count. createView builds a view for a view type, and bindView fills a view for
 * an index. notifyDataSetChanged does nothing until the owning view sets a listener.
 */
public abstract class HorizontalPageSwipeViewRecycleAdapter {

    private Action1<Boolean> onDataSetChangedAction;

    final void setDataSetChangedListener(Action1<Boolean> listener) {
        this.onDataSetChangedAction = listener;
    }

    public final void notifyDataSetChanged(boolean keepCurrentPage) {
        if( onDataSetChangedAction != null ) {
            onDataSetChangedAction.call(keepCurrentPage);
        }
    }

    //an identifier of the viewType for this page position
    public int getViewType(int currentPage) {
        return 0;
    }
    public abstract int getCount(); //total number of pages
    public abstract View createView(Integer viewType, Context context); //new view if not scavenged
    public abstract void bindView(int index, View view, Context context); //pass this data to the view
}
