// Stand-in trading server (the real trading host cannot be had here): binaries — the binary
// catalogue (the product search of the binary family by asset class, type and tenor, in name or
// performance order), the binary price stream with its strike ladders, placing a binary
// (PlaceBinariesOrderRequestEvent; the reply becomes BinariesOrderWasPlacedEvent), closing or
// reducing one (BinaryCloseOrderRequestEvent), the open binaries among the active orders, their
// settlement and the binary order history with its stream, and the binary configuration (stake
// limits, related binaries) of the product details.
package com.bralatro.stubs.server;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.ClosePositionsRequestV2Proto;
import com.bralatro.iphone.api.protos.ClosePositionsResponseV2Proto;
import com.bralatro.iphone.api.protos.OrderHistoryRequestV2Proto;
import com.bralatro.iphone.api.protos.PlaceBinaryRequestProto;
import com.bralatro.iphone.api.protos.PlaceBinaryResponseProto;
import com.bralatro.iphone.api.protos.ProductDetailsRequestV3Proto;
import com.bralatro.iphone.api.protos.ProductDetailsResponseV7Proto;
import com.bralatro.iphone.api.protos.ProductSearchRequestV3Proto;
import com.bralatro.iphone.api.protos.ProductSearchResponseV3Proto;
import com.bralatro.iphone.api.protos.StreamingActiveOrdersV2Proto;
import com.bralatro.iphone.api.protos.StreamingBinaryPriceProto;
import com.bralatro.iphone.api.protos.StreamingOrderHistoryV2Proto;
import com.bralatro.iphone.api.protos.StreamingPriceMultipleSubscriptionRequestV2Proto;
import com.bralatro.iphone.api.protos.StreamingPriceMultipleSubscriptionResponseProto;
import com.bralatro.iphone.api.protos.attributes.BinaryHistoryDetailProto;
import com.bralatro.iphone.api.protos.attributes.BinaryResultProto;
import com.bralatro.iphone.api.protos.attributes.BinaryStrikePriceLadderProto;
import com.bralatro.iphone.api.protos.attributes.BinaryTenorDetailsProto;
import com.bralatro.iphone.api.protos.attributes.BinaryTradingStatusProto;
import com.bralatro.iphone.api.protos.attributes.BinaryTypeProto;
import com.bralatro.iphone.api.protos.attributes.ClosePositionResultProto;
import com.bralatro.iphone.api.protos.attributes.DynamicProductBinaryConfigurationProto;
import com.bralatro.iphone.api.protos.attributes.EventHistoryListItemProto;
import com.bralatro.iphone.api.protos.attributes.EventHistoryProto;
import com.bralatro.iphone.api.protos.attributes.FilterCodeProto;
import com.bralatro.iphone.api.protos.attributes.FilterCountsV3Proto;
import com.bralatro.iphone.api.protos.attributes.FilterCriteriaV3Proto;
import com.bralatro.iphone.api.protos.attributes.FilterHitCountV3Proto;
import com.bralatro.iphone.api.protos.attributes.ListItemDescriptorProto;
import com.bralatro.iphone.api.protos.attributes.ManagedDataListItemDescriptorProto;
import com.bralatro.iphone.api.protos.attributes.OrderProto;
import com.bralatro.iphone.api.protos.attributes.OrderTypeProto;
import com.bralatro.iphone.api.protos.attributes.PageSpecifierProto;
import com.bralatro.iphone.api.protos.attributes.PriceSubscriptionFlagProto;
import com.bralatro.iphone.api.protos.attributes.ProductBinaryConfigurationProto;
import com.bralatro.iphone.api.protos.attributes.ProductCodeProto;
import com.bralatro.iphone.api.protos.attributes.ProductDetailProto;
import com.bralatro.iphone.api.protos.attributes.ProductDetailsV7Proto;
import com.bralatro.iphone.api.protos.attributes.ProductHitV2Proto;
import com.bralatro.iphone.api.protos.attributes.RequestedPriceSubscriptionProto;
import com.bralatro.iphone.api.protos.attributes.StreamingPriceSubscriptionProto;
import com.bralatro.iphone.api.protos.attributes.UpdateOperationTypeProto;
import com.bralatro.legacy.DecimalUtils;
import com.bralatro.trading.api3.protos.DirectionProto;
import com.bralatro.trading.api3.protos.OrderProcessingStateProto;
import com.squareup.wire.Message;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

final class BinaryHandlers {

    /** The list the app keeps its binary history under (OrderBinaryHistoryRequestEvent). */
    static final String BINARY_HISTORY = "BINARY ORDER HISTORY";
    /** The history's event type of a settled binary (the app's HistoryHelper.HistoryBinarySettled). */
    private static final int BINARY_SETTLED = 134;
    /** Strikes each side of the centre of a ladder. */
    private static final int STRIKES_EACH_SIDE = 2;

