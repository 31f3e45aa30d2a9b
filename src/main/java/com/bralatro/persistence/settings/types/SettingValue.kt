/*
 * Typed setting values: each case wraps a nullable value, while None holds nothing at all.
 */
package com.bralatro.persistence.settings.types

import java.math.BigDecimal
import java.util.Date

sealed class SettingValue {

    /**
     * The nested names hide Kotlin's own types, so the fields use kotlin.Boolean and similar.
     */
    data class Boolean(val value: kotlin.Boolean?) : SettingValue()
    data class Int(val value: kotlin.Int?) : SettingValue()
    data class String(val value: kotlin.String?) : SettingValue()
    data class Decimal(val value: BigDecimal?) : SettingValue()
    data class DateTime(val value: Date?) : SettingValue()
    object None : SettingValue()
}
