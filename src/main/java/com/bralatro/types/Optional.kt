/*
 * Wraps a possibly null value so it can be mapped, defaulted, or turned into an RxJava Maybe or a
 * list.
 */
package com.bralatro.types

import io.reactivex.Maybe

data class Optional<T : Any>(val value: T?) {

    fun <U : Any> map(mapper: (T) -> U) = value?.let { mapper(it) }.toOptional()
    fun orElse(other: T) = value ?: other
    /**
     * A present value becomes Maybe.just and an absent one Maybe.empty.
     */
    fun toMaybe(): Maybe<T> = map { Maybe.just(it) }.orElse(Maybe.empty())
    fun toList(): List<T> = value?.let(::listOf) ?: emptyList()
}
