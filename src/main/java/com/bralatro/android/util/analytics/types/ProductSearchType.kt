/*
 * Two search outcomes. Unlike the neighbouring enums, these carry no string value, so only the
 * constant name exists.
 */
package com.bralatro.android.util.analytics.types

enum class ProductSearchType {
    SELECTED_PRODUCT,
    SUGGESTED
}
