/*
 * Shows the roll confirmation screen with the action bar hidden and hosts the factory's
 * roll-confirm fragment. Only the left footer is handled: it lets the fragment close, then clears
 * the order ticket.
 */
package com.bralatro.android.activities.ticket;

import android.os.Bundle;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.events.orderticket.ClearOrderTicketEvent;
import com.bralatro.android.fragments.ticket.OrderTicketConfirmRollFragmentNative;
import com.bralatro.android.fragments.ticket.OrderTicketFragmentFactory;
import com.bralatro.android.model.Activities;

public class OrderTicketConfirmRollFragmentActivity extends BaseFragmentActivity {

    private OrderTicketConfirmRollFragmentNative fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hideActionBar();

        // The cast requires the factory to return an OrderTicketConfirmRollFragmentNative for
        // ORDER_TICKET_CONFIRM_ROLL.
        fragment = (OrderTicketConfirmRollFragmentNative) OrderTicketFragmentFactory.instance.createFragment(Activities.ORDER_TICKET_CONFIRM_ROLL).fragment();

        this.addRootFragment(fragment, "Order Ticket Confirm Roll");
    }

    public void leftFooterClicked(android.view.View nativeView) {
        // Runs before the clear event is dispatched.
        fragment.onCloseClicked();

        //remove ticket when dismissing
        this.eventDispatcher.dispatch(new ClearOrderTicketEvent());

    }
}
