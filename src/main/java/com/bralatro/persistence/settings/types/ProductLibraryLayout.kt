/*
 * Turns a stored boolean into a layout: true gives ADVANCED, false gives SIMPLE.
 */
package com.bralatro.persistence.settings.types

enum class ProductLibraryLayout {
    SIMPLE, ADVANCED;

    companion object {
        fun fromIsAdvanced(isAdvanced: Boolean) = if (isAdvanced) ADVANCED else SIMPLE
    }
}
