/*
 * Sorts price alerts of one product for display: alerts without a price go last, triggered alerts
 * come before untriggered ones, and within each group the alert closest to the product's current
 * reference price comes first. The reference price is the product's buy, mid or sell price
 * according to the alert's subtype. When no reference price can be found, alerts fall back to
 * ascending alert price.
 */
package com.bralatro.android.model;

import android.support.annotation.Nullable;

import java.math.BigDecimal;
import java.util.Comparator;

public class PriceAlertModelComparator implements Comparator<PriceAlertModel> {

    private ProductModel mProductModel;

    public PriceAlertModelComparator(ProductModel productModel) {
        mProductModel = productModel;
    }

    public int compare(PriceAlertModel lhs, PriceAlertModel rhs) {
        if (lhs.getPrice() == null && rhs.getPrice() == null) {
            return 0;
        } else if (lhs.getPrice() == null) {
            return 1;
        } else if (rhs.getPrice() == null) {
            return -1;
        }

        // first sort by triggered and then by price comparison
        if (lhs.isTriggered() && ! rhs.isTriggered()) {
            return -1;
        } else if (! lhs.isTriggered() && rhs.isTriggered()) {
            return 1;
        } else {
            // else sort by best price delta first
            if (mProductModel.getPrice() != null) {
                BigDecimal lhsProductPrice = getProductPrice(lhs);
                BigDecimal rhsProductPrice = getProductPrice(rhs);
                if (lhsProductPrice != null && rhsProductPrice != null) {
                    BigDecimal lhsDiff = lhs.getPrice().subtract(lhsProductPrice);
                    BigDecimal rhsDiff = rhs.getPrice().subtract(rhsProductPrice);
                    return lhsDiff.abs().compareTo(rhsDiff.abs());
                }
            }
        }

        // Reached when the product has no price or either reference price is missing.
        return lhs.getPrice().compareTo(rhs.getPrice());
    }

    @Nullable
    private BigDecimal getProductPrice(PriceAlertModel priceAlertModel) {
        BigDecimal productPrice = null;
        ProductPriceModel productPriceModel = mProductModel.getPrice();
        if (productPriceModel != null && priceAlertModel.getPriceAlertType() != null) {
            // Subtypes other than these three leave the result null, which sends compare to the
            // plain price ordering.
            switch (priceAlertModel.getPriceAlertType()) {
            case PRICE_OFFER:
                productPrice = productPriceModel.getBuyPrice();
                break;
            case PRICE_MID:
                productPrice = productPriceModel.getMidPrice();
                break;
            case PRICE_BID:
                productPrice = productPriceModel.getSellPrice();
                break;
            }
        }
        return productPrice;
    }
}
