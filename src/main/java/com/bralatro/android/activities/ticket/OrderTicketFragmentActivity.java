/*
 * Hosts the main order ticket fragment from the factory on the shared order-ticket base.
 */
package com.bralatro.android.activities.ticket;

import android.os.Bundle;

import com.bralatro.android.fragments.ticket.OrderTicketFragmentFactory;
import com.bralatro.android.model.Activities;

public class OrderTicketFragmentActivity extends OrderBaseActivityFragment
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // When the activity reports itself not valid, onCreate stops here and fragment stays null,
        // so the null-checked handlers do nothing.
        if (activityIsNotValid())
            return;

        fragment = OrderTicketFragmentFactory.instance.createFragment(Activities.ORDER_TICKET).fragment();

        this.addRootFragment(fragment, "Order Ticket");
    }


    @Override
    public void rightFooterClicked(android.view.View nativeView){
        super.rightFooterClicked(nativeView);
    }

}
