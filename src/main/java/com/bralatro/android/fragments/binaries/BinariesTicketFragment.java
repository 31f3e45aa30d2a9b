/*
 * Drives a binary-option order ticket that either opens a new order or closes or reduces existing
 * ones, and keeps its views in step with streamed prices. The selected product, strike, direction,
 * ticket type and expiry live in shared models on AppModel.instance.binariesAppParentModel. The
 * fragment listens to those models from onResume until onStop, and each change rebuilds or updates
 * the ticket model and the controls. Price updates are matched by product code and the selected
 * expiry, then pushed into the ticket. The place button is enabled only when a price has arrived
 * and the strike, stake, trading status, suspension and per-instrument throttle all allow it. A
 * Handler timer set to the expiry switches the views to a pending-settlement look, and placing
 * hands the ticket to an external click listener, optionally after a child confirmation fragment.
 */
package com.bralatro.android.fragments.binaries;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;

import com.bralatro.android.BinariesTicketStateMachine;
import com.bralatro.android.PriceUpdateStateMachine;
import com.bralatro.android.ProductDetailsStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.adapters.binaries.BinariesPositionsListAdapter;
import com.bralatro.android.base.ports.ISlot;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.controls.AbstractStakeControl;
import com.bralatro.android.controls.BinariesAmountProfitControl;
import com.bralatro.android.controls.BinariesHeaderControl;
import com.bralatro.android.controls.BinariesNetPositionControl;
import com.bralatro.android.controls.BinariesPriceControl;
import com.bralatro.android.controls.BinariesStakeControl;
import com.bralatro.android.controls.orderticket.BinariesOrderTicketQuoteControl;
import com.bralatro.android.controls.orderticket.SpeedBetErrorDialogControl;
import com.bralatro.android.enums.BinaryTradingStatus;
import com.bralatro.android.events.request.MultiplePriceUpdatesRequestEvent;
import com.bralatro.android.events.server.BinariesOrderWasPlacedEvent;
import com.bralatro.android.events.server.OrderWasClosedEvent;
import com.bralatro.android.events.settings.StreamingAccountDataUpdatedEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.interfaces.binaries.BinariesPageControl;
import com.bralatro.android.interfaces.binaries.IClickCallBackEvent;
import com.bralatro.android.listeners.binaries.BinariesDirectionUpdateListener;
import com.bralatro.android.listeners.binaries.BinariesExpiryUpdateListener;
import com.bralatro.android.listeners.binaries.BinariesSelectedStrikeUpdateListener;
import com.bralatro.android.listeners.binaries.BinariesTicketTypeModelListener;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.BinariesSelectedStrikeDataModel;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.AccountModel;
import com.bralatro.android.model.account.BinaryTypeProtoUtil;
import com.bralatro.android.model.binaries.BinariesPriceAdapter;
import com.bralatro.android.model.binaries.BinariesSelectedDirectionUpdateModel;
import com.bralatro.android.model.binaries.BinariesSelectedExpiryModel;
import com.bralatro.android.model.binaries.BinariesSelectedStrikeUpdateModel;
import com.bralatro.android.model.binaries.BinariesTicketTypeModel;
import com.bralatro.android.model.binaries.BinariesTicketTypeOrdersModel;
import com.bralatro.android.model.binaries.BinariesUpdatedProductsModel;
import com.bralatro.android.model.binaries.BinaryPositionsDataWrapper;
import com.bralatro.android.model.binaries.IThrottlingManager;
import com.bralatro.android.model.orderticket.AndroidAccountBalanceProvider;
import com.bralatro.android.model.orderticket.AndroidProductProvider;
import com.bralatro.android.model.orderticket.AndroidSettingsProvider;
import com.bralatro.android.model.product.BinaryProductPrice;
import com.bralatro.android.model.product.BinaryStrikePriceLadderModel;
import com.bralatro.android.util.BinariesUtils;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.view.model.BinariesTicketViewModel;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.iphone.utils.EnumConvertToUtils;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.orders.binary.model.BinaryOrderState;
import com.bralatro.orders.binary.model.BinaryType;
import com.bralatro.orders.binary.model.IBinaryOrder;
import com.bralatro.orders.binary.model.IBinaryPosition;
import com.bralatro.orders.common.listeners.OrderModelListener;
import com.bralatro.ticket.binary.factories.BinaryOrderTicketModelFactory;
import com.bralatro.ticket.binary.model.BinaryTicketModel;
import com.bralatro.ticket.binary.model.CloseBinaryTicketModel;
import com.bralatro.ticket.binary.model.IBinaryAdvancedOrderTicketModel;
import com.bralatro.ticket.binary.model.IBinaryOrderTicketModel;
import com.bralatro.ticket.common.listeners.OrderTicketModelListener;
import com.bralatro.ticket.common.validators.Validation;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.bralatro.common.model.Direction;

