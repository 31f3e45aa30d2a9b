/*
 * Wraps one inflated button that shows the selected trigger side through its background image. The
 * state is a plain field: setState stores it and swaps the background, and
 * cycleToNextTiggeringSide steps it. Clicks are routed to the inner button, and subclasses choose
 * what dispatchTask does.
 */
package com.bralatro.android.controls.orderticket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.bralatro.android.R;
import com.bralatro.ticket.standard.model.enums.TriggeringSide;

import static com.bralatro.ticket.standard.model.enums.TriggeringSide.ASK;
import static com.bralatro.ticket.standard.model.enums.TriggeringSide.BID;
import static com.bralatro.ticket.standard.model.enums.TriggeringSide.MID;

public abstract class TriggerSideButtonControl extends RelativeLayout {

    private Button button;

    private TriggeringSide state = null;

    public TriggerSideButtonControl(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.order_ticket_trigger_side_button_control, this);

        button = (Button) this.findViewById(R.id.trigger_side_button);
    }

    public TriggeringSide cycleToNextTiggeringSide() {
        // Steps ASK → MID → BID → ASK; null or any other value is passed through unchanged, so
        // cycling only starts after setState has set one of the three sides.
        TriggeringSide newSide = ASK == state ? MID : MID == state ? BID : BID == state ? ASK : state;
        setState(newSide);

        return state;
    }

    /**
     * Changes colour of its background
     */
    public void setState(TriggeringSide newState) {
        state = newState;
        // A null or any other side stores the value but leaves the previous background in place.
        if(ASK == state) {
            button.setBackgroundResource(R.drawable.trigger_side_buy);
        } else if(MID == state) {
            button.setBackgroundResource(R.drawable.trigger_side_mid);
        } else if(BID == state) {
            button.setBackgroundResource(R.drawable.trigger_side_sell);
        }
    }

    /**
     * Registers on the inner button rather than on this layout, so only taps on the button reach
     * the listener.
     */
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        button.setOnClickListener(onClickListener);
    }

    public TriggeringSide getState() {
        return state;
    }

    public abstract void dispatchTask();
}
