/*
 * Header above a binary product's chart that shows the product name, a price line and the move
 * since the previous close. Callers pass a product model to update, which sets the price text, the
 * title and then the arrow and percentage. setPendingSettlement records an expiry, and the price
 * text keeps showing the pending-settlement message while updates arrive with no price or with
 * that same expiry.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.ProductModelImpl;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.product.BinaryProductPrice;
import com.bralatro.android.util.BinariesUtils;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;
import java.util.Date;

public class BinariesChartHeaderControl extends RelativeLayout {

    private TextView arrow;
    private TextView movement;

    /**
     * Read from resources once in init and reused for both the arrow and the percentage.
     */
    private int greenColor;
    private int redColor;
    private Date pendingExpiry;

    TextView priceText;
    TextView title;

    public BinariesChartHeaderControl(Context context) {
        super(context);
        init();
    }

    public BinariesChartHeaderControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressWarnings("deprecation")
    private void init() {
        greenColor = getContext().getResources().getColor(R.color.C11);
        redColor = getContext().getResources().getColor(R.color.C9);
        // In a layout editor preview nothing is inflated, so the view fields stay null there.
        if (!isInEditMode()) initialiseView();
    }

    private void initialiseView() {
        LayoutInflater.from(getContext()).inflate(R.layout.binaries_product_chart_header, this);
        title = (TextView) findViewById(R.id.tvbinaries_title);
        priceText = (TextView) findViewById(R.id.tvbinaries_product_chart_header_ladder);

        movement = (TextView) findViewById(R.id.binaries_cell_movement);
        arrow = (TextView) findViewById(R.id.binaries_cell_direction_arrow);
    }

    public void update(ProductModelImpl model) {
        setCurrentPrice(model);
        setTitle(model);
        updatePriceDifferenceViews(model);
    }

    /**
     * With a null model or a null price, the arrow and percentage keep whatever they showed
     * before.
     */
    private void updatePriceDifferenceViews(ProductModelImpl model) {
        BinaryProductPrice price = model != null ? model.getBinaryProductPrice() : null;
        if(price != null) {
            // A rise means performance points strictly above zero, so zero or missing points show
            // a red down arrow.
            final boolean priceIncreasedSincePrevClose = price.getPerformancePoints() != null
                    && price.getPerformancePoints().compareTo(BigDecimal.ZERO) > 0;

            // Writes the direction back onto the model, so the model is changed as a side effect
            // of drawing the header.
            model.setPriceIncreasedSincePrevClose(priceIncreasedSincePrevClose);

            int color = priceIncreasedSincePrevClose ? greenColor : redColor;

            arrow.setTextColor(color);
            movement.setTextColor(color);

            ViewHelper.setViewToVisibility(arrow, VISIBLE);
            ViewHelper.setViewToVisibility(movement, VISIBLE);

            ViewHelper.setTextValue(arrow, priceIncreasedSincePrevClose ? "▲" : "▼");

            // The leading space separates the percentage from the arrow.
            ViewHelper.setTextValue(movement, " " + NumberUtils.instance.percentageFromNumber(
                    price.getPerformancePct(),
                    2,
                    false,
                    false));
        }
    }

    /**
     * Suspension wins over everything, then a matching pending expiry keeps the existing text, and
     * only otherwise is the mid price formatted; a null model leaves the text unchanged.
     */
    private void setCurrentPrice(ProductModelImpl model) {
        if (model != null) {
            if (model.getTradingSuspended()) {
                ViewHelper.setTextValue(priceText, StringLiterals.instance.PRICE_TRADING_SUSPENDED.toString());
            } else if(pendingExpiry != null && (model.getBinaryProductPrice() == null
                    || pendingExpiry.equals(model.getBinaryProductPrice().getExpiryTime()))) {
                // keep the pending settlement text for this expiry
            } else {
                Spannable s = BinariesUtils.getFormattedMidPrice(model, getContext());
                ViewHelper.setTextValue(priceText, s);
            }
        }
    }

    /**
     * The message appears at once, and no shown code clears pendingExpiry; once a price with a
     * different expiry arrives, the mid price is shown again.
     */
    public void setPendingSettlement(Date expiry){
        pendingExpiry = expiry;
        ViewHelper.setTextValue(priceText, StringLiterals.instance.BINARIES_PENDING_SETTLEMENT.toString());
    }

    private void setTitle(ProductModelImpl model) {
        if (model != null) {
            ViewHelper.setTextValue(title, model.getName());
        } else {
            ViewHelper.setTextValue(title, "--");
        }
    }
}
