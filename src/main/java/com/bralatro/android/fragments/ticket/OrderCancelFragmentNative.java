/*
 * Builds and drives the cancel screen of an order ticket on top of the layout set up by
 * OrderBaseFragmentNative. onCreateView stacks a quote row, a cancel message panel, a hidden
 * level-2 row and a footer with only its right button shown. Each ticket change updates the action
 * bar before the base class handles it. The right footer button stops updates, dispatches
 * CancelOrderTicketTask and logs a cancel event, but only for a present and valid ticket. onResume
 * logs a screen view once a ticket exists.
 */
package com.bralatro.android.fragments.ticket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.controls.orderticket.OrderTicketCancelConfirmControlAdvanced;
import com.bralatro.android.controls.orderticket.OrderTicketCancelMessagePanelControl;
import com.bralatro.android.controls.orderticket.OrderTicketLevel2Control;
import com.bralatro.android.controls.orderticket.OrderTicketQuoteControl;
import com.bralatro.android.ioc.di.InjectorProviderKt;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.OrderUtils;
import com.bralatro.android.tasks.order.CancelOrderTicketTask;
import com.bralatro.android.util.analytics.events.ScreenViewEvent;
import com.bralatro.android.util.analytics.events.UserEvent;
import com.bralatro.android.util.analytics.helpers.CloseTicketScreenViewData;
import com.bralatro.android.util.analytics.helpers.TicketAnalyticsHelperKt;
import com.bralatro.ticket.standard.model.IAdvancedOrderTicketModel;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;

import java.util.List;

public class OrderCancelFragmentNative
        extends OrderBaseFragmentNative
{
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Runs before any row is added so the base fragment prepares its content view first; its
        // returned view is ignored and getContentView() is returned at the end instead.
        super.onCreateView(inflater, container, savedInstanceState);

        // Quotes
        addRowControl(new OrderTicketQuoteControl(getActivity(), null), getResources()
                .getDimensionPixelSize(R.dimen.regular_quote_control_row_height));
        addRowControl(new OrderTicketCancelMessagePanelControl(getActivity(), null));

        // Level 2 Row
        level2Row = new OrderTicketLevel2Control(getActivity(), null);
        // The level-2 row starts hidden and is registered through addLevel2Control rather than
        // addRowControl.
        level2Row.setVisibility(View.GONE);
        addLevel2Control(level2Row);

        // Footer
        OrderTicketCancelConfirmControlAdvanced orderCancelConfirmControlAdvanced =
                new OrderTicketCancelConfirmControlAdvanced(getActivity(), null);
        // Only the right footer button is used on this screen, and rightFooterClicked handles it.
        orderCancelConfirmControlAdvanced.setLeftButtonVisibility(View.GONE);
        addFooterRowControl(orderCancelConfirmControlAdvanced);

        return getContentView();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // With no ticket loaded yet there is nothing to describe, so no screen view is logged.
        if(getModel().getNewOrderTicket() == null) {
            return;
        }

        CloseTicketScreenViewData closeTicketScreenViewData = TicketAnalyticsHelperKt
                .getCloseScreenViewData(getModel().getNewOrderTicket(), AppModel.instance);

        InjectorProviderKt.getApplicationComponent().analytics().trackEvent(
                new ScreenViewEvent.OrderTicketCancel(closeTicketScreenViewData.getInstrumentId(),
                        closeTicketScreenViewData.getInstrumentCategoryId(),
                        closeTicketScreenViewData.getDirection()));

    }

    @Override
    protected void onOrderTicketChanged(IAdvancedOrderTicketModel model)
    {
        // The title is set before the base class processes the change; a null model is tolerated
        // because updateActionBarTitle returns early on it.
        updateActionBarTitle(model);
        super.onOrderTicketChanged(model);
    }

    /**
     * Takes the title from the product provider and the subtitle from the display id, but only
     * when the ticket holds exactly one order. For example, one order yields title and subtitle,
     * while zero or two orders set only the title. A null model or product provider leaves the
     * action bar untouched.
     */
    private void updateActionBarTitle(IAdvancedOrderTicketModel model)
    {
        String productName = "";
        String orderId = "";
        if (model == null || model.getProductProvider() == null)
        {
            return;
        }

        productName = model.getProductProvider().getProductName();
        List<StandardOrderProvider> orders = model.getOrders();
        if (orders != null && orders.size() == 1)
        {
            orderId = OrderUtils.getDisplayOrderId(orders.get(0).getOrderId());
        }

        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(productName);
        // An empty id means no single order was found, so the subtitle keeps whatever value it
        // already had.
        if (!orderId.equals(""))
        {
            ((BaseActivity) getActivity()).getSupportActionBar().setSubtitle(orderId);
        }
    }

    @Override
    public void rightFooterClicked()
    {
        // The base handler runs first, even when the ticket turns out to be missing or invalid
        // below.
        super.rightFooterClicked();
        if (model.getNewOrderTicket() == null || !model.getNewOrderTicket()
                .isValid())
        {
            return;
        }
        // Updates are disabled before the cancel task is dispatched, and tracking comes after the
        // dispatch.
        disableUpdates();
        new CancelOrderTicketTask().dispatch();
        trackCancelOrder();
    }

    /**
     * Re-reads the ticket through getModel() and checks it for null on its own, independent of the
     * check in rightFooterClicked.
     */
    private void trackCancelOrder(){
        if (getModel().getNewOrderTicket() == null) {
            return;
        }

        CloseTicketScreenViewData closeTicketScreenViewData = TicketAnalyticsHelperKt
                .getCloseScreenViewData(getModel().getNewOrderTicket(), AppModel.instance);
        InjectorProviderKt.getApplicationComponent().analytics().trackEvent(new UserEvent.CancelOrder(
                closeTicketScreenViewData.getInstrumentId(),
                closeTicketScreenViewData.getInstrumentCategoryId(),
                closeTicketScreenViewData.getDirection()));

    }

}
