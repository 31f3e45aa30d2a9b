/*
 * Describes what is sent to the network service, and gives helpers that pass it to an
 * INetworkServiceMessenger.
 */
package com.bralatro.network

import android.os.RemoteException
import com.bralatro.android.connection.NetworkService
import com.bralatro.android.connection.ServerMessage
import com.squareup.wire.Message

/**
 * The subclass fixes the code: Server uses NORMAL_MESSAGE, while Subscribe and Unsubscribe use the
 * stream codes, each carrying its own payload.
 */
sealed class NetworkServiceMessage(val messageProxy: MessageProxy) {

    class Server(val serverMessage: ServerMessage) : NetworkServiceMessage(MessageProxy(NetworkService.NORMAL_MESSAGE, serverMessage))

    class Subscribe(val streamingSubscriptionDetails: StreamingSubscriptionDetails) : NetworkServiceMessage(MessageProxy(NetworkService.SUBSCRIBE_STREAM, streamingSubscriptionDetails))

    class Unsubscribe(val streamingSubscriptionDetails: StreamingSubscriptionDetails) : NetworkServiceMessage(MessageProxy(NetworkService.UNSUBSCRIBE_STREAM, streamingSubscriptionDetails))
}

/**
 * Builds the ServerMessage from the params and sends it as a Server message.
 */
@Throws(RemoteException::class)
fun <T : Message> ServerMessageParams<out T>.sendToServer(serviceMessenger: INetworkServiceMessenger) =
        serviceMessenger.send(NetworkServiceMessage.Server(this.buildServerMessage()))

@Throws(RemoteException::class)
fun NetworkServiceMessage.sendToService(serviceMessenger: INetworkServiceMessenger) =
        serviceMessenger.send(this)
