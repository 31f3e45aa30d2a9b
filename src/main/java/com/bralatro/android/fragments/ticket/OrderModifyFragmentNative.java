/*
 * Builds and drives the modify screen for an existing trade on top of OrderBaseFragmentNative. The
 * screen holds a quote row, a trade-details input, a hidden level-2 row, and stop-loss,
 * take-profit, margin and cost rows, with a footer flagged as a modification ticket and its left
 * button hidden. Confirming a valid ticket stops updates, dispatches ConfirmOrderTicketTask with
 * true and logs the stop-loss and take-profit settings. The roll and close buttons stop editing
 * and dispatch events that open the roll or close ticket for the first order. Between activate and
 * deactivate, the fragment is registered as a best-price listener, though its callback does
 * nothing.
 */
package com.bralatro.android.fragments.ticket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.AccountStateMachine;
import com.bralatro.android.LibraryStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.controls.orderticket.AbstractOrderTicketTradeDetailsControl;
import com.bralatro.android.controls.orderticket.OrderTicketCancelConfirmControlAdvanced;
import com.bralatro.android.controls.orderticket.OrderTicketCostsControl;
import com.bralatro.android.controls.orderticket.OrderTicketLevel2Control;
import com.bralatro.android.controls.orderticket.OrderTicketMarginControl;
import com.bralatro.android.controls.orderticket.OrderTicketQuoteControl;
import com.bralatro.android.controls.orderticket.OrderTicketStopLossControl;
import com.bralatro.android.controls.orderticket.OrderTicketTakeProfitControl;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.orderticket.EnterCloseOrderTicketEvent;
import com.bralatro.android.events.orderticket.EnterRollTicketEvent;
import com.bralatro.android.ioc.di.InjectorProviderKt;
import com.bralatro.android.listeners.BestPriceListener;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.tasks.order.ConfirmOrderTicketTask;
import com.bralatro.android.util.analytics.events.ScreenViewEvent;
import com.bralatro.android.util.analytics.events.UserEvent;
import com.bralatro.android.util.analytics.helpers.TicketAnalyticsHelperKt;
import com.bralatro.android.util.analytics.helpers.TicketScreenViewData;
import com.bralatro.ticket.standard.model.IAdvancedOrderTicketModel;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;

import java.util.List;

