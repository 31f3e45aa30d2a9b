/*
 * Lets callers obtain a value by key as an RxJava Single.
 */
package com.bralatro.network.cache

import io.reactivex.Single

interface INetworkCache<K, T : Any> {
    fun get(key: K): Single<T>
}
