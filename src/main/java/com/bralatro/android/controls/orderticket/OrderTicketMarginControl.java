/*
 * Shows the anticipated margin for a market order ticket as total, standard (position) and prime
 * amounts in the account currency. Tapping the row toggles an expanded panel, and the action
 * button is enabled only while that panel is open. On each ticket update the row hides unless the
 * parent order state is MARKET. Otherwise it picks a Position margin calculation by order type,
 * treats missing figures as zero and writes the three values with two decimals. The product's
 * position is looked up once and reused, and the last total is kept for getTotalMargin.
 */
package com.bralatro.android.controls.orderticket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.controls.BaseOrderTicketRowControl;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.Margin;
import com.bralatro.android.model.account.Position;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.ticket.standard.model.IOrderTicketModel;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;

import java.math.BigDecimal;
import java.util.List;

public class OrderTicketMarginControl extends BaseOrderTicketRowControl
{
    private final RelativeLayout expandedView;
    private final Button actionButton;
    private final View divider;
    private final TextView marginLabel;
    private final TextView marginStandardLabel;
    private final TextView marginStandardValueLabel;
    private final TextView marginValueLabel;
    private final TextView marginPrimeLabel;
    private final TextView marginPrimeValueLabel;

    /**
     * Fetched on the first market update and reused afterwards, because it is only looked up while
     * null.
     */
    private Position position;
    /**
     * Sum of the position and prime margin from the last market update; null before the first one.
     */
    private BigDecimal totalMargin;

    public OrderTicketMarginControl(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.order_ticket_margin_section, this);

