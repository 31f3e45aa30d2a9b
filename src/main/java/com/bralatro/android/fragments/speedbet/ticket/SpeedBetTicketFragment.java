/*
 * Shows one speed-bet product ticket: a chart pane, a scroller of timed bets and a child pane that
 * switches between a bet-entry input fragment and the view of one chosen order. onCreateView
 * builds the view model and order ticket through setupModel, then adds the chart and the input
 * fragment. activate and deactivate attach and detach listeners on the order ticket, the account's
 * speed-bet order model and the two blocking ports. Visibility and pause/resume add or remove the
 * chart and start or stop a heartbeat that repeats every REFRESH_TIME ms. A bet goes from
 * onBetClicked, through an optional confirm dialog, to placeBet, which dispatches an
 * ExecuteSpeedBetOrderEvent, while price updates are pushed into both the ticket and the order
 * model.
 */
package com.bralatro.android.fragments.speedbet.ticket;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bralatro.android.FactsheetStateMachine;
import com.bralatro.android.PriceUpdateStateMachine;
import com.bralatro.android.ProductDetailsStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.SpeedBetTicketStateMachine;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.base.binding.ModelDataBinding;
import com.bralatro.android.controls.SpeedBetConfirmDialogControl;
import com.bralatro.android.controls.SpeedBetPlaceBetControl;
import com.bralatro.android.controls.SpeedBetScrollerControl;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.SearchResponseListDetailInfoClickEvent;
import com.bralatro.android.events.request.MultiplePriceUpdatesRequestEvent;
import com.bralatro.android.events.speedbet.ExecuteSpeedBetOrderEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.fragments.factsheet.FactsheetChartFragment;
import com.bralatro.android.fragments.speedbet.SpeedBetOrderFragment;
import com.bralatro.android.interfaces.speedbet.SpeedBetSharedBundle;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.BaseAppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.SpeedBetTicketViewModelImpl;
import com.bralatro.android.model.TenorDetail;
import com.bralatro.android.model.account.AccountModel;
import com.bralatro.android.model.orderticket.AndroidAccountBalanceProvider;
import com.bralatro.android.model.orderticket.AndroidProductProvider;
import com.bralatro.android.model.orderticket.AndroidSettingsProvider;
import com.bralatro.android.model.speedbet.SpeedBetPriceAdapter;
import com.bralatro.android.model.speedbet.SpeedBetProductModel;
import com.bralatro.android.view.model.OrderTicketViewModel;
import com.bralatro.android.view.model.SpeedBetTicketViewModel;
import com.bralatro.orders.common.listeners.OrderModelListener;
import com.bralatro.orders.speedbet.model.ISpeedBetOrder;
import com.bralatro.orders.speedbet.model.ISpeedBetOrderModel;
import com.bralatro.ticket.common.listeners.OrderTicketModelListener;
import com.bralatro.ticket.speedbet.factories.SpeedBetOrderTicketModelFactory;
import com.bralatro.ticket.speedbet.model.ISpeedBetAdvancedOrderTicketModel;
import com.bralatro.ticket.speedbet.model.SpeedBetTicketModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Acts as listener for the time scroller, the order pane, the confirm dialog, the bet button, the
 * order ticket and the account's order model, so most callbacks arrive here and act on the shared
 * model field.
 */
