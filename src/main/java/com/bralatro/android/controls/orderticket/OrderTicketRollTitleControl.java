/*
 * Draws the title strip for one leg of a roll ticket: the product name and a BUY or SELL label
 * over a coloured background. The rollType passed to the constructor picks the layout, the
 * sub-ticket the control reads through getControlTicket, and the background shape. It also decides
 * whether the control reacts to level-2 visibility. initNewControl locks the direction to the
 * sub-ticket's own, and directionUpdated draws the matching background and label.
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
import com.bralatro.android.controls.orderticket.AbstractOrderTicketRollTradeStakeControl.RollDataViewType;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.ticket.standard.model.IOrderTicketModel;
import com.bralatro.ticket.standard.model.enums.RollProductType;

public class OrderTicketRollTitleControl extends BaseOrderTicketRowControl {

    private final ImageView background;
    private final TextView productName;
    /**
     * Set once in the constructor and read by layout, drawing, visibility and ticket selection.
     */
    private RollDataViewType rollType;
    private final TextView directionLabel;

    public OrderTicketRollTitleControl(Context context, AttributeSet attrs, RollDataViewType rollType) {
        super(context, attrs);

        this.rollType = rollType;

        LayoutInflater inflater = LayoutInflater.from(context);
        // CURRENT uses the upper layout; any other type uses the lower one.
        inflater.inflate(rollType == RollDataViewType.CURRENT ? R.layout.order_ticket_upper_roll_title_section : R.layout.order_ticket_lower_roll_title_section, this, true);

        background = (ImageView) findViewById(R.id.order_ticket_title_background);
        productName = (TextView) findViewById(R.id.order_ticket_title_product_label);
        directionLabel = (TextView) findViewById(R.id.order_ticket_title_direction_label);
    }

    @Override
    protected void initNewControl(IOrderTicketModel newModel) {
        super.initNewControl(newModel);

        IOrderTicketModel newTicket = getNewTicket();
        // The leg's direction comes from its sub-ticket and is locked.
        setAndLockDirection(newTicket.getDirection());
        ViewHelper.setTextValue(productName, newTicket.getProductProvider().getProductName());
    }

    @Override
    protected void directionUpdated() {
        // The CURRENT leg uses left-curved images and the other leg right-square ones. Any other
        // direction leaves both the background and the label unchanged.
        switch (direction) {
            case BUY:
                background.setBackgroundDrawable(getResources().getDrawable(
                        rollType == RollDataViewType.CURRENT ? R.drawable.m_roll_ticket_buy_left_curve : R.drawable.m_roll_ticket_buy_right_square));

                ViewHelper.setTextValue(directionLabel, StringLiterals.instance.BUY.toString().toUpperCase());
                break;
            case SELL:
                background.setBackgroundDrawable(getResources().getDrawable(
                        rollType == RollDataViewType.CURRENT ? R.drawable.m_roll_ticket_sell_left_curve : R.drawable.m_roll_ticket_sell_right_square));

                ViewHelper.setTextValue(directionLabel, StringLiterals.instance.SELL.toString().toUpperCase());
                break;
        }
    }

    @Override
    public void orderTypeUpdated() {
    }

    @Override
    public void level2VisibilityChanged(int newLevel2Visibility) {
        // Only the NEXT leg hides, becoming GONE when level-2 visibility is 0.
        if (rollType == RollDataViewType.NEXT) {
            setVisibility(newLevel2Visibility == 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected IOrderTicketModel getControlTicket(IOrderTicketModel newModel) {
        // Any rollType other than CURRENT maps to the NEXT sub-ticket.
        return newModel.getTicketModelForRollProductType(rollType == RollDataViewType.CURRENT ? RollProductType.CURRENT : RollProductType.NEXT);
    }
}
