/*
 * Shows the costs section of an order ticket: a commission line, a GSLO premium line net of any
 * anticipated refund, and their total, each shown with two decimals. orderTicketUpdated does all
 * the work, and it only runs past its first checks for tickets whose parent order state is MARKET.
 * It looks up the product's position once and caches it in a field, then reduces, keeps or
 * replaces the placement premium depending on whether the order is NEW, MODIFY or CLOSE. The two
 * flags and totalCost it leaves behind drive which lines are visible, what level2VisibilityChanged
 * does, and what getTotalCost returns. Tapping the section toggles the expanded view, and
 * setViewToExpansionState keeps that view and the action button in step with the expansion state.
 */
package com.bralatro.android.controls.orderticket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.controls.BaseOrderTicketRowControl;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.Position;
import com.bralatro.android.model.account.SubPosition;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.ticket.common.model.enums.OrderType;
import com.bralatro.ticket.standard.model.IOrderTicketModel;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;

import java.math.BigDecimal;
import java.util.List;

public class OrderTicketCostsControl extends BaseOrderTicketRowControl {

    protected final RelativeLayout expandedView;

    protected final TextView costsLabel;
    protected final TextView costsCommissionLabel;
    protected final TextView costsGsloPremiumLabel;

    protected final TextView costsValueLabel;
    protected final TextView costsCommissionValueLabel;
    protected final TextView costsGsloPremiumValueLabel;

    protected final View actionButton;
    protected final View divider;

    /**
     * Sum of the shown commission and net premium. It is null when neither applies or before the
     * first market update.
     */
    protected BigDecimal totalCost;
    /**
     * Set by each market update and read later by level2VisibilityChanged, so they reflect the
     * last ticket model seen.
     */
    protected boolean hasCommission;
    protected boolean hasGSLOPremium;

    /**
     * Filled on the first market update that finds the account's positions and orders, and then
     * reused. Nothing in this class clears it, so later updates keep the first lookup's result.
     */
    protected Position position;

