/*
 * Base fragment for the order ticket screen: it inflates a holder layout with a rows area, a
 * footer rows area and a level-2 container, and subclasses fill them through the add*Control
 * methods. Ticket changes arrive either from the ticket model's own listener or from the view
 * model's data binding, and both go through onOrderTicketChanged. That method subscribes prices
 * for every product key in the ticket and pushes the ticket to each row. Price ticks are matched
 * to per-product tickets by product code and written through the price adapter. The updatesEnabled
 * flag gates both price handling and row refreshes: it goes on when the view is created or
 * activated, and off on deactivation, on order placement and when auto-close is enabled. Placing
 * an order clears the ticket's previous result, records analytics and dispatches a confirm task,
 * either directly or after a confirmation dialog.
 */
package com.bralatro.android.fragments.ticket;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bralatro.android.PriceUpdateStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.base.binding.ModelDataBinding;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.controls.IBaseOrderTicketRowControl;
import com.bralatro.android.controls.orderticket.OrderTicketLevel2Control;
import com.bralatro.android.controls.orderticket.RowExpansionListener;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.events.orderticket.ClearOrderTicketEvent;
import com.bralatro.android.events.orderticket.DisableAutoCloseEvent;
import com.bralatro.android.events.orderticket.EnableAutoCloseEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.fragments.FragmentListener;
import com.bralatro.android.ioc.di.InjectorProviderKt;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.CMCAlertDialogInfo;
import com.bralatro.android.model.OrderWarning;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.orderticket.AndroidPriceAdapter;
import com.bralatro.android.tasks.order.ConfirmOrderTicketTask;
import com.bralatro.android.util.analytics.events.TransactionEvent;
import com.bralatro.android.util.analytics.events.UserEvent;
import com.bralatro.android.util.analytics.helpers.TicketAnalyticsHelperKt;
import com.bralatro.android.util.analytics.helpers.TicketScreenViewData;
import com.bralatro.android.widgets.dateslider.SimpleDateSlider;
import com.bralatro.android.view.model.OrderTicketViewModel;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.ticket.common.listeners.OrderTicketModelListener;
import com.bralatro.ticket.common.model.BaseOrderModel;
import com.bralatro.ticket.common.model.enums.OrderType;
import com.bralatro.ticket.standard.model.IAdvancedOrderTicketModel;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;
import com.bralatro.trading.api3.protos.DirectionProto;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The add*Control methods write into containers found in onCreateView, so subclasses may call them
 * only after the view has been inflated.
 */
