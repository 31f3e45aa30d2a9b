/*
 * Hosts the close-order fragment from OrderTicketFragmentFactory on the shared order-ticket base.
 */
package com.bralatro.android.activities.ticket;

import android.os.Bundle;

import com.bralatro.android.fragments.ticket.OrderTicketFragmentFactory;
import com.bralatro.android.model.Activities;

public class OrderCloseFragmentActivity extends OrderBaseActivityFragment
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        fragment = OrderTicketFragmentFactory.instance.createFragment(Activities.CLOSE_ORDER).fragment();

        this.addRootFragment(fragment, "Order Ticket Cancel");
    }

    /**
     * Returning true skips the base check, so back and search never prompt for confirmation or
     * clear the fragment here.
     */
    @Override
    protected boolean validateKeyDown(int tKeyCode) {
        return true;
    }
}
