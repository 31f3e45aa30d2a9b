package com.bralatro.config.api

import com.bralatro.content.data.GetBinaryDocumentRequestTO
import com.bralatro.content.data.GetBinaryDocumentResponseTO
import io.reactivex.Single

interface IDocumentApi {

    /**
     * GetDocument() API method.
     * @param request the request object to be sent to the API.
     * @return a Single emitting the response.
     */
    fun getDocumentSingle(request: GetDocumentRequestTO): Single<GetDocumentResponseTO>

    /**
     * Binary counterpart of getDocumentSingle; the Single emits one response or an error.
     */
    fun getBinaryDocumentSingle(request: GetBinaryDocumentRequestTO): Single<GetBinaryDocumentResponseTO>
}
