/*
 * Bundles a Wire protobuf message with its type and version, and builds the ServerMessage that
 * gets sent.
 */
package com.bralatro.network

import com.bralatro.android.connection.ServerMessage
import com.bralatro.iphone.api.model.MessageType
import com.squareup.wire.Message

data class ServerMessageParams<out T : Message>(val message: T, val messageType: MessageType, val messageVersionId: Int)

fun <T : Message> ServerMessageParams<out T>.buildServerMessage() =
        ServerMessage(message, messageVersionId, messageType)
