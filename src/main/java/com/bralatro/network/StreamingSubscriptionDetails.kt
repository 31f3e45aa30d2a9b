package com.bralatro.network

import com.bralatro.android.connection.IResponder
import com.bralatro.iphone.api.model.MessageType

/**
 * This class represents details associated with a stream subscription
 */
class StreamingSubscriptionDetails(
    /**
     * The message type that this stream is subscribed to
     */
    val messageType: MessageType,

    /**
     * The responder associated with this stream
     */
    val responder: IResponder
)
