/*
 * Shows the order cluster breach screen with the action bar hidden, hosting the factory's fragment
 * for that case and forwarding both footer clicks to it. It extends BaseFragmentActivity directly,
 * so the shared order-ticket clearing and key confirmation do not apply.
 */
package com.bralatro.android.activities.ticket;

import android.os.Bundle;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.fragments.ticket.OrderTicketClusterBreachFragmentNative;
import com.bralatro.android.fragments.ticket.OrderTicketFragmentFactory;
import com.bralatro.android.model.Activities;

public class OrderTicketClusterBreachFragmentActivity extends BaseFragmentActivity
{

    OrderTicketClusterBreachFragmentNative fragment;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        hideActionBar();

        // The cast requires the factory to return an OrderTicketClusterBreachFragmentNative for
        // this activity type.
        fragment = (OrderTicketClusterBreachFragmentNative)OrderTicketFragmentFactory.instance.createFragment(Activities.ORDER_TICKET_CLUSTER_BREACH).fragment();

        this.addRootFragment(fragment, "Order Cluster Breach");
    }

    public void leftFooterClicked(android.view.View nativeView) {
        fragment.leftFooterClicked();
    }

    public void rightFooterClicked(android.view.View nativeView) {
        fragment.rightFooterClicked();
    }
}