public class SpeedBetTicketFragment
        extends BaseFragment<SpeedBetTicketViewModel>
        implements SpeedBetScrollerControl.SelectedTimerObject,
        SpeedBetOrderFragment.SpeedBetNewOrderOnClick,
        SpeedBetConfirmDialogControl.SpeedBetDialogListener,
        SpeedBetPlaceBetControl.BetSelected,
        OrderTicketModelListener<SpeedBetTicketModel>,
        OrderModelListener<ISpeedBetOrder>
{
    /**
     * Argument key holding the product position, read by getProductPosition.
     */
    public static final String INDEX = "INDEX";
    /**
     * Heartbeat period in milliseconds: 10000 ms is 10 seconds between performHeartBeat calls.
     */
    private static int REFRESH_TIME = 10000;
    private static final String CHART_FRAGMENT_TAG = "ChartFragmentTag";
    /**
     * Read once by the field initializer when the fragment is constructed, so it keeps pointing at
     * the account object that appModel held at that time.
     */
    public AccountModel accountModel = appModel.account;

    private FrameLayout layout;
    private SpeedBetScrollerControl timeScroller;
    private SpeedBetInputFragment inputFragment;
    private boolean initialBetsAdded = false;
    /**
     * Holds the chart fragment currently added to the child manager, or null; loadOrRemoveChart
     * keeps this field and the child transactions in step.
     */
    FactsheetChartFragment chart = null;

    /**
     * Volatile because the delayed Runnable in startTicketLoading reads it to decide whether the
     * spinner is still needed.
     */
    private volatile boolean ticketPaneLoading;
    private boolean chartPaneLoading;
    /**
     * Null until onCreateView builds it, so a visible call to loadOrRemoveChart made before the
     * view exists adds no chart.
     */
    private Bundle currBundleArgs;

    private ViewGroup chartPaneSpinnerView;
    private ViewGroup ticketPaneSpinnerView;

    public static OrderTicketViewModel getModel() {
        return AppModel.instance.orderTicketViewModel;
    }

    /**
     * Comes from the container activity's selected product rather than from this fragment's
     * arguments, and may be null.
     */
    private ProductModel getProduct() {
        return AppModel.instance.speedBetTabbedTicketContainerActivity.getSelectedProductModel();
    }

    private int getProductPosition() {
        return getArguments().getInt(INDEX);
    }

    /**
     * When shown with a product, points the ticket state machine at that product, requests its
     * details and schedules the first heartbeat 10 s later; otherwise cancels any pending
     * heartbeat. The chart is added or removed by visibility alone.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        ProductModel productModel = getProduct();
        if (isVisibleToUser && productModel != null) {
            SpeedBetTicketStateMachine.instance.setProductId(productModel.getCode());
            eventDispatcher.dispatch(SearchResponseListDetailInfoClickEvent.create(productModel.getCode(), null));

            lookBackHandler.postDelayed(lookBackRunnable, REFRESH_TIME);
        }
        else {
            lookBackHandler.removeCallbacks(lookBackRunnable);
        }

        loadOrRemoveChart(isVisibleToUser, productModel);
    }

    /**
     * timeScroller is assigned in onCreateView, so this relies on the view having been created
     * first. The listeners added here are the ones deactivate removes.
     */
    @Override
    protected void activate() {
        super.activate();
        timeScroller.activate();

        if(model != null && model.getOrderTicket() != null) {
            model.getOrderTicket().addOrderTicketModelListener(this);
        }

        if(accountModel != null && accountModel.getSpeedBetOrderModel() != null) {
            accountModel.getSpeedBetOrderModel().addOrderModelListener(this);
        }

        // Ports are linked by method name, so renaming blockingChanged or fragmentBlockingChanged
        // would silently break these links.
        appModel.blockingChangedPort.connectObject(this, "blockingChanged");
        appModel.fragmentBlockingChangedPort.connectObject(this, "fragmentBlockingChanged");
    }

    @Override
    protected void deactivate() {
        super.deactivate();

        if(model != null && model.getOrderTicket() != null) {
            model.getOrderTicket().removeOrderTicketModelListener(this);
        }

        if(accountModel != null && accountModel.getSpeedBetOrderModel() != null) {
            accountModel.getSpeedBetOrderModel().removeOrderModelListener(this);
        }

        // Stops the heartbeat chain so it does not keep running while the fragment is inactive.
        lookBackHandler.removeCallbacks(lookBackRunnable);

        appModel.blockingChangedPort.disconnectObject(this, "blockingChanged");
        appModel.fragmentBlockingChangedPort.disconnectObject(this, "fragmentBlockingChanged");
    }

    /**
     * Visible with built arguments: removes any existing chart, then adds a fresh one under
     * CHART_FRAGMENT_TAG. Not visible: marks the chart inactive, removes it and clears the field.
     * The productModel argument is only passed along to the recursive call.
     */
    private void loadOrRemoveChart(boolean isVisibleToUser, ProductModel productModel) {
        if (isVisibleToUser) {
            if( currBundleArgs != null) {
                // Refreshes the interval first so the new chart uses the tenor that is current at
                // this moment.
                setChartIntervalArgOnBundle();
                // A new chart is added on every visible call, after any previous one is removed.
                if (null != chart) {
                    // The recursive call takes the removal branch, so at most one chart added here
                    // stays in the container.
                    loadOrRemoveChart(false, productModel);
                }
                chart = new FactsheetChartFragment();
                chart.setArguments(currBundleArgs);
                // The chart type is set before the transaction commits, so it is in place when the
                // chart fragment starts.
                chart.setChartType(AppModel.instance.getSpeedBetChartType((BaseActivity) getActivity()));
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                ft.add(R.id.speedbet_ticket_factsheet_layout, chart, CHART_FRAGMENT_TAG).commit();
            }
        }
        else {
            if( null != chart ) {
                // Forced inactive before removal, presumably so that it stops its own updates even
                // before the removal transaction runs.
                chart.forceChartInactive();
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                ft.remove(chart);
                ft.commit();
                chart = null;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Runs first because timeScroller.setModel below needs the model this call creates.
        setupModel();

        final View rootView = inflater.inflate(R.layout.speedbet_ticket_fragment, container, false);

        chartPaneSpinnerView = (ViewGroup) rootView.findViewById(R.id.chart_fragment_progress_spinner);
        ticketPaneSpinnerView = (ViewGroup) rootView.findViewById(R.id.ticket_fragment_progress_spinner);

        ProductModel productModel = getProduct();
        if (getUserVisibleHint() && productModel != null) {
            eventDispatcher.dispatch(SearchResponseListDetailInfoClickEvent.create(productModel.getCode(), null));
        }

        //Setup the chart to go on
        currBundleArgs = new Bundle();
        // Fixed chart flags for the embedded speed-bet chart: no rotation, no top area, speed-bet
        // preset overrides and no user interaction.
        currBundleArgs.putBoolean("enableRotation", false);
        currBundleArgs.putBoolean("showTop", false);
        currBundleArgs.putBoolean("overridePresetValuesForSpeedbets", true);
        currBundleArgs.putBoolean("enableChartInteractivity", false);
        setChartIntervalArgOnBundle();
        // Runs only after the bundle is filled, because loadOrRemoveChart adds nothing while
        // currBundleArgs is null.
        loadOrRemoveChart(getUserVisibleHint(), productModel);

        layout = (FrameLayout) rootView.findViewById(R.id.fragment_container);

        // The input fragment is the first content of fragment_container; onSelection and
        // onNewOrderClick later replace it.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        inputFragment = new SpeedBetInputFragment();
        inputFragment.setClickListener(this);
        transaction.add(R.id.fragment_container, inputFragment);

        transaction.commit();

        timeScroller = (SpeedBetScrollerControl) rootView.findViewById(R.id.timerScrollView);
        // The scroller reports selections back through onSelection.
        timeScroller.setListener(this);
        timeScroller.setModel(model);
        return rootView;
    }

    /**
     * Uses the current tenor's default chart interval, or 5 seconds when no speed-bet product
     * model exists. The tenor itself is not null-checked.
     */
    private void setChartIntervalArgOnBundle(){
        SpeedBetProductModel speedBetProductModel = AppModel.instance.speedbetActivityModel.getSpeedBetProductsModel();
        if( speedBetProductModel != null ) {
            TenorDetail tenorDetail = speedBetProductModel.getCurrentTenor();
            currBundleArgs.putInt("binaryOptionChartIntervalSec", tenorDetail.getDefaultChartIntervalSec());
        } else {
            currBundleArgs.putInt("binaryOptionChartIntervalSec", 5);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen cancels timers, removes the chart and clears the selected order id;
        // onResume undoes each of these.
        timeScroller.cancelTimers();
        ProductModel productModel = getProduct();
        loadOrRemoveChart(false, productModel);
        appModel.account.setSelectedSpeedBetOrderId(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        timeScroller.resumeTimers();

        FragmentActivity activity = getActivity();
        // Only hosts that implement SpeedBetSharedBundle can hand over a saved bundle.
        if(activity instanceof SpeedBetSharedBundle){
            // pick up any bundle the hosting activity has saved for this ticket
            Bundle activityBundle = ((SpeedBetSharedBundle)activity).getActivitySavedBundle();
            applyActivityExtras(activityBundle);
        }

        // Puts back the selected order id that onPause cleared, if the child pane still shows an
        // order.
        refreshChartOrderId();

        // onPause left chart null, so the chart is rebuilt on every resume.
        if( null == chart ){
            ProductModel productModel = getProduct();
            loadOrRemoveChart(true, productModel);
        }
    }

    private void refreshChartOrderId(){
        // Looks only at the fragment now in fragment_container; an input fragment leaves the
        // selected id untouched.
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.fragment_container);

        if (fragment != null && fragment instanceof SpeedBetOrderFragment) {
            SpeedBetOrderFragment orderFragment = (SpeedBetOrderFragment)fragment;
            ISpeedBetOrder order = orderFragment.getOrder();
            if(order != null) {
                appModel.account.setSelectedSpeedBetOrderId(order.getOrderId());
            }
        }
    }

    /**
     * Acts only when the bundle's "type" is "SPEED_BET_CLOSED_ORDER_TICKET", and then shows the
     * order whose id is currently selected on the account; a null or absent bundle or type does
     * nothing.
     */
    private void applyActivityExtras(Bundle extras) {
        if (extras == null) {
            return;
        }

        String type = extras.getString("type");
        if (type == null) {
            return;
        }

        if (type.equals("SPEED_BET_CLOSED_ORDER_TICKET")) {
            String id = AppModel.instance.account.getSelectedSpeedBetOrderId();
            ISpeedBetOrderModel orderModel = AppModel.instance.account.getSpeedBetOrderModel();
            ISpeedBetOrder closedOrder = orderModel.getOrder(id);
            // onSelection returns without doing anything when the lookup yields null.
            onSelection(closedOrder);
        }
    }

    /**
     * Only the first ActiveSpeedBetOrdersChangedEvent fills the scroller with current bets; later
     * ones are ignored.
     */
    @ModelDataBinding
    public void receive(AccountModel.ActiveSpeedBetOrdersChangedEvent event) {
        if(!initialBetsAdded) {
            initialBetsAdded = true;
            timeScroller.initializeCurrentBets();
        }
    }

    @Override
    public void updatePriceSubscriptions() {
        super.updatePriceSubscriptions();
    }

    /**
     * Builds a new view model and order ticket for the selected product on every call and does
     * nothing when there is no product. The remembered quantity is passed as null when it is unset
     * or equal to BigDecimal.ZERO, so 0 gives null and 25 gives 25. BigDecimal.equals also
     * compares scale, so 0.00 is not equal to ZERO and is passed on as it is.
     */
    private void setupModel() {

        ProductModel product = getProduct();
        if(product != null) {
            SpeedBetTicketViewModel previousModel = model;
            model = new SpeedBetTicketViewModelImpl(product);
            // The hash code marks which fragment instance owns this view model.
            model.setFragmentHash(String.valueOf(this.hashCode()));

            // A null products model or tenor throws inside the try below and is handled by its
            // catch.
            SpeedBetProductModel speedBetProductModel = AppModel.instance.speedbetActivityModel.getSpeedBetProductsModel();
            AndroidSettingsProvider settingsProvider = new AndroidSettingsProvider();
            ISpeedBetAdvancedOrderTicketModel orderTicket;
            // If this throws, the previous view model is put back and no listeners are changed.
            try {
                orderTicket = SpeedBetOrderTicketModelFactory
                        .getInstance()
                        .createNewSpeedBetTicket(
                                null,
                                speedBetProductModel.getCurrentTenor().getDuration(),
                                new AndroidProductProvider(product),
                                new AndroidSettingsProvider(),
                                new AndroidAccountBalanceProvider(),
                                (settingsProvider.getSpeedBetRememberQuantityValue() == null || settingsProvider.getSpeedBetRememberQuantityValue().equals(BigDecimal.ZERO))
                                        ? null
                                        : settingsProvider.getSpeedBetRememberQuantityValue()
                        );

            } catch (NullPointerException ex) {
                Log.e("", "Null pointer thrown by SpeedBetTicketFragment in setupModel");
                model = previousModel;
                return;
            }

            // When the product has no speed-bet configuration yet, its details are requested with
            // the ticket state machine as receiver.
            if (product.getSpeedBetConfiguration() == null) {
                ProductDetailsStateMachine.instance.getProductDetails(SpeedBetTicketStateMachine.instance, product.getCode(), true, true);
            }

            // Moves the ticket listener from the old ticket to the new one so callbacks come from
            // only the current ticket.
            if (previousModel != null && previousModel.getOrderTicket() != null) {
                previousModel.getOrderTicket().removeOrderTicketModelListener(this);
            }
            model.setOrderTicket(orderTicket);
            model.getOrderTicket().addOrderTicketModelListener(this);

            // Price subscriptions now follow the new model.
            setPriceSubscriptionModel(model.subscriptions);
            // Added on every successful call, in addition to the same registration in activate.
            accountModel.getSpeedBetOrderModel().addOrderModelListener(this);
        }
    }

    /**
     * True if any child fragment is a SpeedBetInputFragment, not only the one in
     * fragment_container.
     */
    private boolean childFragmentIsSpeedBetInput() {
        boolean isSpeedbetInput = false;
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment frag : fragments) {
            if (frag instanceof SpeedBetInputFragment) {
                isSpeedbetInput = true;
                break;
            }
        }
        return isSpeedbetInput;
    }

    /**
     * The product is looked up by the ticket's product key. The ticket price changes only when
     * that product is in this batch, but the order model gets the product's price on every call.
     */
    @Override
    public void handlePriceUpdates(Collection<ProductModel> toUpdate) {
        super.handlePriceUpdates(toUpdate);

        if (model != null && appModel != null) {
            String productKey = model.getOrderTicket().getProductProvider().getProductKey();
            ProductModel product = appModel.getProductModel(productKey);

            if (toUpdate.contains(product)) {
                SpeedBetPriceAdapter.updatePrice(model.getOrderTicket(),product.getPrice());
            }

            SpeedBetPriceAdapter.updatePrice(accountModel.getSpeedBetOrderModel(), product);
        }
    }

    /**
     * Rebuilds the model so the new input fragment starts from a fresh ticket, hides the selector
     * and clears the selected order id.
     */
    @Override
    public void onNewOrderClick() {
        // reinitialise the model before showing the Speed Bet Input control
        setupModel();
        timeScroller.setSelectorHidden(true);
        FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.abc_fade_out);
        inputFragment = new SpeedBetInputFragment();
        inputFragment.orderTicketChangedEvent(model.getOrderTicket());
        inputFragment.setClickListener(this);
        transaction.replace(R.id.fragment_container, inputFragment);
        transaction.commit();
        appModel.account.setSelectedSpeedBetOrderId(null);
    }

    /**
     * Does nothing without a model or an order. Records the order as selected and replaces the
     * child pane with an order view bound to the current ticket and product.
     */
    @Override
    public void onSelection(ISpeedBetOrder order) {
        if (model != null && order != null) {
            appModel.account.setSelectedSpeedBetOrderId(order.getOrderId());

            FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
            // Enters from the left when the input pane is showing, otherwise slides in from the
            // bottom.
            transaction.setCustomAnimations(childFragmentIsSpeedBetInput() ? R.anim.transition_from_left : R.anim.abc_slide_in_bottom, R.anim.abc_fade_out);
            SpeedBetOrderFragment existingOrderFragment = new SpeedBetOrderFragment();
            existingOrderFragment.setOrder(order);
            existingOrderFragment.setListener(this);
            existingOrderFragment.setProductModel(getProduct());
            existingOrderFragment.setSpeedBetTicket(model.getOrderTicket());
            transaction.replace(R.id.fragment_container, existingOrderFragment);
            // Allows state loss, so the switch still runs if it is called after state has been
            // saved.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        placeBet();
    }

    /**
     * Saves the ticket quantity for later tickets, then sends the ticket itself in the execute
     * event.
     */
    private void placeBet() {
        AppModel.instance.setSpeedBetSavedQuantity((BaseActivity)getActivity(), model.getOrderTicket().getQuantity());
        ExecuteSpeedBetOrderEvent speedBetOrderRequest = new ExecuteSpeedBetOrderEvent(model.getOrderTicket());
        EventDispatcher.instance.dispatch(speedBetOrderRequest);
    }

    /**
     * The confirm dialog calls back onDialogPositiveClick, which ends in the same placeBet used
     * when no confirmation is set.
     */
    @Override
    public void onBetClicked() {
        AndroidSettingsProvider settingsProvider = new AndroidSettingsProvider();
        if (settingsProvider.isSpeedBetPlaceOrderConfirmEnabled()) {
            //if user validation is required
            final SpeedBetConfirmDialogControl confirmFrag = new SpeedBetConfirmDialogControl();
            confirmFrag.setClickListener(this);
            confirmFrag.setOrderTicket(model.getOrderTicket());
            confirmFrag.show(getChildFragmentManager(), "confirm");
        } else {
            //if no confirmation is required
            placeBet();
        }
    }

    @Override
    public PriceUpdateStateMachine.PriceSubscriptionParameters getPriceSubscriptionParameters() {

        PriceUpdateStateMachine.PriceSubscriptionParameters params = new PriceUpdateStateMachine.PriceSubscriptionParameters();
        // Asks for HLOC, CS and dynamic speed-bet product config updates in a single flags value.
        params.setFlags(MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_HLOC | MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_CS | MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_DYNAMIC_SPEEDBET_PRODUCT_CONFIG);

        // Holds the ticket's expiry as its one tenor, or stays empty when there is no ticket.
        List<Integer> tenors = new ArrayList<>();
        if(model != null && model.getOrderTicket() != null) {
            tenors.add(model.getOrderTicket().getExpiry());
        }

        params.setTenors(tenors);

        return params;
    }

    /**
     * Forwards the model's current ticket, not the argument, to the input fragment, and saves the
     * quantity only when it is set.
     */
    @Override
    public void orderTicketChangedEvent(SpeedBetTicketModel orderTicket) {
        if (model != null) {
            inputFragment.orderTicketChangedEvent(model.getOrderTicket());
            if (orderTicket.getQuantity() != null) {
                AppModel.instance.setSpeedBetSavedQuantity((BaseActivity)getActivity(), orderTicket.getQuantity());
            }
        }
    }

    public SpeedBetProductModel getProductsModel() {
        return AppModel.instance.speedbetActivityModel.getSpeedBetProductsModel();
    }

    /**
     * Updates the scroller only for orders whose product key equals the product code as a string.
     */
    @Override
    public void orderChangedEvent(ISpeedBetOrder order) {
        if(getProduct() != null &&
            getProduct().getCode() != null &&
            order.getProductKey().equals(getProduct().getCode().toString())) {
            timeScroller.update(order);
        }
    }

    /**
     * Ignored while inactive. A non-empty blocking set starts the ticket spinner and an empty one
     * stops it.
     */
    @Override
    public void blockingChanged(BaseAppModel.BlockingChangedEvent e) {
        if (activated) {
            if (e.value.size() > 0) {
                startTicketLoading();
            }
            else {
                stopTicketLoading();
            }
        }
    }

    /**
     * Ignored while inactive. Only the first blocker's class is checked, and only
     * FactsheetStateMachine starts the chart spinner; an empty set stops it.
     */
    public void fragmentBlockingChanged(BaseAppModel.FragmentBlockingChangedEvent e) {
        if (activated) {
            if (e.value.size() > 0) {
                if (e.value.iterator().next().getClass().equals(FactsheetStateMachine.class)) {
                    startChartLoading();
                }
            }
            else {
                stopChartLoading();
            }
        }
    }

    /**
     * The flag keeps repeated start calls from showing the spinner twice.
     */
    protected void startChartLoading() {
        if (!chartPaneLoading) {
            startLoading(chartPaneSpinnerView);
        }
        chartPaneLoading = true;
    }

    protected void stopChartLoading() {
        if (chartPaneLoading) {
            stopLoading(chartPaneSpinnerView);
        }
        chartPaneLoading = false;
    }

    /**
     * The spinner appears only if loading is still running 500 ms later; a stopTicketLoading
     * within that time clears the flag so the delayed run shows nothing.
     */
    protected void startTicketLoading() {
        if (!ticketPaneLoading) {
            // show the spinner only if loading is still going on after a short delay
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ticketPaneLoading) {
                        startLoading(ticketPaneSpinnerView);
                    }
                }
            }, 500);
        }
        ticketPaneLoading = true;
    }

    protected void stopTicketLoading() {
        if (ticketPaneLoading) {
            stopLoading(ticketPaneSpinnerView);
        }
        ticketPaneLoading = false;
    }

    /**
     * Created when the fragment is constructed; the Runnable reposts itself every REFRESH_TIME ms
     * until removeCallbacks is called in setUserVisibleHint or deactivate.
     */
    private Handler lookBackHandler = new Handler();
    private Runnable lookBackRunnable = new Runnable() {
        public void run() {
            try {
                AppModel appModel = AppModel.instance;
                if (appModel != null)
                {
                    ISpeedBetOrderModel model = appModel.account.getSpeedBetOrderModel();
                    if (model != null) {
                        // Sends a heartbeat with the configured positions lookback in seconds and
                        // the server time difference.
                        model.performHeartBeat(AppConfigurationUtil.instance.speedBetPositionsLookbackInSec(), appModel.getServerTimeDifference());
                    }
                }

                // Reposted only after a heartbeat that did not throw; a caught
                // NullPointerException ends the chain until it is posted again.
                lookBackHandler.postDelayed(this, REFRESH_TIME);
            }
            catch( NullPointerException ex )
            {
                Log.e("", "Null pointer thrown by SpeedBetTicketFragment");
            }
        }
    };

    private enum stakeType {
        above, below
    }

}
