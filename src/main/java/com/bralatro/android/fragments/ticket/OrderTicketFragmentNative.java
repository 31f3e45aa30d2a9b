/*
 * Builds the new order ticket screen: quote, stake input, hidden level 2, stop loss, take profit,
 * margin and costs rows, plus a confirm footer. It also sets the forward expiry type and the
 * action bar title. Confirm can be throttled after a successful trade on the same product and
 * direction. For market orders, the footer stays throttled until the configured time since that
 * trade has passed, and a java.util.Timer posts the release back to the UI thread. Throttling is
 * re-evaluated on each quote-control update and each ticket change, and any pending timer is
 * cancelled in onDestroyView. Placing an order needs a valid ticket and no pre-order confirmation
 * message.
 */
package com.bralatro.android.fragments.ticket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.controls.orderticket.AbstractOrderTicketStakeInputControl;
import com.bralatro.android.controls.orderticket.OrderTicketCancelConfirmControlAdvanced;
import com.bralatro.android.controls.orderticket.OrderTicketCostsControl;
import com.bralatro.android.controls.orderticket.OrderTicketLevel2Control;
import com.bralatro.android.controls.orderticket.OrderTicketMarginControl;
import com.bralatro.android.controls.orderticket.OrderTicketQuoteControl;
import com.bralatro.android.controls.orderticket.OrderTicketStopLossControl;
import com.bralatro.android.controls.orderticket.OrderTicketTakeProfitControl;
import com.bralatro.android.ioc.di.InjectorProviderKt;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.util.OrderThrottleUtil;
import com.bralatro.android.util.analytics.events.ScreenViewEvent;
import com.bralatro.android.util.analytics.helpers.TicketAnalyticsHelperKt;
import com.bralatro.android.util.analytics.helpers.TicketScreenViewData;
import com.bralatro.common.model.Direction;
import com.bralatro.ticket.standard.model.IAdvancedOrderTicketModel;
import com.bralatro.ticket.standard.model.IOrderTicketModel;
import com.bralatro.ticket.standard.model.enums.ForwardExpiryType;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;
import com.bralatro.trading.api3.protos.DirectionProto;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class OrderTicketFragmentNative extends OrderBaseFragmentNative {

    /**
     * Read by the throttle methods; null until onCreateView runs.
     */
    private OrderTicketCancelConfirmControlAdvanced footer;

    /**
     * Held while a throttle countdown is scheduled; cancelThrottling and onDestroyView cancel it
     * and set it to null.
     */
    private Timer enableConfirmTimer;


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        OrderTicketQuoteControl otQuoteControl = new OrderTicketQuoteControl(getActivity(), null);
        addRowControl(otQuoteControl, getResources().getDimensionPixelSize(R.dimen.regular_quote_control_row_height));
        // Each ticket update reported by the quote control re-evaluates throttling.
        otQuoteControl.setOrderTicketUpdatedListener(new OrderTicketQuoteControl.OrderTicketUpdatedListener() {

            @Override
            public void onOrderTicketUpdated(IOrderTicketModel model) {
                updateOrderThrottleTimer(model);
            }
        });

        // The stake input row comes from the static create factory.
        addRowControl(AbstractOrderTicketStakeInputControl.create(getActivity(), null));

        // Level 2 row is added but kept hidden
        level2Row = new OrderTicketLevel2Control(getActivity(), null);
        level2Row.setVisibility(View.GONE);
        addLevel2Control(level2Row);

        addRowControl(new OrderTicketStopLossControl(getActivity(), null));
        addRowControl(new OrderTicketTakeProfitControl(getActivity(), null));

        addRowControl(new OrderTicketMarginControl(getActivity(), null));
        addRowControl(new OrderTicketCostsControl(getActivity(), null));

        footer = new OrderTicketCancelConfirmControlAdvanced(getActivity(), null);
        footer.setLeftButtonVisibility(View.GONE);
        addFooterRowControl(footer);

        IAdvancedOrderTicketModel currentOrderTicketModel = getModel().getNewOrderTicket();
        // Only forward-expiry products get an expiry type. If the last rollover has passed, it is
        // forced to CASH_SETTLE; otherwise the user's order setting applies. The title is set
        // whenever a product provider is present.
        if (currentOrderTicketModel != null && currentOrderTicketModel.getProductProvider() != null) {
            if (currentOrderTicketModel.getProductProvider().isForwardExpiry()) {
                if (currentOrderTicketModel.getProductProvider().isLastRollOverPassed())
                    currentOrderTicketModel.setForwardExpiryType(ForwardExpiryType.CASH_SETTLE);
                else
                    currentOrderTicketModel.setForwardExpiryType(
                            AppModel.instance.settings.order.getForwardsExpiryType());
            }
            ((BaseActivity) getActivity()).getSupportActionBar().setTitle(currentOrderTicketModel.getProductProvider().getProductName());
        }

        return getContentView();
    }

    @Override
    public void onResume() {
        super.onResume();

        IAdvancedOrderTicketModel orderTicketModel = getModel().getNewOrderTicket();
        // With no ticket, no screen view is tracked.
        if (orderTicketModel == null) {
            return;
        }

        TicketScreenViewData ticketScreenViewData =
                TicketAnalyticsHelperKt.getTicketScreenViewData(getModel().getNewOrderTicket(), AppModel.instance);

        // The new-ticket screen view carries only instrument, category and direction.
        InjectorProviderKt.getApplicationComponent().analytics().trackEvent(
                new ScreenViewEvent.OrderTicketNew(
                        ticketScreenViewData.getInstrumentId(),
                        ticketScreenViewData.getInstrumentCategoryId(),
                        ticketScreenViewData.getDirection()
                )
        );
    }

    @Override
    public void onDestroyView() {
        // Cancels any pending countdown before the view goes away, so the timer does not fire
        // against a destroyed view.
        if (enableConfirmTimer != null) {
            enableConfirmTimer.cancel();
            enableConfirmTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void onOrderTicketChanged(IAdvancedOrderTicketModel model) {
        // The base class handles the change first, then throttling is re-evaluated for the new
        // ticket.
        super.onOrderTicketChanged(model);

        updateOrderThrottleTimer(model);
    }

    @Override
    public void leftFooterClicked() {

        // The left footer action only stops updates.
        disableUpdates();

    }

    @Override
    public void rightFooterClicked() {
        // showPreOrderConfirmMessage is evaluated only for a present, valid ticket, and a true
        // result skips the order request.
        if (getModel().getNewOrderTicket() != null
                && getModel().getNewOrderTicket().isValid()
                && !showPreOrderConfirmMessage()) {
            doPlaceOrderRequest();
        }
    }

    protected void updateOrderThrottleTimer(IOrderTicketModel model) {
        // Requires a ticket with a direction; a null direction throws NullPointerException. BUY
        // maps to DirectionProto.BUY and any other direction to SELL.
        ProductModel product = AppModel.instance.getProductModel(model.getProductKey());
        DirectionProto direction = model.getDirection().equals(Direction.BUY) ? DirectionProto.BUY : DirectionProto.SELL;

        OrderThrottleUtil orderThrottleUtil = OrderThrottleUtil.getInstance();
        // Throttling is tracked per product and direction.
        Date lastSuccesfulTrade = orderThrottleUtil.getLastSuccesfulTradeForProduct(product, direction);

        // With no earlier successful trade, or a parent order state other than MARKET, throttling
        // is lifted at once.
        if (lastSuccesfulTrade == null || !model.getParentOrderState().equals(ParentOrderState.MARKET)) {
            cancelThrottling();
            return;
        }

        // Compared against a difference of Date.getTime values, so this is read as milliseconds.
        // For example, with 5000 and a trade 2000 ms ago, 2000 < 5000 and the release is scheduled
        // in 3000 ms.
        int throttleDuration = AppConfigurationUtil.instance.productOrderSubmissionThrottleTime();
        long timeBetweenLastTradeAndNow = (new Date()).getTime() - lastSuccesfulTrade.getTime();

        if (timeBetweenLastTradeAndNow < throttleDuration) {
            // A timer is scheduled only when none is held, so later calls in the window do not
            // reschedule. Firing clears it through cancelThrottling.
            if (enableConfirmTimer == null) {
                // The footer is throttled before the release is scheduled.
                footer.activateThrottling();
                enableConfirmTimer = new Timer();
                enableConfirmTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the Timer's own thread, so it checks that the fragment is still
                        // attached and then hops to the UI thread to touch the footer. If the
                        // activity is gone, nothing is released.
                        if (getActivity() != null && footer != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    cancelThrottling();
                                }
                            });
                        }
                    }
                }, throttleDuration - timeBetweenLastTradeAndNow);
            }
        } else {
            // The window has already passed, so throttling is lifted.
            cancelThrottling();
        }
    }

    /**
     * Works with or without a pending timer: it always clears the field and deactivates footer
     * throttling. It needs footer to be set, so it must not run before onCreateView.
     */
    private void cancelThrottling() {
        if (enableConfirmTimer != null) {
            enableConfirmTimer.cancel();
        }
        enableConfirmTimer = null;
        footer.deactivateThrottling();
    }
}
