/*
 * Shows a sub-position as a summary row in the table layout inherited from
 * TradeSectionControlTable, reusing its labels for a header, a bracketed trade count, direction,
 * quantity, price, profit/loss, stop-loss and take-profit counts and margin. The constructor hides
 * the per-trade fields and shows the count and margin-percentage fields once. update then fills
 * every field from the given position in a fixed sequence. No position is cached, so updatePrices
 * must be handed one on each call.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bralatro.android.R;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.OpenTrade;
import com.bralatro.android.model.account.Position;
import com.bralatro.android.model.account.SubPosition;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.trading.api3.protos.DirectionProto;

import java.math.BigDecimal;
import java.util.List;

public class PositionSubSummaryTableControl extends TradeSectionControlTable {

    /**
     * Hides date, disclosure image, amount and stop-loss arrow, shows the sub-position count and
     * margin percentage, and recolours the header label and container background.
     */
    public PositionSubSummaryTableControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        dateLabel.setVisibility(View.INVISIBLE);
        tradeDisclosureImage.setVisibility(View.INVISIBLE);
        amountLabel.setVisibility(View.INVISIBLE);
        slTriggerArrow.setVisibility(View.INVISIBLE);
        numberOfSubPositions.setVisibility(View.VISIBLE);
        marginPercLabel.setVisibility(View.VISIBLE);

        orderIdLabel.setTextColor(getResources().getColor(R.color.white_text));
        tradeContainer.setBackgroundColor(getResources().getColor(R.color.C5_5));
    }

    /**
     * Counts open trades, not units: three trades give "[3]".
     */
    private String getNumberOfPositions(Position position) {
        return getTextWithBrackets(String.valueOf(position.getOpenTrades().size()));
    }

    /**
     * Inserting "[" at index 0 of the empty builder puts it first, so "12" becomes "[12]".
     */
    private String getTextWithBrackets(String number) {
        StringBuilder numberSb = new StringBuilder();
        return numberSb.insert(0, "[").append(number).append("]").toString();
    }

    /**
     * Same net-direction rules as the compact row but with the full buy and sell strings: mixed
     * long and short trades use the net state, otherwise any direction other than BUY shows as
     * sell.
     */
    protected void updateDirection(DirectionProto dir, Position position) {
        if (position.hasOpenLongAndShortTrades()) {
            if (position.isPositionNetFlat()) {
                ViewHelper.setTextValue(directionLabel, "-");
                ViewHelper.setTextValue(directionLabel, "-");
                directionLabel.setTextColor(getContext().getResources().getColor(R.color.C0));
            } else if (position.isPositionNetLong()) {
                ViewHelper.setTextValue(directionLabel, StringLiterals.instance.ACCOUNT_POSITIONS_BUY.toString());
                ViewHelper.setTextValue(directionLabel, StringLiterals.instance.ACCOUNT_POSITIONS_BUY.toString());
                directionLabel.setTextColor(getContext().getResources().getColor(R.color.C13));
            } else {
                ViewHelper.setTextValue(directionLabel, StringLiterals.instance.ACCOUNT_POSITIONS_SELL.toString());
                ViewHelper.setTextValue(directionLabel, StringLiterals.instance.ACCOUNT_POSITIONS_SELL.toString());
                directionLabel.setTextColor(getContext().getResources().getColor(R.color.C16));
            }
        } else if (dir == DirectionProto.BUY) {
            ViewHelper.setTextValue(directionLabel, StringLiterals.instance.ACCOUNT_POSITIONS_BUY.toString());
            ViewHelper.setTextValue(directionLabel, StringLiterals.instance.ACCOUNT_POSITIONS_BUY.toString());
            directionLabel.setTextColor(getContext().getResources().getColor(R.color.C13));
        } else {
            ViewHelper.setTextValue(directionLabel, StringLiterals.instance.ACCOUNT_POSITIONS_SELL.toString());
            ViewHelper.setTextValue(directionLabel, StringLiterals.instance.ACCOUNT_POSITIONS_SELL.toString());
            directionLabel.setTextColor(getContext().getResources().getColor(R.color.C16));
        }
    }

    /**
     * Requires a SubPosition for the cast below and a non-null product, which the close-button
     * block reads without a check; the trade and index arguments are not read.
     */
    @Override
    public void update(Position position, OpenTrade trade, int index) {
        ProductModel product = position.getProduct();

        if (((SubPosition)position).isGslo()) {
            ViewHelper.setTextValue(orderIdLabel, StringLiterals.instance.ACCOUNT_POSITIONS_GSLO_HEADER.toString());
        } else {
            ViewHelper.setTextValue(orderIdLabel, StringLiterals.instance.ACCOUNT_POSITIONS_STANDARD_HEADER.toString());
        }

        ViewHelper.setTextValue(numberOfSubPositions, getNumberOfPositions(position));

        // BUY/SELL DIRECTION
        DirectionProto dir = position.getDirection();
        updateDirection(dir, position);

        // Shown only for more than one open trade, and enabled only with a fresh price and no
        // suspension or forwards restriction, as in the compact row.
        if (position.getOpenTrades().size() > 1 ) {
            if (product.isRollable() || position.hasOpenLongAndShortTrades()) {
                closeButton.setBackgroundResource(R.drawable.close_overflow_button_drawable);
            } else {
                closeButton.setBackgroundResource(R.drawable.old_close_button_drawable);
            }

            closeButton.setVisibility(View.VISIBLE);

            boolean closable = false;
            if (product.getPrice() != null
                && !product.getPrice().isStale()
                && !product.getForwardsNoLongerTradable()
                && !product.getForwardsNotYetTradable()
                && !product.getTradingSuspended())
            {
                closable = true;
            }
            closeButton.setEnabled(closable);
        } else {
            closeButton.setVisibility(View.INVISIBLE);
        }
        // Tagged whether or not the button is visible.
        closeButton.setTag(position);

        //UPDATE QUANTITY
        updateQuantity(position);

        updatePrices(position);

        updateSLTPValues(position);

        updateMargin(position);

    }

    /**
     * Any null met here, such as no open trade, or no product or configuration in the stake
     * branch, is caught below and both labels become a dash.
     */
    private void updateQuantity(Position position) {
        ProductModel product = position.getProduct();
        OpenTrade trade = position.anyOpenTrade();
        
        try {
            // amount designator codes: 2 stake, 3 units, 4 cash amount
            switch (trade.getDesignator()) {
                case 2:
                    ViewHelper.setTextValue(quantityLabel, NumberUtils.instance.stringFromNumber(position.getQuantity(),
                            product.getConfiguration().getStakeDecimalPoints(), true));
                    ViewHelper.setTextValue(quantityLabel, NumberUtils.instance.stringFromNumber(position.getQuantity(),
                            product.getConfiguration().getStakeDecimalPoints(), true));
                    break;
                // Units and cash-amount designators both show the unit quantity with unit decimal
                // points; the cash value goes to the amount label after the switch.
                case 3:
                case 4:
                    if (product != null && product.getConfiguration() != null) {
                        ViewHelper.setTextValue(quantityLabel, NumberUtils.instance.stringFromNumber(position.getQuantityUnits(),
                                product.getConfiguration().getUnitsDecimalPoints(), true));
                    } else {
                        ViewHelper.setTextValue(quantityLabel, "-");
                    }
                    break;
                default:
                    ViewHelper.setTextValue(quantityLabel, "-");
                    break;
            }

            // Written even though the constructor hid this label, and it reads
            // trade.getQuantityAmount() for the one chosen trade, not
            // position.getQuantityAmount().
            ViewHelper.setTextValue(amountLabel, NumberUtils.instance.cashFromNumber(trade.getQuantityAmount(), LocaleUtils.instance.getCurrency()));
        } catch (NullPointerException ex) {
            ViewHelper.setTextValue(quantityLabel, "-");
            ViewHelper.setTextValue(amountLabel, "-");
        }
    }
    
    /**
     * Shows the stop-loss and take-profit counts in brackets, e.g. a count of two gives "[2]",
     * both in the inherited grey.
     */
    private void updateSLTPValues(Position position) {
        ViewHelper.setTextValue(slValue, getTextWithBrackets((String.valueOf(position.getPositionStopLossCount()))));
        slValue.setTextColor(grey);

        ViewHelper.setTextValue(tpValue, getTextWithBrackets(String.valueOf(position.getPositionTakeProfitCount())));
        tpValue.setTextColor(grey);
    }

    /**
     * Same rules as the compact row's price refresh; a null position or one with no open trades
     * returns before touching any label.
     */
    public void updatePrices(Position position) {
        List<OpenTrade> sortedOpenTrades =  position == null ? null : position.getSortedOpenTrades();
        ProductModel product = position == null ? null : position.getProduct();
        
        // if this happens to be null just skip out
        if (sortedOpenTrades == null || sortedOpenTrades.size() == 0)
            return;
        
        
        // PRICE
        if ( product != null && product.getPrice() != null && !position.hasOpenLongAndShortTrades() ) {
            if (sortedOpenTrades.size() == 1) {
                OpenTrade openTrade = sortedOpenTrades.get(0);
                setPrice(openTrade.getPrice(), product.getPrice().getDecimalPoints() );
            } else {
                BigDecimal price = position.getPrice();
                setPrice(price, product.getPrice().getDecimalPoints() );
            }
        } else {
            ViewHelper.setTextValue(priceLabel, "-");
        }
            
        // PROFIT LOSS
        BigDecimal pnl = position.getProfitLoss();

        if(pnl != null) {
            ViewHelper.setTextValue(profitLossLabel, NumberUtils.instance.cashFromNumber(pnl));
            // Zero and above take the inherited profitColor and only negatives take lossColor; a
            // null value shows a dash in C0.
            profitLossLabel.setTextColor( pnl.compareTo( BigDecimal.ZERO ) >= 0 ? profitColor : lossColor );
        } else {
            ViewHelper.setTextValue(profitLossLabel, "-");
            profitLossLabel.setTextColor( getContext().getResources().getColor(R.color.C0) );
        }
    }

    /**
     * Adds one decimal place and sets the odd-lot flag when the price is not whole, e.g. dp 4
     * becomes 5; whole or null prices keep the product's decimals.
     */
    private void setPrice( BigDecimal price, int dp ) {
        boolean oddLot = false;

        if(price != null && !NumberUtils.isBigDecimalWholeNumber( price )) {
            dp++;
            oddLot = true;
        }

        ViewHelper.setTextValue(priceLabel, NumberUtils.instance.stringFromNumber( price, dp, oddLot ));

    }

    /**
     * GSLO sub-positions show the prime margin as cash and a dash for the rate; others show the
     * blended rate as a percentage and the tiered margin as cash. A null value leaves that label's
     * previous text.
     */
    private void updateMargin(Position position) {
        if (((SubPosition)position).isGslo()) {
            BigDecimal marginAmount = position.getPrimeMargin();
            if (marginAmount != null) {
                ViewHelper.setTextValue(marginAmountLabel, NumberUtils.instance.cashFromNumber(marginAmount, LocaleUtils.instance.getCurrency()));
            }
            ViewHelper.setTextValue(marginPercLabel, "-");
        } else {
            BigDecimal marginRate = position.getBlendedMarginRate();

            if (marginRate != null) {
                // The rate is scaled by 100 before formatting with two decimals, so 0.0525 is
                // passed as 5.2500.
                ViewHelper.setTextValue(marginPercLabel, NumberUtils.instance.percentageFromNumber(marginRate.multiply(new BigDecimal(100)), 2, false));
            }

            BigDecimal amount = position.getTieredMargin();

            if(amount != null ) {
                ViewHelper.setTextValue(marginAmountLabel, NumberUtils.instance.cashFromNumber(amount, LocaleUtils.instance.getCurrency()));
            }
        }
    }
}
