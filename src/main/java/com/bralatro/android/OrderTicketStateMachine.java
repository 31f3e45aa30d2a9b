/*
 * Keeps one shared order ticket and takes it from creation through sending to the server's reply.
 * Each Enter...Event handler checks the product, builds newTicket with OrderTicketModelFactory and
 * sets currentTicketType. It then either navigates to the matching screen at once or, when product
 * configuration is missing, asks ProductDetailsStateMachine for details and parks in a WAITING
 * state that productDetailsResponse resumes by ticket type. ExecuteOrderEvent sends the request
 * matching currentTicketType only while ACTIVE and moves to TICKET_SENT. A reply event or a
 * request timeout stores a result on the ticket and navigates to a confirm or reject screen, while
 * rejectTicket shows an optional alert and resets everything to INIT.
 */
package com.bralatro.android;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.bralatro.android.base.MLString;
import com.bralatro.android.base.log.Logger;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.enums.CloseTicketGroupType;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.connection.TimoutEventHandler;
import com.bralatro.android.events.content.ProductCacheClearedEvent;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.orderticket.BinaryCloseOrderRequestEvent;
import com.bralatro.android.events.orderticket.CancelOrderRequestEvent;
import com.bralatro.android.events.orderticket.ClearOrderTicketEvent;
import com.bralatro.android.events.orderticket.CloseOrderRequestEvent;
import com.bralatro.android.events.orderticket.DisableAutoCloseEvent;
import com.bralatro.android.events.orderticket.EnableAutoCloseEvent;
import com.bralatro.android.events.orderticket.EnterBatchRollTicketEvent;
import com.bralatro.android.events.orderticket.EnterCancelOrderTicketEvent;
import com.bralatro.android.events.orderticket.EnterCloseOrderTicketEvent;
import com.bralatro.android.events.orderticket.EnterClosePositionTicketEvent;
import com.bralatro.android.events.orderticket.EnterModifyOrderTicketEvent;
import com.bralatro.android.events.orderticket.EnterOpenOrderTicketEvent;
import com.bralatro.android.events.orderticket.EnterRollTicketEvent;
import com.bralatro.android.events.orderticket.ExecuteOrderEvent;
import com.bralatro.android.events.orderticket.ManualRollOrderTicketEvent;
import com.bralatro.android.events.orderticket.ModifyOrderRequestEvent;
import com.bralatro.android.events.orderticket.PlaceOrderRequestEvent;
import com.bralatro.android.events.request.PostClientReportEvent;
import com.bralatro.android.events.server.Fault;
import com.bralatro.android.events.server.ForwardOrderWasRolledEvent;
import com.bralatro.android.events.server.OrderWasCancelledEvent;
import com.bralatro.android.events.server.OrderWasClosedEvent;
import com.bralatro.android.events.server.OrderWasModifiedEvent;
import com.bralatro.android.events.server.OrderWasPlacedEvent;
import com.bralatro.android.events.settings.DefaultProductQuantitiesSaveQueryEvent;
import com.bralatro.android.fragments.ticket.OrderCloseFragmentNative;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.BatchRollType;
import com.bralatro.android.model.CurrentTicketType;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.ProductPriceModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.OpenTrade;
import com.bralatro.android.model.account.PlacedOrder;
import com.bralatro.android.model.account.Position;
import com.bralatro.android.model.orderticket.AndroidOrderProvider;
import com.bralatro.android.model.orderticket.AndroidOrderProviderUtils;
import com.bralatro.android.model.orderticket.AndroidOrderTicketResultAdapter;
import com.bralatro.android.model.orderticket.AndroidPriceAdapter;
import com.bralatro.android.model.orderticket.AndroidProductProvider;
import com.bralatro.android.model.orderticket.AndroidSettingsProvider;
import com.bralatro.android.util.ExceptionHelper;
import com.bralatro.android.util.OrderThrottleUtil;
import com.bralatro.android.util.analytics.Analytics;
import com.bralatro.android.util.analytics.IAnalytics;
import com.bralatro.android.util.analytics.events.UserEvent;
import com.bralatro.android.view.model.OrderTicketViewModel;
import com.bralatro.common.model.Direction;
import com.bralatro.iphone.api.protos.attributes.ClientEventTypeProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.ProductCodeUtil;
import com.bralatro.ticket.common.model.enums.OrderType;
import com.bralatro.ticket.standard.factories.OrderTicketModelFactory;
import com.bralatro.ticket.standard.model.IAdvancedOrderTicketModel;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;
import com.bralatro.ticket.standard.model.enums.QuantityDesignator;
import com.bralatro.ticket.standard.model.results.OrderTicketResultModel;
import com.bralatro.ticket.standard.model.results.OrderTicketStandardResultModel;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;
import com.bralatro.ticket.standard.providers.StandardProductProvider;
import com.bralatro.trading.api3.protos.DirectionProto;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/*
    ORDER TICKET STATE MACHINE MANAGE STATE FOR BUILDING ORDER TICKETS AND SENDING ORDERS TO THE SERVER

 */
public class OrderTicketStateMachine extends AbstractCMCStatemachine implements ProductDetailsStateMachine.ProductDetailsResponder {
    public static final String CLOSE_POSITION = "CLOSE_POSITION";

