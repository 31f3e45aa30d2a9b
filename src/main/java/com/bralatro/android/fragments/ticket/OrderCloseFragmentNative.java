/*
 * Builds and drives the close screen on top of OrderBaseFragmentNative: a quote row, a close-stake
 * input, a message panel, margin and cost rows, a warning panel wired to those two rows, a hidden
 * level-2 row and a right-button-only footer. Each ticket change sets the action bar title, passes
 * the model to the base class, and then recomputes order throttling. While a market order follows
 * a recorded successful trade by less than the configured throttle time, the footer stays
 * throttled, and a java.util.Timer ends that state on the UI thread. Confirming a valid ticket
 * stops updates, dispatches ConfirmOrderTicketTask and logs a transaction event and a user event,
 * both tagged with the close group type from the activity intent.
 */
package com.bralatro.android.fragments.ticket;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.controls.orderticket.AbstractOrderTicketCloseTradeStakeInputControl;
import com.bralatro.android.controls.orderticket.OrderTicketCancelConfirmControlAdvanced;
import com.bralatro.android.controls.orderticket.OrderTicketCloseMessagePanelControl;
import com.bralatro.android.controls.orderticket.OrderTicketCloseWarningMessagePanelControl;
import com.bralatro.android.controls.orderticket.OrderTicketCostsControl;
import com.bralatro.android.controls.orderticket.OrderTicketLevel2Control;
import com.bralatro.android.controls.orderticket.OrderTicketMarginControl;
import com.bralatro.android.controls.orderticket.OrderTicketQuoteControl;
import com.bralatro.android.enums.CloseTicketGroupType;
import com.bralatro.android.ioc.di.InjectorProviderKt;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.OrderUtils;
import com.bralatro.android.tasks.order.ConfirmOrderTicketTask;
import com.bralatro.android.util.OrderThrottleUtil;
import com.bralatro.android.util.analytics.events.ScreenViewEvent;
import com.bralatro.android.util.analytics.events.TransactionEvent;
import com.bralatro.android.util.analytics.events.UserEvent;
import com.bralatro.android.util.analytics.helpers.CloseTicketScreenViewData;
import com.bralatro.android.util.analytics.helpers.TicketAnalyticsHelperKt;
import com.bralatro.common.model.Direction;
import com.bralatro.ticket.standard.model.IAdvancedOrderTicketModel;
import com.bralatro.ticket.standard.model.IOrderTicketModel;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;
import com.bralatro.ticket.standard.providers.StandardProductProvider;
import com.bralatro.trading.api3.protos.DirectionProto;

