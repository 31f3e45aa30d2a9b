/*
 * Turns a stored boolean into a style: true gives NEW, false gives OLD.
 */
package com.bralatro.persistence.settings.types

enum class ProductLibraryStyle {
    OLD, NEW;

    companion object {
        fun fromIsNew(isNew: Boolean) = if (isNew) NEW else OLD
    }
}
