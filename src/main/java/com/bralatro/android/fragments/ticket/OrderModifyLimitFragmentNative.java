/*
 * Builds the screen for modifying an existing order on top of OrderBaseFragmentNative.
 * onCreateView stacks the rows in order: quote, order details, a hidden level 2 row, stop loss,
 * take profit, margin and costs, then a footer marked as a modification ticket. onResume and
 * trackPlaceOrder each read the new order ticket from the model and send an analytics event built
 * from TicketScreenViewData; both skip the event when there is no ticket. The right footer button
 * confirms only a valid ticket, and the cancel action starts cancelling the ticket's first order.
 * On every ticket change the action bar title and order-id subtitle are refreshed before the base
 * class handles the change.
 */
package com.bralatro.android.fragments.ticket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.LibraryStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.controls.orderticket.AbstractOrderTicketOrderDetailsControl;
import com.bralatro.android.controls.orderticket.OrderTicketCancelConfirmControlAdvanced;
import com.bralatro.android.controls.orderticket.OrderTicketCostsControl;
import com.bralatro.android.controls.orderticket.OrderTicketLevel2Control;
import com.bralatro.android.controls.orderticket.OrderTicketMarginControl;
import com.bralatro.android.controls.orderticket.OrderTicketQuoteControl;
import com.bralatro.android.controls.orderticket.OrderTicketStopLossControl;
import com.bralatro.android.controls.orderticket.OrderTicketTakeProfitControl;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.orderticket.EnterCancelOrderTicketEvent;
import com.bralatro.android.ioc.di.InjectorProviderKt;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.OrderUtils;
import com.bralatro.android.tasks.order.ConfirmOrderTicketTask;
import com.bralatro.android.util.analytics.events.ScreenViewEvent;
import com.bralatro.android.util.analytics.events.UserEvent;
import com.bralatro.android.util.analytics.helpers.TicketAnalyticsHelperKt;
import com.bralatro.android.util.analytics.helpers.TicketScreenViewData;
import com.bralatro.ticket.standard.model.IAdvancedOrderTicketModel;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;

import java.util.List;

public class OrderModifyLimitFragmentNative extends OrderBaseFragmentNative {

    /**
     * Footer row; onCreateView creates and configures it.
     */
    private OrderTicketCancelConfirmControlAdvanced footer;


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Runs the base view setup before any row is added below.
        super.onCreateView(inflater, container, savedInstanceState);

        // The quote row is the only row given an explicit height, read from a dimension resource;
        // the other rows use the one-argument addRowControl.
        addRowControl(new OrderTicketQuoteControl(getActivity(), null),
                getResources().getDimensionPixelSize(R.dimen.regular_quote_control_row_height));

        // The order details row comes from the static create factory rather than a constructor.
        addRowControl(AbstractOrderTicketOrderDetailsControl.create(getActivity(), null));

        // Level 2 row is added but kept hidden
        level2Row = new OrderTicketLevel2Control(getActivity(), null);
        level2Row.setVisibility(View.GONE);
        // Added through addLevel2Control rather than addRowControl, so it is registered as the
        // inherited level2Row.
        addLevel2Control(level2Row);

        addRowControl(new OrderTicketStopLossControl(getActivity(), null));
        addRowControl(new OrderTicketTakeProfitControl(getActivity(), null));

        addRowControl(new OrderTicketMarginControl(getActivity(), null));
        addRowControl(new OrderTicketCostsControl(getActivity(), null));

        footer = new OrderTicketCancelConfirmControlAdvanced(getActivity(), null);
        // Flags the footer as belonging to a modification ticket, and the left button is then
        // hidden.
        footer.setIsModificationTicket(true);
        footer.setLeftButtonVisibility(View.GONE);
        addFooterRowControl(footer);

