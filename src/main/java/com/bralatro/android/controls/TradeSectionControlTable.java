/*
 * Shows one open trade of a position as a table row: direction, quantity and amount, price, profit
 * or loss, stop-loss and take-profit, margin, order ID and date, along with a close button and a
 * click target. A caller passes the position and trade to update(), which stores them and then
 * fills the labels through the helper methods. Later price ticks arrive through onPriceUpdate(),
 * which refreshes only the price and profit/loss labels from the stored trade. getProduct()
 * returns the product of the last trade given to update().
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.OrderUtils;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.OpenTrade;
import com.bralatro.android.model.account.Position;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.util.helpers.TriggerArrowHelper;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.trading.api3.protos.DirectionProto;

import java.math.BigDecimal;
import java.util.Date;

public class TradeSectionControlTable extends RelativeLayout implements ITradeSectionControl, IStreamingPriceCellControl {
    protected final RelativeLayout tradeContainer;

    protected final TextView directionLabel;
    protected final TextView quantityLabel;
    protected final Button closeButton;
    protected final TextView priceLabel;
    protected final TextView profitLossLabel;
    protected final ImageView tradeDisclosureImage;
    protected final TextView numberOfSubPositions;

    protected final ImageView forwardSettlementType;
    protected final TextView orderIdLabel;
    protected final TextView dateLabel;
    protected final TextView amountLabel;
    protected final TextView slValue;
    protected final ImageView slTriggerArrow;
    protected final TextView tpValue;
    protected final TextView marginPercLabel;
    protected final TextView marginAmountLabel;
    protected final Button click;

    /**
     * Colours are resolved once, in field initializers. These run after the RelativeLayout
     * constructor has set the context, so getContext() is already valid here. profitColor,
     * lossColor and neutral are shared by the SL, TP and profit/loss labels.
     */
    protected int profitColor = getContext().getResources().getColor(R.color.C11);
    protected int lossColor = getContext().getResources().getColor(R.color.C9);
    protected int neutral = getContext().getResources().getColor(R.color.C0);
    protected int grey = getContext().getResources().getColor(R.color.C3);

    /**
     * These are set only by update(). Until then trade is null, which updatePrices() checks for,
     * and getProduct() returns null.
     */
    private OpenTrade trade;
    private Position position;
    private ProductModel product;

    public TradeSectionControlTable(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Passing this as the root attaches the inflated views as children of this control, so the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.position_trade_information_table_view, this);

        tradeContainer = (RelativeLayout)findViewById(R.id.trade_container);

        directionLabel = (TextView) findViewById(R.id.trade_direction);
        quantityLabel = (TextView) findViewById(R.id.trade_summary_units);
        closeButton = (Button) findViewById(R.id.trade_summary_close_button);
        priceLabel = (TextView) findViewById(R.id.trade_summary_price);
        profitLossLabel = (TextView) findViewById(R.id.trade_summary_pnl);
        tradeDisclosureImage = (ImageView) findViewById(R.id.trade_disclosure_image);
        numberOfSubPositions = (TextView) findViewById(R.id.number_of_sub_positions);

        forwardSettlementType = (ImageView) findViewById(R.id.forwardSettlementType);
        orderIdLabel = (TextView) findViewById(R.id.order_id);
        dateLabel = (TextView) findViewById(R.id.date_label);
        amountLabel = (TextView) findViewById(R.id.trade_summary_amount);
        slValue = (TextView) findViewById(R.id.sl_value);
        slTriggerArrow = (ImageView) findViewById(R.id.trade_sl_trigger_arrow);
        tpValue = (TextView) findViewById(R.id.tp_value);
        marginPercLabel = (TextView)findViewById(R.id.position_margin_perc);
        // The margin amount starts as "-" and keeps that text while updateMargin() finds no prime
        // margin for the trade.
        ViewHelper.setTextValue(marginPercLabel,"-");
        marginAmountLabel = (TextView)findViewById(R.id.position_margin_amount);
        ViewHelper.setTextValue(marginAmountLabel,"-");
        click = (Button) findViewById(R.id.trade_click);

        marginPercLabel.setVisibility(View.GONE);
    }

    /**
     * BUY gets the buy text and its colour. Any other direction, null included, falls to the sell
     * text and colour.
     */
    protected void updateDirection(DirectionProto direction) {
        // set the color of the direction text
        if (direction == DirectionProto.BUY) {
            ViewHelper.setTextValue(directionLabel, StringLiterals.instance.ACCOUNT_POSITIONS_BUY.toString());
            directionLabel.setTextColor(getContext().getResources().getColor(R.color.C13));
        } else {
            ViewHelper.setTextValue(directionLabel, StringLiterals.instance.ACCOUNT_POSITIONS_SELL.toString());
            directionLabel.setTextColor(getContext().getResources().getColor(R.color.C16));
        }
    }

    @Override
    public void update(Position position, OpenTrade trade, int numberOfTradesInPosition) {
        // The trade is stored before the helpers run, because updatePrices() reads this.trade
        // rather than taking a parameter.
        this.position = position;
        this.trade = trade;
        product = trade.getProduct();

        // Trade should be OpenTrade from a Position
        closeButton.setTag(trade);
        // Both buttons carry the trade as their tag, so a click listener can read back which trade
        // was tapped with getTag().
        this.click.setTag(trade);

        // Update the direction label
        updateDirection(trade.getDirection());

        // Manual products hide the close button with GONE. updateCloseButton() keeps that, except
        // that it switches the button to INVISIBLE when the position has no open trades.
        if(product.getConfiguration() != null &&
                product.getConfiguration().getIsManualProduct()) {
            closeButton.setVisibility(GONE);
        }
        else {
            closeButton.setVisibility(VISIBLE);
        }

        // The settlement icon shows only for forward-expiry trades with AUTO_ROLL. Cash-settled
        // trades, other expiry types and non-forward trades all get INVISIBLE, which keeps the
        // icon's space in the row.
        if(trade.getIsForwardExpiry()) {
            switch (trade.getExpiryType()) {

                case AUTO_ROLL:
                    forwardSettlementType.setVisibility(VISIBLE);
                    forwardSettlementType.setBackgroundResource(R.drawable.asset_auto_roll_over);
                    break;

                case CASH_SETTLE:
                    forwardSettlementType.setVisibility(INVISIBLE);

                    break;
                default:
                    forwardSettlementType.setVisibility(INVISIBLE);
            }
        }
        else {
            forwardSettlementType.setVisibility(INVISIBLE);
        }

        // Only updatePrices() depends on the fields stored above. The other helpers take the trade
        // or position as an argument.
        updateQuantity(trade);

        updatePrices();

        updateSLTPValues(trade);

        updateMargin(position, trade);

        // Enable/disable the close button on this trade depending on
        // whether the product can currently be traded
        updateCloseButton(position, product);

        // ID
        final String orderIdName = OrderUtils.getDisplayOrderId(trade.getOrderId());
        // An empty display ID, or one starting with "{", leaves the label blank. For example,
        // "{x}" shows nothing while "A1" is shown as is.
        if(orderIdName.length() > 0 && !orderIdName.startsWith("{")) {
            ViewHelper.setTextValue(orderIdLabel, orderIdName);
        } else {
            ViewHelper.setTextValue(orderIdLabel, "");
        }

        // Date
        final Date orderDate = trade.getOrderTime();
        // With no order time the date label is left untouched and keeps whatever text it had
        // before.
        if (orderDate != null) {
            final String orderDateText = DateTimeUtils.getDateShortYearStringDotDivider(orderDate);
            ViewHelper.setTextValue(dateLabel, orderDateText);
            ViewHelper.setTextValue(dateLabel, orderDateText);
        }
    }

    /**
     * The button is visible whenever the position has any open trade, unless the product is
     * manual (update() has already hidden it then). It is enabled only if a
     * price exists, that price is not stale, the forward is inside its trading window, and trading
     * is not suspended.
     */
    private void updateCloseButton(Position position, ProductModel productModel) {
        // Enable/disable the close button on this trade depending on
        // whether the product can currently be traded
        if (position.getOpenTrades().size() > 0) {
            // For non-manual products this shows the button again, undoing an INVISIBLE set by an
            // earlier call when the position had no open trades.
            if (productModel.getConfiguration() == null ||
                    !productModel.getConfiguration().getIsManualProduct()) {
                this.closeButton.setVisibility(VISIBLE);
            }
            // All five conditions must hold to enable the button. A missing price disables it, and
            // so does a price that exists but is stale.
            if (productModel.getPrice() != null &&
                    !productModel.getPrice().isStale() &&
                    productModel.getForwardsNoLongerTradable() == false &&
                    productModel.getForwardsNotYetTradable() == false &&
                    !productModel.getTradingSuspended()) {
                this.closeButton.setEnabled(true);
            } else {
                this.closeButton.setEnabled(false);
            }
        } else {
            // With no open trades, INVISIBLE keeps the button's space in the row, and it replaces
            // the GONE that update() set for manual products.
            this.closeButton.setVisibility(View.INVISIBLE);
        }
    }

    protected void updateSLTPValues(OpenTrade trade) {
        final ProductModel product = trade.getProduct();
        // Without a price the decimal count falls back to 0, so SL and TP are formatted with no
        // decimal places.
        final int decimalPoints = product.hasPrice() ? product.getPrice().getDecimalPoints() : 0;

        // Only the first matching case is shown, in this order: trailing stop, guaranteed stop,
        // plain stop price, otherwise "-".
        if (trade.getIsTrailingStopLoss()) {
            final BigDecimal direction = (trade.getDirection() == DirectionProto.BUY ? BigDecimal.ONE : new BigDecimal(-1));
            // The trailing stop is held as a distance, and the level shown is measured from the
            // best price against the trade's direction. With a best price of 100.50 and a distance
            // of 0.20, a BUY shows 100.30 and a SELL shows 100.70.
            final BigDecimal stopPrice = trade.getBestPrice().subtract(trade.getStopLoss().multiply(direction));

            final String slText = "(" + StringLiterals.instance.ORDER_TRAILING_STOP_LOSS_PREFIX.toString() + ") " + NumberUtils.instance.priceFromNumber(stopPrice, decimalPoints);

            // The span colours the whole text, prefix included, with lossColor.
            final SpannableStringBuilder sb =  new SpannableStringBuilder(slText);
            sb.setSpan(new ForegroundColorSpan(lossColor), 0, slText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ViewHelper.setTextValue(slValue, sb);
        } else if (trade.isGuaranteedStopLoss()) {
            final String slText = "(" + StringLiterals.instance.GSLO_SYMBOL.toString() + ") " + NumberUtils.instance.priceFromNumber(trade.getGuaranteedStopLossPrice(), decimalPoints);
            final SpannableStringBuilder sb =  new SpannableStringBuilder(slText);
            sb.setSpan(new ForegroundColorSpan(lossColor), 0, slText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ViewHelper.setTextValue(slValue, sb);
        } else if (trade.getStopLossPrice() != null) {
            ViewHelper.setTextValue(slValue, NumberUtils.instance.stringFromNumber(trade.getStopLossPrice(), decimalPoints));
            ViewHelper.setTextValue(slValue, NumberUtils.instance.stringFromNumber(trade.getStopLossPrice(), decimalPoints));
            slValue.setTextColor(lossColor);
        } else {
            ViewHelper.setTextValue(slValue, "-");
            this.slValue.setTextColor(neutral);
        }

        if (trade.getTakeProfitPrice() != null) {
            ViewHelper.setTextValue(tpValue, NumberUtils.instance.stringFromNumber(trade.getTakeProfitPrice(), decimalPoints));
            this.tpValue.setTextColor(profitColor);
        } else {
            ViewHelper.setTextValue(tpValue, "-");
            this.tpValue.setTextColor(neutral);
        }

        // The arrow drawable comes from the helper. A null result removes the arrow with GONE.
        final Integer triggerArrowImage = TriggerArrowHelper.getStopLossTriggerArrowDrawableForOrder(trade, false);

        if (triggerArrowImage != null) {
            slTriggerArrow.setVisibility(View.VISIBLE);
            slTriggerArrow.setBackgroundResource(triggerArrowImage);
        } else {
            slTriggerArrow.setVisibility(View.GONE);
        }
    }

    protected void updateQuantity(final OpenTrade trade) {
        final ProductModel product = trade.getProduct();
        try{
            // Designator 2 uses stake decimal points, and 3 or 4 use units with unit decimal
            // points. Any other value shows "-" for the quantity, while the amount below is still
            // filled.
            switch (trade.getDesignator()) {
                // quantity shown with stake decimal points
                case 2:
                    // This case has no null check on product or configuration. A null throws here
                    // and lands in the catch below.
                    ViewHelper.setTextValue(quantityLabel, NumberUtils.instance.stringFromNumber(trade.getQuantity(), trade.getProduct().getConfiguration().getStakeDecimalPoints(), true));
                    break;

                // quantity shown in units
                case 3:
                case 4:
                    if(product != null && product.getConfiguration() != null )
                    {
                        ViewHelper.setTextValue(quantityLabel, NumberUtils.instance.stringFromNumber(trade.getQuantityUnits(), trade.getProduct().getConfiguration().getUnitsDecimalPoints(), true));
                    }
                    else
                    {
                        ViewHelper.setTextValue(quantityLabel,"-");
                    }
                    break;

                default:
                    ViewHelper.setTextValue(quantityLabel,"-");
                    break;
            }

            // The amount is formatted as cash in the locale's currency, whatever the designator.
            ViewHelper.setTextValue(amountLabel, NumberUtils.instance.cashFromNumber(trade.getQuantityAmount(), LocaleUtils.instance.getCurrency()));
        }
        catch(NullPointerException e)
        {
            // A NullPointerException from any call above resets both labels to "-", even if the
            // quantity had already been set.
            ViewHelper.setTextValue(quantityLabel,"-");
            ViewHelper.setTextValue(amountLabel, "-");
        }
    }

    public void updatePrices() {
        // Before the first update() there is no trade, so the profit/loss label is cleared and the
        // price label is left unchanged.
        if (trade == null) {
            ViewHelper.setTextValue(profitLossLabel, "");
            return;
        }

        final ProductModel product = this.trade.getProduct();

        final BigDecimal netProfitLoss = trade.getProfitLoss(false);
        // Zero counts as profit because compareTo >= 0 picks profitColor. For example, 0.00 shows
        // in profitColor and -0.01 in lossColor.
        if(netProfitLoss != null) {
            ViewHelper.setTextValue(profitLossLabel, NumberUtils.instance.cashFromNumber(netProfitLoss));
            ViewHelper.setTextViewToColour(profitLossLabel,
                    netProfitLoss.compareTo(BigDecimal.ZERO) >= 0
                            ? profitColor
                            : lossColor);
        } else {
            ViewHelper.setTextViewToColour(profitLossLabel, getContext().getResources().getColor(R.color.C0));
            ViewHelper.setTextValue(profitLossLabel, "-");
        }

        // Initialize price
        if (product.hasPrice()) {
            // The trade's own price is formatted with the decimal points of the product's price;
            // see setPrice().
            setPrice(trade.getPrice(), product.getPrice().getDecimalPoints());
        } else {
            ViewHelper.setTextValue(priceLabel, "-");
            ViewHelper.setTextValue(priceLabel, "-");
        }
    }

    /**
     * Called on each price tick. Only profit/loss and price are refreshed, not SL/TP, quantity or
     * margin.
     */
    @Override
    public void onPriceUpdate() {
        updatePrices();
    }

    private void setPrice(final BigDecimal price, int decimalPlaces) {
        // A non-whole price gets one extra decimal place plus the whitespace flag. With 5 decimal
        // points, 1.23456 is formatted with 6 places and true, while 2 is formatted with 5 places
        // and false.
        final boolean showWhiteSpace = !NumberUtils.isBigDecimalWholeNumber(price);

        if(showWhiteSpace) {
            decimalPlaces++;
        }

        final String priceText = NumberUtils.instance.stringFromNumber(price, decimalPlaces, showWhiteSpace);
        ViewHelper.setTextValue(priceLabel, priceText);
    }

    private void updateMargin(Position position, OpenTrade trade) {
        // A null prime margin leaves the label as it was: "-" from the constructor, or the last
        // value shown. A zero margin is shown as "-".
        BigDecimal primeMargin = position.getPrimeMarginFor(trade);
        if(primeMargin != null){
            if (primeMargin.compareTo(BigDecimal.ZERO) == 0) {
                ViewHelper.setTextValue(marginAmountLabel, "-");
            } else {
                ViewHelper.setTextValue(marginAmountLabel, NumberUtils.instance.cashFromNumber(primeMargin, LocaleUtils.instance.getCurrency()));
            }
        }
    }

    @Override
    public ProductModel getProduct() {
        return product;
    }
}
