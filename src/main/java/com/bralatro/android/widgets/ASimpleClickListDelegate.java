/*
 * Empty implementations of the selection, swipe, visible-cell, swipe-action and destroy callbacks
 * of IListDelegate, leaving the rest of that interface for subclasses to implement.
 */
package com.bralatro.android.widgets;

public abstract class ASimpleClickListDelegate implements ListItemWidget.IListDelegate
{
    @Override
    public void cellSelected(ListItemWidget listWidget, int index)
    {
    }

    @Override
    public void cellSwiped(ListItemWidget listWidget, int index)
    {
    }

    @Override
    public void visibleCellUpdated(ListItemWidget listWidget)
    {
    }

    @Override
    public void cellSwipeActionClicked(ListItemWidget listWidget, int index)
    {
    }

    @Override
    public void destroy()
    {
    }
}
