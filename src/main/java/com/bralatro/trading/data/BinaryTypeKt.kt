@file:JvmName("BinaryTypeKt")

package com.bralatro.trading.data

import com.bralatro.iphone.api.protos.attributes.BinaryTypeProto

/**
 * Convert protobuf type [BinaryTypeProto] to data type [BinaryType].
 */
fun BinaryTypeProto.toData() =
    when (this) {
        // This is exhaustive without an else, so any later proto constant must be mapped before
        // this compiles.
        BinaryTypeProto.LADDER -> BinaryType.LADDER
        BinaryTypeProto.UPDOWN -> BinaryType.UPDOWN
        BinaryTypeProto.ONETOUCH -> BinaryType.ONETOUCH
        BinaryTypeProto.RANGE -> BinaryType.RANGE
    }

/**
 * Convert data type [BinaryType] to protobuf type.
 */
fun BinaryType.toProto() =
    when (this) {
        // This is the inverse of toData: each value maps to the proto constant of the same name.
        BinaryType.LADDER -> BinaryTypeProto.LADDER
        BinaryType.UPDOWN -> BinaryTypeProto.UPDOWN
        BinaryType.ONETOUCH -> BinaryTypeProto.ONETOUCH
        BinaryType.RANGE -> BinaryTypeProto.RANGE
    }
