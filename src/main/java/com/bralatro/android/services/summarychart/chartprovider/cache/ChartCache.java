package com.bralatro.android.services.summarychart.chartprovider.cache;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bralatro.android.model.ProductCode;
import com.bralatro.android.pricesubscriptions.AccessLevels;
import com.bralatro.android.pricesubscriptions.ISubscriptionPlanUpdates;
import com.bralatro.android.pricesubscriptions.SubscriptionPlanDetails;
import com.bralatro.android.services.summarychart.chartprovider.ChartConstants;
import com.bralatro.android.services.summarychart.chartprovider.ChartDetails;
import com.bralatro.android.util.IServerTimeProvider;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * This class is responsible for storing the chart data.
 *
 * By default it invalidates the cache entries every 30 minutes.
 *
 * For example, if the entry came at 10:15, it's valid until 10:30.
 * But if the entry came at 10:47, it is valid until 11:00.
 *
 * The cache:
 * - Maintains the cache of up to N entries (*by default 100*).
 * - Removes the older entries when the limit is exceeded.
 * - Invalidate the cached entries every 30 minutes.
 * - Invalidate the entries when access levels change.
 */
@Singleton
public class ChartCache {

    /**
     * Shared and reused for every entry in updateCache(), under the lruCache lock.
     */
    private final CachedChart.Builder cachedChartBuilder = new CachedChart.Builder();

    private final IServerTimeProvider serverTimeProvider;

    // Special interval in which all the cache objects are updated

    private long intervalExpirationTime = ChartConstants.DEFAULT_INTERVAL_EXPIRATION_TIME;

    // Larger map size represents the bigger mapping cache.
    // The map is trimmed when the cache size exceeds the N entries.

    private int maxSize = 100;

    // A cache with the limited size of up to *maxSize* elements.
    // When the maxSize is exceeded, older entries are removed from the list.

    private final LinkedHashMap<ProductCode, CachedChart> lruCache =
            new LinkedHashMap<>(maxSize);

    @SuppressWarnings("unused") //Used by dagger
    @Inject
    ChartCache(IServerTimeProvider serverTimeProvider,
               ISubscriptionPlanUpdates subscriptionPlanUpdates) {
        this.serverTimeProvider = serverTimeProvider;

        // One subscription per cache instance. Every emitted plan change removes the entries that
        // list that access level.
        subscriptionPlanUpdates.updates().subscribe(new Consumer<SubscriptionPlanDetails>() {
            @Override
            public void accept(SubscriptionPlanDetails details) {
                invalidateAccessLevelProducts(details.getAccessLevel());
            }
        });
    }

    /**
     * Sets the custom cache size.
     *
     * Valid cache entries that are trimmed from cache will repeat the request.
     */
    public void setCacheSize(int maxSize) {
        // Zero or negative sizes are ignored, but trimming still runs against the current limit.
        if (maxSize > 0) {
            this.maxSize = maxSize;
        }
        trimCacheToSize();
    }

    /**
     * For the specified list retrieves the subset for which
     * a non expired entries exist.
     * Expired entries are removed.
     *
     * @param productCodes a list of product codes to return
     * @return a sub-map containing the valid entries for specified list.
     */
    @NonNull
    public Map<ProductCode, ChartDetails> getChartData(List<ProductCode> productCodes) {
        Map<ProductCode, ChartDetails> cachedChartData = new HashMap<>();
        // Each lookup also removes expired entries, so this call changes the cache.
        for (ProductCode productCode : productCodes) {
            final ChartDetails chartDetails = getCachedChart(productCode);
            if (chartDetails != null) {
                cachedChartData.put(productCode, chartDetails);
            }
        }
        return cachedChartData;
    }

