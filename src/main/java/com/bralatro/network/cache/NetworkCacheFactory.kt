/*
 * A Dagger-injectable factory that builds a new NetworkCache on each create call, so two calls
 * never share cached entries. @Reusable lets Dagger reuse one factory instance.
 */
package com.bralatro.network.cache

import dagger.Reusable
import io.reactivex.Single
import javax.inject.Inject

@Reusable
class NetworkCacheFactory @Inject constructor() : INetworkCacheFactory {

    override fun <K : Any, T : Any> create(cacheParameters: CacheParameters, responseSingleFactory: (key: K) -> Single<T>): INetworkCache<K, T> =
        NetworkCache(cacheParameters, responseSingleFactory)

}
