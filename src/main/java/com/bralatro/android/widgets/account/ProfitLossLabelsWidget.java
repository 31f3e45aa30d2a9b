/*
 * A label whose style flips between a profit style and a loss style according to a boolean flag.
 */
package com.bralatro.android.widgets.account;

import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.styles.ICSS;

public class ProfitLossLabelsWidget extends LabelWidget {

    private ICSS lossStyle;
    private ICSS profitStyle;
    /**
     * Null until the first setProfit call.
     */
    private Boolean isProfit = null;

    public ICSS getLossStyle() {
        return lossStyle;
    }

    public ICSS getProfitStyle() {
        return profitStyle;
    }

    public boolean isProfit() {
        return isProfit;
    }

    public void setLossStyle(ICSS lossStyle) {
        this.lossStyle = lossStyle;
    }

    public void setProfitStyle(ICSS profitStyle) {
        this.profitStyle = profitStyle;
    }

    public void setProfit(Boolean isProfit) {
        // Repeating the stored value does nothing, so styles set afterwards are not applied until
        // the flag changes.
        if (valuesEquals(this.isProfit, isProfit)) {
            return;
        }

        // A null argument is stored as false, which gives the loss style.
        this.isProfit = isProfit == null ? false : isProfit;
        if (lossStyle == null || profitStyle == null)
            return;

        if (this.isProfit) {
            this.setStyle(profitStyle);
        } else {
            this.setStyle(lossStyle);
        }
    }

}
