/*
 * Translates order processing states between the domain enum and OrderProcessingStateProto, which
 * comes from the api3 protos package rather than the attributes package the sibling mappers use.
 * Each constant maps to its same-named counterpart, so a round trip returns the input, and a new
 * state must be added to both functions.
 */
@file:JvmName("OrderProcessingStateTypeKt")

package com.bralatro.trading.data

import com.bralatro.trading.api3.protos.OrderProcessingStateProto

fun OrderProcessingStateProto.toData(): OrderProcessingStateType =
    when (this) {
        // NONE maps like any other state rather than becoming null or being rejected.
        OrderProcessingStateProto.NONE -> OrderProcessingStateType.NONE
        OrderProcessingStateProto.PENDING -> OrderProcessingStateType.PENDING
        OrderProcessingStateProto.EXECUTED -> OrderProcessingStateType.EXECUTED
        OrderProcessingStateProto.CLOSED -> OrderProcessingStateType.CLOSED
        OrderProcessingStateProto.TRIGGERED -> OrderProcessingStateType.TRIGGERED
    }

fun OrderProcessingStateType.toProto(): OrderProcessingStateProto =
    when (this) {
        OrderProcessingStateType.NONE -> OrderProcessingStateProto.NONE
        OrderProcessingStateType.PENDING -> OrderProcessingStateProto.PENDING
        OrderProcessingStateType.EXECUTED -> OrderProcessingStateProto.EXECUTED
        OrderProcessingStateType.CLOSED -> OrderProcessingStateProto.CLOSED
        OrderProcessingStateType.TRIGGERED -> OrderProcessingStateProto.TRIGGERED
    }
