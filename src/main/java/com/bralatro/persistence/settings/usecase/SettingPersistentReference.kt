/*
 * Binds a settings storage to one fixed group and key so callers read, observe and store that
 * single setting without passing them again. The base class covers observing and Completable-based
 * storing for either storage kind. Local adds synchronous get and store through
 * ILocalSettingsStorage.
 */
package com.bralatro.persistence.settings.usecase

import com.bralatro.persistence.settings.types.GroupId
import com.bralatro.persistence.settings.types.SettingKey
import com.bralatro.persistence.settings.types.SettingValue
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Base implementation of [IPersistentReference] for [SettingValue].
 */
sealed class SettingPersistentReference(
    private val settingsStorage: ISettingsStorage,
    private val groupId: GroupId,
    private val key: SettingKey,
) : IPersistentReference<SettingValue> {

    /**
     * Built once per reference at construction and shared, so all subscribers reuse one upstream
     * subscription while any is active.
     */
    override val settingObservable: Observable<SettingValue> = settingsStorage
        .getSettingObservable(groupId, key)
        .replay(1)
        .refCount()

    /**
     * Delegates with the bound group and key; when the write happens depends on the Completable
     * the storage returns.
     */
    override fun storeSettingCompletable(newValue: SettingValue): Completable {
        return settingsStorage.storeSettingCompletable(groupId, key, newValue)
    }

    /**
     * Implementation of [IPersistentReference] for [SettingValue] backed by [IRemoteSettingsStorage].
     */
    class Remote(
        settingsStorage: IRemoteSettingsStorage,
        groupId: GroupId,
        key: SettingKey,
    ) : SettingPersistentReference(settingsStorage, groupId, key)

    /**
     * Implementation of [ILocalPersistentReference] for [SettingValue] backed by [ILocalSettingsStorage].
     */
    class Local(
        private val settingsStorage: ILocalSettingsStorage,
        private val groupId: GroupId,
        private val key: SettingKey,
    ) : SettingPersistentReference(settingsStorage, groupId, key), ILocalPersistentReference<SettingValue> {

        /**
         * Queries the storage on each access; nothing is cached here.
         */
        override val setting: SettingValue
            get() = settingsStorage.getSetting(groupId, key)

        override fun storeSetting(newValue: SettingValue) {
            settingsStorage.storeSetting(groupId, key, newValue)
        }
    }
}
