// Stand-in trading server (the real trading host cannot be had here): products, search, prices,
// charts and client sentiment that the app's product library, watchlists, factsheet and price
// streams ask for (products/**, product/**, search/**, details/**, PriceUpdateStateMachine,
// FactsheetStateMachine).
package com.bralatro.stubs.server;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.GroupedProductChartDataRequestProto;
import com.bralatro.iphone.api.protos.GroupedProductChartDataResponseProto;
import com.bralatro.iphone.api.protos.ProductChartDataRequestV2Proto;
import com.bralatro.iphone.api.protos.attributes.GroupedProductChartDataPointsProto;
import com.bralatro.iphone.api.protos.attributes.GroupedProductChartDataProto;
import com.bralatro.iphone.api.protos.ProductChartDataResponseV4Proto;
import com.bralatro.iphone.api.protos.attributes.ChartingPriceOptionProto;
import com.bralatro.iphone.api.protos.attributes.ClientSentimentDataProto;
import com.bralatro.iphone.api.protos.attributes.ClientSentimentDetailsV2Proto;
import com.bralatro.iphone.api.protos.attributes.ClientSentimentV2Proto;
import com.bralatro.iphone.api.protos.attributes.DecimalCollectionProto;
import com.bralatro.iphone.api.protos.attributes.DynamicProductFinancialConfigurationProto;
import com.bralatro.iphone.api.protos.attributes.PriceTypeProto;
import com.bralatro.iphone.api.protos.attributes.ProductChartDataPointV2Proto;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.GetPriceSnapshotRequestProto;
import com.bralatro.iphone.api.protos.GetPriceSnapshotResponseProto;
import com.bralatro.iphone.api.protos.GetSearchFilterCountsRequestProto;
import com.bralatro.iphone.api.protos.GetSearchFilterCountsResponseProto;
import com.bralatro.iphone.api.protos.GetSearchResultRequestProto;
import com.bralatro.iphone.api.protos.GetSearchResultResponseProto;
import com.bralatro.iphone.api.protos.GetSearchSuggestionsRequestProto;
import com.bralatro.iphone.api.protos.GetSearchSuggestionsResponseProto;
import com.bralatro.iphone.api.protos.ProductDetailsRequestV3Proto;
import com.bralatro.iphone.api.protos.ProductSearchRequestV3Proto;
import com.bralatro.iphone.api.protos.ProductSearchResponseV3Proto;
import com.bralatro.iphone.api.protos.attributes.FilterCodeProto;
import com.bralatro.iphone.api.protos.attributes.FilterCountsV3Proto;
import com.bralatro.iphone.api.protos.attributes.FilterCriteriaV3Proto;
import com.bralatro.iphone.api.protos.attributes.FilterHitCountV3Proto;
import com.bralatro.iphone.api.protos.attributes.PageSpecifierProto;
import com.bralatro.iphone.api.protos.attributes.ProductForwardsConfigurationProto;
import com.bralatro.iphone.api.protos.attributes.ProductHitV2Proto;
import com.bralatro.iphone.api.protos.attributes.ProductSortColumnProto;
import com.bralatro.iphone.api.protos.ProductDetailsResponseV7Proto;
import com.bralatro.iphone.api.protos.StreamingPriceMultipleSubscriptionRequestProto;
import com.bralatro.iphone.api.protos.StreamingPriceMultipleSubscriptionRequestV2Proto;
import com.bralatro.iphone.api.protos.StreamingPriceMultipleSubscriptionResponseProto;
import com.bralatro.iphone.api.protos.StreamingPriceV3Proto;
import com.bralatro.iphone.api.protos.attributes.ListItemDescriptorProto;
import com.bralatro.iphone.api.protos.attributes.PageResultSpecifierProto;
import com.bralatro.iphone.api.protos.attributes.PriceLadderLevelProto;
import com.bralatro.iphone.api.protos.attributes.PriceSubscriptionFlagProto;
import com.bralatro.iphone.api.protos.attributes.ProductCodeProto;
import com.bralatro.iphone.api.protos.attributes.ProductFactsheetV7Proto;
import com.bralatro.iphone.api.protos.attributes.ProductDetailProto;
import com.bralatro.iphone.api.protos.attributes.ProductDetailsV7Proto;
import com.bralatro.iphone.api.protos.attributes.ProductMarketHoursProto;
import com.bralatro.iphone.api.protos.attributes.RelatedClientSentimentTypeProto;
import com.bralatro.iphone.api.protos.attributes.RequestedPriceSubscriptionProto;
import com.bralatro.iphone.api.protos.attributes.SearchAggregatedResultCountProto;
import com.bralatro.iphone.api.protos.attributes.SearchClassificationCodeProto;
import com.bralatro.iphone.api.protos.attributes.SearchFilterDescriptorProto;
import com.bralatro.iphone.api.protos.attributes.SearchFilterProto;
import com.bralatro.iphone.api.protos.attributes.SearchFilterResultProto;
import com.bralatro.iphone.api.protos.attributes.SearchResultFieldProto;
import com.bralatro.iphone.api.protos.attributes.SearchResultListItemProto;
import com.bralatro.iphone.api.protos.attributes.SearchSortDescriptorProto;
import com.bralatro.iphone.api.protos.attributes.SearchSortDirectionProto;
import com.bralatro.iphone.api.protos.attributes.SearchSortFieldProto;
import com.bralatro.iphone.api.protos.attributes.StreamingPriceSubscriptionProto;
import com.bralatro.iphone.api.protos.attributes.TradabilityStateProto;
import com.bralatro.legacy.DecimalUtils;
import com.squareup.wire.Message;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class ProductHandlers {

    private final StubData data;
    /**
     * Products each session streams prices for, with the channels that asked for each (the legacy
     * form names none): leaving one channel keeps the product streaming for the others.
     */
    private final Map<Session, Map<String, Set<String>>> subscriptions = new ConcurrentHashMap<>();
    private final ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stand-in-prices");
        t.setDaemon(true);
        return t;
    });
    private long tick;

    ProductHandlers(StubData data) {
        this.data = data;
    }

    void register(Dispatcher d) {
        d.on(MessageType.PRODUCT_SEARCH_REQUEST, MessageType.PRODUCT_SEARCH_RESPONSE, this::productSearch);
        d.on(MessageType.GET_SEARCH_RESULT_REQUEST, MessageType.GET_SEARCH_RESULT_RESPONSE, this::searchResult);
        d.on(MessageType.GET_SEARCH_FILTER_COUNTS_REQUEST, MessageType.GET_SEARCH_FILTER_COUNTS_RESPONSE, this::filterCounts);
        d.on(MessageType.GET_SEARCH_SUGGESTIONS_REQUEST, MessageType.GET_SEARCH_SUGGESTIONS_RESPONSE, this::suggestions);
        d.on(MessageType.PRODUCT_DETAILS_REQUEST, MessageType.PRODUCT_DETAILS_RESPONSE, this::productDetails);
        d.on(MessageType.STREAMING_PRICE_MULTIPLE_SUBSCRIPTION_REQUEST, MessageType.STREAMING_PRICE_MULTIPLE_SUBSCRIPTION_RESPONSE, this::subscribe);
        d.on(MessageType.GET_PRICE_SNAPSHOT_REQUEST, MessageType.GET_PRICE_SNAPSHOT_RESPONSE, this::snapshot);
        d.on(MessageType.PRODUCT_CHART_DATA_REQUEST, MessageType.PRODUCT_CHART_DATA_RESPONSE, this::chartData);
        d.on(MessageType.GROUPED_PRODUCT_CHART_DATA_EVENT_REQUEST, MessageType.GROUPED_PRODUCT_CHART_DATA_EVENT_RESPONSE, this::groupedChartData);
        ticker.scheduleAtFixedRate(this::movePrices, 1, 1, TimeUnit.SECONDS);
    }

    // ---- search

    /** Products matching the descriptor: free text in name or code, asset class filters, the topical filter. */
    private List<StubData.Product> matching(SearchFilterDescriptorProto descriptor) {
        List<StubData.Product> result = new ArrayList<>();
        for (StubData.Product p : data.products) {
            if (matches(p, descriptor)) {
                result.add(p);
            }
        }
        if (descriptor != null && descriptor.preConfiguredSearchFilter != null) {
            switch (descriptor.preConfiguredSearchFilter) {
                case BIGGEST_RISERS:
                    result.sort(Comparator.comparing((StubData.Product p) -> data.change(p)).reversed());
                    break;
                case BIGGEST_FALLERS:
                    result.sort(Comparator.comparing((StubData.Product p) -> data.change(p)));
                    break;
                case PRICE_MOVERS:
                    result.sort(Comparator.comparing((StubData.Product p) -> data.change(p).abs()).reversed());
                    break;
                default:
                    break;
            }
        }
        return result;
    }

    private boolean matches(StubData.Product p, SearchFilterDescriptorProto descriptor) {
        if (descriptor == null) {
            return true;
        }
        String text = descriptor.freeTextQry;
        if (text != null && !text.trim().isEmpty()) {
            String q = text.trim().toLowerCase(Locale.ROOT);
            if (!p.name.toLowerCase(Locale.ROOT).contains(q) && !p.code.toLowerCase(Locale.ROOT).contains(q)) {
                return false;
            }
        }
        for (SearchFilterProto f : descriptor.searchFilter) {
            if (f.filterClassificationCode == SearchClassificationCodeProto.ASSET_CLASS_CLASSIFICATION
                    && !f.filterValue.equals(data.assetType(p))) {
                return false;
            }
        }
        if (descriptor.preConfiguredSearchFilter != null) {
            switch (descriptor.preConfiguredSearchFilter) {
                case BIGGEST_RISERS:
                    return data.change(p).signum() > 0;
                case BIGGEST_FALLERS:
                    return data.change(p).signum() < 0;
                default:
                    return true;
            }
        }
        return true;
    }

    /**
     * The library's older search: the query matches name or code, the type filter (TYPE_FILTER) an
     * asset class by its id or name, the forwards filter (FORWARDS_FILTER) the forwards or the
     * library's other products; sorted by name or by the day's change; hits for the asked page.
     * Each filter asked for (filtersToReturn) gets its hits per value under the other filters.
     */
    private Message productSearch(Request r) throws StubFault {
        ProductSearchRequestV3Proto q = r.parse(ProductSearchRequestV3Proto.class);
        String assetClass = criteria(q, FilterCodeProto.TYPE_FILTER);
        String kind = criteria(q, FilterCodeProto.FORWARDS_FILTER);
        List<StubData.Product> found = library(q.searchQuery, assetClass, kind);
        sort(data, found, q.sortColumn, q.sortAscending);
        int start = q.pageSpecifier != null && q.pageSpecifier.startIndex != null ? q.pageSpecifier.startIndex : 0;
        int end = q.pageSpecifier != null && q.pageSpecifier.endIndex != null
                ? Math.min(q.pageSpecifier.endIndex, found.size() - 1) : found.size() - 1;
        List<ProductHitV2Proto> hits = new ArrayList<>();
        List<ProductCodeProto> codes = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            StubData.Product p = found.get(i);
            codes.add(code(p));
            hits.add(new ProductHitV2Proto.Builder()
                    .productCode(code(p))
                    .name(p.name)
                    .abbreviatedName(p.code)
                    .productTypeStr(data.assetType(p))
                    .productTypeID(data.assetType(p))
                    .isForwardsProduct(p.forward)
                    .isFindable(true)
                    .build());
        }
        List<FilterCountsV3Proto> filterCounts = new ArrayList<>();
        for (FilterCodeProto filter : q.filtersToReturn) {
            List<FilterHitCountV3Proto> hitCounts = new ArrayList<>();
            if (filter == FilterCodeProto.TYPE_FILTER) {
                // The asset classes, each by its id and (the criteria a person reads and picks) its name.
                Map<String, Integer> perClass = new TreeMap<>();
                for (StubData.Product p : library(q.searchQuery, null, kind)) {
                    perClass.merge(data.assetType(p), 1, Integer::sum);
                }
                for (Map.Entry<String, Integer> e : perClass.entrySet()) {
                    hitCounts.add(new FilterHitCountV3Proto.Builder().id(e.getKey())
                            .criteria(data.assetClassName(e.getKey())).count(e.getValue()).build());
                }
            } else if (filter == FilterCodeProto.FORWARDS_FILTER) {
                for (String value : new String[] {NON_FORWARDS, FORWARDS}) {
                    hitCounts.add(new FilterHitCountV3Proto.Builder().id(value).criteria(value)
                            .count(library(q.searchQuery, assetClass, value).size()).build());
                }
            }
            // The stand-in's products have no sub types, regions, countries or binary terms: those
            // filters are answered with no values.
            filterCounts.add(new FilterCountsV3Proto.Builder().filterCode(filter).filterHitCounts(hitCounts).build());
        }
        return new ProductSearchResponseV3Proto.Builder()
                .productHitCount(found.size())
                .filterCounts(filterCounts)
                .productHits(Boolean.FALSE.equals(q.returnHits) ? Collections.<ProductHitV2Proto>emptyList() : hits)
                .productCodeHits(Boolean.TRUE.equals(q.returnProductCodeHits) ? codes : Collections.<ProductCodeProto>emptyList())
                .pageSpecifier(new PageSpecifierProto.Builder()
                        .startIndex(start)
                        .endIndex(Math.max(start, end))
                        .totalItems(found.size())
                        .hasMoreItems(end < found.size() - 1)
                        .build())
                .totalProductCount(data.products.size())
                .build();
    }

    /** The forwards filter's values (the app's ProductSearchModel.SearchFilterType). */
    private static final String NON_FORWARDS = "NON_FORWARDS";
    private static final String FORWARDS = "FORWARDS";

    private static String criteria(ProductSearchRequestV3Proto q, FilterCodeProto filter) {
        for (FilterCriteriaV3Proto f : q.filterCriteria) {
            if (f.filterCode == filter && f.criteria != null && !f.criteria.isEmpty()) {
                return f.criteria;
            }
        }
        return null;
    }

    /**
     * The library's products (the forwards, kept apart, only when the forwards filter asks for
     * them) whose name or code holds the query, of the asset class named by id or name.
     */
    private List<StubData.Product> library(String query, String assetClass, String kind) {
        List<StubData.Product> result = new ArrayList<>();
        String text = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        for (StubData.Product p : FORWARDS.equals(kind) ? data.forwards : data.products) {
            String type = data.assetType(p);
            if ((p.name.toLowerCase(Locale.ROOT).contains(text) || p.code.toLowerCase(Locale.ROOT).contains(text))
                    && (assetClass == null || assetClass.equals(type) || assetClass.equals(data.assetClassName(type)))) {
                result.add(p);
            }
        }
        return result;
    }

    private Message searchResult(Request r) throws StubFault {
        GetSearchResultRequestProto q = r.parse(GetSearchResultRequestProto.class);
        List<StubData.Product> found = matching(q.searchFilterDescriptor);
        sort(found, q.searchSortDescriptor);
        int start = q.pageSpecifier != null && q.pageSpecifier.startIndex != null ? q.pageSpecifier.startIndex : 0;
        int end = q.pageSpecifier != null && q.pageSpecifier.endIndex != null
                ? Math.min(q.pageSpecifier.endIndex, found.size() - 1) : found.size() - 1;
        boolean details = q.searchResultFields.isEmpty() || q.searchResultFields.contains(SearchResultFieldProto.PRODUCT_DETAILS_RESULT);
        boolean codes = q.searchResultFields.isEmpty() || q.searchResultFields.contains(SearchResultFieldProto.PRODUCT_CODE_RESULT);
        List<SearchResultListItemProto> items = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            StubData.Product p = found.get(i);
            items.add(new SearchResultListItemProto.Builder()
                    .listItemDescriptor(new ListItemDescriptorProto.Builder().id(p.code).index(i).build())
                    .productDetail(details ? detail(p) : null)
                    .productCode(codes ? code(p) : null)
                    .build());
        }
        return new GetSearchResultResponseProto.Builder()
                .filterId(q.searchFilterDescriptor.filterId)
                .searchResultItems(items)
                .pageResultSpecifier(new PageResultSpecifierProto.Builder()
                        .startIndex(start)
                        .endIndex(Math.max(start, end))
                        .totalItems(found.size())
                        .hasMoreItems(end < found.size() - 1)
                        .build())
                .build();
    }

    private void sort(List<StubData.Product> products, SearchSortDescriptorProto sort) {
        if (sort == null || sort.sortField == null || sort.sortField == SearchSortFieldProto.SORT_RELEVANCY_RANKING) {
            return;
        }
        Comparator<StubData.Product> c = sort.sortField == SearchSortFieldProto.SORT_NAME
                ? Comparator.comparing((StubData.Product p) -> p.name.toLowerCase(Locale.ROOT))
                : Comparator.comparing((StubData.Product p) -> data.change(p));
        if (sort.sortDirection == SearchSortDirectionProto.SORT_DESCENDING) {
            c = c.reversed();
        }
        products.sort(c);
    }

    /** One count per descriptor; with an asset class aggregation, one count per asset class. */
    private Message filterCounts(Request r) throws StubFault {
        GetSearchFilterCountsRequestProto q = r.parse(GetSearchFilterCountsRequestProto.class);
        List<SearchFilterResultProto> results = new ArrayList<>();
        for (SearchFilterDescriptorProto descriptor : q.searchFilterDescriptor) {
            List<StubData.Product> found = matching(descriptor);
            List<SearchAggregatedResultCountProto> counts = new ArrayList<>();
            if (descriptor.aggregationClassificationCode == SearchClassificationCodeProto.ASSET_CLASS_CLASSIFICATION) {
                Map<String, Integer> perClass = new LinkedHashMap<>();
                for (StubData.Product p : found) {
                    perClass.merge(data.assetType(p), 1, Integer::sum);
                }
                for (Map.Entry<String, Integer> e : perClass.entrySet()) {
                    List<SearchFilterProto> filters = new ArrayList<>(descriptor.searchFilter);
                    filters.add(new SearchFilterProto.Builder()
                            .filterClassificationCode(SearchClassificationCodeProto.ASSET_CLASS_CLASSIFICATION)
                            .filterValue(e.getKey())
                            .build());
                    counts.add(new SearchAggregatedResultCountProto.Builder()
                            .aggregatorValue(data.assetClassName(e.getKey()))
                            .count(e.getValue())
                            .searchFilterDescriptor(new SearchFilterDescriptorProto.Builder(descriptor)
                                    .filterId(descriptor.filterId + "/" + e.getKey())
                                    .searchFilter(filters)
                                    .aggregationClassificationCode(null)
                                    .build())
                            .build());
                }
            } else {
                counts.add(new SearchAggregatedResultCountProto.Builder().count(found.size()).build());
            }
            results.add(new SearchFilterResultProto.Builder()
                    .filterId(descriptor.filterId)
                    .aggregatedResultCount(counts)
                    .build());
        }
        return new GetSearchFilterCountsResponseProto.Builder().searchFilterResults(results).build();
    }

    /** Names of products with a word starting with the typed text. */
    private Message suggestions(Request r) throws StubFault {
        GetSearchSuggestionsRequestProto q = r.parse(GetSearchSuggestionsRequestProto.class);
        String typed = q.partialTxtQry == null ? "" : q.partialTxtQry.trim().toLowerCase(Locale.ROOT);
        int max = q.maxSuggestions != null ? q.maxSuggestions : 10;
        Set<String> terms = new LinkedHashSet<>();
        for (StubData.Product p : data.products) {
            if (typed.isEmpty() || terms.size() >= max) {
                break;
            }
            for (String word : p.name.toLowerCase(Locale.ROOT).split("[ /]")) {
                if (word.startsWith(typed)) {
                    terms.add(p.name);
                    break;
                }
            }
        }
        return new GetSearchSuggestionsResponseProto.Builder().suggestedTextTerms(new ArrayList<>(terms)).build();
    }

    /** A subscription taken: the product's currency and decimals, as the price stream quotes it. */
    static StreamingPriceSubscriptionProto subscribed(ProductCodeProto code, StubData.Product p) {
        return new StreamingPriceSubscriptionProto.Builder()
                .success(true)
                .productCode(code)
                .currency(p.currency)
                .decimalPoints(p.decimals)
                .pointMultiplier(LoginHandlers.decimal(BigDecimal.ONE))
                .build();
    }

    // ---- product details

    private Message productDetails(Request r) throws StubFault {
        ProductDetailsRequestV3Proto q = r.parse(ProductDetailsRequestV3Proto.class);
        List<ProductDetailsV7Proto> details = new ArrayList<>();
        for (ProductCodeProto code : q.productsToReturn) {
            StubData.Product p = data.product(code.instrumentCode);
            if (p != null) {
                details.add(new ProductDetailsV7Proto.Builder().productDetail(detail(p))
                        .productFinancialConfiguration(TradingHandlers.configuration(p))
                        .productFactsheet(Boolean.TRUE.equals(q.populateFactsheet) ? factsheet(p) : null)
                        .marketHours(Boolean.TRUE.equals(q.marketHoursRequested) ? marketHours() : null)
                        .productForwardsConfiguration(p.forward ? forwardsConfiguration(p) : null).build());
            }
        }
        return new ProductDetailsResponseV7Proto.Builder().productDetails(details).build();
    }

    /**
     * A forward's expiry: it can be rolled by hand into its next expiry until the roll-over date,
     * two weeks on (the last expiry has none to roll into).
     */
    private ProductForwardsConfigurationProto forwardsConfiguration(StubData.Product p) {
        long day = TimeUnit.DAYS.toMillis(1);
        long now = System.currentTimeMillis();
        StubData.Product next = p.nextExpiry != null ? data.product(p.nextExpiry) : null;
        return new ProductForwardsConfigurationProto.Builder()
                .lastRolloverDate(new DateTimeProto.Builder().millisecondsSinceEpoch(now + 14 * day).build())
                .lastTradableDate(new DateTimeProto.Builder().millisecondsSinceEpoch(now + 15 * day).build())
                .settlementDate(new DateTimeProto.Builder().millisecondsSinceEpoch(now + 16 * day).build())
                .forwardTradabilityState(TradabilityStateProto.TRADABLE_MANUAL_ROLL)
                .nextExpiryProductCode(next != null ? code(next) : null)
                .nextExpiryProductTradabilityState(next != null ? TradabilityStateProto.TRADABLE_MANUAL_ROLL : null)
                .build();
    }

    /**
     * The product's factsheet as the trading tickets read it: a CFD of its asset type, its currency, the largest quantity, no carry
     * cost (the stand-in charges no financing) and its client sentiment, beside that of the others of its asset class.
     */
    private ProductFactsheetV7Proto factsheet(StubData.Product p) {
        List<ClientSentimentDetailsV2Proto> related = new ArrayList<>();
        for (StubData.Product other : data.products) {
            if (other != p && data.assetType(other).equals(data.assetType(p))) {
                related.add(new ClientSentimentDetailsV2Proto.Builder().productCode(code(other)).productName(other.name)
                        .clientSentimentData(sentiment(other)).build());
            }
        }
        return new ProductFactsheetV7Proto.Builder().type("CFD").subType(data.assetClassName(data.assetType(p))).country("").currency(p.currency).applyCarryCost(false)
                .allClientSentiment(new ClientSentimentV2Proto.Builder().clientSentimentData(sentiment(p))
                        .relatedClientSentimentDetails(related)
                        .relatedClientSentimentType(RelatedClientSentimentTypeProto.ALSO_TRADED).build())
                .maxQuantity(TradingHandlers.encode(new BigDecimal("1000"))).build();
    }

    /** The opening and closing times of the trading days of this week and the next. */
    private ProductMarketHoursProto marketHours() {
        List<DateTimeProto> opens = new ArrayList<>();
        List<DateTimeProto> closes = new ArrayList<>();
        LocalDate day = LocalDate.now(ZoneOffset.UTC).with(DayOfWeek.MONDAY);
        for (int i = 0; i < 14; i++, day = day.plusDays(1)) {
            if (day.getDayOfWeek() != DayOfWeek.SATURDAY && day.getDayOfWeek() != DayOfWeek.SUNDAY) {
                long midnight = day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
                opens.add(new DateTimeProto.Builder().millisecondsSinceEpoch(midnight + data.marketOpensMinute * 60_000L).build());
                closes.add(new DateTimeProto.Builder().millisecondsSinceEpoch(midnight + data.marketClosesMinute * 60_000L).build());
            }
        }
        return new ProductMarketHoursProto.Builder().marketOpenTimes(opens).marketCloseTimes(closes).build();
    }

    private ProductDetailProto detail(StubData.Product p) {
        return new ProductDetailProto.Builder()
                .productCode(code(p))
                .name(p.name)
                .abbreviatedName(p.code)
                .assetTypeId(data.assetType(p))
                .pointMultiplier(LoginHandlers.decimal(BigDecimal.ONE))
                .isForwardsProduct(p.forward)
                .isFindable(true)
                .isTradable(true)
                .build();
    }

    static ProductCodeProto code(StubData.Product p) {
        return new ProductCodeProto.Builder().instrumentCode(p.code).build();
    }

    // ---- prices

    /**
     * The subscription request in its second form; the first (payload version 1, the legacy price
     * machine's) names the products with one enable flag, the speed bet terms wanted and the tenors
     * for all of them.
     */
    static StreamingPriceMultipleSubscriptionRequestV2Proto subscriptionRequest(Request r) throws StubFault {
        if (r.payloadVersion != 1) {
            return r.parse(StreamingPriceMultipleSubscriptionRequestV2Proto.class);
        }
        StreamingPriceMultipleSubscriptionRequestProto q = r.parse(StreamingPriceMultipleSubscriptionRequestProto.class);
        List<PriceSubscriptionFlagProto> flags = new ArrayList<>();
        if (Boolean.FALSE.equals(q.enable)) {
            flags.add(PriceSubscriptionFlagProto.NO_SUBSCRIPTION);
        }
        if (Boolean.TRUE.equals(q.includeDynamicProductSpeedbetConfig)) {
            flags.add(PriceSubscriptionFlagProto.DYN_S_CONF);
        }
        List<RequestedPriceSubscriptionProto> wanted = new ArrayList<>();
        for (ProductCodeProto code : q.productCodes) {
            wanted.add(new RequestedPriceSubscriptionProto.Builder()
                    .productCode(code)
                    .flags(flags)
                    .tenorDurations(q.tenorDurations)
                    .binaryStrikeBands(q.binaryStrikeBandSubscriptions)
                    .build());
        }
        return new StreamingPriceMultipleSubscriptionRequestV2Proto.Builder().requestedPriceSubscriptions(wanted).isFullUpdate(false).build();
    }

    /** Subscribes or (flag NO_SUBSCRIPTION) unsubscribes; a subscribed product gets a full price at once. */
    private Message subscribe(Request r) throws StubFault {
        StreamingPriceMultipleSubscriptionRequestV2Proto q = subscriptionRequest(r);
        Session session = r.session();
        Map<String, Set<String>> codes = subscriptions.computeIfAbsent(session, s -> new ConcurrentHashMap<>());
        String channel = String.valueOf(q.priceSubscriptonChannel);
        List<StreamingPriceSubscriptionProto> replies = new ArrayList<>();
        List<StubData.Product> started = new ArrayList<>();
        boolean all = true;
        for (RequestedPriceSubscriptionProto wanted : q.requestedPriceSubscriptions) {
            StubData.Product p = data.product(wanted.productCode.instrumentCode);
            if (p == null) {
                all = false;
                replies.add(new StreamingPriceSubscriptionProto.Builder()
                        .success(false)
                        .productCode(wanted.productCode)
                        .faultCode(StubFault.INVALID_REQUEST_PARAMETER)
                        .build());
                continue;
            }
            if (wanted.flags.contains(PriceSubscriptionFlagProto.NO_SUBSCRIPTION)) {
                codes.computeIfPresent(p.code, (code, channels) -> channels.remove(channel) && channels.isEmpty() ? null : channels);
            } else if (codes.computeIfAbsent(p.code, code -> ConcurrentHashMap.newKeySet()).add(channel)
                    || Boolean.TRUE.equals(q.isFullUpdate)) {
                started.add(p);
            }
            replies.add(subscribed(wanted.productCode, p));
        }
        if (!started.isEmpty()) {
            // After the reply, so the app has its subscription in place when the first price comes.
            ticker.schedule(() -> {
                for (StubData.Product p : started) {
                    push(session, p);
                }
            }, 50, TimeUnit.MILLISECONDS);
        }
        return new StreamingPriceMultipleSubscriptionResponseProto.Builder()
                .streamingPriceSubscriptions(replies)
                .overallSuccess(all)
                .build();
    }

    /** Moves one subscribed product's price a few ticks each second and streams it to its subscribers. */
    private void movePrices() {
        try {
            Set<String> streamed = new LinkedHashSet<>();
            for (Map<String, Set<String>> codes : subscriptions.values()) {
                streamed.addAll(codes.keySet());
            }
            if (streamed.isEmpty()) {
                return;
            }
            List<String> list = new ArrayList<>(streamed);
            StubData.Product p = data.product(list.get((int) (tick++ % list.size())));
            int steps = (int) (tick % 7) - 3;
            BigDecimal step = BigDecimal.ONE.movePointLeft(p.decimals).multiply(BigDecimal.valueOf(steps == 0 ? 1 : steps));
            p.bid = p.bid.add(step);
            p.ask = p.ask.add(step);
            for (Map.Entry<Session, Map<String, Set<String>>> e : subscriptions.entrySet()) {
                if (!e.getKey().isConnected()) {
                    continue;
                }
                if (e.getValue().containsKey(p.code)) {
                    push(e.getKey(), p);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private void push(Session session, StubData.Product p) {
        session.push(MessageType.STREAMING_PRICE, new StreamingPriceV3Proto.Builder()
                .productCode(code(p))
                .priceLadder(Collections.singletonList(level(p)))
                .isStalePrice(false)
                // The rates that turn the product's currency into the account's: the stand-in
                // charges and pays every product in the account's currency.
                .revalBidPrice(LoginHandlers.decimal(BigDecimal.ONE))
                .revalOfferPrice(LoginHandlers.decimal(BigDecimal.ONE))
                .high(LoginHandlers.decimal(p.ask.max(data.open(p))))
                .low(LoginHandlers.decimal(p.bid.min(data.open(p))))
                .open(LoginHandlers.decimal(data.open(p)))
                .close(LoginHandlers.decimal(data.open(p)))
                .isFullUpdate(true)
                .decimalPoints(p.decimals)
                .currency(p.currency)
                .pointMultiplier(LoginHandlers.decimal(BigDecimal.ONE))
                .bestMidPrice(LoginHandlers.decimal(mid(p)))
                .clientSentimentData(sentiment(p))
                .dynamicProductFinancialConfiguration(dynamicConfiguration())
                .build());
    }

    /** The price's own trading limits: no minimum stop or entry distances and no guaranteed-stop premium, as configuration() says. */
    private static DynamicProductFinancialConfigurationProto dynamicConfiguration() {
        DecimalProto zero = LoginHandlers.decimal(BigDecimal.ZERO);
        return new DynamicProductFinancialConfigurationProto.Builder()
                .stopEntryMinDistance(zero).stopLossMinDistance(zero).gsloMinDistance(zero).gsloPremium(zero).build();
    }

    private static PriceLadderLevelProto level(StubData.Product p) {
        return new PriceLadderLevelProto.Builder()
                .level(0)
                .bidPrice(LoginHandlers.decimal(p.bid))
                .bidVolume(100)
                .offerPrice(LoginHandlers.decimal(p.ask))
                .offerVolume(100)
                .bidPriceV2(DecimalUtils.encodeToDecimalV2Proto(p.bid))
                .bidVolumeV2(DecimalUtils.encodeToDecimalV2Proto(BigDecimal.valueOf(100)))
                .offerPriceV2(DecimalUtils.encodeToDecimalV2Proto(p.ask))
                .offerVolumeV2(DecimalUtils.encodeToDecimalV2Proto(BigDecimal.valueOf(100)))
                .build();
    }

    static BigDecimal mid(StubData.Product p) {
        return p.bid.add(p.ask).divide(BigDecimal.valueOf(2), p.decimals + 1, RoundingMode.HALF_UP);
    }

    /** The price quote id is the product code (or instrumentId names it). */
    private Message snapshot(Request r) throws StubFault {
        GetPriceSnapshotRequestProto q = r.parse(GetPriceSnapshotRequestProto.class);
        StubData.Product p = data.product(q.instrumentId != null ? q.instrumentId : q.priceQuoteID);
        if (p == null) {
            throw new StubFault(StubFault.INVALID_REQUEST_PARAMETER, "Unknown product " + q.priceQuoteID);
        }
        return new GetPriceSnapshotResponseProto.Builder()
                .priceQuoteId(q.priceQuoteID)
                .priceLadder(Collections.singletonList(level(p)))
                .build();
    }

    // ---- charts and client sentiment

    private static final long[] INTERVAL_MILLIS = {0, 1000L, 60_000L, 3_600_000L, 86_400_000L, 7 * 86_400_000L, 30 * 86_400_000L};

    /**
     * numberOfIntervals (or the span from startTime) intervals ending at endTime (or now): prices
     * that run from the day's open to the current mid, for each asked price type, the asked options
     * (open, close, low, high) one after the other. A binary's chart is its underlying's (named
     * before "-" in its code, as BinaryHandlers.underlying finds it).
     */
    private Message chartData(Request r) throws StubFault {
        ProductChartDataRequestV2Proto q = r.parse(ProductChartDataRequestV2Proto.class);
        StubData.Product p = q.productCode != null ? data.product(q.productCode.instrumentCode.split("-")[0]) : null;
        if (p == null) {
            throw new StubFault(StubFault.INVALID_REQUEST_PARAMETER, "Unknown product");
        }
        long unit = INTERVAL_MILLIS[q.intervalUnit != null ? q.intervalUnit.getValue() : 2];
        long step = unit * (q.intervalLength != null && q.intervalLength > 0 ? q.intervalLength : 1);
        long end = q.endTime != null && q.endTime.millisecondsSinceEpoch != null ? q.endTime.millisecondsSinceEpoch : System.currentTimeMillis();
        int count = q.numberOfIntervals != null ? q.numberOfIntervals
                : q.startTime != null && q.startTime.millisecondsSinceEpoch != null
                        ? (int) Math.min(500, (end - q.startTime.millisecondsSinceEpoch) / step) : 100;
        List<ChartingPriceOptionProto> options = q.priceOption.isEmpty()
                ? Collections.singletonList(ChartingPriceOptionProto.CLOSE) : q.priceOption;
        List<PriceTypeProto> types = q.priceType.isEmpty() ? Collections.singletonList(PriceTypeProto.MID) : q.priceType;
        List<ProductChartDataPointV2Proto> points = points(p, types, options, count, end, step, data.open(p), mid(p));
        return new ProductChartDataResponseV4Proto.Builder()
                .productChartDataPoints(points)
                .requestedPriceTypes(types)
                .requestedPriceOptions(options)
                .build();
    }

    /** count points of step millis ending at end, the price running from "from" to "to". */
    private static List<ProductChartDataPointV2Proto> points(StubData.Product p, List<PriceTypeProto> types,
            List<ChartingPriceOptionProto> options, int count, long end, long step, BigDecimal open, BigDecimal target) {
        BigDecimal move = target.subtract(open);
        List<ProductChartDataPointV2Proto> points = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            BigDecimal from = open.add(move.multiply(BigDecimal.valueOf(i)).divide(BigDecimal.valueOf(count), p.decimals, RoundingMode.HALF_UP));
            BigDecimal to = open.add(move.multiply(BigDecimal.valueOf(i + 1)).divide(BigDecimal.valueOf(count), p.decimals, RoundingMode.HALF_UP));
            List<Long> values = new ArrayList<>();
            for (PriceTypeProto type : types) {
                BigDecimal half = type == PriceTypeProto.BID ? p.bid.subtract(mid(p)) : type == PriceTypeProto.ASK ? p.ask.subtract(mid(p)) : BigDecimal.ZERO;
                for (ChartingPriceOptionProto option : options) {
                    BigDecimal v;
                    switch (option) {
                        case OPEN: v = from; break;
                        case LOW: v = from.min(to); break;
                        case HIGH: v = from.max(to); break;
                        default: v = to; break;
                    }
                    values.add(v.add(half).movePointRight(p.decimals).setScale(0, RoundingMode.HALF_UP).longValueExact());
                }
            }
            List<Integer> deltas = new ArrayList<>();
            for (int k = 1; k < values.size(); k++) {
                deltas.add((int) (values.get(k) - values.get(0)));
            }
            points.add(new ProductChartDataPointV2Proto.Builder()
                    .time(new DateTimeProto.Builder().millisecondsSinceEpoch(end - (count - 1 - i) * step).build())
                    .prices(new DecimalCollectionProto.Builder()
                            .mantissa(values.get(0))
                            .exponent(-p.decimals)
                            .deltas(deltas)
                            .isNegative(false)
                            .build())
                    .build());
        }
        return points;
    }

    private static final long[] TIME_UNIT_MILLIS = {0, 1L, 1000L, 60_000L, 3_600_000L, 86_400_000L, 7 * 86_400_000L, 30 * 86_400_000L, 365 * 86_400_000L};

    /**
     * The summary charts: per product, groupedIntervalCount groups (days, say) of points, the
     * earlier ones from the day before's level to the open, the last from the open to the mid.
     */
    private Message groupedChartData(Request r) throws StubFault {
        GroupedProductChartDataRequestProto q = r.parse(GroupedProductChartDataRequestProto.class);
        List<ChartingPriceOptionProto> options = q.priceOption.isEmpty()
                ? Collections.singletonList(ChartingPriceOptionProto.CLOSE) : q.priceOption;
        List<PriceTypeProto> types = q.priceType.isEmpty() ? Collections.singletonList(PriceTypeProto.MID) : q.priceType;
        long step = TIME_UNIT_MILLIS[q.intervalUnit != null ? q.intervalUnit.getValue() : 3] * (q.intervalLength != null ? q.intervalLength : 1);
        long group = TIME_UNIT_MILLIS[q.groupedIntervalUnit != null ? q.groupedIntervalUnit.getValue() : 5] * (q.groupedIntervalLength != null ? q.groupedIntervalLength : 1);
        int groups = q.groupedIntervalCount != null ? q.groupedIntervalCount : 2;
        int perGroup = (int) Math.max(1, Math.min(100, group / Math.max(1, step)));
        long now = System.currentTimeMillis();
        List<GroupedProductChartDataProto> charts = new ArrayList<>();
        for (ProductCodeProto code : q.productCodes) {
            StubData.Product p = data.product(code.instrumentCode);
            if (p == null) {
                charts.add(new GroupedProductChartDataProto.Builder().productCode(code).faultCode(StubFault.INVALID_REQUEST_PARAMETER).build());
                continue;
            }
            BigDecimal open = data.open(p);
            BigDecimal dayMove = mid(p).subtract(open);
            List<GroupedProductChartDataPointsProto> intervals = new ArrayList<>();
            for (int g = 0; g < groups; g++) {
                boolean last = g == groups - 1;
                BigDecimal from = open.subtract(dayMove.multiply(BigDecimal.valueOf(groups - 1 - g)));
                BigDecimal to = last ? mid(p) : open.subtract(dayMove.multiply(BigDecimal.valueOf(groups - 2 - g)));
                long groupEnd = now - (groups - 1 - g) * group;
                intervals.add(new GroupedProductChartDataPointsProto.Builder()
                        .productChartDataPoints(points(p, types, options, perGroup, groupEnd, group / perGroup, from, to))
                        .build());
            }
            charts.add(new GroupedProductChartDataProto.Builder()
                    .productCode(code)
                    .groupedProductChartDataPoints(intervals)
                    .build());
        }
        return new GroupedProductChartDataResponseProto.Builder()
                .groupedProductChartData(charts)
                .requestedPriceTypes(types)
                .requestedPriceOptions(options)
                .build();
    }

    /** Share of clients long: more the further the price stands below the day's open. */
    private ClientSentimentDataProto sentiment(StubData.Product p) {
        int longPercent = Math.max(5, Math.min(95, 50 - data.change(p).multiply(BigDecimal.TEN).intValue()));
        return new ClientSentimentDataProto.Builder()
                .longPercentNotionalAllClients(longPercent)
                .longPercentNotionalTopClients(Math.min(95, longPercent + 5))
                .longPercentPositionsAllClients(longPercent)
                .longPercentPositionsTopClients(Math.min(95, longPercent + 5))
                .eodLongPercentNotionalAllClients(50)
                .eodLongPercentNotionalTopClients(50)
                .eodLongPercentPositionsAllClients(50)
                .eodLongPercentPositionsTopClients(50)
                .build();
    }


    /** Orders the products by the search's sort column (performance or name), descending when it asks so. */
    static void sort(StubData data, List<StubData.Product> products, ProductSortColumnProto column, Boolean ascending) {
        if (column == ProductSortColumnProto.PERFORMANCE) {
            products.sort(Comparator.comparing((StubData.Product p) -> data.change(p)));
        } else if (column == ProductSortColumnProto.NAME) {
            products.sort(Comparator.comparing((StubData.Product p) -> p.name.toLowerCase(Locale.ROOT)));
        }
        if (Boolean.FALSE.equals(ascending)) {
            Collections.reverse(products);
        }
    }
}
