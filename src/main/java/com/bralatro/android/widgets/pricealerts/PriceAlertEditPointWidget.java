/*
 * Shows how far an alert price sits from the current market price, as a signed distance in points
 * plus a percentage. It sits on a 36-high grey row with one-pixel separators at the top and
 * bottom. setProduct supplies the product, which is used only to tell index products apart.
 * refreshPrice then picks the buy, mid or sell price that matches the alert type and rewrites the
 * performance label. Missing input or a zero distance shows a dash in the default colour.
 */
package com.bralatro.android.widgets.pricealerts;

import android.view.Gravity;

import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.ProductPriceModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;
import com.bralatro.iphone.api.protos.attributes.AlertSubTypeProto;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.iphone.utils.RoundingUtils;

import java.math.BigDecimal;

public class PriceAlertEditPointWidget extends StyleableContainerWidget {
    /**
     * Right-aligned label that every refreshPrice call rewrites; it starts as a dash.
     */
    private LabelWidget performance;
    private ProductModel product;

    public PriceAlertEditPointWidget() {
        setLayout(Layout.BASIC_LAYOUT);
        setHeight(36);
        setWidth(MATCH_PARENT);
        getStyle().setBackgroundColor(CSSStates.normal, CSSStyles.C6_COLOUR);

        // add label view
        final LabelWidget title = addWidget(new LabelWidget(CSSStyles.instance.priceAlertEditRowLabel));
        title.getStyle().setTextColor(CSSStates.normal, CSSStyles.C3_COLOUR);
        title.setText(StringLiterals.instance.PRICE_ALERT_DISTANCE);
        title.setHeight(MATCH_PARENT);
        title.setLeft(5);
        title.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        // add message view
        performance = addWidget(new LabelWidget(CSSStyles.instance.priceAlertEditRowLabel));
        performance.getStyle().setTextColor(CSSStates.normal, CSSStyles.C0_COLOUR);
        performance.setText("-");
        performance.setHeight(MATCH_PARENT);
        performance.setRight(5);
        performance.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        // add separator
        StyleableContainerWidget topSep = addWidget(new StyleableContainerWidget());
        topSep.setTop(0);
        topSep.setHeight(1);
        topSep.setWidth(MATCH_PARENT);
        topSep.getStyle().setBackgroundColor(CSSStates.normal, CSSStyles.C5_COLOUR);

        // add separator
        StyleableContainerWidget bottomSep = addWidget(new StyleableContainerWidget());
        bottomSep.setBottom(0);
        bottomSep.setHeight(1);
        bottomSep.setWidth(MATCH_PARENT);
        bottomSep.getStyle().setBackgroundColor(CSSStates.normal, CSSStyles.C4_COLOUR);
    }

    /**
     * Worked example: an alert of 105 against a market of 100 gives a distance of 5 and a
     * percentage of 500 / 100 = 5.0000. With a point multiplier of 10 the points value is 50,
     * shown with a plus sign in the gain colour.
     */
    public void refreshPrice(final AlertSubTypeProto alertType, final BigDecimal alertPrice, final ProductPriceModel priceModel) {
        if (alertPrice == null || priceModel == null) {
            performance.getStyle().setTextColor(CSSStates.normal, CSSStyles.C0_COLOUR);
            performance.setText("-");

            performance.applyTextColor();
            return;
        }

        BigDecimal productPrice = null;
        // Offer maps to the buy price and bid to the sell price, the same pairing the type row
        // uses for its buy and sell captions.
        switch (alertType) {
            case PRICE_OFFER:
                productPrice = priceModel.getBuyPrice();
                break;
            case PRICE_MID:
                productPrice = priceModel.getMidPrice();
                break;
            case PRICE_BID:
                productPrice = priceModel.getSellPrice();
                break;
            default:
                break;
        }

        BigDecimal differencePoints = alertPrice.subtract(productPrice);
        priceModel.getDecimalPoints();

        if (differencePoints == null || differencePoints.signum() == 0) {
            performance.getStyle().setTextColor(CSSStates.normal, CSSStyles.C0_COLOUR);
            performance.setText("-");

            performance.applyTextColor();
            return;
        }

        // work with the absolute difference, the sign is shown separately
        final boolean isNegative = differencePoints.signum() == -1;
        // The flag drives both the minus prefix and the loss colour below.
        if (isNegative) {
            differencePoints = differencePoints.negate();
        }

        // The percentage is taken on the absolute distance. Shifting by two decimal places
        // multiplies it by 100 before dividing by the market price, and the result is rounded down
        // to four decimals, so 0.37 on 123.00 gives 0.3008.
        BigDecimal differencePercentage = RoundingUtils.roundDown(NumberUtils.safeDivide(differencePoints.scaleByPowerOfTen(2), productPrice), 4);

        // This is true only when setProduct has supplied a product whose asset type equals the
        // index filter id. Without a product, every price is treated as non-index.
        boolean isIndice = product != null && product.getAssetType() != null && product.getAssetType().equals(StringLiterals.instance.LIBRARY_FILTER_TYPE_INDICIES_ID.toString());

        // Index distances stay in raw price units; other distances are scaled by the price model's
        // point multiplier.
        BigDecimal pointMultiplier = isIndice ? BigDecimal.ONE : priceModel.getPointMultiplier();
        differencePoints = differencePoints.multiply(pointMultiplier);
        String pointsStr = NumberUtils.instance.priceFromNumber(differencePoints, 2, false, true);
        String pctStr = NumberUtils.instance.percentageFromNumber(differencePercentage, 2);

        final Integer positiveColor = CSSStyles.C11_COLOUR;
        final Integer lossColor = CSSStyles.C9_COLOUR;

        if (pointsStr != null) {
            // Index text leaves out the points suffix. Both forms end with a slash so the
            // percentage can follow.
            pointsStr = isIndice ? String.format("%s %s / ", isNegative ? "-" : "+", pointsStr) : String.format("%s %s %s / ", isNegative ? "-" : "+", pointsStr, StringLiterals.instance.PERFORMANCE_PTS);
            pctStr = String.format("%s", pctStr);

            final String performanceTxt = pointsStr + pctStr;
            performance.getStyle().setTextColor(CSSStates.normal, isNegative ? lossColor : positiveColor);
            performance.setText(performanceTxt);
        } else {
            performance.getStyle().setTextColor(CSSStates.normal, CSSStyles.C0_COLOUR);
            performance.setText("-");
        }

        performance.applyTextColor();
    }

    public void setProduct(final ProductModel product) {
        this.product = product;
    }
}