    private static final boolean DISPLAY_LOGS = false;
    /**
     * Process-wide instance created when the class loads; its constructor runs postConstruct
     * before the state is set.
     */
    public static OrderTicketStateMachine instance = new OrderTicketStateMachine();
    private static final Logger log = new Logger(OrderTicketStateMachine.class);
    /**
     * Copies a product model's current price onto a ticket after the factory has built it; used
     * for modify, close, cancel and batch roll tickets.
     */
    private final AndroidPriceAdapter priceAdapter = new AndroidPriceAdapter();
    /**
     * Gates the handlers: ExecuteOrderEvent acts only in ACTIVE, request timeouts only in
     * TICKET_SENT, productDetailsResponse only in the two WAITING states, and a cleared product
     * cache only in ACTIVE, TICKET_SENT or TICKET_RESPONDED.
     */
    public @NonNull
	State state = State.INIT;
    /**
     * Taken from AppModel once at construction; refreshViewModel pushes newTicket into it,
     * including null after a reset.
     */
    public final OrderTicketViewModel orderTicketViewModel = AppModel.instance.orderTicketViewModel;

    /**
     * Ticket being built, shown or sent; null when there is none. The reply handlers write the
     * server result into it.
     */
    private IAdvancedOrderTicketModel newTicket;
    /**
     * Records which flow built the ticket; productDetailsResponse uses it to pick the resume path
     * and ExecuteOrderEvent to pick the request to send.
     */
    private CurrentTicketType currentTicketType = new CurrentTicketType();
    /**
     * Holds the deferred creation of a new order ticket, so the ticket is built only once product
     * configuration is present; clearState does not reset it.
     */
    private Runnable ticketInitialisationRunnable;
    /**
     * Set while waiting for a product's forwards configuration; it replays the roll event once
     * details arrive and is consumed at most once by resumeRollInitialisation.
     */
    private Runnable rollInitialisationRunnable;


    public OrderTicketStateMachine() {
        postConstruct();
        state = State.INIT;
    }

    public IAdvancedOrderTicketModel getNewTicket() {
        return newTicket;
    }

    /**
     * Listeners are removed before the reference is dropped, so a discarded ticket stops notifying
     * whatever was attached to it.
     */
    private void clearTicket() {
        if (newTicket != null) {
            newTicket.removeAllOrderTicketModelListeners();
        }
        newTicket = null;
    }

    /**
     * Full reset shared by rejectTicket and ClearOrderTicketEvent; it does not refresh the view
     * model, so callers that need the screen updated call refreshViewModel afterwards.
     */
    private void clearState() {
        clearTicket();
        rollInitialisationRunnable = null;
        state = State.INIT;
        currentTicketType.reset();
    }

    /**
     * The roll is built against the next expiry product named by the forwards configuration. When
     * that configuration is absent, the current product's details are fetched first and the
     * response resumes by handling the event again.
     */
    @EventHandler
    public void handle(final EnterRollTicketEvent event) {
        Log.i("", "Got EnterRollTicketEvent");
        state = State.INIT;
        currentTicketType.setTicketType(CurrentTicketType.TicketType.ROLL);
        StandardOrderProvider order = event.order;
        final ProductModel productModel = appModel.getProductModel(order.getProductKey());
        // With the forwards configuration known, the combined roll ticket is built at once from
        // this single order, the current product's open trades and providers for both the current
        // and next expiry products.
        if (productModel.getForwardsConfiguration() != null) {
            ProductCode nextExpiryProductCode = productModel.getForwardsConfiguration().getNextExpiryProductCode();
            ProductModel nextExpiryProductModel = appModel.getProductModel(nextExpiryProductCode);
            newTicket = OrderTicketModelFactory.getInstance().createCombinedRollOrderTicket(Arrays.asList(order), getOrderTicketDesignator(), AndroidOrderProviderUtils.getOpenTradeListForProduct(productModel), new AndroidProductProvider(productModel), new AndroidProductProvider(nextExpiryProductModel), new AndroidSettingsProvider());
            // rollToProductReady may request the next expiry's details and switch to
            // WAITING_FOR_FORWARD_PRODUCT_DETAILS; no runnable is stored on this path, so
            // productDetailsResponse finishes with enterRollTicket.
            if (rollToProductReady(nextExpiryProductModel)) {
                enterRollTicket();
            }
        } else {
            // Without a forwards configuration no ticket is built yet; the runnable below replays
            // this same event once details for the current product arrive.
            state = State.WAITING_FOR_FORWARD_PRODUCT_DETAILS;
            rollInitialisationRunnable = new Runnable() {
                @Override
                public void run() {
                    // The product model is read again from appModel so the replay sees the
                    // configuration delivered by the details response; if it is still absent, the
                    // ticket is rejected with the product-dirty alert and a client report.
                    if (appModel.getProductModel(productModel.getCode()).getForwardsConfiguration() != null) {
                        handle(event);
                    } else {
                        rejectTicket(true);
                    }
                }
            };
            // Registers this machine as responder, so productDetailsResponse or
            // productDetailsDidTimeout is called back for this request.
            ProductDetailsStateMachine.instance.getProductDetails(this, productModel.getCode(), false, true, false);
        }
    }

