/*
 * A button whose background shows two states, trade direction and whether a boundary is set,
 * choosing among four add or clear, buy or sell drawables. It starts as BUY with no boundary, and
 * each setter reloads the drawable only when its value actually changes.
 */
package com.bralatro.android.controls.orderticket;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.bralatro.android.R;
import com.bralatro.common.model.Direction;

public class BoundaryButton extends AppCompatButton {

    private Direction direction;
    private boolean boundaryOn;

    public BoundaryButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.direction = Direction.BUY;
        this.boundaryOn = false;
        setBackgroundResource(getBackgroundResource());
    }

    public Direction getDirection() {
        return direction;
    }

    public void setDirection(Direction direction) {
        if (this.direction != direction) {
            this.direction = direction;
            setBackgroundResource(getBackgroundResource());
        }
    }

    public boolean isBoundaryOn() {
        return boundaryOn;
    }

    public void setBoundaryOn(boolean boundaryOn) {
        if (this.boundaryOn != boundaryOn) {
            this.boundaryOn = boundaryOn;
            setBackgroundResource(getBackgroundResource());
        }
    }

    private int getBackgroundResource() {
        // Add-buy is the default, so BUY without a boundary and any direction other than BUY or
        // SELL both get it.
        int background = R.drawable.m_ticket_boundary_add_button_buy;

        switch (direction) {
            case BUY:
                if (boundaryOn) {
                    background = R.drawable.m_ticket_boundary_clear_button_buy;
                }
                break;
            case SELL:
                background = boundaryOn ? R.drawable.m_ticket_boundary_clear_button_sell :
                    R.drawable.m_ticket_boundary_add_button_sell;
                break;
            default:
                break;
        }

        return background;
    }
}
