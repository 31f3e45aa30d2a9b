/*
 * Formats a product's price performance for a chart tile into a PricePerformanceModel. Products
 * whose asset type equals the indices library filter id use a point multiplier of one and show
 * points with no suffix. Other products use the price model's own multiplier and append the
 * PERFORMANCE_PTS literal. The sign of the scaled points sets the direction and arrow icon, and
 * the magnitude is formatted to two decimals.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.interactor;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.ProductPriceModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.customhome.controls.chartstile.data.PricePerformanceModel;
import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;

import javax.inject.Inject;

public class PricePerformanceInteractor {

    @Inject
    public PricePerformanceInteractor() {
    }

    @Nullable
    public PricePerformanceModel setupPerformanceForProduct(@NonNull ProductModel productModel) {

        // The asset type is compared with the literal's toString; a null asset type counts as not
        // indices.
        boolean isIndustailLibraryFilter =
                productModel.getAssetType() != null &&
                        productModel.getAssetType()
                                .equals(StringLiterals.instance.LIBRARY_FILTER_TYPE_INDICIES_ID.toString());
        ProductPriceModel productPriceModel = productModel.getPrice();
        BigDecimal pointMultiplier = getPointMultiplierForProduct(isIndustailLibraryFilter, productPriceModel);

        // Returns null when performance points are missing or, for non-index products, the price
        // model has no multiplier; the percent value is not checked.
        if (productPriceModel.getPerformancePoints() != null
                &&
                pointMultiplier != null
                ) {

            NumberUtils numberUtils = NumberUtils.instance;
            StringLiterals stringLiterals = StringLiterals.instance;

            PricePerformanceModel pricePerformanceModel = new PricePerformanceModel();
            pricePerformanceModel.setPerformancePercent(numberUtils.percentageFromNumber(productPriceModel.getPerformancePct(), 2));

            // Example: points of -1.5 with a multiplier of 100 give -150, so the direction is DOWN
            // and 150 is formatted.
            BigDecimal perfPointsScaled = productPriceModel.getPerformancePoints().multiply(pointMultiplier);
            if (perfPointsScaled.compareTo(BigDecimal.ZERO) < 0) {
                pricePerformanceModel.setPerfDirection(PricePerformanceModel.MarketDirection.DOWN);
                pricePerformanceModel.setUnicodeDirectionIcon("\u25BC"); //Unicode characters for ArrowDownward
                // Negated so the points text carries no minus sign; the arrow icon shows the sign
                // instead.
                perfPointsScaled = perfPointsScaled.negate();
            } else {
                // Zero counts as UP.
                pricePerformanceModel.setPerfDirection(PricePerformanceModel.MarketDirection.UP);
                pricePerformanceModel.setUnicodeDirectionIcon("\u25B2"); // Unicode characters for ArrowUpward
            }
            if (isIndustailLibraryFilter) {
                pricePerformanceModel.setPerformancePts(numberUtils.amountFromNumber(perfPointsScaled, 2, false));
            } else {
                pricePerformanceModel.setPerformancePts(numberUtils.amountFromNumber(perfPointsScaled, 2, false) + stringLiterals.PERFORMANCE_PTS.toString());
            }
            return pricePerformanceModel;
        } else {
            return null;
        }
    }

    private BigDecimal getPointMultiplierForProduct(boolean isIndustailLibraryFilter, ProductPriceModel productPriceModel) {
        return isIndustailLibraryFilter ?
                BigDecimal.ONE : productPriceModel.getPointMultiplier();
    }

}
