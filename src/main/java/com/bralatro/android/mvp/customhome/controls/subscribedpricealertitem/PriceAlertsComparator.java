/*
 * Orders price alerts so those closest to their target price come first. Each alert's distance is
 * the absolute gap between its alert price and the product's current price on the alert's side
 * (buy for offer, mid, sell for bid), taken as a percentage of that current price. Null models
 * sort last, and alerts whose distance cannot be computed sort after every alert that has one.
 */
package com.bralatro.android.mvp.customhome.controls.subscribedpricealertitem;

import com.bralatro.android.model.PriceAlertModel;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.iphone.utils.RoundingUtils;

import java.math.BigDecimal;
import java.util.Comparator;

class PriceAlertsComparator implements Comparator<PriceAlertModel> {

    private final int O_EQUAL = 0;
    /**
     * A negative result puts the first model earlier.
     */
    private final int O1_FIRST = -1;
    private final int O2_FIRST = 1;

    @Override
    public int compare(PriceAlertModel priceAlertModel1, PriceAlertModel priceAlertModel2) {

        if (priceAlertModel1 == null && priceAlertModel2 == null) {
            return O_EQUAL;
        } else if (priceAlertModel1 == null) {
            return O2_FIRST;
        } else if (priceAlertModel2 == null) {
            return O1_FIRST;
        }

        // Example: an alert at 105 with buy 100 measures 5, and one at 98 with buy 100 measures 2,
        // so the second sorts first.
        BigDecimal o1Distance = getDiffPercent(priceAlertModel1);
        BigDecimal o2Distance = getDiffPercent(priceAlertModel2);

        if (o1Distance == null && o2Distance == null) {
            return O_EQUAL;
        } else if (o1Distance == null) {
            return O2_FIRST;
        } else if (o2Distance == null) {
            return O1_FIRST;
        }

        // BigDecimal.compareTo ignores scale, so 5.0 and 5.00 count as equal.
        return o1Distance.compareTo(o2Distance);
    }

    /**
     * Getting priceDiffPercent
     */
    private BigDecimal getDiffPercent(final PriceAlertModel pricealertModel) {
        BigDecimal OldPrice;
        BigDecimal diffPercent;
        // A missing alert price, product or product price yields null, which compare places after
        // measurable alerts.
        if (pricealertModel == null || pricealertModel.getPrice() == null
            || pricealertModel.getProduct() == null || pricealertModel.getProduct().getPrice() == null) {
            return null;
        }
        switch (pricealertModel.getPriceAlertType()) {
            case PRICE_OFFER:
                OldPrice = pricealertModel.getProduct().getPrice().getBuyPrice();
                break;
            case PRICE_MID:
                OldPrice = pricealertModel.getProduct().getPrice().getMidPrice();
                break;
            case PRICE_BID:
                OldPrice = pricealertModel.getProduct().getPrice().getSellPrice();
                break;
            // Any other alert type has no reference price and is treated like missing data.
            default:
                OldPrice = null;
                break;
        }

        if (OldPrice == null) {
            return null;
        }
        // Scaling the difference by 100 before dividing gives a percentage: |105 - 100| = 5
        // becomes 500, and 500 divided by 100 gives 5.
        diffPercent = NumberUtils.safeDivide(
                pricealertModel.getPrice().subtract(OldPrice).abs().scaleByPowerOfTen(2), OldPrice);
        diffPercent = RoundingUtils.roundDown(diffPercent, 4);
        return diffPercent;
    }
}
