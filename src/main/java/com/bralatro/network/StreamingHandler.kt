package com.bralatro.network

import com.bralatro.android.connection.IResponder
import com.bralatro.android.connection.IServerResponse
import com.bralatro.fault.ResponseOrFault
import com.bralatro.iphone.api.model.MessageType
import com.squareup.wire.Message
import io.reactivex.Observable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class StreamingHandler @Inject constructor(
    val serviceMessenger: INetworkServiceMessenger
) {
    /** Streams messages that were requested by subscribing with a [SubscriptionMessage].
     *
     *  You will receive:
     *  - A [ResponseOrFault.Response] object wrapping a [StreamingMessage]
     *  - A [ResponseOrFault.Fault] when the server response carries a fault.
     *
     *  A timeout or cancellation ends the stream with a [NetworkError].
     *
     * @param subscriptionMessage Wire serializable object containing data about the subscription.
     * @param streamingMessage The [MessageType] identifier that will be used throughout the stream.
     * @param unsubscriptionMessage Wire serializable object containing data about unsubscribing from
     * the stream.
     *
     * @return The [StreamingMessage]s wrapped in a [ResponseOrFault].
     */
    inline fun <SubscriptionMessage : Message, UnsubscriptionMessage : Message, reified StreamingMessage : Message> stream(
        subscriptionMessage: ServerMessageParams<out SubscriptionMessage>?,
        streamingMessage: MessageType,
        unsubscriptionMessage: ServerMessageParams<out UnsubscriptionMessage>?
    ): Observable<ResponseOrFault<StreamingMessage>> = Observable.create<IServerResponse> { emitter ->
        val responder = object : IResponder {
            override fun result(streamMessage: IServerResponse) {
                // The service may still call the responder after disposal. Calling onError on a
                // disposed emitter would go to the global RxJava error handler instead.
                if (!emitter.isDisposed) {
                    emitter.onNext(streamMessage)
                }
            }

            override fun timeout(messageType: MessageType) {
                if (!emitter.isDisposed) {
                    emitter.onError(NetworkError.Timeout(messageType.name))
                }
            }

            override fun canceled(messageType: MessageType) {
                if (!emitter.isDisposed) {
                    emitter.onError(NetworkError.Generic())
                }
            }
        }

        // This one instance is used for both Subscribe and Unsubscribe. The class does not
        // override equals, so a new instance with the same fields would not match the
        // registration.
        val subscriptionDetails = StreamingSubscriptionDetails(streamingMessage, responder)

        // The responder is registered with the service before the subscription goes to the server,
        // so that messages arriving right after subscribing already have a responder to reach.
        NetworkServiceMessage.Subscribe(subscriptionDetails).sendToService(serviceMessenger)

        // Disposal first removes the local responder and then sends the optional unsubscription
        // message, so nothing is delivered to a disposed emitter while the server stops the
        // stream.
        emitter.setDisposable(
            Disposables.fromAction {
                NetworkServiceMessage.Unsubscribe(subscriptionDetails).sendToService(serviceMessenger)
                unsubscriptionMessage?.let { it.sendToServer(serviceMessenger) }
            }
        )

        subscriptionMessage?.let { it.sendToServer(serviceMessenger) }
    }.map { streamMessage ->
        with(streamMessage) {
            // Faults are checked first, so the cast below only runs on responses without a fault.
            val e = toFaultError()
            if (e != null) {
                ResponseOrFault.Fault<StreamingMessage>(e)
            } else {
                // StreamingMessage is reified, so this cast is checked. A message of the wrong
                // type throws here and ends the stream with that error.
                ResponseOrFault.Response(message as StreamingMessage)
            }
        }
    }

    /** Streams messages of the given [MessageType] without sending a subscription message to the server.
     *
     *  You will receive:
     *  - A [ResponseOrFault.Response] object wrapping a [StreamingMessage]
     *  - A [ResponseOrFault.Fault] when the server response carries a fault.
     *
     *  A timeout or cancellation ends the stream with a [NetworkError].
     *
     * @param streamingMessage The [MessageType] identifier that will be used throughout the stream.
     * @param unsubscriptionMessage Wire serializable object containing data about unsubscribing from
     * the stream.
     *
     * @return The [StreamingMessage]s wrapped in a [ResponseOrFault].
     */
    inline fun <UnsubscriptionMessage : Message, reified StreamingMessage : Message> stream(
        streamingMessage: MessageType,
        unsubscriptionMessage: ServerMessageParams<out UnsubscriptionMessage>?
    ): Observable<ResponseOrFault<StreamingMessage>> = Observable.create<IServerResponse> { emitter ->
        val responder = object : IResponder {
            override fun result(streamMessage: IServerResponse) {
                if (!emitter.isDisposed) {
                    emitter.onNext(streamMessage)
                }
            }

            override fun timeout(messageType: MessageType) {
                if (!emitter.isDisposed) {
                    emitter.onError(NetworkError.Timeout(messageType.name))
                }
            }

            override fun canceled(messageType: MessageType) {
                if (!emitter.isDisposed) {
                    emitter.onError(NetworkError.Generic())
                }
            }
        }

        val subscriptionDetails = StreamingSubscriptionDetails(streamingMessage, responder)

        // Only the local responder is registered here. No subscription message is sent to the
        // server.
        NetworkServiceMessage.Subscribe(subscriptionDetails).sendToService(serviceMessenger)

        emitter.setDisposable(
            Disposables.fromAction {
                NetworkServiceMessage.Unsubscribe(subscriptionDetails).sendToService(serviceMessenger)
                unsubscriptionMessage?.let { it.sendToServer(serviceMessenger) }
            }
        )
    }.map { streamMessage ->
        with(streamMessage) {
            val e = toFaultError()
            if (e != null) {
                ResponseOrFault.Fault<StreamingMessage>(e)
            } else {
                ResponseOrFault.Response(message as StreamingMessage)
            }
        }
    }
}