        return getContentView();
    }

    @Override
    public void onResume() {
        super.onResume();

        IAdvancedOrderTicketModel orderTicketModel = getModel().getNewOrderTicket();
        // With no ticket in the model, no screen view is tracked.
        if (orderTicketModel == null) {
            return;
        }

        TicketScreenViewData ticketScreenViewData =
                TicketAnalyticsHelperKt.getTicketScreenViewData(getModel().getNewOrderTicket(), AppModel.instance);

        // The screen view event uses the helper's derived values for quantity, stop loss and take
        // profit, not the raw fix points.
        InjectorProviderKt.getApplicationComponent().analytics().trackEvent(
                new ScreenViewEvent.OrderTicketModifyOrder(
                        ticketScreenViewData.getInstrumentId(),
                        ticketScreenViewData.getInstrumentCategoryId(),
                        ticketScreenViewData.getDirection(),
                        ticketScreenViewData.getParentOrderType(),
                        ticketScreenViewData.getQuantiyBase(),
                        ticketScreenViewData.getStopLossType(),
                        ticketScreenViewData.getStopLossBase(),
                        ticketScreenViewData.getTakeProfitType(),
                        ticketScreenViewData.getTakeProfitBase()
                )
        );
    }

    @Override
    public void leftFooterClicked() {

        // The left footer action only stops updates; it neither finishes the screen nor dispatches
        // an event.
        disableUpdates();

    }

    @Override
    public void rightFooterClicked() {

        // A click does nothing unless a ticket exists and reports itself valid; otherwise
        // onConfirm runs first and then the confirm task is dispatched.
        if (model.getNewOrderTicket() != null && model.getNewOrderTicket().isValid()) {
            onConfirm();
            new ConfirmOrderTicketTask().dispatch();
        }

    }

    @Override
    protected void trackPlaceOrder() {
        // Returns without tracking when there is no ticket. Unlike the screen view event, the
        // modify event takes the stop-loss and take-profit fix points straight from the ticket
        // model.
        final IAdvancedOrderTicketModel orderTicketModel = this.getModel().getNewOrderTicket();
        if (orderTicketModel == null) {
            return;
        }

        TicketScreenViewData ticketScreenViewData =
                TicketAnalyticsHelperKt.getTicketScreenViewData(getModel().getNewOrderTicket(), AppModel.instance);

        InjectorProviderKt.getApplicationComponent().analytics().trackEvent(
                new UserEvent.ModifyOrder(
                        ticketScreenViewData.getInstrumentId(),
                        ticketScreenViewData.getInstrumentCategoryId(),
                        ticketScreenViewData.getDirection(),
                        ticketScreenViewData.getQuantiyBase(),
                        ticketScreenViewData.getParentOrderType(),
                        ticketScreenViewData.getStopLossType(),
                        orderTicketModel.getStopLossFixPoint(),
                        ticketScreenViewData.getTakeProfitType(),
                        orderTicketModel.getTakeProfitFixPoint()
                )
        );
    }

    @Override
    public void cancelOrderClicked() {

        // Orders come from the library state machine's ticket, not from getModel. Only the first
        // order is cancelled; an empty list dispatches nothing.
        List<StandardOrderProvider> orders = LibraryStateMachine.instance.orderTicketStateMachine.getNewTicket().getOrders();
        if (!orders.isEmpty()) {
            EventDispatcher.instance.dispatch(EnterCancelOrderTicketEvent.create(orders.get(0), BuildConfigProvider.instance.isTablet()));
        }

    }

    @Override
    protected void onOrderTicketChanged(IAdvancedOrderTicketModel orderTicketModel) {
        // The title is refreshed before the base class processes the change.
        updateActionBarTitle(orderTicketModel);
        super.onOrderTicketChanged(orderTicketModel);
    }

    private void updateActionBarTitle(IAdvancedOrderTicketModel model) {
        // With no model or no product provider, both title and subtitle keep their previous
        // values.
        if (model != null && model.getProductProvider() != null) {
            String instrumentName = model.getProductProvider().getProductName();

            // The id stays empty unless the ticket has exactly one order. For example, with two
            // orders no order id is shown.
            String orderId = "";
            List<StandardOrderProvider> orders = model.getOrders();

            if (orders != null && orders.size() == 1) {
                orderId = OrderUtils.getDisplayOrderId(orders.get(0).getOrderId());
            }

            ((BaseActivity) getActivity()).getSupportActionBar().setTitle(instrumentName);
            // The subtitle is set only when an id was found, so an earlier subtitle is left in
            // place otherwise. The title and subtitle casts require the host activity to be both a
            // BaseActivity and a BaseFragmentActivity; otherwise a ClassCastException is thrown.
            if (!orderId.equals("")) {
                ((BaseFragmentActivity) getActivity()).getSupportActionBar().setSubtitle(orderId);
            }
        }
    }
}
