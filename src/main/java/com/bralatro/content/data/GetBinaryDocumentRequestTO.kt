/*
 * Requests a binary document by a key string and the kind of key it is, converting to and from the
 * proto request.
 */
package com.bralatro.content.data

import com.bralatro.iphone.api.protos.GetBinaryDocumentRequestProto

data class GetBinaryDocumentRequestTO(
    val key: String,
    val keyType: BinaryDocumentKeyType
)

fun GetBinaryDocumentRequestProto.toData(): GetBinaryDocumentRequestTO = GetBinaryDocumentRequestTO(
    key = key,
    keyType = keyType.toData()
)

/**
 * Sets both fields on a new proto builder, mapping the key type through its enum converter, then
 * builds.
 */
fun GetBinaryDocumentRequestTO.toProto(): GetBinaryDocumentRequestProto {
    val builder = GetBinaryDocumentRequestProto.Builder()
    builder.key = key
    builder.keyType = keyType.toProto()
    return builder.build()
}
