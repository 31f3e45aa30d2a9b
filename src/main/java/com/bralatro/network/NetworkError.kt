/*
 * Sealed IOException hierarchy for network failures, so callers can match on the failure kind
 * while still handling it as an IOException.
 */
package com.bralatro.network

import java.io.IOException

sealed class NetworkError(message: String, cause: Throwable? = null) : IOException(message, cause) {

    object NoConnection : NetworkError("No connection.")

    data class Timeout(val messageType: String) : NetworkError("Connection timed out - $messageType")

    object Canceled : NetworkError("Canceled by the system.")

    data class Generic(override val cause: Throwable? = null) : NetworkError("Connection error.", cause)
}
