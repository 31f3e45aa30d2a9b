/*
 * Shows the confirmation panel for a completed roll, with one row for the order on the current
 * product and one for the order on the next product. The constructor inflates the layout, sets the
 * title and the success label, and blanks every detail field. initNewControl then reads the roll
 * result's from and to order summaries and the two ticket models for the current and next roll
 * product types. It fills in product names, bought or sold wording and colours based on the from
 * order's direction, and stake and price text. getStakeForOrder and getPriceForOrder build that
 * text as SpannableStrings in which only the part after the label is coloured, by each order's own
 * direction.
 */
package com.bralatro.android.controls.orderticket;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.controls.BaseOrderTicketRowControl;
import com.bralatro.android.model.Designator;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.api.protos.attributes.OrderRolloverSummaryProto;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.legacy.DecimalUtils;
import com.bralatro.ticket.standard.model.IOrderTicketModel;
import com.bralatro.ticket.standard.model.enums.RollProductType;
import com.bralatro.ticket.standard.model.results.OrderTicketRollResultModel;
import com.bralatro.ticket.standard.providers.StandardProductProvider;
import com.bralatro.trading.api3.protos.DirectionProto;

import java.math.BigDecimal;

public class OrderTicketConfirmRollMessagePanelControl extends BaseOrderTicketRowControl {

    private final TextView action;
    private final TextView firstRollAction;
    private final TextView firstProduct;
    private final TextView firstStake;
    private final TextView firstPrice;

    private final TextView secondRollAction;
    private final TextView secondProduct;
    private final TextView secondStake;
    private final TextView secondPrice;

    public OrderTicketConfirmRollMessagePanelControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.order_ticket_confirm_roll_layout, this);
        // The title and the success wording are fixed, so they are set once here rather than on
        // each model update.
        ViewHelper.setTextValue((TextView) findViewById(R.id.order_ticket_confirm_title), StringLiterals.instance.TICKET_CONFIRM_YOUR_ORDER_CONFIRMATION.toString());

        action = ((TextView) findViewById(R.id.order_ticket_confirm_action_label));
        ViewHelper.setTextValue(action, StringLiterals.instance.TICKET_CONFIRM_ROLL_SUCCESSFUL.toString());

        firstRollAction = (TextView) findViewById(R.id.order_ticket_confirm_roll_first_action);
        // Each detail field starts empty and stays empty until initNewControl fills it from a roll
        // result.
        ViewHelper.setTextValue(firstRollAction, "");
        firstProduct = (TextView) findViewById(R.id.order_ticket_confirm_first_product);
        ViewHelper.setTextValue(firstProduct, "");
        firstStake = (TextView) findViewById(R.id.order_ticket_confirm_first_stake);
        ViewHelper.setTextValue(firstStake, "");
        firstPrice = (TextView) findViewById(R.id.order_ticket_confirm_first_price);
        ViewHelper.setTextValue(firstPrice, "");

        secondRollAction = (TextView) findViewById(R.id.order_ticket_confirm_roll_second_action);
        ViewHelper.setTextValue(secondRollAction, "");
        secondProduct = (TextView) findViewById(R.id.order_ticket_confirm_second_product);
        ViewHelper.setTextValue(secondProduct, "");
        secondStake = (TextView) findViewById(R.id.order_ticket_confirm_second_stake);
        ViewHelper.setTextValue(secondStake, "");
        secondPrice = (TextView) findViewById(R.id.order_ticket_confirm_second_price);
        ViewHelper.setTextValue(secondPrice, "");
    }

    @Override
    protected void directionUpdated() {
        // not used
    }

    /* (non-Javadoc)
     * @see com.bralatro.android.controls.BaseOrderTicketRowControl#initNewControl(com.bralatro.ticket.standard.model.IOrderTicketModel)
     */
    @Override
    protected void initNewControl(IOrderTicketModel model) {
        // The base class runs first, so its setup for this model is done before the roll-specific
        // fields are written.
        super.initNewControl(model);

        // CURRENT is the product being rolled from and NEXT the one rolled into. The casts below
        // require the result model to hold OrderRolloverSummaryProto instances, or a
        // ClassCastException is thrown.
        OrderTicketRollResultModel rollModel = model.getOrderTicketResult().getRollResultModel();
        IOrderTicketModel fromModel = model.getTicketModelForRollProductType(RollProductType.CURRENT);
        IOrderTicketModel toModel = model.getTicketModelForRollProductType(RollProductType.NEXT);
        StandardProductProvider fromProductProvider = fromModel.getProductProvider();
        StandardProductProvider toProductProvider = toModel.getProductProvider();
        OrderRolloverSummaryProto fromOrder = (OrderRolloverSummaryProto) rollModel.getFromOrderSummary();
        OrderRolloverSummaryProto toOrder = (OrderRolloverSummaryProto) rollModel.getToOrderSummary();

        // The decimal count comes from the current product's price only and is reused for both
        // legs' prices.
        int priceDecimals = fromModel.getPrice().getDecimalPoints();
        DirectionProto direction = fromOrder.direction;
        ViewHelper.setTextValue(firstProduct, fromProductProvider.getProductName());
        ViewHelper.setTextValue(secondProduct, toProductProvider.getProductName());
        // Only the from order's direction is checked, and the second row always gets the opposite
        // wording and colour. Any other direction hits the default case and leaves both action
        // labels empty with the layout's colours.
        switch (direction){
            case BUY:
                action.setTextColor(getResources().getColor(R.color.C16));
                ViewHelper.setTextValue(firstRollAction, StringLiterals.instance.TICKET_CONFIRM_YOU_BOUGHT.toString());
                firstRollAction.setTextColor(getResources().getColor(R.color.C13));
                ViewHelper.setTextValue(secondRollAction, StringLiterals.instance.TICKET_CONFIRM_YOU_SOLD.toString());
                secondRollAction.setTextColor(getResources().getColor(R.color.C16));
                break;
            case SELL:
                action.setTextColor(getResources().getColor(R.color.C13));
                ViewHelper.setTextValue(firstRollAction, StringLiterals.instance.TICKET_CONFIRM_YOU_SOLD.toString());
                firstRollAction.setTextColor(getResources().getColor(R.color.C16));
                ViewHelper.setTextValue(secondRollAction, StringLiterals.instance.TICKET_CONFIRM_YOU_BOUGHT.toString());
                secondRollAction.setTextColor(getResources().getColor(R.color.C13));
                break;
            default:
                break;
        }
        // Each leg's stake is formatted with its own product provider, so the two legs can show
        // different quantity or amount decimals.
        ViewHelper.setTextValue(firstStake, getStakeForOrder(fromOrder, fromProductProvider));
        ViewHelper.setTextValue(secondStake, getStakeForOrder(toOrder, toProductProvider));
        ViewHelper.setTextValue(firstPrice, getPriceForOrder(fromOrder, priceDecimals));
        ViewHelper.setTextValue(secondPrice, getPriceForOrder(toOrder, priceDecimals));
    }

    @Override
    public void orderTypeUpdated() {
        // not used
    }

    @Override
    public void level2VisibilityChanged(int newVisibilty) {
        // Do nothing
    }

    /**
     * Builds "label value" for one order, colouring only the value: C13 when the order's direction
     * is BUY, C16 for anything else. The label wording follows the same BUY-or-other test.
     */
    public SpannableString getPriceForOrder(OrderRolloverSummaryProto orderSummary, int priceDecimals) {

        BigDecimal price = DecimalUtils.decodeBigDecimal(orderSummary.price);
        DirectionProto direction = orderSummary.direction;

        int priceColor;
        if (direction.equals(DirectionProto.BUY)) {
            priceColor = getResources().getColor(R.color.C13);
        } else {
            priceColor = getResources().getColor(R.color.C16);
        }
        boolean forceDecimal = false;
        // A price with a fractional part gets one more decimal place than the product's setting
        // and forces the decimal to show. For example, with priceDecimals 2 a price of 1.2345 is
        // formatted with 3 decimals, while a whole price of 100 keeps 2 with no forced decimal.
        if (!NumberUtils.isBigDecimalWholeNumber(price)) {
            //Add an extra decimal place for fractional prices.
            priceDecimals += 1;
            forceDecimal = true;
        }
        String priceLabel = direction.equals(DirectionProto.BUY) ? StringLiterals.instance.TICKET_CONFIRM_BUY_PRICE + " " : StringLiterals.instance.TICKET_CONFIRM_SELL_PRICE + " ";
        String priceValue = NumberUtils.instance.stringFromNumber(price, priceDecimals, forceDecimal);
        String priceText = priceLabel + priceValue;
        SpannableString priceSpannableString = new SpannableString(priceText);
        // The span starts at the label's length, and the label includes its trailing space, so
        // only the number is coloured. For a 10-character label, the span covers index 10 to the
        // end.
        priceSpannableString.setSpan(new ForegroundColorSpan(priceColor), priceLabel.length(), priceSpannableString.length(), 0);
        return priceSpannableString;
    }

    /**
     * Returns "prefix: value" for an order's size, coloured by direction as in getPriceForOrder.
     * Spreadbet builds always use the stake wording, while other builds choose between units and
     * amount from the order's designator.
     */
    public SpannableString getStakeForOrder(OrderRolloverSummaryProto order, StandardProductProvider provider) {
        int stakeColor;
        final BigDecimal quantity = DecimalUtils.decodeBigDecimal(order.amount);
        final DirectionProto orderType = order.direction;
        String quantityText;
        String tmpQuantityText;
        if (orderType.equals(DirectionProto.BUY)) {
            stakeColor = getResources().getColor(R.color.C13);
        } else {
            stakeColor = getResources().getColor(R.color.C16);
        }
        if (BuildConfigProvider.instance.getConfig().isTradingTypeSpreadbet()) {
            quantityText = "" + StringLiterals.instance.TICKET_CONFIRM_STAKE + StringLiterals.instance.COLON_CHAR + " ";
            // In spreadbet mode the number uses the quantity decimals without forcing a decimal
            // point. The currency symbol and "/" plus the point abbreviation are appended to the
            // same value string, so they fall inside the coloured span.
            tmpQuantityText = NumberUtils.instance.stringFromNumber(quantity, provider.getQuantityNumberOfDecimals());
            tmpQuantityText += " " + StringLiterals.instance.getAccountCurrencySymbol();
            tmpQuantityText += "/" + StringLiterals.instance.SPREADBET_PT_ABBREVIATION;
        } else {
            // Units are shown using the product's quantity decimals. Any other
            // designator is shown as an amount using the amount decimals.
            if (order.designator == Designator.CFDUnits) {
                quantityText = "" + StringLiterals.instance.TICKET_CONFIRM_UNITS + StringLiterals.instance.COLON_CHAR + " ";
                tmpQuantityText = NumberUtils.instance.stringFromNumber(quantity, provider.getQuantityNumberOfDecimals(), true);
            } else {
                quantityText = "" + StringLiterals.instance.TICKET_AMOUNT + StringLiterals.instance.COLON_CHAR + " ";
                tmpQuantityText = NumberUtils.instance.stringFromNumber(quantity, provider.getAmountNumberOfDecimals(), true);
            }
        }
        quantityText += tmpQuantityText;
        SpannableString quantitySpannableString = new SpannableString(quantityText);
        // The span starts where the prefix ends, found by subtracting the value's length from the
        // full text's length. For a 7-character prefix and a 9-character value in a 16-character
        // string, indices 7 to 16 are coloured.
        quantitySpannableString.setSpan(new ForegroundColorSpan(stakeColor), quantityText.length() - tmpQuantityText.length(), quantitySpannableString.length(), 0);
        return quantitySpannableString;
    }
}
