// Stand-in trading server (the real trading host cannot be had here): the trading account's orders
// and positions (place, modify, cancel, close), their active-order stream, the cash balance and
// the order history with its stream, and the execution-alert status, kept per trading account and priced from StubData's products.
package com.bralatro.stubs.server;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.ActiveOrderSubscriptionRequestProto;
import com.bralatro.iphone.api.protos.ActiveOrderSubscriptionResponseProto;
import com.bralatro.iphone.api.protos.CancelOrderRequestProto;
import com.bralatro.iphone.api.protos.CancelOrderResponseProto;
import com.bralatro.iphone.api.protos.CashBalanceSubscriptionRequestProto;
import com.bralatro.iphone.api.protos.CashBalanceSubscriptionResponseProto;
import com.bralatro.iphone.api.protos.CashBalanceUpdateProto;
import com.bralatro.iphone.api.protos.ClosePositionsRequestV2Proto;
import com.bralatro.iphone.api.protos.ClosePositionsResponseV2Proto;
import com.bralatro.iphone.api.protos.ModifyOrderRequestProto;
import com.bralatro.iphone.api.protos.ModifyOrderResponseProto;
import com.bralatro.iphone.api.protos.OrderExecutionAlertStatusProto;
import com.bralatro.iphone.api.protos.OrderHistoryRequestV2Proto;
import com.bralatro.iphone.api.protos.OrderHistoryResponseV3Proto;
import com.bralatro.iphone.api.protos.OrderRolloverRequestProto;
import com.bralatro.iphone.api.protos.OrderRolloverResponseProto;
import com.bralatro.iphone.api.protos.PlaceOrderRequestProto;
import com.bralatro.iphone.api.protos.PlaceOrderResponseProto;
import com.bralatro.iphone.api.protos.StreamingActiveOrdersV2Proto;
import com.bralatro.iphone.api.protos.StreamingOrderHistoryV2Proto;
import com.bralatro.iphone.api.protos.attributes.ClosePositionResultProto;
import com.bralatro.iphone.api.protos.attributes.EventHistoryListItemProto;
import com.bralatro.iphone.api.protos.attributes.EventHistoryProto;
import com.bralatro.iphone.api.protos.attributes.ExpiryTypeProto;
import com.bralatro.iphone.api.protos.attributes.ListItemDescriptorProto;
import com.bralatro.iphone.api.protos.attributes.ManagedDataListItemDescriptorProto;
import com.bralatro.iphone.api.protos.attributes.OrderRolloverEntryProto;
import com.bralatro.iphone.api.protos.attributes.OrderRolloverSummaryProto;
import com.bralatro.iphone.api.protos.attributes.PageSpecifierProto;
import com.bralatro.iphone.api.protos.attributes.OrderProto;
import com.bralatro.iphone.api.protos.attributes.OrderTypeProto;
import com.bralatro.iphone.api.protos.attributes.ProductCodeProto;
import com.bralatro.iphone.api.protos.attributes.ProductFinancialConfigurationV6Proto;
import com.bralatro.iphone.api.protos.attributes.TieredMarginRateProto;
import com.bralatro.iphone.api.protos.attributes.UpdateOperationTypeProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DecimalUtils;
import com.bralatro.trading.api3.protos.DirectionProto;
import com.bralatro.trading.api3.protos.OrderProcessingStateProto;
import com.bralatro.trading.api3.protos.TriggeringSideProto;
import com.squareup.wire.Message;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps, per trading account id, a book of open trades and pending orders, the sessions streaming
 * it, and a newest-first event history, and answers the app's trading requests against that book.
 * Each handler parses its request and changes the book while holding the book's lock. It then
 * pushes a fresh active-order snapshot, cash balance or history event to the sessions subscribed
 * to that book. Market orders fill at once at the product's current ask or bid. Closes and
 * rollovers add the realised result to the account's cash. Nothing here fills a pending order or
 * triggers a stop or take-profit, so these stay as placed until they are modified, cancelled or
 * closed.
 */
final class TradingHandlers {

    /** One open trade or pending order of a trading account. */
    static final class Order {
        final String id;
        final ProductCodeProto productCode;
        final StubData.Product product;
        final DirectionProto direction;
        final OrderTypeProto type;
        final long time;
        BigDecimal quantity;
        /** Fill price of a trade; null while pending. */
        BigDecimal openPrice;
        /** Trigger price of a limit or stop-entry order. */
        BigDecimal limitPrice;
        BigDecimal stopLossPrice;
        BigDecimal guaranteedStopLossPrice;
        BigDecimal stopLossTrailingDistance;
        BigDecimal takeProfitPrice;
        BigDecimal boundaryPrice;
        DateTimeProto validTill;
        TriggeringSideProto stopLossTriggeringSide;
        /** What the quantity counts, as the ticket asked (QuantityDesignator: 3 units, 4 amount). */
        int designator = UNITS;
        /** A forward's instruction at expiry (roll on or settle in cash); null for other products. */
        ExpiryTypeProto expiryType;

