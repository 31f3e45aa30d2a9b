/*
 * Renders one execution row in the tile: date and time, the type name coloured by its filter item,
 * the product name, the quantity with the execution price, and a profit/loss figure. setData fills
 * these from an ExecutionsListItemData, or blanks the texts when the item or its event is null.
 * Profit/loss is shown only when the filter type is "CLOSE", coloured green at zero or above and
 * red below it. Tapping the row passes the bound HistoryEvent to the listener set by
 * setItemClickListener.
 */
package com.bralatro.android.mvp.customhome.controls.executionstile;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.HistoryEvent;
import com.bralatro.android.mvp.executions.controls.ExecutionsListItemData;
import com.bralatro.android.mvp.executions.fragments.ExecutionsUtils;
import com.bralatro.android.mvp.utils.Action1;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.util.helpers.HistoryHelper;
import com.bralatro.android.view.model.ExecutionsFragmentViewModel;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;

public class ExecutionsTileItemControl extends RelativeLayout {

    TextView productNameText, tradeTypeText, unitsText, profitLossText, dateTimeText;
    View dividerText;

    //Member vars
    private Action1<HistoryEvent> clickListener = null;
    /**
     * Replaced only when setData gets a usable item; the clearing branch leaves it as it was, and
     * the click handler still reads it.
     */
    private ExecutionsListItemData data = null;
    /**
     * Read once from the build config; selects the spread-bet quantity format in setData.
     */
    private boolean isSpreadBets;
    /**
     * Colours are resolved once in init and reused on every bind.
     */
    int whiteTextColor, greenTextColor, redTextColor;


    public ExecutionsTileItemControl(Context context) {
        super(context);
        init(context);
    }


    public ExecutionsTileItemControl(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public ExecutionsTileItemControl(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        inflate(context, R.layout.executions_tile_item_control_layout, this);
        productNameText = (TextView) findViewById(R.id.executions_item_product_name);
        tradeTypeText = (TextView) findViewById(R.id.executions_item_trade_type);
        unitsText = (TextView) findViewById(R.id.executions_item_units);
        profitLossText = (TextView) findViewById(R.id.executions_item_profit_loss);
        dateTimeText = (TextView) findViewById(R.id.executions_item_date_time);
        dividerText = findViewById(R.id.executions_tile_item_control_divider);
        whiteTextColor = getResources().getColor(R.color.C0);
        greenTextColor = getResources().getColor(R.color.C12);
        redTextColor = getResources().getColor(R.color.C10);
        isSpreadBets = BuildConfigProvider.instance.getConfig().isTradingTypeSpreadbet();

        // A click is forwarded only when both an item and a listener are present.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data != null && clickListener != null) {
                    clickListener.call(data.getHistoryEvent());
                }
            }
        });
    }


    public void setData(ExecutionsListItemData data) {
        // The filter item's colour and type are read without a null check, so an item with an
        // event must also carry a filter item.
        if (data != null && data.getHistoryEvent() != null) {
            this.data = data;
            HistoryEvent historyEvent = data.getHistoryEvent();
            ExecutionsFragmentViewModel.ExecutionsHistoryFilterItem filterItem = data.getFilterItem();

            ViewHelper.setTextValue(dateTimeText, DateTimeUtils.getDateShortYearTimeh24SecondsString(historyEvent.getEventTime()));
            ViewHelper.setTextValue(tradeTypeText, historyEvent.getEventTypeLocalName());
            ViewHelper.setTextViewToColour(tradeTypeText, filterItem.color);
            ViewHelper.setTextValue(productNameText, historyEvent.getProductName());

            //Trade units and price (if applicable)
            String rawQuantity = HistoryHelper.quantityStringFromHistoryEvent(historyEvent);
            String quantityStr;
            // Spread bets show the account currency symbol, the quantity and the per-point suffix;
            // other trading types show the raw quantity.
            if (isSpreadBets) {
                quantityStr = StringLiterals.instance.getAccountCurrencySymbol() + rawQuantity + StringLiterals.instance.PER_POINT_SMALL.toString();
            }
            else {
                quantityStr = rawQuantity;
            }
            String price;
            // When the event has no price, "-" is placed in the price text.
            if (historyEvent.getPrice() != null) {
                price = NumberUtils.instance.priceFromNumber(historyEvent.getPrice(), historyEvent.getPriceNumberOfDecimals(), true, false);
            }
            else {
                price = "-";
            }
            String priceStr = StringLiterals.instance.DASHBOARD_TILE_EXECUTIONS_EXECUTIONPRICE.format(price);
            ViewHelper.setTextValue(unitsText, quantityStr + " " + priceStr);

            // Runs after this.data is assigned, because the profit/loss helpers read the field
            // rather than a parameter.
            calculateProfitLossForClosedEvents();
        }
        //Clear the data
        else {
            ViewHelper.setTextValue(productNameText, "");
            ViewHelper.setTextValue(tradeTypeText, "");
            ViewHelper.setTextValue(unitsText, "");
            ViewHelper.setTextValue(profitLossText, "");
            ViewHelper.setTextValue(dateTimeText, "");
        }
    }

    /**
     * shows the PL for the executions with type as close and shows - for the others
     */

    private void calculateProfitLossForClosedEvents() {
        if (isHistoryEventClosedEvent()) {
            updateProfitLossTrades();
        }
        else {
            updateProfitLossValueToNull();
        }
    }

    private boolean isHistoryEventClosedEvent() {
        // Exact, case-sensitive comparison with the filter item's type.
        return data.getFilterItem().type.equals("CLOSE");
    }

    private void updateProfitLossValueToNull() {
        ViewHelper.setTextValue(profitLossText, "-");
        ViewHelper.setTextViewToColour(profitLossText, whiteTextColor);
    }

    /**
     * The order amount is formatted with two decimals and the locale currency's symbol, then
     * coloured by its sign.
     */
    private void updateProfitLossTrades() {
        BigDecimal gainOrLoss = data.getHistoryEvent().getOrderAmount();
        String valueInCurrency = NumberUtils.instance.priceFromNumber(gainOrLoss, 2);
        String currencyCode = LocaleUtils.instance.getCurrency().getSymbol();
        ViewHelper.setTextValue(profitLossText, ExecutionsUtils.formatPLWithCurrencyCode(valueInCurrency, currencyCode));
        updateColorForProfitLoss(gainOrLoss);
    }

    /*
     update color of the textview based on the BigDecimal value
     */
    private void updateColorForProfitLoss(BigDecimal gainOrLoss) {
        // Zero counts as a gain and turns green; a null amount leaves the text white.
        if (gainOrLoss != null) {
            if (gainOrLoss.compareTo(BigDecimal.ZERO) >= 0) {
                ViewHelper.setTextViewToColour(profitLossText, greenTextColor);
            }
            else {
                ViewHelper.setTextViewToColour(profitLossText, redTextColor);
            }
        }
        else {
            ViewHelper.setTextViewToColour(profitLossText, whiteTextColor);
        }
    }


    /**
     * Each call replaces the previous listener; passing null stops clicks from being forwarded.
     */
    public void setItemClickListener(Action1<HistoryEvent> clickListener) {
        this.clickListener = clickListener;
    }

}
