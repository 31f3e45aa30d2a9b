/*
 * Implements IProductSearchApi by sending three kinds of search request through one shared
 * RequestHandler. Every method follows the same path: it translates the request transfer object to
 * its proto form, wraps it in ServerMessageParams with the request message type, and names the
 * expected response message type. It then maps the returned proto back to a transfer object in a
 * Single. Request and response types must be kept as matching pairs, because the generic proto
 * type given to request has to fit the declared response message.
 */
package com.bralatro.products.search.api

import com.bralatro.iphone.api.model.MessageType
import com.bralatro.iphone.api.protos.GetSearchFilterCountsResponseProto
import com.bralatro.iphone.api.protos.GetSearchResultResponseProto
import com.bralatro.iphone.api.protos.GetSearchSuggestionsResponseProto
import com.bralatro.network.RequestHandler
import com.bralatro.network.ServerMessageParams
import com.bralatro.search.api.GetSearchFilterCountsRequestTO
import com.bralatro.search.api.GetSearchFilterCountsResponseTO
import com.bralatro.search.api.GetSearchResultRequestTO
import com.bralatro.search.api.GetSearchResultResponseTO
import com.bralatro.search.api.GetSearchSuggestionsRequestTO
import com.bralatro.search.api.GetSearchSuggestionsResponseTO
import com.bralatro.search.api.IProductSearchApi
import com.bralatro.search.translateToData
import com.bralatro.search.translateToProto
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProductSearchApi @Inject constructor(
    private val requestHandler: RequestHandler
) : IProductSearchApi {
    /**
     * If the server call fails, map is skipped and the error reaches the subscriber unchanged;
     * translateToData runs only on a successful proto.
     */
    override fun getSearchFilterCountsSingle(request: GetSearchFilterCountsRequestTO): Single<GetSearchFilterCountsResponseTO> {
        return requestHandler.request<GetSearchFilterCountsResponseProto>(
            ServerMessageParams(
                request.translateToProto(),
                MessageType.GET_SEARCH_FILTER_COUNTS_REQUEST,
                1
            ),
            MessageType.GET_SEARCH_FILTER_COUNTS_RESPONSE
        ).map { it.translateToData() }
    }

    /**
     * Uses the same pattern as the filter-count call, pairing GET_SEARCH_RESULT_REQUEST with
     * GET_SEARCH_RESULT_RESPONSE and GetSearchResultResponseProto.
     */
    override fun getSearchResultSingle(request: GetSearchResultRequestTO): Single<GetSearchResultResponseTO> {
        return requestHandler.request<GetSearchResultResponseProto>(
            ServerMessageParams(
                request.translateToProto(),
                MessageType.GET_SEARCH_RESULT_REQUEST,
                1
            ),
            MessageType.GET_SEARCH_RESULT_RESPONSE
        ).map { it.translateToData() }
    }

    /**
     * Suggestions follow the same shape, and any new call should repeat the same request/response
     * type pairing.
     */
    override fun getSearchSuggestionsSingle(request: GetSearchSuggestionsRequestTO): Single<GetSearchSuggestionsResponseTO> {
        return requestHandler.request<GetSearchSuggestionsResponseProto>(
            ServerMessageParams(
                request.translateToProto(),
                MessageType.GET_SEARCH_SUGGESTIONS_REQUEST,
                1
            ),
            MessageType.GET_SEARCH_SUGGESTIONS_RESPONSE
        ).map { it.translateToData() }
    }
}
