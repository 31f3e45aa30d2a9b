/*
 * Shows an order ticket's live sell and buy quote, with the spread, a price-level button and
 * either low/high or level-1 prices, and tints the two sides by trade direction. The constructor
 * inflates the layout, wraps each side's background in a ShinyQuotePanelView and fills the fixed
 * labels. Each enabled orderTicketUpdated call reads the ticket's price model and sends buy and
 * sell through setBuyPrice and setSellPrice. Those methods remember the last shown value and flash
 * the label when it moves, and the optional listener is then notified. The priceIsStale flag, read
 * by several methods, greys both price labels and stops flashing.
 */
package com.bralatro.android.controls.orderticket;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.ticket.standard.model.IOrderTicketModel;
import com.bralatro.ticket.standard.model.OrderTicketPriceModel;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;
import com.bralatro.trading.api3.protos.DirectionProto;

import java.math.BigDecimal;

public class OrderTicketQuoteControl extends AbstractOrderTicketQuoteControl {

    /**
     * Decimals used for the sell price last drawn; if the decimals change, the price is redrawn
     * even when its value is equal.
     */
    private int sellPriceNumberOfDecimals = 0;
    private int buyPriceNumberOfDecimals = 0;
    /**
     * Last drawn sell price, used as the base for the next comparison and flash direction; null
     * until the first non-null price arrives.
     */
    protected BigDecimal sellPrice;
    protected BigDecimal buyPrice;
    /**
     * Optional; called at the end of every update that passes the enabled check, even when the
     * price is missing or invalid.
     */
    protected OrderTicketUpdatedListener orderTicketUpdatedListener = null;

    /**
     * When false, updates leave the low and high labels untouched.
     */
    private boolean highLowEnabled = true;

    protected final View buySideBackground;
    protected final View sellSideBackground;

    protected final ShinyQuotePanelView buySideShine;
    protected final ShinyQuotePanelView sellSideShine;

    protected final TextView tradingSuspendedLabel;
    protected final TextView directionSellLabel;
    protected final TextView directionBuyLabel;
    protected final TextView sellLabel;
    protected final TextView buyLabel;

    public OrderTicketQuoteControl(final Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.order_ticket_quote_section, this);

        sellSideBackground = findViewById(R.id.sellSideBackground);
        // The shines start disabled when the control itself is disabled. They must exist before
        // setSellBuyBackground, which also needs both background views found.
        sellSideShine = new ShinyQuotePanelView(true, !isEnabled());
        buySideShine = new ShinyQuotePanelView(false, !isEnabled());
        buySideBackground = findViewById(R.id.buySideBackground);

        setSellBuyBackground(sellSideShine, buySideShine);

        directionSellLabel = (TextView) findViewById(R.id.quote_row_sell_direction_label);
        directionBuyLabel = (TextView) findViewById(R.id.quote_row_buy_direction_label);

        ViewHelper.setTextValue(directionSellLabel, StringLiterals.instance.SELL.toString().toUpperCase());
        ViewHelper.setTextValue(directionBuyLabel, StringLiterals.instance.BUY.toString().toUpperCase());

        tradingSuspendedLabel = (TextView) findViewById(R.id.quote_row_trading_suspended_label);
        ViewHelper.setTextValue(tradingSuspendedLabel,
                StringLiterals.instance.PRICE_TRADING_SUSPENDED.toString());

        sellLabel = (TextView) findViewById(R.id.quote_row_sell_label);
        buyLabel = (TextView) findViewById(R.id.quote_row_buy_label);

        level2Button = (Button) findViewById(R.id.quote_row_level2_button);
        // Levels are shown one-based; orderTicketUpdated relabels the button whenever the price
        // level changes.
        ViewHelper.setTextValue(level2Button, StringLiterals.instance.LEVEL2_LEVEL + " 1");

        spread = (TextView) findViewById(R.id.quote_row_spread_label);