        Order(String id, ProductCodeProto productCode, StubData.Product product, DirectionProto direction,
              OrderTypeProto type, long time) {
            this.id = id;
            this.productCode = productCode;
            this.product = product;
            this.direction = direction;
            this.type = type;
            this.time = time;
        }

        boolean isTrade() {
            return openPrice != null;
        }

        /** The price this side closes at: the bid for a buy, the ask for a sell. */
        BigDecimal closePrice() {
            return direction == DirectionProto.BUY ? product.bid : product.ask;
        }

        /** Margin held for a trade: its value at the open price times the product's margin rate. */
        BigDecimal margin() {
            return openPrice.multiply(quantity).multiply(product.marginRate);
        }

        /** Profit of the given quantity of the trade at the current close price. */
        BigDecimal profitLoss(BigDecimal units) {
            BigDecimal move = closePrice().subtract(openPrice);
            return (direction == DirectionProto.BUY ? move : move.negate()).multiply(units);
        }
    }

    /** What one trading account holds, and the sessions that stream it. */
    static final class Book {
        final Map<String, Order> orders = new LinkedHashMap<>();
        /** Subscriptions per session: the legacy account screens and the new ones subscribe apart. */
        final Map<Session, Integer> orderSubscribers = new ConcurrentHashMap<>();
        final Set<Session> cashSubscribers = ConcurrentHashMap.newKeySet();
        final Set<Session> historySubscribers = ConcurrentHashMap.newKeySet();
        /** Newest first, as the history screen lists it. */
        final List<EventHistoryListItemProto> history = new ArrayList<>();
    }

    /** The list the app keeps its account history under (OrderHistoryRequestEvent). */
    static final String GENERAL_HISTORY = "GENERAL HISTORY";
    // Event type codes as android/util/helpers/HistoryHelper reads them.
    static final int ORDER_PLACED = 1;
    static final int ORDER_CANCELLED = 4;
    static final int CLOSE_TRADE = 29;
    static final int BUY_TRADE = 35;
    static final int SELL_TRADE = 36;
    static final int BUY_TRADE_MODIFIED = 37;
    static final int SELL_TRADE_MODIFIED = 38;
    /** The quantity designator of whole units (QuantityDesignator, as PlacedOrder reads it). */
    static final int UNITS = 3;

    private final StubData data;
    private final Map<Long, Book> books = new ConcurrentHashMap<>();
    private final AtomicLong nextOrderId = new AtomicLong(1L);
    private final AtomicLong nextEventId = new AtomicLong(9000001L);

    TradingHandlers(StubData data) {
        this.data = data;
    }

    void register(Dispatcher d) {
        d.on(MessageType.ACTIVE_ORDER_SUBSCRIPTION_REQUEST, MessageType.ACTIVE_ORDER_SUBSCRIPTION_RESPONSE, this::activeOrders);
        d.on(MessageType.CASH_BALANCE_SUBSCRIPTION_REQUEST, MessageType.CASH_BALANCE_SUBSCRIPTION_RESPONSE, this::cashBalance);
        d.on(MessageType.PLACE_ORDER_REQUEST, MessageType.PLACE_ORDER_RESPONSE, this::place);
        d.on(MessageType.MODIFY_ORDER_REQUEST, MessageType.MODIFY_ORDER_RESPONSE, this::modify);
        d.on(MessageType.CANCEL_ORDER_REQUEST, MessageType.CANCEL_ORDER_RESPONSE, this::cancel);
        d.on(MessageType.CLOSE_POSITIONS_REQUEST, MessageType.CLOSE_POSITIONS_RESPONSE, this::close);
        d.on(MessageType.ROLLOVER_ORDERS_REQUEST, MessageType.ROLLOVER_ORDERS_RESPONSE, this::rollover);
        d.on(MessageType.ORDER_HISTORY_REQUEST, MessageType.ORDER_HISTORY_RESPONSE, this::history);
        d.on(MessageType.ORDER_EXECUTION_ALERT_REQUEST, MessageType.ORDER_EXECUTION_ALERT_RESPONSE, this::executionAlertStatus);
        // The acknowledgement is accepted and dropped: the handler returns null and keeps no alert
        // state.
        d.on(MessageType.ORDER_EXECUTION_ALERT_ACK, MessageType.ORDER_EXECUTION_ALERT_RESPONSE, r -> null);
    }