import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class OrderCloseFragmentNative
        extends OrderBaseFragmentNative
{
    /**
     * Intent extra key whose Serializable value is read back as a CloseTicketGroupType by
     * getCloseTicketGroupTypeFromBundle.
     */
    public static String IN_EXTRA_ORDER_GROUP_TYPE = "order_group";
    private OrderTicketMarginControl marginRow;
    /**
     * Holds the most recent product name; it keeps its old value when a change arrives with a null
     * model or provider.
     */
    private String productName = "";
    /**
     * Captured in onAttach and used for the action bar instead of calling getActivity() each time.
     */
    private Activity activity;
    private OrderTicketCancelConfirmControlAdvanced footer;
    /**
     * Non-null only while a throttle countdown is pending; updateOrderThrottleTimer relies on null
     * to know it may schedule a new timer.
     */
    private Timer enableConfirmTimer;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        // Quote
        addRowControl(new OrderTicketQuoteControl(getActivity(), null), getResources()
                .getDimensionPixelSize(R.dimen.regular_quote_control_row_height));

        // Input (Stake)
        addRowControl(AbstractOrderTicketCloseTradeStakeInputControl.create(getActivity(), null));

        // Message Control
        addRowControl(new OrderTicketCloseMessagePanelControl(getActivity(), null));

        // Margin & Costs Control
        marginRow = new OrderTicketMarginControl(getActivity(), null);
        addRowControl(marginRow);
        OrderTicketCostsControl costsRow = new OrderTicketCostsControl(getActivity(), null);
        addRowControl(costsRow);
        OrderTicketCloseWarningMessagePanelControl closeMessage = new OrderTicketCloseWarningMessagePanelControl(getActivity(),
                null);
        addRowControl(closeMessage);
        // The warning panel is given the margin and cost rows, so both must be created before
        // these calls.
        closeMessage.setMarginControl(marginRow);
        closeMessage.setCostsControl(costsRow);

        // Level 2 Control
        level2Row = new OrderTicketLevel2Control(getActivity(), null);
        level2Row.setVisibility(View.GONE);
        addLevel2Control(level2Row);

        // Footer
        footer = new OrderTicketCancelConfirmControlAdvanced(getActivity(), null);
        // Only the right (confirm) button is used on this screen.
        footer.setLeftButtonVisibility(View.GONE);
        addFooterRowControl(footer);
        return getContentView();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Without a ticket the analytics helper has nothing to read, so the screen view is
        // skipped.
        if(getModel().getNewOrderTicket() == null) {
            return;
        }

        CloseTicketScreenViewData closeTicketScreenViewData = TicketAnalyticsHelperKt
                .getCloseScreenViewData(getModel().getNewOrderTicket(), AppModel.instance);

        InjectorProviderKt.getApplicationComponent().analytics().trackEvent(
                new ScreenViewEvent.OrderTicketClose(closeTicketScreenViewData.getInstrumentId(),
                        closeTicketScreenViewData.getInstrumentCategoryId(),
                        closeTicketScreenViewData.getDirection()));

    }

    @Override
    public void rightFooterClicked()
    {
        // A missing or invalid ticket makes the click do nothing; unlike the cancel screen, the
        // base handler is not called here.
        if (model.getNewOrderTicket() == null || !model.getNewOrderTicket()
                .isValid())
            return;
        disableUpdates();
        new ConfirmOrderTicketTask().dispatch();
        // Tracking happens after the confirm task has been dispatched.
        trackCloseOrder();
    }

    private void trackCloseOrder()
    {
        // This ticket reference supplies isReducing, while the helper below reads the ticket again
        // through getModel().
        IAdvancedOrderTicketModel iAdvancedOrderTicketModel = getModel().getNewOrderTicket();
        if (iAdvancedOrderTicketModel == null)
        {
            return;
        }
        CloseTicketScreenViewData closeTicketScreenViewData = TicketAnalyticsHelperKt
                .getCloseScreenViewData(getModel().getNewOrderTicket(), AppModel.instance);

        // Two events go out: the transaction event also carries the quantity, and both carry the
        // group type, which may be null.
        InjectorProviderKt.getApplicationComponent().analytics().trackEvent(new TransactionEvent.CloseOrder(
                closeTicketScreenViewData.getInstrumentId(),
                closeTicketScreenViewData.getQuantity(),
                closeTicketScreenViewData.getInstrumentCategoryId(),
                closeTicketScreenViewData.getDirection(),
                closeTicketScreenViewData.getParentOrderType(),
                iAdvancedOrderTicketModel.isReducing(), getCloseTicketGroupTypeFromBundle()));

        InjectorProviderKt.getApplicationComponent().analytics().trackEvent(new UserEvent.CloseOrder(
                closeTicketScreenViewData.getInstrumentId(),
                closeTicketScreenViewData.getInstrumentCategoryId(),
                closeTicketScreenViewData.getDirection(),
                closeTicketScreenViewData.getParentOrderType(),
                iAdvancedOrderTicketModel.isReducing(),
                getCloseTicketGroupTypeFromBundle()));

    }

    /**
     * Reads the group type from the hosting activity's intent and returns null when the extra is
     * absent. A value of another Serializable type would fail the cast with a ClassCastException.
     */
    public CloseTicketGroupType getCloseTicketGroupTypeFromBundle()
    {
        if (getActivity().getIntent().hasExtra(IN_EXTRA_ORDER_GROUP_TYPE))
        {
            return (CloseTicketGroupType) getActivity().getIntent().getExtras()
                    .getSerializable(IN_EXTRA_ORDER_GROUP_TYPE);
        }

        return null;
    }

    @Override
    protected void onOrderTicketChanged(IAdvancedOrderTicketModel model)
    {
        // Order matters: title first, then the base handler, then the throttle check.
        // updateOrderThrottleTimer needs a non-null model with a product provider and direction.
        updateActionBarTitle(model);
        super.onOrderTicketChanged(model);
        updateOrderThrottleTimer(model);
    }

    /**
     * Works like the cancel screen's title update, except that it stores the name in the
     * productName field and uses the activity captured in onAttach.
     */
    private void updateActionBarTitle(IAdvancedOrderTicketModel model)
    {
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

        ((BaseActivity) activity).getSupportActionBar().setTitle(productName);
        if (!orderId.equals(""))
        {
            ((BaseActivity) activity).getSupportActionBar().setSubtitle(orderId);
        }
    }

    @Override public void onAttach(Context context)
    {
        super.onAttach(context);
        // Keeps the host activity so that updateActionBarTitle can reach the action bar through
        // this field.
        this.activity = getActivity();
    }

    @Override public void onDestroy()
    {
        // Cancels a pending countdown so that its task does not fire after the fragment is
        // destroyed.
        if (enableConfirmTimer != null)
        {
            enableConfirmTimer.cancel();
            enableConfirmTimer = null;
        }
        super.onDestroy();
    }

    protected void updateOrderThrottleTimer(IOrderTicketModel iOrderTicketModel)
    {
        StandardProductProvider productProvider = iOrderTicketModel.getProductProvider();
        // Any direction other than BUY is treated as SELL for the lookup.
        DirectionProto directionProto = iOrderTicketModel.getDirection()
                .equals(Direction.BUY) ?
                DirectionProto.BUY :
                DirectionProto.SELL;
        // The last successful trade is looked up per product key and direction; null means none
        // has been recorded.
        Date lastTrade = OrderThrottleUtil.getInstance()
                .getLastSuccesfulTradeForProduct(productProvider.getProductKey(), directionProto);
        // Only market orders are throttled. Any other order state, or no recorded trade, clears
        // throttling.
        if (lastTrade != null && iOrderTicketModel.getParentOrderState()
                .equals(ParentOrderState.MARKET))
        {
            final long throttleTime = AppConfigurationUtil.instance
                    .productOrderSubmissionThrottleTime();
            final long currentTime = new Date().getTime();
            final long lastTradeTme = lastTrade.getTime();

            // Example: with a throttle time of 5000 ms and a trade 2000 ms ago, elapsed is 2000.
            // That is less than 5000, so the footer is throttled and the timer fires after 3000
            // ms. At 6000 ms elapsed, throttling is cleared at once.
            long elapsedTime = currentTime - lastTradeTme;
            if (elapsedTime < throttleTime)
            {
                // An already pending countdown is left alone, so later ticket changes do not move
                // its deadline or stack a second timer.
                if (enableConfirmTimer == null)
                {
                    // The footer is throttled before the timer is scheduled, so it is blocked from
                    // this moment until the task runs.
                    footer.activateThrottling();
                    enableConfirmTimer = new Timer();
                    // The task runs on the Timer's background thread, which is why the footer
                    // change is posted through runOnUiThread.
                    enableConfirmTimer.schedule(new TimerTask()
                    {
                        @Override public void run()
                        {
                            // The fragment may already be detached when the timer fires; in that
                            // case nothing is posted.
                            if (getActivity() != null && footer != null)
                            {
                                getActivity().runOnUiThread(new Runnable()
                                {
                                    @Override public void run()
                                    {
                                        cancelThrottling();
                                    }
                                });
                            }
                        }
                    }, throttleTime - elapsedTime);
                }
            }
            else
            {
                // The throttle time has already passed since the last trade, so the confirm button
                // is released immediately.
                cancelThrottling();
            }
        }
        else
        {
            cancelThrottling();
        }
    }

    /**
     * Works when no timer is pending and always calls deactivateThrottling, which needs the footer
     * created in onCreateView.
     */
    private void cancelThrottling()
    {
        if (enableConfirmTimer != null)
        {
            enableConfirmTimer.cancel();
        }
        // Resetting the field lets the next updateOrderThrottleTimer call schedule a fresh
        // countdown.
        enableConfirmTimer = null;
        footer.deactivateThrottling();
    }
}
