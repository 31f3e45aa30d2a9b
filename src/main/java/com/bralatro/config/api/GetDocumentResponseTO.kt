package com.bralatro.config.api

/**
 * Carries a document's version, with text and key optional and defaulting to null.
 */
data class GetDocumentResponseTO(
        val documentText: String? = null,
        val documentVersion: Int,
        val key: String? = null
)
