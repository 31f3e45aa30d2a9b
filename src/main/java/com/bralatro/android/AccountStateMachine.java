/*
 * Keeps the shared account model in step with the trading server's streams of active orders, cash
 * balances, order history and speed bets, and derives margin, margin-warning states and a tax
 * reserve from them. Server events arrive through the annotated handlers, and each one replaces or
 * updates part of accountModel. Most of them then call netBalanceDidChange, which recomputes the
 * warning states and the German tax reserve. Finalizing login resets the subscription flags and,
 * 20 ms later, sends the stream subscriptions once. Active orders drive product-detail loading and
 * price subscriptions, and price updates re-run the balance checks. Price ticks are posted to a
 * Handler that refreshes margin and trailing best prices for registered BestPriceListener objects,
 * and logout clears the model and drops the price subscription.
 */
package com.bralatro.android;

import android.os.Handler;
import android.util.Log;

import com.bralatro.account.balance.usecase.ReservedForTax;
import com.bralatro.android.base.log.Logger;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.account.AccountManageSubscriptionEvent;
import com.bralatro.android.events.account.OpenTransactionsEvent;
import com.bralatro.android.events.account.SetAccountNettingEvent;
import com.bralatro.android.events.account.TradingAccountAliasUpdatedEvent;
import com.bralatro.android.events.account.UpdateTradingAccountAliasRequestEvent;
import com.bralatro.android.events.account.UpdateTradingAccountAliasResponseEvent;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.connection.TimoutEventHandler;
import com.bralatro.android.events.content.ProductCacheClearedEvent;
import com.bralatro.android.events.customerhub.StreamingCustomerHubSessionUpdateEvent;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.request.ActiveOrderSubscriptionRequestEvent;
import com.bralatro.android.events.request.CashBalanceRequestEvent;
import com.bralatro.android.events.request.ActiveSpeedBetOrderSubscriptionRequestEvent;
import com.bralatro.android.events.request.MultiplePriceUpdatesRequestEvent;
import com.bralatro.android.events.request.OrderBinaryHistoryRequestEvent;
import com.bralatro.android.events.request.OrderHistoryRequestEvent;
import com.bralatro.android.events.server.ActiveOrderSubscriptionResponseEvent;
import com.bralatro.android.events.server.CashBalanceSubscriptionResponseEvent;
import com.bralatro.android.events.server.CashBalanceUpdateResponseEvent;
import com.bralatro.android.events.server.OrderExecutionAlertAcknowledgementRequestEvent;
import com.bralatro.android.events.server.OrderExecutionAlertStatusEvent;
import com.bralatro.android.events.server.OrderExecutionAlertStatusRequestEvent;
import com.bralatro.android.events.server.OrderHistoryResponseEvent;
import com.bralatro.android.events.server.OrderHistoryStreamingEvent;
import com.bralatro.android.events.server.StreamingActiveSpeedBetOrdersResponseEvent;
import com.bralatro.android.events.server.ServerAccountCloseMessage;
import com.bralatro.android.events.server.StreamingActiveOrdersResponseEvent;
import com.bralatro.android.events.server.StreamingPriceV3Event;
import com.bralatro.android.events.settings.StreamingAccountDataUpdatedEvent;
import com.bralatro.android.events.signin.FinalizeLoginEvent;
import com.bralatro.android.events.signin.OnLoginSuccessEvent;
import com.bralatro.android.listeners.BestPriceListener;
import com.bralatro.android.model.AccountSettingsModel;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.OrderType;
import com.bralatro.android.model.OrderUtils;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.ProductPriceSubscriptionModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.AccountModel;
import com.bralatro.android.model.account.AccountWarningState;
import com.bralatro.android.model.account.HistoryEvent;
import com.bralatro.android.model.binaries.BinariesAppParentModelContainer;
import com.bralatro.android.model.orderticket.AndroidSettingsProvider;
import com.bralatro.android.model.speedbet.BinariesAdaptor;
import com.bralatro.android.model.speedbet.SpeedBetAdaptor;
import com.bralatro.android.model.account.OpenOrder;
import com.bralatro.android.model.account.OpenTrade;
import com.bralatro.android.model.account.PlacedOrder;
import com.bralatro.android.model.account.Position;
import com.bralatro.android.model.account.PositionsAndOpenOrders;
import com.bralatro.android.model.setting.GermanTax;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEvent;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventBus;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventType;
import com.bralatro.android.mvp.network.productpricesubscription.IPriceUpdateResponder;
import com.bralatro.android.notifications.NotificationData;
import com.bralatro.android.notifications.NotificationDataFactory;
import com.bralatro.android.notifications.NotificationManager;
import com.bralatro.android.notifications.NotificationMessageBodyBuilder;
import com.bralatro.android.notifications.NotificationType;
import com.bralatro.android.util.helpers.HistoryHelper;
import com.bralatro.android.view.model.TransactionsViewModel;
import com.bralatro.common.DateTranslatorsKt;
import com.bralatro.iphone.api.protos.OrderExecutionAlertStatusProto;
import com.bralatro.iphone.api.protos.attributes.AccountMonitoringNotificationMarginTypeProto;
import com.bralatro.iphone.api.protos.attributes.EventHistoryListItemProto;
import com.bralatro.iphone.api.protos.attributes.SpeedbetListItemProto;
import com.bralatro.orders.binary.factories.BinaryOrderModelFactory;
import com.bralatro.orders.binary.model.IBinaryOrderModel;
import com.bralatro.orders.speedbet.factories.SpeedBetOrderModelFactory;
import com.bralatro.orders.speedbet.model.ISpeedBetOrderModel;
import com.bralatro.iphone.api.protos.attributes.ManagedDataListItemDescriptorProto;
import com.bralatro.iphone.api.protos.attributes.OrderProto;
import com.bralatro.iphone.api.protos.attributes.OrderTypeProto;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.legacy.DecimalUtils;
import com.bralatro.trading.api3.protos.OrderProcessingStateProto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Currency;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.threeten.bp.Instant;

/**
 * Acts as the product-details responder, the price-update responder and a product retainer, so
 * ProductDetailsStateMachine and PriceUpdateStateMachine call back into this single instance.
 */
public class AccountStateMachine extends AbstractCMCStatemachine implements ProductDetailsStateMachine.ProductDetailsResponder, IPriceUpdateResponder, ProductDetailsStateMachine.ProductsRetainer {

    /**
     * Created when the class loads. The constructor builds a Handler with no looper argument, so
     * the class must first be touched on a thread that has a Looper, or the Handler constructor
     * throws.
     */
    public static final AccountStateMachine instance = new AccountStateMachine();
    /**
     * Only gates the logging in the two subscription-response handlers.
     */
    public static final boolean DISPLAY_LOGS = true;
    private static final int REFRESH_TIME = 10000;
    private static final Logger log = new Logger(AccountStateMachine.class);

    /**
     * Records which product-details request is outstanding, so productDetailsResponse can tell a
     * roll-to forwards lookup from an ordinary load of account products.
     */
    enum State {
        INIT,
        WAITING_FOR_PRODUCT_DETAILS,
        WAITING_FOR_FORWARD_PRODUCT_DETAILS,
    }

