/*
 * Header row of the order ticket showing the product name, an order id, the order type and the
 * buy/sell direction. initNewControl fills the product name and the id from the ticket model.
 * directionUpdated and orderTypeUpdated read the inherited direction and orderType fields to set
 * the header background and labels. Level 2 visibility changes have no effect on this row.
 */
package com.bralatro.android.controls.orderticket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.controls.BaseOrderTicketRowControl;
import com.bralatro.android.model.OrderUtils;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.ticket.standard.model.IOrderTicketModel;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;

import java.util.List;

public class OrderTicketTitleControl extends BaseOrderTicketRowControl {

    private final TextView productName;
    private final TextView orderIdLabel;
    protected final TextView typeLabel;
    protected final TextView directionLabel;
    protected final ImageView background;


    public OrderTicketTitleControl(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.order_ticket_title_section, this);

        background = (ImageView) findViewById(R.id.order_ticket_title_background);
        productName = (TextView) findViewById(R.id.order_ticket_title_product_label);
        orderIdLabel = (TextView) findViewById(R.id.order_ticket_title_order_id);
        typeLabel = (TextView) findViewById(R.id.order_ticket_title_type_label);
        directionLabel = (TextView) findViewById(R.id.order_ticket_title_direction_label);
    }

    @Override
    protected void initNewControl(IOrderTicketModel ticketModel) {
        super.initNewControl(ticketModel);

        ViewHelper.setTextValue(productName, ticketModel.getProductProvider().getProductName());

        List<StandardOrderProvider> orders = ticketModel.getOrders();

        // An id is looked up only when the ticket holds exactly one order; a null list, an empty
        // one or several orders leave it empty, which hides the label.
        String orderTicketId = "";
        if (orders != null && orders.size() == 1) {
            orderTicketId = OrderUtils.getDisplayOrderId(orders.get(0).getOrderId());
        }

        // An id that is empty or begins with "{" is not shown, so a value such as "{abc}" hides
        // the label just as an empty one does.
        if ((orderTicketId.length() != 0) && !orderTicketId.startsWith("{")) {
            ViewHelper.setTextValue(orderIdLabel, orderTicketId);

            // Visibility is changed only when it differs, avoiding needless layout requests.
            if (orderIdLabel.getVisibility() != View.VISIBLE)
                orderIdLabel.setVisibility(View.VISIBLE);
        } else {
            if (orderIdLabel.getVisibility() == View.VISIBLE)
                orderIdLabel.setVisibility(View.GONE);
        }
    }

    @Override
    protected void directionUpdated() {
        // BUY and SELL each pick their header drawable and an upper-cased label; any other
        // direction leaves the previous header in place.
        switch (direction) {
            case BUY:
                background.setBackgroundDrawable(getResources().getDrawable(R.drawable.m_ticket_header_buy));
                ViewHelper.setTextValue(directionLabel, StringLiterals.instance.BUY.toString().toUpperCase());
                break;
            case SELL:
                background.setBackgroundDrawable(getResources().getDrawable(R.drawable.m_ticket_header_sell));
                ViewHelper.setTextValue(directionLabel, StringLiterals.instance.SELL.toString().toUpperCase());
                break;
            default:
                break;
        }
    }

    @Override
    public void orderTypeUpdated() {
        // Unknown is shown with the Market label; any other type leaves the label unchanged.
        switch (orderType) {
            case OrderTypeStopEntry:
                ViewHelper.setTextValue(typeLabel, StringLiterals.instance.ORDER_TYPE_STOP_ENTRY.toString());
                break;
            case OrderTypeLimit:
                ViewHelper.setTextValue(typeLabel, StringLiterals.instance.ORDER_TYPE_LIMIT.toString());
                break;
            case OrderTypeUnknown:
            case OrderTypeMarket:
                ViewHelper.setTextValue(typeLabel, StringLiterals.instance.ORDER_TYPE_MARKET.toString());
                break;
            default:
                break;
        }
    }

    /**
     * This header stays visible whatever the level 2 view does.
     */
    @Override
    public void level2VisibilityChanged(int visibility) {
    }
}
