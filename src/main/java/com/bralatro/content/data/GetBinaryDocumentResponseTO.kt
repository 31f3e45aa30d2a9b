/*
 * Converts a binary document response between its protobuf message and a plain Kotlin data object,
 * in both directions, copying key, media type and payload.
 */
package com.bralatro.content.data

import com.bralatro.common.toProto
import com.bralatro.iphone.api.protos.GetBinaryDocumentResponseProto

data class GetBinaryDocumentResponseTO(
    val key: String,
    val mediaType: String,
    val documentBytes: ByteArray? = null
)

fun GetBinaryDocumentResponseProto.toData(): GetBinaryDocumentResponseTO = GetBinaryDocumentResponseTO(
    key = key,
    mediaType = mediaType,
    documentBytes = documentBytes?.toByteArray()
)

fun GetBinaryDocumentResponseTO.toProto(): GetBinaryDocumentResponseProto {
    val builder = GetBinaryDocumentResponseProto.Builder()
    builder.key = key
    builder.mediaType = mediaType
    /**
     * A null payload stays null in each direction; only present bytes are converted.
     */
    builder.documentBytes = documentBytes?.toProto()
    return builder.build()
}
