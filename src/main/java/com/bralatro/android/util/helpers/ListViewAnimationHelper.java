package com.bralatro.android.util.helpers;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * Animates the removal of one row from a list view. The row fades out, then its item is taken out
 * of the list the adapter shows and the adapter is told, so the rows below move up.
 */
public class ListViewAnimationHelper {

    // Ends, with a frame or two of lag, well within the 200 ms the callers leave before their reload.
    private static final long REMOVAL_DURATION_MS = 100;

    private final BaseAdapter adapter;
    private final ListView listView;
    /**
     * The same list instance the adapter shows.
     */
    private final List<?> items;

    public ListViewAnimationHelper(BaseAdapter adapter, ListView listView, List<?> items) {
        this.adapter = adapter;
        this.listView = listView;
        this.items = items;
    }

    /**
     * The row's position is read from the list view when the animation starts. A view that is not
     * a child of the list (a row scrolled out of sight) has no position: its item is left for the
     * caller's next reload.
     */
    public void animateRemoval(final ListView listView, final View viewToRemove) {
        final ListView list = (listView != null) ? listView : this.listView;
        if (list == null || viewToRemove == null) {
            return;
        }
        final int position = (viewToRemove.getParent() == list) ? list.getPositionForView(viewToRemove) : AdapterView.INVALID_POSITION;
        if (position == AdapterView.INVALID_POSITION) {
            return;
        }
        list.setEnabled(false);
        viewToRemove.animate().alpha(0f).setDuration(REMOVAL_DURATION_MS).withEndAction(new Runnable() {
            @Override
            public void run() {
                // Row views are recycled, so the faded view must be made visible again before the
                // adapter hands it out for another item.
                viewToRemove.setAlpha(1f);
                if (position < items.size()) {
                    items.remove(position);
                }
                adapter.notifyDataSetChanged();
                list.setEnabled(true);
            }
        });
    }
}
