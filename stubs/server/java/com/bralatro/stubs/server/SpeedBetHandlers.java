// Stand-in trading server (the real trading host cannot be had here): speed bets — the asset
// classes of the speed bet product search, the speed bet terms of each tenor in the price stream,
// placing one, the stream of the session's active bets (SpeedBetTicketStateMachine,
// AccountStateMachine), their settlement and the page of past bets
// (SpeedBetOrderHistoryRequestEvent).
package com.bralatro.stubs.server;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.ActiveSpeedbetSubscriptionRequestProto;
import com.bralatro.iphone.api.protos.GetSpeedbetsRequestProto;
import com.bralatro.iphone.api.protos.GetSpeedbetsResponseProto;
import com.bralatro.iphone.api.protos.PlaceSpeedbetRequestProto;
import com.bralatro.iphone.api.protos.PlaceSpeedbetResponseProto;
import com.bralatro.iphone.api.protos.ProductDetailsRequestV3Proto;
import com.bralatro.iphone.api.protos.ProductDetailsResponseV7Proto;
import com.bralatro.iphone.api.protos.ProductSearchRequestV3Proto;
import com.bralatro.iphone.api.protos.ProductSearchResponseV3Proto;
import com.bralatro.iphone.api.protos.attributes.FilterCodeProto;
import com.bralatro.iphone.api.protos.attributes.FilterCountsV3Proto;
import com.bralatro.iphone.api.protos.attributes.FilterCriteriaV3Proto;
import com.bralatro.iphone.api.protos.attributes.FilterHitCountV3Proto;
import com.bralatro.iphone.api.protos.StreamingActiveSpeedbetsProto;
import com.bralatro.iphone.api.protos.StreamingPriceMultipleSubscriptionRequestV2Proto;
import com.bralatro.iphone.api.protos.StreamingPriceV3Proto;
import com.bralatro.iphone.api.protos.attributes.DynamicProductSpeedbetConfigurationProto;
import com.bralatro.iphone.api.protos.attributes.PriceLadderLevelProto;
import com.bralatro.iphone.api.protos.attributes.PriceSubscriptionFlagProto;
import com.bralatro.iphone.api.protos.attributes.ProductDetailsV7Proto;
import com.bralatro.iphone.api.protos.attributes.ProductSpeedbetConfigurationProto;
import com.bralatro.iphone.api.protos.attributes.RequestedPriceSubscriptionProto;
import com.bralatro.iphone.api.protos.attributes.TenorDetailsProto;
import com.bralatro.iphone.api.protos.attributes.TenorOffsetProto;
import com.bralatro.iphone.api.protos.attributes.BetDirectionProto;
import com.bralatro.iphone.api.protos.attributes.BetResultProto;
import com.bralatro.iphone.api.protos.attributes.BetStateProto;
import com.bralatro.iphone.api.protos.attributes.ListItemDescriptorProto;
import com.bralatro.iphone.api.protos.attributes.PageSpecifierProto;
import com.bralatro.iphone.api.protos.attributes.SpeedbetListItemProto;
import com.bralatro.iphone.api.protos.attributes.SpeedbetProto;
import com.bralatro.iphone.api.protos.attributes.UpdateOperationTypeProto;
import com.bralatro.legacy.DecimalUtils;
import com.squareup.wire.Message;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

final class SpeedBetHandlers {

