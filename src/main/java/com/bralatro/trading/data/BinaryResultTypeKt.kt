/*
 * Converts between the protobuf BinaryResultProto and the app-side BinaryResultType by pairing
 * constants of the same name, so toProto after toData returns the original value. JvmName makes
 * Java callers see these static methods on BinaryResultTypeKt rather than on BinaryResultTypeKtKt.
 */
@file:JvmName("BinaryResultTypeKt")

package com.bralatro.trading.data

import com.bralatro.iphone.api.protos.attributes.BinaryResultProto

/**
 * Convert protobuf type [BinaryResultProto] to data type [BinaryResultType].
 */
fun BinaryResultProto.toData() =
    when (this) {
        BinaryResultProto.BINARY_RESULT_NONE -> BinaryResultType.BINARY_RESULT_NONE
        BinaryResultProto.BINARY_RESULT_LOSE -> BinaryResultType.BINARY_RESULT_LOSE
        BinaryResultProto.BINARY_RESULT_WIN -> BinaryResultType.BINARY_RESULT_WIN
    }

/**
 * Convert data type  [BinaryResultType] to protobuf type.
 */
fun BinaryResultType.toProto() =
    when (this) {
        BinaryResultType.BINARY_RESULT_NONE -> BinaryResultProto.BINARY_RESULT_NONE
        BinaryResultType.BINARY_RESULT_LOSE -> BinaryResultProto.BINARY_RESULT_LOSE
        BinaryResultType.BINARY_RESULT_WIN -> BinaryResultProto.BINARY_RESULT_WIN
    }
