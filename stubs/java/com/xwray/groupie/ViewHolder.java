// Stand-in for the groupie library, which no registry serves: the view holder of an item's row.
package com.xwray.groupie;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * The item last bound to this holder, unbound when the holder is recycled.
     */
    Item item;

    public ViewHolder(View itemView) {
        super(itemView);
    }
}