    /**
     * INIT means no product-details response is awaited; a timeout leaves the waiting value in
     * place until the next response arrives.
     */
    public State state = State.INIT;

    /**
     * Read once at construction, so this field keeps pointing at whatever account object AppModel
     * held at that moment.
     */
    public AccountModel accountModel = AppModel.instance.account;
    /**
     * A HashSet, so each listener is held at most once and the order of notification is not
     * defined.
     */
    public Set<BestPriceListener> bestPriceUpdateListeners = new HashSet<>();

    /**
     * True once the stream subscriptions have been sent. It keeps handleAccountGetDataEvent from
     * sending them again until handleFinalizeLogin or onLogout clears it.
     */
    private boolean suscribed = false;
    /**
     * Non-initial subscribe requests minus releases, never below zero; the subscriptions are sent
     * on the flag above, not on this count.
     */
    private int suscribers = 0;

    /**
     * Bound to the looper of the constructing thread; handleStreamingPrice posts its work here.
     */
    private Handler handler = new Handler();
    /**
     * One shared runnable so that handleStreamingPrice can remove a pending copy before posting it
     * again, which keeps at most one margin refresh queued.
     */
    private Runnable priceUpateRunnable;
    /**
     * Created on the first active-orders subscription and registered with PriceUpdateStateMachine
     * with this object as responder. It is null before that and again after logout, so
     * handleStreamingActiveOrders relies on it having been created.
     */
    private ProductPriceSubscriptionModel subscriptions;

    public AccountStateMachine() {
        // postConstruct runs before the warning states are reset, so the superclass setup is
        // finished before the model is touched.
        postConstruct();

        this.state = State.INIT;
        accountModel.setAccountWarningState(AccountWarningState.None);
        accountModel.setPrimeAccountWarningState(AccountWarningState.None);
        accountModel.setStandardAccountWarningState(AccountWarningState.None);

        // Recomputes margin first, so the warning checks in netBalanceDidChange see the margin of
        // the current positions.
        priceUpateRunnable = new Runnable() {
            @Override
            public void run() {
                updateMargin();
                netBalanceDidChange();
            }
        };
    }

    /*
     * EVENT HANDLERS
     */
    @EventHandler
    public void handleAccountGetDataEvent(AccountManageSubscriptionEvent event) {
        // state true is a subscribe request and false a release. The initial request that
        // handleFinalizeLogin posts is not counted as a subscriber.
        if (event.state) {
            if (!event.initial) {
                suscribers++;
            }
            // Only the first subscribe after login or logout sends the stream requests. The tablet
            // flag goes in as the fill-notification argument, and the speed bet stream is added
            // only when AppModel reports support.
            if (!suscribed) {
                suscribed = true;
                subscribeToActiveOrders();
                subscribeToCashBalance();
                subscribeToOrderHistory(BuildConfigProvider.instance.isTablet());
                if (AppModel.instance.getSpeedBetSupport()) {
                    serverMessage(ActiveSpeedBetOrderSubscriptionRequestEvent.subscribe());
                }
            }

        } else {
            // A release lowers the count but leaves the flag set, so a later subscribe sends
            // nothing new until the flag is reset.
            if (suscribers > 0) {
                suscribers--;
            }
            if (suscribed) {
                // TODO Unsuscribe
            }
        }
    }

    @EventHandler
    public void handleActiveOrdersSubscriptionsResponse(ActiveOrderSubscriptionResponseEvent event) {
        // Logs only; an unsuccessful response shows "were there errors? true" and nothing is
        // retried.
        if (DISPLAY_LOGS) {
            log.info("--- NEW ACTIVE ORDER SUBSCRIPTIONS RESPONSE", "were there errors? "
                    + !event.success);
        }
    }

    @EventHandler
    public void handleCashBalanceSubscriptionResponse(CashBalanceSubscriptionResponseEvent event) {
        // Same as the active-orders response: logged, with no retry.
        if (DISPLAY_LOGS) {
            log.info("--- NEW CASH BALANCE SUBSCRIPTIONS RESPONSE", "were there errors? "
                    + !event.success);
        }
    }