    Book book(StubData.Account account) {
        return books.computeIfAbsent(account.id, id -> new Book());
    }

    Map<String, BigDecimal> openPrices(StubData.Account account) {
        Book book = book(account);
        Map<String, BigDecimal> prices = new LinkedHashMap<>();
        synchronized (book) {
            book.orders.forEach((id, o) -> prices.put(id, o.openPrice));
        }
        return prices;
    }

    List<OrderProto> orderDetails(StubData.Account account) {
        Book book = book(account);
        synchronized (book) {
            return snapshot(book).orders;
        }
    }

    private Message activeOrders(Request r) throws StubFault {
        ActiveOrderSubscriptionRequestProto q = r.parse(ActiveOrderSubscriptionRequestProto.class);
        Book book = book(r.account());
        int count;
        synchronized (book) {
            count = book.orders.size();
            if (Boolean.FALSE.equals(q.enable)) {
                book.orderSubscribers.computeIfPresent(r.session(), (s, n) -> n > 1 ? n - 1 : null);
            } else {
                book.orderSubscribers.merge(r.session(), 1, Integer::sum);
                r.session().push(MessageType.STREAMING_ACTIVE_ORDERS, snapshot(book));
            }
        }
        return new ActiveOrderSubscriptionResponseProto.Builder().success(true).orderCount(count).build();
    }

    private Message cashBalance(Request r) throws StubFault {
        CashBalanceSubscriptionRequestProto q = r.parse(CashBalanceSubscriptionRequestProto.class);
        StubData.Account account = r.account();
        Book book = book(account);
        if (Boolean.FALSE.equals(q.enable)) {
            book.cashSubscribers.remove(r.session());
        } else {
            book.cashSubscribers.add(r.session());
            r.session().push(MessageType.CASH_BALANCE_UPDATE, cash(account));
        }
        return new CashBalanceSubscriptionResponseProto.Builder().success(true).build();
    }

    /** A market order fills at once at the ask (buy) or bid (sell), unless the cash cannot cover its margin; limit and stop-entry orders wait. */
    private Message place(Request r) throws StubFault {
        PlaceOrderRequestProto q = r.parse(PlaceOrderRequestProto.class);
        StubData.Account account = r.account();
        StubData.Product product = product(q.productCode);
        BigDecimal quantity = decode(q.requestedQuantity);
        if (quantity == null || quantity.signum() <= 0) {
            throw new StubFault(StubFault.INVALID_REQUEST_PARAMETER, "The quantity must be greater than zero.");
        }
        if (q.requestedDirection != DirectionProto.BUY && q.requestedDirection != DirectionProto.SELL) {
            throw new StubFault(StubFault.INVALID_REQUEST_PARAMETER, "The order has no direction.");
        }
        OrderTypeProto type = q.orderType != null ? q.orderType
                : q.limitPrice != null ? OrderTypeProto.LIMIT : OrderTypeProto.MARKET;
        // The order names its product by the product's own code (as product details do), not the request's form of it.
        Order order = new Order(nextOrderId(), ProductHandlers.code(product), product,
                q.requestedDirection, type, System.currentTimeMillis());
        order.quantity = quantity;
        // Stop-loss, guaranteed stop, trailing distance and take-profit are only stored and echoed
        // back. No price movement in this class closes a trade at them, whereas a live trading
        // host closes a trade when its stop or limit is reached.
        order.stopLossPrice = decode(q.stopLossPrice);
        order.guaranteedStopLossPrice = decode(q.guaranteedStopLossPrice);
        order.stopLossTrailingDistance = decode(q.stopLossTrailingDistance);
        order.takeProfitPrice = decode(q.takeProfitPrice);
        order.boundaryPrice = decode(q.boundaryPrice);
        order.validTill = q.requestedValidTill;
        order.stopLossTriggeringSide = q.stopLossTriggeringSide;
        if (q.requestedDesignator != null) {
            order.designator = q.requestedDesignator;
        }
        // A forward keeps the ticket's instruction; one placed without any is settled in cash at expiry.
        if (product.forward) {
            order.expiryType = q.expiryType != null ? q.expiryType : ExpiryTypeProto.CASH_SETTLE;
        }
        // A limit or stop-entry order only records its trigger price and stays pending. Nothing in
        // this class fills it when the market reaches that price, as a live trading host would.
        // Only modify, cancel or the server's own handling can change it.
        if (type == OrderTypeProto.LIMIT || type == OrderTypeProto.STOP_ENTRY) {
            order.limitPrice = decode(q.limitPrice);
            if (order.limitPrice == null || order.limitPrice.signum() <= 0) {
                throw new StubFault(StubFault.INVALID_REQUEST_PARAMETER, "A pending order needs a price above zero.");
            }
        } else {
            BigDecimal fill = order.direction == DirectionProto.BUY ? product.ask : product.bid;
            if (order.boundaryPrice != null && (order.direction == DirectionProto.BUY
                    ? fill.compareTo(order.boundaryPrice) > 0 : fill.compareTo(order.boundaryPrice) < 0)) {
                throw new StubFault(StubFault.ORDER_SERVICE_FAILURE, "The market price " + fill + " is beyond your boundary.")
                        .withResponse(refused(order));
            }
            order.openPrice = fill;
        }
        Book book = book(account);
        synchronized (book) {
            if (order.isTrade()) {
                // A trade opens only if the cash covers its margin besides that of the open trades.
                BigDecimal free = account.cash;
                for (Order o : book.orders.values()) {
                    free = o.isTrade() ? free.subtract(o.margin()) : free;
                }
                if (order.margin().compareTo(free) > 0) {
                    throw new StubFault(StubFault.ORDER_SERVICE_FAILURE, "Insufficient funds: the trade needs a margin of "
                            + order.margin().setScale(2, RoundingMode.HALF_UP) + " and "
                            + free.max(BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP) + " is available.")
                            .withResponse(refused(order));
                }
            }
            book.orders.put(order.id, order);
        }
        ordersChanged(book);
        int event = !order.isTrade() ? ORDER_PLACED : order.direction == DirectionProto.BUY ? BUY_TRADE : SELL_TRADE;
        recordEvent(account, book, order, event, order.isTrade() ? order.openPrice : order.limitPrice, order.quantity, null);
        return new PlaceOrderResponseProto.Builder().order(proto(order)).build();
    }

