/*
 * Renders one account position as a table row: product name, direction, quantity and amount,
 * average price, margin, profit or loss, stop-loss and take-profit values, live buy and sell
 * prices, and a close button. update stores the position and its product, then runs each field
 * updater in turn. onPriceUpdate reruns only the price-dependent updaters against the stored
 * position. The buyPrice and sellPrice fields cache the last live quotes so unchanged ticks skip
 * redrawing the price control. onPriceUpdate needs update to have run first, because
 * updateProfitLoss reads the stored position without a null check.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.Designator;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.ProductModelImpl;
import com.bralatro.android.model.ProductPriceModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.OpenTrade;
import com.bralatro.android.model.account.Position;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.util.helpers.TriggerArrowHelper;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.trading.api3.protos.DirectionProto;

import java.math.BigDecimal;
import java.util.List;

public class PositionCellControlTable extends LinearLayout implements IPositionCellControl, IStreamingPriceCellControl {

    private Position position;
    private ProductModel product;
    private BigDecimal buyPrice;
    private BigDecimal sellPrice;
    private TextView productLabel;
    private TextView directionLabel;
    private TextView quantityLabel;
    private TextView amountLabel;
    private TextView priceLabel;
    private TextView positionCount;
    private TextView marginPercLabel;
    private TextView marginAmountLabel;
    private TextView profitLossLabel;
    private PriceLabelControl priceControl;
    private Button actionButton;
    private Button closeButton;
    private TextView slValue;
    private ImageView slTriggerArrow;
    private TextView tpValue;
    private TextView stopLossTakeProfitCountLabel;
    /**
     * These initialisers run after the LinearLayout super constructor returns, so getContext()
     * already holds the constructor's context. The stop-loss column uses lossColor, the
     * take-profit column uses profitColor, and both use neutral when empty.
     */
    protected int profitColor = getContext().getResources().getColor(R.color.C11);
    protected int lossColor = getContext().getResources().getColor(R.color.C9);
    protected int neutral = getContext().getResources().getColor(R.color.C0);
    private View topDiv;

    /**
     * Does not inflate the layout, so every child view field stays null. Only the two-argument
     * constructor looks the views up.
     */
    public PositionCellControlTable(Context context) {
        super(context);
    }

    public PositionCellControlTable(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout is inflated into this view, so the findViewById calls below search the
        // inflated children. Each label is seeded with "-" until update fills it. The position
        // count starts empty instead.
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.position_cell_table, this);

        this.topDiv = this.findViewById(R.id.position_cell_top_div);

        productLabel = (TextView) findViewById(R.id.product_label);
        ViewHelper.setTextValue(productLabel, "-");

        directionLabel = (TextView) findViewById(R.id.position_direction);
        ViewHelper.setTextValue(directionLabel, "-");

        quantityLabel = (TextView) findViewById(R.id.position_stake);
        ViewHelper.setTextValue(quantityLabel, "-");

        amountLabel = (TextView) findViewById(R.id.position_amount);
        ViewHelper.setTextValue(amountLabel, "-");

        priceLabel = (TextView) findViewById(R.id.position_price);
        ViewHelper.setTextValue(priceLabel, "-");

        marginPercLabel = (TextView) findViewById(R.id.position_margin_perc);
        ViewHelper.setTextValue(marginPercLabel, "-");

        marginAmountLabel = (TextView) findViewById(R.id.position_margin_amount);
        ViewHelper.setTextValue(marginAmountLabel, "-");

        profitLossLabel = (TextView) findViewById(R.id.position_profit_loss);
        ViewHelper.setTextValue(profitLossLabel, "-");

        positionCount = (TextView) findViewById(R.id.position_count);
        ViewHelper.setTextValue(positionCount, "");

        priceControl = (PriceLabelControl) findViewById(R.id.position_price_labels);

        actionButton = (Button) findViewById(R.id.position_product_action_button);
        closeButton = (Button) findViewById(R.id.position_close_button);

        slValue = (TextView) findViewById(R.id.sl_value);
        slTriggerArrow = (ImageView) findViewById(R.id.trade_sl_trigger_arrow);
        tpValue = (TextView) findViewById(R.id.tp_value);
    }

    @Override
    public void update(Position position, int postion, boolean isGrouped) {
        // Each updater below reads these two fields or the passed position, so they are set before
        // any of the updaters run.
        this.position = position;
        this.product = position.getProduct();

        // The buy and sell labels are tagged with the product and the action button with the
        // position. The close button gets its tag later, in updateCloseButton.
        getBuyLabel().setTag(product);
        getSellLabel().setTag(product);
        actionButton.setTag(position);

        if (productLabel != null && product != null) {
            // The count suffix appears only for more than one trade. With three open trades the
            // label reads "Name [3]"; with one it reads just "Name".
            String tradeCount = getTradeCountString(position.getOpenTrades().size());
            ViewHelper.setTextValue(productLabel, product.getName() + tradeCount);
        }

        updatePositionCount(position);
        updateDirection(position);
        updateQuantity(position);
        updatePrices();
        updateMargin(position);
        updateProfitLoss();
        updateStopLossCountAndTakeProfitCount(position);
        updateLivePrice();
        updateCloseButton(position, product);
    }

    @Override
    public void setTopDividerVisible(boolean visible) {
        if(topDiv != null) {
            ViewHelper.setViewToVisibility(topDiv, visible ? VISIBLE : GONE);
        }
    }

    /**
     * Shows one trade's stop level, in the first matching form: trailing, guaranteed, plain price,
     * or "-". Prices use the product's decimal places, or 0 when the product has no price.
     */
    protected void updateSL(final OpenTrade trade)
    {
        ProductModel product = trade.getProduct();

        int decimalPlaces = 0;
        if (product.hasPrice()) {
            ProductPriceModel price = product.getPrice();
            decimalPlaces = price.getDecimalPoints();
        }

        if(trade.getIsTrailingStopLoss()) {
            // The stop value is added for a sell and subtracted for a buy. With best price 100 and
            // stop loss 5, a BUY shows 95 and a SELL shows 105.
            BigDecimal multiplier = (trade.getDirection() == DirectionProto.BUY ? BigDecimal.ONE : new BigDecimal(-1));
            BigDecimal distance = trade.getBestPrice().subtract(trade.getStopLoss().multiply(multiplier));
            final String trailingStopLoss = "(" + StringLiterals.instance.ORDER_TRAILING_STOP_LOSS_PREFIX.toString() + ") " + NumberUtils.instance.priceFromNumber(distance, decimalPlaces);
            // The whole string, prefix included, is spanned in the loss colour. Colouring the
            // spanned text this way leaves the view's own text colour unchanged.
            SpannableStringBuilder s = new SpannableStringBuilder(trailingStopLoss);
            s.setSpan(new ForegroundColorSpan(lossColor), 0,  trailingStopLoss.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ViewHelper.setTextValue(slValue, s);
        }
        else if(trade.isGuaranteedStopLoss()) {
            final String guaranteedString = "(" +  StringLiterals.instance.GSLO_SYMBOL.toString() + ") " + NumberUtils.instance.priceFromNumber(trade.getGuaranteedStopLossPrice(), decimalPlaces);
            SpannableStringBuilder s = new SpannableStringBuilder(guaranteedString);
            s.setSpan(new ForegroundColorSpan(lossColor), 0,  guaranteedString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ViewHelper.setTextValue(slValue, s);
        }
        else if(trade.getStopLossPrice() != null){
            ViewHelper.setTextValue(slValue, NumberUtils.instance.stringFromNumber(trade.getStopLossPrice(), decimalPlaces));
            ViewHelper.setTextValue(slValue, NumberUtils.instance.stringFromNumber(trade.getStopLossPrice(), decimalPlaces));
            slValue.setTextColor(lossColor);
        }
        else{
            ViewHelper.setTextValue(slValue, "-");
            slValue.setTextColor(neutral);
        }

        // The helper returns a drawable id or null. A null hides the arrow with GONE, so it takes
        // no space in the layout.
        Integer drawableResId = TriggerArrowHelper.getStopLossTriggerArrowDrawableForOrder(trade, false);
        if(drawableResId != null) {
            slTriggerArrow.setVisibility(VISIBLE);
            slTriggerArrow.setBackgroundResource(drawableResId);
        } else {
            slTriggerArrow.setVisibility(GONE);
        }
    }

    /**
     * Shows the trade's take-profit price in the profit colour, or "-" in the neutral colour when
     * there is none. Decimal places follow the same rule as updateSL.
     */
    private void updateTP(final OpenTrade trade){
        ProductModel product = trade.getProduct();

        int decimalPlaces = 0;
        if (product.hasPrice()) {
            decimalPlaces = product.getPrice().getDecimalPoints();
        }

        if(trade.getTakeProfitPrice() != null){
            ViewHelper.setTextValue(tpValue, NumberUtils.instance.stringFromNumber(trade.getTakeProfitPrice(), decimalPlaces));
            tpValue.setTextColor(profitColor);
        }
        else{
            ViewHelper.setTextValue(tpValue, "-");
            tpValue.setTextColor(neutral);
        }
    }

    /**
     * Per-trade stop and limit values are shown only when the position has exactly one open trade
     * and exactly one stop loss or take profit respectively. Otherwise each column shows the
     * position's count in brackets, such as "[3]", or "-" for zero, in colour C3, and the trigger
     * arrow is hidden for the stop column. The take-profit branch uses the take-profit count.
     */
    private void updateStopLossCountAndTakeProfitCount(final Position position) {

        // anyOpenTrade is only reached when exactly one trade exists, so it returns that single
        // trade.
        if(position.getOpenTrades().size() == 1 &&  position.getPositionStopLossCount() == 1)
        {
            updateSL(position.anyOpenTrade());
        }
        else {
            String stopLossCount = getStopLossCount(position);
            ViewHelper.setTextValue(slValue, stopLossCount);
            slValue.setTextColor(getResources().getColor(R.color.C3));
            slTriggerArrow.setVisibility(View.GONE);
        }

        if(position.getOpenTrades().size() == 1 &&  position.getPositionTakeProfitCount() == 1)
        {
            updateTP(position.anyOpenTrade());
        }
        else {
            String takeProfitCount = getTakeProfitCount(position);
            ViewHelper.setTextValue(tpValue, takeProfitCount);
            tpValue.setTextColor(getResources().getColor(R.color.C3));
        }
    }

    /**
     * Leaves the previous count text in place when the trade list is null.
     */
    private void updatePositionCount(final Position position) {
        List<OpenTrade> openTrades = position.getOpenTrades();
        if (openTrades != null) {
            ViewHelper.setTextValue(positionCount, String.valueOf(openTrades.size()));
        }
    }

    private void updateMargin(final Position position) {
        // A rate of 0.025 is multiplied to 2.5 and formatted as a percentage with two decimals.
        // The percentage is replaced by "-" whenever the position holds guaranteed-stop trades or
        // has no blended rate.
        BigDecimal blendedMarginRate = position.getBlendedMarginRate();
        if (!position.hasGSLOTrades() && blendedMarginRate != null) {
            ViewHelper.setTextValue(marginPercLabel, NumberUtils.instance.percentageFromNumber(blendedMarginRate.multiply(new BigDecimal(100)), 2, false));
        } else {
            ViewHelper.setTextValue(marginPercLabel, "-");
        }

        BigDecimal marginValue = calculateMarginValue(position);

        // compareTo ignores scale, so 0.00 also counts as zero. When both margin parts are null
        // the sum is zero, and the label shows "-".
        if (marginValue.compareTo(BigDecimal.ZERO) == 0) {
            ViewHelper.setTextValue(marginAmountLabel, "-");
        } else {
            ViewHelper.setTextValue(marginAmountLabel, NumberUtils.instance.cashFromNumber(marginValue, LocaleUtils.instance.getCurrency()));
        }
    }

    /**
     * Adds the prime and tiered margins and treats a null part as zero. For example, prime 40 and
     * tiered null give 40.
     */
    private BigDecimal calculateMarginValue(final Position position) {

        BigDecimal marginValue = BigDecimal.ZERO;

        if (position.getPrimeMargin() != null)
            marginValue = marginValue.add(position.getPrimeMargin());

        if (position.getTieredMargin() != null)
            marginValue = marginValue.add(position.getTieredMargin());

        return marginValue;
    }

    private void updateDirection(final Position position) {
        DirectionProto direction = position.getDirection();
        // With long and short trades both open, the label follows the net position: flat shows
        // "-", net long shows buy, anything else shows sell. Otherwise it uses the position's own
        // direction, and any value other than BUY, null included, shows sell.
        if (position.hasOpenLongAndShortTrades()) {
            if (position.isPositionNetFlat()) {
                ViewHelper.setTextValue(directionLabel, "-");
                ViewHelper.setTextViewToColour(directionLabel, getContext().getResources().getColor(R.color.C0));
            } else if (position.isPositionNetLong()) {
                ViewHelper.setTextValue(directionLabel, StringLiterals.instance.ACCOUNT_POSITIONS_BUY.toString());
                ViewHelper.setTextViewToColour(directionLabel, getContext().getResources().getColor(R.color.C13));
            } else {
                    ViewHelper.setTextValue(directionLabel, StringLiterals.instance.ACCOUNT_POSITIONS_SELL.toString());
                ViewHelper.setTextViewToColour(directionLabel, getContext().getResources().getColor(R.color.C16));
            }
        } else {
            if (direction == DirectionProto.BUY) {
                ViewHelper.setTextValue(directionLabel, StringLiterals.instance.ACCOUNT_POSITIONS_BUY.toString());
                ViewHelper.setTextViewToColour(directionLabel, getContext().getResources().getColor(R.color.C13));
            } else {
                    ViewHelper.setTextValue(directionLabel, StringLiterals.instance.ACCOUNT_POSITIONS_SELL.toString());
                ViewHelper.setTextViewToColour(directionLabel, getContext().getResources().getColor(R.color.C16));
            }
        }
    }

    private void updateQuantity(final Position position) {
        // When there is no trade or no product configuration, the method returns at once and the
        // quantity and amount labels keep their earlier text.
        OpenTrade trade = position.anyOpenTrade();

        if(trade == null || trade.getProduct().getConfiguration() == null) {
            return;
        }

        if (trade.getProduct() != null && trade.getProduct().getConfiguration() != null) {
            // a stake designator shows the quantity as a stake, anything else as units
            if (trade.getDesignator() == Designator.SBAmountPerPoint) {
                ViewHelper.setTextValue(quantityLabel, NumberUtils.instance.stringFromNumber(position.getQuantity(), trade.getProduct().getConfiguration().getStakeDecimalPoints(), true));
            } else {
                ViewHelper.setTextValue(quantityLabel, NumberUtils.instance.stringFromNumber(position.getQuantityUnits(), trade.getProduct().getConfiguration().getUnitsDecimalPoints(), true));
            }
            // The amount is set in the same branch whichever designator applies. It is formatted
            // as cash in the locale's currency.
            ViewHelper.setTextValue(amountLabel, NumberUtils.instance.cashFromNumber(position.getQuantityAmount(), LocaleUtils.instance.getCurrency()));
        } else {
            ViewHelper.setTextValue(quantityLabel, "-");
        }
    }

    private void updateCloseButton(Position pos, ProductModel model) {
        // A position with no open trades hides the button with INVISIBLE, which keeps its layout
        // space. This keeps the row's columns aligned.
        if (pos.getOpenTrades().size() > 0) {
            ViewHelper.setViewToVisibility(closeButton, VISIBLE);

            // The button is enabled only when a price exists, that price is not stale, and the
            // product is neither suspended nor flagged as outside its forward trading window.
            if (model.getPrice() == null || model.getPrice().isStale() || model.getForwardsNoLongerTradable() || model.getForwardsNotYetTradable() || model.getTradingSuspended()) {
                closeButton.setEnabled(false);
            } else {
                closeButton.setEnabled(true);
            }
        } else {
            ViewHelper.setViewToVisibility(closeButton, INVISIBLE);
        }
        // The tag is set on both paths, so the button always refers to the position from the
        // latest update.
        closeButton.setTag(pos);
    }

    public void updatePrices() {
        // Works from the sorted trade list. A null position, a null list or an empty list returns
        // early and leaves the price label unchanged.
        List<OpenTrade> positions = position == null ? null : position.getSortedOpenTrades();

        if (positions == null || positions.size() == 0) {
            return;
        }

        // Mixed long and short trades, a missing product or a missing product price show "-". With
        // one trade its own entry price is shown; with several, the position's price is shown.
        if (product != null && product.getPrice() != null && !position.hasOpenLongAndShortTrades()) {
            if (positions.size() == 1) {
                setPositionPrice(positions.get(0).getPrice(), product.getPrice().getDecimalPoints());
            } else {
                setPositionPrice(position.getPrice(), product.getPrice().getDecimalPoints());
            }
        } else {
            ViewHelper.setTextValue(priceLabel, "-");
        }
    }

    @Override
    public void onPriceUpdate() {
        // Reruns only the fields that depend on market data. Direction, quantity, trade count and
        // close-button state stay as the last update left them.
        updatePrices();
        updateLivePrice();
        updateProfitLoss();
        updateStopLossCountAndTakeProfitCount(position);
        updateMargin(position);
    }

    private void setPositionPrice(BigDecimal price, int decimal) {

        // A non-whole price gets one extra decimal place. With two product decimals, 1.234 is
        // shown with three places and 100 with two. The same flag is passed on to the formatter.
        boolean hasNonIntegerPrice = price != null && !NumberUtils.isBigDecimalWholeNumber(price);

        if (hasNonIntegerPrice) {
            decimal++;
        }

        ViewHelper.setTextValue(priceLabel, NumberUtils.instance.stringFromNumber(price, decimal, hasNonIntegerPrice));
    }

    private void updateProfitLoss() {
        // A negative value takes the loss colour, and zero or positive takes the profit colour.
        // For example, -12.5 is shown in C9 and 0 in C11. A null value shows "-" in C0.
        BigDecimal profitLoss = position.getProfitLoss();
        int profitColour = getContext().getResources().getColor(R.color.C11);
        int lossColour = getContext().getResources().getColor(R.color.C9);

        if (profitLoss != null) {
            ViewHelper.setTextValue(profitLossLabel, NumberUtils.instance.cashFromNumber(profitLoss));
            final int color = profitLoss.compareTo(BigDecimal.ZERO) < 0 ? lossColour : profitColour;
            profitLossLabel.setTextColor(color);
        } else {
            ViewHelper.setTextValue(profitLossLabel, "-");
            profitLossLabel.setTextColor(getContext().getResources().getColor(R.color.C0));
        }
    }

    public void updateLivePrice() {
        // The cast throws a ClassCastException if the stored product is some other ProductModel
        // implementation. A null product passes through the cast and reaches the final else
        // branch.
        ProductModelImpl product = (ProductModelImpl) this.product;
        if (product != null) {

            ProductPriceModel pm = product.getPrice();

            if (pm != null) {
                // An untradable product or an invalid price shows the product's error text and
                // returns before the cache fields change. The next valid tick is then compared
                // against the older cached quotes.
                if (!product.isTradable() || !product.getPrice().isPriceValid()) {
                    priceControl.setDisplayErrorMessage(true);
                    priceControl.setErrorMessage(product.getProductPriceErrorString());
                    return;
                }

                priceControl.setDisplayErrorMessage(false);

                int decimal = pm.getDecimalPoints();
                BigDecimal newBuy = pm.getBuyPrice();
                BigDecimal newSell = pm.getSellPrice();

                // compareTo treats 1.10 and 1.1 as equal. A tick that matches both cached quotes
                // can therefore return here without redrawing, after the check on the label text.
                if (this.buyPrice != null &&
                        this.sellPrice != null &&
                        newSell.compareTo(this.sellPrice) == 0 &&
                        newBuy.compareTo(this.buyPrice) == 0) {

                    if (priceControl.getBuyLabel().getText() != "-" && priceControl.getSellLabel().getText() != "-") {
                        return;
                    }
                }

                // The cache is updated before drawing, so the next identical tick can take the
                // early return above.
                this.buyPrice = newBuy;
                this.sellPrice = newSell;

                BigDecimal pointMultiplier = pm.getPointMultiplier();
                // The stale flag is set before the prices are written, which means the new prices
                // are drawn with the current stale state.
                priceControl.setPriceIsStale(pm.isStale());

                priceControl.setBuyPrice(newBuy, decimal, pointMultiplier);
                priceControl.setSellPrice(newSell, decimal, pointMultiplier);

            } else {
                // A product with no price, like a null product below, shows the error state with
                // an empty message.
                priceControl.setDisplayErrorMessage(true);
                priceControl.setErrorMessage("");
            }
        } else {
            priceControl.setDisplayErrorMessage(true);
            priceControl.setErrorMessage("");
        }
    }

    /**
     * A count of 3 gives "[3]". A count of zero, or any value that is not positive, gives "-".
     */
    private String getStopLossCount(final Position p) {
        return (p.getPositionStopLossCount() > 0 ? "[" + p.getPositionStopLossCount() + "]" : "-");
    }

    private String getTakeProfitCount(final Position p) {
        return (p.getPositionTakeProfitCount() > 0 ? "[" + p.getPositionTakeProfitCount() + "]" : "-");
    }

    /**
     * The leading space separates the suffix from the product name it is appended to. Counts of
     * one or fewer return an empty string.
     */
    public String getTradeCountString(int tradeCount) {
        if (tradeCount > 1) {
            return " [" + tradeCount + "]";
        }

        return "";
    }

    private View getSellLabel() {
        return priceControl.getSellLabel();
    }

    private View getBuyLabel() {
        return priceControl.getBuyLabel();
    }

    @Override
    public ProductModel getProduct() {
        return product;
    }

}
