/*
 * Identifies a list item by id, with an optional update operation and index.
 */
package com.bralatro.search.data

data class ListItemDescriptorTO(
    val id: String,
    val updateOperation: UpdateOperationType? = null,
    val index: Int? = null
)