        lowLabel = (TextView) findViewById(R.id.quote_row_lower_left_info_label);
        highLabel = (TextView) findViewById(R.id.quote_row_lower_right_info_label);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void setSellBuyBackground(Drawable sellBackground, Drawable buyBackground) {
        // setBackground only exists from API 16, so older devices use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            sellSideBackground.setBackgroundDrawable(sellBackground);
            buySideBackground.setBackgroundDrawable(buyBackground);
        } else {
            sellSideBackground.setBackground(sellBackground);
            buySideBackground.setBackground(buyBackground);
        }
    }

    @Override
    protected void initNewControl(IOrderTicketModel newModel) {
        // After the superclass handles the new model, both side views are tagged with the current
        // ticket's product key.
        super.initNewControl(newModel);
        buySideBackground.setTag(getNewTicket().getProductKey());
        sellSideBackground.setTag(getNewTicket().getProductKey());
    }

    @Override
    public void orderTicketUpdated(IOrderTicketModel newModel) {
        // Returning here also skips the listener.
        if (!areUpdatesEnabled()) {
            return;
        }

        super.orderTicketUpdated(newModel);

        OrderTicketPriceModel newPrices = getNewTicket().getPrice();
        // A missing or invalid price model leaves every label as it was; only the listener call
        // below still runs.
        if(newPrices != null && newPrices.isValid()) {
            setPriceIsStale(newPrices.isStale());
            int numOfDecimalDigits = newPrices.getDecimalPoints();
            // The point multiplier is handed to both price formatters and sets the spread's
            // decimals.
            BigDecimal newValue = getNewTicket().getPointMultiplier();

            setBuyPrice(newPrices.getBuyPrice(), numOfDecimalDigits, newValue);
            setSellPrice(newPrices.getSellPrice(), numOfDecimalDigits, newValue);
            if (newPrices.getSpread() != null && newValue != null) {
                // Spread decimals are the price decimals minus the whole part of log10 of the
                // multiplier, floored at 0. For example, 5 decimals and a multiplier of 10000 give
                // 5 - 4 = 1 decimal, while 2 decimals give -2, clamped to 0.
                int numOfSpreadDecimalDigits = numOfDecimalDigits - (int) Math.log10(newValue.doubleValue());
                ViewHelper.setTextValue(spread,
                        NumberUtils.instance.stringFromNumber( newPrices.getSpread(),
                                Math.max( numOfSpreadDecimalDigits,  0 )));
            } else {
                ViewHelper.setTextValue(spread,"-");
            }

            // Level 0 is shown as "1", level 1 as "2".
            if (newPrices.getPriceLevel() != currentLevel) {
                currentLevel = newPrices.getPriceLevel();
                ViewHelper.setTextValue(level2Button, StringLiterals.instance.LEVEL2_LEVEL + " " + (currentLevel + 1));
            }

            // For LIMIT and STOP_ENTRY parent orders both side levels are treated as 0, so the
            // low/high branch is always taken.
            boolean hideLevels = newModel.getParentOrderState().equals(ParentOrderState.LIMIT)
                    || newModel.getParentOrderState().equals(ParentOrderState.STOP_ENTRY);

            final int buyPriceLevel = hideLevels ? 0 : newPrices.getBuyPriceLevel();
            final int sellPriceLevel = hideLevels ? 0 : newPrices.getSellPriceLevel();

            if(highLowEnabled) {
                // If either side is above level 0, the labels show the level-1 (index 0) prices:
                // sell on the low label and buy on the high label. These locals shadow the
                // sellPrice and buyPrice fields, which stay unchanged.
                if (buyPriceLevel > 0 || sellPriceLevel > 0) {
                    String sellPrice = NumberUtils.instance.priceFromNumber(newPrices.getSellPrice(0), numOfDecimalDigits);
                    String buyPrice = NumberUtils.instance.priceFromNumber(newPrices.getBuyPrice(0), numOfDecimalDigits);

                    ViewHelper.setTextValue(lowLabel, StringLiterals.instance.QUOTE_LVL_PREFIX + " " + 1 + ": " + sellPrice);
                    ViewHelper.setTextValue(highLabel, StringLiterals.instance.QUOTE_LVL_PREFIX + " " + 1 + ": " + buyPrice);
                } else {
                    BigDecimal newLowVal = newPrices.getLow();
                    BigDecimal newHighVal = newPrices.getHigh();
                    ViewHelper.setTextValue(lowLabel, StringLiterals.instance.QUOTE_LOW_PREFIX + " " + NumberUtils.instance.priceFromNumber(newLowVal, numOfDecimalDigits));
                    ViewHelper.setTextValue(highLabel, StringLiterals.instance.QUOTE_HIGH_PREFIX + " " + NumberUtils.instance.priceFromNumber(newHighVal, numOfDecimalDigits));
                }
            }
        }
        if (null != orderTicketUpdatedListener) {
            orderTicketUpdatedListener.onOrderTicketUpdated(newModel);
        }
    }

    /**
     * A null price or multiplier shows "-" and keeps buyPrice, so the next real price is compared
     * with the one shown before the dash. Equal value, equal decimals and a non-dash label return
     * early without redrawing. The first price draws without flashing. A higher or lower value
     * redraws and flashes by the comparison sign unless the price is stale.
     */
    public void setBuyPrice(BigDecimal newVal, int numOfDecimalDigits, BigDecimal newValue) {
        if (null == newVal || null == newValue) {
            ViewHelper.setTextValue(buyLabel,"-");
            return;
        }
        Integer compareResult = null;
        if (null != buyPrice) {
            if (newVal.compareTo(buyPrice) == 0 && buyPriceNumberOfDecimals == numOfDecimalDigits
                    && buyLabel.getText().toString().compareTo("-") != 0) {
                return;
            }
            compareResult = newVal.compareTo(buyPrice);
        }

        buyPriceNumberOfDecimals = numOfDecimalDigits;
        ViewHelper.setTextValue(buyLabel, getFormattedPrice(newVal, numOfDecimalDigits, newValue));

        // When compareResult is 0 the stored price already equals newVal, so only a first or
        // changed price needs storing.
        if (compareResult == null || compareResult != 0 || buyLabel.getText().equals("-")) {
            buyPrice = newVal;
            if (compareResult != null && compareResult != 0) {
                if(!priceIsStale) {
                    flashLabel(buyLabel, compareResult);
                }
            }
        }
    }

    /**
     * Mirrors setBuyPrice for the sell side, with its own stored price and decimals.
     */
    public void setSellPrice(BigDecimal newVal, int numOfDecimalDigits, BigDecimal newValue) {
        if (null == newVal || null == newValue) {
            ViewHelper.setTextValue(sellLabel,"-");
            return;
        }
        Integer compareResult = null;
        if (null != sellPrice) {
            if (newVal.compareTo(sellPrice) == 0 && sellPriceNumberOfDecimals == numOfDecimalDigits
                    && sellLabel.getText().toString().compareTo("-") != 0) {
                return;
            }
            compareResult = newVal.compareTo(sellPrice);
        }

        sellPriceNumberOfDecimals = numOfDecimalDigits;
        ViewHelper.setTextValue(sellLabel, getFormattedPrice(newVal, numOfDecimalDigits, newValue));

        if (compareResult == null || compareResult != 0 || sellLabel.getText().equals("-")) {
            sellPrice = newVal;
            if (compareResult != null && compareResult != 0) {
                if(!priceIsStale) {
                    flashLabel(sellLabel, compareResult);
                }
            }
        }
    }

    public void setOrderTicketUpdatedListener(OrderTicketUpdatedListener orderTicketUpdatedListener) {
        this.orderTicketUpdatedListener = orderTicketUpdatedListener;
    }

    /**
     * Only the text is reset; buyPrice and sellPrice keep their values. A later equal price
     * therefore passes the dash check, is redrawn and does not flash.
     */
    public void clearPriceRelatedViews() {
        ViewHelper.setTextValue(buyLabel, "-");
        ViewHelper.setTextValue(sellLabel, "-");
        ViewHelper.setTextValue(spread, "-");
        ViewHelper.setTextValue(lowLabel, "-");
        ViewHelper.setTextValue(highLabel, "-");
    }

    @Override
    protected void setPriceIsStale(boolean priceIsStale) {
        // Acts only on a real change, so repeated updates with the same stale flag do not recolour
        // or invalidate.
        if (this.priceIsStale != priceIsStale) {
            this.priceIsStale = priceIsStale;
            sellLabel.setTextColor(priceIsStale ? GRAY_COLOR : WHITE_COLOR);
            buyLabel.setTextColor(priceIsStale ? GRAY_COLOR : WHITE_COLOR);
            sellLabel.invalidate();
            buyLabel.invalidate();
        }
    }

    @Override
    protected void directionUpdated() {
        IOrderTicketModel ticket = getNewTicket();

        // The ticket's direction is mapped by enum name, so its names must match DirectionProto
        // constants or valueOf throws. NEW orders enable only the chosen side's shine; MODIFY and
        // CLOSE disable both. Order types not listed leave the shines unchanged.
        switch (DirectionProto.valueOf(ticket.getDirection().name())) {
            case BUY:
                // The level button's background depends on both the side and the current level-2
                // visibility.
                level2Button.setBackgroundResource(getLevel2BuyBackground(level2Visibility));
                switch (ticket.getOrderType()) {
                    case NEW:
                        setBuySideShineDisabled(false);
                        setSellSideShineDisabled(true);
                        buyLabel.setTextColor(priceIsStale ? GRAY_COLOR : WHITE_COLOR);
                        sellLabel.setTextColor(priceIsStale ? GRAY_COLOR : WHITE_COLOR);
                        break;
                    case MODIFY:
                        setBuySideShineDisabled(true);
                        setSellSideShineDisabled(true);
                        buyLabel.setTextColor(priceIsStale ? GRAY_COLOR : WHITE_COLOR);
                        sellLabel.setTextColor(priceIsStale ? GRAY_COLOR : WHITE_COLOR);
                        break;
                    case CLOSE:
                        setBuySideShineDisabled(true);
                        setSellSideShineDisabled(true);
                        buyLabel.setTextColor(priceIsStale ? GRAY_COLOR : WHITE_COLOR);
                        sellLabel.setTextColor(priceIsStale ? GRAY_COLOR : WHITE_COLOR);
                        break;
                }
                break;
            case SELL:
                level2Button.setBackgroundResource(getLevel2SellBackground(level2Visibility));
                switch (ticket.getOrderType()) {
                    case NEW:
                        setBuySideShineDisabled(true);
                        setSellSideShineDisabled(false);
                        buySideShine.invalidateSelf();
                        sellSideShine.invalidateSelf();
                        buyLabel.setTextColor(priceIsStale ? GRAY_COLOR : WHITE_COLOR);
                        sellLabel.setTextColor(priceIsStale ? GRAY_COLOR : WHITE_COLOR);
                        break;
                    case MODIFY:
                        setBuySideShineDisabled(true);
                        setSellSideShineDisabled(true);
                        buyLabel.setTextColor(priceIsStale ? GRAY_COLOR : WHITE_COLOR);
                        sellLabel.setTextColor(priceIsStale ? GRAY_COLOR : WHITE_COLOR);
                        break;
                    case CLOSE:
                        setBuySideShineDisabled(true);
                        setSellSideShineDisabled(true);
                        buyLabel.setTextColor(priceIsStale ? GRAY_COLOR : WHITE_COLOR);
                        sellLabel.setTextColor(priceIsStale ? GRAY_COLOR : WHITE_COLOR);
                        break;
                }
                break;
        }

    }

    /**
     * Invalidating after changing the flag makes the drawable redraw in its new state.
     */
    private void setBuySideShineDisabled(boolean disabled) {
        buySideShine.setDisabled(disabled);
        buySideShine.invalidateSelf();
    }

    private void setSellSideShineDisabled(boolean disabled) {
        sellSideShine.setDisabled(disabled);
        sellSideShine.invalidateSelf();
    }

    @Override
    public void orderTypeUpdated() {
    }

    /**
     * Takes effect on the next update; the labels already shown are not cleared.
     */
    public void setHighLowEnabled(boolean highLowEnabled) {
        this.highLowEnabled = highLowEnabled;
    }

    /**
     * Receives the same model that was passed to orderTicketUpdated.
     */
    public interface OrderTicketUpdatedListener {
        void onOrderTicketUpdated(IOrderTicketModel model);
    }
}
