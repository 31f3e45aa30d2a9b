/*
 * Shows the confirmation panel for a submitted order ticket: the order id, a bought/sold/modified
 * line, the product name, stake and price, and a lower box with order type, boundary, take profit,
 * stop loss, expiry and trigger arrows. The constructor inflates the layout, sets the fixed titles
 * and blanks every value. initNewControl then fills the values from the ticket and its standard
 * result, calling populateActionLabel and then populateLowerBox, and hides whatever does not
 * apply. directionUpdated sets the price title and colours from the inherited direction field,
 * which initNewControl also reads when it picks trigger arrows. A second populateLowerBox fills
 * the lower box from a placed order and its product price data.
 */
package com.bralatro.android.controls.orderticket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.controls.BaseOrderTicketRowControl;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ApplicationTradingType;
import com.bralatro.android.model.OrderUtils;
import com.bralatro.android.model.ProductPriceModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.PlacedOrder;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.util.helpers.TriggerArrowHelper;
import com.bralatro.common.model.Direction;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.ticket.common.model.enums.OrderType;
import com.bralatro.ticket.standard.model.IOrderTicketModel;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;
import com.bralatro.ticket.standard.model.enums.QuantityDesignator;
import com.bralatro.ticket.standard.model.enums.TriggeringSide;
import com.bralatro.ticket.standard.model.results.OrderTicketStandardResultModel;

import java.math.BigDecimal;
import java.util.Date;

public class OrderTicketConfirmMessagePanelControl extends BaseOrderTicketRowControl {

    /**
     * Value labels in the upper part of the panel. Each is blanked in the constructor and filled
     * in initNewControl or directionUpdated.
     */
    private final TextView orderIdLabel;
    private final TextView actionLabel;
    private final TextView productNameLabel;
    private final TextView stakeLabel;
    private final TextView stakeCountLabel;
    private final TextView priceLabel;
    private final TextView priceValueLabel;

    /**
     * Lower box with order type, boundary, take profit, stop loss and expiry, plus the two trigger
     * arrows. It is hidden as a whole for CLOSE tickets and shown again by the placed-order
     * overload of populateLowerBox.
     */
    private final View labelBox;
    private final TextView typeLabel;
    private final TextView boundaryTitleLabel;
    private final TextView boundaryLabel;
    private final TextView takeProfitLabel;
    private final TextView stopTitleLossLabel;
    private final TextView stopLossLabel;
    private final TextView validUntilTitleLabel;
    private final TextView validUntilLabel;
    private final ImageView seTriggerArrow;
    private final ImageView stopLossTriggerArrow;

    /**
     * Inflates the layout into this view, so every findViewById below searches the inflated
     * children. Title labels get their fixed text here. Value labels start as empty strings, so
     * the panel shows nothing until initNewControl fills it.
     */
    public OrderTicketConfirmMessagePanelControl(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.order_ticket_confirm_layout, this);

        TextView confirmMessageTitle = findViewById(R.id.order_ticket_confirm_title);
        ViewHelper.setTextValue(confirmMessageTitle, StringLiterals.instance.TICKET_CONFIRM_YOUR_ORDER_CONFIRMATION.toString());

        orderIdLabel = findViewById(R.id.order_ticket_confirm_order_id);
        ViewHelper.setTextValue(orderIdLabel, "");

        actionLabel = findViewById(R.id.order_ticket_confirm_action_label);
        ViewHelper.setTextValue(actionLabel, "");

        productNameLabel = findViewById(R.id.order_ticket_confirm_product_name_label);
        ViewHelper.setTextValue(productNameLabel, "");

        stakeLabel = findViewById(R.id.order_ticket_confirm_stake_label);
        ViewHelper.setTextValue(stakeLabel, "");

        stakeCountLabel = findViewById(R.id.order_ticket_confirm_stake_value);
        ViewHelper.setTextValue(stakeCountLabel, "");

        priceLabel = findViewById(R.id.order_ticket_confirm_price_label);
        ViewHelper.setTextValue(priceLabel, "");

        priceValueLabel = findViewById(R.id.order_ticket_confirm_price_value);
        ViewHelper.setTextValue(priceValueLabel, "");