        final LinearLayout topView = (LinearLayout) findViewById(R.id.order_ticket_margin_control);
        // A tap anywhere on the top layout toggles expansion.
        topView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view)
            {
                toggleExpanded(true);
            }
        });

        // set up views
        expandedView = (RelativeLayout) findViewById(R.id.order_ticket_marign_expanded_view);
        actionButton = (Button) findViewById(R.id.order_ticket_margin_action_button);
        divider = findViewById(R.id.order_ticket_margin_divider);
        marginLabel = (TextView) findViewById(R.id.order_ticket_margin_label);
        marginStandardLabel = (TextView) findViewById(R.id.order_ticket_margin_standard_label);
        marginStandardValueLabel = (TextView) findViewById(R.id.order_ticket_margin_standard_value_label);
        marginValueLabel = (TextView) findViewById(R.id.order_ticket_margin_value_label);
        marginPrimeLabel = (TextView) findViewById(R.id.order_ticket_margin_prime_label);
        marginPrimeValueLabel = (TextView) findViewById(R.id.order_ticket_margin_prime_value_label);
    }

    protected void initNewControl(IOrderTicketModel ticket) {
        super.initNewControl(ticket);

        // All three headings embed the account currency symbol through the literal's format call.
        ViewHelper.setTextValue( marginLabel, StringLiterals.instance.ORDER_TICKET_MARGIN_PANEL_TOTAL.format( StringLiterals.instance.getAccountCurrencySymbol() ));

        ViewHelper.setTextValue( marginStandardLabel, StringLiterals.instance.ORDER_TICKET_MARGIN_PANEL_STANDARD.format( StringLiterals.instance.getAccountCurrencySymbol()));

        ViewHelper.setTextValue( marginPrimeLabel, StringLiterals.instance.ORDER_TICKET_MARGIN_PANEL_PRIME.format( StringLiterals.instance.getAccountCurrencySymbol()));

        // Makes the panel and the action button match the current expansion flag from the start.
        setViewToExpansionState();
    }

    @Override
    public void orderTypeUpdated() {

    }

    public void orderTicketUpdated(IOrderTicketModel orderTicket)
    {
        if (!areUpdatesEnabled())
        {
            return;
        }
        super.orderTicketUpdated(orderTicket);

        // Only market tickets show this row; any other state hides it and returns before any
        // margin work, so the labels keep the values from the last market update.
        if(!orderTicket.getParentOrderState().equals(ParentOrderState.MARKET)) {
            setViewToVisibility(this,View.GONE);
            return;
        } else {
            setViewToVisibility(this,View.VISIBLE);
        }

        super.orderTicketUpdated(orderTicket);

        Margin orderProviderMargin = null;

        ProductModel productModel = AppModel.instance.getProductModel(orderTicket.getProductKey());

        if(position == null) {
            position = AppModel.instance.account.getPositionsAndOpenOrders().getPositionForProduct(productModel);
        }

        // NEW uses the opening-order margin, MODIFY uses the modifying margin against the first
        // order, and CLOSE uses the reducing margin over all the ticket's orders.
        switch (orderTicket.getOrderType()) {
            case NEW:
                orderProviderMargin = Position.anticipatedMarginForOpeningOrder(orderTicket,
                        productModel,
                        position,
                        AppModel.instance.settings.account.getLocalAccountNettingEnabled());
                break;
            case MODIFY:
                if (orderTicket.getParentOrderState().equals(ParentOrderState.MARKET))
                {
                    List<StandardOrderProvider> ticketOrderProviders = orderTicket.getOrders();

                    // With a null or empty order list the margin stays null, and all three values
                    // then show as zero.
                    if (ticketOrderProviders != null && ticketOrderProviders.size()> 0) {
                        orderProviderMargin = Position.anticipatedMarginForModifyingOrder(orderTicket,
                                productModel,
                                position,
                                ticketOrderProviders.get(0));
                    }
                } else if (orderTicket.getParentOrderState().equals(ParentOrderState.LIMIT) || orderTicket.getParentOrderState().equals(ParentOrderState.STOP_ENTRY)) {
                    orderProviderMargin = Position.anticipatedMarginForOpeningOrder(
                            orderTicket,
                            productModel,
                            position,
                            AppModel.instance.settings.account.getLocalAccountNettingEnabled());
                }
                break;
            case CLOSE:
                if (orderTicket.getParentOrderState().equals(ParentOrderState.MARKET))
                {
                    // The full order list is passed unchecked, so whatever null or empty handling
                    // applies happens inside Position.
                    orderProviderMargin = Position.anticipatedMarginForReducingOrderForOrderProviders(
                            orderTicket,
                            productModel,
                            position,
                            orderTicket.getOrders());
                }
                break;
            // Any other order type leaves the margin null, so all three values show 0.
            default:
                break;
        }

        // A null Margin or a null part counts as zero. For example, a position margin of 120.5
        // with a null prime margin gives a total of 120.5 and a prime of 0, each formatted with 2
        // decimals.
        BigDecimal positionMargin = orderProviderMargin != null ? orderProviderMargin.getPositionMargin() : BigDecimal.ZERO;
        BigDecimal primeMargin = orderProviderMargin != null ? orderProviderMargin.getPrimeMargin() : BigDecimal.ZERO;

        if(positionMargin == null) {
            positionMargin = BigDecimal.ZERO;
        }

        if(primeMargin == null) {
            primeMargin = BigDecimal.ZERO;
        }

        // Stored so getTotalMargin can return the figure shown in the total label.
        totalMargin = positionMargin.add(primeMargin);

        setTextValue(marginValueLabel, NumberUtils.instance.stringFromNumber(totalMargin, 2));
        setTextValue(marginStandardValueLabel, NumberUtils.instance.stringFromNumber(positionMargin, 2));
        setTextValue(marginPrimeValueLabel, NumberUtils.instance.stringFromNumber(primeMargin, 2));

    }

    public void updateValues(IOrderTicketModel orderTicket, boolean forceRefresh) {
        orderTicket = getNewTicket();
    }


    public void level2VisibilityChanged(int visibility)
    {
        // The row is hidden while level 2 is visible; otherwise the market-only rule from
        // orderTicketUpdated is applied again.
        boolean hide = visibility == View.VISIBLE;
        if(hide)
        {
            setVisibility(View.GONE);
            return;
        }
        else
        {
            // if the ticket is not a market ticket hide.
            if(!getNewTicket().getParentOrderState().equals(ParentOrderState.MARKET))
            {
                setViewToVisibility(this, View.GONE);
                return;
            }
            else
            {
                setViewToVisibility(this, View.VISIBLE);
            }
        }
    }

    public void setViewsEnabled(boolean enabled)
    {
        super.setViewsEnabled(enabled);
        setViewEnabledState(this, enabled);
    }

    protected void setViewEnabledState(View view, boolean enabled) {
        super.setViewEnabledState(view, enabled);
    }

    /**
     * The action button is enabled only while the expanded panel is shown.
     */
    protected void setViewToExpansionState() {
        if(isExpanded()) {
            expandedView.setVisibility(VISIBLE);
            actionButton.setEnabled(true);
        } else {
            expandedView.setVisibility(GONE);
            actionButton.setEnabled(false);
        }
    }

    /**
     * Returns null until the first market ticket update has computed a total.
     */
    public BigDecimal getTotalMargin()
    {
        return totalMargin;
    }

    @Override
    public boolean rowSupportsExpansion()
    {
        return true;
    }

    @Override
    protected void directionUpdated() {

    }
}
