package com.bralatro.android.connection

import com.bralatro.android.events.server.Fault
import com.bralatro.iphone.api.model.MessageType
import com.squareup.wire.Message

/**
 * For server response.
 */
data class ServerResponse(override val message: Message,
                          override val id : Int,
                          override val payLoadVersion : Int,
                          override val type: MessageType,
                          override val requestMessageId: Int?,
                          override val fault: Fault?) : IServerResponse
