/*
 * Hosts the modify-order fragment from OrderTicketFragmentFactory and adds roll-now and close
 * button handlers to the shared order-ticket base.
 */
package com.bralatro.android.activities.ticket;

import android.os.Bundle;

import com.bralatro.android.fragments.ticket.OrderTicketFragmentFactory;
import com.bralatro.android.model.Activities;

public class OrderModifyFragmentActivity extends OrderBaseActivityFragment
{



    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        fragment = OrderTicketFragmentFactory.instance.createFragment(Activities.MODIFY_ORDER).fragment();

        this.addRootFragment(fragment, "Order Modify");
    }


    /**
     * Forwards to the fragment and does nothing while it is unset.
     */
    public void rollNowClicked(android.view.View nativeView)
    {
        if(fragment != null){
            fragment.rollNowClicked();
        }
    }

    public void closeButtonClicked(android.view.View nativeView){

        if(fragment != null){
            // The fragment's close handler is always called with false from here.
            fragment.closeButtonClicked(false);
        }
    }
}
