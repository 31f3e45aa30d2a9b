/*
 * Hosts an OrderTicketRollFragmentNative, created directly, on the shared order-ticket base and
 * adds a roll-to level 2 handler.
 */
package com.bralatro.android.activities.ticket;

import android.os.Bundle;
import android.util.Log;

import com.bralatro.android.fragments.ticket.OrderTicketRollFragmentNative;

public class OrderTicketRollFragmentActivity extends OrderBaseActivityFragment
{



    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        fragment = new OrderTicketRollFragmentNative();

        this.addRootFragment(fragment, "Order Roll");
    }

    public void level2RollToClicked(android.view.View nativeView){
        Log.i("", "Level 2 Roll To Clicked");

        // The cast holds for the fragment set in onCreate; before that, fragment is null and the
        // click is ignored.
        if(fragment != null){
            ((OrderTicketRollFragmentNative)fragment).toggleLevel2RollTo();
        }
    }
}
