/*
 * On start it registers for events and builds one response from the first legacy settings and the
 * first persistent data. The response and a UserPreferencesActionEvent may arrive in either order.
 * Whichever comes second triggers the dispatch: a waiting request gets the response at once,
 * otherwise the response is cached for the next request. After 20 seconds without both inputs, an
 * empty response is used, which dispatches an event with null data. stop clears the subscriptions
 * and unregisters.
 */
package com.bralatro.persistence.settings

import com.bralatro.account.injection.AccountScope
import com.bralatro.android.connection.EventHandler
import com.bralatro.android.events.base.EventDispatcher
import com.bralatro.android.events.settings.DefaultProductQuantitiesSaveQueryEvent
import com.bralatro.android.events.settings.PreferencesGetClientDataResponseEvent
import com.bralatro.android.events.settings.SettingsSaveResponseEvent
import com.bralatro.android.events.signin.UserPreferencesActionEvent
import com.bralatro.persistence.service.PersistentData
import com.bralatro.persistence.service.PersistentDataSyncService
import com.bralatro.persistence.settings.types.toSettings
import com.bralatro.persistence.settings.types.toSettingsTO
import com.bralatro.persistence.settings.usecase.SettingsProviderCompat
import com.bralatro.settings.translateToProto
import com.bralatro.settings.api.GetDataResponse
import com.bralatro.settings.data.SettingsTO
import com.bralatro.types.emptyOptional
import com.bralatro.types.toOptional
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Combines legacy settings and synced persistent data into client data events
 */
@AccountScope
class DataCompat @Inject constructor(
    private val settingsProviderCompat: SettingsProviderCompat,
    private val syncService: PersistentDataSyncService
) {
    /**
     * stop uses clear() rather than dispose(), so the container stays usable and start can add to
     * it again.
     */
    private var disposable = CompositeDisposable()
    /**
     * Handed out once: the first request takes it and resets it to null.
     */
    private var dataResponse: GetDataResponse? = null
    /**
     * True when a request arrived before the response; both fields are guarded by
     * synchronized(this).
     */
    private var waitingForData = false

    /**
     * A null response still dispatches the event, with data left null.
     */
    private fun dispatchPreferencesEvent(dataResponse: GetDataResponse?) {
        EventDispatcher.instance.dispatch(PreferencesGetClientDataResponseEvent().apply {
            data = dataResponse?.let { translateToProto(it) }
        })
    }

    private fun broadcastSettingsSaved() {
        EventDispatcher.instance.dispatch(SettingsSaveResponseEvent.create(""))
    }

    /**
     * The save event is sent only when the legacy post completes; on error nothing is dispatched.
     */
    fun postSettings(settings: SettingsTO) {
        disposable += settingsProviderCompat
            .postLegacySettings(settings.toSettings())
            .doOnComplete(::broadcastSettingsSaved)
            .subscribeBy(onError = { })
    }

    @EventHandler
    fun onUserPreferencesRequested(event: UserPreferencesActionEvent) {
        // Uses the same lock as the subscriber in start, so the check and the flag or cache update
        // cannot interleave with the response arriving.
        synchronized(this) {
            val response = dataResponse
            if (response != null) {
                // After this, a second request finds no response and sets waitingForData; the
                // zipped Single has already emitted, so that request is answered only after
                // another start.
                dataResponse = null
                dispatchPreferencesEvent(response)
            } else {
                waitingForData = true
            }
        }
    }

    @EventHandler
    fun onDefaultProductQuantitiesUpdated(event: DefaultProductQuantitiesSaveQueryEvent) {
        // The save event is dispatched right after this call returns, without waiting on any
        // result from the sync service.
        syncService.postDefaultProductQuantities(event.defaultProductQuantities)
        broadcastSettingsSaved()
    }

    fun start() {
        EventDispatcher.instance.addEventListener(this)

        // zip waits for the first item of each source; firstOrError fails if a source completes
        // without emitting. The timeout then replaces the whole result with an empty Optional.
        disposable += Singles.zip(
            settingsProviderCompat
                .legacySettingsObservable
                .map { it.toSettingsTO() }
                .firstOrError(),
            syncService
                .dataObservable
                .firstOrError(),
            { settings: SettingsTO, data: PersistentData ->
                GetDataResponse(
                    settings,
                    data.component2(),
                    data.component3()
                )
                    .toOptional()
            }
        )
            .timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS, Single.just(emptyOptional()))
            .subscribeBy { data ->
                synchronized(this) {
                    // data.value is null after a timeout, so the request is answered with null
                    // data.
                    if (waitingForData) {
                        dispatchPreferencesEvent(data.value)
                        waitingForData = false
                    } else {
                        // No request yet, so the response is cached until
                        // onUserPreferencesRequested takes it.
                        dataResponse = data.value
                    }
                }
            }
    }

    /**
     * Clearing first stops a pending response from dispatching after the listener is removed.
     */
    fun stop() {
        disposable.clear()
        EventDispatcher.instance.removeEventListener(this)
    }

    companion object {
        private const val TIMEOUT_SECONDS = 20L
    }
}
