/*
 * A footer with Cancel on the left and Confirm on the right, inflated from the same footer layout
 * as OrderConfirmFooterControl. It applies no direction styling of its own, which is left to
 * subclasses such as OrderTicketCancelConfirmControlAdvanced, and it hides itself while the level
 * 2 view is visible. The right label can be switched to the modify text or replaced with free
 * text.
 */
package com.bralatro.android.controls.orderticket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.bralatro.android.R;
import com.bralatro.android.controls.BaseOrderTicketRowControl;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;

public class OrderTicketCancelConfirmControl extends BaseOrderTicketRowControl {
    protected final Button leftButton;
    protected Button rightButton;

    public OrderTicketCancelConfirmControl(Context context, AttributeSet attrs) {
        super(context, attrs);        

        LayoutInflater.from(context).inflate(R.layout.order_ticket_footer_section, this);
        leftButton = findViewById(R.id.order_ticket_footer_left_button);
        ViewHelper.setTextValue(leftButton, StringLiterals.instance.ORDER_CANCEL.toString());

        rightButton = findViewById(R.id.order_ticket_footer_right_button);
        ViewHelper.setTextValue(rightButton, StringLiterals.instance.ORDER_CONFIRM_MULTILINE.toString());
    }

    @Override
    protected void directionUpdated() {}

    @Override
    public void orderTypeUpdated() {}
    
    @Override
    public void level2VisibilityChanged(int visibility) {
        setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Passing false restores the multiline confirm label set in the constructor and overwrites any
     * text given earlier through setRightButtonText.
     */
    public void setIsModificationTicket(boolean isModificationTicket) {
        if (isModificationTicket) {
            ViewHelper.setTextValue(rightButton, StringLiterals.instance.ORDER_MODIFY.toString());
        } else {
            ViewHelper.setTextValue(rightButton, StringLiterals.instance.ORDER_CONFIRM_MULTILINE.toString());
        }
    }

    /**
     * Replaces the right label with arbitrary text; a later setIsModificationTicket call
     * overwrites it again.
     */
    public void setRightButtonText(String text) {
        ViewHelper.setTextValue(rightButton, text);
    }
}
