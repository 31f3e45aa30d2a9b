/*
 * Keeps responses in a memory cache built with the Store library and keyed by K. When a key has no
 * value in memory, or its value has expired, the cache calls responseSingleFactory for that key
 * and stores the result. The expiry comes from CacheParameters.
 */
package com.bralatro.network.cache

import com.nytimes.android.external.store3.base.Fetcher
import com.nytimes.android.external.store3.base.impl.MemoryPolicy
import com.nytimes.android.external.store3.base.impl.Store
import com.nytimes.android.external.store3.base.impl.StoreBuilder
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class NetworkCache<K : Any, T : Any>(
    cacheParameters: CacheParameters = CacheParameters(),
    private val responseSingleFactory: (key: K) -> Single<T>
) : INetworkCache<K, T> {

    /**
     * The Fetcher only adapts responseSingleFactory to the interface that Store expects.
     */
    private val cache: Store<T, K> = StoreBuilder
            .key<K, T>()
            .fetcher(object : Fetcher<T, K> {
                override fun fetch(key: K): Single<T> = responseSingleFactory(key)
            })
            .memoryPolicy(MemoryPolicy.builder()
                    .setExpireAfterWrite(cacheParameters.expiryMs)
                    .setExpireAfterTimeUnit(TimeUnit.MILLISECONDS)
                    .build()
            )
            .open()

    override fun get(key: K): Single<T> =
        cache.get(key)

}
