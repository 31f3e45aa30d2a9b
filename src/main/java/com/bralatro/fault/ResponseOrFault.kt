/*
 * Wraps a result as either its data or a FaultError.
 */
package com.bralatro.fault

sealed class ResponseOrFault<T> {
    data class Response<T>(val data: T) : ResponseOrFault<T>()
    /**
     * responseOrFaultsAsErrors emits this error instead of data.
     */
    data class Fault<T>(val error: FaultError) : ResponseOrFault<T>()
}
