package com.bralatro.config.api

/**
 * Identifies a document by key, with an optional currVersion that defaults to null.
 */
data class GetDocumentRequestTO(
        val key: String,
        val currVersion: Int? = null
)
