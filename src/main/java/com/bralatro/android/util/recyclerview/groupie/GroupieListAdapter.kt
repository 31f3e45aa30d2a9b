/*
 * Keeps a RecyclerView in step with a plain list of items by turning each item into a Groupie
 * NestedGroup inside one Section, then diffing each new list against the current groups. Setting
 * items builds the new groups and counts the rows of both the old and the new groups. It then
 * passes a row-level DiffUtil callback to Section.update. The callback maps each flat row position
 * back to its item and its child row within that item, so the overridable comparisons see both.
 */
package com.bralatro.android.util.recyclerview.groupie

import android.support.v7.util.DiffUtil
import com.bralatro.INDEX_NOT_FOUND
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.NestedGroup
import com.xwray.groupie.Section
import com.xwray.groupie.ViewHolder
import kotlin.properties.Delegates

/**
 * Adapter which is backed by a list of items, where incoming updates to the list will be
 * diffed and only the delta will be rerendered.
 *
 * Subclasses should provide [createItem] to return a Groupie [NestedGroup] for each item in
 * the list. Upon changes to [items], [createItem] will be called for each item to generate the
 * new [NestedGroup]s, and they will be dispatched to the adapter.
 */
@Suppress("unused")
abstract class GroupieListAdapter<ItemType> : GroupAdapter<ViewHolder>() {

    /**
     * The section is added to the adapter at construction, so every group lives in it and
     * getGroupAt can index it directly.
     */
    private val section = Section().also { add(it) }
    var items: List<ItemType> by Delegates.observable(emptyList()) { _, oldItems, newItems ->
        val newGroups = newItems.map { createItem(it) }
        // The old row counts come from allGroups while the callback is built, which happens before
        // section.update swaps in newGroups, so the diff compares the current rows with the new
        // ones.
        section.update(
            newGroups,
            DiffUtil.calculateDiff(
                ItemDiffCallback(
                    oldItems = oldItems,
                    newItems = newItems,
                    oldRowsPerItem = allGroups.map { it.groupCount },
                    newRowsPerItem = newGroups.map { it.groupCount },
                    areItemsTheSameCallback = ::areItemsTheSame,
                    areContentsTheSameCallback = ::areContentsTheSame
                )
            )
        )
    }

    protected abstract fun createItem(item: ItemType): NestedGroup

    val allGroups: List<NestedGroup>
        get() = (0 until section.groupCount).map(::getGroupAt)

    /**
     * indexOf finds the first equal item only, so duplicates all map to the first one's group, and
     * a missing item yields null.
     */
    fun getGroupFor(item: ItemType): NestedGroup? =
        items.indexOf(item).takeUnless { it == INDEX_NOT_FOUND }?.let(::getGroupAt)

    fun getGroupAt(index: Int): NestedGroup = section.getGroup(index) as NestedGroup

    /**
     * By default, identity is the same as content equality, so DiffUtil reports an edited item as
     * a removal plus an insertion, not a change.
     */
    protected open fun areItemsTheSame(oldItem: ItemType, oldChildIndex: Int, newItem: ItemType, newChildIndex: Int): Boolean =
        areContentsTheSame(oldItem, oldChildIndex, newItem, newChildIndex)

    // uses == for ItemTypes
    protected open fun areContentsTheSame(oldItem: ItemType, oldChildIndex: Int, newItem: ItemType, newChildIndex: Int): Boolean =
        oldItem == newItem && oldChildIndex == newChildIndex

    private class ItemDiffCallback<ItemType>(
        val oldItems: List<ItemType>,
        val newItems: List<ItemType>,
        oldRowsPerItem: List<Int>,
        newRowsPerItem: List<Int>,
        val areItemsTheSameCallback: (oldItem: ItemType, oldChildItem: Int, newItem: ItemType, newChildItem: Int) -> Boolean,
        val areContentsTheSameCallback: (oldItem: ItemType, oldChildItem: Int, newItem: ItemType, newChildItem: Int) -> Boolean
    ) : DiffUtil.Callback() {

        /**
         * Example: rows per item [2, 1] gives item indexes [0, 0, 1], child indexes [0, 1, 0] and
         * a list size of 3.
         */
        private val oldPositionToItemIndex = convertToPositionToItemIndex(oldRowsPerItem)
        private val oldPositionToChildIndex = convertToPositionToChildIndex(oldRowsPerItem)
        private val newPositionToItemIndex = convertToPositionToItemIndex(newRowsPerItem)
        private val newPositionToChildIndex = convertToPositionToChildIndex(newRowsPerItem)
        private val oldListSize = oldRowsPerItem.sum()
        private val newListSize = newRowsPerItem.sum()

        override fun getOldListSize(): Int = oldListSize
        override fun getNewListSize(): Int = newListSize

        /**
         * DiffUtil passes flat row positions, and the lookup tables turn each one into its item
         * and child row before the adapter's comparison runs.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            areItemsTheSameCallback(
                oldItems[oldPositionToItemIndex[oldItemPosition]],
                oldPositionToChildIndex[oldItemPosition],
                newItems[newPositionToItemIndex[newItemPosition]],
                newPositionToChildIndex[newItemPosition]
            )

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            areContentsTheSameCallback(
                oldItems[oldPositionToItemIndex[oldItemPosition]],
                oldPositionToChildIndex[oldItemPosition],
                newItems[newPositionToItemIndex[newItemPosition]],
                newPositionToChildIndex[newItemPosition]
            )

        /**
         * Each item index is repeated once per row, so an item with zero rows gets no positions at
         * all.
         */
        private fun convertToPositionToItemIndex(rowsPerItem: List<Int>): List<Int> =
            rowsPerItem.foldIndexed(emptyList()) { index, acc, numRows -> acc + List(numRows) { index } }

        /**
         * The count restarts at 0 for each item, giving each row's offset within its own item.
         */
        private fun convertToPositionToChildIndex(rowsPerItem: List<Int>): List<Int> =
            rowsPerItem.fold(emptyList()) { acc, numRows -> acc + (0 until numRows) }
    }
}
