/*
 * Holds either a successful result's data or the Throwable that made it fail.
 */
package com.bralatro.types

sealed class ResponseOrError<T : Any> {
    data class Response<T : Any>(val data: T) : ResponseOrError<T>()
    data class Error<T : Any>(val error: Throwable) : ResponseOrError<T>()
}
