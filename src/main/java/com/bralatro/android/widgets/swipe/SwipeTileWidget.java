/*
 * A grid tile that carries a one-character ref id. The styled constructor starts it fully opaque
 * at alpha 255, the value SwipeLoginWidget swaps with 75 to highlight a tile.
 */
package com.bralatro.android.widgets.swipe;

import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.styles.ICSS;

public class SwipeTileWidget extends StyleableContainerWidget {

    private String refId = "";

    public SwipeTileWidget() {
        super();
    }

    public SwipeTileWidget(ICSS style) {
        this();

        setStyle(style);
        setAlpha(255);
    }

    public String getRefId() {
        return refId;
    }
    
    public void setRefId(String refId) {
        this.refId = refId;
    }
}
