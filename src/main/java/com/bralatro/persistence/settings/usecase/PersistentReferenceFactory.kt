/*
 * Builds boolean setting references for a group and key by wrapping a remote or local
 * SettingPersistentReference with booleanPersistentReferenceConverter, so stored values read as
 * optional booleans.
 */
package com.bralatro.persistence.settings.usecase

import com.bralatro.persistence.settings.types.GroupId
import com.bralatro.persistence.settings.types.SettingKey
import com.bralatro.types.Optional
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PersistentReferenceFactory @Inject constructor() {
    fun createPersistentBoolean(
        settingsStorage: IRemoteSettingsStorage,
        groupId: GroupId,
        key: SettingKey
    ): IPersistentReference<Optional<Boolean>> {
        return SettingPersistentReference.Remote(settingsStorage, groupId, key)
            .convert(booleanPersistentReferenceConverter)
    }

    /**
     * The overload is chosen by storage type: local storage returns the local reference interface,
     * remote storage the plain one.
     */
    fun createPersistentBoolean(
        settingsStorage: ILocalSettingsStorage,
        groupId: GroupId,
        key: SettingKey
    ): ILocalPersistentReference<Optional<Boolean>> {
        return SettingPersistentReference.Local(settingsStorage, groupId, key)
            .convert(booleanPersistentReferenceConverter)
    }
}
