/*
 * Topical list kinds whose reported values all share the "Topical: " prefix followed by the kind's
 * name.
 */
package com.bralatro.android.util.analytics.types

enum class TopicalType(val value: String) {
    POPULAR("Topical: Popular"),
    HOT("Topical: Hot"),
    MENTION("Topical: Mention"),

    PRICEMOVER("Topical: PriceMover"),
    RISER("Topical: Riser"),
    FALLER("Topical: Faller")
}
