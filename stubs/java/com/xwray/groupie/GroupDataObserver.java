// Stand-in for the groupie library, which no registry serves: hears the changes of a group's rows.
package com.xwray.groupie;

/**
 * Told about changes to the rows of a group; positions are relative to that group.
 */
public interface GroupDataObserver {

    void onChanged(Group group);

    void onItemRangeInserted(Group group, int positionStart, int itemCount);

    void onItemRangeRemoved(Group group, int positionStart, int itemCount);

    void onItemRangeChanged(Group group, int positionStart, int itemCount, Object payload);

    void onItemMoved(Group group, int fromPosition, int toPosition);
}
