package com.bralatro.content.data

/**
 * keyType names which document kind key refers to; toProto converts it.
 */
data class GetBinaryDocumentRequestTO(
    val key: String,
    val keyType: BinaryDocumentKeyType
)
