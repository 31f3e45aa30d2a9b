/*
 * Implements IContentApi. Each call converts the request transfer object to a proto, wraps it in
 * ServerMessageParams with its message type and version 1, and sends it. One-shot calls go through
 * RequestHandler and news updates through StreamingHandler. The response protos are mapped back to
 * transfer objects with toData.
 */
package com.bralatro.information.api

import com.bralatro.content.api.GetContentItemRequestTO
import com.bralatro.content.api.GetContentItemResponseTO
import com.bralatro.content.api.GetContentRequestTO
import com.bralatro.content.api.GetContentResponseTO
import com.bralatro.content.api.IContentApi
import com.bralatro.content.api.StopNewUpdateRequestTO
import com.bralatro.content.api.StreamingNewsUpdateTO
import com.bralatro.content.data.ContentFilterTO
import com.bralatro.content.toData
import com.bralatro.content.toProto
import com.bralatro.fault.responseOrFaultsAsErrors
import com.bralatro.iphone.api.model.MessageType
import com.bralatro.iphone.api.protos.GetContentItemResponseProto
import com.bralatro.iphone.api.protos.GetContentResponseProto
import com.bralatro.iphone.api.protos.StopNewUpdateRequestProto
import com.bralatro.iphone.api.protos.StreamingNewsUpdateProto
import com.bralatro.network.RequestHandler
import com.bralatro.network.ServerMessageParams
import com.bralatro.network.StreamingHandler

import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class ContentApi @Inject constructor(
    private val requestHandler: RequestHandler,
    private val streamingHandler: StreamingHandler
) : IContentApi {
    override fun getContent(request: GetContentRequestTO): Single<GetContentResponseTO> {
        val params = ServerMessageParams(
            message = request.toProto(),
            messageType = MessageType.GET_CONTENT_REQUEST,
            messageVersionId = 1
        )

        // The second argument is the response message type that RequestHandler waits for.
        return requestHandler.request<GetContentResponseProto>(
            params,
            MessageType.GET_CONTENT_RESPONSE
        )
        .map { it.toData() }
    }

    /**
     * Builds a StopNewUpdateRequestTO from the filter, opens a STREAMING_NEWS_UPDATE stream and
     * passes it through responseOrFaultsAsErrors before mapping.
     */
    override fun stream(contentFilter: ContentFilterTO): Observable<StreamingNewsUpdateTO> {
        val request = StopNewUpdateRequestTO(contentFilter = contentFilter)
        val params = ServerMessageParams(
            message = request.toProto(),
            messageType = MessageType.STOP_NEW_UPDATE_REQUEST,
            messageVersionId = 1
        )
        return streamingHandler.stream<StopNewUpdateRequestProto, StreamingNewsUpdateProto>(
            MessageType.STREAMING_NEWS_UPDATE,
            params
        )
        .responseOrFaultsAsErrors()
        .map { it.toData() }
        .filter { it.contents.contentMetaData.contentType == contentFilter.contentTypes }
    }

    override fun getContentItem(request: GetContentItemRequestTO): Single<GetContentItemResponseTO> {
        val params = ServerMessageParams(
            message = request.toProto(),
            messageType = MessageType.GET_CONTENT_ITEM_REQUEST,
            messageVersionId = 1
        )

        // Same pattern as getContent, with item request and response types.
        return requestHandler.request<GetContentItemResponseProto>(
            params,
            MessageType.GET_CONTENT_ITEM_RESPONSE
        )
        .map { it.toData() }
    }
}
