/*
 * Builds ProductFundamentals from its proto. Set flags and ratings are copied directly, and each
 * set decimal field is converted through DecimalUtils.decodeBigDecimal. A null proto field skips
 * its setter.
 */
package com.bralatro.legacy.productdetailsprovider.translators;

import com.bralatro.details.data.ProductFundamentals;
import com.bralatro.iphone.api.protos.attributes.ProductFundamentalsProto;
import com.bralatro.legacy.DecimalUtils;

public class ProductFundamentalsTranslator  {

    public static ProductFundamentals decode(ProductFundamentalsProto model) {
        // model must not be null.
        ProductFundamentals decodedObj = new ProductFundamentals();
        if (model.isReportAvailable != null) {
            decodedObj.setIsReportAvailable(model.isReportAvailable);
        }
        if (model.marketCap != null) {
            // decodeBigDecimal throws on a scale outside 0 to 28, which aborts the whole decode.
            // It returns null in its MIN_VALUE case, so a set proto field can still reach the
            // setter as null.
            decodedObj.setMarketCap(DecimalUtils.decodeBigDecimal(model.marketCap));
        }
        if (model.lastClosePrice != null) {
            decodedObj.setLastClosePrice(DecimalUtils.decodeBigDecimal(model.lastClosePrice));
        }
        if (model.valuationRating != null) {
            // Rating and liquidity are copied as they are, with no conversion.
            decodedObj.setValuationRating(model.valuationRating);
        }
        if (model.valuationScore != null) {
            decodedObj.setValuationScore(DecimalUtils.decodeBigDecimal(model.valuationScore));
        }
        if (model.fairValue != null) {
            decodedObj.setFairValue(DecimalUtils.decodeBigDecimal(model.fairValue));
        }
        if (model.fairValueScore != null) {
            decodedObj.setFairValueScore(DecimalUtils.decodeBigDecimal(model.fairValueScore));
        }
        if (model.liquidity != null) {
            decodedObj.setLiquidity(model.liquidity);
        }
        if (model.liquidityScore != null) {
            decodedObj.setLiquidityScore(DecimalUtils.decodeBigDecimal(model.liquidityScore));
        }

        return decodedObj;
    }
}