    /**
     * For the specified chart data map updates the existing cache entries.
     * The entries are valid until the end of the current expiration interval.
     *
     * If cache is bigger than {@link #setCacheSize(int) maxSize},
     * the oldest entries are trimmed
     *
     * @param chartDataMap chart data map to update the cache.
     */
    public void updateCache(Map<ProductCode, ChartDetails> chartDataMap) {

        // Every entry stored in one call gets the same window end only if the server time does not
        // cross a window boundary during the loop.
        for (Map.Entry<ProductCode, ChartDetails> entry : chartDataMap.entrySet()) {

            ProductCode code = entry.getKey();
            ChartDetails chartDetails = entry.getValue();

            synchronized (lruCache) {
                CachedChart cachedChart =
                        cachedChartBuilder
                                .setSummaryChartData(chartDetails.getSummaryChartData())
                                .setAccessLevels(chartDetails.getAccessLevels())
                                .setValidUntil(createValidUntilTimestamp())
                                .build();

                // Replacing an existing code keeps its original position in the eviction order.
                lruCache.put(code, cachedChart);
            }
        }
        // Trimming happens after all inserts, so a map larger than maxSize evicts some of its own
        // new entries.
        trimCacheToSize();
    }

    /**
     * While acquiring a cached entry it checks for expiration time.
     * If entry is outdated, it removes the entry,
     * makes the requested entry not present in the cache.
     */
    @Nullable
    private ChartDetails getCachedChart(ProductCode code) {
        synchronized (lruCache) {
            final CachedChart cachedChart = lruCache.get(code);

            if (cachedChart != null) {
                final boolean expired = cachedChart.isExpired(serverTimeProvider.getCurrentServerTime());

                if (!expired) {
                    // A new ChartDetails is returned each time; the cached object is never handed
                    // out.
                    return new ChartDetails(cachedChart.getChartData(), cachedChart.getAccessLevels());
                } else {
                    lruCache.remove(code);
                }
            }

            return null;
        }
    }

    /**
     * Removes the oldest entries while the cache exceeds its maximum size.
     */
    private void trimCacheToSize() {
        synchronized (lruCache) {
            while (lruCache.size() > maxSize && !lruCache.isEmpty()) {

                // The first entry in iteration order is the oldest inserted one.
                final Map.Entry<ProductCode, CachedChart> firstEntry = lruCache.entrySet().iterator().next();

                if (firstEntry != null) {
                    final ProductCode productCodeToRemove = firstEntry.getKey();
                    lruCache.remove(productCodeToRemove);
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Removes every cached entry whose access levels contain the specified access level.
     *
     * @param accessLevel changed access level.
     */
    private void invalidateAccessLevelProducts(String accessLevel) {

        // Keys are collected first, because removing from the map while iterating its entrySet
        // would throw ConcurrentModificationException.
        final List<ProductCode> invalidProductCodes = new LinkedList<>();

        synchronized (lruCache) {

            for (Map.Entry<ProductCode, CachedChart> currentProductCode : lruCache.entrySet()) {

                final AccessLevels accessLevels = currentProductCode.getValue().getAccessLevels();

                if (accessLevels.contains(accessLevel)) {
                    invalidProductCodes.add(currentProductCode.getKey());
                }
            }

            // For every invalid product code, remove the cache entry
            for (ProductCode invalidProductCode : invalidProductCodes) {
                lruCache.remove(invalidProductCode);
            }
        }
    }

    // Retrieves the timestamp when the cache would be invalidated.
    // i.e. valid until: 13:00
    private long createValidUntilTimestamp() {
        long validUntil = serverTimeProvider.getCurrentServerTime();
        // Rounds down to the start of the current window and adds one window. Example: at
        // 4,000,000 ms, 4,000,000 / 1,800,000 = 2, and 2 × 1,800,000 + 1,800,000 = 5,400,000. At
        // exactly 3,600,000 the result is also 5,400,000, a full window.
        validUntil = validUntil / intervalExpirationTime * intervalExpirationTime + intervalExpirationTime;
        return validUntil;
    }

    public void clear() {
        synchronized (lruCache) {
            lruCache.clear();
        }
    }
}
