/*
 * Shows the fault message from an order ticket's result when the ticket is set up. A fault in the
 * roll result takes precedence over one in the standard result, and with neither the text is
 * empty. Direction, order-type and level-2 changes do nothing here.
 */
package com.bralatro.android.controls.orderticket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.controls.BaseOrderTicketRowControl;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.ticket.standard.model.IOrderTicketModel;
import com.bralatro.ticket.standard.model.results.OrderTicketResultModel;

public class OrderTicketRejectMessagePanelControl extends BaseOrderTicketRowControl {

    private final TextView errorMessage;

    public OrderTicketRejectMessagePanelControl(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.order_ticket_reject_layout, this);

        errorMessage = (TextView) findViewById(R.id.order_ticket_reject_message);
        ViewHelper.setTextValue(errorMessage, "");
    }

    @Override
    protected void initNewControl(IOrderTicketModel newModel) {
        super.initNewControl(newModel);

        OrderTicketResultModel otResults = newModel.getOrderTicketResult();
        // With no result, the message is cleared to an empty string.
        if (otResults != null) {
            String message = "";
            // The standard result is only consulted when the roll result has no fault.
            if (otResults.getRollResultModel().hasFault()) {
                message = otResults.getRollResultModel().getFaultMessage();
            } else if (otResults.getStandardResultModel().hasFault()) {
                message = otResults.getStandardResultModel().getFaultMessage();
            }
            ViewHelper.setTextValue(errorMessage, message);
        } else {
            ViewHelper.setTextValue(errorMessage, "");
        }
    }

    @Override
    protected void directionUpdated() {
    }

    @Override
    public void orderTypeUpdated() {
    }

    @Override
    public void level2VisibilityChanged(int newLevel2Visibility) { }
}