    /** The place response that goes with a refusal: the order as asked, never opened (the app reads it beside the fault). */
    private static PlaceOrderResponseProto refused(Order order) {
        OrderProto asked = proto(order);
        return new PlaceOrderResponseProto.Builder().order(new OrderProto.Builder(asked)
                .state(OrderProcessingStateProto.NONE).build()).build();
    }

    private Message modify(Request r) throws StubFault {
        ModifyOrderRequestProto q = r.parse(ModifyOrderRequestProto.class);
        Book book = book(r.account());
        Order order;
        synchronized (book) {
            order = order(book, q.orderId);
            if (!order.isTrade()) {
                BigDecimal quantity = decode(q.requestedQuantity);
                if (quantity != null) {
                    if (quantity.signum() <= 0) {
                        throw new StubFault(StubFault.INVALID_REQUEST_PARAMETER, "The quantity must be greater than zero.");
                    }
                    order.quantity = quantity;
                }
                if (q.limitPrice != null) {
                    order.limitPrice = decode(q.limitPrice);
                }
                order.validTill = q.requestedValidTill;
            }
            if (!Boolean.TRUE.equals(q.doNothingToSL)) {
                order.stopLossPrice = decode(q.stopLossPrice);
                order.guaranteedStopLossPrice = decode(q.guaranteedStopLossPrice);
                order.stopLossTrailingDistance = decode(q.stopLossTrailingDistance);
                order.stopLossTriggeringSide = q.stopLossTriggeringSide;
            }
            order.takeProfitPrice = decode(q.takeProfitPrice);
        }
        ordersChanged(book);
        if (order.isTrade()) {
            recordEvent(r.account(), book, order, order.direction == DirectionProto.BUY ? BUY_TRADE_MODIFIED : SELL_TRADE_MODIFIED,
                    order.openPrice, order.quantity, null);
        }
        return new ModifyOrderResponseProto.Builder().order(proto(order)).build();
    }

    private Message cancel(Request r) throws StubFault {
        CancelOrderRequestProto q = r.parse(CancelOrderRequestProto.class);
        Book book = book(r.account());
        Order order;
        synchronized (book) {
            order = order(book, q.orderId);
            if (order.isTrade()) {
                throw new StubFault(StubFault.INVALID_REQUEST_PARAMETER, "An open trade is closed, not cancelled.");
            }
            book.orders.remove(order.id);
        }
        ordersChanged(book);
        recordEvent(r.account(), book, order, ORDER_CANCELLED, order.limitPrice, order.quantity, null);
        return new CancelOrderResponseProto.Builder().orderId(order.id).order(proto(order)).build();
    }

