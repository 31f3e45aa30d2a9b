/*
 * Renders one sub-position of an account's positions as a compact row: a header picked by whether
 * the sub-position is GSLO, a direction letter, quantity, price, profit/loss and a close button.
 * update stores the position and its product, fills the static parts, then calls updateQuantity
 * and updatePrices. onPriceUpdate re-runs only updatePrices against the stored position, so until
 * update has run a price tick changes nothing. getProduct returns the product captured by the last
 * update.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.Designator;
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

public class PositionSubSummaryControl extends RelativeLayout
    implements ITradeSectionControl, IStreamingPriceCellControl {

    private TextView descLabel;
    private TextView directionSmallLabel;
    private TextView quantityLabel;
    private Button closeButton;
    private TextView priceLabel;
    private TextView profitLossLabel;
    /**
     * Last position passed to update; every later price refresh reads it from here.
     */
    private Position position;
    private ProductModel product;

    public PositionSubSummaryControl(Context ctx) {
        super(ctx);
    }

    /**
     * Inflates the row layout into this view and caches its children; findViewById returns null
     * for any id the inflated layout lacks.
     */
    public PositionSubSummaryControl(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inf = LayoutInflater.from(context);
        inf.inflate(R.layout.position_sub_summary_view, this);

        descLabel = (TextView) this.findViewById(R.id.position_desc);
        directionSmallLabel = (TextView) this.findViewById(R.id.position_direction_small);
        quantityLabel = (TextView) this.findViewById(R.id.position_summary_units);
        closeButton = (Button) this.findViewById(R.id.position_summary_overflow_button);
        priceLabel = (TextView) this.findViewById(R.id.position_summary_price);
        profitLossLabel = (TextView) this.findViewById(R.id.position_summary_pnl);
    }

    /**
     * The position must be a SubPosition, or the cast below throws ClassCastException; the trade
     * and index arguments are not read.
     */
    @Override
    public void update(Position position, OpenTrade trade, int index) {
        this.position = position;
        product = position.getProduct();

        if (((SubPosition)position).isGslo()) {
            ViewHelper.setTextValue(descLabel, StringLiterals.instance.ACCOUNT_POSITIONS_GSLO_HEADER.toString());
        } else {
            ViewHelper.setTextValue(descLabel, StringLiterals.instance.ACCOUNT_POSITIONS_STANDARD_HEADER.toString());
        }

        // The close button appears only for more than one open trade; with a single trade it is
        // made INVISIBLE, which keeps its layout space.
        if (position.getOpenTrades().size() > 1) {
            if (product.isRollable() || position.hasOpenLongAndShortTrades()) {
                closeButton.setBackgroundResource(R.drawable.close_overflow_button_drawable);
            } else {
                closeButton.setBackgroundResource(R.drawable.old_close_button_drawable);
            }

            ViewHelper.setViewToVisibility(closeButton, VISIBLE);

            // Closing is enabled only with a non-null, non-stale price and none of the
            // forwards-no-longer, forwards-not-yet or suspended flags set; any one failing check
            // leaves the button visible but disabled.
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
            ViewHelper.setViewToVisibility(closeButton, INVISIBLE);
        }

        // Tagged in every case, even when hidden, so whatever reads the tag gets the current
        // position.
        closeButton.setTag(position);

        // BUY/SELL DIRECTION
        DirectionProto dir = position.getDirection();

        // With both long and short trades the letter follows the net: flat shows a dash in C0, net
        // long shows B in C13, otherwise S in C16. Without mixed trades the position's direction
        // decides, and any value other than BUY shows as sell.
        if (position.hasOpenLongAndShortTrades()) {
            if (position.isPositionNetFlat()) {
                ViewHelper.setTextValue(directionSmallLabel, "-");
                ViewHelper.setTextViewToColour(directionSmallLabel, getContext().getResources().getColor(R.color.C0));
            } else if (position.isPositionNetLong()) {
                ViewHelper.setTextValue(directionSmallLabel, StringLiterals.instance.BUY_B.toString());
                ViewHelper.setTextViewToColour(directionSmallLabel, getContext().getResources().getColor(R.color.C13));
            } else {
                ViewHelper.setTextValue(directionSmallLabel, StringLiterals.instance.SELL_S.toString());
                ViewHelper.setTextViewToColour(directionSmallLabel, getContext().getResources().getColor(R.color.C16));
            }
        } else if (dir == DirectionProto.BUY) {
            ViewHelper.setTextValue(directionSmallLabel, StringLiterals.instance.BUY_B.toString());
            ViewHelper.setTextViewToColour(directionSmallLabel, getContext().getResources().getColor(R.color.C13));
        } else {
            ViewHelper.setTextValue(directionSmallLabel, StringLiterals.instance.SELL_S.toString());
            ViewHelper.setTextViewToColour(directionSmallLabel, getContext().getResources().getColor(R.color.C16));
        }

        //UPDATE QUANTITY
        updateQuantity();

        updatePrices();
    }

    /**
     * The designator of whichever trade anyOpenTrade returns sets the format for the whole
     * position. With no trade or no configuration it returns without touching the label, so the
     * previous text stays.
     */
    private void updateQuantity() {
        OpenTrade trade = position.anyOpenTrade();
        if (trade == null || trade.getProduct().getConfiguration() == null)
            return;

        // Stake uses stake decimal points, cash amount uses the locale currency, units use unit
        // decimal points; any other designator shows a dash.
        if(trade.getDesignator() == Designator.SBAmountPerPoint) {
            ViewHelper.setTextValue(quantityLabel, NumberUtils.instance.stringFromNumber(position.getQuantity(), trade.getProduct().getConfiguration().getStakeDecimalPoints(), true));
        } else if(trade.getDesignator() == Designator.CFDAmount) {
            ViewHelper.setTextValue(quantityLabel, NumberUtils.instance.cashFromNumber(position.getQuantityAmount(), LocaleUtils.instance.getCurrency()));
        } else if(trade.getDesignator() == Designator.CFDUnits) {
            if (trade.getProduct() != null && trade.getProduct().getConfiguration() != null) {
                ViewHelper.setTextValue(quantityLabel, NumberUtils.instance.stringFromNumber(position.getQuantityUnits(), trade.getProduct().getConfiguration().getUnitsDecimalPoints(), true));
            } else {
                ViewHelper.setTextValue(quantityLabel, "-");
            }
        } else {
            ViewHelper.setTextValue(quantityLabel, "-");
        }
    }

    /**
     * Returns early while no position is stored or it has no open trades.
     */
    public void updatePrices() {
        List<OpenTrade> sortedOpenTrades =  position == null ? null : position.getSortedOpenTrades();
        ProductModel product = position == null ? null : position.getProduct();

        // if this happens to be null just skip out
        if (sortedOpenTrades == null || sortedOpenTrades.size() == 0)
            return;

        // PRICE
        if ( product != null && product.getPrice() != null && !position.hasOpenLongAndShortTrades() ) {
            // One trade shows its own price; several show position.getPrice(); mixed long and
            // short trades, or no product price, show a dash.
            if (sortedOpenTrades.size() == 1) {
                setPrice(sortedOpenTrades.get(0).getPrice(), product.getPrice().getDecimalPoints() );
            } else {
                BigDecimal price = position.getPrice();
                setPrice(price, product.getPrice().getDecimalPoints() );
            }
        } else {
            ViewHelper.setTextValue(priceLabel, "-");
        }
        
        // PROFIT LOSS
        BigDecimal pnl = position.getProfitLoss();
        int green = getContext().getResources().getColor(R.color.C11);
        int red = getContext().getResources().getColor(R.color.C9);
        
        if(pnl != null) {
            ViewHelper.setTextValue(profitLossLabel, NumberUtils.instance.cashFromNumber(pnl));
            // Zero counts as a gain: only a strictly negative value takes C9, so -0.01 is C9 and
            // 0.00 is C11.
            profitLossLabel.setTextColor( pnl.compareTo(BigDecimal.ZERO) < 0 ? red : green );
        } else {
            ViewHelper.setTextValue(profitLossLabel, "-");
            profitLossLabel.setTextColor( getContext().getResources().getColor(R.color.C0) );
        }
    }

    @Override
    public void onPriceUpdate() {
        updatePrices();
    }

    /**
     * When NumberUtils reports the price is not whole, one decimal place is added and the odd-lot
     * flag is passed on; e.g. product decimals 2 with a non-whole price give dp 3 and true, a
     * whole price keeps 2 and false. A null price skips the check.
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
     * Null until update has run at least once.
     */
    @Override
    public ProductModel getProduct() {
        return this.product;
    }

}