public class BinariesTicketFragment extends BaseFragment<BinariesTicketViewModel>
    implements View.OnClickListener,
        OrderTicketModelListener<BinaryTicketModel>,
        OrderModelListener<IBinaryOrder>,
        AbstractStakeControl.SpeedBetStakeControlListener,
        BinariesSelectedStrikeUpdateListener,
        BinariesDirectionUpdateListener,
        BinariesTicketTypeModelListener,
        BinariesExpiryUpdateListener {

    /**
     * Tag under which the pre-confirmation child fragment is placed in the child fragment manager.
     */
    private static final String CONFIRMATION_FRAGMENT = "CONFIRMATION_FRAGMENT";

    public static String BINARIES_TICKET_FRAGMENT = "BINARIES_TICKET_FRAGMENT";
    /**
     * Argument key read by handleExtras. When the argument is false, hiding the fragment on a
     * tablet leaves the shared direction as it is. When it is absent, the default is true.
     */
    public static String CLEARING_DIRECTION_WHEN_HIDING_ALLOWED  = "isClearingDirectionWhenHidingFragmentAllowed";
    /**
     * Taken from the inherited appModel at construction. getAvailableEquity reads
     * AppModel.instance.account directly and does not use this field.
     */
    public AccountModel accountModel = appModel.account;
    /**
     * Per-fragment holder of the latest price-update collection. updateViewsWithProductModel asks
     * it for the ladder row that matches the ticket strike, so every update is stored here before
     * any filtering.
     */
    private BinariesUpdatedProductsModel binariesUpdatedProductsModel = new BinariesUpdatedProductsModel();

    /**
     * Cached copy of the shared selected product. It is refreshed in handlePriceUpdates and the
     * populate methods, and getPriceSubscriptionParameters reads it to build the strike band map.
     */
    private ProductModel productModel;

    private Button placeOrderButton;
    /**
     * Drawable resource last applied to the place button, so the background is replaced only when
     * it switches between buy and sell. It is null until the first call.
     */
    private Integer placeOrderButtonBackgorudId;
    private BinariesHeaderControl binariesHeaderControl;
    private BinariesPriceControl binariesPriceControl;
    private BinariesStakeControl stakeControl;
    private BinariesNetPositionControl emptyNetPositionPlaceholder;
    private BinariesAmountProfitControl binariesAmountProfitControl;
    private BinariesOrderTicketQuoteControl binariesOrderTicketQuoteControl;
    /**
     * Direction used when the shared direction model holds none.
     */
    private BinariesOrderTicketQuoteControl.ActionType defaultActionType = BinariesOrderTicketQuoteControl.ActionType.SELL;
    /**
     * Direction currently shown on the ticket. It also forms part of the throttling key, so each
     * change re-checks throttling.
     */
    private BinariesOrderTicketQuoteControl.ActionType type = defaultActionType;
    /**
     * Local reference that binariesTicketTypeChangedEvent replaces with the shared model's
     * instance.
     */
    private BinariesTicketTypeModel binariesTicketTypeModel = new BinariesTicketTypeModel(TicketType.NEW_ORDER);
    /**
     * NEW_ORDER builds a ticket from the selected strike. CLOSE_ORDERS builds a close ticket from
     * the order or position held in the shared ticket-type model.
     */
    private TicketType ticketType = TicketType.NEW_ORDER;
    private ExpandableListView positionsList;
    private BinariesPositionsListAdapter adapter;
    /**
     * Backing list shared by reference with the adapter. populatePositionList clears it and adds
     * at most one wrapper, for the position that matches the current ticket.
     */
    private List<BinaryPositionsDataWrapper> binaryPositionsDataWrappers;
    /**
     * Current ticket. It is null when no product is selected or when building the ticket threw a
     * NullPointerException. setupOrderTicket and setupClosedTicket detach this fragment from the
     * old ticket before replacing it.
     */
    private IBinaryAdvancedOrderTicketModel orderTicket;
    /**
     * Becomes true on the first price update that matches both the product and the selected
     * expiry, and is never reset in this class. The place button stays disabled until then.
     */
    private boolean hasPrice = false;
    /**
     * Starts true so the place button stays disabled until the throttling manager reports that
     * placing is available for this instrument-and-direction key.
     */
    private boolean isInstrumentThrottled = true;
    /**
     * Kept in a field because the throttling manager receives only a WeakReference to it. This
     * strong reference keeps the listener alive until the callback arrives.
     */
    private IThrottlingManager.OrderPlacingAvailableListener instrumentThrottlingListener;
    /**
     * Strike (expiry, price and additional price) that the price subscription and the strike
     * display are built from.
     */
    private BinariesSelectedStrikeDataModel ticketStrike;

    /**
     * Ids returned by setListener on the shared models, -1 until the first registration. They are
     * used to unregister, and the direction id is also passed along with direction updates this
     * fragment publishes.
     */
    private int selectedStrikeUpdateModelListenerId = -1;
    private int binariesSelectedDirectionUpdateModelListenerId = -1;
    private int selectedBinariesTicketTypeOrdersModelListenerId = -1;
    private int selectedExpiryModelListenerId = -1;

    /**
     * Instrument code for which product configuration was last requested. It starts empty so the
     * first product with a code triggers a request.
     */
    private String previousProductModelCode = "";

    /**
     * Set to false when the updated-products model has no ladder row for the ticket strike. This
     * keeps the place button disabled.
     */
    private boolean isStrikeValid = true;
    /**
     * Created with the fragment and used only for the expiry timer. onStop removes its pending
     * callback and onResume posts it again.
     */
    private Handler ticketHandler = new Handler();
    /**
     * Posted by setCallback so that it fires when the selected expiry is reached.
     */
    private Runnable tradeStatusCheckRunnable = new Runnable() {
        @Override
        public void run() {
            setUpPendingSettlementState();
        }
    };

    /**
     * Expiry the ticket is showing. Price updates whose expiry differs from it refresh only the
     * trading status, not the prices or views.
     */
    private Date selectedExpiry;
    /**
     * Rebuilt by getPriceSubscriptionParameters so that it holds at most one product, mapped to a
     * single (strike, additional strike) pair.
     */
    private Map<ProductModel, Set<Pair<BigDecimal, BigDecimal>>> strikeBandSubscriptions = new HashMap<>();

    /**
     * Created on each place click when confirmation is enabled for a new order. onClick compares
     * the clicked id against its place button, so it must exist before that branch runs.
     */
    private BinariesPreConfirmationFragment confirmationFragment;
    /**
     * View id returned by the header control when the chart listener is registered. onClick uses
     * it to recognise chart clicks.
     */
    private int chartButtonId;
    /**
     * True when closing one order and false when closing a whole position. It chooses between the
     * TRADE and POSITION button wording.
     */
    private boolean closingSingleOrder;
    /**
     * Receives the ticket when an order is placed. When it is null, placing only updates the
     * throttle state.
     */
    private IClickCallBackEvent listener;
    private boolean isClearingDirectionWhenFragmentHidden = true;

    /**
     * Ticket mode. canChangeDirection is true only for NEW_ORDER.
     */
    public enum TicketType {

        NEW_ORDER(true),
        CLOSE_ORDERS(false);

        private final boolean canChangeDirection;

        TicketType(boolean canChangeDirection) {
            this.canChangeDirection = canChangeDirection;
        }


        public boolean isCanChangeDirection() {
            return canChangeDirection;
        }
    }

    /**
     * Kept so that deactivate can cancel a delayed error dialog that has not been shown yet.
     */
    private Runnable showErrorDialogRunnable;

    /**
     * Every instance takes the same shared view model from getModel, so all instances use one
     * subscriptions object.
     */
    public BinariesTicketFragment() {
        model = getModel();
        setPriceSubscriptionModel(model.subscriptions);

        tradeSuspended = false; // Set for first subscription, then overridden it if the trade is suspnede
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The views must be looked up before handleExtras runs. Building the ticket there goes
        // through handlePriceUpdates and updateViewsWithProductModel, which use the button, stake,
        // quote and header controls.
        View rootView = inflater.inflate(R.layout.binaries_ticket_fragment, container, false);

        placeOrderButton = (Button) rootView.findViewById(R.id.binaries_place_order);
        binariesOrderTicketQuoteControl = (BinariesOrderTicketQuoteControl) rootView.findViewById(R.id.button_layout);
        binariesPriceControl = (BinariesPriceControl) rootView.findViewById(R.id.binaries_price_control);
        binariesHeaderControl = (BinariesHeaderControl) rootView.findViewById(R.id.binaries_header_control);
        stakeControl = (BinariesStakeControl) rootView.findViewById(R.id.binaries_stake_control);
        emptyNetPositionPlaceholder = (BinariesNetPositionControl) rootView.findViewById(R.id.net_position_empty_placeholder);

        // The empty-position placeholder shows no close action and cannot be expanded.
        emptyNetPositionPlaceholder.setCloseOrderVisibility(View.INVISIBLE);
        emptyNetPositionPlaceholder.setExpandableEnabled(false);
        binariesAmountProfitControl = (BinariesAmountProfitControl) rootView.findViewById(R.id.binaries_amount_profit_control);

        positionsList = (ExpandableListView)rootView.findViewById(R.id.binaries_ticket_product_list);
        // A new list is created with each view so that the adapter and populatePositionList share
        // the same instance.
        binaryPositionsDataWrappers = new ArrayList<>();
        adapter = new BinariesPositionsListAdapter(getActivity(), binaryPositionsDataWrappers);
        adapter.setCustomDividerColor(getResources().getColor(R.color.binaries_cell_header_background));
        adapter.setInstrumentVisibility(View.GONE);
        adapter.setStrikeDetailsVisibility(View.GONE);
        
        // Position rows can be expanded only when not running on a tablet.
        adapter.setExpandableEnabled(!isTablet());
        adapter.setCloseOrderVisibility(View.INVISIBLE);
        positionsList.setAdapter(adapter);

        // The arguments decide between a new ticket and a close ticket and build the first ticket
        // before the button listeners are attached.
        handleExtras(getArguments());

        // For new-order tickets this reads the shared direction. For close tickets the type field
        // stays as it was.
        setActionType();

        placeOrderButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new order with confirmation enabled goes through the child confirmation
                // fragment. That fragment's button calls back into onClick because this fragment
                // is set as its listener. Close tickets, and new orders with confirmation
                // disabled, place directly.
                if (AppModel.instance.getBinariesPlaceOrderConfirmEnabled() &&
                        ticketType.equals(TicketType.NEW_ORDER)) {

                    confirmationFragment = new BinariesPreConfirmationFragment();
                    confirmationFragment.update(type, getPlaceButtonText(type));
                    confirmationFragment.setListener(BinariesTicketFragment.this);
                    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                    // Using replace keeps at most one confirmation fragment in the container.
                    ft.replace(R.id.binaries_ticket_confirmation, confirmationFragment, CONFIRMATION_FRAGMENT);
                    ft.commit();
                } else {
                    placeOrderConfirmedClicked(orderTicket);
                }
            }
        });

        // The button is evaluated once here and again at the end of setup, after the direction and
        // product views have been applied.
        updatePlaceOrderButtonEnabled();
        binariesOrderTicketQuoteControl.setTicketType(ticketType);
        binariesOrderTicketQuoteControl.setActionType(type);

        binariesOrderTicketQuoteControl.setOnBuySellButtonClickListener(new BinariesOrderTicketQuoteControl.IBuySellButtonClickListener() {
            @Override
            public void onButtonClick(BinariesOrderTicketQuoteControl.ActionType type) {
                onBuySellButtonClick(type);
            }
        });

        // The returned id lets onClick tell a chart click apart from the confirmation button.
        chartButtonId = binariesHeaderControl.setOnChartButtonClickListener(this);
        stakeControl.setAvailableMarginValueLabel(getAvailableEquity());
        stakeControl.addListener(this);
        binariesAmountProfitControl.changeState(ticketType);

        // On tablets the header with the chart button is hidden.
        if (isTablet()) {
            binariesHeaderControl.setVisibility(View.GONE);
        }

        setPlaceOrderButtonAppearance(type);
        // Applies the current direction to the ticket built in handleExtras, so the ticket matches
        // the button that was just styled.
        setOrderTicketDirection(type);

        updatePlaceOrderButtonEnabled();
        // Final synchronisation: product views, order-model listener, position list and
        // subscription, in that order. populatePositionList needs the ticket built earlier.
        updateViewsWithProductModel(getProductModel());
        addOrderListener();
        populatePositionList();
        expandPositionList();
        updateSubscriptions();
        return rootView;
    }

    /**
     * Expands only the first group, and only when it exists, is collapsed and the device is not a
     * tablet.
     */
    private void expandPositionList() {
        if (positionsList.getCount() > 0 && !positionsList.isGroupExpanded(0) && !isTablet()) {
            positionsList.expandGroup(0);
        }
    }

    /**
     * The call is ignored while throttled. The flag is set and the button disabled before the
     * throttling manager is told about the order, so a second tap cannot place again. The
     * availability check then runs again and clears the flag through the listener once placing is
     * allowed. The ticket is handed to the click listener.
     */
    private void placeOrderConfirmedClicked(IBinaryAdvancedOrderTicketModel orderTicket) {
        if (!isInstrumentThrottled) {
            isInstrumentThrottled = true;
            updatePlaceOrderButtonEnabled();
            AppModel.instance.binariesAppParentModel.binariesOrderThrottlingManager.notifyOrderSuccessfullyPlaces(getThrottlingKey());
            updateInstrumentThrottlingState();

            if (listener != null) {
                listener.onClick(orderTicket);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Subscriptions and throttling state are refreshed because both may have changed while the
        // fragment was stopped.
        updateSubscriptions();
        updateInstrumentThrottlingState();
        // Removes any confirmation left over from before, so the user must confirm again.
        hideConfirmationFragment();
        // Each listener is unregistered with its stored id before it registers again, so a resume
        // after a resume without onStop does not add a second registration. The strike listener is
        // registered only on phones.
        getBinariesSelectedDirectionUpdateModel().unregisterListener(binariesSelectedDirectionUpdateModelListenerId);
        binariesSelectedDirectionUpdateModelListenerId = getBinariesSelectedDirectionUpdateModel().setListener(this);

        if (!isTablet()) {
            getBinariesSelectedStrikeUpdateModel().unregisterListener(selectedStrikeUpdateModelListenerId);
            selectedStrikeUpdateModelListenerId = getBinariesSelectedStrikeUpdateModel().setListener(this);
        }

        getBinariesTicketTypeOrdersModel().unregisterListener(selectedBinariesTicketTypeOrdersModelListenerId);
        selectedBinariesTicketTypeOrdersModelListenerId = getBinariesTicketTypeOrdersModel().setListener(this);
        getBinariesSelectedExpiryModel().unregisterListener(selectedExpiryModelListenerId);
        selectedExpiryModelListenerId = getBinariesSelectedExpiryModel().setListener(this);
        // Re-arms the expiry timer that onStop removed. It does nothing if the expiry is null or
        // has already passed.
        setCallback(selectedExpiry);
    }

    @Override
    public void onStop() {
        super.onStop();

        getBinariesSelectedDirectionUpdateModel().unregisterListener(binariesSelectedDirectionUpdateModelListenerId);
        getBinariesTicketTypeOrdersModel().unregisterListener(selectedBinariesTicketTypeOrdersModelListenerId);

        if (!isTablet()) {
            getBinariesSelectedStrikeUpdateModel().unregisterListener(selectedStrikeUpdateModelListenerId);
        }
        getBinariesSelectedExpiryModel().unregisterListener(selectedExpiryModelListenerId);

        // A pending settlement callback is dropped while stopped. onResume posts it again.
        ticketHandler.removeCallbacks(tradeStatusCheckRunnable);
    }

    @Override
    public void showError(final String message) {
        // The dialog is posted 500 ms later on the inherited handler. Each call replaces the
        // stored runnable, so deactivate can cancel only the most recent one.
        Log.i("", "!!!!!! SHOW ERROR MESSAGE !!!!!!");
        showErrorDialogRunnable = new Runnable() {
            @Override
            public void run() {
                SpeedBetErrorDialogControl confirmFrag = new SpeedBetErrorDialogControl();
                confirmFrag.setMessageText(message);
                confirmFrag.show(getChildFragmentManager(), "error");
            }
        };
        handler.postDelayed(showErrorDialogRunnable, 500);
    }

    @Override
    public void binariesSelectedStrikeChangedEvent(BinariesSelectedStrikeDataModel strike) {
        // Views and the ticket are refreshed only when no expiry is selected yet, or when the
        // local expiry equals the shared one and has not passed. For example, if both are the same
        // expiry with time left of zero or more, they refresh. A negative time left leaves them as
        // they were, but the subscriptions below still update.
        ticketStrike = strike;

        boolean shouldUpdateView = ((selectedExpiry == null) || (selectedExpiry != null &&
                selectedExpiry.equals(getBinariesSelectedExpiryModel().getVariable()) && BinariesUtils.calculateTimeLeft(selectedExpiry) >= 0));

        updateSubscriptions();

        if (shouldUpdateView) {
            updateViewsWithProductModel(getProductModel());
        }

        // Only new-order tickets are rebuilt from a strike change. A close ticket keeps the strike
        // taken from its orders.
        if (ticketType.equals(TicketType.NEW_ORDER) && shouldUpdateView) {
            setupOrderTicket();
            // Pushes the rebuilt ticket's values into the views. A null ticket is tolerated by
            // every step of orderTicketChangedEvent.
            orderTicketChangedEvent((BinaryTicketModel)orderTicket);
        }
    }

    @Override
    public void binariesSelectedDirectionChangedEvent(BinariesSelectedDirectionUpdateModel.SelectedDirectionUpdateData type) {
        // A null direction falls back to SELL for the type field. The ticket direction, however,
        // is passed the raw value, and setOrderTicketDirection ignores null.
        if (type.type == null) {
            this.type = defaultActionType;
        } else {
            this.type = type.type;
        }

        // The throttling key includes the direction, so availability is checked again for the new
        // key.
        updateInstrumentThrottlingState();
        setOrderTicketDirection(type.type);
    }

    @Override
    public void binariesTicketTypeChangedEvent(BinariesTicketTypeModel binariesTicketTypeModel) {
        // Switches the quote and amount controls to the new mode before the ticket is rebuilt, so
        // the rebuilt ticket's values are drawn in the right mode.
        this.binariesTicketTypeModel = binariesTicketTypeModel;
        ticketType = binariesTicketTypeModel.getTicketType();
        binariesOrderTicketQuoteControl.setTicketType(ticketType);
        binariesAmountProfitControl.changeState(ticketType);
        // Runs before the ticket is rebuilt so that a new order picks up the shared direction. For
        // a close ticket it leaves the type unchanged.
        setActionType();

        if (TicketType.NEW_ORDER.equals(ticketType)) {
            populateNewOrderTicket();
        } else {
            populateClosedTicket(binariesTicketTypeModel);
        }
        updateSubscriptions();
    }

    @Override
    public void handlePriceUpdates(Collection<ProductModel> toUpdate) {
        super.handlePriceUpdates(toUpdate);

        // Every update is saved before any filtering, so ladder lookups in
        // updateViewsWithProductModel see updates for other products and expiries too.
        saveInModel(toUpdate);

        productModel = getProductModel();

        if (productModel != null) {
            // Only an update whose product code equals the selected product's code is handled
            // further.
            ProductModel matchingCodeProduct = findProductModelByCode(productModel.getCode(), toUpdate);
            if (matchingCodeProduct != null) {

                // For example, with a ticket for one expiry, an update for another expiry of the
                // same product skips the views and ticket prices below but still refreshes the
                // trading status.
                if (matchingCodeProduct.getBinaryProductPrice().getExpiryTime() != null &&
                        matchingCodeProduct.getBinaryProductPrice().getExpiryTime().equals(selectedExpiry)) {

                    updateViewsWithProductModel(productModel);
                    setDateInHeader(productModel);

                    // The same price goes into the ticket and into the shared order model, so that
                    // both use the latest value.
                    BinariesPriceAdapter.updatePrice(orderTicket, productModel.getBinaryProductPrice());
                    BinariesPriceAdapter.updatePrice(AppModel.instance.binariesAppParentModel.getBinaryOrderModel(),
                            productModel);

                    // The first matching price enables placing. Later prices do not re-evaluate
                    // the button here.
                    if (!hasPrice) {
                        hasPrice = true;
                        updatePlaceOrderButtonEnabled();
                    }
                }
                updateTradingStatus();
            }
        }
    }

    /**
     * A missing ticket or trading status counts as OK. The quote buttons and stake field are
     * enabled only when the status is OK and trading is not suspended. PENDING_SETTLEMENT also
     * clears amount and profit, while the other statuses redraw them from the ticket. For example,
     * PRE_SETTLEMENT disables the controls but keeps the values shown. Values not listed in the
     * switch leave trading as OK.
     */
    private void updateTradingStatus() {
        boolean isTradingOk = true;
        boolean enabled;
        boolean isPendingSettlement = false;

        BinaryTradingStatus tradingStatus = BinaryTradingStatus.OK;

        if (orderTicket != null && orderTicket.getTradingStatus() != null) {
            tradingStatus = BinaryTradingStatus.map(orderTicket.getTradingStatus());
        }

        switch (tradingStatus) {
            case OK:
                break;
            case PRE_SETTLEMENT:
                isTradingOk = false;
                break;
            case PENDING_SETTLEMENT:
                isPendingSettlement = true;
                isTradingOk = false;
                break;
            case SETTLED:
                isTradingOk = false;
                break;
        }

        enabled = isTradingOk && !tradeSuspended;

        binariesOrderTicketQuoteControl.setEnabled(enabled);
        stakeControl.setStakeFieldActive(enabled);

        if (isPendingSettlement) {
            binariesAmountProfitControl.clearValues();
        } else if (orderTicket != null) {
            updateAmount((BinaryTicketModel)orderTicket);
            updateMaxProfit((BinaryTicketModel)orderTicket);
        }
    }

    /**
     * Returns the first product whose code equals the given one, using ProductCode.equals. A null
     * code, an empty collection or no match returns null.
     */
    private ProductModel findProductModelByCode(ProductCode code, Collection<ProductModel> products) {
        if (code != null) {
            for (ProductModel m : products) {
                if (code.equals(m.getCode())) {
                    return m;
                }
            }
        }

        return null;
    }

    /**
     * False from construction until updateViewsWithProductModel applies the product's suspension
     * flag.
     */
    private boolean tradeSuspended;

    /**
     * Refreshes both the controls and the place button, because each depends on suspension.
     */
    private void setTradingSuspendedState(boolean suspended) {
        tradeSuspended = suspended;
        updateTradingStatus();
        updatePlaceOrderButtonEnabled();
    }

    @Override
    public PriceUpdateStateMachine.PriceSubscriptionParameters getPriceSubscriptionParameters() {

        PriceUpdateStateMachine.PriceSubscriptionParameters params =
                new PriceUpdateStateMachine.PriceSubscriptionParameters();
        // Level-2 and DC subscription flags are combined with a bitwise OR.
        params.setFlags(MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_LEVEL2 | MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_DC);

        // The map is rebuilt only when a product and a strike are both known. Otherwise the map
        // from the previous call is sent again unchanged.
        if (productModel != null && ticketStrike != null) {
            strikeBandSubscriptions.clear();
            Set<Pair<BigDecimal, BigDecimal>> strikeBands = new HashSet<>();
            strikeBands.add(new Pair<BigDecimal, BigDecimal>(ticketStrike.price, ticketStrike.priceAdditional));
            strikeBandSubscriptions.put(productModel, strikeBands);
        }

        params.setStrikeBandSubscriptions(strikeBandSubscriptions);

        return params;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A chart click swaps pages only when the parent fragment implements BinariesPageControl.
        // Otherwise the click is checked against the confirmation fragment's button.
        if (v.getId() == chartButtonId) {
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof BinariesPageControl) {
                ((BinariesPageControl)parentFragment).swapPages();
            }
        } else if (v.getId() == confirmationFragment.getPlaceOrderButtonId()) {
            // The confirmation button is disabled before placing so that a repeated tap is
            // ignored.
            confirmationFragment.setPlaceOrderButtonEnabled(false);
            placeOrderConfirmedClicked(orderTicket);
        }
    }

    @Override
    protected void activate() {
        super.activate();
        // The slot redraws the available-margin label whenever the account's cash changes.
        AppModel.instance.account.updateCashChangedPort.connect(equityChangedSlot);
    }

    @Override
    protected void deactivate() {
        super.deactivate();
        // Cancels a pending error dialog so it does not appear after the fragment is deactivated.
        if (showErrorDialogRunnable != null) {
            handler.removeCallbacks(showErrorDialogRunnable);
        }
        // Drops the price subscription and stops receiving order-model events while inactive.
        clearSubscriptions();
        removeOrderListener();
    }

    /**
     * Static so the constructor can reach the shared view model before the instance is set up.
     */
    public static BinariesTicketViewModel getModel() {
        return AppModel.instance.binariesAppParentModel.binariesTicketViewModel;
    }

    /**
     * Recomputes the available equity label on each cash-change message.
     */
    ISlot<AccountModel.UpdateCashChangedEvent> equityChangedSlot = new ISlot<AccountModel.UpdateCashChangedEvent>() {
        @Override
        public void receive(AccountModel.UpdateCashChangedEvent message) {
            stakeControl.setAvailableMarginValueLabel(getAvailableEquity());
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // When the fragment becomes visible, it resubscribes from an empty set to the current
        // product and refreshes the positions. When it is hidden, it unsubscribes, and on tablets
        // it also clears the shared direction unless the argument disabled that.
        if (isVisibleToUser) {
            clearSubscriptions();
            updateSubscriptions();
            populatePositionList();
        } else {
            clearSubscriptions();
            if (isTablet() && isClearingDirectionWhenFragmentHidden) {
                clearDirection();
            }
        }
    }

    /**
     * Publishes a null direction, together with this fragment's own listener id. This fragment's
     * direction listener treats null as the default SELL.
     */
    private void clearDirection() {
        getBinariesSelectedDirectionUpdateModel().setVariableToUpdate(null, binariesSelectedDirectionUpdateModelListenerId);
    }

    public void setListener(IClickCallBackEvent listener) {
        this.listener = listener;
    }

    public BinariesOrderTicketQuoteControl.ActionType getActionType() {
        return type;
    }

    /**
     * updateMaxProfit evaluates the button before the stake control has taken the new ticket. The
     * last call therefore re-evaluates the button once the stake validity is current.
     */
    @Override
    public void orderTicketChangedEvent(BinaryTicketModel orderTicket) {
        updateMaxProfit(orderTicket);
        updateAmount(orderTicket);
        updateDirectionFromOrderTicketModel(orderTicket);
        updateStakeControl(orderTicket);
        updatePlaceOrderButtonEnabled();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void orderChangedEvent(IBinaryOrder order) {
        // Only orders that reach STATE_SETTLED rebuild the position list. Other state changes are
        // ignored here.
        Log.d("debug","BinariesTicketFragment - orderChangedEvent");
        // If we have settled orders our solution is to reload the position list and reload the positions (order tickets) for the current position.

        if (order.getState().equals(BinaryOrderState.STATE_SETTLED)) {
            populatePositionList();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void binaryExpiryUpdated(Date expiry) {
        // Re-arms the expiry timer only when the expiry actually changes.
        setLocalExpiry(expiry);
    }

    @EventHandler
    public void handle(BinariesOrderWasPlacedEvent e) {
        // When placement fails, the throttle for this instrument-and-direction key is removed.
        if (e.getFault() != null) {
            AppModel.instance.binariesAppParentModel.binariesOrderThrottlingManager.removeThrottlingForKey(getThrottlingKey());
        }
    }

    @EventHandler
    public void handle(OrderWasClosedEvent e) {
        // When closing fails, the throttle for the same key is removed.
        if (e.getFault() != null) {
            AppModel.instance.binariesAppParentModel.binariesOrderThrottlingManager.removeThrottlingForKey(getThrottlingKey());
        }
    }

    private void updateInstrumentThrottlingState() {
        if (getProductModel() != null) {
            // The listener is created once and reused. It compares the reported code with the
            // current key, so reports for other instruments or directions are ignored.
            if (instrumentThrottlingListener == null) {
                instrumentThrottlingListener = new IThrottlingManager.OrderPlacingAvailableListener() {
                    @Override
                    public void onOrderPlacingNowAvailable(String instrumentCode) {
                        if (instrumentCode.equals(getThrottlingKey())) {
                            isInstrumentThrottled = false;
                            updatePlaceOrderButtonEnabled();
                        }
                    }
                };
            }

            // The fragment stays throttled, with the button disabled, until the manager calls back
            // with a matching key. Without a selected product nothing changes.
            isInstrumentThrottled = true;
            updatePlaceOrderButtonEnabled();
            AppModel.instance.binariesAppParentModel.binariesOrderThrottlingManager.checkIfInstrumentOrderPlacingIsAvailable(getThrottlingKey(), new WeakReference<>(instrumentThrottlingListener));
        }
    }

    /**
     * Instrument code followed by the direction's toString, so buy and sell on one instrument are
     * throttled separately. The key is empty when the product, its code, the instrument code or
     * the direction is missing.
     */
    private String getThrottlingKey() {
        return getProductModel() != null && getProductModel().getCode() != null
                && getProductModel().getCode().getInstrumentCode() != null
                && type != null ? getProductModel().getCode().getInstrumentCode() + type.toString() : "";
    }

    /**
     * Removes the confirmation fragment if one was created. The field keeps the reference, so
     * onClick can still read its button id.
     */
    public void hideConfirmationFragment() {
        if (confirmationFragment != null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.remove(confirmationFragment);
            ft.commit();
        }
    }

    /**
     * The old ticket's listeners are removed before it is replaced, so it stops sending events
     * here. A NullPointerException while the ticket is being built, for example when no strike is
     * selected, clears the ticket and ends the method early. The position list and expiry are then
     * left as they were.
     */
    private void setupOrderTicket() {
        if (orderTicket != null) {
            orderTicket.removeAllOrderTicketModelListeners();
        }

        ProductModel product = getProductModel();

        if (product != null) {

            // Both strike values come from the shared strike model, not from ticketStrike. If the
            // shared model has no strike, dereferencing it throws and is handled below.
            AndroidSettingsProvider settingsProvider = new AndroidSettingsProvider();
            BigDecimal strike;
            BigDecimal strikeAdditional;

            try {
                strike  = (getBinariesSelectedStrikeUpdateModel().getVariable()).price;
                strikeAdditional = (getBinariesSelectedStrikeUpdateModel().getVariable()).priceAdditional;

                // SELL maps to Direction.SELL, and any other action type maps to BUY. The binary
                // type is converted from the product code's type.
                orderTicket = BinaryOrderTicketModelFactory.getInstance().createNewTicketModel(
                        type.equals(BinariesOrderTicketQuoteControl.ActionType.SELL) ? Direction.SELL : Direction.BUY,
                        EnumConvertToUtils.convertTo(product.getCode().getBinaryType()),
                        product.getCode().getBinaryTenorName(),
                        (getBinariesSelectedStrikeUpdateModel().getVariable()).expiryTime,
                        strike,
                        strikeAdditional,
                        new AndroidProductProvider(product),
                        settingsProvider,
                        new AndroidAccountBalanceProvider()
                );

                Log.i("Info", "Event [BINARY_NEW_ORDER_TICKET] with strike [" + ((strike != null) ? strike.toString() : "") + "]");
            } catch (NullPointerException e) {
                Log.e("", "Null pointer thrown by BinariesTicketFragment in setupOrderTicket");
                orderTicket = null;
                return;
            }

            // The initial price is applied before this fragment registers as a ticket listener.
            BinariesPriceAdapter.updatePrice(orderTicket, product.getBinaryProductPrice());

            orderTicket.addOrderTicketModelListener(this);

            Collection<ProductModel> tmpCollection = new ArrayList<>();
            tmpCollection.add(product);

            // The local expiry must be set before handlePriceUpdates, which refreshes views and
            // ticket prices only when the product's expiry equals selectedExpiry.
            setLocalExpiry(getBinariesSelectedExpiryModel().getVariable());
            // Sends the selected product through the same path as a streamed update, so views,
            // header, ticket price and hasPrice are filled immediately.
            handlePriceUpdates(tmpCollection);
        }

        // Also runs without a product. populatePositionList returns early if no ticket exists.
        populatePositionList();
        // Set again so that the expiry is stored even when no product was selected.
        setLocalExpiry(getBinariesSelectedExpiryModel().getVariable());
    }

    /**
     * Builds a close ticket from the given orders. Unlike a new ticket, its direction comes from
     * the ticket itself and its values are drawn straight away. The expiry was already set by
     * populateClosedTicket.
     */
    private void setupClosedTicket(ProductModel product, List<IBinaryOrder> orders) {
        if (orderTicket != null) {
            orderTicket.removeAllOrderTicketModelListeners();
        }

        if (product != null) {

            AndroidSettingsProvider settingsProvider = new AndroidSettingsProvider();

            try {

                orderTicket = BinaryOrderTicketModelFactory.getInstance().createCloseTicketModelWithOrders(
                        orders,
                        new AndroidProductProvider(product),
                        settingsProvider,
                        new AndroidAccountBalanceProvider()
                );

            } catch (NullPointerException e) {
                Log.e("", "Null pointer thrown by BinariesTicketFragment in setupOrderTicket");
                orderTicket = null;
                return;
            }
            // The button style follows the ticket's own direction, since a close ticket is fixed
            // by its orders.
            updateDirectionFromOrderTicketModel(orderTicket);
            orderTicket.addOrderTicketModelListener(this);
            orderTicketChangedEvent((CloseBinaryTicketModel)orderTicket);

            Collection<ProductModel> tmpCollection = new ArrayList<>();
            tmpCollection.add(product);

            handlePriceUpdates(tmpCollection);
        }

        populatePositionList();
    }

    /**
     * Shows BUY only when the ticket's direction is BUY. A null ticket, a null direction or any
     * other direction shows SELL. The type field is not changed.
     */
    private void updateDirectionFromOrderTicketModel(IBinaryOrderTicketModel orderTicketModel) {
        if (orderTicketModel != null && orderTicketModel.getDirection() != null && orderTicketModel.getDirection() == Direction.BUY) {
            setPlaceOrderButtonAppearance(BinariesOrderTicketQuoteControl.ActionType.BUY);
            binariesOrderTicketQuoteControl.setActionType(BinariesOrderTicketQuoteControl.ActionType.BUY);
        } else {
            setPlaceOrderButtonAppearance(BinariesOrderTicketQuoteControl.ActionType.SELL);
            binariesOrderTicketQuoteControl.setActionType(BinariesOrderTicketQuoteControl.ActionType.SELL);
        }
    }

    /**
     * The selected product lives in the shared products model, so all fragments see the same
     * selection.
     */
    private ProductModel getProductModel() {
        return AppModel.instance.binariesAppParentModel.binariesProductsModel.getSelectedProductModel();
    }

    private void setProductModel(ProductModel product) {
        AppModel.instance.binariesAppParentModel.binariesProductsModel.setSelectedProductModel(product);
    }

    private BinariesSelectedStrikeUpdateModel getBinariesSelectedStrikeUpdateModel() {
        return AppModel.instance.binariesAppParentModel.binariesSelectedStrikeUpdateModel;
    }

    /**
     * Unlike the other getters, this returns the fragment's own instance, not a shared one.
     */
    private BinariesUpdatedProductsModel getBinariesUpdatedProductsModel() {
        return binariesUpdatedProductsModel;
    }

    private BinariesSelectedDirectionUpdateModel getBinariesSelectedDirectionUpdateModel() {
        return AppModel.instance.binariesAppParentModel.binariesSelectedDirectionUpdateModel;
    }

    private BinariesTicketTypeOrdersModel getBinariesTicketTypeOrdersModel() {
        return AppModel.instance.binariesAppParentModel.binariesTicketTypeOrdersModel;
    }

    private BinariesSelectedExpiryModel getBinariesSelectedExpiryModel() {
        return AppModel.instance.binariesAppParentModel.binariesSelectedExpiryModel;
    }

    /**
     * A null bundle, or one without a true isCloseTicket, builds a new-order ticket. Otherwise a
     * close ticket is built from the shared ticket-type model.
     */
    private void handleExtras(Bundle bundle) {
        if (bundle != null) {
            isClearingDirectionWhenFragmentHidden = bundle.getBoolean(CLEARING_DIRECTION_WHEN_HIDING_ALLOWED, true);
        }

        if (bundle != null && bundle.getBoolean("isCloseTicket", false)) {
            ticketType = TicketType.CLOSE_ORDERS;

            BinariesTicketTypeModel ticketTypeModel = getBinariesTicketTypeOrdersModel().getVariable();

            populateClosedTicket(ticketTypeModel);

        } else {
            ticketType = TicketType.NEW_ORDER;

            // The product and strike are cached before setupOrderTicket because its call to
            // updateViewsWithProductModel reads ticketStrike.
            productModel = getProductModel();
            ticketStrike = getBinariesSelectedStrikeUpdateModel().getVariable();
            setupOrderTicket();
        }

        updateSubscriptions();
    }

    /**
     * Sets an empty set rather than null, so the price subscription is cleared but not removed.
     */
    private void clearSubscriptions() {
        if (model != null && model.subscriptions != null) {
            model.subscriptions.setSubscriptions(new HashSet<ProductModel>());
        }
    }

    /**
     * Subscribes to at most one product, the shared selection. An empty set is sent when nothing
     * is selected.
     */
    private void updateSubscriptions() {

        Log.i("", "updateSubscriptions");
        Set<ProductModel> list = new HashSet<>();

        if (getProductModel() != null) {
            list.add(getProductModel());
        }

        model.subscriptions.setSubscriptions(list);
    }

    private void populatePositionList() {
        // Nothing happens before the view list exists or when there is no ticket. The position is
        // looked up from the ticket, so the list shows at most one row.
        if ((orderTicket == null) || (binaryPositionsDataWrappers == null)) {
            return;
        }

        final IBinaryPosition position = AppModel.instance.binariesAppParentModel.getBinaryOrderModel().getPosition(orderTicket);

        binaryPositionsDataWrappers.clear();

        if (position != null) {
            binaryPositionsDataWrappers.add(new BinaryPositionsDataWrapper(position, null));
        }
        adapter.notifyDataSetChanged();
    }

    private void addOrderListener() {
        if (AppModel.instance.binariesAppParentModel.getBinaryOrderModel() != null) {
            AppModel.instance.binariesAppParentModel.getBinaryOrderModel().addOrderModelListener(this);
        }
    }

    private void removeOrderListener() {
        if (AppModel.instance.binariesAppParentModel.getBinaryOrderModel() != null) {
            AppModel.instance.binariesAppParentModel.getBinaryOrderModel().removeOrderModelListener(this);
        }
    }

    /**
     * Close tickets keep their type, since their direction comes from the orders. The shared
     * direction model must hold a non-null data object; only its type may be null, which falls
     * back to SELL.
     */
    private void setActionType() {
        if (!ticketType.equals(TicketType.CLOSE_ORDERS)) {
            BinariesSelectedDirectionUpdateModel.SelectedDirectionUpdateData type = getBinariesSelectedDirectionUpdateModel().getVariable();

            if (type.type == null) {
                this.type = BinariesOrderTicketQuoteControl.ActionType.SELL;
            } else {
                this.type = type.type;
            }

            updateInstrumentThrottlingState();
        }
    }

    /**
     * Shows the smaller of available equity and cash balance, formatted as currency. For example,
     * equity 500 and cash 320 show 320. The label is "-" when the account or either value is
     * missing.
     */
    private String getAvailableEquity() {
        AccountModel accountModel = AppModel.instance.account;
        if (accountModel != null) {
            BigDecimal availableEquity = accountModel.getAvailableEquity();
            BigDecimal cashAvailable = accountModel.getCashBalance();

            if (availableEquity != null && cashAvailable != null) {
                return NumberUtils.instance.cashFromNumber(availableEquity.min(cashAvailable), LocaleUtils.instance.getCurrency(), false);
            }
        }
        return "-";
    }

    private void onBuySellButtonClick(BinariesOrderTicketQuoteControl.ActionType type) {
        // Publishes the chosen direction to the shared model with this fragment's listener id,
        // then re-checks throttling and updates the ticket direction.
        if (type == null) return;
        this.type = type;
        getBinariesSelectedDirectionUpdateModel().setVariableToUpdate(new BinariesSelectedDirectionUpdateModel.SelectedDirectionUpdateData(type), binariesSelectedDirectionUpdateModelListenerId);
        updateInstrumentThrottlingState();
        setOrderTicketDirection(type);
    }

    /**
     * Picks the button wording from the ticket's binary type and the current direction. If there
     * is no ticket or the type is not listed, the text is empty. The type field must not be null
     * here.
     */
    private String getPlaceButtonOpenTradeText () {

        if (orderTicket != null) {
            switch (orderTicket.getBinaryType()) {
                case LADDER:
                    return type.equals(BinariesOrderTicketQuoteControl.ActionType.BUY) ?
                            StringLiterals.instance.BINARIES_ACTION_PLACE_BUY_LADDER_ORDER.toString() :
                            StringLiterals.instance.BINARIES_ACTION_PLACE_SELL_LADDER_ORDER.toString();

                case ONETOUCH:
                    return type.equals(BinariesOrderTicketQuoteControl.ActionType.BUY) ?
                            StringLiterals.instance.BINARIES_ACTION_PLACE_BUY_ONETOUCH_ORDER.toString() :
                            StringLiterals.instance.BINARIES_ACTION_PLACE_SELL_ONETOUCH_ORDER.toString();

                case RANGE:
                    return type.equals(BinariesOrderTicketQuoteControl.ActionType.BUY) ?
                            StringLiterals.instance.BINARIES_ACTION_PLACE_BUY_RANGE_ORDER.toString() :
                            StringLiterals.instance.BINARIES_ACTION_PLACE_SELL_RANGE_ORDER.toString();

                case UPDOWN:
                    return type.equals(BinariesOrderTicketQuoteControl.ActionType.BUY) ?
                            StringLiterals.instance.BINARIES_ACTION_PLACE_BUY_UPDOWN_ORDER.toString() :
                            StringLiterals.instance.BINARIES_ACTION_PLACE_SELL_UPDOWN_ORDER.toString();

                default:
                    break;
            }
        }
        return "";
    }

    /**
     * For close tickets the wording is chosen by whether the ticket reduces or closes, and whether
     * one trade or a whole position is affected. A BUY type gets SELL wording and the reverse. For
     * example, closing a single order that does not reduce, with type BUY, gives CLOSE_SELL_TRADE.
     * New-order tickets, and close tickets without a ticket, keep the open-trade text.
     */
    private String getPlaceButtonText(BinariesOrderTicketQuoteControl.ActionType type) {
        String text = getPlaceButtonOpenTradeText();

        if (ticketType.equals(TicketType.CLOSE_ORDERS)) {

            if ((orderTicket != null) && orderTicket.isReducing()) {
                // Reduce order
                if (closingSingleOrder) {
                    if (type == BinariesOrderTicketQuoteControl.ActionType.BUY) {
                        text = StringLiterals.instance.BINARIES_ACTION_REDUCE_SELL_TRADE.toString();
                    } else {
                        text = StringLiterals.instance.BINARIES_ACTION_REDUCE_BUY_TRADE.toString();
                    }
                } else {
                    if (type == BinariesOrderTicketQuoteControl.ActionType.BUY) {
                        text = StringLiterals.instance.BINARIES_ACTION_REDUCE_SELL_POSITION.toString();
                    } else {
                        text = StringLiterals.instance.BINARIES_ACTION_REDUCE_BUY_POSITION.toString();
                    }
                }
            } else if ((orderTicket != null) && !orderTicket.isReducing()) {
                // Close order
                if (closingSingleOrder) {
                    if (type == BinariesOrderTicketQuoteControl.ActionType.BUY) {
                        text = StringLiterals.instance.BINARIES_ACTION_CLOSE_SELL_TRADE.toString();
                    } else {
                        text = StringLiterals.instance.BINARIES_ACTION_CLOSE_BUY_TRADE.toString();
                    }
                } else {
                    if (type == BinariesOrderTicketQuoteControl.ActionType.BUY) {
                        text = StringLiterals.instance.BINARIES_ACTION_CLOSE_SELL_POSITION.toString();
                    } else {
                        text = StringLiterals.instance.BINARIES_ACTION_CLOSE_BUY_POSITION.toString();
                    }
                }
            }
        } else {
            text = getPlaceButtonOpenTradeText();
        }
        return text;
    }

    private void setPlaceOrderButtonAppearance(BinariesOrderTicketQuoteControl.ActionType type) {
        // The text is computed even when the button or type is missing. It is applied only when
        // both exist.
        String text = getPlaceButtonText(type);
        if (this.placeOrderButton != null && type != null) {
            int i;
            if (type.equals(BinariesOrderTicketQuoteControl.ActionType.BUY)) {
                i = R.drawable.binaries_confirm_buy_button_drawable;
            } else {
                i = R.drawable.binaries_confirm_sell_button_drawable;
            }
            // The drawable is replaced only when the resource id changes, compared with
            // Integer.equals, which avoids reloading it on every update.
            if (placeOrderButtonBackgorudId == null || !placeOrderButtonBackgorudId.equals(new Integer(i))) {
                this.placeOrderButton.setBackgroundDrawable(getResources().getDrawable(i));
                placeOrderButtonBackgorudId = new Integer(i);
            }

            ViewHelper.setTextValue(placeOrderButton, text);
        }
    }

    /**
     * Only BUY and SELL change the ticket direction. A null type, or a missing ticket, leaves the
     * ticket as it was.
     */
    private void setOrderTicketDirection(BinariesOrderTicketQuoteControl.ActionType type) {
        if (type != null) {
            switch (type) {
                case BUY:
                    if (orderTicket != null) {
                        orderTicket.setDirection(Direction.BUY);
                    }
                    break;
                case SELL:
                    if (orderTicket != null) {
                        orderTicket.setDirection(Direction.SELL);
                    }
                default:
                    break;
            }
        }
    }

    private void updatePlaceOrderButtonEnabled() {
        // Every condition must hold. For example, with a price received and a valid stake but the
        // throttle not yet cleared, the button stays disabled. This requires the views from
        // onCreateView to exist.
        boolean enabled = !tradeSuspended
                && isStrikeValid
                && stakeControl.isStakeValid()
                && hasPrice
                && !isInstrumentThrottled
                && orderTicket != null
                && orderTicket.isValid()
                && (BinaryTradingStatus.map(orderTicket.getTradingStatus()) == BinaryTradingStatus.OK);

        placeOrderButton.setEnabled(enabled);
    }

    private void saveInModel(Collection<ProductModel> toUpdate) {
        getBinariesUpdatedProductsModel().setVariableToUpdate(toUpdate);
    }

    private void updateViewsWithProductModel(ProductModel productModel) {
        if (productModel == null) {
            return;
        }

        // Looks up the ladder row for the ticket strike in the latest stored updates. A null
        // result marks the strike as invalid below.
        BinaryStrikePriceLadderModel strike = getBinariesUpdatedProductsModel().getStrikePriceFor(productModel, ticketStrike);
        boolean isPendingSettlement = true;
        BinaryType type = null;
        String tenor = "-";

        // Product configuration is requested only when the instrument code differs from the last
        // one requested. The product's code must not be null at this point.
        if (!productModel.getCode().getInstrumentCode().equals(previousProductModelCode)) {
            previousProductModelCode = productModel.getCode().getInstrumentCode();
            ProductDetailsStateMachine.instance.getBinaryProductConfiguration(BinariesTicketStateMachine.instance, productModel.getCode());
        }

        // The suspension flag is applied again on every view refresh, which also refreshes the
        // trading controls and the button.
        if (productModel.getTradingSuspended()) {
            setTradingSuspendedState(true);
        } else {
            setTradingSuspendedState(false);
        }
        
        if (productModel.getCode() != null && productModel.getCode().getBinaryType() != null) {
            type = BinaryTypeProtoUtil.fromProto(productModel.getCode().getBinaryType());
            tenor = productModel.getCode().getBinaryTenorName();
        }

        if (binariesPriceControl != null) {
            // The strike display prefers the live ladder row. When the row is missing it falls
            // back to the ticket strike's own prices, and when both are missing it is left
            // untouched.
            if (strike != null) {
                binariesPriceControl.updateStrikePrice(type, tenor, strike.getStrikePrice(), strike.getStrikePriceAdditional(), productModel);
            } else if (ticketStrike != null) {
                binariesPriceControl.updateStrikePrice(type, tenor, ticketStrike.price, ticketStrike.priceAdditional, productModel);
            }
        }

        // Without a ladder row the strike is invalid and the quotes are cleared, so nothing can be
        // placed.
        if (strike == null) {
            isStrikeValid = false;
            updatePlaceOrderButtonEnabled();
            binariesOrderTicketQuoteControl.update(null, null);
        } else {
            isStrikeValid = true;
            updatePlaceOrderButtonEnabled();

            // A strike pending settlement shows no bid or ask, even though a row exists.
            isPendingSettlement = (BinaryTradingStatus.map(strike.getTradingStatus()) == BinaryTradingStatus.PENDING_SETTLEMENT);

            if (binariesOrderTicketQuoteControl != null) {
                if (isPendingSettlement) {
                    binariesOrderTicketQuoteControl.update(null, null);
                } else {
                    binariesOrderTicketQuoteControl.update(strike.getAskPrice(), strike.getBidPrice());
                }
            }

            binariesHeaderControl.setCurrentPrice(productModel, strike);
        }
    }

    /**
     * A null product leaves the header unchanged. A product without an expiry shows placeholder
     * time and date.
     */
    private void setDateInHeader(ProductModel productModel) {
        if(productModel != null) {
            BinaryProductPrice priceModel = productModel.getBinaryProductPrice();
            if(priceModel != null && priceModel.getExpiryTime() != null) {
                Date date = priceModel.getExpiryTime();
                binariesHeaderControl.setTimeText(DateTimeUtils.getTimeStringStandard(date));
                String dateString = DateTimeUtils.getDateddMMMyyyyString(date);
                binariesHeaderControl.setDateText(dateString);
            } else {
                binariesHeaderControl.setTimeText("--:--");
                binariesHeaderControl.setDateText("-");
            }

        }
    }

    private void updateStakeControl(IBinaryAdvancedOrderTicketModel orderTicket) {
        if (orderTicket != null && stakeControl != null) {
            stakeControl.orderTicketChangedEvent(orderTicket);
            // Only the first validation on "binaryStake" is inspected. Any validation marks the
            // stake invalid, and the not-enough-cash flag is set only when that first validation's
            // key is "binaryStakeExceedsAvailableCash". For example, if the first key is that one,
            // both flags are set.
            List<Validation> validations = orderTicket.getValidationsFor("binaryStake");
            if (validations != null && validations.size() != 0) {
                if (validations.get(0).getValidationMessageKey().compareTo("binaryStakeExceedsAvailableCash") == 0)
                    stakeControl.setNotEnoughCash(true);
                else
                    stakeControl.setNotEnoughCash(false);
                stakeControl.setInvalid(true);
            }
            else
            {
                stakeControl.setInvalid(false);
                stakeControl.setNotEnoughCash(false);
            }
        }
    }

    /**
     * New-order tickets show the maximum profit and close tickets show the current profit or loss,
     * with null shown as zero. Every branch re-evaluates the button.
     */
    private void updateMaxProfit(BinaryTicketModel orderTicket) {

        if (orderTicket == null) {

            updatePlaceOrderButtonEnabled();
        } else if (ticketType == TicketType.NEW_ORDER) {
            BigDecimal maxProfit = orderTicket.getMaxProfit();

            if (maxProfit == null) {
                updatePlaceOrderButtonEnabled();
                binariesAmountProfitControl.updateProfit(BigDecimal.ZERO);
            } else {
                updatePlaceOrderButtonEnabled();
                binariesAmountProfitControl.updateProfit(maxProfit);
            }
        } else if (ticketType == TicketType.CLOSE_ORDERS) {

            updatePlaceOrderButtonEnabled();
            BigDecimal profitLoss = orderTicket.getProfitLoss();

            if (profitLoss == null) {
                binariesAmountProfitControl.updateProfit(BigDecimal.ZERO);
            } else {
                binariesAmountProfitControl.updateProfit(profitLoss);
            }
        }
    }

    /**
     * A null amount is shown as zero. A null ticket leaves the control as it was.
     */
    private void updateAmount(BinaryTicketModel orderTicket) {
        if (orderTicket != null) {
            BigDecimal amount = orderTicket.getAmount();
            if (amount == null) {
                binariesAmountProfitControl.updateAmount(BigDecimal.ZERO);
            } else {
                binariesAmountProfitControl.updateAmount(amount);
            }
        }
    }

    @EventHandler
    public void handleStreamingAccountDataUpdatedEvent(StreamingAccountDataUpdatedEvent event) {
        // Streamed account data redraws the available-margin label in the same way as a cash
        // change.
        stakeControl.setAvailableMarginValueLabel(getAvailableEquity());
    }

    private void populateNewOrderTicket() {
        // The ticket is built before productModel and ticketStrike are refreshed, so views drawn
        // during the build use the previous strike. The update at the end redraws them with the
        // fresh values.
        setupOrderTicket();
        updateSubscriptions();

        productModel = getProductModel();
        ticketStrike = getBinariesSelectedStrikeUpdateModel().getVariable();

        updateViewsWithProductModel(productModel);
    }

    private void populateClosedTicket(BinariesTicketTypeModel binariesTicketTypeModel) {
        if (binariesTicketTypeModel != null) {
            ProductModel product = null;
            BinariesSelectedStrikeDataModel closeTicketStrike = null;
            // A single order takes precedence over a position. Its expiry, product and strike
            // define the ticket, and closingSingleOrder selects the TRADE wording.
            IBinaryOrder order = binariesTicketTypeModel.getiBinaryOrder();
            IBinaryPosition position = binariesTicketTypeModel.getiBinaryPosition();
            ArrayList<IBinaryOrder> orders = new ArrayList<>();
            boolean allSettled = true;

            if (order != null) {
                // The expiry is set before the ticket is built, so the price path inside
                // setupClosedTicket accepts the product's price.
                setLocalExpiry(order.getExpiryTime());

                closingSingleOrder = true;
                orders.add(order);

                product = appModel.getProductModel(order.getProductKey());
                closeTicketStrike = new BinariesSelectedStrikeDataModel(order.getExpiryTime(), order.getStrikePrice(), order.getStrikePriceAdditional());

            } else if (position != null) {
                setLocalExpiry(position.getExpiryTime());

                closingSingleOrder = false;

                // Every order in the position is closed together, and the POSITION wording is
                // used.
                orders.addAll(position.getOrders());

                if (allSettled || (product == null)) {
                    product = appModel.getProductModel(position.getProductKey());
                    closeTicketStrike = new BinariesSelectedStrikeDataModel(position.getExpiryTime(),
                        position.getStrikePrice(), position.getStrikePriceAdditional());
                }
            }

            // If neither an order nor orders from a position are present, nothing is rebuilt. Only
            // the expiry may have changed.
            if (!orders.isEmpty()) {
                // The product and strike are cached and published to the shared models, so the
                // views and subscription follow the close ticket.
                productModel = product;
                ticketStrike = closeTicketStrike;

                setupClosedTicket(product, orders);
                setProductModel(product);
                getBinariesSelectedStrikeUpdateModel().setVariableToUpdate(closeTicketStrike);

                updateViewsWithProductModel(product);
                updateSubscriptions();
                // Restyles the button, because close wording depends on the ticket built just
                // above.
                setPlaceOrderButtonAppearance(type);
            }
        }
    }

    /**
     * The timer is re-armed only when the expiry differs from the stored one. A null expiry is
     * stored without a timer.
     */
    private void setLocalExpiry(Date expiry) {
        if (selectedExpiry == null || !selectedExpiry.equals(expiry)) {
            setCallback(expiry);
        }
        selectedExpiry = expiry;
    }

    /**
     * The time left is used as the postDelayed delay in milliseconds. For example, 90000 fires the
     * pending-settlement runnable 90 seconds later. A past expiry posts nothing, and the earlier
     * callback is removed first, so at most one is pending.
     */
    private void setCallback(Date expiry) {
        if (expiry != null) {
            long timeLeft = BinariesUtils.calculateTimeLeft(expiry);
            if (timeLeft >= 0) {
                ticketHandler.removeCallbacks(tradeStatusCheckRunnable);
                ticketHandler.postDelayed(tradeStatusCheckRunnable, timeLeft);
            }
        }
    }

    /**
     * Refreshes the header and clears the amounts, profit and quotes, then disables the chart
     * button. The place button is not changed here.
     */
    private void setUpPendingSettlementState() {
        binariesHeaderControl.refresh();
        binariesAmountProfitControl.clearValues();
        binariesOrderTicketQuoteControl.clearValues();
        binariesHeaderControl.setChartButtonEnabled(false);
    }
}