    /**
     * Closes the named trades at the current close price, or reduces them by quantityToReduceBy,
     * oldest first. The realised profit or loss goes to the cash balance. The reply's order is the
     * close itself: the other side, the units closed, at the close price.
     */
    private Message close(Request r) throws StubFault {
        ClosePositionsRequestV2Proto q = r.parse(ClosePositionsRequestV2Proto.class);
        StubData.Account account = r.account();
        Book book = book(account);
        BigDecimal toReduce = decode(q.quantityToReduceBy);
        List<ClosePositionResultProto> results = new ArrayList<>();
        List<Object[]> closes = new ArrayList<>();
        // What the close did, as one order: the other side, the units closed, at the close price.
        Order done = null;
        synchronized (book) {
            List<String> ids = q.orderIds != null ? q.orderIds : Collections.<String>emptyList();
            if (ids.isEmpty()) {
                throw new StubFault(StubFault.INVALID_REQUEST_PARAMETER, "No trades to close.");
            }
            for (String id : ids) {
                Order order = order(book, id);
                if (!order.isTrade()) {
                    throw new StubFault(StubFault.INVALID_REQUEST_PARAMETER, "Order " + id + " is not an open trade.");
                }
                BigDecimal closing = toReduce == null ? order.quantity : toReduce.min(order.quantity);
                if (closing.signum() <= 0) {
                    break;
                }
                BigDecimal realised = order.profitLoss(closing);
                account.cash = account.cash.add(realised);
                closes.add(new Object[] {order, order.closePrice(), closing, realised});
                order.quantity = order.quantity.subtract(closing);
                boolean closed = order.quantity.signum() == 0;
                if (closed) {
                    book.orders.remove(order.id);
                }
                if (toReduce != null) {
                    toReduce = toReduce.subtract(closing);
                }
                results.add(new ClosePositionResultProto.Builder().orderId(order.id).positionClosed(closed).build());
                if (done == null) {
                    done = new Order(order.id, order.productCode, order.product, opposite(order.direction),
                            OrderTypeProto.MARKET, System.currentTimeMillis());
                    done.quantity = BigDecimal.ZERO;
                    done.openPrice = order.closePrice();
                    done.designator = order.designator;
                    done.expiryType = order.expiryType;
                }
                done.quantity = done.quantity.add(closing);
            }
        }
        ordersChanged(book);
        cashChanged(account, book);
        for (Object[] c : closes) {
            recordEvent(account, book, (Order) c[0], CLOSE_TRADE, (BigDecimal) c[1], (BigDecimal) c[2], (BigDecimal) c[3]);
        }
        ClosePositionsResponseV2Proto.Builder reply = new ClosePositionsResponseV2Proto.Builder().results(results);
        if (done != null) {
            reply.order(proto(done));
        }
        return reply.build();
    }

    /** The page of the history asked for; streamDataOnUpdate subscribes to new events. */
    private Message history(Request r) throws StubFault {
        OrderHistoryRequestV2Proto q = r.parse(OrderHistoryRequestV2Proto.class);
        Book book = book(r.account());
        boolean stream = q.dataFilterDescriptor != null && q.dataFilterDescriptor.managedDataFilterDescriptor != null
                && Boolean.TRUE.equals(q.dataFilterDescriptor.managedDataFilterDescriptor.streamDataOnUpdate);
        if (stream) {
            book.historySubscribers.add(r.session());
        } else {
            book.historySubscribers.remove(r.session());
        }
        synchronized (book) {
            return historyPage(book.history, q.pageSpecifier);
        }
    }

    /** The page of the history that the request's page specifier asks for (all of it without one). */
    static OrderHistoryResponseV3Proto historyPage(List<EventHistoryListItemProto> history, PageSpecifierProto asked) {
        int total = history.size();
        int from = asked != null && asked.startIndex != null ? Math.max(0, asked.startIndex) : 0;
        int to = asked != null && asked.endIndex != null ? Math.min(total, asked.endIndex) : total;
        List<EventHistoryListItemProto> page = from < to ? new ArrayList<>(history.subList(from, to))
                : Collections.<EventHistoryListItemProto>emptyList();
        return new OrderHistoryResponseV3Proto.Builder()
                .eventItems(page)
                .pageSpecifier(new PageSpecifierProto.Builder().startIndex(0).endIndex(page.size())
                        .totalItems(total).hasMoreItems(page.size() < total).build())
                .build();
    }

