/*
 * Turns a one-off server request into a Single: it sends the request through the messenger with a
 * responder attached, and the responder's callbacks complete the Single with the typed response or
 * an error.
 */
package com.bralatro.network

import com.bralatro.android.connection.IResponder
import com.bralatro.android.connection.IServerResponse
import com.bralatro.iphone.api.model.MessageType
import com.squareup.wire.Message
import io.reactivex.Single
import java.text.ParseException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RequestHandler @Inject constructor(val serviceMessenger: INetworkServiceMessenger) {

    /**
     * The request is sent on each subscription, so subscribing twice sends it twice; a response
     * message that is not an R fails the Single with ClassCastException.
     */
    inline fun <reified R: Message> request(requestMessage: ServerMessageParams<out Message>, responseMessageType: MessageType): Single<R> =
            Single.create<Message> { emitter ->

                NetworkServiceMessage.Server(requestMessage.buildServerMessage().withResponder(object : IResponder {

                    override fun result(serverResponse: IServerResponse) {

                        // Results that arrive after disposal are dropped rather than emitted.
                        if (emitter.isDisposed) return

                        if (serverResponse.type == responseMessageType) {
                            // A matching response that carries a fault errors with a FaultError;
                            // otherwise its message is emitted.
                            serverResponse.toFaultError()?.let { emitter.onError(it) } ?: emitter.onSuccess(serverResponse.message)
                        } else {
                            emitter.onError(NetworkError.Generic(ParseException("Response type ${serverResponse.type} does not match the requested response type of $responseMessageType", 0)))
                        }
                    }

                    override fun timeout(messageType: MessageType) {

                        if (!emitter.isDisposed) emitter.onError(NetworkError.Timeout(messageType.name))
                    }

                    override fun canceled(messageType: MessageType) {

                        if (!emitter.isDisposed) emitter.onError(NetworkError.Generic())
                    }
                })).sendToService(serviceMessenger)

            }.map { it as R }
}
