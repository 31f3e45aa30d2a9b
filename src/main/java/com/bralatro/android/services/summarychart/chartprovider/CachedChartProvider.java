package com.bralatro.android.services.summarychart.chartprovider;

import android.support.annotation.NonNull;

import com.bralatro.android.model.ProductCode;
import com.bralatro.android.services.summarychart.chartprovider.cache.ChartCache;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An implementation of the chart provider which uses cache.
 *
 * Firstly, cache is checked for an entry,
 * and if it does not exist, a request is sent through a supplied request implementation.
 *
 * The second supplied request implementation result is put in the cache,
 * and sent to the caller (eventually).
 */
public class CachedChartProvider implements IChartProvider {

    /**
     * LinkedList is not thread-safe, so additions and clearing are done while holding its monitor.
     */
    private final Queue<UserChartRequest> providerRequestQueue = new LinkedList<>();
    /**
     * True while one request is being served. Other requests wait in the queue until it is reset.
     */
    private final AtomicBoolean concurrentChartRequest = new AtomicBoolean(false);

    private final ChartCache chartCache;
    private final IChartProvider chartProvider;

    // Callback that is 'expected' by the provider.
    // The provider will check the incoming callback against the expected value,
    // and in case of any difference, the result will be ignored.

    private Consumer<Map<ProductCode, ChartDetails>> expectedCallbackAction = null;

    /**
     * @param chartProvider a provider responsible for providing the chart data from the source.
     * @param chartCache cache implementation.
     */
    public CachedChartProvider(
            ChartCache chartCache,
            IChartProvider chartProvider) {
        this.chartCache = chartCache;
        this.chartProvider = chartProvider;
    }

    /**
     * Request the chart data.
     *
     * Cache is checked firstly. If cache does contain the data, cached data is sent back to the user.
     * If it does not contain any or any entries are expired, it performs a request through supplied implementation.
     *
     * Only entries that returned by supplied implementation are cached.
     *
     * While this service is doing a request, any incoming request is queued.
     * When this service receives the response from supplied provider, it proceeds with the next request.
     *
     * Only the callback registered for the current provider request is honoured.
     *
     * @param productCodes a list of product codes to perform the search first in the cache,
     *                     and then through a supplied request implementation.
     * @param clientCallBack a client callback which is invoked when the response is received.
     *                       Either the response from a request implementation, or cache, or both.
     */
    @Override
    public void requestChartData(@NonNull List<ProductCode> productCodes,
                                 @NonNull Consumer<Map<ProductCode, ChartDetails>> clientCallBack) {
        // @NonNull is not enforced at runtime, so nulls are rejected here before they are queued.
        if (productCodes == null || clientCallBack == null) {
            throw new NullPointerException("productCodes and simpleChartDataCallBack can not be null");
        }

        synchronized (providerRequestQueue) {
            providerRequestQueue.add(new UserChartRequest(clientCallBack, productCodes));
        }
        // Starts this request at once if nothing is running. Otherwise it waits until the running
        // request completes.
        processUserRequestQueue();
    }


    /**
     * Processes the queue with user requests.
     *
     * The processing is thread safe and will cause only one request to be performed at a time.
     * All the requests are kept locally in the queue.
     *
     * This method expects that 'concurrentChartRequest' is false, meaning there is no on-going request,
     * and the queue atmoically sets it to true,
     * and takes the first entry in the queue.
     *
     * The processing is performed based on cache and supplied implementation:
     *
     * 1) When the service get the response from cache and provider, it sends the response back to the user:
     *    - When all the reqested product code chart data is present, it sends the result back to the user.
     *    - If only a partial of requested product code chart data is present,
     *      the supplied request implementation will be used to get the remaining data.
     *      After it is received, it sends the result back to the user.
     *    - If nothing is present, only the supplied request implementation  result is sent to the user.
     *
     * 2) When the service gets the response from supplied request implementation:
     *    - The received entries are cached and sent back to the user together with the cached ones.
     *    - The request is then marked as complete, and the next request is processed.
     */
    private void processUserRequestQueue() {

        // compareAndSet lets exactly one caller claim the slot. Everyone else returns and leaves
        // their request queued.
        if (providerRequestQueue.isEmpty() || !concurrentChartRequest.compareAndSet(false, true)) {
            return;
        }

        final UserChartRequest userChartRequest;
        synchronized (providerRequestQueue) {
            userChartRequest = providerRequestQueue.poll();
        }
        if (userChartRequest == null) {
            concurrentChartRequest.set(false);
            processUserRequestQueue();
            return;
        }

        processRequestFromQueue(
                userChartRequest.getProductCodes(),
                new Consumer<Map<ProductCode, ChartDetails>>() {
                    // The flag is cleared before the client is called, so a new request made from
                    // inside the client callback starts at once.
                    @Override
                    public void accept(Map<ProductCode, ChartDetails> productCodeMapMap) throws Exception {
                        // ---
                        // Set the concurrent chart request to false,
                        // so that further requests can be processed.
                        // ---

                        concurrentChartRequest.set(false);
                        userChartRequest.sendChartDataToUser(productCodeMapMap);
                    }
                }
        );
    }