    private void recordEvent(StubData.Account account, Book book, Order order, int type, BigDecimal price,
                             BigDecimal units, BigDecimal realised) {
        long now = System.currentTimeMillis();
        String eventId = String.valueOf(nextEventId.getAndIncrement());
        EventHistoryProto.Builder e = new EventHistoryProto.Builder();
        e.eventTime = time(now);
        e.sentTime = time(now);
        e.eventType = type;
        e.eventTypeName = eventTypeName(type);
        e.eventTypeLocalName = e.eventTypeName;
        e.eventId = eventId;
        e.orderId = order.id;
        e.tradeId = order.id;
        e.productName = order.product.name;
        e.productNameAbbreviation = order.product.code;
        e.productCode = order.productCode;
        e.units = encode(order.direction == DirectionProto.BUY ? units : units.negate());
        e.price = encode(price);
        // The trade's value (units at the price), which the event's details show as Value.
        e.activity = encode(units.multiply(price));
        e.priceNumberOfDecimals = order.product.decimals;
        e.quantityNumberOfDecimals = 0;
        // What the units count, as the order was placed: the executions list shows units only for units.
        e.quantityDesignator = order.designator;
        e.isCurrencyProduct = false;
        e.pointMultiplier = encode(BigDecimal.ONE);
        e.stopLoss = encode(order.stopLossPrice != null ? order.stopLossPrice : order.guaranteedStopLossPrice);
        e.takeProfit = encode(order.takeProfitPrice);
        e.orderAmount = encode(realised);
        e.accountBalance = encode(account.cash);
        e.events = Collections.emptyList();
        e.performedByCurrentUser = true;
        e.performedByClient = true;
        EventHistoryListItemProto item = new EventHistoryListItemProto.Builder()
                .eventHistory(e.build())
                .listItemDescriptors(Collections.singletonList(new ManagedDataListItemDescriptorProto.Builder()
                        .listItemDescriptor(new ListItemDescriptorProto.Builder().id(eventId)
                                .updateOperation(UpdateOperationTypeProto.INSERT_ITEM).index(0).build())
                        .managedDataFilterId(GENERAL_HISTORY).build()))
                .build();
        synchronized (book) {
            book.history.add(0, item);
        }
        StreamingOrderHistoryV2Proto update = new StreamingOrderHistoryV2Proto.Builder()
                .eventListItems(Collections.singletonList(item)).build();
        for (Session s : book.historySubscribers) {
            s.push(MessageType.STREAMING_ORDER_HISTORY, update);
        }
    }

    private static String eventTypeName(int type) {
        switch (type) {
            case ORDER_PLACED: return "Order Placed";
            case ORDER_CANCELLED: return "Order Cancelled";
            case CLOSE_TRADE: return "Close Trade";
            case BUY_TRADE: return "Buy Trade";
            case SELL_TRADE: return "Sell Trade";
            case BUY_TRADE_MODIFIED: return "Buy Trade Modified";
            default: return "Sell Trade Modified";
        }
    }

    /**
     * Rolls each named trade (its entry names the trade's product) into that forward's next
     * expiry: the trade closes at the current close price (the result goes to cash) and opens
     * again, same side and size, in the next expiry. A product without one cannot roll.
     */
    private Message rollover(Request r) throws StubFault {
        OrderRolloverRequestProto q = r.parse(OrderRolloverRequestProto.class);
        StubData.Account account = r.account();
        Book book = book(account);
        if (q.rolloverEntries == null || q.rolloverEntries.isEmpty()) {
            throw new StubFault(StubFault.INVALID_REQUEST_PARAMETER, "No trades to roll over.");
        }
        OrderRolloverSummaryProto from = null;
        OrderRolloverSummaryProto to = null;
        List<Order[]> rolled = new ArrayList<>();
        synchronized (book) {
            for (OrderRolloverEntryProto e : q.rolloverEntries) {
                Order old = order(book, e.orderId);
                if (!old.isTrade() || product(e.productCode) != old.product) {
                    throw new StubFault(StubFault.INVALID_REQUEST_PARAMETER, "Order " + old.id + " is not an open trade in this product.");
                }
                StubData.Product target = dataProduct(old.product.nextExpiry);
                if (target == null) {
                    throw new StubFault(StubFault.INVALID_PRODUCT_CODE, old.product.name + " has no later expiry to roll into.");
                }
                BigDecimal closedAt = old.closePrice();
                account.cash = account.cash.add(old.profitLoss(old.quantity));
                book.orders.remove(old.id);
                Order next = new Order(nextOrderId(), ProductHandlers.code(target), target,
                        old.direction, OrderTypeProto.MARKET, System.currentTimeMillis());
                next.quantity = old.quantity;
                next.openPrice = old.direction == DirectionProto.BUY ? target.ask : target.bid;
                next.stopLossPrice = old.stopLossPrice;
                next.guaranteedStopLossPrice = old.guaranteedStopLossPrice;
                next.stopLossTrailingDistance = old.stopLossTrailingDistance;
                next.stopLossTriggeringSide = old.stopLossTriggeringSide;
                next.takeProfitPrice = old.takeProfitPrice;
                next.designator = old.designator;
                next.expiryType = old.expiryType;
                book.orders.put(next.id, next);
                rolled.add(new Order[] {old, next});
                // The old expiry is closed (the other side), the next opened on the trade's side.
                from = summary(old, opposite(old.direction), closedAt);
                to = summary(next, next.direction, next.openPrice);
            }
        }
        ordersChanged(book);
        cashChanged(account, book);
        for (Order[] pair : rolled) {
            recordEvent(account, book, pair[0], CLOSE_TRADE, pair[0].closePrice(), pair[0].quantity, pair[0].profitLoss(pair[0].quantity));
            recordEvent(account, book, pair[1], pair[1].direction == DirectionProto.BUY ? BUY_TRADE : SELL_TRADE,
                    pair[1].openPrice, pair[1].quantity, null);
        }
        return new OrderRolloverResponseProto.Builder().fromOrderSummary(from).toOrderSummary(to).build();
    }

