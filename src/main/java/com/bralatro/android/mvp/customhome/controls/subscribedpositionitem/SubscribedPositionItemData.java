/*
 * Holds the position shown by one tile and whether it is closed. updateModel and setClosed each
 * store their value and then pass this object to notifyDataChanged, which the tile's
 * subscribeToData subscription receives to redraw.
 */
package com.bralatro.android.mvp.customhome.controls.subscribedpositionitem;

import com.bralatro.android.model.account.Position;
import com.bralatro.android.mvp.base.BaseData;

public class SubscribedPositionItemData extends BaseData<SubscribedPositionItemData> {
    private Position model;
    private boolean isClosed;

    public SubscribedPositionItemData(Position model) {
        this.model = model;
    }

    public Position getModel() {
        return model;
    }

    public void updateModel(Position model) {
        this.model = model;

        notifyDataChanged(this);
    }

    public boolean isClosed() {
        return isClosed;
    }

    public void setClosed(boolean closed) {
        this.isClosed = closed;

        notifyDataChanged(this);
    }
}
