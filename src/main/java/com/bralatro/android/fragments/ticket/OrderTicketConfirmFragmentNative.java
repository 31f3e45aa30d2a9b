/*
 * Shows the confirmation for a placed order: a message panel plus a footer with a close label and,
 * for orders other than CLOSE, a new-order label. Close stops updates and finishes the screen. The
 * right button stops updates, optionally dispatches EnableAutoCloseEvent, and opens a fresh order
 * ticket for the same product and direction before finishing. If there is no ticket or direction,
 * it only finishes.
 */
package com.bralatro.android.fragments.ticket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.LibraryStateMachine;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.controls.orderticket.OrderConfirmFooterControl;
import com.bralatro.android.controls.orderticket.OrderTicketConfirmMessagePanelControl;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.orderticket.EnableAutoCloseEvent;
import com.bralatro.android.events.orderticket.EnterOpenOrderTicketEvent;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.ProductCodeUtil;
import com.bralatro.ticket.common.model.enums.OrderType;
import com.bralatro.ticket.standard.model.IAdvancedOrderTicketModel;
import com.bralatro.trading.api3.protos.DirectionProto;

public class OrderTicketConfirmFragmentNative extends OrderBaseFragmentNative implements IFooterListener {

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        super.onCreateView(inflater, container, savedInstanceState);

        addRowControl(new OrderTicketConfirmMessagePanelControl(getActivity(), null));

        // This local shadows the inherited model field; this.model refers to the field.
        IAdvancedOrderTicketModel model = this.model.getNewOrderTicket();

        String rightButton;
        // Any order type except CLOSE gets the NEW_ORDER label. A CLOSE order or a missing ticket
        // passes null in place of a label.
        if (model != null && !model.getOrderType().equals(OrderType.CLOSE)) {
            rightButton = StringLiterals.instance.NEW_ORDER.toString();
        } else {
            rightButton = null;
        }

        addFooterRowControl(new OrderConfirmFooterControl(
                getActivity(),
                null,
                StringLiterals.instance.PLACE_ORDER_CLOSE.toString(),
                rightButton)
        );

        return getContentView();
    }

    @Override
    public void onCloseClicked() {
        disableUpdates();
        safeFinish();
    }

    @Override
    public void rightFooterClicked() {
        disableUpdates();
        // The auto-close event is sent only when getAutoClose returns true.
        if (getAutoClose()) {
            EventDispatcher.instance.dispatch(new EnableAutoCloseEvent());
        }

        // The ticket is read from the library state machine, not from the fragment's model.
        IAdvancedOrderTicketModel ticket = LibraryStateMachine.instance.orderTicketStateMachine.getNewTicket();
        // Without a ticket or a direction there is nothing to reopen, so the screen just finishes.
        if (ticket == null || ticket.getDirection() == null) {
            safeFinish();
        } else {
            // The mapping is by enum name, so every Direction constant name must exist in
            // DirectionProto, or valueOf throws IllegalArgumentException; BUY maps to
            // DirectionProto.BUY.
            DirectionProto direction = DirectionProto.valueOf(ticket.getDirection().name());
            eventDispatcher.dispatch(
                    EnterOpenOrderTicketEvent.create(
                            direction,
                            true,
                            ProductCodeUtil.decodeProductCode(ticket.getProductKey()),
                            BuildConfigProvider.instance.isTablet()
                    )
            );
            // The screen finishes only after the new-ticket event has been dispatched.
            safeFinish();
        }
    }
}