public class OrderBaseFragmentNative
        extends BaseFragment<OrderTicketViewModel>
        implements RowExpansionListener
{
    private RelativeLayout content;
    /**
     * Every control added by any add*Control method, in insertion order; ticket updates and
     * level-2 visibility changes are broadcast to this list.
     */
    protected List<IBaseOrderTicketRowControl> rows = new ArrayList<IBaseOrderTicketRowControl>();
    /**
     * Subset of rows whose rowSupportsExpansion() was true when added; the fragment registers
     * itself as their expansion listener.
     */
    protected List<IBaseOrderTicketRowControl> expandableRows = new ArrayList<IBaseOrderTicketRowControl>();

    /**
     * Last ticket passed to onOrderTicketChanged, kept even when null; doPlaceOrderRequest clears
     * its result before confirming.
     */
    private IAdvancedOrderTicketModel ticket;

    /**
     * The exact instance the change listener was registered on, so onDestroyView removes the
     * listener from that same object even if the view model has since moved to another ticket.
     */
    private IAdvancedOrderTicketModel listenedTicket;

    private LinearLayout rowsView;
    private LinearLayout footerRowsView;
    protected OrderTicketLevel2Control level2Row;
    private FrameLayout level2Container;
    /**
     * Checked by handlePriceUpdates and updateFromOrderTicket; while false, both return without
     * touching prices or rows.
     */
    private boolean updatesEnabled = false;

    private final AndroidPriceAdapter priceAdapter = new AndroidPriceAdapter();

    /**
     * Sends changes raised by the ticket model itself into the same path the view-model binding
     * uses; the cast holds because the listener is only added to listenedTicket, typed
     * IAdvancedOrderTicketModel.
     */
    private OrderTicketModelListener orderTicketModelChangeListener = new OrderTicketModelListener()
    {
        @Override
        public void orderTicketChangedEvent(BaseOrderModel model)
        {
            onOrderTicketChanged((IAdvancedOrderTicketModel) model);
        }
    };

    public OrderBaseFragmentNative()
    {
        super();
        // The view model is the app-wide instance held by AppModel, so every instance of this
        // fragment shares the same ticket state and price subscriptions.
        model = getModel();
        setPriceSubscriptionModel(model.subscriptions);
    }

    public static OrderTicketViewModel getModel()
    {
        return AppModel.instance.orderTicketViewModel;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        disableMenu();
    }

    public void toggleLevel2()
    {
        if (level2Row != null)
        {
            // The target is the inverse of level2Row's current visibility, e.g. VISIBLE gives
            // GONE; level2Row is not changed here, and each control in rows receives the value and
            // reacts to it.
            int visibility = (level2Row.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            for (IBaseOrderTicketRowControl row : rows)
            {
                row.level2VisibilityChanged(visibility);
            }
        }
    }

    public void toggleLevel2RollTo()
    {
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without attaching; setContentView hands it to the base class, and the three
        // containers looked up below are the targets of the add*Control methods.
        content = (RelativeLayout) inflater.inflate(R.layout.order_ticket_holder, container, false);
        rowsView = content.findViewById(R.id.order_ticket_rows_view);
        footerRowsView = content.findViewById(R.id.order_ticket_footer_rows_view);
        level2Container = content.findViewById(R.id.order_ticket_level2_holder);
        setContentView(content, false);
        // The listener is registered only if a ticket already exists when the view is created; a
        // ticket set later reaches the fragment through handleDataModelChange.
        if (model != null &&
                model.getNewOrderTicket() != null)
        {
            listenedTicket = model.getNewOrderTicket();
            listenedTicket.addOrderTicketModelListener(orderTicketModelChangeListener);
        }
        return content;
    }

    @Override
    public void onDestroyView()
    {
        // Removing the listener and nulling the field keeps a second call from removing it again
        // and stops a destroyed view from receiving ticket changes.
        if (listenedTicket != null)
        {
            listenedTicket.removeOrderTicketModelListener(orderTicketModelChangeListener);
            listenedTicket = null;
        }
        super.onDestroyView();
    }

    protected void setEnabled(boolean enabled)
    {
    }

    public void setTopMarginToLevel2Container(int height)
    {
        // The container's params are cast to RelativeLayout params; left, right and bottom margins
        // are reset to 0, e.g. height 120 gives margins (0, 120, 0, 0).
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) level2Container.getLayoutParams();
        params.setMargins(0, height, 0, 0);
        level2Container.setLayoutParams(params);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Updates start only once the view exists, because row refreshes write into views created
        // in onCreateView.
        updatesEnabled = true;
    }

    @Override
    protected void activate()
    {
        super.activate();
        // Nothing here replays changes missed while updates were off; the next ticket change or
        // price tick brings rows up to date.
        updatesEnabled = true;
    }

    @Override
    protected void deactivate()
    {
        super.deactivate();
        disableUpdates();
    }

    protected void addRowControl(IBaseOrderTicketRowControl row)
    {
        // The control joins rows and expansion tracking before its view is attached, and receives
        // its fragment reference last.
        this.rows.add(row);
        doRowExpansionSetup(row);
        this.rowsView.addView(row.getView());
        row.setTicketFragment(this);
    }

    /**
     * Same as the one-argument form, but the row is forced to full width at a fixed pixel height.
     */
    protected void addRowControl(IBaseOrderTicketRowControl row, int rowHeightPixels)
    {
        this.rows.add(row);
        doRowExpansionSetup(row);
        rowsView.addView(
                row.getView(),
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        rowHeightPixels
                )
        );
        row.setTicketFragment(this);
    }


    private void doRowExpansionSetup(IBaseOrderTicketRowControl row)
    {
        // A row is tracked only if it reports expansion support at the moment it is added; the
        // check is not repeated later.
        if (row.rowSupportsExpansion())
        {
            expandableRows.add(row);
            row.setExpansionListener(this);
        }
    }

    /**
     * Expansion changes are received but ignored here; subclasses can override this to react.
     */
    @Override
    public void rowDidChangeExpansionState(IBaseOrderTicketRowControl row, boolean expanded)
    {
    }

    /**
     * Footer controls also join rows, so they receive ticket updates and level-2 changes like body
     * rows.
     */
    protected void addFooterRowControl(IBaseOrderTicketRowControl row)
    {
        this.rows.add(row);
        doRowExpansionSetup(row);
        this.footerRowsView.addView(row.getView());
        row.setTicketFragment(this);
    }


    /**
     * The view goes straight into the RelativeLayout holder rather than a linear container, so its
     * placement comes from its own RelativeLayout params.
     */
    protected void addRelativeControl(IBaseOrderTicketRowControl control)
    {
        this.rows.add(control);
        doRowExpansionSetup(control);
        this.content.addView(control.getView());
        control.setTicketFragment(this);
    }

    /**
     * No expansion setup is done here, so a level-2 control never lands in expandableRows.
     */
    protected void addLevel2Control(IBaseOrderTicketRowControl control)
    {
        this.rows.add(control);
        level2Container.addView(control.getView());
        control.setTicketFragment(this);
    }

    @Override
    public final void handlePriceUpdates(Collection<ProductModel> productModels)
    {
        // Price ticks that arrive while updates are off are dropped, not queued.
        if (!updatesEnabled)
        {
            return;
        }
        // The ticket is read from the view model on each tick rather than from the ticket field,
        // so updates follow whichever ticket is current.
        IAdvancedOrderTicketModel ticket = model.getNewOrderTicket();
        if (ticket != null)
        {
            for (ProductModel productModel : productModels)
            {
                // Each product is matched by its code as a string against the ticket's product-key
                // map, and products with no entry are skipped; e.g. a tick for code X updates only
                // the per-product ticket stored under "X".
                Map<String, IAdvancedOrderTicketModel> productTickets = ticket.getProductKeyTicketMap();
                if (productTickets.containsKey(productModel.getCode().toString()))
                {
                    IAdvancedOrderTicketModel productTicket = productTickets.get(productModel.getCode().toString());
                    priceAdapter.updatePrice(productTicket, productModel);
                }
            }
        }
    }

    @Override
    public PriceUpdateStateMachine.PriceSubscriptionParameters getPriceSubscriptionParameters() {
        // Starts from the base class parameters and ORs in bits 1, 2 and 8, keeping any bits
        // already set; e.g. base flags 4 become 4 | 11 = 15.
        PriceUpdateStateMachine.PriceSubscriptionParameters p = super.getPriceSubscriptionParameters();
        int flags = p.getFlags();
        flags |= 1 | 2 | 8;
        p.setFlags(flags);
        return p;
    }

    @ModelDataBinding
    public void handleDataModelChange(OrderTicketViewModel.OrderTicketChangedEvent e)
    {
        // Order ticket was recently changed, we need to check the validity
        IAdvancedOrderTicketModel orderTicket = e.newValue;
        if (orderTicket == null)
        {
            // Order was set to null
            if (allowNewTicketSetToNullToFinishActivity())
            {
                safeFinish();
            }
        }
        else
        {
            onOrderTicketChanged(orderTicket);
        }
    }

    /**
     * Subclasses may override this to change whether a cleared ticket closes the screen.
     */
    protected boolean allowNewTicketSetToNullToFinishActivity()
    {
        // Only non-tablet builds finish the screen when the order ticket is set to null
        return !BuildConfigProvider.instance.isTablet();
    }

    protected void onOrderTicketChanged(IAdvancedOrderTicketModel orderTicket)
    {
        // The field is updated even for a null ticket, so a later doPlaceOrderRequest sees null
        // and skips clearing a result.
        ticket = orderTicket;
        // Subscription and row refresh both need appModel and are skipped together without it;
        // prices for the new products are requested before the rows are refreshed.
        if (orderTicket != null && appModel != null)
        {
            subscribePricesUsingTicket(orderTicket);
            updateFromOrderTicket(orderTicket);

        }

    }

    protected void subscribePricesUsingTicket(IAdvancedOrderTicketModel newTicket)
    {
        // Resolves one ProductModel per product key through appModel; the HashSet drops equal
        // models, and the whole set goes to a single subscribePrices call.
        Map<String, IAdvancedOrderTicketModel> productTicketMap = newTicket.getProductKeyTicketMap();
        Set<ProductModel> productIds = new HashSet<>();

        Set<String> pKeys = productTicketMap.keySet();
        for (String productKey : pKeys)
        {
            ProductModel product = appModel.getProductModel(productKey);
            productIds.add(product);
        }
        subscribePrices(productIds);
    }

    protected void updateFromOrderTicket(IAdvancedOrderTicketModel orderTicket)
    {
        // While updates are off, rows keep showing the previous ticket state.
        if (!updatesEnabled)
        {
            return;
        }
        for (IBaseOrderTicketRowControl row : rows)
        {
            // Rows are updated in rows order; an exception from one row is printed and swallowed
            // so the remaining rows still receive the ticket.
            try
            {
                row.orderTicketUpdated(orderTicket);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hook with an empty body, like the other click handlers and setDirection below; subclasses
     * override the ones their buttons use.
     */
    public void closeButtonClicked(boolean triggeredByCloseButton)
    {

    }

    public void leftFooterClicked()
    {

    }

    public void rightFooterClicked()
    {

    }

    public void cancelOrderClicked()
    {

    }

    public void rollNowClicked()
    {

    }

    public void clearModelContent()
    {
        // Clearing is requested through the event dispatcher rather than done on the model here.
        eventDispatcher.dispatch(new ClearOrderTicketEvent());
    }

    protected void resignCurrentFocus()
    {
        // Find the field that currently has focus, and ask it to loose its focus
        View currentFocus = ((BaseActivity) getActivity()).getWindow().getCurrentFocus();

        // The class comparison is exact, so only a plain EditText loses focus and subclasses of
        // EditText keep it; the cast also requires the host activity to be a BaseActivity.
        if (currentFocus != null && currentFocus.getClass().equals(EditText.class))
        {
            currentFocus.clearFocus();
        }
    }


    public void showDatePicker()
    {
        Date currentDate = new Date();
        // Requires a current ticket in the view model; its expiry, when set, is both the picker's
        // starting point and its minDate.
        Date expiryDate = model.getNewOrderTicket().getExpiryDate();

        // If order expiry is not set then we set date picker to the current date
        Date newDate = (expiryDate == null) ? currentDate : expiryDate;

        Calendar minDate = new GregorianCalendar(LocaleUtils.instance.getApplicationLocale());
        Calendar maxDate = new GregorianCalendar(LocaleUtils.instance.getApplicationLocale());

        // minDate is the existing expiry, or now when none is set; maxDate is always now.
        minDate.setTime(newDate);
        maxDate.setTime(currentDate);

        // A picked date is written to whichever ticket is current when the callback fires;
        // cancelling writes null, which clears the expiry.
        SimpleDateSlider.OnDateSetListener callBack = new SimpleDateSlider.OnDateSetListener()
        {
            @Override
            public void onDateSet(SimpleDateSlider view, Calendar selectedDate)
            {
                model.getNewOrderTicket().setExpiryDate(selectedDate.getTime());
            }

            @Override
            public void onDateCanceled()
            {
                model.getNewOrderTicket().setExpiryDate(null);
            }
        };

        SimpleDateSlider dateSlider = SimpleDateSlider.create(getActivity(), callBack, minDate, maxDate, null);
        // The cancel button carries the ORDER_GTC label, and pressing it runs onDateCanceled,
        // which clears the expiry.
        dateSlider.setCancelButtonLabel(StringLiterals.instance.ORDER_GTC.toString());
        dateSlider.show();
        resizeDialog(dateSlider);
    }

    public void disableUpdates()
    {
        updatesEnabled = false;
    }

    public boolean areUpdatesEnabled()
    {
        return updatesEnabled;
    }

    public void onConfirm()
    {
        // Places the order with no confirmation dialog; showPreOrderConfirmMessage is the path
        // that asks first.
        doPlaceOrderRequest();
    }

    private void closeAllRows()
    {
        for (IBaseOrderTicketRowControl row : expandableRows)
        {
            row.setExpanded(false);
        }
    }

    protected void showNextWarning()
    {

    }

    public boolean showPreOrderConfirmMessage()
    {
        // The return value equals the user setting: true means a confirmation dialog was
        // dispatched, false means nothing was shown.
        boolean shouldShowMessage = AppModel.instance.settings.order.getPreorderConfirmationPlacingOrder();
        if (AppModel.instance.settings.order.getPreorderConfirmationPlacingOrder())
        {
            String warningMessage = "";
            // Market parent orders get an extra warning paragraph, separated by a blank line, in
            // front of the settings hint.
            if (getModel().getNewOrderTicket().getParentOrderState().equals(ParentOrderState.MARKET))
            {
                warningMessage = StringLiterals.instance.ORDER_ALERT_MARKET_ORDER.toString() + "\n\n";
            }

            CMCAlertDialogInfo dialogInfo = new CMCAlertDialogInfo();
            dialogInfo.setTitle(StringLiterals.instance.ORDER_ALERT_CONFIRM_ORDER.toString())
                    .setMessage(warningMessage + StringLiterals.instance.ORDER_ALERT_CONFIRM_ORDER_SETTINGS_HINT.toString())
                    .setNegativeButton(StringLiterals.instance.DIALOG_CANCEL.toString(), null)
                    .setPositiveButton(StringLiterals.instance.PLACE_ORDER.toString(), new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // Confirming closes the dialog and places the order, which also turns
                            // updates off.
                            dialog.cancel();
                            doPlaceOrderRequest();
                        }
                    }).setNegativeButton(StringLiterals.instance.DIALOG_CANCEL.toString(), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // Declining turns updates back on before closing, so the ticket resumes
                    // refreshing.
                    updatesEnabled = true;
                    dialog.cancel();
                }
            });

            // The dialog is shown through the event dispatcher, so this method returns before the
            // user answers.
            eventDispatcher.dispatch(AlertDialogEvent.create(dialogInfo));
        }
        return shouldShowMessage;
    }

    protected void doPlaceOrderRequest()
    {
        if (ticket != null)
        {
            // Clears the previous result before confirming, so no result from an earlier attempt
            // stays on the ticket.
            ticket.setOrderTicketResult(null);
        }
        // Updates go off before the task is dispatched, so rows and prices stay on the values
        // being confirmed until something turns updates back on.
        disableUpdates();
        trackPlaceOrder();
        new ConfirmOrderTicketTask().dispatch();
    }

    protected void trackPlaceOrder()
    {
        IAdvancedOrderTicketModel orderTicket = getModel().getNewOrderTicket();
        if (orderTicket != null) {
            // Roll orders are not tracked; every other type sends two analytics events built from
            // the same view data, and only the transaction event also carries the quantity.
            if (orderTicket.getOrderType() != OrderType.ROLL) {
                TicketScreenViewData viewData = TicketAnalyticsHelperKt.getTicketScreenViewData(getModel().getNewOrderTicket(),
                        AppModel.instance);
                InjectorProviderKt.getApplicationComponent().analytics().trackEvent(new TransactionEvent.NewOrder(
                        viewData.getInstrumentId(),
                        viewData.getQuantity(),
                        viewData.getInstrumentCategoryId(),
                        viewData.getDirection(),
                        viewData.getParentOrderType(),
                        orderTicket.getQuantityBase(),
                        viewData.getStopLossType(),
                        orderTicket.getStopLossFixPoint(),
                        viewData.getTakeProfitType(),
                        orderTicket.getTakeProfitFixPoint()
                ));
                InjectorProviderKt.getApplicationComponent().analytics().trackEvent(new UserEvent.NewOrder(
                        viewData.getInstrumentId(),
                        viewData.getInstrumentCategoryId(),
                        viewData.getDirection(),
                        viewData.getParentOrderType(),
                        orderTicket.getQuantityBase(),
                        viewData.getStopLossType(),
                        orderTicket.getStopLossFixPoint(),
                        viewData.getTakeProfitType(),
                        orderTicket.getTakeProfitFixPoint()
                ));
            }
        }
    }

    /**
     * Maps a warning type to dialog buttons: for a first group of types OK calls showNextWarning;
     * for trade-restriction types Cancel closes the dialog and clears the ticket;
     * PlaceConfirmation makes OK place the order. Unlisted types return without showing anything.
     */
    private void showOrderWarningDialog(OrderWarning orderWarning)
    {
        if (orderWarning == null)
        {
            return;
        }
        DialogInterface.OnClickListener resetWarning = new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                showNextWarning();
            }
        };

        DialogInterface.OnClickListener positive = null;
        // Default pair: Cancel moves on to the next warning, and OK does nothing unless a case
        // below assigns it.
        DialogInterface.OnClickListener negative = resetWarning;
        switch (orderWarning.getType())
        {
            case QuantityExceeded:
            case StopLossExceeded:
            case StopEntryNotAllowed:
            case ConditionalPriceInSpread:
            case StopEntryValueValid:
            case LimitEntryValueValid:
                positive = resetWarning;
                break;
            case NoManualProductTradingAllowed:
            case ExpiryWithPriceNotYetTradable:
            case ExpiryNotYetTradable:
            case ReducingTradesOnly:
            case ExpiryPassedSettleMent:
            case NoShortingAllowed:
            case NoPositionIncreasingAllowed:
            case ConditionalOrderOnly:
                // For these types Cancel closes the dialog and dispatches a clear of the ticket,
                // while OK still moves on to the next warning.
                negative = new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        dialog.cancel();
                        clearModelContent();
                    }
                };
                positive = resetWarning;
                break;
            case PlaceConfirmation:
                // Cancel keeps the showNextWarning default, and OK places the order.
                positive = new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        doPlaceOrderRequest();
                    }
                };
                break;
            default:
                return;
        }
        AlertDialogEvent event;
        // Question warnings show Cancel and then OK; other warnings show only OK, so the negative
        // listener is not used for them.
        if (orderWarning.isQuestion())
        {
            event = AlertDialogEvent.create(AlertDialogs.ALERT_CUSTOM)
                    .setBody(orderWarning.getInfo()).setTitle(orderWarning.getTitle())
                    .addButton(StringLiterals.instance.DIALOG_CANCEL, negative)
                    .addButton(StringLiterals.instance.DIALOG_OK, positive);
        }
        else
        {
            event = AlertDialogEvent.create(AlertDialogs.ALERT_CUSTOM)
                    .setBody(orderWarning.getInfo()).setTitle(orderWarning.getTitle())
                    .addButton(StringLiterals.instance.DIALOG_OK, positive);
        }
        if (event != null)
        {
            eventDispatcher.dispatch(event);
        }
    }


    /**
     * Created on the first touch-mode clearFocus and reused after that; each later call posts the
     * same object again.
     */
    Runnable touchRunnable = null;

    @Override
    public void clearFocus()
    {
        if (getActivity().getCurrentFocus() == null)
        {
            return;
        }
        // This local is getContentView(), not the content field.
        final View content = getContentView() != null ? getContentView() : null;
        if (content == null)
        {
            return;
        }
        // In touch mode focus is requested from a runnable posted to the content view, which
        // retries; outside touch mode it is requested once, directly.
        if (content.isInTouchMode())
        {
            if (touchRunnable == null)
            {
                // Keeps re-posting itself until the content view holds the focus
                touchRunnable = new Runnable()
                {
                    @Override
                    public void run()
                    {
                        content.requestFocus();
                        View currentFocus = getActivity().getCurrentFocus();
                        // The runnable stops only when the activity's focused view is the content
                        // view itself; a null focus also causes another post.
                        if (currentFocus != null)
                        {

                            if (currentFocus != content)
                            {
                                content.post(touchRunnable);
                            }
                        }
                        else
                        {
                            content.post(touchRunnable);
                        }
                    }
                };
            }
            content.post(touchRunnable);

        }
        else
        {
            content.requestFocus();
        }

    }

    protected void setDirection(DirectionProto direction)
    {

    }

    @EventHandler
    public void handle(DisableAutoCloseEvent e)
    {
        // Tells every fragment listener not to auto-close, and turns updates back on.
        for (FragmentListener listener : listeners)
        {
            listener.setAutoClose(false);
        }
        updatesEnabled = true;
    }

    @EventHandler
    public void handle(EnableAutoCloseEvent e)
    {
        // The inverse: listeners may auto-close and updates stop, so ticket and price changes are
        // ignored until updates are turned back on.
        for (FragmentListener listener : listeners)
        {
            listener.setAutoClose(true);
        }
        updatesEnabled = false;
    }
}
