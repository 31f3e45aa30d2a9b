/*
 * Thin wrappers that hand decimal encoding and decoding between BigDecimal, Double and both
 * decimal proto types to the legacy DecimalUtils.
 */
package com.bralatro.common

import com.bralatro.framework.api.protos.DecimalProto
import com.bralatro.iphone.api.model.attributes.DecimalV2Proto
import com.bralatro.legacy.DecimalUtils
import java.math.BigDecimal

fun DecimalProto.toDouble() = DecimalUtils.decodeDouble(this)

fun DecimalProto.toBigDecimal() = DecimalUtils.decodeBigDecimal(this)

fun DecimalV2Proto.toBigDecimal() = DecimalUtils.decodeDecimalV2Proto(this)

fun BigDecimal.toDecimalProto() = DecimalUtils.encodeBigDecimal(this)

fun BigDecimal.toDecimalV2Proto() = DecimalUtils.encodeToDecimalV2Proto(this)
