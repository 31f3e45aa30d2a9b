/*
 * Shows one open position as a dashboard tile: product name, live mid price, direction, size,
 * entry price, stop-loss, take-profit and profit or loss. Tapping the tile opens the positions
 * screen with this product selected. setData stores a SubscribedPositionItemData and subscribes to
 * it on the main thread, so each change notification reruns updateUI, which rebuilds every field
 * from the current Position. The tile remembers the last mid price it showed and the product that
 * price belonged to, so a price move can flash the label and a product change starts over without
 * a flash. The closed state is applied last and hides the trade details that the earlier steps
 * filled in.
 */
package com.bralatro.android.mvp.customhome.controls.subscribedpositionitem;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.Designator;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.ProductPriceModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.OpenTrade;
import com.bralatro.android.model.account.Position;
import com.bralatro.android.mvp.utils.schedulers.SchedulerHelper;
import com.bralatro.android.util.AnimationUtils;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.util.helpers.TriggerArrowHelper;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.trading.api3.protos.DirectionProto;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.List;

public class SubscribedPositionItemControl extends RelativeLayout {
    TextView productName;
    TextView priceLabel;
    TextView tradeDirection;
    TextView profitLoss;
    TextView units;
    TextView takeProfit;
    TextView takeProfitLabel;
    TextView stopLoss;
    TextView stopLossLabel;
    TextView executionPrice;
    TextView errorMessage;
    TextView closedPosition;
    ImageView slArrow;

    /**
     * Created on first use in getFormattedPrice by cloning the shared formatter, then reconfigured
     * on every call.
     */
    private NumberFormat formatter;

    /**
     * Last mid price shown for lastUsedProductModel. It is null until a price arrives and again
     * after a product change, which suppresses the flash on the next draw.
     */
    private BigDecimal price;
    /**
     * Computed at the start of each updateUI. setPrice and flashLabel read it, so stale prices are
     * shown dimmed and never flash.
     */
    private boolean priceIsStale;
    private View view;
    private SubscribedPositionItemData data;
    /**
     * Subscription to the current data object. It is disposed before every new one so that an old
     * item cannot keep redrawing this tile.
     */
    private Disposable dataSubscription;
    private ProductModel lastUsedProductModel = null;

    public SubscribedPositionItemControl(Context context) {
        super(context);
        init();
    }

    public SubscribedPositionItemControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SubscribedPositionItemControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        view = View.inflate(getContext(), R.layout.positions_item_tile_control, this);

        productName = (TextView) findViewById(R.id.product_name);
        priceLabel = (TextView) findViewById(R.id.product_price);
        tradeDirection = (TextView) findViewById(R.id.trade_direction);
        units = (TextView) findViewById(R.id.units);

        executionPrice = (TextView) findViewById(R.id.execution_price);

        profitLoss = (TextView) findViewById(R.id.profit_loss);

        takeProfitLabel = (TextView) findViewById(R.id.take_profit_label);
        takeProfit = (TextView) findViewById(R.id.take_profit);
        stopLoss = (TextView) findViewById(R.id.stop_loss);
        stopLossLabel = (TextView) findViewById(R.id.stop_loss_label);

        errorMessage = (TextView) findViewById(R.id.error_message);

        slArrow = (ImageView) findViewById(R.id.sl_arrow);

        closedPosition = (TextView) findViewById(R.id.closed_position);

