/*
 * Shorthand builders for the two ResponseOrError cases; for error, T cannot come from the argument
 * and must come from the call site.
 */
package com.bralatro.types

fun <T : Any> response(data: T) = ResponseOrError.Response(data)
fun <T : Any> error(throwable: Throwable) = ResponseOrError.Error<T>(throwable)