    /** One account's binaries: the open ones by id and the settled ones, newest first. */
    private static final class Book {
        final Map<String, OrderProto> open = new LinkedHashMap<>();
        final List<EventHistoryListItemProto> history = new ArrayList<>();
        final Set<Session> sessions = ConcurrentHashMap.newKeySet();
        /** Sessions that asked for the binary history with streamDataOnUpdate. */
        final Set<Session> historySubscribers = ConcurrentHashMap.newKeySet();
    }

    private final StubData data;
    private final TradingHandlers trading;
    private final Map<Long, Book> books = new ConcurrentHashMap<>();
    /** Binary products each session streams, by their product code. */
    private final Map<Session, Set<ProductCodeProto>> streams = new ConcurrentHashMap<>();
    private final AtomicInteger nextOrderId = new AtomicInteger(1);
    private final AtomicInteger nextEventId = new AtomicInteger(1);
    private final ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stub-binary-prices");
        t.setDaemon(true);
        return t;
    });
    private Handler search;
    private Handler prices;
    private Handler history;
    private Handler details;
    private Handler close;

    BinaryHandlers(StubData data, TradingHandlers trading) {
        this.data = data;
        this.trading = trading;
    }

    /** Registered after the product and trading handlers: the binary family of their requests is answered here. */
    void register(Dispatcher d) {
        search = d.handler(MessageType.PRODUCT_SEARCH_REQUEST);
        prices = d.handler(MessageType.STREAMING_PRICE_MULTIPLE_SUBSCRIPTION_REQUEST);
        history = d.handler(MessageType.ORDER_HISTORY_REQUEST);
        details = d.handler(MessageType.PRODUCT_DETAILS_REQUEST);
        close = d.handler(MessageType.CLOSE_POSITIONS_REQUEST);
        d.on(MessageType.PRODUCT_SEARCH_REQUEST, MessageType.PRODUCT_SEARCH_RESPONSE, this::search);
        d.on(MessageType.STREAMING_PRICE_MULTIPLE_SUBSCRIPTION_REQUEST, MessageType.STREAMING_PRICE_MULTIPLE_SUBSCRIPTION_RESPONSE, this::subscribe);
        d.on(MessageType.ORDER_HISTORY_REQUEST, MessageType.ORDER_HISTORY_RESPONSE, this::history);
        d.on(MessageType.PLACE_BINARY_REQUEST, MessageType.PLACE_BINARY_RESPONSE, this::place);
        d.on(MessageType.CLOSE_POSITIONS_REQUEST, MessageType.CLOSE_POSITIONS_RESPONSE, this::close);
        d.on(MessageType.PRODUCT_DETAILS_REQUEST, MessageType.PRODUCT_DETAILS_RESPONSE, this::details);
        ticker.scheduleAtFixedRate(this::tick, 2, 2, TimeUnit.SECONDS);
    }

    // ---- the catalogue

    /**
     * A search of the binary family (BINARY_FILTER or BINARY_FINDABLE_FILTER): one product per
     * instrument, binary type and tenor, narrowed by asset class (TYPE_FILTER), type
     * (BINARY_TYPE_FILTER) and tenor (BINARY_TENOR_FILTER), with the hits per asset class. Other
     * searches go to the product handlers.
     */
    private Message search(Request r) throws StubFault {
        ProductSearchRequestV3Proto q = r.parse(ProductSearchRequestV3Proto.class);
        String assetClass = null;
        String type = null;
        String tenor = null;
        boolean binary = false;
        for (FilterCriteriaV3Proto f : q.filterCriteria) {
            if (f.filterCode == FilterCodeProto.BINARY_FILTER || f.filterCode == FilterCodeProto.BINARY_FINDABLE_FILTER) {
                binary = true;
            } else if (f.filterCode == FilterCodeProto.TYPE_FILTER) {
                assetClass = f.criteria;
            } else if (f.filterCode == FilterCodeProto.BINARY_TYPE_FILTER) {
                type = f.criteria;
            } else if (f.filterCode == FilterCodeProto.BINARY_TENOR_FILTER) {
                tenor = f.criteria;
            }
        }
        if (!binary) {
            return search.handle(r);
        }
        List<ProductHitV2Proto> hits = new ArrayList<>();
        // Counts per asset class, type and tenor, each under the other two filters, so the user can switch.
        Map<String, Integer> perClass = new LinkedHashMap<>();
        Map<String, Integer> perType = new LinkedHashMap<>();
        Map<String, Integer> perTenor = new LinkedHashMap<>();
        List<StubData.Product> products = new ArrayList<>(data.products);
        ProductHandlers.sort(data, products, q.sortColumn, q.sortAscending);
        for (StubData.Product p : products) {
            String c = data.assetType(p);
            boolean classOk = assetClass == null || assetClass.equals(c);
            for (BinaryTypeProto t : BinaryTypeProto.values()) {
                boolean typeOk = type == null || type.equals(t.name());
                for (BinaryTenorDetailsProto d : data.binaryTenors()) {
                    boolean tenorOk = tenor == null || tenor.equals(d.name);
                    if (typeOk && tenorOk) {
                        perClass.merge(c, 1, Integer::sum);
                    }
                    if (classOk && tenorOk) {
                        perType.merge(t.name(), 1, Integer::sum);
                    }
                    if (classOk && typeOk) {
                        perTenor.merge(d.name, 1, Integer::sum);
                    }
                    if (classOk && typeOk && tenorOk) {
                        hits.add(new ProductHitV2Proto.Builder()
                                .productCode(code(p, t, d.name))
                                .name(p.name)
                                .productTypeStr(c)
                                .abbreviatedName(p.code)
                                .productTypeID(c)
                                .isForwardsProduct(false)
                                .isFindable(true)
                                .build());
                    }
                }
            }
        }
        // The app shows the binaries found with their prices (a square's, a ladder's chart's
        // expiry is its price's): each hit's price goes ahead of the answer.
        List<ProductHitV2Proto> returned = Boolean.FALSE.equals(q.returnHits) ? Collections.<ProductHitV2Proto>emptyList() : hits;
        for (ProductHitV2Proto hit : returned) {
            r.session().push(MessageType.STREAMING_BINARY_PRICE, price(hit.productCode));
        }
        List<FilterCountsV3Proto> counts = new ArrayList<>();
        counts.add(counts(FilterCodeProto.TYPE_FILTER, perClass));
        counts.add(counts(FilterCodeProto.BINARY_TYPE_FILTER, perType));
        counts.add(counts(FilterCodeProto.BINARY_TENOR_FILTER, perTenor));
        return new ProductSearchResponseV3Proto.Builder()
                .productHitCount(hits.size())
                .productHits(returned)
                .filterCounts(counts)
                .pageSpecifier(new PageSpecifierProto.Builder().startIndex(0).endIndex(hits.size())
                        .totalItems(hits.size()).hasMoreItems(false).build())
                .totalProductCount(hits.size())
                .build();
    }

    private static FilterCountsV3Proto counts(FilterCodeProto filter, Map<String, Integer> perValue) {
        List<FilterHitCountV3Proto> hitCounts = new ArrayList<>();
        for (Map.Entry<String, Integer> e : perValue.entrySet()) {
            hitCounts.add(new FilterHitCountV3Proto.Builder().id(e.getKey()).criteria(e.getKey()).count(e.getValue()).build());
        }
        return new FilterCountsV3Proto.Builder().filterCode(filter).filterHitCounts(hitCounts).build();
    }

    /**
     * The binaries of an instrument share one binary instrument code, named after their underlying,
     * and differ in their type and tenor (the ladder looks for its instrument code among the search
     * hits of another type or tenor); its wrapper code is empty, as the app's keys
     * ("instrument::wrapper") decode it, so that a position's key finds its product's prices.
     */
    private static ProductCodeProto code(StubData.Product p, BinaryTypeProto type, String tenor) {
        return new ProductCodeProto.Builder().instrumentCode(p.code + "-BINARY")
                .productWrapperCode("").binaryType(type).tenorName(tenor).build();
    }

    /**
     * Product details: binaries get theirs here, with their binary configuration when asked for
     * (the stake limits of StubData and the other binaries on the same instrument); the others go
     * to the product handlers.
     */
    private Message details(Request r) throws StubFault {
        ProductDetailsRequestV3Proto q = r.parse(ProductDetailsRequestV3Proto.class);
        ProductDetailsResponseV7Proto reply = (ProductDetailsResponseV7Proto) details.handle(r);
        List<ProductDetailsV7Proto> all = new ArrayList<>(reply.productDetails);
        for (ProductCodeProto wanted : q.productsToReturn) {
            StubData.Product p = wanted.binaryType != null ? underlying(wanted) : null;
            if (p == null) {
                continue;
            }
            List<ProductCodeProto> related = new ArrayList<>();
            for (BinaryTypeProto t : BinaryTypeProto.values()) {
                for (BinaryTenorDetailsProto d : data.binaryTenors()) {
                    if (t != wanted.binaryType || !d.name.equals(wanted.tenorName)) {
                        related.add(code(p, t, d.name));
                    }
                }
            }
            all.add(new ProductDetailsV7Proto.Builder()
                    .productDetail(new ProductDetailProto.Builder()
                            .productCode(wanted)
                            .name(p.name)
                            .abbreviatedName(p.code)
                            .assetTypeId(data.assetType(p))
                            .pointMultiplier(LoginHandlers.decimal(BigDecimal.ONE))
                            .isForwardsProduct(false)
                            .isFindable(true)
                            .isTradable(true)
                            .build())
                    .binaryProductConfiguration(Boolean.TRUE.equals(q.populateBinaryConfiguration)
                            ? new ProductBinaryConfigurationProto.Builder()
                                    .minStakeSize(LoginHandlers.decimal(data.binaryMinStake))
                                    .maxStakeSize(LoginHandlers.decimal(data.binaryMaxStake))
                                    .maxStakeSizeConcurrent(LoginHandlers.decimal(data.binaryMaxStake))
                                    .maxExposureLimit(LoginHandlers.decimal(data.binaryMaxStake))
                                    .relatedProducts(related)
                                    .tradingExclusionPeriod(0)
                                    .stakeNumberOfDecimals(0)
                                    .build()
                            : null)
                    .build());
        }
        return new ProductDetailsResponseV7Proto.Builder(reply).productDetails(all).build();
    }

    /** The whole code of a binary the app names (its order tickets name its type and tenor too). */
    private ProductCodeProto binaryCode(ProductCodeProto named) throws StubFault {
        StubData.Product p = named.binaryType != null && named.tenorName != null ? underlying(named) : null;
        if (p == null) {
            throw new StubFault(StubFault.INVALID_REQUEST_PARAMETER, "There is no binary " + named.instrumentCode + ".");
        }
        return code(p, named.binaryType, named.tenorName);
    }

    /** The instrument a binary is written on. */
    private StubData.Product underlying(ProductCodeProto code) {
        return code != null && code.instrumentCode != null ? data.product(code.instrumentCode.split("-")[0]) : null;
    }

    // ---- prices

    /** Binary products stream binary prices, with their ladders; the others go to the product handlers. */
    private Message subscribe(Request r) throws StubFault {
        StreamingPriceMultipleSubscriptionRequestV2Proto q = ProductHandlers.subscriptionRequest(r);
        Session session = r.session();
        Set<ProductCodeProto> streamed = streams.computeIfAbsent(session, s -> ConcurrentHashMap.newKeySet());
        List<ProductCodeProto> started = new ArrayList<>();
        Map<ProductCodeProto, StreamingPriceSubscriptionProto> answers = new LinkedHashMap<>();
        for (RequestedPriceSubscriptionProto wanted : q.requestedPriceSubscriptions) {
            StubData.Product p = wanted.productCode != null && wanted.productCode.binaryType != null ? underlying(wanted.productCode) : null;
            if (p == null) {
                continue;
            }
            if (wanted.flags.contains(PriceSubscriptionFlagProto.NO_SUBSCRIPTION)) {
                streamed.remove(wanted.productCode);
            } else if (streamed.add(wanted.productCode) || Boolean.TRUE.equals(q.isFullUpdate)) {
                started.add(wanted.productCode);
            }
            answers.put(wanted.productCode, ProductHandlers.subscribed(wanted.productCode, p));
        }
        Message reply = prices.handle(r);
        if (!answers.isEmpty() && reply instanceof StreamingPriceMultipleSubscriptionResponseProto) {
            // The product handlers know no binary instruments: their answers for these are ours.
            List<StreamingPriceSubscriptionProto> all = new ArrayList<>();
            boolean success = true;
            for (StreamingPriceSubscriptionProto answer : ((StreamingPriceMultipleSubscriptionResponseProto) reply).streamingPriceSubscriptions) {
                StreamingPriceSubscriptionProto ours = answer.productCode != null ? answers.get(answer.productCode) : null;
                all.add(ours != null ? ours : answer);
                success &= ours != null || Boolean.TRUE.equals(answer.success);
            }
            reply = new StreamingPriceMultipleSubscriptionResponseProto.Builder((StreamingPriceMultipleSubscriptionResponseProto) reply)
                    .streamingPriceSubscriptions(all)
                    .overallSuccess(success)
                    .build();
        }
        if (!started.isEmpty()) {
            ticker.schedule(() -> {
                for (ProductCodeProto code : started) {
                    session.push(MessageType.STREAMING_BINARY_PRICE, price(code));
                }
            }, 50, TimeUnit.MILLISECONDS);
        }
        return reply;
    }

    /** Every two seconds each streamed binary gets its price again, from the instrument's moving mid. */
    private void tick() {
        try {
            for (Map.Entry<Session, Set<ProductCodeProto>> e : streams.entrySet()) {
                if (!e.getKey().isConnected()) {
                    continue;
                }
                for (ProductCodeProto code : e.getValue()) {
                    e.getKey().push(MessageType.STREAMING_BINARY_PRICE, price(code));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * The binary's price: the instrument's mid, its expiry (the end of the running tenor period)
     * and a ladder of strikes around the day's opening price (they stay put while the mid moves,
     * so a binary keeps its strike's quote), each quoted 0-100 (sent in hundredths) as the chance
     * to finish above it: 50 where the mid stands at the strike, 15 more for each step the mid
     * stands above it.
     */
    StreamingBinaryPriceProto price(ProductCodeProto code) {
        StubData.Product p = underlying(code);
        BigDecimal mid = ProductHandlers.mid(p);
        List<BinaryStrikePriceLadderProto> ladder = new ArrayList<>();
        BigDecimal open = data.open(p);
        for (int k = -STRIKES_EACH_SIDE; k <= STRIKES_EACH_SIDE; k++) {
            BigDecimal strike = strike(p, open, k);
            BigDecimal steps = mid.subtract(strike).divide(step(p, open), 2, RoundingMode.HALF_UP);
            int quote = BigDecimal.valueOf(50).add(steps.multiply(BigDecimal.valueOf(15)))
                    .setScale(1, RoundingMode.HALF_UP).movePointRight(2).intValue();
            quote = Math.max(300, Math.min(9700, quote));
            ladder.add(new BinaryStrikePriceLadderProto.Builder()
                    .strikePrice(LoginHandlers.decimal(strike))
                    .bidPrice(quote - 200)
                    .askPrice(quote + 200)
                    .tradingStatus(BinaryTradingStatusProto.BINARY_TRADING_STATUS_OK)
                    .includeInLadder(true)
                    .build());
        }
        long now = System.currentTimeMillis();
        return new StreamingBinaryPriceProto.Builder()
                .productCode(code)
                .isFullUpdate(true)
                .isStalePrice(false)
                .expiryTime(time(expiry(code.tenorName, now)))
                .openTime(time(expiry(code.tenorName, now) - period(code.tenorName)))
                .midPrice(LoginHandlers.decimal(mid))
                .high(LoginHandlers.decimal(p.ask.max(data.open(p))))
                .low(LoginHandlers.decimal(p.bid.min(data.open(p))))
                .open(LoginHandlers.decimal(data.open(p)))
                .close(LoginHandlers.decimal(data.open(p)))
                .strikePriceLadder(ladder)
                .dynamicProductBinaryConfiguration(new DynamicProductBinaryConfigurationProto.Builder()
                        .findable(true)
                        .tradable(true)
                        .decimalPoints(p.decimals)
                        .pointMultiplier(LoginHandlers.decimal(BigDecimal.ONE))
                        .maxTradeSizeProportion(LoginHandlers.decimal(data.binaryMaxTradeSizeProportion))
                        .build())
                .isPreSettlement(false)
                .build();
    }

    /** The k-th strike from the centre: steps of a thousandth of it, at the instrument's decimals. */
    private static BigDecimal strike(StubData.Product p, BigDecimal centre, int k) {
        return centre.setScale(p.decimals, RoundingMode.HALF_UP).add(step(p, centre).multiply(BigDecimal.valueOf(k)));
    }

    private static BigDecimal step(StubData.Product p, BigDecimal centre) {
        return centre.movePointLeft(3).setScale(p.decimals, RoundingMode.HALF_UP).max(BigDecimal.ONE.movePointLeft(p.decimals));
    }

    /** Length of a tenor named like "5M", "2H" or "D1". */
    private static long period(String tenor) {
        if (tenor == null) {
            return TimeUnit.DAYS.toMillis(1);
        }
        if (tenor.startsWith("D")) {
            return TimeUnit.DAYS.toMillis(Long.parseLong(tenor.substring(1)));
        }
        long n = Long.parseLong(tenor.substring(0, tenor.length() - 1));
        return tenor.endsWith("H") ? TimeUnit.HOURS.toMillis(n) : TimeUnit.MINUTES.toMillis(n);
    }

    /** The end of the tenor period running now (periods counted from midnight UTC). */
    private static long expiry(String tenor, long now) {
        long period = period(tenor);
        return (now / period + 1) * period;
    }

    // ---- orders

    /**
     * Books the binary as the ticket priced it: a buy at the quoted ask, a sell at the bid, for
     * the requested size (pounds a point of the 0-100 price), strike(s) and settle time; it stands
     * among the account's active orders until it settles.
     */
    private Message place(Request r) throws StubFault {
        PlaceBinaryRequestProto q = r.parse(PlaceBinaryRequestProto.class);
        StubData.Account account = r.account();
        ProductCodeProto code = binaryCode(q.productCode);
        BigDecimal price = DecimalUtils.decodeBigDecimal(q.requestedDirection == DirectionProto.BUY ? q.askPrice : q.bidPrice);
        // What it costs, as the ticket reckons it: the size times the price bought, or times 100
        // less the price sold; booked as the money it takes from the account.
        BigDecimal cost = DecimalUtils.decodeBigDecimal(q.stake).multiply(q.requestedDirection == DirectionProto.BUY
                ? price : BigDecimal.valueOf(100).subtract(price)).setScale(2, RoundingMode.HALF_UP);
        StubData.Product product = underlying(code);
        OrderProto order = new OrderProto.Builder()
                .orderId(String.format("1200002%013d", nextOrderId.getAndIncrement()))
                .productCode(code)
                .direction(q.requestedDirection)
                .quantity(q.stake)
                .openTradeQuantity(q.stake)
                .designator(0)
                .financingRatio(LoginHandlers.decimal(BigDecimal.ZERO))
                .openPrice(LoginHandlers.decimal(price))
                .openingTradeInstrumentPrice(product != null ? LoginHandlers.decimal(ProductHandlers.mid(product)) : null)
                .orderTime(time(System.currentTimeMillis()))
                .state(OrderProcessingStateProto.EXECUTED)
                .mandatoryStopLoss(false)
                .openTradeMarginInReportingCcy(q.stake)
                .orderType(OrderTypeProto.MARKET)
                .binaryType(code.binaryType)
                .tenor(code.tenorName)
                .settleTime(q.settleTime)
                .strikePrice(q.strikePrice)
                .strikePriceAdditional(q.strikePriceAdditional)
                .openTradeAmount(q.stake)
                .bookingAmount(LoginHandlers.decimal(cost.negate()))
                .isBinarySettled(false)
                .binaryResult(BinaryResultProto.BINARY_RESULT_NONE)
                .build();
        Book book = book(account);
        synchronized (book) {
            book.open.put(order.orderId, order);
            book.sessions.add(r.session());
        }
        long settleAt = q.settleTime != null && q.settleTime.millisecondsSinceEpoch != null
                ? q.settleTime.millisecondsSinceEpoch : System.currentTimeMillis();
        ticker.schedule(() -> settle(account, order.orderId),
                Math.max(0, settleAt - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
        ticker.schedule(() -> ordersChanged(account), 50, TimeUnit.MILLISECONDS);
        return new PlaceBinaryResponseProto.Builder().success(true).order(order).build();
    }

    /**
     * Closes the named binaries, or reduces them by quantityToReduceBy, the last named first (as
     * the close ticket reckons its profit or loss), at the ticket's price: a buy closes at the bid,
     * a sell at the ask. The profit or loss, the size times the move from the opening price, goes
     * to cash; a closed binary is streamed once as closed, unsettled, and leaves the active orders.
     * The reply's order is the close itself: the other side, the size closed, at that price, with
     * what it pays back (the size times the price, or times 100 less it for a sell's close). A
     * close of no binary goes to the trading handlers.
     */
    private Message close(Request r) throws StubFault {
        ClosePositionsRequestV2Proto q = r.parse(ClosePositionsRequestV2Proto.class);
        StubData.Account account = r.account();
        Book book = book(account);
        List<ClosePositionResultProto> results = new ArrayList<>();
        List<OrderProto> closed = new ArrayList<>();
        OrderProto first = null;
        BigDecimal price = null;
        BigDecimal size = BigDecimal.ZERO;
        BigDecimal paid = BigDecimal.ZERO;
        BigDecimal realised = BigDecimal.ZERO;
        synchronized (book) {
            List<String> ids = new ArrayList<>(q.orderIds);
            if (ids.isEmpty() || !book.open.keySet().containsAll(ids)) {
                return close.handle(r);
            }
            BigDecimal toReduce = q.quantityToReduceBy != null ? DecimalUtils.decodeBigDecimal(q.quantityToReduceBy) : null;
            Collections.reverse(ids);
            for (String id : ids) {
                OrderProto order = book.open.get(id);
                BigDecimal quantity = DecimalUtils.decodeBigDecimal(order.quantity);
                BigDecimal closing = toReduce == null ? quantity : toReduce.min(quantity);
                if (closing.signum() <= 0) {
                    break;
                }
                boolean buy = order.direction == DirectionProto.BUY;
                BigDecimal open = DecimalUtils.decodeBigDecimal(order.openPrice);
                price = DecimalUtils.decodeBigDecimal(buy ? q.bidPrice : q.askPrice);
                realised = realised.add(closing.multiply(buy ? price.subtract(open) : open.subtract(price)));
                paid = paid.add(closing.multiply(buy ? price : BigDecimal.valueOf(100).subtract(price)));
                size = size.add(closing);
                first = first == null ? order : first;
                BigDecimal rest = quantity.subtract(closing);
                if (rest.signum() == 0) {
                    book.open.remove(id);
                    closed.add(new OrderProto.Builder(order).state(OrderProcessingStateProto.CLOSED).build());
                } else {
                    BigDecimal cost = rest.multiply(buy ? open : BigDecimal.valueOf(100).subtract(open)).setScale(2, RoundingMode.HALF_UP);
                    book.open.put(id, new OrderProto.Builder(order).quantity(LoginHandlers.decimal(rest))
                            .openTradeQuantity(LoginHandlers.decimal(rest)).openTradeAmount(LoginHandlers.decimal(rest))
                            .openTradeMarginInReportingCcy(LoginHandlers.decimal(rest))
                            .bookingAmount(LoginHandlers.decimal(cost.negate())).build());
                }
                results.add(new ClosePositionResultProto.Builder().orderId(id).positionClosed(rest.signum() == 0).build());
                if (toReduce != null) {
                    toReduce = toReduce.subtract(closing);
                }
            }
        }
        account.cash = account.cash.add(realised.setScale(2, RoundingMode.HALF_UP));
        trading.cashChanged(account, trading.book(account));
        // After the reply, as the app takes them: the tablet's pane shows the close's
        // confirmation from the reply, and keeps it open when the update then takes the
        // position's expiry away (before the confirmation, the pane closes with it).
        OrderProto[] ended = closed.toArray(new OrderProto[0]);
        ticker.schedule(() -> ordersChanged(account, ended), 50, TimeUnit.MILLISECONDS);
        OrderProto done = first == null ? null : new OrderProto.Builder(first)
                .direction(first.direction == DirectionProto.BUY ? DirectionProto.SELL : DirectionProto.BUY)
                .quantity(LoginHandlers.decimal(size))
                .openTradeQuantity(LoginHandlers.decimal(size))
                .openPrice(LoginHandlers.decimal(price))
                .bookingAmount(LoginHandlers.decimal(paid.setScale(2, RoundingMode.HALF_UP)))
                .orderTime(time(System.currentTimeMillis()))
                .state(OrderProcessingStateProto.CLOSED)
                .build();
        return new ClosePositionsResponseV2Proto.Builder().results(results).order(done).build();
    }

    /** Settles every open binary now, as when their expiry comes (a test need not wait for it). */
    void settleAll() {
        for (Map.Entry<Long, Book> e : books.entrySet()) {
            List<String> ids;
            synchronized (e.getValue()) {
                ids = new ArrayList<>(e.getValue().open.keySet());
            }
            for (StubData.User u : data.users) {
                for (StubData.Account a : u.accounts) {
                    if (a.id == e.getKey()) {
                        for (String id : ids) {
                            settle(a, id);
                        }
                    }
                }
            }
        }
    }

    /**
     * A ladder binary settles at 100 when the instrument finishes above its strike, else at 0; the
     * profit is the size times the move from the opening price (a buy at 37 of 10 wins £630 or
     * loses £370), as the ticket reckoned it. The settled order is streamed once more, then leaves
     * the active orders for the binary history (settled, 134: the size at the settlement price),
     * and the profit goes to cash.
     */
    private void settle(StubData.Account account, String orderId) {
        Book book = book(account);
        OrderProto order;
        synchronized (book) {
            order = book.open.remove(orderId);
        }
        if (order == null) {
            return;
        }
        StubData.Product p = underlying(order.productCode);
        BigDecimal settlePrice = p != null ? ProductHandlers.mid(p) : DecimalUtils.decodeBigDecimal(order.strikePrice);
        BigDecimal strike = DecimalUtils.decodeBigDecimal(order.strikePrice);
        boolean above = settlePrice.compareTo(strike) > 0;
        boolean won = (order.direction == DirectionProto.BUY) == above;
        BigDecimal size = DecimalUtils.decodeBigDecimal(order.quantity);
        BigDecimal settlement = above ? BigDecimal.valueOf(100) : BigDecimal.ZERO;
        BigDecimal move = settlement.subtract(DecimalUtils.decodeBigDecimal(order.openPrice));
        BigDecimal profit = size.multiply(order.direction == DirectionProto.BUY ? move : move.negate()).setScale(2, RoundingMode.HALF_UP);
        account.cash = account.cash.add(profit);
        OrderProto settled = new OrderProto.Builder(order)
                .state(OrderProcessingStateProto.CLOSED)
                .isBinarySettled(true)
                .binaryResult(won ? BinaryResultProto.BINARY_RESULT_WIN : BinaryResultProto.BINARY_RESULT_LOSE)
                .build();
        long now = System.currentTimeMillis();
        EventHistoryProto.Builder e = new EventHistoryProto.Builder();
        e.eventTime = time(now);
        e.sentTime = time(now);
        e.eventType = BINARY_SETTLED;
        e.eventTypeName = "Binary Settled";
        e.eventTypeLocalName = e.eventTypeName;
        e.eventId = "BE" + nextEventId.getAndIncrement();
        e.orderId = order.orderId;
        e.tradeId = order.orderId;
        e.productName = p != null ? p.name : order.productCode.instrumentCode;
        e.productNameAbbreviation = p != null ? p.code : order.productCode.instrumentCode;
        e.productCode = order.productCode;
        e.units = order.quantity;
        e.price = LoginHandlers.decimal(settlement);
        e.priceNumberOfDecimals = p != null ? p.decimals : 2;
        e.quantityNumberOfDecimals = 2;
        e.isCurrencyProduct = false;
        e.pointMultiplier = LoginHandlers.decimal(BigDecimal.ONE);
        e.amount = order.quantity;
        e.accountBalance = LoginHandlers.decimal(account.cash);
        e.events = Collections.emptyList();
        e.performedByCurrentUser = true;
        e.performedByClient = true;
        e.binaryDetail = new BinaryHistoryDetailProto.Builder()
                .binaryType(order.binaryType)
                .tenor(order.tenor)
                .strikePrice(order.strikePrice)
                .strikePriceAdditional(order.strikePriceAdditional)
                .settleTime(time(now))
                .tradeInstrumentPrice(LoginHandlers.decimal(settlePrice))
                .tradeProfitLoss(LoginHandlers.decimal(profit))
                .openingTradeTime(order.orderTime)
                .openingTradeId(order.orderId)
                .openingTradeDirection(order.direction.name())
                .openingTradeQuantity(order.quantity)
                .openingTradePrice(order.openPrice)
                .openingTradeInstrumentPrice(order.openingTradeInstrumentPrice)
                .build();
        EventHistoryListItemProto item = new EventHistoryListItemProto.Builder()
                .eventHistory(e.build())
                .listItemDescriptors(Collections.singletonList(new ManagedDataListItemDescriptorProto.Builder()
                        .listItemDescriptor(new ListItemDescriptorProto.Builder().id(e.eventId)
                                .updateOperation(UpdateOperationTypeProto.INSERT_ITEM).build())
                        .managedDataFilterId(BINARY_HISTORY).build()))
                .build();
        synchronized (book) {
            book.history.add(0, item);
        }
        StreamingOrderHistoryV2Proto update = new StreamingOrderHistoryV2Proto.Builder()
                .eventListItems(Collections.singletonList(item)).build();
        for (Session s : book.historySubscribers) {
            if (s.isConnected()) {
                s.push(MessageType.STREAMING_ORDER_HISTORY, update);
            }
        }
        ordersChanged(account, settled);
    }

    /**
     * Streams the account's active orders: the trading handlers' ones, the open binaries and,
     * once, the binaries just settled or closed.
     */
    private void ordersChanged(StubData.Account account, OrderProto... ended) {
        TradingHandlers.Book tradingBook = trading.book(account);
        List<OrderProto> orders = new ArrayList<>();
        synchronized (tradingBook) {
            for (TradingHandlers.Order o : tradingBook.orders.values()) {
                orders.add(TradingHandlers.proto(o));
            }
        }
        Book book = book(account);
        Set<Session> sessions = new LinkedHashSet<>(tradingBook.orderSubscribers.keySet());
        synchronized (book) {
            orders.addAll(book.open.values());
            sessions.addAll(book.sessions);
        }
        orders.addAll(Arrays.asList(ended));
        StreamingActiveOrdersV2Proto snapshot = new StreamingActiveOrdersV2Proto.Builder().orders(orders).build();
        for (Session s : sessions) {
            if (s.isConnected()) {
                s.push(MessageType.STREAMING_ACTIVE_ORDERS, snapshot);
            }
        }
    }

    /**
     * The binary history (BINARY ORDER HISTORY), newest first; streamDataOnUpdate subscribes to
     * binaries settled later. Other histories go to the trading handlers.
     */
    private Message history(Request r) throws StubFault {
        OrderHistoryRequestV2Proto q = r.parse(OrderHistoryRequestV2Proto.class);
        boolean binary = q.dataFilterDescriptor != null && q.dataFilterDescriptor.managedDataFilterDescriptor != null
                && BINARY_HISTORY.equals(q.dataFilterDescriptor.managedDataFilterDescriptor.managedDataFilterId);
        if (!binary) {
            return history.handle(r);
        }
        Book book = book(r.account());
        if (Boolean.TRUE.equals(q.dataFilterDescriptor.managedDataFilterDescriptor.streamDataOnUpdate)) {
            book.historySubscribers.add(r.session());
        } else {
            book.historySubscribers.remove(r.session());
        }
        synchronized (book) {
            book.sessions.add(r.session());
            return TradingHandlers.historyPage(book.history, q.pageSpecifier);
        }
    }

    private Book book(StubData.Account account) {
        return books.computeIfAbsent(account.id, id -> new Book());
    }

    private static DateTimeProto time(long millis) {
        return new DateTimeProto.Builder().millisecondsSinceEpoch(millis).build();
    }
}
