// Stand-in for the groupie library, which no registry serves: a block of rows in a GroupAdapter.
package com.xwray.groupie;

/**
 * A block of consecutive adapter rows: a single item, or groups of items.
 */
public interface Group {

    int getItemCount();

    Item getItem(int position);

    /**
     * Position of the item among this group's rows, or -1 when it is not one of them.
     */
    int getPosition(Item item);

    void registerGroupDataObserver(GroupDataObserver observer);

    void unregisterGroupDataObserver(GroupDataObserver observer);
}
