/*
 * Lists the two kinds of key a binary document request can carry.
 */
package com.bralatro.content.data

enum class BinaryDocumentKeyType {
    MORNING_STAR_PDF_DOC,
    KEY_INFORMATION_PDF_DOC
}
