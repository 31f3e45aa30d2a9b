/*
 * A row showing a fixed cancel-order confirmation message, set once in the constructor. It ignores
 * direction and order type changes and hides itself while the level 2 view is visible.
 */
package com.bralatro.android.controls.orderticket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.controls.BaseOrderTicketRowControl;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;

public class OrderTicketCancelMessagePanelControl extends BaseOrderTicketRowControl {
    private final TextView messageLabel;

    public OrderTicketCancelMessagePanelControl(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.order_ticket_cancel_message_panel_control, this);
        messageLabel = findViewById(R.id.order_ticket_message_panel_message);

        ViewHelper.setTextValue(messageLabel, StringLiterals.instance.ACCOUNT_CANCEL_ORDER_CONFIRMATION.toString());
    }

    @Override
    protected void directionUpdated() {}

    @Override
    public void orderTypeUpdated() {}
    
    @Override
    public void level2VisibilityChanged(int visibility) {
        // Inverts the level 2 visibility: VISIBLE hides the panel, while any other value shows it.
        setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
