/*
 * Fetches text and binary documents from the server as RxJava Singles. Each method turns its data
 * request into a proto and sends it through the injected RequestHandler under a request message
 * type. It then waits for the matching response type and maps the returned proto back into a data
 * object.
 */
package com.bralatro.config.api

import com.bralatro.config.toData
import com.bralatro.config.toProto
import com.bralatro.content.data.GetBinaryDocumentRequestTO
import com.bralatro.content.data.GetBinaryDocumentResponseTO
import com.bralatro.content.data.toData
import com.bralatro.content.data.toProto
import com.bralatro.iphone.api.model.MessageType
import com.bralatro.iphone.api.protos.GetBinaryDocumentResponseProto
import com.bralatro.iphone.api.protos.GetDocumentResponseProto
import com.bralatro.network.RequestHandler
import com.bralatro.network.ServerMessageParams
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DocumentApi @Inject constructor(private val requestHandler: RequestHandler) : IDocumentApi {

    override fun getDocumentSingle(request: GetDocumentRequestTO): Single<GetDocumentResponseTO> {
        return requestHandler
                .request<GetDocumentResponseProto>(
                        ServerMessageParams(
                                request.toProto(),
                                MessageType.GET_DOCUMENT_REQUEST,
                                1
                        ),
                        MessageType.GET_DOCUMENT_RESPONSE
                )
                .map { it.toData()
                }
    }

    /**
     * Uses the binary translators imported from the content data package rather than the config
     * ones.
     */
    override fun getBinaryDocumentSingle(request: GetBinaryDocumentRequestTO): Single<GetBinaryDocumentResponseTO> {
        return requestHandler
                .request<GetBinaryDocumentResponseProto>(
                        ServerMessageParams(
                                request.toProto(),
                                MessageType.GET_BINARY_DOCUMENT_REQUEST,
                                1
                        ),
                        MessageType.GET_BINARY_DOCUMENT_RESPONSE
                )
                .map { it.toData()
                }
    }

}
