/*
 * Shows the order confirmation screen with the action bar hidden, hosting the factory's confirm
 * fragment and routing footer clicks to it through the IFooterListener interface rather than a
 * concrete fragment type.
 */
package com.bralatro.android.activities.ticket;

import android.os.Bundle;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.events.orderticket.ClearOrderTicketEvent;
import com.bralatro.android.fragments.ticket.IFooterListener;
import com.bralatro.android.fragments.ticket.OrderBaseFragmentNative;
import com.bralatro.android.fragments.ticket.OrderTicketFragmentFactory;
import com.bralatro.android.model.Activities;

public class OrderTicketConfirmFragmentActivity extends BaseFragmentActivity
{

    /**
     * Holds the same object as the root fragment, seen only as an IFooterListener.
     */
    private IFooterListener fragmentFooterPlaceholder;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        hideActionBar();

        OrderBaseFragmentNative fragment = OrderTicketFragmentFactory.instance.createFragment(Activities.ORDER_TICKET_CONFIRM).fragment();
        // The cast requires the factory's confirm fragment to implement IFooterListener.
        fragmentFooterPlaceholder = (IFooterListener)fragment;

        this.addRootFragment(fragment, "Order Ticket Confirm");
    }

    public void leftFooterClicked(android.view.View nativeView) {
        // The fragment's close handler runs before the clear event is dispatched.
        fragmentFooterPlaceholder.onCloseClicked();

        //remove ticket when dismissing
        this.eventDispatcher.dispatch(new ClearOrderTicketEvent());

    }

    public void rightFooterClicked(android.view.View nativeView) {    fragmentFooterPlaceholder.rightFooterClicked(); }
}
