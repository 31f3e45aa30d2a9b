/*
 * Binds four settings and sync interfaces to their concrete classes for Dagger, so code that
 * injects an interface receives that class. Every binding carries @AccountScope, so a component of
 * that scope creates at most one instance of each and reuses it. The concrete classes must
 * themselves be buildable by the same graph.
 */
package com.bralatro.persistence.settings.injection

import com.bralatro.account.injection.AccountScope
import com.bralatro.persistence.service.IPersistentDataSyncService
import com.bralatro.persistence.service.PersistentDataSyncService
import com.bralatro.persistence.settings.usecase.ILocalSettingsStorage
import com.bralatro.persistence.settings.usecase.IRemoteSettingsStorage
import com.bralatro.persistence.settings.usecase.ISettingsProvider
import com.bralatro.persistence.settings.usecase.LocalSettingsStorage
import com.bralatro.persistence.settings.usecase.RemoteSettingsStorage
import com.bralatro.persistence.settings.usecase.SettingsProviderCompat

import dagger.Binds
import dagger.Module

@Module
abstract class SettingsAccountModule {

    @AccountScope
    @Binds
    abstract fun bindSettingsProvider(provider: SettingsProviderCompat): ISettingsProvider

    @AccountScope
    @Binds
    abstract fun bindRemoteSettingsStorage(remote: RemoteSettingsStorage): IRemoteSettingsStorage

    @AccountScope
    @Binds
    abstract fun bindLocalSettingsStorage(local: LocalSettingsStorage): ILocalSettingsStorage

    @AccountScope
    @Binds
    abstract fun bindPersistentDataSyncService(service: PersistentDataSyncService): IPersistentDataSyncService
}
