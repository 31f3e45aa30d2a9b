/*
 * Wraps each item in an expandable group. The group's header comes from createPrimaryGroup, and
 * its children are that header's expansionGroups. Each item's expanded flag is kept in a map keyed
 * by expandableItemConverter(item), so the flag survives when groups are rebuilt. Diff checks
 * treat child index 0 as the header and shift later indexes down by one for the subclass hooks.
 * expandAll and collapseAll change every live group, every stored flag and the default for unseen
 * items.
 */
package com.bralatro.android.util.recyclerview.groupie

import com.xwray.groupie.Group
import com.xwray.groupie.NestedGroup

/**
 * A list adapter that handles a primary group for each item and its expansion items.
 */
abstract class ExpandableListAdapter<ItemType>(
    private val expandableItemConverter: (ItemType) -> Any = { it as Any }
) : GroupieListAdapter<ItemType>() {

    companion object {
        /**
         * Payload used to notify the primary item when its group is expanded or collapsed.
         */
        val EXPANSION_REFRESH = Any()
    }

    // Keyed by converter output. Items that map to the same key share one flag.
    private var expansionMap: Map<Any, Boolean> = emptyMap()

    // Default for keys missing from the map, changed only by setAllExpansions.
    private var initialExpandedValue = false

    // The cast relies on createItem producing an ExpandableGroup for every item.
    fun expandedItemsCount(): Int =
        allGroups.count { group -> (group as ExpandableGroup).isExpanded }

    fun isItemExpanded(item: ItemType): Boolean =
        expansionMap.getOrElse(expandableItemConverter(item), defaultValue = { initialExpandedValue })

    // If no group exists yet, only the map changes, and createItem reads it later.
    fun setItemExpanded(item: ItemType, expanded: Boolean) {
        val expandoGroup = getGroupFor(item) as? ExpandableGroup
        expandoGroup?.refreshExpansion(expanded)
        expansionMap += expandableItemConverter(item) to expanded
    }

    override fun createItem(item: ItemType): NestedGroup {
        val primaryGroup = createPrimaryGroup(item)
        // The expanded state is read before the key is inserted, so a new key gets
        // initialExpandedValue.
        val expandedGroup = ExpandableGroup(primaryGroup, isItemExpanded(item)).apply {
            primaryGroup.expansionGroups.forEach { add(it) }
        }
        val key = expandableItemConverter(item)
        if (!expansionMap.contains(key)) {
            expansionMap += key to initialExpandedValue
        }
        return expandedGroup
    }

    abstract fun createPrimaryGroup(item: ItemType): IExpandableGroup

    // A header only matches a header. For example, old index 3 against new index 2 calls
    // areExpansionItemsTheSame with 2 and 1.
    final override fun areItemsTheSame(
        oldItem: ItemType,
        oldChildIndex: Int,
        newItem: ItemType,
        newChildIndex: Int
    ): Boolean = when (oldChildIndex) {
        // Primary item
        0 -> newChildIndex == 0 && arePrimaryItemsTheSame(oldItem, newItem)
        // Expandable item
        else -> newChildIndex != 0 && areExpansionItemsTheSame(oldItem, oldChildIndex - 1, newItem, newChildIndex - 1)
    }

    final override fun areContentsTheSame(
        oldItem: ItemType,
        oldChildIndex: Int,
        newItem: ItemType,
        newChildIndex: Int
    ): Boolean = when (oldChildIndex) {
        // Primary item
        0 -> newChildIndex == 0 && arePrimaryContentsTheSame(oldItem, newItem)
        // Expandable item
        else -> newChildIndex != 0 && areExpansionContentsTheSame(oldItem, oldChildIndex - 1, newItem, newChildIndex - 1)
    }

    protected open fun arePrimaryItemsTheSame(oldItem: ItemType, newItem: ItemType): Boolean =
        super.areItemsTheSame(oldItem, 0, newItem, 0)

    protected open fun arePrimaryContentsTheSame(oldItem: ItemType, newItem: ItemType): Boolean =
        super.areContentsTheSame(oldItem, 0, newItem, 0)

    // Adding one back gives the superclass the raw child indexes.
    protected open fun areExpansionItemsTheSame(
        oldItem: ItemType,
        oldExpansionIndex: Int,
        newItem: ItemType,
        newExpansionIndex: Int
    ): Boolean =
        super.areItemsTheSame(oldItem, oldExpansionIndex + 1, newItem, newExpansionIndex + 1)

    protected open fun areExpansionContentsTheSame(
        oldItem: ItemType,
        oldExpansionIndex: Int,
        newItem: ItemType,
        newExpansionIndex: Int
    ): Boolean =
        super.areContentsTheSame(oldItem, oldExpansionIndex + 1, newItem, newExpansionIndex + 1)

    fun expandAll() =
        setAllExpansions(true)

    fun collapseAll() =
        setAllExpansions(false)

    // The default is set before the loop, so items created afterwards also use the new value;
    // mapValues keeps every key.
    private fun setAllExpansions(expanded: Boolean) {
        initialExpandedValue = expanded
        allGroups.forEach { expandableGroup ->
            (expandableGroup as ExpandableGroup).refreshExpansion(expanded)
        }
        expansionMap = expansionMap.mapValues { expanded }
    }

    interface IExpandableGroup : Group {
        val expansionGroups: List<Group>
    }

    private class ExpandableGroup(
        val expandableItem: IExpandableGroup,
        isExpanded: Boolean
    ) : com.xwray.groupie.ExpandableGroup(expandableItem, isExpanded) {

        override fun onToggleExpanded() {
            super.onToggleExpanded()
            // The payload lets the header rebind for its expansion state instead of a full rebind.
            notifyItemChanged(0, EXPANSION_REFRESH)
        }

        fun refreshExpansion(expanded: Boolean) {
            // Toggling happens only on a mismatch, so repeating the current value does nothing.
            if (isExpanded != expanded) {
                onToggleExpanded()
            }
        }
    }
}