    @EventHandler
    public void handleFinalizeLogin(FinalizeLoginEvent event) {
        // Registers as a retainer, so ProductDetailsStateMachine can ask retainedProducts for the
        // account's product codes.
        ProductDetailsStateMachine.instance.addProductRetainer(this);
        // Cleared here so that the delayed initial request below sends every stream subscription
        // afresh for the new session.
        suscribed = false;
        suscribers = 0;
        // Posted 20 ms later on a new Handler for the current thread, not run inline, so the
        // subscriptions go out after this handler returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                handleAccountGetDataEvent(AccountManageSubscriptionEvent.createInitial());
            }
        }, 20L);

        // Logs the standard speedway levels only when account settings are present.
        AccountSettingsModel accountSettings = appModel.settings.account;
        if (accountSettings != null) {
            Log.w("handleFinalizeLogin", "resetLevel=" + accountSettings.getSpeedwayResetLevel(AccountMonitoringNotificationMarginTypeProto.STANDARD));
            Log.w("handleFinalizeLogin", "warningLevel=" + accountSettings.getSpeedwayWarningLevel(AccountMonitoringNotificationMarginTypeProto.STANDARD));
            Log.w("handleFinalizeLogin", "speedwayLiquidationLevel=" + accountSettings.getSpeedwayLiquidationLevel(AccountMonitoringNotificationMarginTypeProto.STANDARD));
            Log.w("handleFinalizeLogin", "speedwayCloseoutResetLevel=" + accountSettings.getSpeedwayCloseOutResetLevel(AccountMonitoringNotificationMarginTypeProto.STANDARD));
        }
    }

    @Override
    protected void onLogout() {
        // Unsubscribed before the reference is dropped, so the next subscribeToActiveOrders
        // creates and registers a new model instead of reusing a stale one.
        if (subscriptions != null) {
            PriceUpdateStateMachine.instance.unsubscribe(subscriptions);
            subscriptions = null;
        }
        // Clears every account value the streams fill and resets all three warning states to None,
        // which is the only shown way out of the Close state.
        this.accountModel.setHistoryValues(null);
        this.accountModel.setPositionsAndOpenOrders(null);
        this.accountModel.setCashAccounts(null);
        this.accountModel.setCashBalance(null);
        this.accountModel.setMargin(null);
        this.accountModel.setAccountWarningState(AccountWarningState.None);
        this.accountModel.setPrimeAccountWarningState(AccountWarningState.None);
        this.accountModel.setStandardAccountWarningState(AccountWarningState.None);

        appModel.onLogout();
        // Reset so that the next subscribe request sends the streams again.
        suscribed = false;
        suscribers = 0;
    }

    @Override
    protected void onServiceDestroyed() {
        // Destroying the service is handled exactly as a logout.
        onLogout();
    }

    @EventHandler
    public void handleCashBalanceUpdateResponse(CashBalanceUpdateResponseEvent event) {
        // Each cash account's latest balance replaces its previous entry, keyed by account number.
        // The total is then rebuilt from all entries; for example, balances 100 and -20 give a
        // cash balance of 80.
        long cashAccountNumber = event.vo.cashAccountNumber;
        BigDecimal currentBalance = DecimalUtils.decodeBigDecimal(event.vo.currentBalance);

        Map<Long, BigDecimal> cashAccounts = accountModel.getCashAccounts();
        // The map is created lazily on the first update and stored in the model, so later updates
        // write into the same map.
        if (cashAccounts == null) {
            cashAccounts = new HashMap<Long, BigDecimal>();
            accountModel.setCashAccounts(cashAccounts);
        }
        // The put is synchronized on the map itself, so other code that locks it sees whole
        // updates.
        synchronized (cashAccounts) {
            cashAccounts.put(cashAccountNumber, currentBalance);
        }

        // Runs after the put so that the sum includes the new balance, and it triggers the warning
        // and tax recomputation.
        updateCashBalance();

        accountModel.setUpdateCash(true);
    }

    /*
     * METHODS
     */
    private void subscribeToActiveOrders() {
        // The price subscription model is created only once, but the active-orders request is sent
        // on every call.
        if (subscriptions == null) {
            subscriptions = new ProductPriceSubscriptionModel();
            PriceUpdateStateMachine.instance.subscribe(subscriptions, this);
        }
        serverMessage(ActiveOrderSubscriptionRequestEvent.subscribe());
    }

    @EventHandler
    public void handleOrderHistoryResponse(OrderHistoryResponseEvent event) {
        // Replaces the whole list rather than merging it. A reply to a binary history request goes
        // to the binary history, and a reply to any other request goes to the general history.
        List<HistoryEvent> parsedHistory = new ArrayList<HistoryEvent>();
        for (EventHistoryListItemProto item : event.vo.eventItems) {
            HistoryEvent historyEvent = createHistoryEventFromProto(item);
            parsedHistory.add(historyEvent);
        }
        if (event.getRequestEvent() instanceof OrderBinaryHistoryRequestEvent) {
            accountModel.setBinaryHistoryValues(parsedHistory);
        } else {
            accountModel.setHistoryValues(parsedHistory);
        }
    }

    /**
     * Each streamed speed bet updates the account's speed bet order model, which the first
     * message creates.
     */
    @EventHandler
    public void handleStreamingActiveSpeedBets(StreamingActiveSpeedBetOrdersResponseEvent event) {
        // The model stored in the account is reused, and a new one is created only when none
        // exists yet. Items without a speed bet are skipped.
        ISpeedBetOrderModel orderModel = accountModel.getSpeedBetOrderModel();
        if (orderModel == null) {
            orderModel = SpeedBetOrderModelFactory.getInstance().createOrderModel(new AndroidSettingsProvider());
        }
        for (SpeedbetListItemProto item : event.vo.speedbetListItems) {
            if (item.speedbet != null) {
                orderModel.updateOrder(SpeedBetAdaptor.orderFromProto(item.speedbet));
            }
        }
        accountModel.setSpeedBetOrderModel(orderModel);
    }

    /** The binaries screens read the binary order model from the first active orders on, binaries or not. */
    private IBinaryOrderModel binaryOrderModel() {
        // Creates the binary order model lazily the first time it is asked for and keeps it in the
        // binaries container.
        BinariesAppParentModelContainer binariesModel = AppModel.instance.binariesAppParentModel;
        if (binariesModel.getBinaryOrderModel() == null) {
            binariesModel.setBinaryOrderModel(BinaryOrderModelFactory.getInstance().createOrderModel(new AndroidSettingsProvider()));
        }
        return binariesModel.getBinaryOrderModel();
    }

    private void updateBinaryOrder(OrderProto order) {
        // The proto is converted by BinariesAdaptor before the model applies it.
        binaryOrderModel().updateOrder(BinariesAdaptor.orderFromProto(order));
    }

    /**
     * Asks again for the binary history, items startIndex to endIndex, newest first.
     */
    public void resubscribeToBinaryHistory(int startIndex, int endIndex) {
        // The reply comes back through handleOrderHistoryResponse, which stores it as binary
        // history because of the request type.
        serverMessage(new OrderBinaryHistoryRequestEvent(startIndex, endIndex));
    }

    /**
     * True if any descriptor carries the given filter id ("GENERAL HISTORY", "BINARY ORDER
     * HISTORY"). An empty descriptor list gives false.
     */
    private boolean isOrderHistory(List<ManagedDataListItemDescriptorProto> listItemDescriptors, String managedDataFilterId) {
        // equals is called on each descriptor's filter id, so those ids must be non-null.
        for (ManagedDataListItemDescriptorProto descriptor : listItemDescriptors) {
            if (descriptor.managedDataFilterId.equals(managedDataFilterId))
                return true;
        }
        return false;
    }

    @EventHandler
    public void handleStreamingActiveOrders(StreamingActiveOrdersResponseEvent event) {
        // Each message rebuilds positions and open orders from scratch and replaces the model's
        // copy, so the model holds only the orders in the latest message.
        log.info("handleStreamingActiveOrders");

        PositionsAndOpenOrders positionsAndOrders = new PositionsAndOpenOrders(appModel.account.getIndependentMargin());
        // Called only for its side effect, so that the binary order model exists even when the
        // message carries no binary orders.
        binaryOrderModel();

        log.info("handleStreamingActiveOrders", "order count", event.vo.orders.size());

        List<OrderProto> orders = new ArrayList<OrderProto>();

        // Collects the product codes whose details must be loaded; below it gets all codes from
        // the rebuilt positions and orders.
        Set<ProductCode> extraProducts = new HashSet<ProductCode>();
        for (OrderProto order : event.vo.orders) {
            // Binaries are kept in their own order model, not among the positions and orders.
            if (order.binaryType != null) {
                updateBinaryOrder(order);
                continue;
            }
            OrderProcessingStateProto orderProcessingState = order.state;
            OrderTypeProto orderTypeProto = order.orderType;
            // Ignore any closed positions
            if (orderProcessingState != OrderProcessingStateProto.CLOSED) {
                log.info("handleStreamingActiveOrders", "order", order);
                // LIMIT and STOP_ENTRY orders become pending OpenOrder entries. Every other
                // non-closed type becomes an OpenTrade, grouped into one Position per product.
                boolean isLimitOrder = (orderTypeProto == OrderTypeProto.LIMIT || orderTypeProto == OrderTypeProto.STOP_ENTRY);
                PlacedOrder modelOrder;
                if (isLimitOrder) {
                    log.info("handleStreamingActiveOrders", "add to pending orders");
                    OpenOrder newOrder = OrderUtils.createOpenOrderFromOrderProto(order);
                    newOrder.getProductCode();
                    positionsAndOrders.addOpenOrder(newOrder);
                    // The displayed price comes from the conditional price only when the proto has
                    // a limit price; otherwise an error is logged and the price is left as
                    // created.
                    if (order.limitPrice != null) {
                        newOrder.setPrice(newOrder.getConditionalPrice());
                    } else {
                        log.err("ERROR", "No limitPrice in OrderProto (Limit Order)!");
                    }
                    if (order.validTill != null)
                        newOrder.setValidTill(newOrder.getValidTill());
                    else
                        newOrder.setValidTill(null);
                    modelOrder = newOrder;
                } else {
                    log.info("handleStreamingActiveOrders", "add to pending positions");
                    OpenTrade newTrade = OrderUtils.createOpenTradeFromOrderProto(order);
                    modelOrder = newTrade;
                    ProductCode productCode = newTrade.getProductCode();
                    // A product's Position is created when its first trade arrives, and later
                    // trades for that product are added to the same list.
                    Position position = positionsAndOrders.getPositionForProduct(productCode);
                    if (position == null) {
                        position = new Position();
                        positionsAndOrders.addPositionForProduct(productCode, position);
                    }
                    position.getOpenTrades().add(newTrade);
                    // Every open trade is typed as market, whatever order type the proto carried.
                    newTrade.setType(OrderType.OrderTypeMarket);
                    if (order.openPrice != null) {
                        newTrade.setPrice(newTrade.getOpenPrice());
                    } else {
                        log.err("ERROR", "No openPrice in OrderProto (Market Order)!");
                    }
                    newTrade.setValidTill(null);
                }

                // A fixed stop price wins over a trailing stop and clears the best price. For a
                // trailing stop, limit orders take the conditional price as best price and trades
                // take the streamed best price; with no streamed best, the order's price is used.
                if (order.stopLossPrice != null) {
                    modelOrder.setStopLoss(modelOrder.getStopLossPrice());
                    modelOrder.setIsTrailingStopLoss(false);
                    modelOrder.setBestPrice(null);
                } else {
                    if (order.stopLossTrailingDistance != null) {
                        // Trailling stop loss
                        modelOrder.setStopLoss(modelOrder.getStopLossTrailingDistance());
                        modelOrder.setIsTrailingStopLoss(true);
                        if (order.stopLossTrailingBestPrice != null) {
                            if (isLimitOrder) {
                                modelOrder.setBestPrice(modelOrder.getConditionalPrice());
                            } else {
                                modelOrder.setBestPrice(modelOrder.getStopLossTrailingBestPrice());
                            }
                        } else {
                            modelOrder.setBestPrice(modelOrder.getPrice());
                        }
                    }
                }
                // Take profit is set only when present and is never cleared here.
                if (order.takeProfitPrice != null) {
                    modelOrder.setTakeProfit(modelOrder.getTakeProfitPrice());
                }
            }
        }

        // Sorting runs after every trade has been added, so each position's list is ordered once
        // per message.
        for (Position position : positionsAndOrders.getPositions()) {
            Collections.sort(position.getOpenTrades(), new Comparator<OpenTrade>() {
                @Override
                public int compare(OpenTrade lhs, OpenTrade rhs) {
                    // Sort in reverse order (newest first)
                    return rhs.getOrderTime().compareTo(lhs.getOrderTime());
                }
            });
        }
        log.info("handleStreamingActiveOrders", "updating active orders", positionsAndOrders);

        // Stored before ActiveOrdersChanged is broadcast, so receivers of that event read the new
        // positions.
        accountModel.setPositionsAndOpenOrders(positionsAndOrders);
        GlobalEventBus.instance.send(new GlobalEvent(GlobalEventType.ActiveOrdersChanged));

        Set<ProductModel> productModels = appModel.getProductModels(positionsAndOrders.getAllProducts());
        extraProducts.addAll(positionsAndOrders.getAllProducts());

        // A true result means details are still loading, so productDetailsResponse will run later.
        // The state records that, and the model is marked updated either way.
        boolean productDetailsLoading = ProductDetailsStateMachine.instance.getProductDetailsFromProductCode(this, extraProducts, false, true, false);
        if (!productDetailsLoading) {
            accountModel.setUpdated(true);
            state = State.INIT;
        } else {
            accountModel.setUpdated(true);
            state = State.WAITING_FOR_PRODUCT_DETAILS;
        }
        // Price subscriptions follow the products of the current orders, so products no longer
        // held are dropped from the price feed.
        subscriptions.setSubscriptions(productModels);
        // Margin is recomputed first, and then the warnings and tax reserve are recomputed against
        // the new positions.
        updateMargin();
        netBalanceDidChange();

        this.accountModel.setUpdateCash(true);
    }


    @EventHandler
    public void handleOnLoginSuccess(OnLoginSuccessEvent event) {
        // Asks whether trade execution alerts were missed while the app was away.
        serverMessage(OrderExecutionAlertStatusRequestEvent.create());
    }

    @EventHandler
    public void handleOrderExecutionAlertStatus(OrderExecutionAlertStatusEvent event) {
        if (event.getFault() != null) {
            Log.e("", "OrderExecutionAlertStatusEvent unsuccessful");
        } else {
            OrderExecutionAlertStatusProto status = event.vo;
            // One generic missed-alert notification is fired only when alerts are unacknowledged
            // and the missed check passes for the last transaction time. The server is then told
            // that alerts up to that time are acknowledged.
            if (status.hasUnacknowledgedAlerts && AppModel.instance.checkTradeAlertMissed(DateTranslatorsKt.toInstant(status.lastTransactionTime))) {
                fireTradeExecNotification(StringLiterals.instance.EXECUTION_ALERT_MISSED_BODY.toString(), null);
                serverMessage(OrderExecutionAlertAcknowledgementRequestEvent.create(status.lastTransactionTime));
            }
        }
    }

    @EventHandler
    public void handleCustomerHubSessionUpdateEvent(StreamingCustomerHubSessionUpdateEvent event) {
        // Session updates are handed straight to the customer hub data manager.
        AppModel.instance.getCustomerHubDataManager().updateDataFrom(event);
    }

    @EventHandler
    public void handleStreamingOrderHistory(OrderHistoryStreamingEvent event) {
        for (EventHistoryListItemProto item : event.vo.eventListItems) {
            HistoryEvent historyEvent = createHistoryEventFromProto(item);

            // Decided before the event is inserted, because needShowNotification checks whether
            // the history already contains it, which would always be true afterwards.
            boolean shouldFireExecNotification = needShowNotification(historyEvent);
            // General-history items are stored in the history, binary-history items in the binary
            // history. Notifications can still fire for items in other lists.
            if (isOrderHistory(item.listItemDescriptors, "GENERAL HISTORY")) {
                List<HistoryEvent> history = accountModel.getHistoryValues();
                history = updateHistoryValues(history, historyEvent);

                accountModel.setHistoryValues(history);
                // The model is told about the new event only for general history, after the
                // updated list has been stored.
                accountModel.onStreamingHistoryEventAdded(historyEvent);
            } else if (isOrderHistory(item.listItemDescriptors, OrderBinaryHistoryRequestEvent.DEFAULT_MANAGED_FILTER_ID)) {
                accountModel.setBinaryHistoryValues(updateHistoryValues(accountModel.getBinaryHistoryValues(), historyEvent));
            }

            if (shouldFireExecNotification) {
                // The body is built from the event itself for the trade execution alert type.
                String text = new NotificationMessageBodyBuilder(BuildConfigProvider.instance.getConfig()).getMessage(NotificationType.TRADE_EXEC_ALERT, historyEvent);
                fireTradeExecNotification(text, historyEvent);
            }
        }
    }

    /**
     * An event without a sent time never notifies; otherwise the sent time is checked against the
     * missed-alert time. It notifies
     * when no history has been loaded yet, or when the event is new and not performed by the
     * current user. In both cases the event type must be one HistoryHelper treats as
     * notification-triggering.
     */
    private boolean needShowNotification(HistoryEvent historyEvent) {
        boolean shouldFireExecNotification = historyEvent.getSentTime() != null
                && AppModel.instance.checkTradeAlertMissed(Instant.ofEpochMilli(historyEvent.getSentTime().getTime()));
        if (shouldFireExecNotification) {
            // A null history means nothing has loaded yet, so any event that passes the time check
            // can notify.
            shouldFireExecNotification = accountModel.getHistoryValues() == null
                    || (!accountModel.getHistoryValues().contains(historyEvent)
                    && !historyEvent.isPerformedByCurrentUser());

            shouldFireExecNotification = shouldFireExecNotification && HistoryHelper.isNotificationTriggeringEvent(historyEvent);
        }

        return shouldFireExecNotification;
    }

    private void fireTradeExecNotification(String text, HistoryEvent historyEvent) {
        // Uses the context held by the superclass for both building and firing the notification.
        NotificationData tradeExecNotificationData = NotificationDataFactory.getInstance().getExecutionsNotificationData(context, text, historyEvent);
        NotificationManager.getInstance().fireNotification(context, tradeExecNotificationData);
    }

    /*
    Inserts the event so that the history stays in reverse order by eventTime, then, where both
    events have a sentTime, by sentTime and refOrderId.
     */
    private List<HistoryEvent> updateHistoryValues(List<HistoryEvent> history, HistoryEvent newHistoryEvent) {
        // A null list becomes a new one. An event already contained (by equals) leaves the list
        // unchanged. An empty list is added to in place, while a non-empty one is copied before
        // the insert, so the caller's list is not changed.
        if (history == null)
            history = new ArrayList<HistoryEvent>();

        if (history.isEmpty()) {
            history.add(newHistoryEvent);
        } else {
            if (!history.contains(newHistoryEvent)) {
                boolean hasSentTime = (newHistoryEvent.getSentTime() == null) ? false : true;
                int index = 0;
                for (HistoryEvent event : history) {
                    int compareResult = newHistoryEvent.getEventTime().compareTo(event.getEventTime());
                    // Equal event times: when either event lacks a sent time, the new event goes
                    // before this one.
                    if (compareResult == 0) {
                        // if sent time not exist or event not exist
                        if(!hasSentTime || event.getSentTime() == null)
                            break;
                        compareResult = newHistoryEvent.getSentTime().compareTo(event.getSentTime());
                        // Example: history event times 10:05, 10:00, 9:55 and a new event at 10:00
                        // whose sent time is later than the existing 10:00 one. It passes 10:05,
                        // stops at index 1 and lands before the older 10:00 event.
                        if (compareResult > 0) {
                            // if newHistoryEvent' sendTime > event's sendTime, insert here
                            break;
                        } else if (compareResult == 0) {
                            // Equal sent times: the new event goes first if it has a ref order id
                            // that is not lower, or the other has none. Without its own id it
                            // moves past.
                            boolean refOrderId = (newHistoryEvent.getRefOrderId() == null) ? false : true;
                            if (refOrderId  && (event.getRefOrderId() == null || newHistoryEvent.getRefOrderId().compareTo(event.getRefOrderId()) >= 0))
                                break;
                        }
                    } else if (compareResult > 0) {
                        // if newHistoryEvent' eventTime > event's eventTime, insert here
                        break;
                    }
                    // Counts the events ranked ahead of the new one; if the loop ends without a
                    // break, index equals the size and the event is appended.
                    index++;
                }
                List<HistoryEvent> mutableList = new ArrayList<HistoryEvent>(history);
                mutableList.add(index, newHistoryEvent);
                history = mutableList;
            }
        }
        return history;
    }

    public void handleStreamingPrice(StreamingPriceV3Event event) {
        // Removing first keeps at most one margin refresh queued per burst of ticks. Posting at
        // the front runs it ahead of other queued messages.
        handler.removeCallbacks(priceUpateRunnable);
        handler.postAtFrontOfQueue(priceUpateRunnable);

        // The product is looked up now, on the calling thread, and captured for the posted
        // runnable.
        final ProductModel product = AppModel.instance.getProductModel(event.vo.productCode);
        // Also posted at the front, so this best-price runnable runs before the margin refresh
        // posted just above.
        handler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                if (accountModel.getPositionsAndOpenOrders() != null) {
                    PositionsAndOpenOrders orders = accountModel.getPositionsAndOpenOrders();

                    if (orders != null) {
                        Position position = orders.getPositionForProduct(product);
                        if (position != null) {

                            boolean hasUpdated = false;
                            for (OpenTrade open : position.getOpenTrades()) {
                                // updateBestPrice is called first in the condition, so every trade
                                // is updated even after one has changed. Listeners are notified
                                // once per tick, only if any trade changed.
                                if (open.updateBestPrice() || hasUpdated) {
                                    hasUpdated = true;
                                }
                            }

                            if (hasUpdated) {
                                updateBestPriceListenersForProduct(product);
                            }
                        }
                    }
                }
            }
        });
    }


    @EventHandler
    public void handleSetAccountNettingEvent(SetAccountNettingEvent event) {
        Log.i("", "handleSetAccountNettingEvent");
        // Only the local netting setting is changed; no server message is sent here.
        appModel.settings.account.setLocalAccountNettingEnabled(event.enabled);
    }

    @EventHandler
    public void handleOpenTransactions(OpenTransactionsEvent event) {
        TransactionsViewModel vm = appModel.transactionsViewModel;
        // Expects positions and open orders to be loaded, since the position lookup is called on
        // them directly.
        Position position = appModel.account.getPositionsAndOpenOrders().getPositionForProduct(event.productCode);
        ProductModel product = appModel.getProductModel(event.productCode);
        // The view model gets the product even when there is no position and no navigation
        // follows.
        vm.setProduct(product);

        // Stays true unless roll-to details must be fetched first; navigation then waits for
        // productDetailsResponse.
        boolean open = true;

        if (position != null) {
            if (product.getIsForwardsProduct()) {
                if (product.hasRollToProduct()) {
                    ProductCode atpCode = product.getForwardsConfiguration().getNextExpiryProductCode();

                    ProductModel atpProduct = appModel.getProductModel(atpCode);
                    //check whether we have complete data on roll to product

                    boolean forwardsProductDetailsLoaded = atpProduct.getConfiguration() != null && atpProduct.getForwardsConfiguration() != null;

                    // The navigation is deferred: the state change makes productDetailsResponse
                    // open the transactions screen once the roll-to product's details arrive.
                    if (!forwardsProductDetailsLoaded) {
                        Log.i("", "Need roll to forwards details");
                        state = State.WAITING_FOR_FORWARD_PRODUCT_DETAILS;
                        ProductDetailsStateMachine.instance.getProductDetails(this, atpProduct.getCode(), false, true, false);
                        open = false;
                    }
                }
            }

            if (open) {
                // Navigation happens only when the account holds a position in the product.
                EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ACCOUNT_TRANSACTIONS));
            }
        }
    }

    @Override
    @EventHandler
    public void onProductCacheCleared(ProductCacheClearedEvent event) {

        // Details are fetched again only for products the account has recorded, and the response
        // goes through the ordinary branch of productDetailsResponse.
        if (this.accountModel.getProducts() != null && this.accountModel.getProducts().size() > 0) {
            state = State.WAITING_FOR_PRODUCT_DETAILS;
            ProductDetailsStateMachine.instance.getProductDetailsFromProductCode(this, new ArrayList<>(this.accountModel.getProducts()), false, true, false);
        }
    }

    @Override
    public void productDetailsResponse(List<ProductModel> products) {
        // A roll-to forwards lookup only completes the deferred navigation from
        // handleOpenTransactions; the account product list is left alone.
        if (state == State.WAITING_FOR_FORWARD_PRODUCT_DETAILS) {
            Log.i("", "Got roll to forwards details");

            state = State.INIT;
            EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ACCOUNT_TRANSACTIONS));

        } else {

            // Returns to INIT before the account's products are recorded.
            this.state = State.INIT;

            if (accountModel.getProducts() == null) {
                accountModel.setProducts(new ArrayList<ProductCode>());
            }

            // Codes are appended to the existing list, so a product returned in two responses is
            // listed twice.
            for (ProductModel product : products) {
                accountModel.getProducts().add(product.getCode());
            }

            PositionsAndOpenOrders pao = accountModel.getPositionsAndOpenOrders();

            if (pao != null) {
                // Pending orders are sorted once their products' details are available.
                pao.sortPendingOrders();
            }

            // Warnings are recomputed now that product details are available, and then the model
            // is marked updated.
            netBalanceDidChange();
            accountModel.setUpdated(true);
        }
    }

    @Override
    public void productDetailsDidTimeout() {
        // do nothing
    }

    @EventHandler
    public void handleStreamingAccountDataUpdatedEvent(StreamingAccountDataUpdatedEvent event) {
        // Changed account data only re-runs the warning and tax checks.
        netBalanceDidChange();
    }

    private HistoryEvent createHistoryEventFromProto(EventHistoryListItemProto item) {
        // Amounts are decoded to BigDecimal, and each optional field is set only when the proto
        // carries it.
        HistoryEvent historyEvent = HistoryEvent.createFrom(item);

        if (item.eventHistory.orderAmount != null) {
            historyEvent.setOrderAmount(DecimalUtils.decodeBigDecimal(item.eventHistory.orderAmount));
        }

        if (item.eventHistory.accountBalance != null) {
            historyEvent.setAccountBalance(DecimalUtils.decodeBigDecimal(item.eventHistory.accountBalance));
        }

        if (item.eventHistory.refOrderId != null) {
            historyEvent.setRefOrderId(item.eventHistory.refOrderId);
        }

        return historyEvent;
    }

    private void subscribeToCashBalance() {
        // Replies come through handleCashBalanceUpdateResponse.
        serverMessage(CashBalanceRequestEvent.subscribe());
    }

    private void subscribeToOrderHistory() {
        serverMessage(OrderHistoryRequestEvent.subscribe());
    }

    private void subscribeToOrderHistory(boolean showFillNotification) {
        // The flag is passed through to the history subscription request.
        serverMessage(OrderHistoryRequestEvent.subscribe(showFillNotification));
    }

    private void updateCashBalance() {
        // Expects the cash account map to exist; it is called only after
        // handleCashBalanceUpdateResponse has created it.
        BigDecimal balance = BigDecimal.ZERO;

        for (BigDecimal cost : this.accountModel.getCashAccounts().values()) {
            balance = balance.add(cost);
        }

        accountModel.setCashBalance(balance);
        netBalanceDidChange();
    }

    private void updateMargin() {
        PositionsAndOpenOrders pao = accountModel.getPositionsAndOpenOrders();
        // With no positions object the margin is zero rather than null.
        accountModel.setMargin(pao == null ? BigDecimal.ZERO : pao.getTotalMargin());
    }

    @Override
    public Collection<ProductCode> retainedProducts() {
        // Can be null when no product-details response has filled the list yet.
        return accountModel.getProducts();
    }

    /**
     * Returns the close text for Close. For Warning it returns the warning text with the
     * liquidation level, but only when the revaluation amount is neither zero nor null. Every
     * other case returns an empty string.
     */
    public String getAccountSpeewayMessage() {
        if (accountModel.getAccountWarningState() == null) {
            return "";
        }
        switch (accountModel.getAccountWarningState()) {
            case Warning:
                BigDecimal revaluationAmount = accountModel.getAccountRevaluationAmount(AppConfigurationUtil.instance.accountCloseOutCalculationUseMid());
                if (!NumberUtils.isZeroOrNull(revaluationAmount)) {
                    StringLiterals literals = StringLiterals.instance;
                    NumberUtils numberUtils = NumberUtils.instance;
                    Currency currency = LocaleUtils.instance.getCurrency();
                    BigDecimal liquidationLevel = appModel.settings.account.getSpeedwayLiquidationLevel(AccountMonitoringNotificationMarginTypeProto.STANDARD);
                    BigDecimal primeLiquidationLevel = appModel.settings.account.getSpeedwayLiquidationLevel(AccountMonitoringNotificationMarginTypeProto.PRIME);

                    // When the liquidation type is absolute, the standard level is shown as is;
                    // otherwise the levels are turned into money amounts from the margins.
                    if (!appModel.settings.account.isLiquidationTypeAbsolute()) {
                        // Independent margin is added only when prime margin is non-zero.
                        BigDecimal primeMargin = accountModel.getPositionsAndOpenOrders().getPrimeMargin();
                        if (!NumberUtils.isZeroOrNull(primeMargin)) {
                            BigDecimal independentMargin = accountModel.getPositionsAndOpenOrders().getIndependentMargin();
                            if (independentMargin != null) {
                                primeMargin = primeMargin.add(independentMargin);
                            }
                        }
                        BigDecimal primeLiquidationAmount = primeMargin.multiply(primeLiquidationLevel);

                        BigDecimal warningAmount = new BigDecimal(0);
                        // Total margin counts only when tiered margin is non-zero; otherwise the
                        // standard amount stays zero.
                        if (!NumberUtils.isZeroOrNull(accountModel.getPositionsAndOpenOrders().getTieredMargin())) {
                            warningAmount = accountModel.getPositionsAndOpenOrders().getTotalMargin();
                        }
                        warningAmount = warningAmount.multiply(liquidationLevel);

                        // The larger of the two amounts is shown. Example: prime 200 plus
                        // independent 50 at level 0.5 gives 125, total 400 at 0.25 gives 100, so
                        // 125 is shown.
                        if (!NumberUtils.isZeroOrNull(primeLiquidationAmount) && primeLiquidationAmount.compareTo(warningAmount) == 1) {
                            warningAmount = primeLiquidationAmount;
                        }

                        liquidationLevel = warningAmount;
                    }

                    return literals.ACCOUNT_CLOSE_OUT_WARNING_POPUP_TEXT.format(
                            numberUtils.cashFromNumber(liquidationLevel, currency));
                }
                break;
            case Close:
                return StringLiterals.instance.SPEEDWAY_ACCOUNT_CLOSE.toString();
            default:
                break;
        }

        return "";
    }

    private void displayAccountSpeewayMessage() {
        // No dialog is shown when the overall state is null or the message is empty.
        AlertsStatemachine statemachine = LibraryStateMachine.instance.alertsStatemachine;

        AccountWarningState previousState = accountModel.getAccountWarningState();

        String warning = getAccountSpeewayMessage();
        if (previousState == null) {
            return;

        } else if (warning.length() > 0) {
            //remove any previous warning overlays
            statemachine.closeDialogOfType(AlertDialogs.SPEEDWAY_STATUS_WARNING);
            statemachine.closeDialogOfType(AlertDialogs.SPEEDWAY_STATUS_CLOSE);

            AlertDialogEvent alert = null;
            //show the user
            if (previousState == AccountWarningState.Close) {
                alert = AlertDialogEvent.create(AlertDialogs.SPEEDWAY_STATUS_CLOSE)
                        .setBody(warning);
            } else {
                alert = AlertDialogEvent.create(AlertDialogs.SPEEDWAY_STATUS_WARNING)
                        .setBody(warning);
            }
            if (alert != null) {
                EventDispatcher.instance.dispatch(alert);
            }
        }
    }

    @EventHandler
    public void handleServerAccountCloseMessage(ServerAccountCloseMessage event) {
        // Each server close message forces the Close state, but the dialog appears only the first
        // time.
        onAccountBreached();
    }

    @TimoutEventHandler
    protected void onServerMessageTimeout(ActiveOrderSubscriptionRequestEvent msg) {
    }

    private BigDecimal getAccountRevaluationAmount() {
        // A configuration switch chooses which revaluation calculation the model uses.
        boolean useMid = AppConfigurationUtil.instance.accountCloseOutCalculationUseMid();
        return accountModel.getAccountRevaluationAmount(useMid);
    }


    /**
     * Synchronized on the instance, so callers on different threads cannot interleave the warning
     * and tax updates.
     */
    private synchronized void netBalanceDidChange() {
        updateWarningStates();
        updateWithGermanTax();
    }

    private void updateWarningStates() {
        // All three states are read before any change, and the final unwarn test compares these
        // starting values.
        AccountWarningState previousState = accountModel.getAccountWarningState();
        AccountWarningState primeWarningState = accountModel.getPrimeAccountWarningState();
        AccountWarningState standardWarningState = accountModel.getStandardAccountWarningState();

        // Close is sticky: this method changes nothing after it, and only onLogout or the
        // constructor sets None again.
        if (previousState == AccountWarningState.Close) {
            return;
        }

        PositionsAndOpenOrders pao = accountModel.getPositionsAndOpenOrders();
        // Having a positions object but no position clears all three states without closing any
        // dialogs. A null positions object does not return here.
        if (pao != null && !pao.hasPosition()) {
            accountModel.setAccountWarningState(AccountWarningState.None);
            accountModel.setPrimeAccountWarningState(AccountWarningState.None);
            accountModel.setStandardAccountWarningState(AccountWarningState.None);

            return;
        }

        BigDecimal margin;
        BigDecimal primeMargin;
        boolean warn = false;
        boolean unwarn = false;

        AccountSettingsModel settings = appModel.settings.account;

        // With no liquidation type or no revaluation amount nothing is changed, so the states keep
        // their last values.
        if (settings.getLiquidationType() == null) {
            return;
        }

        boolean absolute = settings.isLiquidationTypeAbsolute();

        BigDecimal revaluationAmount = getAccountRevaluationAmount();
        if (revaluationAmount == null) {
            return;
        }


        BigDecimal warningLevel = settings.getSpeedwayWarningLevel(AccountMonitoringNotificationMarginTypeProto.STANDARD);
        BigDecimal resetLevel = settings.getSpeedwayResetLevel(AccountMonitoringNotificationMarginTypeProto.STANDARD);
        BigDecimal primeWarningLevel = settings.getSpeedwayWarningLevel(AccountMonitoringNotificationMarginTypeProto.PRIME);
        BigDecimal primeResetLevel = settings.getSpeedwayResetLevel(AccountMonitoringNotificationMarginTypeProto.PRIME);

        BigDecimal primeRevaluationAmount;

        // Absolute: amounts are compared directly, and the reset level is moved away from zero by
        // the reset margin. Warning 100 with reset 20 gives 120; warning -100 gives -120.
        if (absolute) {
            primeRevaluationAmount = revaluationAmount;
            if (warningLevel.compareTo(BigDecimal.ZERO) < 0) {
                resetLevel = warningLevel.subtract(resetLevel);
            } else {
                resetLevel = warningLevel.add(resetLevel);
            }
        } else {
            margin = accountModel.getPositionsAndOpenOrders().getTotalMargin();
            // The ratio is revaluation over total margin; when safeDivide gives null, the raw
            // amount is used instead.
            BigDecimal marginRatio = NumberUtils.safeDivide(revaluationAmount, margin);
            if (marginRatio == null) {
                marginRatio = revaluationAmount;
            }

            primeMargin = accountModel.getPositionsAndOpenOrders().getPrimeMargin();
            if (primeMargin != null && primeMargin.compareTo(BigDecimal.ZERO) != 0) {
                // The prime ratio divides by prime plus independent margin, and only when prime
                // margin is non-zero.
                primeRevaluationAmount = NumberUtils.safeDivide(revaluationAmount, primeMargin.add(appModel.account.getIndependentMargin()));
            } else {
                primeRevaluationAmount = revaluationAmount;
            }

            // The standard check uses the ratio unless total margin equals the prime figure.
            // Example: revaluation 300, margin 600, prime 200 plus independent 100 gives 0.5 and
            // 1, so 0.5 is used.
            if (margin.compareTo(primeRevaluationAmount) != 0) {
                revaluationAmount = marginRatio;
            }
        }

        // The standard check runs only for non-GSLO trades. Example: warning 0.5, reset 0.6; a
        // ratio of 0.45 raises Warning, and a later 0.62 gives EndWarning.
        if (accountModel.getPositionsAndOpenOrders().hasNonGSLOTrades()) {
            if (standardWarningState == AccountWarningState.Warning) {
                if (revaluationAmount.compareTo(resetLevel) >= 0) {
                    unwarn = true;
                    accountModel.setStandardAccountWarningState(AccountWarningState.EndWarning);
                }
            } else {
                if (revaluationAmount.compareTo(warningLevel) <= 0) {
                    //trigger alert
                    accountModel.setStandardAccountWarningState(AccountWarningState.Warning);
                    // The overall warning is raised only if the prime state is not already
                    // Warning, so a warning already shown is not repeated.
                    warn = accountModel.getPrimeAccountWarningState() != AccountWarningState.Warning;
                }
            }
        }

        // The prime check runs only for GSLO trades, with the prime levels and prime figure.
        if (accountModel.getPositionsAndOpenOrders().hasGSLOTrades()) {

            if (primeWarningState == AccountWarningState.Warning) {
                if (primeRevaluationAmount.compareTo(primeResetLevel) >= 0) {
                    unwarn = true;
                    accountModel.setPrimeAccountWarningState(AccountWarningState.EndWarning);
                }
            } else {
                if (primeRevaluationAmount.compareTo(primeWarningLevel) <= 0) {
                    //trigger alert
                    accountModel.setPrimeAccountWarningState(AccountWarningState.Warning);
                    // Same rule the other way round. A warning already raised by the standard
                    // check above is kept.
                    warn = warn || accountModel.getStandardAccountWarningState() != AccountWarningState.Warning;
                }
            }
        }

        // A new warning sets the overall Warning and shows the dialog.
        if (warn) {
            accountModel.setAccountWarningState(AccountWarningState.Warning);

            displayAccountSpeewayMessage();
        } else if (unwarn && (!standardWarningState.equals(previousState) || !primeWarningState.equals(previousState))) {
            accountModel.setAccountWarningState(AccountWarningState.EndWarning);

            AlertsStatemachine statemachine = LibraryStateMachine.instance.alertsStatemachine;
            //remove any previous warning overlays
            statemachine.closeDialogOfType(AlertDialogs.SPEEDWAY_STATUS_CLOSE);
            statemachine.closeDialogOfType(AlertDialogs.SPEEDWAY_STATUS_WARNING);
        }
    }

    private void onAccountBreached() {
        // Already Close means nothing changes and no second dialog is shown.
        AccountWarningState state = accountModel.getAccountWarningState();
        if (state != AccountWarningState.Close) {
            // All three states are set before the dialog is shown, so its message text reads
            // Close.
            accountModel.setAccountWarningState(AccountWarningState.Close);
            accountModel.setPrimeAccountWarningState(AccountWarningState.Close);
            accountModel.setStandardAccountWarningState(AccountWarningState.Close);
            displayAccountSpeewayMessage();
        }
    }

    private void updateWithGermanTax() {
        GermanTax germanTax = appModel.settings.account.getGermanTax();
        // Without German tax settings the reserve is NotEligible; otherwise it is computed from
        // the total rate and the loss offset.
        ReservedForTax reservedForTax = germanTax == null ? ReservedForTax.NotEligible.INSTANCE :
                calculateTaxReserve(
                        germanTax.getTotalTaxRate(),
                        germanTax.getLossOffsetAccountBalanceInTaxCurrency());

        accountModel.setReservedForTax(reservedForTax);
    }

    private ReservedForTax calculateTaxReserve(BigDecimal totalTaxRate, BigDecimal lossOffset) {
        // A positive loss offset is clamped to zero, so only losses reduce the taxable gain.
        if (lossOffset.compareTo(BigDecimal.ZERO) > 0) {
            lossOffset = BigDecimal.ZERO;
        }
        BigDecimal listedProductTaxReserved = calculateTaxReserve(totalTaxRate, lossOffset, false);
        BigDecimal otherProductTaxReserve = calculateTaxReserve(totalTaxRate, lossOffset, true);
        // Either sum being null gives Unknown. Otherwise each reserve is floored at zero: gain
        // 1000, offset -400, rate 0.25 gives 150, and gain 100 gives -75, which becomes 0.
        if (listedProductTaxReserved != null && otherProductTaxReserve != null) {
            listedProductTaxReserved =
                    listedProductTaxReserved.compareTo(BigDecimal.ZERO) <= 0
                            ? BigDecimal.ZERO : listedProductTaxReserved;
            otherProductTaxReserve =
                    otherProductTaxReserve.compareTo(BigDecimal.ZERO) <= 0
                            ? BigDecimal.ZERO : otherProductTaxReserve;
            return new ReservedForTax.Eligible.Value(listedProductTaxReserved, otherProductTaxReserve);
        } else {
            return ReservedForTax.Eligible.Unknown.INSTANCE;
        }
    }

    private BigDecimal calculateTaxReserve(
            BigDecimal totalTaxRate, BigDecimal lossOffset, boolean forOtherProducts) {
        // The gain sum for listed products (false) or other products (true) is offset, then taxed.
        BigDecimal balance = accountModel.getPositiveCapitalGainSum(forOtherProducts);
        return balance != null ? balance.add(lossOffset).multiply(totalTaxRate) : null;
    }

    /*
	 * IPRICE UPDATE REPONDER
	 */
    @Override
    public void handlePriceUpdates(Collection<ProductModel> products) {
        // The changed products are ignored; any price update re-runs the warning and tax checks
        // and flags the cash view.
        netBalanceDidChange();

        accountModel.setUpdateCash(true);
    }

    /*
     * IPRICE UPDATE RESPONDER
     */
    @Override
    public PriceUpdateStateMachine.PriceSubscriptionParameters getPriceSubscriptionParameters() {
        PriceUpdateStateMachine.PriceSubscriptionParameters priceSubscriptionParameters = new PriceUpdateStateMachine.PriceSubscriptionParameters();
        // Asks for high, low, open and close price data on the account's product subscriptions.
        priceSubscriptionParameters.setFlags(MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_HLOC);
        return priceSubscriptionParameters;
    }

    // listeners for BestPrice Symbol updates
    public void addBestPriceUpdateListener(BestPriceListener listener) {
        // The contains check keeps a listener from being added twice.
        if (!bestPriceUpdateListeners.contains(listener)) {
            bestPriceUpdateListeners.add(listener);
        }
    }

    public void removeBestPriceUpdateListener(BestPriceListener listener) {
        if (bestPriceUpdateListeners.contains(listener)) {
            bestPriceUpdateListeners.remove(listener);
        }
    }

    public void clearBestPriceListeners() {
        bestPriceUpdateListeners.clear();
    }

    private void updateBestPriceListenersForProduct(ProductModel product) {
        // Iterates the live set, so a listener must not add or remove listeners from inside its
        // callback.
        for (BestPriceListener listener : bestPriceUpdateListeners) {
            listener.bestPriceUpdatedForProduct(product);
        }
    }

    @Override
    public void onLowMemory() {
    }

    public void updateTradingAccountAlias(long id, String name, long accountId) {
        // The reply arrives in onUpdateTradingAccountAliasResponse.
        serverMessage(UpdateTradingAccountAliasRequestEvent.create(id, name, accountId));
    }

    @EventHandler
    public void onUpdateTradingAccountAliasResponse(UpdateTradingAccountAliasResponseEvent event) {
        // Any blocking AppModel holds for this object is removed on both success and failure.
        appModel.removeBlocking(this);
        Log.i("", "Trading Account Alias Response");
        if (event.getFault() == null) {
            // Only a reply without a fault announces the updated alias; a fault is logged with its
            // localised text.
            EventDispatcher.instance.dispatch(TradingAccountAliasUpdatedEvent.create());
        } else {
            Log.i("", "Alias Update Error: " + event.getLocalisedErrorText());
        }
    }
}
