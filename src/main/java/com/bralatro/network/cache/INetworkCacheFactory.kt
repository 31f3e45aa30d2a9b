/*
 * Builds a keyed cache from expiry settings and a per-key fetch function.
 */
package com.bralatro.network.cache

import io.reactivex.Single

interface INetworkCacheFactory {

    fun <K : Any, T : Any> create(cacheParameters: CacheParameters, responseSingleFactory: (key : K) -> Single<T>): INetworkCache<K, T>
}
