/*
 * Maps the protobuf enum to the app's enum and back, pairing constants of identical name, so
 * toData and toProto undo each other for these three values; the JvmName fixes the generated class
 * name Java callers see.
 */
@file:JvmName("KeyInformationDocDataSourceTypeKt")

package com.bralatro.details.data

import com.bralatro.iphone.api.protos.attributes.KeyInformationDocDataSourceProto

/**
 * With no else branch, this when compiles only while it covers every proto constant, so a new
 * constant fails the build instead of mapping silently.
 */
fun KeyInformationDocDataSourceProto.toData(): KeyInformationDocDataSourceType = when (this) {
    KeyInformationDocDataSourceProto.HTTP_PDF_BYTES -> KeyInformationDocDataSourceType.HTTP_PDF_BYTES
    KeyInformationDocDataSourceProto.BINARY_DOC_API_PDF_BYTES -> KeyInformationDocDataSourceType.BINARY_DOC_API_PDF_BYTES
    KeyInformationDocDataSourceProto.DOCUMENT_NOT_AVAILABLE -> KeyInformationDocDataSourceType.DOCUMENT_NOT_AVAILABLE
}

/**
 * Kept exhaustive the same way, so both directions must change together.
 */
fun KeyInformationDocDataSourceType.toProto(): KeyInformationDocDataSourceProto = when (this) {
    KeyInformationDocDataSourceType.HTTP_PDF_BYTES -> KeyInformationDocDataSourceProto.HTTP_PDF_BYTES
    KeyInformationDocDataSourceType.BINARY_DOC_API_PDF_BYTES -> KeyInformationDocDataSourceProto.BINARY_DOC_API_PDF_BYTES
    KeyInformationDocDataSourceType.DOCUMENT_NOT_AVAILABLE -> KeyInformationDocDataSourceProto.DOCUMENT_NOT_AVAILABLE
}
