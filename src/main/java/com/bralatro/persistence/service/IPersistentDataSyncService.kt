/*
 * Contract for a service that emits persisted user data and accepts watchlists to post.
 */
package com.bralatro.persistence.service

import com.bralatro.settings.data.WatchlistElementTO

import io.reactivex.Observable

interface IPersistentDataSyncService {
    val dataObservable: Observable<PersistentData>
    fun postWatchlists(watchlists: List<WatchlistElementTO>)
}