    private static OrderRolloverSummaryProto summary(Order o, DirectionProto direction, BigDecimal price) {
        return new OrderRolloverSummaryProto.Builder()
                .orderId(o.id)
                .productCode(o.productCode)
                .amount(encode(o.quantity))
                .price(encode(price))
                .direction(direction)
                .designator(o.designator)
                .build();
    }

    private static DirectionProto opposite(DirectionProto direction) {
        return direction == DirectionProto.BUY ? DirectionProto.SELL : DirectionProto.BUY;
    }

    /**
     * The answer is fixed: the account is never subscribed to execution alerts and never has
     * unacknowledged ones. The request body is not read; only the account is looked up.
     */
    private Message executionAlertStatus(Request r) throws StubFault {
        r.account();
        return new OrderExecutionAlertStatusProto.Builder()
                .isSubscribed(false)
                .hasUnacknowledgedAlerts(false)
                .build();
    }

    private StubData.Product product(ProductCodeProto code) throws StubFault {
        StubData.Product product = code != null ? dataProduct(code.instrumentCode) : null;
        if (product == null) {
            throw new StubFault(StubFault.INVALID_PRODUCT_CODE, "Unknown product.");
        }
        return product;
    }

    private StubData.Product dataProduct(String code) {
        return code != null ? data.product(code) : null;
    }

    private static Order order(Book book, String id) throws StubFault {
        Order order = id != null ? book.orders.get(id) : null;
        if (order == null) {
            throw new StubFault(StubFault.INVALID_REQUEST_PARAMETER, "There is no order " + id + ".");
        }
        return order;
    }

    /** 20 digits in the 3-4-13 groups the app condenses: "12300450000000000001" shows as "#123-45-1". */
    private String nextOrderId() {
        return String.format("1230045%013d", nextOrderId.getAndIncrement());
    }

    private void ordersChanged(Book book) {
        StreamingActiveOrdersV2Proto snapshot;
        synchronized (book) {
            snapshot = snapshot(book);
        }
        for (Session s : book.orderSubscribers.keySet()) {
            s.push(MessageType.STREAMING_ACTIVE_ORDERS, snapshot);
        }
    }

    void cashChanged(StubData.Account account, Book book) {
        for (Session s : book.cashSubscribers) {
            s.push(MessageType.CASH_BALANCE_UPDATE, cash(account));
        }
    }

    private static StreamingActiveOrdersV2Proto snapshot(Book book) {
        List<OrderProto> orders = new ArrayList<>();
        for (Order o : book.orders.values()) {
            orders.add(proto(o));
        }
        return new StreamingActiveOrdersV2Proto.Builder().orders(orders).build();
    }

    private static CashBalanceUpdateProto cash(StubData.Account account) {
        return new CashBalanceUpdateProto.Builder()
                .cashAccountNumber(account.id)
                .currentBalance(encode(account.cash))
                .build();
    }

