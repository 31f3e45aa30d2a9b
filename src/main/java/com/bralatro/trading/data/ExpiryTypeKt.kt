/*
 * Maps ExpiryType to and from ExpiryTypeProto, each constant to the one with the same name. Both
 * when expressions are exhaustive with no else, so a constant added to either enum stops this
 * compiling until it is mapped here.
 */
@file:JvmName("ExpiryTypeKt")

package com.bralatro.trading.data

import com.bralatro.iphone.api.protos.attributes.ExpiryTypeProto

fun ExpiryTypeProto.toData(): ExpiryType =
    when (this) {
        ExpiryTypeProto.AUTO_ROLL -> ExpiryType.AUTO_ROLL
        ExpiryTypeProto.CASH_SETTLE -> ExpiryType.CASH_SETTLE
    }

fun ExpiryType.toProto(): ExpiryTypeProto =
    when (this) {
        ExpiryType.AUTO_ROLL -> ExpiryTypeProto.AUTO_ROLL
        ExpiryType.CASH_SETTLE -> ExpiryTypeProto.CASH_SETTLE
    }
