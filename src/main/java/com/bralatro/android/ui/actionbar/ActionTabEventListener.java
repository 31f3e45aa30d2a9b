package com.bralatro.android.ui.actionbar;

/**
 * A listener that is used to know when a tab is selected or unselected.
 *
 */
public interface ActionTabEventListener {

    /**
     * Called with the position of the tab that became selected; tabUnSelected gets the position of
     * the tab that lost selection.
     */
    void tabSelected(int position);
    void tabUnSelected(int position);
}
