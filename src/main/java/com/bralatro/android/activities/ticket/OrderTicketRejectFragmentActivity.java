/*
 * Shows the order reject screen with the action bar hidden and hosts the factory's reject
 * fragment. The left footer goes to its close handler and the right footer to its right-footer
 * handler. Unlike the confirm screens, closing here dispatches no ClearOrderTicketEvent.
 */
package com.bralatro.android.activities.ticket;

import android.os.Bundle;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.fragments.ticket.OrderTicketFragmentFactory;
import com.bralatro.android.fragments.ticket.OrderTicketRejectFragmentNative;
import com.bralatro.android.model.Activities;

public class OrderTicketRejectFragmentActivity extends BaseFragmentActivity {

    private OrderTicketRejectFragmentNative fragment;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hideActionBar();

        // The cast requires the factory to return an OrderTicketRejectFragmentNative.
        fragment = (OrderTicketRejectFragmentNative) OrderTicketFragmentFactory.instance.createFragment(Activities.ORDER_TICKET_REJECT).fragment();

        this.addRootFragment(fragment, "Order Ticket Reject");
    }

    public void leftFooterClicked(android.view.View nativeView) {
        fragment.onCloseClicked();
    }

    public void rightFooterClicked(android.view.View nativeView) {
        fragment.rightFooterClicked();
    }
}
