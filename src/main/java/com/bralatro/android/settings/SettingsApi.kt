/*
 * Sends settings get and upload requests to the server through the injected request handler.
 * Outgoing data requests are converted to protos with translateToProto, and proto responses are
 * converted back to data models with translateToData. Each call returns an Rx Single that emits
 * once the response with the expected message type arrives. One instance is shared per account
 * scope.
 */
package com.bralatro.android.settings

import com.bralatro.account.injection.AccountScope
import com.bralatro.iphone.api.model.MessageType
import com.bralatro.iphone.api.protos.GetDataResponseV3Proto
import com.bralatro.iphone.api.protos.UploadDataResponseProto
import com.bralatro.network.RequestHandler
import com.bralatro.network.ServerMessageParams
import com.bralatro.settings.api.GetDataRequest
import com.bralatro.settings.api.GetDataResponse
import com.bralatro.settings.api.ISettingsApi
import com.bralatro.settings.api.UploadDataRequest
import com.bralatro.settings.api.UploadDataResponse
import com.bralatro.settings.translateToData
import com.bralatro.settings.translateToProto
import io.reactivex.Single
import javax.inject.Inject

@AccountScope
class SettingsApi @Inject constructor(
    private val requestHandler: RequestHandler
) : ISettingsApi {

    /**
     * Sends a GET_DATA_REQUEST and expects a GetDataResponseV3Proto tagged GET_DATA_RESPONSE.
     * Errors from the request handler skip the map and reach the subscriber unchanged.
     */
    override fun getData(request: GetDataRequest): Single<GetDataResponse> {
        return requestHandler.request<GetDataResponseV3Proto>(
            ServerMessageParams(
                translateToProto(request),
                MessageType.GET_DATA_REQUEST,
                1
            ),
            MessageType.GET_DATA_RESPONSE
        )
            .map { translateToData(it) }
    }

    /**
     * Follows the same path as getData, but with the upload message types and 3 as the third
     * ServerMessageParams argument instead of 1.
     */
    override fun uploadData(request: UploadDataRequest): Single<UploadDataResponse> {
        return requestHandler.request<UploadDataResponseProto>(
            ServerMessageParams(
                translateToProto(request),
                MessageType.UPLOAD_DATA_REQUEST,
                3
            ),
            MessageType.UPLOAD_DATA_RESPONSE
        )
            .map { translateToData(it) }
    }
}
