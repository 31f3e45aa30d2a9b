/*
 * Keeps a local copy of account settings, watchlists and default product quantities in step with a
 * settings API. start() runs three streams together. One pulls the stored data once to seed a
 * replaying subject. One merges each posted change into that cached value. One loop uploads
 * pending changes every interval. Each post method writes its value to an atomic slot for upload
 * and also emits it for the local merge. Readers get the latest merged data through dataObservable
 * on the computation scheduler.
 */
package com.bralatro.persistence.service

import com.bralatro.network.NetworkError
import com.bralatro.rx.retry.IRetryHandlerFactory
import com.bralatro.rx.retry.handle
import com.bralatro.settings.api.GetDataRequest
import com.bralatro.settings.api.GetDataResponse
import com.bralatro.settings.api.ISettingsApi
import com.bralatro.settings.api.UploadDataRequest
import com.bralatro.settings.data.DefaultProductQuantityTO
import com.bralatro.settings.data.SettingsTO
import com.bralatro.settings.data.WatchlistElementTO
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

class PersistentDataSyncService(
    private val settingsApi: ISettingsApi,
    private val bufferScheduler: Scheduler,
    private val retryHandlerFactory: IRetryHandlerFactory
) : IPersistentDataSyncService {

    /**
     * Starts out disposed, so isRunning is false until the first start().
     */
    private var disposable: Disposable = Disposables.disposed()

    /**
     * Each slot holds the newest value not yet uploaded, and null means nothing is pending. A
     * second post before the next upload cycle overwrites the first, so only the latest value is
     * sent.
     */
    private var settingsUpdate: AtomicReference<SettingsTO?> = AtomicReference(null)
    private var watchlistsUpdate: AtomicReference<List<WatchlistElementTO>?> = AtomicReference(null)
    private var defaultProductQuantitiesUpdate: AtomicReference<List<DefaultProductQuantityTO>?> =
        AtomicReference(null)

    /**
     * Has no buffer, so updates posted while the service is not running are not merged into the
     * cached data, though their slots still keep them for upload.
     */
    private val updatesSubject = PublishSubject.create<Update>()
    private val dataSubject: Subject<PersistentData>

    override val dataObservable: Observable<PersistentData>

    init {
        // Serialized because onNext comes from more than one thread: the pull on the io scheduler
        // and the merge on whichever thread posts or seeds the data.
        dataSubject = BehaviorSubject.create<PersistentData>().toSerialized()
        dataObservable = dataSubject.observeOn(Schedulers.computation())
    }

    fun start() {
        synchronized(this) {
            // A second start() while running does nothing. A start() after stop() subscribes again
            // from scratch, including a fresh pull.
            if (!this.isRunning) {
                disposable = Completable.mergeArray(
                    createPullDataObservable().toCompletable(),
                    createUpdateDataObservable().ignoreElements(),
                    createSyncDataObservable()
                )
                    .subscribe()
            }
        }
    }

    fun stop() {
        synchronized(this) {
            disposable.dispose()
        }
    }

    val isRunning: Boolean
        get() = !disposable.isDisposed

    /**
     * Can be called from any thread. The slot is filled even when the service is stopped, so the
     * value waits for a later sync loop.
     */
    fun postSettings(settings: SettingsTO) {
        settingsUpdate.set(settings)
        updatesSubject.onNext(Update.Settings(settings))
    }

    override fun postWatchlists(watchlists: List<WatchlistElementTO>) {
        watchlistsUpdate.set(watchlists)
        updatesSubject.onNext(Update.Watchlists(watchlists))
    }

    fun postDefaultProductQuantities(defaultProductQuantities: List<DefaultProductQuantityTO>) {
        defaultProductQuantitiesUpdate.set(defaultProductQuantities)
        updatesSubject.onNext(Update.DefaultProductQuantities(defaultProductQuantities))
    }

    /**
     * The retry policy comes entirely from the factory. A successful response replaces all three
     * parts of the cached data at once.
     */
    private fun createPullDataObservable(): Single<GetDataResponse> {
        return settingsApi
            .getData(GetDataRequest(ACCOUNT_SETTINGS_REFERENCE_CODIFIER))
            .subscribeOn(Schedulers.io())
            .retryWhen { retryHandlerFactory.handle(it) }
            .doOnSuccess { response ->
                dataSubject.onNext(
                    PersistentData(
                        response.settings,
                        response.watchlists,
                        response.defaultProductQuantities
                    )
                )
            }
    }

    private fun createUpdateDataObservable(): Observable<PersistentData> {
        // concatMap handles one update at a time, so each merge reads the state left by the
        // previous one. firstOrError waits for the first value, so updates posted before the
        // initial pull succeeds are held until it does. It reads dataSubject itself, not
        // dataObservable on the computation thread, so once pulled a post is merged before it
        // returns and a read right after it sees it.
        return updatesSubject.concatMap { update ->
            dataSubject.firstOrError()
                .doOnSuccess { data ->
                    dataSubject.onNext(
                        PersistentData(
                            (update as? Update.Settings)?.settings ?: data.settings,
                            (update as? Update.Watchlists)?.watchlists ?: data.watchlists,
                            (update as? Update.DefaultProductQuantities)?.defaultProductQuantities ?: data.defaultProductQuantities
                        )
                    )
                }
                .toObservable()
        }
    }

    /**
     * Each cycle runs the callable anew and drains all three slots. If every slot was empty, the
     * filter yields an empty Maybe, so no request is sent and the cycle simply completes. Example:
     * watchlists posted twice within 100 ms upload once, with the second list.
     */
    private fun createSyncDataObservable(): Completable {
        return Single
            .fromCallable {
                UploadDataRequest(
                    settingsUpdate.getAndSet(null),
                    watchlistsUpdate.getAndSet(null),
                    defaultProductQuantitiesUpdate.getAndSet(null)
                )
            }
            .filter { it.settings != null || it.watchlists != null || it.defaultProductQuantities != null }
            .flatMapCompletable { uploadDataRequest ->
                settingsApi
                    .uploadData(uploadDataRequest)
                    .subscribeOn(Schedulers.io())
                    .flatMapCompletable {
                        // An unsuccessful response becomes a NetworkError, so it takes the same
                        // re-queue path as a failed call and the loop keeps running.
                        if (it.success) {
                            Completable.complete()
                        } else Completable.error(NetworkError.Generic())
                    }
                    .doOnError {
                        // Re-queue the failed values unless newer ones were posted meanwhile
                        settingsUpdate.compareAndSet(null, uploadDataRequest.settings)
                        watchlistsUpdate.compareAndSet(null, uploadDataRequest.watchlists)
                        defaultProductQuantitiesUpdate.compareAndSet(null, uploadDataRequest.defaultProductQuantities)
                    }
                    .onErrorComplete { it is NetworkError }
            }
            .repeatWhen {
                // The delay counts from the end of each cycle, so cycles are spaced by the upload
                // time plus SYNC_INTERVAL_MS, and a failed upload is retried on the next cycle.
                it.delay(SYNC_INTERVAL_MS, TimeUnit.MILLISECONDS, bufferScheduler)
            }
    }

    /**
     * Each case carries only the part that changed, so the merge keeps the other two parts from
     * the current data.
     */
    private sealed class Update {

        data class Settings(val settings: SettingsTO) : Update()
        data class Watchlists(val watchlists: List<WatchlistElementTO>) : Update()
        data class DefaultProductQuantities(val defaultProductQuantities: List<DefaultProductQuantityTO>) : Update()
    }

    companion object {
        /**
         * Names the stored data set that the initial pull requests.
         */
        const val ACCOUNT_SETTINGS_REFERENCE_CODIFIER = "AccountSettings"
        /**
         * Pause, in milliseconds, between the end of one upload cycle and the start of the next.
         */
        const val SYNC_INTERVAL_MS = 100L
    }
}