    /**
     * Processes the user request.
     *
     * It gets the already cached data,
     * if all data is retireved from the cache, it sends it back to the user directly.
     * Otherwise it calls the other data provider and merges the data together.
     *
     * @param productCodes queried product codes.
     * @param onChartsArrivedAction action to invoke with the combined chart data.
     */
    private void processRequestFromQueue(List<ProductCode> productCodes,
                                         Consumer<Map<ProductCode, ChartDetails>> onChartsArrivedAction) {

        final Map<ProductCode, ChartDetails> cachedCharts = chartCache.getChartData(productCodes);

        // Compares distinct cached keys against list length. Duplicate codes therefore never count
        // as a full hit, and the provider is asked for the leftover list, which may be empty.
        if (cachedCharts.size() == productCodes.size()) {

            // A failing client callback is swallowed so that the queue continues with the next
            // request.
            try {
                onChartsArrivedAction.accept(cachedCharts);
            } catch (Exception ignore) {

            }
            // Each fully cached request starts the next one recursively on the same thread.
            processUserRequestQueue();

            return;
        }

        // ---
        // Get the leftover of the product codes
        // and find the data
        // ---

        final List<ProductCode> leftoverProductCodes = new ArrayList<>(productCodes);
        // removeAll drops every occurrence of a cached code, including duplicates.
        leftoverProductCodes.removeAll(cachedCharts.keySet());

        requestChartDataFromProvider(leftoverProductCodes,
                new Consumer<Map<ProductCode, ChartDetails>>() {
                    @Override
                    public void accept(Map<ProductCode, ChartDetails> chartDataResponse) throws Exception {
                        // The provider response is added second, so it overrides cached data for
                        // the same code.
                        Map<ProductCode, ChartDetails> combinedRequest = new HashMap<ProductCode, ChartDetails>() {{
                            putAll(cachedCharts);
                            putAll(chartDataResponse);
                        }};

                        onChartsArrivedAction.accept(combinedRequest);
                    }
                }
        );
    }

    /**
     * Requests the chart data from the supplied provider,
     * caches the response and passes it to the given action.
     *
     * @param productCodes product codes to query from provider.
     * @param onChartsArrivedAction the action to perform when the charts are arrived.
     */
    private void requestChartDataFromProvider(
            List<ProductCode> productCodes,
            final Consumer<Map<ProductCode, ChartDetails>> onChartsArrivedAction) {

        // ---
        // Remember the consumer callback as the expected one,
        // and pass it to the provider.
        // ---

        expectedCallbackAction = new Consumer<Map<ProductCode, ChartDetails>>() {
            @Override
            public void accept(Map<ProductCode, ChartDetails> chartDataMap) throws Exception {

                try {
                    // Identity check: a response to a callback replaced or cleared by clear() is
                    // neither cached nor delivered.
                    if (this == expectedCallbackAction) {

                        // A null response is treated as no data, so the cache update and the merge
                        // still run.
                        if (chartDataMap == null) {
                            chartDataMap = Collections.emptyMap();
                        }

                        chartCache.updateCache(chartDataMap);
                        onChartsArrivedAction.accept(chartDataMap);
                    }
                } finally {
                    // Only the still expected callback resets the state; the queue is checked
                    // in every case, so it keeps moving after clear().
                    if (this == expectedCallbackAction) {
                        expectedCallbackAction = null;
                        concurrentChartRequest.set(false);
                    }
                    processUserRequestQueue();
                }
            }
        };

        // The field itself is passed, so the identity check above can recognise this exact
        // callback.
        chartProvider.requestChartData(productCodes, expectedCallbackAction);
    }

    @Override
    public void clear() {
        chartCache.clear();
        // Dropping the expected callback makes any in-flight provider response ignored when it
        // arrives.
        expectedCallbackAction = null;

        synchronized (providerRequestQueue) {
            providerRequestQueue.clear();
        }
        // Reset last, so the next requestChartData() starts from an empty queue and an empty
        // cache.
        concurrentChartRequest.set(false);
    }

    /**
     * Represents a client wanting chart data.
     * It stores chart callback and requested product codes.
     */
    private static class UserChartRequest {

        private final Consumer<Map<ProductCode, ChartDetails>> userActionCallBack;
        private final List<ProductCode> productCodes;

        /**
         * Holds the caller's list as given; the list is read when the request is processed.
         */
        UserChartRequest(
                Consumer<Map<ProductCode, ChartDetails>> userActionCallBack,
                List<ProductCode> productCodes) {
            this.userActionCallBack = userActionCallBack;
            this.productCodes = productCodes;
        }

        List<ProductCode> getProductCodes() {
            return productCodes;
        }

        void sendChartDataToUser(Map<ProductCode, ChartDetails> simpleChartDataMap) throws Exception {
            userActionCallBack.accept(simpleChartDataMap);
        }
    }
}
