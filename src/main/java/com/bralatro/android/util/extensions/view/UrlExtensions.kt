/*
 * Tells Google Docs URLs by an http/https prefix and PDF links by ".pdf" at the end or ".pdf?";
 * null gives false.
 */
package com.bralatro.android.util.extensions.view

fun String?.isGoogleDocURL() =
    this?.let { it.startsWith("http://docs.google.com/") || it.startsWith("https://docs.google.com/") }
        ?: false

fun String?.isLinkToPDFFile() = if (this.isNullOrEmpty()) {
    false
} else {
    endsWith(".pdf") or this.contains(".pdf?")
}
