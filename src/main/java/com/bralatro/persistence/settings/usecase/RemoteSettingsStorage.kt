/*
 * Reads and writes one setting at a time over the full Settings stream of ISettingsProvider. Reads
 * project each snapshot onto a group and key. Writes patch the current snapshot and store it
 * whole.
 */
package com.bralatro.persistence.settings.usecase

import com.bralatro.account.injection.AccountScope
import com.bralatro.persistence.settings.types.GroupId
import com.bralatro.persistence.settings.types.SettingKey
import com.bralatro.persistence.settings.types.SettingValue
import com.bralatro.persistence.settings.types.Settings
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Settings specific implementation of [IRemoteSettingsStorage].
 */
@AccountScope
class RemoteSettingsStorage @Inject constructor(private val settingsProvider: ISettingsProvider) : IRemoteSettingsStorage {

    /**
     * @see IRemoteSettingsStorage.getSettingObservable
     */
    override fun getSettingObservable(groupId: GroupId, settingKey: SettingKey): Observable<SettingValue> {
        // A missing group or key yields SettingValue.None. distinctUntilChanged drops snapshots
        // where this value did not change. replay(1).refCount() shares one upstream subscription
        // and hands late subscribers the last value.
        return settingsProvider.settingsObservable
            .map { it.groups.getOrElse(groupId) { mapOf() }.getOrElse(settingKey) { SettingValue.None } }
            .distinctUntilChanged()
            .replay(1)
            .refCount()
    }

    /**
     * @see IRemoteSettingsStorage.storeSettingCompletable
     */
    override fun storeSettingCompletable(groupId: GroupId, settingKey: SettingKey, settingValue: SettingValue): Completable {
        // Takes only the first snapshot emitted after subscription; if the stream completes
        // without one, the Completable fails.
        return settingsProvider.settingsObservable
            .firstOrError()
            .map { it.add(groupId, settingKey, settingValue) }
            .flatMapCompletable { settingsProvider.storeSettings(it) }
    }

    fun Settings.add(groupType: GroupId, key: SettingKey, value: SettingValue): Settings {
        val copy = groups.toMutableMap().apply {
            // An existing value under the key is replaced, e.g. {k: a} plus k to b gives {k: b}; a
            // missing group starts from an empty map.
            put(groupType, get(groupType).orEmpty().plus(key to value))
        }
        return copy(groups = copy)
    }
}