public class OrderModifyFragmentNative
        extends OrderBaseFragmentNative
        implements BestPriceListener
{
    /**
     * Kept as a field only so onCreateView can configure it; no other method here reads it.
     */
    private OrderTicketCancelConfirmControlAdvanced footer;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        // Quotes
        addRowControl(new OrderTicketQuoteControl(getActivity(), null), getResources()
                .getDimensionPixelSize(R.dimen.regular_quote_control_row_height));

        // Input (Stake/ Direction)
        addRowControl(AbstractOrderTicketTradeDetailsControl.create(getActivity(), null));

        // Level 2 Row
        level2Row = new OrderTicketLevel2Control(getActivity(), null);
        level2Row.setVisibility(View.GONE);
        addLevel2Control(level2Row);

        // SL/TP
        addRowControl(new OrderTicketStopLossControl(getActivity(), null));
        addRowControl(new OrderTicketTakeProfitControl(getActivity(), null));
        addRowControl(new OrderTicketMarginControl(getActivity(), null));
        addRowControl(new OrderTicketCostsControl(getActivity(), null));

        // Footer
        footer = new OrderTicketCancelConfirmControlAdvanced(getActivity(), null);
        // Only this screen sets the modification flag on the footer; the cancel and close screens
        // leave it unset.
        footer.setIsModificationTicket(true);
        footer.setLeftButtonVisibility(View.GONE);
        addFooterRowControl(footer);
        return getContentView();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Without a ticket there is no data for the screen-view event, so it is skipped.
        if(getModel().getNewOrderTicket() == null) {
            return;
        }

        // Uses getTicketScreenViewData rather than the close helper, because this event also needs
        // order type, quantity and stop-loss and take-profit details.
        TicketScreenViewData ticketScreenViewData = TicketAnalyticsHelperKt
                .getTicketScreenViewData(getModel().getNewOrderTicket(), AppModel.instance);

        InjectorProviderKt.getApplicationComponent().analytics().trackEvent(
                new ScreenViewEvent.OrderTicketModifyTrade(ticketScreenViewData.getInstrumentId(),
                        ticketScreenViewData.getInstrumentCategoryId(),
                        ticketScreenViewData.getDirection(),
                        ticketScreenViewData.getParentOrderType(),
                        ticketScreenViewData.getQuantiyBase(),
                        ticketScreenViewData.getStopLossType(),
                        ticketScreenViewData.getStopLossBase(),
                        ticketScreenViewData.getTakeProfitType(),
                        ticketScreenViewData.getTakeProfitBase()));

    }

    @Override
    public void leftFooterClicked()
    {
        // The left button is hidden in onCreateView; if it is ever triggered, it only stops
        // updates and dispatches nothing.
        disableUpdates();
    }

    @Override
    public void rightFooterClicked()
    {
        // A missing or invalid ticket makes the click do nothing, and the base handler is not
        // called.
        if (model.getNewOrderTicket() == null || !model.getNewOrderTicket()
                .isValid())
            return;
        disableUpdates();
        // Same task type as the close screen's confirm, constructed here with true.
        new ConfirmOrderTicketTask(true).dispatch();
        trackModifyOrder();
    }

    private void trackModifyOrder()
    {
        // The ticket supplies the stop-loss and take-profit fix points directly, while the types
        // and other fields come from the helper.
        IAdvancedOrderTicketModel iAdvancedOrderTicketModel = getModel().getNewOrderTicket();
        if (iAdvancedOrderTicketModel == null)
        {
            return;
        }
        TicketScreenViewData ticketScreenViewData = TicketAnalyticsHelperKt
                .getTicketScreenViewData(getModel().getNewOrderTicket(), AppModel.instance);
        InjectorProviderKt.getApplicationComponent().analytics().trackEvent(
                new UserEvent.ModifyOrder(ticketScreenViewData.getInstrumentId(),
                        ticketScreenViewData.getInstrumentCategoryId(),
                        ticketScreenViewData.getDirection(), ticketScreenViewData.getQuantiyBase(),
                        ticketScreenViewData.getParentOrderType(),
                        ticketScreenViewData.getStopLossType(),
                        iAdvancedOrderTicketModel.getStopLossFixPoint(),
                        ticketScreenViewData.getTakeProfitType(),
                        iAdvancedOrderTicketModel.getTakeProfitFixPoint()));
    }

    @Override
    protected void onOrderTicketChanged(IAdvancedOrderTicketModel model)
    {
        // Here the base class handles the change before the title is set, the reverse of the
        // cancel and close screens.
        super.onOrderTicketChanged(model);
        updateActionBarTitle(model);
    }

    /**
     * Sets only the title; no subtitle is set, so any earlier subtitle stays. A null model or
     * provider leaves the bar untouched.
     */
    private void updateActionBarTitle(IAdvancedOrderTicketModel model)
    {
        String productName = "";
        if (model == null || model.getProductProvider() == null)
        {
            return;
        }

        productName = model.getProductProvider().getProductName();

        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(productName);
    }

    @Override
    protected void activate()
    {
        super.activate();
        // Registration here is paired with removal in deactivate, so no best-price callbacks
        // arrive while the fragment is inactive.
        AccountStateMachine.instance.addBestPriceUpdateListener(this);
    }

    @Override
    protected void deactivate()
    {
        super.deactivate();
        AccountStateMachine.instance.removeBestPriceUpdateListener(this);
    }

    @Override
    public void rollNowClicked()
    {
        // Focus is dropped and updates stopped before leaving for the roll ticket. The ticket must
        // hold at least one order, or get(0) throws IndexOutOfBoundsException.
        resignCurrentFocus();
        disableUpdates();

        StandardOrderProvider order = model.getNewOrderTicket()
                .getOrders()
                .get(0);
        IEvent event = EnterRollTicketEvent.create(order);
        EventDispatcher.instance.dispatch(event);
    }

    /**
     * Intentionally empty: registering as a listener has no visible effect on this screen.
     */
    @Override public void bestPriceUpdatedForProduct(ProductModel model)
    {

    }

    @Override
    public void closeButtonClicked(boolean closeAll)
    {
        // The orders come from LibraryStateMachine's order-ticket state machine, not from model.
        // At least one order is required, and closeAll is passed to the event unchanged.
        List<StandardOrderProvider> orders = LibraryStateMachine.instance.orderTicketStateMachine
                .getNewTicket()
                .getOrders();
        IEvent event = EnterCloseOrderTicketEvent.create(orders.get(0), closeAll);
        EventDispatcher.instance.dispatch(event);
    }
}
