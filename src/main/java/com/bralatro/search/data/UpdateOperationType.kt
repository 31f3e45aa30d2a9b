/*
 * Names the three kinds of change that can apply to an item: insert, update or delete.
 */
package com.bralatro.search.data

enum class UpdateOperationType {
    INSERT_ITEM,
    UPDATE_ITEM,
    DELETE_ITEM
}
