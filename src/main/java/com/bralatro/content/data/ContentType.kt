/*
 * The three top-level content categories used by metadata and filters.
 */
package com.bralatro.content.data

enum class ContentType {
    NEWS,
    INSIGHTS,
    FUNDAMENTALS
}
