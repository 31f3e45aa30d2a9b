/*
 * Adapts the sync service's persisted data to the Settings domain type. Each emission's settings,
 * or an empty SettingsTO when they are absent, is converted on the way in, and storeSettings
 * converts back and posts.
 */
package com.bralatro.persistence.settings.usecase

import com.bralatro.account.injection.AccountScope
import com.bralatro.persistence.service.PersistentDataSyncService
import com.bralatro.persistence.settings.types.Settings
import com.bralatro.persistence.settings.types.toSettings
import com.bralatro.persistence.settings.types.toSettingsTO
import com.bralatro.settings.data.SettingsTO
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Implementation of [ISettingsProvider] that uses [PersistentDataSyncService].
 */
@AccountScope
class SettingsProvider @Inject constructor(private val syncService: PersistentDataSyncService) : ISettingsProvider {

    /**
     * @see ISettingsProvider.settingsObservable
     */
    override val settingsObservable: Observable<Settings> = syncService.dataObservable
        .map { it.settings ?: SettingsTO(emptyList(), 0, false) }
        .map { it.toSettings() }

    /**
     * @see ISettingsProvider.storeSettings
     */
    override fun storeSettings(settings: Settings): Completable {
        // fromAction defers the post until subscription, repeats it on each subscription, and
        // turns a thrown exception into onError.
        return Completable.fromAction { syncService.postSettings(settings.toSettingsTO()) }
    }
}
