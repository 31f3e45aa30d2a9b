/*
 * Tablet activity that creates the modify-limit fragment directly, without the factory, and mounts
 * it as the root of the right pane.
 */
package com.bralatro.android.activities.ticket.tablet;

import android.os.Bundle;

import com.bralatro.android.fragments.ticket.OrderModifyLimitFragmentNative;

public class OrderModifyLimitFragmentTabletActivity extends OrderBaseActivityTabletFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    
        ticketFragment = new OrderModifyLimitFragmentNative();
        addRootRightFragment(ticketFragment, "INITIAL_TICKET_FRAGMENT_STATE");
    }
}
