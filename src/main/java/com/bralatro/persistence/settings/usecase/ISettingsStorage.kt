/*
 * Reactive per-setting storage: each setting is addressed by a GroupId and a SettingKey, written
 * through a Completable, and read as an Observable of SettingValue.
 */
package com.bralatro.persistence.settings.usecase

import com.bralatro.persistence.settings.types.GroupId
import com.bralatro.persistence.settings.types.SettingKey
import com.bralatro.persistence.settings.types.SettingValue
import io.reactivex.Completable
import io.reactivex.Observable

interface ISettingsStorage {
    fun storeSettingCompletable(groupId: GroupId, settingKey: SettingKey, settingValue: SettingValue): Completable
    fun getSettingObservable(groupId: GroupId, settingKey: SettingKey): Observable<SettingValue>
}
