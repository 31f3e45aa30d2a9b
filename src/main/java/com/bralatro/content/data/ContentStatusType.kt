/*
 * Marks whether a content item is a system item or is new, updated or deleted.
 */
package com.bralatro.content.data

enum class ContentStatusType {
    SYSTEM,
    NEW,
    UPDATE,
    DELETION
}