        labelBox = findViewById(R.id.order_ticket_confirm_lower_info);

        TextView typeTitleLabel = findViewById(R.id.order_ticket_confirm_type_label);
        ViewHelper.setTextValue(typeTitleLabel, StringLiterals.instance.ORDER_TICKET_CONFIRMATION_TYPE.toString());
        typeLabel = findViewById(R.id.order_ticket_confirm_type);
        ViewHelper.setTextValue(typeLabel, "");

        boundaryTitleLabel = findViewById(R.id.order_ticket_confirm_boundary_label);
        ViewHelper.setTextValue(boundaryTitleLabel, StringLiterals.instance.TICKET_CONFIRM_SE_BOUNDARY.toString());
        boundaryLabel = findViewById(R.id.order_ticket_confirm_boundary);
        ViewHelper.setTextValue(boundaryLabel, "");

        TextView takeProfitTitleLabel = findViewById(R.id.order_ticket_confirm_tp_label);
        ViewHelper.setTextValue(takeProfitTitleLabel, StringLiterals.instance.ORDER_TICKET_CONFIRMATION_TAKE_PROFIT.toString());
        takeProfitLabel = findViewById(R.id.order_ticket_confirm_tp);
        ViewHelper.setTextValue(takeProfitLabel, "");

        stopTitleLossLabel = findViewById(R.id.order_ticket_confirm_sl_label);
        ViewHelper.setTextValue(stopTitleLossLabel, StringLiterals.instance.ORDER_TICKET_CONFIRMATION_STOP_LOSS.toString());
        stopLossLabel = findViewById(R.id.order_ticket_confirm_sl);
        ViewHelper.setTextValue(stopLossLabel, "");

        validUntilTitleLabel = findViewById(R.id.order_ticket_confirm_valid_till_label);
        // Unlike the other titles, this one appends a colon to the literal instead of calling
        // toString on it.
        ViewHelper.setTextValue(validUntilTitleLabel, StringLiterals.instance.ORDER_VALID_UNTIL + ":");
        validUntilLabel = findViewById(R.id.order_ticket_confirm_valid_till);
        ViewHelper.setTextValue(validUntilLabel, "");