        // The bundle is built at click time, so it names the product of whatever data is current
        // when the tile is tapped.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = getBundle();
                EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ACCOUNT_POSITIONS, this, bundle));
            }
        });


        ViewHelper.setTextValue(stopLossLabel, StringLiterals.instance.DASHBOARD_TILE_POSITIONS_SL.toString());
        ViewHelper.setTextValue(takeProfitLabel, StringLiterals.instance.DASHBOARD_TILE_POSITIONS_TP.toString());

    }

    /**
     * Passes the current position's product id under "selected_position". It relies on setData
     * having already stored data.
     */
    private Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("selected_position", data.getModel().getProduct().getId());
        return bundle;
    }

    /**
     * Disposes any previous subscription first. A null argument keeps the previously stored data,
     * draws nothing immediately and subscribes to that data again. A non-null argument is drawn at
     * once and then redrawn on each later notification.
     */
    public void setData(SubscribedPositionItemData data) {
        if (dataSubscription != null) {
            dataSubscription.dispose();
        }

        if (data != null) {
            this.data = data;
            updateUI();
        }

        dataSubscription = this.data.subscribeToData(dataChangeAction, SchedulerHelper.getInstance().mainThread());

    }

    private Consumer<SubscribedPositionItemData> dataChangeAction = new Consumer<SubscribedPositionItemData>() {
        @Override
        public void accept(SubscribedPositionItemData newData) {
            updateUI();
        }
    };

    /**
     * Order matters here. Staleness is read first because setPrice uses it. checkProduct must run
     * before updatePrice so that a new product clears the stored price. updateClosedPosition runs
     * last so that a closed position hides the fields the earlier steps made visible.
     */
    private void updateUI() {
        Position position = data.getModel();

        if (position.getProduct().hasPrice()) {
            priceIsStale = position.getProduct().getPrice().isStale();
        } else {
            // no price yet so can't be stale
            priceIsStale = false;
        }

        setProductName(position.getProduct().getAbbreviatedName());
        checkProduct(position);
        updateProfitLoss();
        updateStopLossCountAndTakeProfitCount(position);
        updateExecutionPrice(position);
        updateUnits();
        updatePrice();
        updateTradeDirection();
        updateClosedPosition();
    }

    /**
     * Uses equals against the product from the previous draw. On the first draw
     * lastUsedProductModel is null, so the price is cleared and the product is recorded.
     */
    private void checkProduct(Position position) {
        if (!position.getProduct().equals(lastUsedProductModel)) {
            // we have a different product so reset the price
            price = null;
            lastUsedProductModel = position.getProduct();
        }
    }

    private void setProductName(String abbreviatedProductName) {
        ViewHelper.setTextValue(productName, abbreviatedProductName);
    }

    /**
     * In the open branch slArrow is left alone, because its visibility is decided by the stop-loss
     * code. profitLoss becomes INVISIBLE rather than GONE, so it still takes up layout space.
     */
    private void updateClosedPosition() {
        if (data.isClosed()) {
            closedPosition.setText(StringLiterals.instance.DASHBOARD_TILE_POSITIONS_CLOSED.toString());
            ViewHelper.setViewToVisibility(closedPosition, VISIBLE);
            ViewHelper.setViewToVisibility(tradeDirection, GONE);
            ViewHelper.setViewToVisibility(units, GONE);
            ViewHelper.setViewToVisibility(executionPrice, GONE);
            ViewHelper.setViewToVisibility(stopLossLabel, GONE);
            ViewHelper.setViewToVisibility(slArrow, GONE);
            ViewHelper.setViewToVisibility(stopLoss, GONE);
            ViewHelper.setViewToVisibility(takeProfitLabel, GONE);
            ViewHelper.setViewToVisibility(takeProfit, GONE);
            ViewHelper.setViewToVisibility(profitLoss, INVISIBLE);
        } else {
            ViewHelper.setViewToVisibility(closedPosition, GONE);
            ViewHelper.setViewToVisibility(tradeDirection, VISIBLE);
            ViewHelper.setViewToVisibility(units, VISIBLE);
            ViewHelper.setViewToVisibility(executionPrice, VISIBLE);
            ViewHelper.setViewToVisibility(stopLossLabel, VISIBLE);
            ViewHelper.setViewToVisibility(stopLoss, VISIBLE);
            ViewHelper.setViewToVisibility(takeProfitLabel, VISIBLE);
            ViewHelper.setViewToVisibility(takeProfit, VISIBLE);
            ViewHelper.setViewToVisibility(profitLoss, VISIBLE);
        }
    }

    /**
     * Returns early, leaving the previous text, when there is no open trade or its product has no
     * configuration. In spreadbet builds the value is the account currency symbol, the quantity to
     * 2 decimals and a per-point suffix.
     */
    private void updateUnits() {
        OpenTrade anyOpenTrade = data.getModel().anyOpenTrade();
        Position position = data.getModel();


        if (anyOpenTrade == null) {
            return;
        }
        if (anyOpenTrade.getProduct().getConfiguration() == null) {
            return;
        }

        String value;
        // spreadbet mode
        if (BuildConfigProvider.instance.getConfig().isTradingTypeSpreadbet()) {
            BigDecimal quantity = position.getQuantity();

            value = StringLiterals.instance.getAccountCurrencySymbol() + NumberUtils.instance.stringFromNumber(quantity, 2);
            value += StringLiterals.instance.PER_POINT_SMALL.toString();
        } else {
            // a stake designator is shown as a stake, anything else as units
            boolean isSpreadProduct = anyOpenTrade.getDesignator() == Designator.SBAmountPerPoint;
            if (anyOpenTrade.getProduct() != null && anyOpenTrade.getProduct().getConfiguration() != null) {
                if (isSpreadProduct) {
                    value = NumberUtils.instance.stringFromNumber(position.getQuantity(), anyOpenTrade.getProduct().getConfiguration().getStakeDecimalPoints(), true);
                } else {
                    value = NumberUtils.instance.stringFromNumber(position.getQuantityUnits(),
                                                                  anyOpenTrade.getProduct().getConfiguration().getUnitsDecimalPoints(), true);
                }
            } else {
                value = "-";
            }
        }

        ViewHelper.setTextValue(units, value);
        ViewHelper.setTextViewToColour(units, getDirectionColor());
    }

    private void updateTradeDirection() {
        OpenTrade anyOpenTrade = data.getModel().anyOpenTrade();

        ViewHelper.setTextViewToColour(tradeDirection, getDirectionColor());
        ViewHelper.setTextValue(tradeDirection, getTradeDirectionString(anyOpenTrade));
    }

    /**
     * A net-flat position shows the net label whatever the trade directions are. Otherwise the
     * direction is taken from anyOpenTrade, so BUY gives the buy text and every other direction
     * gives the sell text.
     */
    private String getTradeDirectionString(OpenTrade anyOpenTrade) {
        if (data.getModel().isPositionNetFlat()) {
            return StringLiterals.instance.DASHBOARD_TILE_POSITIONS_DIRECTION_NET.toString();
        }
        return anyOpenTrade.getDirection() == DirectionProto.BUY ? StringLiterals.instance.DASHBOARD_TILE_POSITIONS_DIRECTION_BUY.toString(): StringLiterals.instance.DASHBOARD_TILE_POSITIONS_DIRECTION_SELL.toString();
    }

    /**
     * The colour comes from getProfitLossColor, so zero counts as the positive colour and null
     * gets C0.
     */
    private void updateProfitLoss() {
        BigDecimal profitLossNumber = data.getModel().getProfitLoss();

        ViewHelper.setTextValue(profitLoss, NumberUtils.instance.cashFromNumber(profitLossNumber, LocaleUtils.instance.getCurrency()));
        ViewHelper.setTextViewToColour(profitLoss, getContext().getResources().getColor(getProfitLossColor(profitLossNumber)));
    }

    /**
     * A concrete stop-loss or take-profit price is shown only when there is exactly one open trade
     * and exactly one such order. Otherwise a dimmed count is shown. For example, two trades with
     * two stop-losses give " [2]", and no stop-losses give " -". The count branch also hides the
     * arrow.
     */
    private void updateStopLossCountAndTakeProfitCount(Position position) {
        if (position.getOpenTrades().size() == 1 && position.getPositionStopLossCount() == 1) {
            updateStopLoss();
        } else {
            String slValue = " " + getStopLossCount(position);

            ViewHelper.setTextValue(stopLoss, slValue);
            ViewHelper.setTextViewToColour(stopLoss, getResources().getColor(R.color.white_alpha50));
            slArrow.setVisibility(GONE);
            // The label is highlighted whenever at least one stop-loss exists, even though only
            // the count is shown.
            setStopLossLabelColor(position.getPositionStopLossCount() > 0);
        }

        if ((position.getOpenTrades().size() == 1 && position.getPositionTakeProfitCount() == 1)) {
            updateTakeProfit();
        } else {
            String tpValue = " " + getTakeProfitCount(position);

            ViewHelper.setTextValue(takeProfit, tpValue);
            ViewHelper.setTextViewToColour(takeProfit, getResources().getColor(R.color.white_alpha50));
            setTakeProfitLabelColor(position.getPositionTakeProfitCount() > 0);
        }
    }

    /**
     * Returns "[n]" for a positive count and "-" for zero.
     */
    private String getStopLossCount(Position position) {
        return position.getPositionStopLossCount() > 0 ? "[" + position.getPositionStopLossCount() + "]" : "-";
    }

    private String getTakeProfitCount(Position position) {
        return position.getPositionTakeProfitCount() > 0 ? "[" + position.getPositionTakeProfitCount() + "]" : "-";
    }

    /**
     * Decimals come from the product's price, or 0 if there is no price yet. The text is the type
     * prefix followed by the price for the kind of stop: trailing, guaranteed or plain.
     */
    private void updateStopLoss() {
        OpenTrade anyOpenTrade = data.getModel().anyOpenTrade();
        ProductModel product = anyOpenTrade.getProduct();
        int decimals = product.hasPrice() ? product.getPrice().getDecimalPoints() : 0;
        boolean hasStopLoss;

        String value = getPrefix(anyOpenTrade);

        if (anyOpenTrade.getIsTrailingStopLoss()) {
            // A trailing stop is stored as a distance from the best price. It is subtracted for
            // BUY and added otherwise. For example, a best price of 100.50 and a distance of 2
            // give 98.50 for BUY and 102.50 for SELL.
            BigDecimal directionMultiplier = anyOpenTrade.getDirection() == DirectionProto.BUY ? BigDecimal.ONE : new BigDecimal(-1);
            BigDecimal trailingStopLossPrice = anyOpenTrade.getBestPrice().subtract(anyOpenTrade.getStopLoss().multiply(directionMultiplier));
            hasStopLoss = trailingStopLossPrice != null;
            value = value.concat(NumberUtils.instance.priceFromNumber(trailingStopLossPrice, decimals));
        } else if (anyOpenTrade.isGuaranteedStopLoss()) {
            value = value.concat(NumberUtils.instance.priceFromNumber(anyOpenTrade.getGuaranteedStopLossPrice(), decimals));
            hasStopLoss = anyOpenTrade.getGuaranteedStopLossPrice() != null;
        } else {
            value = value.concat(NumberUtils.instance.stringFromNumber(anyOpenTrade.getStopLossPrice(), decimals));
            hasStopLoss = anyOpenTrade.getStopLossPrice() != null;
        }

        ViewHelper.setTextValue(stopLoss, value);
        setStopLossLabelColor(hasStopLoss);

        // A resource id of 0 means there is no arrow drawable for this trade, so the arrow is
        // hidden.
        int resourceId = TriggerArrowHelper.getStopLossTriggerArrowDrawableForDashboardSmall(anyOpenTrade, false);
        if (resourceId != 0) {
            slArrow.setVisibility(VISIBLE);
            slArrow.setImageResource(resourceId);
        } else {
            slArrow.setVisibility(GONE);
        }
    }

    /**
     * The label takes C9 when a stop-loss is set and the dimmed colour otherwise. The take-profit
     * label does the same with C11.
     */
    private void setStopLossLabelColor(boolean isConfigured) {
        if (isConfigured) {
            stopLossLabel.setTextColor(getResources().getColor(R.color.C9));
        } else {
            stopLossLabel.setTextColor(getResources().getColor(R.color.white_alpha50));
        }
    }

    private void setTakeProfitLabelColor(boolean isConfigured) {
        if (isConfigured) {
            takeProfitLabel.setTextColor(getResources().getColor(R.color.C11));
        } else {
            takeProfitLabel.setTextColor(getResources().getColor(R.color.white_alpha50));
        }
    }

    /**
     * Every return starts with a space. Trailing stops take the TSL label and guaranteed stops the
     * GSLO label, so the label sits between the space and the price.
     */
    private String getPrefix(OpenTrade anyOpenTrade) {
        if (anyOpenTrade.getIsTrailingStopLoss()) {
            return " " + StringLiterals.instance.DASHBOARD_TILE_POSITIONS_SL_TSL.toString();
        } else if (anyOpenTrade.isGuaranteedStopLoss()) {
            return " " + StringLiterals.instance.DASHBOARD_TILE_POSITIONS_SL_GSLO.toString();
        }

        return  " ";
    }

    /**
     * Shows the single trade's take-profit price with the product price's decimals, or 0 decimals
     * if the product has no price. The label is highlighted only when that take-profit price is
     * non-null.
     */
    private void updateTakeProfit() {
        OpenTrade anyOpenTrade = data.getModel().anyOpenTrade();
        ProductModel product = anyOpenTrade.getProduct();
        int decimals = product.hasPrice() ? product.getPrice().getDecimalPoints() : 0;

        String value = " " + NumberUtils.instance.stringFromNumber(anyOpenTrade.getTakeProfitPrice(), decimals);
        boolean isConfigured = anyOpenTrade.getTakeProfitPrice() != null;

        ViewHelper.setTextValue(takeProfit, value);

        setTakeProfitLabelColor(isConfigured);
    }

    /**
     * With no sorted open trades, the previous execution text is left unchanged.
     */
    private void updateExecutionPrice(Position position) {
        ProductModel product = position.getProduct();
        List<OpenTrade> openTrades = position.getSortedOpenTrades();

        if (openTrades == null || openTrades.size() == 0) {
            return;
        }

        // When both long and short trades are open, the net label replaces the entry price.
        // Otherwise the text is " @ " followed by the formatted price.
        if (positionHasNetting(position)) {
            updateExecutionPriceFieldWitNetting();
        } else {
            String executionPrice = formatExecutionPrice(openTrades, product, position.getPrice());
            updateExecutionPriceFieldWithSeperator(executionPrice);
        }
    }

    private boolean positionHasNetting(Position position) {
        return position.hasOpenLongAndShortTrades();
    }

    /**
     * A single trade shows its own entry price. Several trades on the same side show the
     * position's price. Decimals fall back to 0 when the product has no price.
     */
    private String formatExecutionPrice(List<OpenTrade> openTrades, ProductModel product, BigDecimal actualPrice) {
        int decimals = product.getPrice() != null ? product.getPrice().getDecimalPoints() : 0;

        if (openTrades.size() == 1) {
            OpenTrade anyOpenTrade = openTrades.get(0);
            return NumberUtils.instance.stringFromNumber(anyOpenTrade.getPrice(), decimals);
        } else {
            return NumberUtils.instance.stringFromNumber(actualPrice, decimals);
        }
    }

    private void updateExecutionPriceFieldWitNetting() {
        String value = " " + StringLiterals.instance.DASHBOARD_TILE_POSITIONS_NET.toString();

        ViewHelper.setTextValue(executionPrice, value);
    }

    /**
     * A missing product or price model leaves both labels as they were. An untradable product or
     * invalid price swaps the price label for the short error text.
     */
    private void updatePrice() {
        ProductModel product = data.getModel().getProduct();

        if (product == null) {
            return;
        }

        ProductPriceModel priceModel = product.getPrice();
        if (priceModel == null) {
            return;
        }

        if (!product.isTradable() || !priceModel.isPriceValid()) {
            ViewHelper.setTextValue(errorMessage, product.getProductPriceErrorShortString());
            ViewHelper.setViewToVisibility(errorMessage, View.VISIBLE);
            ViewHelper.setViewToVisibility(priceLabel, View.GONE);
            return;
        }

        int decimalPoints = priceModel.getDecimalPoints();

        ViewHelper.setViewToVisibility(errorMessage, View.GONE);
        ViewHelper.setViewToVisibility(priceLabel, View.VISIBLE);
        BigDecimal mid = priceModel.getMidPrice();
        if (price == null || mid.compareTo(price) != 0 || priceLabel.getText() != "-") {
            // setPrice stores the new mid itself. The assignment below repeats that so the stored
            // price also follows the latest mid when setPrice is skipped.
            setPrice(mid, decimalPoints, priceModel.getPointMultiplier());
        }
        price = mid;

    }


    /**
     * A null price or multiplier shows "-". Otherwise the label is redrawn when there was no
     * previous price, when the price changed, or when the label currently shows "-". It flashes
     * only when moving from one known price to a different one while fresh. The colour is then set
     * for staleness on every call, redrawn or not.
     */
    public void setPrice(BigDecimal price, int decimalPlaces, BigDecimal pointMultiplier) {
        Integer compare = null;

        if (price == null || pointMultiplier == null) {
            ViewHelper.setTextValue(priceLabel, "-");
            return;
        }

        if (this.price != null) {
            compare = price.compareTo(this.price);
        }

        if (compare == null || compare != 0 || priceLabel.getText().equals("-")) {
            this.price = price;
            ViewHelper.setTextValue(priceLabel, getFormattedPrice(price, decimalPlaces, pointMultiplier));

            if (compare != null && compare != 0 && !priceIsStale) {
                flashLabel(priceLabel, compare);
            }
        }

        if (priceIsStale) {
            ViewHelper.setTextViewToColourRes(priceLabel, R.color.white_alpha50);
        } else {
            ViewHelper.setTextViewToColourRes(priceLabel, R.color.white_text);
        }
    }


    /**
     * BigDecimal.compareTo returns 1 for a rise, so a rise flashes C11 and a fall flashes C9, and
     * both settle back to C0.
     */
    private void flashLabel(TextView label, Integer compare) {
        // now add an animation if the price goes up or down
        if (!priceIsStale) {
            AnimationUtils.flashTextView(label, (compare == 1) ? getResources().getColor(R.color.C11) : getResources().getColor(R.color.C9), getResources().getColor(R.color.C0));
        }
    }

    /**
     * Formats the price twice, both times rounding down: first to decimalPlaces, then to as many
     * digits as the point multiplier has zeros. The digits beyond the second text are shown at 0.8
     * size. For example, with 1.23456, 5 decimals and a multiplier of 10000, the fractional digits
     * are 4, giving "1.23456" and "1.2345", so the final "6" is made smaller.
     */
    private SpannableStringBuilder getFormattedPrice(BigDecimal price, int decimalPlaces, BigDecimal pointMultiplier) {
        // Adding 0.5 before truncating to int rounds the logarithm to the nearest whole number, so
        // 10000 gives 4 rather than risking 3.
        int iterations = (int) (Math.log10(pointMultiplier.intValue()) + 0.5);

        String number;
        String smallNumber;
        if (formatter == null) {
            // we must clone here otherwise we will edit a shared resource, causing unpredictable results
            formatter = (NumberFormat) NumberUtils.instance.getNumberFormatter().clone();
        }

        formatter.setRoundingMode(RoundingMode.FLOOR);
        formatter.setMinimumFractionDigits(decimalPlaces);
        formatter.setMaximumFractionDigits(decimalPlaces);
        number = formatter.format(price);

        formatter.setRoundingMode(RoundingMode.FLOOR);
        formatter.setMinimumFractionDigits(iterations);
        formatter.setMaximumFractionDigits(iterations);
        smallNumber = formatter.format(price);

        SpannableStringBuilder builder = new SpannableStringBuilder(number);

        // When the second text is not shorter than the first, the span is zero-length at the end
        // and nothing is resized.
        if (number.equals(smallNumber) || smallNumber.length() >= builder.length()) {
            builder.setSpan(new RelativeSizeSpan(0.8f), builder.length(), builder.length(), 0);
        } else {
            builder.setSpan(new RelativeSizeSpan(0.8f), smallNumber.length(), builder.length(), 0);
        }

        return builder;
    }

    private void updateExecutionPriceFieldWithSeperator(String executionPriceString) {
        String value = " @ " + executionPriceString;

        ViewHelper.setTextValue(executionPrice, value);
    }

    /**
     * Zero and positive values get C11, negative values get C9, and null gets C0. The result is a
     * colour resource id, which the caller resolves.
     */
    private int getProfitLossColor(BigDecimal profitloss) {
        if (profitloss != null) {
            return profitloss.compareTo(BigDecimal.ZERO) >= 0 ? R.color.C11 : R.color.C9;
        }
        return R.color.C0;
    }

    /**
     * Unlike getProfitLossColor, this returns a resolved colour value, not a resource id. A
     * net-flat position is white, and otherwise the colour follows the position's own direction.
     */
    private int getDirectionColor() {
        if (data.getModel().isPositionNetFlat()) {
            return getResources().getColor(R.color.white_text);
        } else {
            return data.getModel().getDirection().equals(DirectionProto.BUY) ? getResources().getColor(R.color.general_buy_text) : getResources().getColor(R.color.general_sell_text);
        }
    }

}
