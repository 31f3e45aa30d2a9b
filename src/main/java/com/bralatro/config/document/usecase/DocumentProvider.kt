/*
 * Serves text documents through a per-key cache and fetches binary documents straight from the
 * API. A text request goes through the cache, whose loader turns a DocumentKey into a request
 * built from its server key. Binary requests bypass the cache entirely. Both kinds of network call
 * subscribe on the io scheduler and emit on the computation scheduler.
 */
package com.bralatro.config.document.usecase

import com.bralatro.config.api.GetDocumentRequestTO
import com.bralatro.config.api.GetDocumentResponseTO
import com.bralatro.config.api.IDocumentApi
import com.bralatro.content.data.BinaryDocumentKeyType
import com.bralatro.content.data.GetBinaryDocumentRequestTO
import com.bralatro.content.data.GetBinaryDocumentResponseTO
import com.bralatro.network.cache.CacheParameters
import com.bralatro.network.cache.INetworkCache
import com.bralatro.network.cache.INetworkCacheFactory

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DocumentProvider @Inject constructor(
    private val api: IDocumentApi,
    cacheFactory: INetworkCacheFactory
) {
    /**
     * The factory gets the expiry below and this loader, which the cache calls with a DocumentKey
     * to fetch that document.
     */
    private val cache: INetworkCache<DocumentKey, GetDocumentResponseTO> = cacheFactory.create(
            CacheParameters(DOCUMENT_EXPIRY_MS), { key ->
        api.getDocumentSingle(GetDocumentRequestTO(key.serverKey))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
    })

    fun getDocumentSingle(key: DocumentKey): Single<String> {
        // A null documentText throws inside map, so the returned Single errors with a
        // NullPointerException.
        return cache.get(key).map { it.documentText!! }
    }

    /**
     * Returns the binary document for the given key.
     * @param key the key of the document
     * @param binaryDocumentKeyType Type of key, see [BinaryDocumentKeyType]
     */
    fun getBinaryDocumentSingle(key: String, binaryDocumentKeyType: BinaryDocumentKeyType): Single<GetBinaryDocumentResponseTO> {
        return api.getBinaryDocumentSingle(GetBinaryDocumentRequestTO(key, binaryDocumentKeyType))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
    }
    companion object {
        /**
         * 3,600,000 ms is one hour.
         */
        const val DOCUMENT_EXPIRY_MS: Long = 3600000L
    }
}
