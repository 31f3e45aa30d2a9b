/*
 * Hosts an OrderModifyLimitFragmentNative created directly, not through the factory, and adds a
 * cancel-order handler to the shared order-ticket base.
 */
package com.bralatro.android.activities.ticket;

import android.os.Bundle;

import com.bralatro.android.fragments.ticket.OrderModifyLimitFragmentNative;

public class OrderModifyLimitFragmentActivity extends OrderBaseActivityFragment
{



    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        fragment = new OrderModifyLimitFragmentNative();

        this.addRootFragment(fragment, "Order Modify Limit");
    }

    @Override
    public void rightFooterClicked(android.view.View nativeView) {
        super.rightFooterClicked(nativeView);
    }

    public void cancelOrderClicked(android.view.View nativeView){
        // Relies on onCreate having stored an OrderModifyLimitFragmentNative; before that,
        // fragment is null.
        OrderModifyLimitFragmentNative frag = (OrderModifyLimitFragmentNative) fragment;
        frag.cancelOrderClicked();
    }
}