    @SuppressWarnings("unused") // Used by eventDispatch
    @EventHandler
    public void handle(final EnterBatchRollTicketEvent event) {
        Log.i("", "Got EnterRollTicketEvent");
        Position position = event.position;
        List<OpenTrade> ordersToClose;
        // A position with no open trades has nothing to roll; rejectTicket(true) shows an alert
        // whose text depends on the current state.
        if (position.getOpenTrades().size() <= 0) {
            rejectTicket(true);
        } else {
            // The batch roll type picks the buy-side or sell-side trades; any other type rolls
            // every open trade in the position.
            if (event.batchRollType.equals(BatchRollType.BATCH_ROLL_TYPE_BUY_SIDE)) {
                ordersToClose = position.getOpenBuyTrades();
            } else if (event.batchRollType.equals(BatchRollType.BATCH_ROLL_TYPE_SELL_SIDE)) {
                ordersToClose = position.getOpenSellTrades();
            } else {
                ordersToClose = position.getOpenTrades();
            }
            // The chosen side can be empty even when the position has trades, for example a
            // buy-side roll on a position holding only sells.
            if (ordersToClose.isEmpty()) {
                rejectTicket(true);
                return;
            }
            // The product is read from the first trade only and is used for the whole batch.
            final ProductModel productModel = appModel.getProductModel(ordersToClose.get(0).getProductCode());
            // A failed product check rejects with a null message, so no alert is shown and only
            // the state is reset.
            if (!ProductDetailsStateMachine.instance.checkProduct(productModel, false)) {
                rejectTicket(false);
            } else {
                List<StandardOrderProvider> openTradeList = new ArrayList<>();
                for (OpenTrade openTrade : ordersToClose) {
                    openTradeList.add(new AndroidOrderProvider(openTrade));
                }
                if (productModel.getForwardsConfiguration() != null) {
                    ProductCode nextExpiryProductCode = productModel.getForwardsConfiguration().getNextExpiryProductCode();
                    ProductModel nextExpiryProductModel = appModel.getProductModel(nextExpiryProductCode);
                    enterBatchRollTicket(new AndroidProductProvider(productModel), new AndroidProductProvider(nextExpiryProductModel), openTradeList, AndroidOrderProviderUtils.getOpenTradeListForProduct(productModel));
                } else {
                    // The ticket type is set before waiting because productDetailsResponse
                    // dispatches on it to reach resumeRollInitialisation and replay this event.
                    state = State.WAITING_FOR_FORWARD_PRODUCT_DETAILS;
                    currentTicketType.setTicketType(CurrentTicketType.TicketType.BATCH_ROLL);
                    rollInitialisationRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (appModel.getProductModel(productModel.getCode()).getForwardsConfiguration() != null) {
                                handle(event);
                            } else {
                                rejectTicket(true);
                            }
                        }
                    };
                    ProductDetailsStateMachine.instance.getProductDetails(this, productModel.getCode(), false, true, false);
                }

            }
        }
    }

    /**
     * Public entry for a batch roll with already wrapped orders; an empty order list is rejected,
     * otherwise the combined ticket is built and shown, or held until the next expiry's details
     * arrive.
     */
    public void enterBatchRollTicket(StandardProductProvider product, StandardProductProvider nextExpiryProduct, List<StandardOrderProvider> orderList, List<StandardOrderProvider> usableTradingLimits) {
        if (orderList.isEmpty()) {
            rejectTicket(true);
        } else {
            state = State.INIT;
            currentTicketType.setTicketType(CurrentTicketType.TicketType.BATCH_ROLL);
            newTicket = OrderTicketModelFactory.getInstance().createCombinedRollOrderTicket(orderList, getOrderTicketDesignator(), usableTradingLimits, product, nextExpiryProduct, new AndroidSettingsProvider());
            // The combined ticket maps product keys to sub-tickets; the sub-ticket for the current
            // product, when present, gets that product's current price.
            Map<String, IAdvancedOrderTicketModel> productTicketMap = newTicket.getProductKeyTicketMap();
            if (productTicketMap.containsKey(product.getProductKey())) {
                IAdvancedOrderTicketModel nextExpiringProductTicket = productTicketMap.get(product.getProductKey());
                ProductModel productModel = appModel.getProductModel(product.getProductKey());
                priceAdapter.updatePrice(nextExpiringProductTicket, productModel);
            }
            // As for a single roll, the ticket is built first: the next expiry's details, when
            // asked for, finish it through productDetailsResponse.
            if (rollToProductReady(appModel.getProductModel(nextExpiryProduct.getProductKey()))) {
                enterBatchRollTicket();
            }
        }
    }

    @EventHandler
    public void handle(final EnterOpenOrderTicketEvent event) {
        state = State.INIT;
        final ProductModel product = appModel.getProductModel(event.productCode);
        // A caller-supplied price skips the product check; without one the product must pass
        // checkProduct or the ticket is rejected silently.
        if (event.price == null && !ProductDetailsStateMachine.instance.checkProduct(product, true)) {
            rejectTicket(false);
        } else {
            // The price model is read when the event arrives and is used later when the runnable
            // builds the ticket.
            final ProductPriceModel priceModel = product.getPrice();
            // Creation is wrapped in a runnable so it can run either now or from
            // productDetailsResponse after the configuration has been fetched.
            ticketInitialisationRunnable = new Runnable() {
                @Override
                public void run() {

                    try {
                        // The event's direction is converted by enum name; the event's own price
                        // wins, otherwise the product price is converted using the
                        // trading-suspended flag.
                        newTicket = OrderTicketModelFactory.getInstance().createNewOrderTicket(
                                getOrderTicketDesignator(),
                                Direction.valueOf(event.direction.name()),
                                AndroidOrderProviderUtils.getOpenTradeListForProduct(product),
                                new AndroidProductProvider(product),
                                new AndroidSettingsProvider(),
                                event.price != null ? event.price : AndroidPriceAdapter.convertToPrice(priceModel, product.getTradingSuspended()));
                    } catch (Exception e) {
                        // The exception is logged to Crashlytics and then rethrown, so it still
                        // reaches whoever ran the runnable.
                        Crashlytics.logException(e);
                        throw e;
                    }
                }
            };
            currentTicketType.setTicketType(CurrentTicketType.TicketType.NEW);
            // Missing configuration parks the machine in WAITING_FOR_PRODUCT_DETAILS; the NEW
            // ticket type then routes the response to enterOpenTicket.
            if (product.getConfiguration() == null) {
                state = State.WAITING_FOR_PRODUCT_DETAILS;
                ProductDetailsStateMachine.instance.getProductDetails(this, product.getCode(), false, true, false);
            } else {
                enterOpenTicket();
            }
        }
    }

    @EventHandler
    public void handle(EnterModifyOrderTicketEvent event) {
        PlacedOrder order = event.order;
        // An order waiting on manual processing cannot be modified: only an alert is dispatched,
        // and the state and any existing ticket are left untouched.
        if (order.getAwaitingSalesTraderAction()) {
            AlertDialogEvent alertEvent = AlertDialogEvent.create(AlertDialogs.ALERT_ERROR_MESSAGE)
                    .setBody(StringLiterals.instance.ORDER_TRIGGERED_FOR_MANUAL_PROCESSING.toString());
            EventDispatcher.instance.dispatch(alertEvent);
        } else {
            final ProductModel productModel = appModel.getProductModel(order.getProductCode());
            if (!ProductDetailsStateMachine.instance.checkProduct(productModel, false)) {
                rejectTicket(false);
            } else {
                // Details are requested but the ticket is still built now; enterModifyTicket sets
                // ACTIVE, so productDetailsResponse ignores this response because it acts only in
                // the WAITING states.
                if (productModel.getConfiguration() == null) {
                    ProductDetailsStateMachine.instance.getProductDetails(this, productModel.getCode(), false, true, false);
                }
                // No position for the product gives an empty open-trade list, and a null trade
                // list from the position is skipped the same way.
                Position position = appModel.account.getPositionsAndOpenOrders().getPositionForProduct(productModel);
                List<OpenTrade> openTrades;
                if (position != null) {
                    openTrades = position.getOpenTrades();
                } else {
                    openTrades = new ArrayList<>();
                }
                List<StandardOrderProvider> openTradeList = new ArrayList<>();
                if (openTrades != null) {
                    for (OpenTrade openTrade : openTrades) {
                        openTradeList.add(new AndroidOrderProvider(openTrade));
                    }
                }
                enterModifyOrderTicket(new AndroidProductProvider(productModel), new AndroidOrderProvider(order), openTradeList);
            }
        }
    }

    /**
     * Public entry that builds a modification ticket from providers; the order's direction is
     * converted by enum name, and the ticket is shown at once.
     */
    public void enterModifyOrderTicket(StandardProductProvider productProvider, StandardOrderProvider order, List<StandardOrderProvider> openTrades) {
        state = State.INIT;
        currentTicketType.setTicketType(CurrentTicketType.TicketType.MODIFICATION);
        newTicket = OrderTicketModelFactory.getInstance().createModifyOrderTicket(order, openTrades, getOrderTicketDesignator(), Direction.valueOf(order.getDirection().name()), productProvider, new AndroidSettingsProvider());
        // The ticket starts from the product's last price, for the account tabs' route too.
        priceAdapter.updatePrice(newTicket, appModel.getProductModel(productProvider.getProductKey()));
        enterModifyTicket();
    }


    @EventHandler
    public void handle(EnterCloseOrderTicketEvent event) {
        StandardOrderProvider order = event.order;
        final ProductModel productModel = appModel.getProductModel(order.getProductKey());
        if (!ProductDetailsStateMachine.instance.checkProduct(productModel, false)) {
            rejectTicket(false);
        } else {
            state = State.INIT;
            currentTicketType.setTicketType(CurrentTicketType.TicketType.CLOSE_TRANSACTION);
            // The previous ticket's listeners are removed before the close ticket replaces it.
            clearTicket();
            newTicket = OrderTicketModelFactory.getInstance().createCloseOrderTicket(Arrays.asList(order), getOrderTicketDesignator(), AndroidOrderProviderUtils.getOpenTradeListForProduct(productModel), new AndroidProductProvider(productModel), new AndroidSettingsProvider());
            priceAdapter.updatePrice(newTicket, productModel);
            // As for modification, details are fetched without waiting; state becomes ACTIVE right
            // after, so the later response is ignored by productDetailsResponse.
            if (productModel.getConfiguration() == null) {
                ProductDetailsStateMachine.instance.getProductDetails(this, productModel.getCode(), false, true, false);
            }
            state = State.ACTIVE;
            Bundle bundle = new Bundle();
            // TRADE tells the close screen the ticket closes a single trade; the position close
            // below passes the group type carried by its event instead.
            bundle.putSerializable(OrderCloseFragmentNative.IN_EXTRA_ORDER_GROUP_TYPE, CloseTicketGroupType.TRADE);
            EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.CLOSE_ORDER, null, bundle));
            refreshViewModel();
        }

    }

    @EventHandler
    public void handle(EnterClosePositionTicketEvent event) {
        final ProductModel productModel = appModel.getProductModel(event.getProduct().getProductKey());
        if (!ProductDetailsStateMachine.instance.checkProduct(productModel, false)) {
            rejectTicket(false);
        } else {
            state = State.INIT;
            currentTicketType.setTicketType(CurrentTicketType.TicketType.CLOSE_POSITION);
            clearTicket();
            // The product provider comes from the event itself, while the product model is still
            // looked up for the check, the open trades and the price.
            newTicket = OrderTicketModelFactory.getInstance().createCloseOrderTicket(event.getOrders(), getOrderTicketDesignator(), AndroidOrderProviderUtils.getOpenTradeListForProduct(productModel), event.getProduct(), new AndroidSettingsProvider());
            priceAdapter.updatePrice(newTicket, productModel);
            if (productModel.getConfiguration() == null) {
                ProductDetailsStateMachine.instance.getProductDetails(this, productModel.getCode(), false, true, false);
            }
            state = State.ACTIVE;
            Bundle bundle = new Bundle();
            bundle.putSerializable(OrderCloseFragmentNative.IN_EXTRA_ORDER_GROUP_TYPE, event.getCloseTicketGroupType());
            EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.CLOSE_ORDER, null, bundle));
            refreshViewModel();
        }
    }

    @EventHandler
    public void handle(EnterCancelOrderTicketEvent event) {
        // The product key is decoded with ProductCodeUtil before lookup, unlike the other
        // handlers, which pass the key or code straight to appModel.
        ProductModel productModel = appModel.getProductModel(ProductCodeUtil.decodeProductCode(event.order.getProductKey()));
        // A dirty product rejects silently with no alert; a clean one gets a cancel ticket shown
        // at once.
        if (ProductDetailsStateMachine.instance.checkProductDirty(productModel)) {
            rejectTicket(false);
        } else {
            state = State.INIT;
            List<StandardOrderProvider> orders = Arrays.asList(event.order);
            newTicket = OrderTicketModelFactory.getInstance().createCancelOrderTicket(orders, getOrderTicketDesignator(), AndroidOrderProviderUtils.getOpenTradeListForProduct(productModel), new AndroidProductProvider(productModel), new AndroidSettingsProvider());
            priceAdapter.updatePrice(newTicket, productModel);

            currentTicketType.setTicketType(CurrentTicketType.TicketType.CANCEL_PENDING);
            if (productModel.getConfiguration() == null) {
                ProductDetailsStateMachine.instance.getProductDetails(this, productModel.getCode(), false, true, false);
            }
            state = State.ACTIVE;
            EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.CANCEL_ORDER));
            refreshViewModel();
        }
    }

    /**
     * CFD builds trade in units and spread-bet builds in amount per point; CFD is checked first,
     * so a build reporting both gets UNITS, and a build reporting neither also gets UNITS.
     */
    @NonNull
    private QuantityDesignator getOrderTicketDesignator() {
        if (BuildConfigProvider.instance.getConfig().isTradingTypeCfd()) {
            return QuantityDesignator.UNITS;
        }

        if (BuildConfigProvider.instance.getConfig().isTradingTypeSpreadbet()) {
            return QuantityDesignator.AMOUNT_PER_POINT;
        }

        return QuantityDesignator.UNITS;
    }


    @EventHandler
    public void handle(ClearOrderTicketEvent event) {
        // After the reset, refreshViewModel pushes a null ticket so the view model drops the old
        // one.
        clearState();
        refreshViewModel();
    }

    @Override
	@EventHandler
	public void onProductCacheCleared(ProductCacheClearedEvent event) {
		// Nothing happens without a ticket tied to a product; waiting and INIT states are left as
		// they are.
		if (newTicket == null || newTicket.getProductKey() == null)
			return;
		switch (state) {
			case ACTIVE:
			case TICKET_SENT:
			case TICKET_RESPONDED:
				// A ticket on screen, sent or answered is rejected with the product-dirty alert
				// and a client report, unless the state is DATA_FAULT.
				rejectTicket(true);
				break;
			default:
				break;
		}
	}

    @Override
    public void productDetailsDidTimeout() {
        // DATA_FAULT is set first so rejectTicket(true) shows the configuration error message and
        // skips the client report.
        state = State.DATA_FAULT;
        rejectTicket(true);
    }

    @Override
    public void productDetailsResponse(List<ProductModel> productModels) {
        // Responses arriving in any other state, such as after a ticket was already shown, are
        // ignored.
        if (state == State.WAITING_FOR_PRODUCT_DETAILS || state == State.WAITING_FOR_FORWARD_PRODUCT_DETAILS) {
            if (productModels.isEmpty()) {
                rejectTicket(true);
            } else {
                switch (currentTicketType.getTicketType()) {
                    case MODIFICATION:
                        enterModifyTicket();
                        break;
                    case CLOSE_TRANSACTION:
                        enterCloseTransactionTicket();
                        break;
                    case CLOSE_POSITION:
                        enterClosePositionTicket();
                        break;
                    case ROLL:
                        // For both roll kinds a stored runnable replays the original event first;
                        // only when none is stored, such as after a replay that built the ticket,
                        // does the ticket go straight to the roll screen.
                        if (!resumeRollInitialisation()) {
                            enterRollTicket();
                        }
                        break;
                    case BATCH_ROLL:
                        if (!resumeRollInitialisation()) {
                            enterBatchRollTicket();
                        }
                        break;
                    case NEW:
                        enterOpenTicket();
                        break;
                    case CANCEL_PENDING:
                        enterCancelOrderTicket();
                        break;
                }
            }
        }
    }

    /**
     * INIT means no ticket flow is running; TICKET_RESPONDED is set by reply handlers and
     * timeouts, DATA_FAULT only by a product details timeout, and EnableAutoCloseEvent returns the
     * machine to INIT.
     */
    public enum State {
        INIT,
        WAITING_FOR_PRODUCT_DETAILS,
        ACTIVE,
        TICKET_SENT,
        TICKET_RESPONDED,
        DATA_FAULT,
        WAITING_FOR_FORWARD_PRODUCT_DETAILS,
    }

    private void enterOpenTicket() {
        populateOpenTicket();
    }

    private void populateOpenTicket() {
        // Without a stored runnable nothing is built, the state is not changed and no navigation
        // happens.
        if (ticketInitialisationRunnable == null) return;
        ticketInitialisationRunnable.run();
        state = State.ACTIVE;
        EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ORDER_TICKET));
        refreshViewModel();
    }

    private void enterModifyTicket() {
        if (newTicket == null) return;
        state = State.ACTIVE;
        // Limit and stop-entry parent orders open the limit modification screen; every other
        // parent state opens the general one.
        if (newTicket.getParentOrderState().equals(ParentOrderState.LIMIT) || newTicket.getParentOrderState().equals(ParentOrderState.STOP_ENTRY)) {
            EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.MODIFY_LIMIT_ORDER));
        } else {
            EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.MODIFY_ORDER));
        }
        refreshViewModel();
    }

    private void enterCancelOrderTicket() {
        // Runs after details arrive and checks the configuration again; if it is still missing,
        // the ticket is rejected with an alert.
        ProductModel productModel = appModel.getProductModel(newTicket.getProductKey());
        if (productModel != null && productModel.getConfiguration() != null) {
            state = State.ACTIVE;
            EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.CANCEL_ORDER));
            refreshViewModel();
        } else {
            rejectTicket(true);
        }
    }

    private void enterCloseTransactionTicket() {
        ProductModel productModel = appModel.getProductModel(newTicket.getProductKey());
        if (productModel != null && productModel.getConfiguration() != null) {
            state = State.ACTIVE;
            // Unlike the close handlers, this navigation carries no bundle, so no close group type
            // is passed.
            EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.CLOSE_ORDER));
            refreshViewModel();
        } else {
            rejectTicket(true);
        }
    }

    private void enterClosePositionTicket() {
        ProductModel productModel = appModel.getProductModel(newTicket.getProductKey());
        if (productModel != null && productModel.getConfiguration() != null) {
            state = State.ACTIVE;
            EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.CLOSE_ORDER));
            refreshViewModel();
        } else {
            rejectTicket(true);
        }
    }

    private void enterBatchRollTicket() {
        log.info("populateBatchRollTicket");
        state = State.ACTIVE;
        // The ticket type is set again here because this method also finishes flows resumed by
        // productDetailsResponse.
        currentTicketType.setTicketType(CurrentTicketType.TicketType.BATCH_ROLL);
        EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ORDER_TICKET_ROLL));
        refreshViewModel();
    }

    private void enterRollTicket() {
        log.info("enterRollTicket");
        currentTicketType.setTicketType(CurrentTicketType.TicketType.ROLL);
        state = State.ACTIVE;
        EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ORDER_TICKET_ROLL));
        refreshViewModel();
    }

    private boolean resumeRollInitialisation() {
        // The field is cleared before running, so a runnable runs at most once and any runnable
        // stored by the replayed handler is kept. It returns true only when a runnable was run.
        Runnable runnable = rollInitialisationRunnable;
        rollInitialisationRunnable = null;
        if (runnable != null) {
            runnable.run();
        }
        return runnable != null;
    }

    /**
     * false gives a null message, so nothing is shown and only the state resets. true with
     * DATA_FAULT shows the configuration error. true in any other state sends a FAULT client
     * report with the stack and price ladder, then shows the product-dirty message.
     */
    private void rejectTicket(boolean shouldFetchProductField) {
        MLString body = null;
        if (shouldFetchProductField) {
            switch (state) {
                case DATA_FAULT:
                    Log.i("", "PROBLEM: rejectTicket (DATA_FAULT)");
                    body = StringLiterals.instance.ERROR_RETRIEVING_PRODUCT_CONFIGURATION;
                    break;
                default:
                    Log.i("", "PROBLEM: rejectTicket");
                    StringBuilder report = new StringBuilder();
                    report.append("Rejecting ticket, stack: ").append(ExceptionHelper.getCurrentStackTrace()).append(", price model: ");
                    if (getNewTicket() != null && getNewTicket().getPrice() != null) {
						// Printing the price ladder can throw; the exception is caught and its
						// stack trace is appended, so the report is still sent.
						try {
							report.append(getNewTicket().getPrice().getPriceLadder().toString());
						} catch (Exception e) {
							report.append("something in the ladder was null: ").append(ExceptionHelper.getLoggableStackTrace(e));
						}
                    } else {
                        report.append("price is null");
                    }
                    serverMessage(PostClientReportEvent.create(report.toString(), ClientEventTypeProto.FAULT));

                    body = StringLiterals.instance.ERROR_PRODUCT_DIRTY;
                    break;
            }
        }
        rejectTicket(body);
    }

    private void rejectTicket(MLString message) {
        // The alert appears only for a non-null message, while the state is always reset.
        if (message != null) {
            AlertDialogEvent alertDialogEvent = AlertDialogEvent.create(AlertDialogs.ALERT_ERROR_MESSAGE).setBody(message);
            EventDispatcher.instance.dispatch(alertDialogEvent);
        }
        clearState();
    }

    private void refreshViewModel() {
        // The level is reset to 0 before the ticket is set, so every new or cleared ticket opens
        // at the first level.
        orderTicketViewModel.setCurrentLevel(0);
        orderTicketViewModel.setNewOrderTicket(newTicket);
    }

    @EventHandler
    public void handle(ExecuteOrderEvent event) {
        // Only an ACTIVE ticket is sent; a second execute while TICKET_SENT is ignored, so a
        // double tap sends one request.
        if (state != State.ACTIVE) return;
        switch (currentTicketType.getTicketType()) {
            case MODIFICATION:
                sendModifyOrderRequest();
                break;
            case CLOSE_TRANSACTION:
            case CLOSE_POSITION:
                sendCloseOrderRequest();
                break;
            case ROLL:
            case BATCH_ROLL:
                sendManualRollOverRequest();
                break;
            case NEW:
                sendPlaceOrderRequest();
                break;
            case CANCEL_PENDING:
                sendCancelOrderRequest();
                break;
        }
        // TICKET_SENT is set after the request is dispatched, even when the close path finds no
        // ticket and sends nothing.
        state = State.TICKET_SENT;
    }

    @Override
    protected void onLogout() {
        // Resets state, type and ticket without an alert or view model refresh; the roll and
        // open-ticket runnables are left as they are.
        state = State.INIT;
        currentTicketType.reset();
        clearTicket();
    }

    @Override
    public void onLowMemory() {
        // no-op
    }

    // METHODS FOR NEW ORDER
    private void sendPlaceOrderRequest() {
        serverMessage(PlaceOrderRequestEvent.create(newTicket));
    }

    /**
     * Ignored when the ticket has been cleared since it was sent.
     */
    @EventHandler
    public void handle(OrderWasPlacedEvent event) {
        if (newTicket == null) return;
        state = State.TICKET_RESPONDED;
        OrderTicketResultModel resultModel = AndroidOrderTicketResultAdapter.populateResultModel(event);
        newTicket.setOrderTicketResult(resultModel);
        OrderTicketStandardResultModel standardResultModel = resultModel.getStandardResultModel();
        if (standardResultModel.hasFault()) {
            // A fault clears the throttle timestamp recorded for this product and direction, the
            // direction converted to DirectionProto by name.
            OrderThrottleUtil.getInstance().removeTimestampForProduct(newTicket.getProductKey(), DirectionProto.valueOf(newTicket.getDirection().name()));
            // This class's own handler for DisableAutoCloseEvent sets the state back to ACTIVE, so
            // the same ticket can be executed again after a rejection.
            EventDispatcher.instance.dispatch(new DisableAutoCloseEvent());
            // Without cluster breaches the plain reject screen is shown; any breach opens the
            // cluster breach screen instead.
            if (standardResultModel.getClusterBreaches().isEmpty()) {
                EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ORDER_TICKET_REJECT));
            } else {
                EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ORDER_TICKET_CLUSTER_BREACH));
            }
            trackOrderRejection(newTicket);
        } else {
            // Only NEW order types are offered a default quantity save, and only when
            // remember-quantity is on and the settings accepted this ticket's quantity.
            if (newTicket.getOrderType() == OrderType.NEW) {
                if (appModel.settings.order.getRememberQuantity()) {//This event will show a dialog to the user asking to save a default quantity if the default settings do not already contain one for the productkey
                    if (appModel.settings.addDefaultQuantitySettingsItemModel(newTicket)) {
                        EventDispatcher.instance.dispatch(DefaultProductQuantitiesSaveQueryEvent.create());
                    }
                }
            }
            // EnableAutoCloseEvent sets the state to INIT, so further execute events are ignored
            // until a new ticket is entered.
            EventDispatcher.instance.dispatch(new EnableAutoCloseEvent());
            EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ORDER_TICKET_CONFIRM));
        }
    }

    /**
     * Maps the ticket's order type to a failure analytics event; a CLOSE with a MARKET parent
     * counts as a failed close, any other parent as a failed cancel, and other order types track
     * nothing.
     */
    private void trackOrderRejection(IAdvancedOrderTicketModel newTicket) {
        final ProductModel productModel = appModel.getProductModel(newTicket.getProductKey());
        final String instrumentCode = productModel.getCode().getInstrumentCode();
        final String assetType = productModel.getAssetType();

        final IAnalytics analytics = Analytics.instance();

        switch (newTicket.getOrderType()) {
            case NEW:
                analytics.trackEvent(new UserEvent.NewOrderFailed(instrumentCode, assetType));
                break;
            case MODIFY:
                analytics.trackEvent(new UserEvent.ModifyOrderFailed(instrumentCode, assetType));
                break;
            case CLOSE:
                if (newTicket.getParentOrderState() == ParentOrderState.MARKET) {
                    analytics.trackEvent(new UserEvent.CloseOrderFailed(instrumentCode, assetType));
                } else {
                    analytics.trackEvent(new UserEvent.CancelOrderFailed(instrumentCode, assetType));
                }
                break;
        }
    }

    /**
     * Each of the five request kinds sent by this machine funnels its timeout into
     * handleOrderActionTimeout.
     */
    @TimoutEventHandler
    protected void onServerMessageTimeout(PlaceOrderRequestEvent event) {
        handleOrderActionTimeout();
    }

    @TimoutEventHandler
    protected void onServerMessageTimeout(ModifyOrderRequestEvent event) {
        handleOrderActionTimeout();
    }

    @TimoutEventHandler
    protected void onServerMessageTimeout(CloseOrderRequestEvent event) {
        handleOrderActionTimeout();
    }

    @TimoutEventHandler
    protected void onServerMessageTimeout(CancelOrderRequestEvent event) {
        handleOrderActionTimeout();
    }

    @TimoutEventHandler
    protected void onServerMessageTimeout(ManualRollOrderTicketEvent event) {
        handleOrderActionTimeout();
    }

    private void handleOrderActionTimeout() {
        // Only a ticket still waiting is affected; a timeout arriving after a reply has moved the
        // state to TICKET_RESPONDED does nothing.
        if (state == State.TICKET_SENT) {
            state = State.TICKET_RESPONDED;
            // A synthetic placed reply carrying an OrderServiceNoResponse fault is built so the
            // result adapter yields a faulted result, whichever request kind timed out.
            OrderWasPlacedEvent orderWasPlacedEvent = new OrderWasPlacedEvent();
            Fault timeoutFault = new Fault();
            timeoutFault.faultId = Fault.FaultId.OrderServiceNoResponse.getId();
            timeoutFault.localisedErrorText = StringLiterals.instance.TICKET_CONFIRM_SERVICE_FAIL.toString();
            orderWasPlacedEvent.setFault(timeoutFault);
            OrderTicketResultModel resultModel = AndroidOrderTicketResultAdapter.populateResultModel(orderWasPlacedEvent);
            newTicket.setOrderTicketResult(resultModel);
            // As for a rejection, the state is returned to ACTIVE through DisableAutoCloseEvent so
            // the ticket can be sent again.
            EventDispatcher.instance.dispatch(new DisableAutoCloseEvent());
            EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ORDER_TICKET_REJECT));
        }

    }

    // MODIFY ORDER
    private void sendModifyOrderRequest() {
        serverMessage(ModifyOrderRequestEvent.create(newTicket));
    }

    private void sendManualRollOverRequest() {
        serverMessage(ManualRollOrderTicketEvent.create(newTicket));
    }

    @EventHandler
    public void handle(OrderWasModifiedEvent event) {
        state = State.TICKET_RESPONDED;
        OrderTicketResultModel resultModel = AndroidOrderTicketResultAdapter.populateResultModel(event);
        newTicket.setOrderTicketResult(resultModel);
        OrderTicketStandardResultModel standardResultModel = resultModel.getStandardResultModel();
        if (standardResultModel.hasFault()) {
            // Only the plain rejection dispatches DisableAutoCloseEvent, which returns to ACTIVE;
            // the cluster breach path leaves the state at TICKET_RESPONDED.
            if (standardResultModel.getClusterBreaches().isEmpty()) {
                EventDispatcher.instance.dispatch(new DisableAutoCloseEvent());
                EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ORDER_TICKET_REJECT));
            } else {
                EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ORDER_TICKET_CLUSTER_BREACH));
            }
        } else {
            EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ORDER_TICKET_CONFIRM));
        }
    }

    @EventHandler
    public void handle(ForwardOrderWasRolledEvent event) {
        state = State.TICKET_RESPONDED;
        OrderTicketResultModel resultModel = AndroidOrderTicketResultAdapter.populateResultModel(event);
        newTicket.setOrderTicketResult(resultModel);
        // A roll reply is judged by the roll result model rather than the standard one, and no
        // auto-close event is dispatched either way.
        if (resultModel.getRollResultModel().hasFault()) {
            EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ORDER_TICKET_REJECT));
        } else {
            EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ORDER_TICKET_CONFIRM_ROLL));
        }
    }

    // CLOSE ORDER
    private void sendCloseOrderRequest() {
        // The local variable shadows the field; with no ticket nothing is sent, yet
        // ExecuteOrderEvent still marks the state TICKET_SENT.
        IAdvancedOrderTicketModel newTicket = getNewTicket();
        if (newTicket != null) {
            serverMessage(CloseOrderRequestEvent.create(newTicket));
        }
    }

    @EventHandler
    public void handle(OrderWasClosedEvent event) {
        // A binary close has the same reply; it is the binaries ticket's.
        if (event.getRequestEvent() instanceof BinaryCloseOrderRequestEvent) return;
        state = State.TICKET_RESPONDED;
        OrderTicketResultModel resultModel = AndroidOrderTicketResultAdapter.populateResultModel(event);
        newTicket.setOrderTicketResult(resultModel);
        // A faulted close returns to ACTIVE through DisableAutoCloseEvent; a successful one stays
        // in TICKET_RESPONDED on the confirm screen.
        if (resultModel.getStandardResultModel().hasFault()) {
            EventDispatcher.instance.dispatch(new DisableAutoCloseEvent());
            EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ORDER_TICKET_REJECT));
        } else {
            EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ORDER_TICKET_CONFIRM));
        }
    }

    // CANCEL ORDER
    private void sendCancelOrderRequest() {
        serverMessage(CancelOrderRequestEvent.create(newTicket));
    }

    @EventHandler
    public void handle(OrderWasCancelledEvent event) {
        state = State.TICKET_RESPONDED;
        OrderTicketResultModel resultModel = AndroidOrderTicketResultAdapter.populateResultModel(event);
        newTicket.setOrderTicketResult(resultModel);
        // Neither branch dispatches an auto-close event, so the state stays TICKET_RESPONDED after
        // the confirm or reject screen opens.
        if (resultModel.getStandardResultModel().hasFault()) {
            EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ORDER_TICKET_REJECT));
        } else {
            EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ORDER_TICKET_CONFIRM));
        }
    }

    @EventHandler
    public void handle(DisableAutoCloseEvent event) {
        // Sent after rejections; ACTIVE lets ExecuteOrderEvent resend the ticket still held in
        // newTicket.
        state = State.ACTIVE;
    }

    @EventHandler
    public void handle(EnableAutoCloseEvent event) {
        // Sent after a successful placement; INIT makes ExecuteOrderEvent ignore further sends
        // while the ticket stays in place.
        state = State.INIT;
    }

    /**
     * Returns true when the target product already has its configuration; otherwise it switches to
     * WAITING_FOR_FORWARD_PRODUCT_DETAILS, requests the details with this machine as responder and
     * returns false so the caller waits.
     */
    public boolean rollToProductReady(ProductModel rollToProduct) {
        boolean ready = true;
        if (rollToProduct.getConfiguration() == null) {
            ready = false;
            state = State.WAITING_FOR_FORWARD_PRODUCT_DETAILS;
            ProductDetailsStateMachine.instance.getProductDetails(this, rollToProduct.getCode(), false, true, false);
        }
        return ready;
    }
}
