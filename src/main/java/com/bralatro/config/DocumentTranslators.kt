/*
 * Converts document request and response objects between the generated proto types and plain data
 * classes, in both directions, copying each field by name.
 */
package com.bralatro.config

import com.bralatro.config.api.GetDocumentRequestTO
import com.bralatro.config.api.GetDocumentResponseTO
import com.bralatro.iphone.api.protos.GetDocumentRequestProto
import com.bralatro.iphone.api.protos.GetDocumentResponseProto

fun GetDocumentRequestProto.toData() = GetDocumentRequestTO(
    key = key,
    currVersion = currVersion)

fun GetDocumentRequestTO.toProto() = GetDocumentRequestProto.Builder().apply {
    // The labelled receiver is needed because inside apply a bare key would name the builder's own
    // field and assign it to itself.
    key = this@toProto.key
    currVersion = this@toProto.currVersion
}.build()

fun GetDocumentResponseProto.toData() = GetDocumentResponseTO(documentText = documentText,
    documentVersion = documentVersion,
    key = key)

fun GetDocumentResponseTO.toProto() = GetDocumentResponseProto.Builder().apply {
    documentText = this@toProto.documentText
    documentVersion = this@toProto.documentVersion
    key = this@toProto.key
}.build()
