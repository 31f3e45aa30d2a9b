/*
 * Translates settings between the transfer objects and the core Settings model, in both
 * directions. Reading turns each group's type and key into a GroupId, keeps only values whose key
 * string matches a SettingKey, and converts each value by its KeyedValueType. Writing rebuilds one
 * transfer group per GroupId and one keyed value per entry. Both directions pass
 * quantityDesignator and transactionalBasedStopLoss through unchanged.
 */
@file:JvmName("SettingsKt")

package com.bralatro.persistence.settings.types

import com.bralatro.settings.data.GroupType
import com.bralatro.settings.data.GroupedSettingsTO
import com.bralatro.settings.data.KeyedValueTO
import com.bralatro.settings.data.KeyedValueType
import com.bralatro.settings.data.SettingsTO

/**
 * Converts settings from DTO version to the core version.
 *
 * @return Settings object.
 */
fun SettingsTO.toSettings(): Settings = groups
    .mapNotNull { group ->
        val groupId = when (group.type) {
            GroupType.DEFAULT -> GroupId.Default
            GroupType.ACCOUNT -> GroupId.Account
            // A product or product-type group with a null key has no GroupId, so the whole group
            // and all of its values are dropped from the result.
            GroupType.PRODUCT -> group.key?.let(GroupId::Product) ?: return@mapNotNull null
            GroupType.PRODUCT_TYPE -> group.key?.let(GroupId::ProductType) ?: return@mapNotNull null
        }

        val settingNamedValues = group
            .values
            .mapNotNull {
                // Keys are matched by their string. A value whose key matches no SettingKey is
                // skipped, and if two values in a group share a key, toMap keeps the later one.
                SettingKey.values().find { settingKey -> settingKey.key == it.key }
                    ?.let { settingKey -> settingKey to it.toSettingValue() }
            }
            .toMap()

        // If two groups map to the same GroupId, such as two DEFAULT groups, the outer toMap keeps
        // only the later group's values.
        groupId to settingNamedValues
    }
    .toMap()
    .let { groups -> Settings(groups, quantityDesignator, transactionalBasedStopLoss) }

/**
 * Converts settings from Kotlin version to the DTO version.
 *
 * @return [SettingsTO] object.
 */
fun Settings.toSettingsTO(): SettingsTO = groups
    .map { (groupId, settingsValues) ->
        GroupedSettingsTO(
            groupId.type,
            groupId.key,
            settingsValues.entries.map { (settingKey, settingValue) ->
                settingValue.toKeyedValueTO(settingKey)
            }
        )
    }
    .let { groups ->
        SettingsTO(
            groups,
            quantityDesignator,
            transactionalBasedStopLoss
        )
    }

/**
 * Only Boolean, String, Int, Decimal and DateTime have a transfer form. Any other value, such as
 * SettingValue.None, throws SettingTypeNotSupportedException, so toSettingsTO also throws for any
 * Settings that holds one.
 */
fun SettingValue.toKeyedValueTO(settingKey: SettingKey): KeyedValueTO {
    return when (this) {
        is SettingValue.Boolean -> KeyedValueTO(settingKey.key, KeyedValueType.BOOL, boolVal = value)
        is SettingValue.String -> KeyedValueTO(settingKey.key, KeyedValueType.STRING, stringVal = value)
        is SettingValue.Int -> KeyedValueTO(settingKey.key, KeyedValueType.INT, intVal = value)
        is SettingValue.Decimal -> KeyedValueTO(settingKey.key, KeyedValueType.DECIMAL, decimalVal = value)
        is SettingValue.DateTime -> KeyedValueTO(settingKey.key, KeyedValueType.DATE_TIME, dateVal = value)
        else -> throw SettingTypeNotSupportedException()
    }
}

/**
 * Converts individual values from DTO version to the final version.
 *
 * @return a [SettingValue].
 */
fun KeyedValueTO.toSettingValue(): SettingValue = when (valueType) {
    KeyedValueType.BOOL -> SettingValue.Boolean(boolVal)
    KeyedValueType.STRING -> SettingValue.String(stringVal)
    KeyedValueType.DECIMAL -> SettingValue.Decimal(decimalVal)
    KeyedValueType.INT -> SettingValue.Int(intVal)
    KeyedValueType.DATE_TIME -> SettingValue.DateTime(dateVal)
}
