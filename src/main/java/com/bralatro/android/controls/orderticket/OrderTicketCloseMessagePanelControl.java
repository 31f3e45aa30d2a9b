/*
 * A row showing the profit or loss of the position being closed. The header combines the
 * profit/loss label with the account currency symbol in parentheses. On every ticket model update
 * the value is reformatted and coloured by its sign, while the header colour follows the trade
 * direction. Like the other message panels, it hides itself while the level 2 view is visible.
 */
package com.bralatro.android.controls.orderticket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.controls.BaseOrderTicketRowControl;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.view.model.OrderTicketViewModel;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.ticket.standard.model.IOrderTicketModel;

import java.math.BigDecimal;

public class OrderTicketCloseMessagePanelControl extends BaseOrderTicketRowControl {
    private final TextView profitLossHeader;
    private final TextView profitLossValue;
    private OrderTicketViewModel model = AppModel.instance.orderTicketViewModel;

    public OrderTicketCloseMessagePanelControl(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.order_ticket_close_message_panel_control, this);
        profitLossHeader = findViewById(R.id.order_ticket_message_panel_profit_loss_heading);

        // The header text is built only once here, so the currency symbol is whatever
        // StringLiterals reports at construction time.
        ViewHelper.setTextValue(profitLossHeader, StringLiterals.instance.ORDER_PROFIT_LOSS + " ("
                + StringLiterals.instance.getAccountCurrencySymbol() + ")");
        profitLossValue = findViewById(R.id.order_ticket_message_panel_profit_loss_value);

        // The value starts blank and is filled in by the first orderTicketUpdated call.
        ViewHelper.setTextValue(profitLossValue, "");        
    }

    @Override
    protected void initNewControl(IOrderTicketModel orderTicketModel) {
        super.initNewControl(orderTicketModel);
    }

    @Override
    public void orderTicketUpdated(IOrderTicketModel orderTicketModel) {
        // The base class handles the update first; the profit/loss value is then re-read from the
        // model on every call.
        super.orderTicketUpdated(orderTicketModel);

        
        BigDecimal value = orderTicketModel.getProfitLoss();
        if (value != null) {

            int colour;
            // Zero counts as non-negative, so break-even is shown in the same colour as a gain:
            // 0.00 uses C11 and -0.01 uses C9.
            if (value.compareTo(BigDecimal.ZERO) >= 0) {
                colour = getResources().getColor(R.color.C11);
            } else {
                colour = getResources().getColor(R.color.C9);
            }

            profitLossValue.setTextColor(colour);
            ViewHelper.setTextValue(profitLossValue, NumberUtils.instance.cashFromNumber(value));
        } else {
            // A null profit/loss shows a dash in the neutral C0 colour rather than leaving the
            // previous figure.
            profitLossValue.setTextColor(getResources().getColor(R.color.C0));
            ViewHelper.setTextValue(profitLossValue, "-");
        }
    }

    @Override
    protected void directionUpdated() {
        // Direction colours only the header; the value keeps its sign-based colour.
        switch (direction) {
            case SELL:
                profitLossHeader.setTextColor(getResources().getColor(R.color.C16));
                break;
            case BUY:
                profitLossHeader.setTextColor(getResources().getColor(R.color.C13));
                break;
        }
    }

    @Override
    public void level2VisibilityChanged(int visibility) {
        setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void orderTypeUpdated() {}
}
