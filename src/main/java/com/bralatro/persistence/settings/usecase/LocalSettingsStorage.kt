/*
 * Keeps individual settings in key-value preference stores, choosing the store from the GroupId.
 * Writes become typed puts, or a removal for None. Reads map whatever the store holds back to a
 * SettingValue. The reactive methods wrap the same synchronous logic.
 */
package com.bralatro.persistence.settings.usecase

import com.bralatro.account.details.types.AccountDetails
import com.bralatro.account.injection.AccountScope
import com.bralatro.persistence.settings.types.GroupId
import com.bralatro.persistence.settings.types.SettingKey
import com.bralatro.persistence.settings.types.SettingTypeNotSupportedException
import com.bralatro.persistence.settings.types.SettingValue
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject

@AccountScope
class LocalSettingsStorage @Inject constructor(
    private val preferencesFactory: IPreferencesFactory,
    private val accountDetails: AccountDetails
) : ILocalSettingsStorage {
    private val globalPreferences: IPreferences = preferencesFactory.defaultPreferences
    /**
     * The account store is resolved once, at construction, from the account id. Product and
     * product-type stores are instead requested from the factory on every call.
     */
    private val accountPreferences: IPreferences = preferencesFactory.getPreferences(PreferencesName.Account(accountDetails.id).toString())

    /**
     * fromAction defers the write until subscription. A SettingTypeNotSupportedException thrown by
     * storeSetting reaches the subscriber as an error rather than being thrown here.
     */
    override fun storeSettingCompletable(groupId: GroupId, settingKey: SettingKey, settingValue: SettingValue): Completable = Completable.fromAction {
        storeSetting(groupId, settingKey, settingValue)
    }

    override fun getSettingObservable(groupId: GroupId, settingKey: SettingKey): Observable<SettingValue> {
        // Each Optional emitted for the key is destructured, and its content is mapped through
        // mapToSettingValue.
        return getPreferences(groupId)
            .observe(settingKey.key)
            .map { (value) -> mapToSettingValue(value) }
    }

    override fun getSetting(groupId: GroupId, settingKey: SettingKey): SettingValue {
        return mapToSettingValue(getPreferences(groupId).get(settingKey.key))
    }

    override fun storeSetting(groupId: GroupId, settingKey: SettingKey, settingValue: SettingValue) {
        val preferences = getPreferences(groupId)

        // Only Boolean, Int and String values are written, and None removes the key. Decimal and
        // DateTime throw SettingTypeNotSupportedException.
        when (settingValue) {
            is SettingValue.Boolean -> preferences.putBoolean(settingKey.key, settingValue.value)
            is SettingValue.Int -> preferences.putInt(settingKey.key, settingValue.value)
            is SettingValue.String -> preferences.putString(settingKey.key, settingValue.value)
            is SettingValue.None -> preferences.remove(settingKey.key)
            else -> throw SettingTypeNotSupportedException()
        }
    }

    private fun getPreferences(groupId: GroupId) = when (groupId) {
        GroupId.Default -> globalPreferences
        GroupId.Account -> accountPreferences
        is GroupId.Product -> preferencesFactory.getPreferences(PreferencesName.Product(accountDetails.id, groupId.productCode).toString())
        is GroupId.ProductType -> preferencesFactory.getPreferences(PreferencesName.ProductType(accountDetails.id, groupId.productType).toString())
    }

    /**
     * Any value that is not a Boolean, Int or String, including null, reads as None. For example,
     * a stored 5 becomes SettingValue.Int(5).
     */
    private fun mapToSettingValue(value: Any?): SettingValue = when (value) {
        is Boolean -> SettingValue.Boolean(value)
        is Int -> SettingValue.Int(value)
        is String -> SettingValue.String(value)
        else -> SettingValue.None
    }
}