        seTriggerArrow = findViewById(R.id.order_ticket_confirm_trigger_arrow_se);
        stopLossTriggerArrow = findViewById(R.id.order_ticket_confirm_trigger_arrow_sl);
    }

    /**
     * Fills the panel from a submitted ticket after the base class has run its own setup. If the
     * ticket result has no standard result model, nothing is filled and every value label keeps
     * its empty text.
     */
    @Override
    protected void initNewControl(final IOrderTicketModel orderTicket) {
        super.initNewControl(orderTicket);
        OrderTicketStandardResultModel standardResultModel = orderTicket.getOrderTicketResult().getStandardResultModel();

        if (standardResultModel != null) {
            ViewHelper.setTextValue(orderIdLabel, OrderUtils.getDisplayOrderId(standardResultModel.getOrderId()));

            ViewHelper.setTextValue(productNameLabel, orderTicket.getProductProvider().getProductName());
            productNameLabel.setGravity(Gravity.CENTER_HORIZONTAL);

            // Sets a plain bought/sold line for NEW and CLOSE tickets. populateActionLabel runs
            // right after and replaces it whenever the parent order state matches one of its
            // branches. The text set here stays only when no branch matches.
            switch (orderTicket.getOrderType()) {
                case NEW:
                case CLOSE:
                    if (orderTicket.getDirection().equals(Direction.BUY)) {
                        ViewHelper.setTextValue(actionLabel, StringLiterals.instance.TICKET_CONFIRM_YOU_BOUGHT.toString());
                    } else {
                        ViewHelper.setTextValue(actionLabel, StringLiterals.instance.TICKET_CONFIRM_YOU_SOLD.toString());
                    }
                    break;
                default:
            }

            populateActionLabel(orderTicket);
            // populateLowerBox reads the standard result without a null check. That is safe here
            // only because this call sits inside the null check above.
            populateLowerBox(orderTicket);

            // For a CLOSE ticket the lower box is filled first and then hidden, so its fields hold
            // values nobody sees.
            if (orderTicket.getOrderType().equals(OrderType.CLOSE)) {
                labelBox.setVisibility(GONE);
            }

            // Picks the stop-entry arrow from the ticket's triggering side and the inherited
            // direction field. A null side, NONE, or a null drawable from the helper all hide the
            // arrow.
            final Integer seTriggerArrowDrawable;
            final TriggeringSide seTriggeringSide = orderTicket.getTriggeringSide();
            if (seTriggeringSide != null &&
                    seTriggeringSide != TriggeringSide.NONE) {
                seTriggerArrowDrawable = TriggerArrowHelper.getStopEntryTriggerArrowDrawableForTriggeringSide(seTriggeringSide, direction);
            } else {
                seTriggerArrowDrawable = null;
            }

            if (seTriggerArrowDrawable != null) {
                seTriggerArrow.setBackgroundResource(seTriggerArrowDrawable);
            } else {
                seTriggerArrow.setVisibility(GONE);
            }

            // The stop-loss triggering side is read only when the ticket has a stop loss.
            // Otherwise it stays null, and the stop-loss arrow is hidden below.
            final TriggeringSide slTriggeringSide;
            if (orderTicket.hasStopLoss()) {
                slTriggeringSide = orderTicket.getStopLoss().getTriggeringSide();
            } else {
                slTriggeringSide = null;
            }

            final Integer stopLossTriggerArrowDrawable;
            if (slTriggeringSide != null &&
                    slTriggeringSide != TriggeringSide.NONE) {
                stopLossTriggerArrowDrawable = TriggerArrowHelper.getStopLossTriggerArrowDrawableForTriggeringSide(slTriggeringSide, direction);
            } else {
                stopLossTriggerArrowDrawable = null;
            }

            if (stopLossTriggerArrowDrawable != null) {
                stopLossTriggerArrow.setBackgroundResource(stopLossTriggerArrowDrawable);
            } else {
                stopLossTriggerArrow.setVisibility(GONE);
            }
        }
    }

    /**
     * Chooses the action wording. MODIFY always wins over the parent order state. MARKET orders
     * show plain bought/sold whether or not the ticket is a CLOSE. For LIMIT and STOP_ENTRY, a
     * CLOSE reads as a cancelled order, and other types get direction-specific limit or stop-entry
     * wording. Any other state leaves the label unchanged.
     */
    private void populateActionLabel(IOrderTicketModel orderTicket) {
        if (orderTicket.getOrderType().equals(OrderType.MODIFY)) {
            ViewHelper.setTextValue(actionLabel, StringLiterals.instance.TICKET_CONFIRM_YOU_MODIFIED.toString());

        } else if (orderTicket.getParentOrderState().equals(ParentOrderState.MARKET)) {
            // Both branches of this check build the same bought/sold text, so a CLOSE on a market
            // order reads exactly like a new market order.
            if (orderTicket.getOrderType().equals(OrderType.CLOSE)) {
                String action = (orderTicket.getDirection().equals(Direction.BUY))
                        ? StringLiterals.instance.TICKET_CONFIRM_YOU_BOUGHT.toString()
                        : StringLiterals.instance.TICKET_CONFIRM_YOU_SOLD.toString();
                ViewHelper.setTextValue(actionLabel, action);
            } else {
                String action = (orderTicket.getDirection().equals(Direction.BUY))
                        ? StringLiterals.instance.TICKET_CONFIRM_YOU_BOUGHT.toString()
                        : StringLiterals.instance.TICKET_CONFIRM_YOU_SOLD.toString();
                ViewHelper.setTextValue(actionLabel, action);
            }

        } else if (orderTicket.getParentOrderState().equals(ParentOrderState.LIMIT)) {
            if (orderTicket.getOrderType().equals(OrderType.CLOSE)) {
                ViewHelper.setTextValue(actionLabel, StringLiterals.instance.TICKET_CONFIRM_YOU_CANCELLED_ORDER.toString());
            } else {
                String action = (orderTicket.getDirection().equals(Direction.BUY))
                        ? StringLiterals.instance.TICKET_CONFIRM_YOU_BOUGHT_LIMIT.toString()
                        : StringLiterals.instance.TICKET_CONFIRM_YOU_SOLD_LIMIT.toString();
                ViewHelper.setTextValue(actionLabel, action);
            }

        } else if (orderTicket.getParentOrderState().equals(ParentOrderState.STOP_ENTRY)) {
            if (orderTicket.getOrderType().equals(OrderType.CLOSE)) {
                ViewHelper.setTextValue(actionLabel, StringLiterals.instance.TICKET_CONFIRM_YOU_CANCELLED_ORDER.toString());
            } else {
                String action = (orderTicket.getDirection().equals(Direction.BUY))
                        ? StringLiterals.instance.TICKET_CONFIRM_YOU_BOUGHT_STOP_ENTRY.toString()
                        : StringLiterals.instance.TICKET_CONFIRM_YOU_SOLD_STOP_ENTRY.toString();
                ViewHelper.setTextValue(actionLabel, action);
            }
        }
    }

    /**
     * Fills the lower box and the stake and price values from the ticket and its standard result
     * model. The caller must make sure that result model is non-null, because it is used without a
     * check. The decimal places for every price come from the ticket's price.
     */
    protected void populateLowerBox(IOrderTicketModel orderTicket) {
        OrderTicketStandardResultModel standardResultModel = orderTicket.getOrderTicketResult().getStandardResultModel();

        ViewHelper.setTextValue(typeLabel, OrderUtils.getNewLabelForOrderType(orderTicket.getParentOrderState()));

        // The expiry row appears only for LIMIT and STOP_ENTRY parent states. There, a null expiry
        // date shows the GTC text and any other date is shown in short-year form. Every other
        // state hides both the expiry title and its value.
        switch (orderTicket.getParentOrderState()) {
            case LIMIT:
            case STOP_ENTRY:
                Date validTill = standardResultModel.getExpiryDate();
                if (validTill == null) {
                    ViewHelper.setTextValue(validUntilLabel, StringLiterals.instance.ORDER_GTC.toString());
                } else {
                    ViewHelper.setTextValue(validUntilLabel, DateTimeUtils.getDateShortYearString(validTill));
                }
                validUntilTitleLabel.setVisibility(VISIBLE);
                validUntilLabel.setVisibility(VISIBLE);
                break;
            default:
                validUntilTitleLabel.setVisibility(GONE);
                validUntilLabel.setVisibility(GONE);
                break;
        }

        int priceDecimalPoints = orderTicket.getPrice().getDecimalPoints();

        ViewHelper.setTextValue(priceValueLabel, NumberUtils.instance.stringFromNumber(standardResultModel.getPrice(), priceDecimalPoints));
        // The quantity is formatted with the ticket's own quantity decimal count. The extra true
        // argument is passed only here, not in the price formatting.
        ViewHelper.setTextValue(stakeCountLabel, NumberUtils.instance.stringFromNumber(standardResultModel.getQuantity(),
                orderTicket.getQuantityNumberOfDecimals().intValue(), true));

        // The stake title depends on two things. Spread-betting trading type always uses the stake
        // wording, whatever the designator. Otherwise UNITS gives the units wording and any other
        // designator gives the amount wording, each followed by the colon literal.
        if (AppModel.instance.getTradingType() == ApplicationTradingType.SB) {
            ViewHelper.setTextValue(stakeLabel, new StringBuilder().append(StringLiterals.instance.TICKET_CONFIRM_STAKE)
                            .append(StringLiterals.instance.COLON_CHAR).toString());
        } else if (orderTicket.getDesignator().equals(QuantityDesignator.UNITS)) {
            ViewHelper.setTextValue(stakeLabel, new StringBuilder().append(StringLiterals.instance.TICKET_CONFIRM_UNITS)
                            .append(StringLiterals.instance.COLON_CHAR).toString());
        } else {
            ViewHelper.setTextValue(stakeLabel, new StringBuilder().append(StringLiterals.instance.TICKET_AMOUNT)
                            .append(StringLiterals.instance.COLON_CHAR).toString());
        }

        ViewHelper.setTextValue(takeProfitLabel, NumberUtils.instance.stringFromNumber(standardResultModel.getTakeProfitPrice(), priceDecimalPoints));

        // When the result carries stop-loss points, the value is shown as a trailing distance:
        // points times the ticket's point multiplier, formatted with zero decimals plus a unit
        // word. For example, 0.5 points times a multiplier of 2 gives 1. compareTo matches 1.0 as
        // well as 1, so it takes the singular unit text, while 3 takes the plural. Without points,
        // the stop-loss price is shown at the ticket's price decimals.
        if (standardResultModel.getStopLossPoints() != null) {

            BigDecimal tmpTrailingStopLoss = standardResultModel.getStopLossPoints().multiply(orderTicket.getPointMultiplier());
            if (tmpTrailingStopLoss.compareTo(BigDecimal.ONE) == 0) {
                ViewHelper.setTextValue(stopLossLabel, NumberUtils.instance.stringFromNumber(tmpTrailingStopLoss, 0)
                        + " " + StringLiterals.instance.ORDER_TRAILING_STOP_LOSS_ONE_UNIT);
            } else {
                ViewHelper.setTextValue(stopLossLabel, NumberUtils.instance.stringFromNumber(tmpTrailingStopLoss, 0)
                        + " " + StringLiterals.instance.ORDER_TRAILING_STOP_LOSS_UNIT);
            }
        } else {
            ViewHelper.setTextValue(stopLossLabel, NumberUtils.instance.stringFromNumber(standardResultModel.getStopLossPrice(), priceDecimalPoints));
        }

        // Sets the stop-loss title from the result's stop-loss type. A null type falls back to the
        // plain stop-loss title. A type not listed here leaves whatever title the label already
        // has.
        if (standardResultModel.getStopLossType() != null) {
            switch (standardResultModel.getStopLossType()) {
                case CHILD_ORDER_TYPE_STOP_LOSS:
                    ViewHelper.setTextValue(stopTitleLossLabel, StringLiterals.instance.ORDER_TICKET_CONFIRMATION_STOP_LOSS.toString());
                    break;
                case CHILD_ORDER_TYPE_GSLO:
                    ViewHelper.setTextValue(stopTitleLossLabel, StringLiterals.instance.ORDER_TICKET_CONFIRMATION_STOP_LOSS_GUARANTEED.toString());
                    break;
                case CHILD_ORDER_TYPE_TRAILING_STOP_LOSS:
                    ViewHelper.setTextValue(stopTitleLossLabel, StringLiterals.instance.ORDER_TICKET_CONFIRMATION_STOP_LOSS_TRAILING.toString());
                    break;
                default:
                    break;
            }
        } else {
            ViewHelper.setTextValue(stopTitleLossLabel, StringLiterals.instance.ORDER_TICKET_CONFIRMATION_STOP_LOSS.toString());
        }

        // The boundary row is shown only when the ticket has a boundary price, formatted like the
        // other prices. Otherwise both the value and its title are hidden.
        if (orderTicket.getBoundaryPrice() != null) {
            ViewHelper.setTextValue(boundaryLabel, NumberUtils.instance.stringFromNumber(orderTicket.getBoundaryPrice(), priceDecimalPoints));
            boundaryLabel.setVisibility(VISIBLE);
            boundaryTitleLabel.setVisibility(VISIBLE);
        } else {
            boundaryLabel.setVisibility(GONE);
            boundaryTitleLabel.setVisibility(GONE);
        }
    }

    /**
     * Fills the lower box from a placed order, taking decimal places and the point multiplier from
     * the given product price model. It makes the box visible first, which undoes the CLOSE hiding
     * done in initNewControl. It does not touch the stake, action or stop-loss title labels.
     */
    protected void populateLowerBox(PlacedOrder placedOrder, ProductPriceModel productPriceModel) {
        labelBox.setVisibility(VISIBLE);

        ViewHelper.setTextValue(typeLabel, OrderUtils.getLabelForOrderType(placedOrder.getType()));

        int priceDecimalPoints = productPriceModel.getDecimalPoints();

        ViewHelper.setTextValue(priceValueLabel, NumberUtils.instance.stringFromNumber(placedOrder.getPrice(), priceDecimalPoints));

        if (placedOrder.getBoundaryPrice() != null) {
            ViewHelper.setTextValue(boundaryLabel, NumberUtils.instance.stringFromNumber(placedOrder.getBoundaryPrice(), priceDecimalPoints));
            boundaryLabel.setVisibility(VISIBLE);
            boundaryTitleLabel.setVisibility(VISIBLE);
        } else {
            boundaryLabel.setVisibility(GONE);
            boundaryTitleLabel.setVisibility(GONE);
        }

        ViewHelper.setTextValue(takeProfitLabel, NumberUtils.instance.stringFromNumber(placedOrder.getTakeProfitPrice(), priceDecimalPoints));

        // The trailing case here is chosen by the order's trailing flag rather than by null
        // stop-loss points. Its value is the order's stop loss times the product's point
        // multiplier, and a result equal to 1 picks the singular unit text.
        if (placedOrder.getIsTrailingStopLoss()) {

            BigDecimal tmpTrailingStopLoss = placedOrder.getStopLoss().multiply(productPriceModel.getPointMultiplier());
            if (tmpTrailingStopLoss.compareTo(BigDecimal.ONE) == 0) {
                ViewHelper.setTextValue(stopLossLabel, NumberUtils.instance.stringFromNumber(tmpTrailingStopLoss, 0)
                        + " " + StringLiterals.instance.ORDER_TRAILING_STOP_LOSS_ONE_UNIT);
            } else {
                ViewHelper.setTextValue(stopLossLabel, NumberUtils.instance.stringFromNumber(tmpTrailingStopLoss, 0)
                        + " " + StringLiterals.instance.ORDER_TRAILING_STOP_LOSS_UNIT);
            }
        } else {
            ViewHelper.setTextValue(stopLossLabel, NumberUtils.instance.stringFromNumber(placedOrder.getStopLossPrice(), priceDecimalPoints));
        }

        // Same expiry rule as the ticket overload, keyed on the placed order's type. Limit and
        // stop-entry orders show the valid-till date, or the GTC text when it is null, and every
        // other type hides the row.
        switch (placedOrder.getType()) {
            case OrderTypeLimit:
            case OrderTypeStopEntry:
                Date validTill = placedOrder.getValidTill();
                if (validTill == null) {
                    ViewHelper.setTextValue(validUntilLabel, StringLiterals.instance.ORDER_GTC.toString());
                } else {
                    ViewHelper.setTextValue(validUntilLabel, DateTimeUtils.getDateShortYearString(validTill));
                }
                validUntilTitleLabel.setVisibility(VISIBLE);
                validUntilLabel.setVisibility(VISIBLE);
                break;
            default:
                validUntilTitleLabel.setVisibility(GONE);
                validUntilLabel.setVisibility(GONE);
                break;
        }
    }

    /**
     * Left empty, so level-2 visibility changes leave this panel unchanged.
     */
    @Override
    public void level2VisibilityChanged(int visibility) {

    }

    /**
     * Left empty, so order type updates do not refresh this panel; its content is set in
     * initNewControl.
     */
    @Override
    public void orderTypeUpdated() {

    }

    /**
     * Sets the price title and colours the action, price, stake count and type labels from the
     * inherited direction field. BUY uses colour C13 and SELL uses C16. Any other direction value
     * leaves the earlier title and colours as they are.
     */
    @Override
    protected void directionUpdated() {
        switch (direction) {
            case BUY:
                ViewHelper.setTextValue(priceLabel, StringLiterals.instance.TICKET_CONFIRM_BUY_PRICE.toString());

                actionLabel.setTextColor(getResources().getColor(R.color.C13));
                priceValueLabel.setTextColor(getResources().getColor(R.color.C13));
                stakeCountLabel.setTextColor(getResources().getColor(R.color.C13));
                typeLabel.setTextColor(getResources().getColor(R.color.C13));
                break;
            case SELL:
                ViewHelper.setTextValue(priceLabel, StringLiterals.instance.TICKET_CONFIRM_SELL_PRICE.toString());

                actionLabel.setTextColor(getResources().getColor(R.color.C16));
                priceValueLabel.setTextColor(getResources().getColor(R.color.C16));
                stakeCountLabel.setTextColor(getResources().getColor(R.color.C16));
                typeLabel.setTextColor(getResources().getColor(R.color.C16));
                break;
        }
    }
}
