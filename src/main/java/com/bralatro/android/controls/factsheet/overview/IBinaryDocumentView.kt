/*
 * Supplies the presenter with document key pairs and receives the loaded bytes or an error.
 */
package com.bralatro.android.controls.factsheet.overview

import com.bralatro.content.data.BinaryDocumentKeyType

import io.reactivex.Observable

interface IBinaryDocumentView {
    val binaryInformationDocument: Observable<Pair<String, BinaryDocumentKeyType>>

    fun showDocument(documentBytes: ByteArray?)
    fun showDocumentError()
}