    static OrderProto proto(Order o) {
        OrderProto.Builder b = new OrderProto.Builder();
        b.orderId = o.id;
        b.productCode = o.productCode;
        b.direction = o.direction;
        b.quantity = encode(o.quantity);
        b.designator = o.designator;
        b.financingRatio = encode(BigDecimal.ZERO);
        b.orderTime = time(o.time);
        b.orderType = o.type;
        b.isStopEntry = o.type == OrderTypeProto.STOP_ENTRY;
        b.mandatoryStopLoss = false;
        b.isForwardExpiry = o.product.forward;
        b.expiryType = o.expiryType;
        b.awaitingSalesTraderAction = false;
        b.clusterBreaches = Collections.emptyList();
        b.childOrderTypes = Collections.emptyList();
        b.managedOrders = Collections.emptyList();
        b.stopLossPrice = encode(o.stopLossPrice);
        b.guaranteedStopLossPrice = encode(o.guaranteedStopLossPrice);
        b.stopLossTrailingDistance = encode(o.stopLossTrailingDistance);
        b.takeProfitPrice = encode(o.takeProfitPrice);
        b.boundaryPrice = encode(o.boundaryPrice);
        if (o.stopLossPrice != null || o.guaranteedStopLossPrice != null || o.stopLossTrailingDistance != null) {
            b.stopLossTriggeringSide = o.stopLossTriggeringSide != null ? o.stopLossTriggeringSide
                    : o.direction == DirectionProto.BUY ? TriggeringSideProto.BID : TriggeringSideProto.ASK;
        }
        if (o.stopLossTrailingDistance != null) {
            // A trade trails from the current close price; a pending order has no best price yet.
            if (o.isTrade()) {
                b.stopLossTrailingBestPrice = encode(o.closePrice());
            }
            b.stopLossTrailingBestPriceTime = time(System.currentTimeMillis());
        }
        if (o.isTrade()) {
            BigDecimal amount = o.openPrice.multiply(o.quantity);
            b.state = OrderProcessingStateProto.EXECUTED;
            b.openPrice = encode(o.openPrice);
            b.openingTradeInstrumentPrice = encode(o.openPrice);
            b.openTradeQuantity = encode(o.quantity);
            b.openTradeAmount = encode(amount);
            b.openTradeAmountInReportingCcy = encode(amount);
            b.openTradeMarginInReportingCcy = encode(o.margin());
        } else {
            b.state = OrderProcessingStateProto.PENDING;
            b.openTradeMarginInReportingCcy = encode(BigDecimal.ZERO);
            b.limitPrice = encode(o.limitPrice);
            b.validTill = o.validTill;
            if (o.type == OrderTypeProto.STOP_ENTRY) {
                b.stopEntryTriggeringSide = o.direction == DirectionProto.BUY ? TriggeringSideProto.ASK : TriggeringSideProto.BID;
            }
        }
        return b.build();
    }

    /**
     * What the order ticket trades a product by (product details): whole units from 1 to 1000,
     * every order type and stop allowed, no minimum distances, and one margin tier at the
     * product's margin rate, which the stand-in charges too. The stand-in charges no financing.
     */
    static ProductFinancialConfigurationV6Proto configuration(StubData.Product p) {
        return new ProductFinancialConfigurationV6Proto.Builder()
                .priceCurrency(p.currency)
                .quantityNumberOfDP(encode(BigDecimal.ZERO))
                .amountSmallestFraction(encode(BigDecimal.ONE))
                .fractionalPartRatio(encode(BigDecimal.ONE))
                .minQuantity(encode(BigDecimal.ONE))
                .maxQuantity(encode(new BigDecimal("1000")))
                .defaultQuantity(encode(BigDecimal.ONE))
                .isShortingAvailable(true)
                .isPositionIncreasingDisallowed(false)
                .isManualProduct(false)
                .isMarketOrderAllowed(true)
                .isLimitOrderAllowed(true)
                .isStopEntryAllowed(true)
                .isTakeProfitOrderAllowed(true)
                .isRegularStopLossOrderAllowed(true)
                .isTrailingStopLossOrderAllowed(true)
                .isGuaranteedStopLossOrderAllowed(true)
                .applyLimitEntryMinDistance(false)
                .applyTakeProfitMinDistance(false)
                .applyStopEntryMinDistance(false)
                .applyStopLossMinDistance(false)
                .limitEntryMinDistance(encode(BigDecimal.ZERO))
                .TakeProfitMinDistance(encode(BigDecimal.ZERO))
                .gsloPremiumRefund(encode(BigDecimal.ZERO))
                .gsloMaxLongPositionSize(encode(new BigDecimal("1000")))
                .gsloMaxShortPositionSize(encode(new BigDecimal("1000")))
                .gsloClusterLimit(encode(new BigDecimal("1000")))
                .applyGSLOMarginBuffer(false)
                .tieredMarginRates(Collections.singletonList(
                        new TieredMarginRateProto.Builder().marginRate(encode(p.marginRate)).build()))
                .unitNumberOfDecimals(encode(BigDecimal.ZERO))
                .pointMultiplier(encode(BigDecimal.ONE))
                .priceNumberOfDecimals(p.decimals)
                .pointRoundingFactor(encode(BigDecimal.ONE))
                .amountNumberOfDecimals(2)
                .pointsNumberOfDecimals(1)
                .leverageNumberOfDecimals(2)
                .build();
    }

    private static DateTimeProto time(long millis) {
        return new DateTimeProto.Builder().millisecondsSinceEpoch(millis).build();
    }

    static DecimalProto encode(BigDecimal value) {
        return value != null ? DecimalUtils.encodeBigDecimal(value) : null;
    }

    static BigDecimal decode(DecimalProto value) {
        return value != null ? DecimalUtils.decodeBigDecimal(value) : null;
    }
}
