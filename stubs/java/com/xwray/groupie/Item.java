// Stand-in for the groupie library, which no registry serves: one row of a GroupAdapter.
package com.xwray.groupie;

import android.support.annotation.LayoutRes;
import android.view.View;

import java.util.List;

/**
 * One row. Its layout is also its view type, so items with the same layout share view holders.
 */
public abstract class Item<VH extends ViewHolder> implements Group {

    public abstract VH createViewHolder(View itemView);

    @LayoutRes
    public abstract int getLayout();

    public abstract void bind(VH viewHolder, int position);

    /**
     * Called with the payloads of a partial change; by default binds the whole row.
     */
    public void bind(VH viewHolder, int position, List<Object> payloads) {
        bind(viewHolder, position);
    }

    /**
     * Called when the holder is recycled.
     */
    public void unbind(VH viewHolder) {
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public Item getItem(int position) {
        if (position != 0) {
            throw new IndexOutOfBoundsException("An item has one row, not " + (position + 1));
        }
        return this;
    }

    @Override
    public int getPosition(Item item) {
        return item == this ? 0 : -1;
    }

    /**
     * An item never changes its rows by itself, so it keeps no observer.
     */
    @Override
    public void registerGroupDataObserver(GroupDataObserver observer) {
    }

    @Override
    public void unregisterGroupDataObserver(GroupDataObserver observer) {
    }
}
