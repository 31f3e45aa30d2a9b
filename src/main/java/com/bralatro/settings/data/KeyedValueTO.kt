/*
 * Holds one named value; valueType names its kind, and every typed field defaults to null.
 */
package com.bralatro.settings.data

import java.math.BigDecimal
import java.util.Date

data class KeyedValueTO(val key: String, val valueType: KeyedValueType, val stringVal: String? = null, val intVal: Int? = null, val boolVal: Boolean? = null, val decimalVal: BigDecimal? = null, val dateVal: Date? = null)
