/*
 * Helpers that wrap nullable values in Optional and strip empty Optionals from an Observable.
 */
@file:JvmName("OptionalKt")

package com.bralatro.types

import io.reactivex.Observable

fun <T : Any> T?.toOptional() = Optional(this)
fun <T : Any> emptyOptional(): Optional<T> = null.toOptional()
/**
 * Each empty Optional becomes an empty Observable, so only present values are emitted downstream.
 */
fun <T : Any> Observable<Optional<T>>.filterNotNull() = flatMap {
    it.map { Observable.just(it) }.orElse(Observable.empty())
}
