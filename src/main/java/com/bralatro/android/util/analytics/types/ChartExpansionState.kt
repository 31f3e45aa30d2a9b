/*
 * Two-state chart expansion flag, each state paired with its lowercase reported string.
 */
package com.bralatro.android.util.analytics.types

enum class ChartExpansionState(
    val value: String,
) {
    ON("on"),
    OFF("off"),
}
