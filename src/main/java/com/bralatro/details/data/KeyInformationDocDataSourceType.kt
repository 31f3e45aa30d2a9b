/*
 * Three sources for a key information document: two PDF byte sources, or none.
 */
package com.bralatro.details.data

enum class KeyInformationDocDataSourceType {
    HTTP_PDF_BYTES,
    BINARY_DOC_API_PDF_BYTES,
    DOCUMENT_NOT_AVAILABLE
}
