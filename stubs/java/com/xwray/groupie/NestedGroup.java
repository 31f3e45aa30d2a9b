// Stand-in for the groupie library, which no registry serves: a group made of other groups.
package com.xwray.groupie;

/**
 * A group whose rows are those of its child groups, one after another. It passes the changes of
 * its children on to its own observer, moved to its own positions.
 */
public abstract class NestedGroup implements Group, GroupDataObserver {

    private GroupDataObserver parentObserver;

    public abstract Group getGroup(int position);

    public abstract int getGroupCount();

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            count += getGroup(i).getItemCount();
        }
        return count;
    }

    @Override
    public Item getItem(int position) {
        int offset = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            Group group = getGroup(i);
            int count = group.getItemCount();
            if (position < offset + count) {
                return group.getItem(position - offset);
            }
            offset += count;
        }
        throw new IndexOutOfBoundsException("Position " + position + " of " + offset + " rows");
    }

    @Override
    public int getPosition(Item item) {
        int offset = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            Group group = getGroup(i);
            int position = group.getPosition(item);
            if (position >= 0) {
                return offset + position;
            }
            offset += group.getItemCount();
        }
        return -1;
    }

    /**
     * Rows before the child group, or -1 when the group is not shown.
     */
    protected int getItemCountBeforeGroup(Group group) {
        int offset = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            Group child = getGroup(i);
            if (child == group) {
                return offset;
            }
            offset += child.getItemCount();
        }
        return -1;
    }

    @Override
    public void registerGroupDataObserver(GroupDataObserver observer) {
        // Only one observer is kept in this stub, so a later registration replaces the earlier one
        // and only the newest parent hears the changes; groupie's NestedGroup instead keeps a list
        // of observers and tells each of them.
        parentObserver = observer;
    }

    @Override
    public void unregisterGroupDataObserver(GroupDataObserver observer) {
        if (parentObserver == observer) {
            parentObserver = null;
        }
    }

    protected void notifyChanged() {
        if (parentObserver != null) parentObserver.onChanged(this);
    }

    protected void notifyItemRangeInserted(int positionStart, int itemCount) {
        if (parentObserver != null && itemCount > 0) parentObserver.onItemRangeInserted(this, positionStart, itemCount);
    }

    protected void notifyItemRangeRemoved(int positionStart, int itemCount) {
        if (parentObserver != null && itemCount > 0) parentObserver.onItemRangeRemoved(this, positionStart, itemCount);
    }

    protected void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
        if (parentObserver != null && itemCount > 0) parentObserver.onItemRangeChanged(this, positionStart, itemCount, payload);
    }

    protected void notifyItemChanged(int position, Object payload) {
        notifyItemRangeChanged(position, 1, payload);
    }

    protected void notifyItemMoved(int fromPosition, int toPosition) {
        if (parentObserver != null) parentObserver.onItemMoved(this, fromPosition, toPosition);
    }

    @Override
    public void onChanged(Group group) {
        notifyChanged();
    }

    @Override
    public void onItemRangeInserted(Group group, int positionStart, int itemCount) {
        int before = getItemCountBeforeGroup(group);
        if (before >= 0) notifyItemRangeInserted(before + positionStart, itemCount);
    }

    @Override
    public void onItemRangeRemoved(Group group, int positionStart, int itemCount) {
        int before = getItemCountBeforeGroup(group);
        if (before >= 0) notifyItemRangeRemoved(before + positionStart, itemCount);
    }

    @Override
    public void onItemRangeChanged(Group group, int positionStart, int itemCount, Object payload) {
        int before = getItemCountBeforeGroup(group);
        if (before >= 0) notifyItemRangeChanged(before + positionStart, itemCount, payload);
    }

    @Override
    public void onItemMoved(Group group, int fromPosition, int toPosition) {
        int before = getItemCountBeforeGroup(group);
        if (before >= 0) notifyItemMoved(before + fromPosition, before + toPosition);
    }
}
