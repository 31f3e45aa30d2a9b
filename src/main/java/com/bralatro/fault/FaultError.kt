package com.bralatro.fault

import com.squareup.wire.Message

/**
 * Exception that is thrown when an RPC Fault needs to be propagated
 */
data class FaultError(
    val type: FaultType?,
    val localizedErrorMessage: String = "",
    val response: Message? = null
) : Exception("Fault $type: $localizedErrorMessage")
