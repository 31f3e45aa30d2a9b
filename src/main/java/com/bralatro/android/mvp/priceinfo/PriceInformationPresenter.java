/*
 * Turns a product's price model into calls on a PriceInformationViewModel. onUpdatePrice shows an
 * empty error when the product or its price is missing. Otherwise it forwards the stale flag and
 * then does one of two things. If the product is tradable and the price valid, it builds a
 * PriceInformationData, sends it, and computes performance. If not, it shows the product's own
 * error text. Performance views are shown only when the product has a price and every field
 * checked by isValidPriceModel is non-null.
 */
package com.bralatro.android.mvp.priceinfo;

import android.support.annotation.NonNull;

import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.ProductPriceModel;
import com.bralatro.android.model.StringLiterals;

import java.math.BigDecimal;

public class PriceInformationPresenter {

    private final PriceInformationViewModel priceInformationViewModel;

    public PriceInformationPresenter(@NonNull PriceInformationViewModel priceInformationViewModel) {

        this.priceInformationViewModel = priceInformationViewModel;
    }

    void onUpdatePrice(ProductModel product) {
        if (product == null) {
            priceInformationViewModel.showEmptyError();
            return;
        }
        ProductPriceModel priceModel = product.getPrice();
        if (priceModel == null) {
            priceInformationViewModel.showEmptyError();
            return;
        }
        // Staleness is forwarded before the tradable check, so it applies to both the price path
        // and the error path.
        priceInformationViewModel.setPriceIsStale(priceModel.isStale());
        if (product.isTradable() && priceModel.isPriceValid()) {
            PriceInformationData data = new PriceInformationData.PriceInformationBuilder()
                    .decimalPoints(priceModel.getDecimalPoints())
                    .buyPrice(priceModel.getBuyPrice())
                    .sellPrice(priceModel.getSellPrice())
                    .pointMultiplier(priceModel.getPointMultiplier())
                    .spreadValue(priceModel.getSpreadValue())
                    .lowPriceValue(priceModel.getLowPriceValue())
                    .highPriceValue(priceModel.getHighPriceValue())
                    .build();
            priceInformationViewModel.setPriceInformation(data);
            handlePricePerformance(product);

        } else {
            priceInformationViewModel.showError(product.getProductPriceErrorString());
        }
    }

    private void handlePricePerformance(@NonNull ProductModel product) {
        if(!product.hasPrice()){
            priceInformationViewModel.hidePerformanceViews();
            return;
        }
        ProductPriceModel priceModel = product.getPrice();
        if (!isValidPriceModel(priceModel)) {
            priceInformationViewModel.hidePerformanceViews();
            return;
        }
        // Indices keep their raw performance points, and other products are scaled by the point
        // multiplier. For example, 0.0012 with a multiplier of 10000 gives 12.
        BigDecimal performancePoints = priceModel.getPerformancePoints()
                .multiply(isProductIndice(product)
                        ? BigDecimal.ONE
                        : priceModel.getPointMultiplier());
        if (performancePoints == null) {
            priceInformationViewModel.hidePerformanceViews();
            return;
        }
        // The direction comes from the sign, and the magnitude is passed as non-negative. For
        // example, -12 gives isIncreased false with 12. Zero counts as not increased and stays 0.
        priceInformationViewModel.showPerformanceViews(
                isPriceIncreasedSincePreviousClose(performancePoints),
                isProductIndice(product),
                !isPriceIncreasedSincePreviousClose(performancePoints)
                        ? performancePoints.negate()
                        : performancePoints,
                priceModel.getPerformancePct());
    }

    private boolean isPriceIncreasedSincePreviousClose(BigDecimal performancePoints) {
        return performancePoints.compareTo(BigDecimal.ZERO) > 0;
    }

    private boolean isProductIndice(@NonNull ProductModel product) {
        // A null asset type counts as not an index. Otherwise the asset type is compared with the
        // string form of the indices filter literal.
        return product.getAssetType() != null && product.getAssetType().equals(StringLiterals.instance.LIBRARY_FILTER_TYPE_INDICIES_ID.toString());
    }

    /**
     * Low, high, open and mid prices, performance points and the point multiplier must all be
     * present. The multiplier and the points are used directly in the calculation.
     */
    private boolean isValidPriceModel(@NonNull ProductPriceModel priceModel) {
        return !(priceModel.getLowPrice() == null ||
                priceModel.getHighPrice() == null ||
                priceModel.getOpenPrice() == null ||
                priceModel.getMidPrice() == null ||
                priceModel.getPerformancePoints() == null ||
                priceModel.getPointMultiplier() == null);
    }
}
