/*
 * Adds a synchronous read and write, addressed by group and setting key, to the reactive settings
 * storage.
 */
package com.bralatro.persistence.settings.usecase

import com.bralatro.persistence.settings.types.GroupId
import com.bralatro.persistence.settings.types.SettingKey
import com.bralatro.persistence.settings.types.SettingValue

interface ILocalSettingsStorage : ISettingsStorage {
    fun getSetting(groupId: GroupId, settingKey: SettingKey): SettingValue
    fun storeSetting(groupId: GroupId, settingKey: SettingKey, settingValue: SettingValue)
}
