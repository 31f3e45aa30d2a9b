/*
 * Describes a server message: the Wire message, its id, payload version, type, an optional request
 * message id and a fault.
 */
package com.bralatro.android.connection

import com.bralatro.android.events.server.Fault
import com.bralatro.iphone.api.model.MessageType
import com.squareup.wire.Message

/**
 * For server response.
 */
interface IServerResponse {
    val message: Message
    val id: Int
    val payLoadVersion: Int
    val type: MessageType
    val requestMessageId: Int?
    val fault: Fault?
}
