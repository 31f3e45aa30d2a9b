package com.bralatro.android.util.recyclerview.multichoice;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Checkable;

/**
 * Multiple choice for a RecyclerView, in the way AbsListView's CHOICE_MODE_MULTIPLE_MODAL works:
 * checking the first item starts an action mode, the listener hears every check change, and the
 * action mode ends when the last item is unchecked. Ending the action mode clears the choices.
 * Checked items are kept by adapter position.
 */
public class MultiChoiceHelper {

    /**
     * Told about the action mode, as ActionMode.Callback, and about each item whose checked state
     * changes while it is shown.
     */
    public interface MultiChoiceModeListener extends ActionMode.Callback {
        void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked);
    }

    /**
     * A row that shows its checked state through getCheckable. While the action mode is shown a
     * click toggles the row; otherwise the listener set with setOnClickListener is called. A long
     * click checks the row and so starts the action mode.
     */
    public static abstract class ViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        private View.OnClickListener clickListener;
        @Nullable
        private MultiChoiceHelper multiChoiceHelper;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isMultiChoiceActive()) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            multiChoiceHelper.toggleItemChecked(position, false);
                            updateCheckedState(position);
                        }
                    } else if (clickListener != null) {
                        clickListener.onClick(view);
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (multiChoiceHelper == null || isMultiChoiceActive()) {
                        return false;
                    }
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        multiChoiceHelper.setItemChecked(position, true, false);
                        updateCheckedState(position);
                    }
                    return true;
                }
            });
        }

        public void setOnClickListener(@Nullable View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        /**
         * Called from the adapter's onBindViewHolder, so the row shows the checked state of the
         * item it now holds.
         */
        public void bind(MultiChoiceHelper multiChoiceHelper, int position) {
            this.multiChoiceHelper = multiChoiceHelper;
            if (multiChoiceHelper != null) {
                updateCheckedState(position);
            }
        }

        public boolean isMultiChoiceActive() {
            return multiChoiceHelper != null && multiChoiceHelper.getCheckedItemCount() > 0;
        }

        /**
         * The view that shows the checked state. Null means the item view itself, which is then
         * marked as activated.
         */
        @Nullable
        public abstract Checkable getCheckable();

        private void updateCheckedState(int position) {
            boolean checked = multiChoiceHelper.isItemChecked(position);
            Checkable checkable = getCheckable();
            if (checkable != null) {
                checkable.setChecked(checked);
            } else {
                itemView.setActivated(checked);
            }
        }
    }

    private final AppCompatActivity activity;
    private final RecyclerView.Adapter<?> adapter;
    private SparseBooleanArray checkStates = new SparseBooleanArray();
    private int checkedItemCount = 0;
    @Nullable
    private MultiChoiceModeListener multiChoiceModeListener;
    @Nullable
    private ActionMode choiceActionMode;

    public MultiChoiceHelper(AppCompatActivity activity, RecyclerView.Adapter<?> adapter) {
        this.activity = activity;
        this.adapter = adapter;
        // Positions past the end of a shrunk list cannot stay checked.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                dropPositionsFrom(MultiChoiceHelper.this.adapter.getItemCount());
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                dropPositionsFrom(MultiChoiceHelper.this.adapter.getItemCount());
            }
        });
    }

    @Nullable
    public MultiChoiceModeListener getMultiChoiceModeListener() {
        return multiChoiceModeListener;
    }

    public void setMultiChoiceModeListener(@Nullable MultiChoiceModeListener listener) {
        multiChoiceModeListener = listener;
    }

    public int getCheckedItemCount() {
        return checkedItemCount;
    }

    public boolean isItemChecked(int position) {
        return checkStates.get(position);
    }

    /**
     * Positions as keys; a key can also be present with the value false.
     */
    public SparseBooleanArray getCheckedStates() {
        return checkStates;
    }

    /**
     * notifyChanged rebinds the item, for callers whose row does not update itself.
     */
    public void setItemChecked(int position, boolean value, boolean notifyChanged) {
        boolean oldValue = checkStates.get(position);
        if (value == oldValue) {
            return;
        }
        checkStates.put(position, value);
        checkedItemCount += value ? 1 : -1;
        if (notifyChanged) {
            adapter.notifyItemChanged(position);
        }

        if (choiceActionMode == null && checkedItemCount > 0 && multiChoiceModeListener != null) {
            choiceActionMode = activity.startSupportActionMode(new ModeCallbackWrapper());
        }
        if (choiceActionMode != null) {
            multiChoiceModeListener.onItemCheckedStateChanged(choiceActionMode, position, adapter.getItemId(position), value);
            if (checkedItemCount == 0) {
                choiceActionMode.finish();
            }
        }
    }

    public void toggleItemChecked(int position, boolean notifyChanged) {
        setItemChecked(position, !isItemChecked(position), notifyChanged);
    }

    /**
     * Unchecks everything, rebinds the rows that were checked and ends the action mode.
     */
    public void clearChoices() {
        if (checkedItemCount > 0) {
            int count = checkStates.size();
            for (int i = 0; i < count; i++) {
                if (checkStates.valueAt(i)) {
                    adapter.notifyItemChanged(checkStates.keyAt(i));
                }
            }
            checkStates.clear();
            checkedItemCount = 0;
        }
        if (choiceActionMode != null) {
            choiceActionMode.finish();
        }
    }

    public Parcelable getSavedState() {
        return new SavedState(checkedItemCount, checkStates.clone());
    }

    /**
     * Restores the choices of getSavedState and, when any item is checked, shows the action mode
     * again. A null state changes nothing.
     */
    public void onRestoreInstanceState(@Nullable Parcelable state) {
        if (!(state instanceof SavedState) || checkedItemCount != 0) {
            return;
        }
        SavedState savedState = (SavedState) state;
        checkedItemCount = savedState.checkedItemCount;
        checkStates = savedState.checkStates;
        if (checkedItemCount > 0) {
            if (multiChoiceModeListener != null) {
                choiceActionMode = activity.startSupportActionMode(new ModeCallbackWrapper());
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void dropPositionsFrom(int itemCount) {
        boolean changed = false;
        for (int i = checkStates.size() - 1; i >= 0; i--) {
            if (checkStates.keyAt(i) >= itemCount) {
                if (checkStates.valueAt(i)) {
                    checkedItemCount--;
                    changed = true;
                }
                checkStates.removeAt(i);
            }
        }
        if (changed && checkedItemCount == 0 && choiceActionMode != null) {
            choiceActionMode.finish();
        }
    }

    /**
     * Passes the action mode callbacks on to the listener, and clears the choices when the action
     * mode ends, whether by the last uncheck, by clearChoices or by the user closing it.
     */
    private class ModeCallbackWrapper implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return multiChoiceModeListener != null && multiChoiceModeListener.onCreateActionMode(mode, menu);
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return multiChoiceModeListener != null && multiChoiceModeListener.onPrepareActionMode(mode, menu);
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return multiChoiceModeListener != null && multiChoiceModeListener.onActionItemClicked(mode, item);
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            if (multiChoiceModeListener != null) {
                multiChoiceModeListener.onDestroyActionMode(mode);
            }
            choiceActionMode = null;
            clearChoices();
        }
    }

    static class SavedState implements Parcelable {
        final int checkedItemCount;
        final SparseBooleanArray checkStates;

        SavedState(int checkedItemCount, SparseBooleanArray checkStates) {
            this.checkedItemCount = checkedItemCount;
            this.checkStates = checkStates;
        }

        SavedState(Parcel in) {
            checkedItemCount = in.readInt();
            checkStates = in.readSparseBooleanArray();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(checkedItemCount);
            out.writeSparseBooleanArray(checkStates);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
