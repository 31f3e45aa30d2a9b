/*
 * A footer row with a left button and an optional right button. The constructor inflates the
 * shared footer layout and sets both button texts, hiding the right button when it has no text.
 * The right button's background follows the trade direction, and the whole row hides itself while
 * the level 2 view is visible.
 */
package com.bralatro.android.controls.orderticket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.bralatro.android.R;
import com.bralatro.android.controls.BaseOrderTicketRowControl;
import com.bralatro.android.util.ViewHelper;

public class OrderConfirmFooterControl extends BaseOrderTicketRowControl {
    private final View spacer;
    protected Button rightButton;

    public OrderConfirmFooterControl(Context context, AttributeSet attrs, String leftButtonTextConfirmFooter, String rightButtonTextConfirmFooter) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.order_ticket_footer_section, this);
        Button leftButton = (Button) findViewById(R.id.order_ticket_footer_left_button);
        ViewHelper.setTextValue(leftButton, leftButtonTextConfirmFooter);
        spacer = findViewById(R.id.order_ticket_footer_spacer);
        rightButton = (Button) findViewById(R.id.order_ticket_footer_right_button);

        // A null or empty right-button text hides both the right button and its spacer, leaving
        // only the left button.
        if (rightButtonTextConfirmFooter != null && !rightButtonTextConfirmFooter.isEmpty()) {
            ViewHelper.setTextValue(rightButton, rightButtonTextConfirmFooter);
        } else {
            spacer.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void directionUpdated() {
        // A direction other than SELL or BUY leaves the right button's current background
        // unchanged.
        switch (direction) {
            case SELL:
                rightButton.setBackgroundResource(R.drawable.orange_button_drawable);

                break;
            case BUY:
                rightButton.setBackgroundResource(R.drawable.blue_button_drawable);
                break;
        }
    }

    @Override
    public void orderTypeUpdated() {}

    @Override
    public void level2VisibilityChanged(int visibility) {
        // Inverts the level 2 visibility: VISIBLE hides this row with GONE, while INVISIBLE or
        // GONE shows it.
        setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
