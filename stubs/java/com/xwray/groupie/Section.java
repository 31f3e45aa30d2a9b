// Stand-in for the groupie library, which no registry serves: a list of groups updated by a diff.
package com.xwray.groupie;

import android.support.v7.util.DiffUtil;
import android.support.v7.util.ListUpdateCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list of groups that is replaced as a whole, with the rows changed as a diff says.
 */
public class Section extends NestedGroup {

    private final List<Group> children = new ArrayList<>();

    private final ListUpdateCallback listUpdateCallback = new ListUpdateCallback() {
        @Override
        public void onInserted(int position, int count) {
            notifyItemRangeInserted(position, count);
        }

        @Override
        public void onRemoved(int position, int count) {
            notifyItemRangeRemoved(position, count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            notifyItemMoved(fromPosition, toPosition);
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            notifyItemRangeChanged(position, count, payload);
        }
    };

    /**
     * Takes the new groups; the diff must be between the rows of the old groups and of the new.
     */
    public void update(Collection<? extends Group> newGroups, DiffUtil.DiffResult diffResult) {
        for (Group group : children) {
            group.unregisterGroupDataObserver(this);
        }
        children.clear();
        children.addAll(newGroups);
        for (Group group : children) {
            group.registerGroupDataObserver(this);
        }
        diffResult.dispatchUpdatesTo(listUpdateCallback);
    }

    @Override
    public Group getGroup(int position) {
        return children.get(position);
    }

    @Override
    public int getGroupCount() {
        return children.size();
    }
}
