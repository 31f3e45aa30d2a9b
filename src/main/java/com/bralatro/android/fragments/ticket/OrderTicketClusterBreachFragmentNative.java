/*
 * Shows a cluster breach message with a footer offering a close label and an amend label. Close
 * clears the order ticket through an event, stops updates and finishes the screen. Amend goes
 * ahead only for a valid ticket. Both lifecycle hooks clear a subscription flag before delegating
 * to the base class.
 */
package com.bralatro.android.fragments.ticket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.controls.orderticket.OrderConfirmFooterControl;
import com.bralatro.android.controls.orderticket.OrderTicketClusterBreachMessageControl;
import com.bralatro.android.events.orderticket.ClearOrderTicketEvent;
import com.bralatro.android.model.StringLiterals;

public class OrderTicketClusterBreachFragmentNative extends OrderBaseFragmentNative {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        addRowControl(new OrderTicketClusterBreachMessageControl(getActivity(), null));
        addFooterRowControl(new OrderConfirmFooterControl(
                getActivity(),
                null,
                StringLiterals.instance.PLACE_ORDER_CLOSE.toString(),
                StringLiterals.instance.ORDER_TICKET_CLUSTER_AMEND.toString()));

        return getContentView();
    }

    @Override
    protected void activate() {
        // The flag is cleared before super.activate runs, so the base activation sees it as false.
        subscribeOnActivate = false;
        super.activate();
    }

    @Override
    protected void deactivate() {
        // Likewise cleared before super.deactivate, so the base deactivation sees it as false.
        unsubscribeOnDeactivation = false;
        super.deactivate();
    }

    @Override
    public void leftFooterClicked() {
        // The ticket is cleared first, then updates stop, then the screen finishes.
        eventDispatcher.dispatch(new ClearOrderTicketEvent());
        disableUpdates();
        safeFinish();
    }

    @Override
    public void rightFooterClicked() {
        // An absent or invalid ticket makes the amend click a no-op.
        if (model.getNewOrderTicket() != null && model.getNewOrderTicket().isValid()) {
            safeAmend();
        }
    }
}