    private final StubData data;
    /** The bets of each session, newest last. */
    private final Map<String, List<SpeedbetProto>> bets = new ConcurrentHashMap<>();
    /** Sessions that asked for the active bets stream. */
    private final Map<String, Boolean> streaming = new ConcurrentHashMap<>();
    private final AtomicInteger nextBetId = new AtomicInteger(1);
    /** The settlement of each open bet, by bet id. */
    private final Map<String, Runnable> pending = new ConcurrentHashMap<>();
    private Handler search;
    private Handler prices;
    private Handler details;
    private final ScheduledExecutorService settler = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stub-speedbet-settler");
        t.setDaemon(true);
        return t;
    });

    SpeedBetHandlers(StubData data) {
        this.data = data;
    }

    void register(Dispatcher d) {
        search = d.handler(MessageType.PRODUCT_SEARCH_REQUEST);
        prices = d.handler(MessageType.STREAMING_PRICE_MULTIPLE_SUBSCRIPTION_REQUEST);
        details = d.handler(MessageType.PRODUCT_DETAILS_REQUEST);
        d.on(MessageType.PRODUCT_DETAILS_REQUEST, MessageType.PRODUCT_DETAILS_RESPONSE, this::details);
        d.on(MessageType.PRODUCT_SEARCH_REQUEST, MessageType.PRODUCT_SEARCH_RESPONSE, this::search);
        d.on(MessageType.STREAMING_PRICE_MULTIPLE_SUBSCRIPTION_REQUEST, MessageType.STREAMING_PRICE_MULTIPLE_SUBSCRIPTION_RESPONSE, this::subscribePrices);
        d.on(MessageType.PLACE_SPEEDBET_REQUEST, MessageType.PLACED_SPEEDBET_RESPONSE, this::place);
        // The app decodes no ACTIVITY_SPEEDBET_SUBSCRIPTION_RESPONSE (186): the stream's own message is the reply.
        d.on(MessageType.ACTIVITY_SPEEDBET_SUBSCRIPTION_REQUEST, MessageType.SPEEDBET_STREAMING_ACTIVITY_SPEEDBET, this::subscribe);
        d.on(MessageType.GET_SPEEDBET_REQUEST, MessageType.GET_SPEEDBET_RESPONSE, this::history);
    }

    /**
     * A search of the speed bet family (SPEEDBET_FILTER or SPEEDBET_FINDABLE_FILTER) is the product
     * handlers' search, with the products per asset class over all classes, which the asset class
     * filter lists. Other searches go to the product handlers unchanged.
     */
    private Message search(Request r) throws StubFault {
        ProductSearchRequestV3Proto q = r.parse(ProductSearchRequestV3Proto.class);
        boolean speedBets = false;
        for (FilterCriteriaV3Proto f : q.filterCriteria) {
            speedBets |= f.filterCode == FilterCodeProto.SPEEDBET_FILTER || f.filterCode == FilterCodeProto.SPEEDBET_FINDABLE_FILTER;
        }
        Message found = search.handle(r);
        if (!speedBets || !(found instanceof ProductSearchResponseV3Proto)) {
            return found;
        }
        Map<String, Integer> perClass = new LinkedHashMap<>();
        for (StubData.Product p : data.products) {
            perClass.merge(data.assetType(p), 1, Integer::sum);
        }
        List<FilterHitCountV3Proto> counts = new ArrayList<>();
        for (Map.Entry<String, Integer> e : perClass.entrySet()) {
            // Each class by its id and (the criteria a person reads and picks) its name.
            counts.add(new FilterHitCountV3Proto.Builder().id(e.getKey()).criteria(data.assetClassName(e.getKey())).count(e.getValue()).build());
        }
        return new ProductSearchResponseV3Proto.Builder((ProductSearchResponseV3Proto) found)
                .filterCounts(Collections.singletonList(new FilterCountsV3Proto.Builder()
                        .filterCode(FilterCodeProto.TYPE_FILTER).filterHitCounts(counts).build()))
                .build();
    }

    /**
     * Product details are the product handlers'; asked with the speed bet configuration (the
     * ticket asks), each product gets its speed bet terms: the stake limits of StubData and the
     * session's tenors.
     */
    private Message details(Request r) throws StubFault {
        ProductDetailsRequestV3Proto q = r.parse(ProductDetailsRequestV3Proto.class);
        Message found = details.handle(r);
        if (!Boolean.TRUE.equals(q.populateSpeedbetConfiguration) || !(found instanceof ProductDetailsResponseV7Proto)) {
            return found;
        }
        List<TenorDetailsProto> tenors = data.speedBetTenors();
        Integer stake = data.speedBetMaxStake;
        List<ProductDetailsV7Proto> all = new ArrayList<>();
        for (ProductDetailsV7Proto d : ((ProductDetailsResponseV7Proto) found).productDetails) {
            boolean speedBet = d.productDetail != null && d.productDetail.productCode != null
                    && d.productDetail.productCode.binaryType == null && data.product(d.productDetail.productCode.instrumentCode) != null;
            all.add(!speedBet ? d : new ProductDetailsV7Proto.Builder(d)
                    .speedbetProductConfiguration(new ProductSpeedbetConfigurationProto.Builder()
                            .minTenor(tenors.get(0).durationSec)
                            .maxTenor(tenors.get(tenors.size() - 1).durationSec)
                            .minStakeSize(data.speedBetMinStake)
                            .maxStakeSizeIndividualUp(stake)
                            .maxStakeSizeIndividualDown(stake)
                            .maxStakeSizeConcurrentUp(stake)
                            .maxStakeSizeConcurrentDown(stake)
                            .cancelPercentage(LoginHandlers.decimal(BigDecimal.ZERO))
                            .manualSettlePercentage(LoginHandlers.decimal(BigDecimal.ZERO))
                            .manualSettleAbsolute(0)
                            .build())
                    .build());
        }
        return new ProductDetailsResponseV7Proto.Builder((ProductDetailsResponseV7Proto) found).productDetails(all).build();
    }

    /**
     * Price subscriptions go to the product handlers; one that asks for speed bet tenors (or for the
     * speed bet configuration: then the session's tenors) then gets the product's price once more
     * with the speed bet terms of each tenor: tradable, no price
     * adjustment, a win payout (a multiple of the stake) that falls with the tenor's length and a
     * draw payout of 0.9.
     */
    private Message subscribePrices(Request r) throws StubFault {
        StreamingPriceMultipleSubscriptionRequestV2Proto q = ProductHandlers.subscriptionRequest(r);
        Session session = r.session();
        Message reply = prices.handle(r);
        List<StreamingPriceV3Proto> terms = new ArrayList<>();
        for (RequestedPriceSubscriptionProto wanted : q.requestedPriceSubscriptions) {
            StubData.Product p = wanted.productCode != null && wanted.productCode.binaryType == null
                    ? data.product(wanted.productCode.instrumentCode) : null;
            List<Integer> tenors = new ArrayList<>(wanted.tenorDurations);
            if (tenors.isEmpty() && wanted.flags.contains(PriceSubscriptionFlagProto.DYN_S_CONF)) {
                for (TenorDetailsProto tenor : data.speedBetTenors()) {
                    tenors.add(tenor.durationSec);
                }
            }
            if (p == null || tenors.isEmpty() || wanted.flags.contains(PriceSubscriptionFlagProto.NO_SUBSCRIPTION)) {
                continue;
            }
            List<TenorOffsetProto> offsets = new ArrayList<>();
            for (Integer duration : tenors) {
                offsets.add(new TenorOffsetProto.Builder()
                        .tenorDuration(duration)
                        .isTradable(true)
                        .priceAdjustment(LoginHandlers.decimal(BigDecimal.ZERO))
                        .winPayout(LoginHandlers.decimal(new BigDecimal("1.9").subtract(BigDecimal.valueOf(Math.min(duration, 600), 3).divide(BigDecimal.valueOf(2)))))
                        .drawPayout(LoginHandlers.decimal(new BigDecimal("0.9")))
                        .build());
            }
            terms.add(new StreamingPriceV3Proto.Builder()
                    .productCode(wanted.productCode)
                    .priceLadder(Collections.singletonList(new PriceLadderLevelProto.Builder()
                            .level(0)
                            .bidPrice(LoginHandlers.decimal(p.bid))
                            .bidVolume(100)
                            .offerPrice(LoginHandlers.decimal(p.ask))
                            .offerVolume(100)
                            .build()))
                    .isStalePrice(false)
                    .isFullUpdate(true)
                    .decimalPoints(p.decimals)
                    .currency(p.currency)
                    .pointMultiplier(LoginHandlers.decimal(BigDecimal.ONE))
                    .bestMidPrice(LoginHandlers.decimal(ProductHandlers.mid(p)))
                    .tenorOffsets(offsets)
                    .dynamicProductSpeedbetConfiguration(new DynamicProductSpeedbetConfigurationProto.Builder().findable(true).build())
                    .build());
        }
        if (!terms.isEmpty()) {
            // After the product handlers' first price, which carries no speed bet terms.
            settler.schedule(() -> {
                for (StreamingPriceV3Proto price : terms) {
                    session.push(MessageType.STREAMING_PRICE, price);
                }
            }, 150, TimeUnit.MILLISECONDS);
        }
        return reply;
    }

    /**
     * Opens the bet at the request's strike and settles it when its tenor has run: a win when the
     * product's mid moved the bet's way, a draw when it did not move, a loss otherwise.
     */
    private Message place(Request r) throws StubFault {
        PlaceSpeedbetRequestProto q = r.parse(PlaceSpeedbetRequestProto.class);
        Session session = r.session();
        long now = System.currentTimeMillis();
        int tenor = q.tenorDuration != null ? q.tenorDuration : 0;
        StubData.Product product = q.productCode != null ? data.product(q.productCode.instrumentCode) : null;
        SpeedbetProto.Builder b = new SpeedbetProto.Builder();
        b.betId = "SB" + nextBetId.getAndIncrement();
        // The bet names its product as the product search lists it.
        b.productCode = product != null ? ProductHandlers.code(product) : q.productCode;
        b.betState = BetStateProto.STATE_OPEN;
        b.betResult = BetResultProto.RESULT_NONE;
        b.betDirection = q.betDirection;
        b.tenorDuration = tenor;
        b.stake = q.stake;
        b.openBetStrikePrice = q.strikePrice;
        b.openBetPriceAdjustment = q.tenorOffset != null ? q.tenorOffset : LoginHandlers.decimal(BigDecimal.ZERO);
        // The ticket sends its payouts in cash (the stake times the tenor's multiple); a bet
        // keeps them as multiples of its stake, as the open and settled cards read them.
        BigDecimal stake = DecimalUtils.decodeBigDecimal(q.stake);
        b.openBetWinPayout = LoginHandlers.decimal(multiple(q.winPayout, stake));
        b.openBetDrawPayout = LoginHandlers.decimal(multiple(q.drawPayout, stake));
        b.openBetTime = time(now);
        b.settleTime = time(now + tenor * 1000L);
        b.productName = product != null ? product.name : q.productCode.instrumentCode;
        b.abbreviatedName = product != null ? product.code : q.productCode.instrumentCode;
        SpeedbetProto bet = b.build();
        store(session, bet, UpdateOperationTypeProto.INSERT_ITEM);
        pending.put(bet.betId, () -> settle(session, bet, product));
        settler.schedule(() -> settle(bet.betId), tenor, TimeUnit.SECONDS);
        PlaceSpeedbetResponseProto.Builder reply = new PlaceSpeedbetResponseProto.Builder();
        reply.success = true;
        return reply.build();
    }

    /** A cash payout as a multiple of the stake (none without a payout or a stake). */
    private static BigDecimal multiple(DecimalProto payout, BigDecimal stake) {
        return payout == null || stake == null || stake.signum() == 0 ? BigDecimal.ZERO
                : DecimalUtils.decodeBigDecimal(payout).divide(stake, 6, RoundingMode.HALF_UP).stripTrailingZeros();
    }

    /** Settles the bet of this id, once, whether its tenor ran or a test asked. */
    private void settle(String betId) {
        Runnable settlement = pending.remove(betId);
        if (settlement != null) {
            settlement.run();
        }
    }

    /** Settles every open bet now, as when their tenors run (a test need not wait for them). */
    void settleAll() {
        for (String betId : new ArrayList<>(pending.keySet())) {
            settle(betId);
        }
    }

    private void settle(Session session, SpeedbetProto bet, StubData.Product product) {
        BigDecimal strike = DecimalUtils.decodeBigDecimal(bet.openBetStrikePrice);
        BigDecimal settlePrice = product != null ? product.bid.add(product.ask).divide(BigDecimal.valueOf(2)) : strike;
        int moved = settlePrice.compareTo(strike);
        BetResultProto result;
        if (moved == 0) {
            result = BetResultProto.RESULT_DRAW;
        } else {
            boolean up = bet.betDirection == BetDirectionProto.UP;
            result = (moved > 0) == up ? BetResultProto.RESULT_WIN : BetResultProto.RESULT_LOSE;
        }
        SpeedbetProto.Builder b = new SpeedbetProto.Builder(bet);
        b.betState = BetStateProto.STATE_SETTLED;
        b.settlePrice = LoginHandlers.decimal(settlePrice);
        b.betResult = result;
        SpeedbetProto settled = b.build();
        store(session, settled, UpdateOperationTypeProto.UPDATE_ITEM);
    }

    /** Replaces the bet of the same id (or adds it) and streams the change when asked for. */
    private void store(Session session, SpeedbetProto bet, UpdateOperationTypeProto operation) {
        List<SpeedbetProto> list = bets.computeIfAbsent(session.hexId, k -> Collections.synchronizedList(new ArrayList<>()));
        synchronized (list) {
            list.removeIf(b -> b.betId.equals(bet.betId));
            list.add(bet);
        }
        if (Boolean.TRUE.equals(streaming.get(session.hexId))) {
            session.push(MessageType.SPEEDBET_STREAMING_ACTIVITY_SPEEDBET, stream(Collections.singletonList(item(bet, operation))));
        }
    }

    /** Starts (or stops) the stream; the reply to a start is the stream's first message, the bets already open. */
    private Message subscribe(Request r) throws StubFault {
        ActiveSpeedbetSubscriptionRequestProto q = r.parse(ActiveSpeedbetSubscriptionRequestProto.class);
        Session session = r.session();
        boolean enable = Boolean.TRUE.equals(q.enable);
        streaming.put(session.hexId, enable);
        List<SpeedbetListItemProto> open = new ArrayList<>();
        for (SpeedbetProto bet : enable ? snapshot(session) : Collections.<SpeedbetProto>emptyList()) {
            if (bet.betState == BetStateProto.STATE_OPEN) {
                open.add(item(bet, UpdateOperationTypeProto.INSERT_ITEM));
            }
        }
        return stream(open);
    }

    /** Settled bets, newest first, items startIndex up to (not including) endIndex. */
    private Message history(Request r) throws StubFault {
        GetSpeedbetsRequestProto q = r.parse(GetSpeedbetsRequestProto.class);
        List<SpeedbetProto> settled = new ArrayList<>();
        for (SpeedbetProto bet : snapshot(r.session())) {
            if (bet.betState == BetStateProto.STATE_SETTLED) {
                settled.add(0, bet);
            }
        }
        int start = Math.min(q.pageSpecifier.startIndex != null ? q.pageSpecifier.startIndex : 0, settled.size());
        int end = Math.min(q.pageSpecifier.endIndex != null ? q.pageSpecifier.endIndex : settled.size(), settled.size());
        List<SpeedbetListItemProto> items = new ArrayList<>();
        for (SpeedbetProto bet : settled.subList(start, Math.max(start, end))) {
            items.add(item(bet, UpdateOperationTypeProto.INSERT_ITEM));
        }
        return new GetSpeedbetsResponseProto.Builder()
                .speedbetListItems(items)
                .pageSpecifier(new PageSpecifierProto.Builder().startIndex(start).endIndex(start + items.size()).build())
                .build();
    }

    private List<SpeedbetProto> snapshot(Session session) {
        List<SpeedbetProto> list = bets.get(session.hexId);
        if (list == null) {
            return Collections.emptyList();
        }
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    private static SpeedbetListItemProto item(SpeedbetProto bet, UpdateOperationTypeProto operation) {
        return new SpeedbetListItemProto.Builder()
                .listItemDescriptor(new ListItemDescriptorProto.Builder().id(bet.betId).updateOperation(operation).build())
                .speedbet(bet)
                .build();
    }

    private static StreamingActiveSpeedbetsProto stream(List<SpeedbetListItemProto> items) {
        StreamingActiveSpeedbetsProto.Builder b = new StreamingActiveSpeedbetsProto.Builder();
        b.speedbetListItems = items;
        return b.build();
    }

    private static DateTimeProto time(long millis) {
        return new DateTimeProto.Builder().millisecondsSinceEpoch(millis).build();
    }
}
