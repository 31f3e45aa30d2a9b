/*
 * Maps the document key type enum to and from its proto counterpart, each constant to its
 * same-named one; the JvmName sets the Java class that holds these functions.
 */
@file:JvmName("BinaryDocumentKeyTypeKt")

package com.bralatro.content.data

import com.bralatro.iphone.api.protos.attributes.BinaryDocumentKeyTypeProto

/**
 * With no else branch, a constant added to either enum must be mapped here before this compiles.
 */
fun BinaryDocumentKeyTypeProto.toData(): BinaryDocumentKeyType {
    return when (this) {
        BinaryDocumentKeyTypeProto.MORNING_STAR_PDF_DOC -> BinaryDocumentKeyType.MORNING_STAR_PDF_DOC
        BinaryDocumentKeyTypeProto.KEY_INFORMATION_PDF_DOC -> BinaryDocumentKeyType.KEY_INFORMATION_PDF_DOC
    }
}

fun BinaryDocumentKeyType.toProto(): BinaryDocumentKeyTypeProto {
    return when (this) {
        BinaryDocumentKeyType.MORNING_STAR_PDF_DOC -> BinaryDocumentKeyTypeProto.MORNING_STAR_PDF_DOC
        BinaryDocumentKeyType.KEY_INFORMATION_PDF_DOC -> BinaryDocumentKeyTypeProto.KEY_INFORMATION_PDF_DOC
    }
}