    public OrderTicketCostsControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.order_ticket_costs_section, this);
        ((LinearLayout) findViewById(R.id.order_ticket_costs_control)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleExpanded(true);
            }
        });
        actionButton = findViewById(R.id.order_ticket_costs_action_button);
        expandedView = (RelativeLayout) findViewById(R.id.order_ticket_costs_expanded_view);
        divider = findViewById(R.id.order_ticket_margin_divider);

        costsLabel = (TextView) findViewById(R.id.order_ticket_costs_label);
        costsCommissionLabel = (TextView) findViewById(R.id.order_ticket_costs_commission_label);
        costsGsloPremiumLabel = (TextView) findViewById(R.id.order_ticket_costs_gslo_premium_label);

        costsValueLabel = (TextView) findViewById(R.id.order_ticket_costs_value_label);
        costsCommissionValueLabel = (TextView) findViewById(R.id.order_ticket_costs_commission_value_label);
        costsGsloPremiumValueLabel = (TextView) findViewById(R.id.order_ticket_costs_gslo_premium_value_label);

        // Called only after expandedView and actionButton are assigned, since it dereferences
        // both.
        setViewToExpansionState();
    }

    @Override
    public void orderTypeUpdated() {
        // not used
    }

    /* (non-Javadoc)
     * @see com.bralatro.android.controls.BaseOrderTicketRowControl#rowSupportsExpansion()
     */
    @Override
    public boolean rowSupportsExpansion() {
        return true;
    }

    /* (non-Javadoc)
     * @see com.bralatro.android.controls.BaseOrderTicketRowControl#directionUpdated()
     */
    @Override
    protected void directionUpdated() {
        // not used
    }

    public void updateValues(IOrderTicketModel orderTicketModel, boolean areAnySubTicketsValid) {
    }

    /* (non-Javadoc)
     * @see com.bralatro.android.controls.BaseOrderTicketRowControl#initNewControl(com.bralatro.ticket.standard.model.IOrderTicketModel)
     */
    @Override
    protected void initNewControl(IOrderTicketModel ticketModel) {
        super.initNewControl(ticketModel);
        ticketModel.hasStopLoss();
        // Every label embeds the account currency symbol through its format string.
        ViewHelper.setTextValue(costsLabel, StringLiterals.instance.ORDER_TICKET_COSTS_PANEL_TOTAL.format(StringLiterals.instance.getAccountCurrencySymbol()));

        ViewHelper.setTextValue(costsCommissionLabel, StringLiterals.instance.ORDER_TICKET_COSTS_PANEL_COMMISSION.format(StringLiterals.instance.getAccountCurrencySymbol()));
        ViewHelper.setTextValue(costsGsloPremiumLabel, StringLiterals.instance.ORDER_TICKET_COSTS_PANEL_GSLO_PREMIUM.format(StringLiterals.instance.getAccountCurrencySymbol()));
    }

    @Override
    public void orderTicketUpdated(final IOrderTicketModel ticketModel) {

        // While updates are disabled the view keeps whatever it last showed.
        if (!areUpdatesEnabled()) {
            return;
        }

        // Costs panel only appears for orders which are Market orders.
        if (!ticketModel.getParentOrderState().equals(ParentOrderState.MARKET)) {
            // Non-market tickets hide the whole panel and return before the base update. The
            // cached position, the flags and totalCost are left as they were.
            setViewToVisibility(this, View.GONE);
            return;
        }

        super.orderTicketUpdated(ticketModel);

        // The lookup runs only while no position is cached and the account has loaded positions
        // and orders. Without a matching position, the refund logic below is skipped.
        if (position == null
                && AppModel.instance.account.getPositionsAndOpenOrders() != null) {
            ProductModel product = AppModel.instance.getProductModel(ticketModel.getProductKey());
            position = AppModel.instance.account.getPositionsAndOpenOrders().getPositionForProduct(product);
        }

        BigDecimal commission = getCommission(ticketModel);
        // compareTo is used so that a zero with any scale, such as 0.00, counts as no commission.
        // A null commission is also treated as none.
        if (commission != null && commission.compareTo(BigDecimal.ZERO) != 0) {
            hasCommission = true;
            setTextValue(costsCommissionValueLabel, NumberUtils.instance.stringFromNumber(commission, 2));
        } else {
            hasCommission = false;
            setTextValue(costsCommissionValueLabel, "");
        }

        // Starts from the stop loss placement premium. It is null for CLOSE tickets and for
        // tickets without a stop loss, so CLOSE tickets can only show a refund.
        BigDecimal orderPremium = getGsloPlacementPremium(ticketModel);
        BigDecimal anticipatedRefund = null;

        if (position != null && ticketModel.getQuantity() != null) {

            if (ticketModel.getOrderType().equals(OrderType.NEW) && AppModel.instance.settings.account.getLocalAccountNettingEnabled()) {

                // check if netting
                if (!position.getDirection().name().equals(ticketModel.getDirection().name())) {

                    //Orders closing an existing position do not pay the full gslo premium

                    if (orderPremium != null) {
                        BigDecimal postionSize = position.getQuantity();

                        // get units after positions closed
                        BigDecimal unitsForOrderPremium = ticketModel.getQuantity().subtract(postionSize);

                        // if positive we have units not closing so are paying premium
                        if (unitsForOrderPremium.compareTo(BigDecimal.ZERO) > 0) {
                            //scale to take into account the proportion of units opening a new position
                            orderPremium = orderPremium.multiply(unitsForOrderPremium).divide(ticketModel.getQuantity(), 8, BigDecimal.ROUND_HALF_UP);
                        } else {
                            orderPremium = null;
                        }
                    }
                }

                // get any anticipated refunds
                anticipatedRefund = Position.anticipatedGSLORefundByPlacingGSLOOrder(ticketModel.getQuantity(), ticketModel.getDirection(), position);

            } else if (ticketModel.getOrderType().equals(OrderType.MODIFY) && !ticketModel.hasGuaranteedStopLoss()) {
                // removing GSLO
                StandardOrderProvider order = ticketModel.getOrders().get(0);

                // get any anticipated refunds
                if (order != null && order.getGsloPremiumPerUnit() != null) {
                    anticipatedRefund = Position.anticipatedGSLORefundRemovingGSLOFromOrder(order, ticketModel.getQuantity(), position);
                }

            } else if (ticketModel.getOrderType().equals(OrderType.CLOSE) && ticketModel.getParentOrderState().equals(ParentOrderState.MARKET)) {

                // see if we have gslo and non gslo orders
                boolean hasGsloOrder = false;
                boolean hasNonGsloOrder = false;

                List<StandardOrderProvider> orders = ticketModel.getOrders();

                // The loop stops as soon as both a GSLO and a non-GSLO order have been seen, since
                // nothing more is learned after that.
                for (StandardOrderProvider order : orders) {
                    if (order.isGuarenteedStopLoss()) {
                        hasGsloOrder = true;
                    } else {
                        hasNonGsloOrder = true;
                    }

                    if (hasGsloOrder && hasNonGsloOrder) {
                        break;
                    }
                }

                // check quantities to se if closing full position

                boolean sizeEqualsCloseQuantity = (orders.size() == 1 && orders.get(0).getQuantity().compareTo(ticketModel.getQuantity()) == 0);

                if (orders.size() == 1 && orders.get(0).isGuarenteedStopLoss() && sizeEqualsCloseQuantity) {
                    // closing only GSLO orders we get a full refund
                    anticipatedRefund = Position.anticipatedGSLORefundByClosingGSLOOrder(orders.get(0), position);
                } else if (hasGsloOrder && !hasNonGsloOrder) {
                    // only closing GSLO orders but not all
                    anticipatedRefund = Position.anticipatedGSLORefundByPlacingGSLOOrder(ticketModel.getQuantity(), ticketModel.getDirection(), SubPosition.subPositionByFilteringPosition(position, true));
                } else if (hasGsloOrder && hasNonGsloOrder) {
                    // we have mixed positions
                    anticipatedRefund = Position.anticipatedGSLORefundByPlacingGSLOOrder(ticketModel.getQuantity(), ticketModel.getDirection(), position);
                }
            }
        }

        // Net premium is the premium minus the refund, with null counted as zero. For example, a
        // premium of 30 and a refund of 12 give 18, and a refund of 12 with no premium gives -12,
        // which still counts as a premium line.
        BigDecimal totalPremium = orderPremium == null ? BigDecimal.ZERO : orderPremium;
        totalPremium = totalPremium.subtract(anticipatedRefund == null ? BigDecimal.ZERO : anticipatedRefund);

        if (totalPremium.compareTo(BigDecimal.ZERO) != 0) {
            hasGSLOPremium = true;

            setTextValue(costsGsloPremiumValueLabel, NumberUtils.instance.stringFromNumber(totalPremium, 2));
        } else {
            hasGSLOPremium = false;
            setTextValue(costsGsloPremiumValueLabel, "");
        }

        // show Costs Panel

        BigDecimal total = null;

        // The total adds only the parts that are nonzero. For example, a commission of 5 and a net
        // premium of -12 give -7.
        if (hasCommission && hasGSLOPremium) {
            // both commission and gslo premium
            total = commission;
            total = total.add(totalPremium);
        } else if (hasCommission) {
            // only comission
            total = commission;
        } else if (hasGSLOPremium) {
            // only gslo premium
            total = totalPremium;
        }

        if (total != null) {
            totalCost = total;
            setTextValue(costsValueLabel, NumberUtils.instance.stringFromNumber(total, 2));
        } else {
            totalCost = null;
            setTextValue(costsValueLabel, "");
        }

        // Exactly one branch applies. With no commission and no premium the whole panel is hidden.
        // Otherwise the panel is shown with only the lines whose flags are set.
        if (!hasCommission && !hasGSLOPremium) {
            // no commission or gslo event, so hide control
            setViewToVisibility(this, View.GONE);

        } else if (hasCommission && hasGSLOPremium) {
            // both th commission and gslo premuim line items are visiblw
            setViewToVisibility(this, View.VISIBLE);
            setViewToVisibility(costsCommissionLabel, View.VISIBLE);
            setViewToVisibility(costsCommissionValueLabel, View.VISIBLE);
            setViewToVisibility(costsGsloPremiumLabel, View.VISIBLE);
            setViewToVisibility(costsGsloPremiumValueLabel, View.VISIBLE);
        } else if (hasCommission) {
            // only commission and its line item
            setViewToVisibility(this, View.VISIBLE);
            setViewToVisibility(costsCommissionLabel, View.VISIBLE);
            setViewToVisibility(costsCommissionValueLabel, View.VISIBLE);
            setViewToVisibility(costsGsloPremiumLabel, View.GONE);
            setViewToVisibility(costsGsloPremiumValueLabel, View.GONE);
        } else if (hasGSLOPremium) {
            //only gslo event and its line item
            setViewToVisibility(this, View.VISIBLE);
            setViewToVisibility(costsCommissionLabel, View.GONE);
            setViewToVisibility(costsCommissionValueLabel, View.GONE);
            setViewToVisibility(costsGsloPremiumLabel, View.VISIBLE);
            setViewToVisibility(costsGsloPremiumValueLabel, View.VISIBLE);
        }
    }

    /**
     * Returns null for CLOSE tickets and for tickets without a stop loss. Otherwise it returns the
     * stop loss's own placement premium, which may itself be null.
     */
    protected BigDecimal getGsloPlacementPremium(IOrderTicketModel orderTicketModel) {
        if (orderTicketModel.getOrderType().equals(OrderType.CLOSE)) {
            return null;
        }

        if (orderTicketModel.hasStopLoss()) {
            return orderTicketModel.getStopLoss().getPlacementPremium();
        }

        return null;
    }

    /**
     * Kept as a protected hook so a subclass can supply a different commission source than the
     * ticket model.
     */
    protected BigDecimal getCommission(IOrderTicketModel orderTicketModel) {
        return orderTicketModel.getCommission();
    }

    @Override
    public void level2VisibilityChanged(int newVisibilty) {
        // When level 2 becomes visible this panel is hidden. It is also hidden when the last
        // market update found no commission and no premium, whatever the level 2 state.
        boolean show = newVisibilty == RelativeLayout.VISIBLE;
        setVisibility(show || (!hasGSLOPremium && !hasCommission) ? RelativeLayout.GONE : RelativeLayout.VISIBLE);
    }

    @Override
    public void setViewsEnabled(boolean enabled) {
        super.setViewsEnabled(enabled);

        setViewEnabledState(this, enabled);
    }

    @Override
    protected void setViewEnabledState(View view, boolean enabled) {
        super.setViewEnabledState(view, enabled);
    }

    /**
     * Returns the value stored by the last market update, which may be null.
     */
    public BigDecimal getTotalCost() {
        return totalCost;
    }

    /**
     * In the collapsed state the detail view is removed from layout and the action button is
     * disabled. In the expanded state both are restored.
     */
    @Override
    protected void setViewToExpansionState() {
        if (isExpanded()) {
            expandedView.setVisibility(View.VISIBLE);
            actionButton.setEnabled(true);
        } else {
            expandedView.setVisibility(View.GONE);
            actionButton.setEnabled(false);
        }
    }
}
