/*
 * Holds one entry of the action drawer: icon resource, text, row type and bar position. The
 * constructors without an icon use the empty drawable, and only the two-argument forms set
 * barPosition.
 */
package com.bralatro.android.adapters;

import com.bralatro.android.R;
import com.bralatro.android.mvp.actiondrawer.ActionBarPosition;

public class ActionDrawerItem
{
    private Integer imageViewId;
    private String text;
    /**
     * Rows default to an ordinary item unless the three-argument text constructor gives a type.
     */
    private ActionDrawerItemType type = ActionDrawerItemType.TYPE_ITEM;
    private ActionBarPosition barPosition;

    public ActionDrawerItem(Integer imageViewId, String text, ActionBarPosition barPosition)
    {
        this.imageViewId = imageViewId;
        this.text = text;
        this.barPosition = barPosition;
    }

    /**
     * Leaves type as TYPE_ITEM and barPosition null.
     */
    public ActionDrawerItem(String text)
    {
        this.text = text;
        this.imageViewId = R.drawable.empty;
    }

    public ActionDrawerItem(String text, ActionDrawerItemType type, ActionBarPosition barPosition)
    {
        this.imageViewId = R.drawable.empty;
        this.text = text;
        this.type = type;
        this.barPosition = barPosition;
    }

    public Integer getImageViewId()
    {
        return imageViewId;
    }

    public String getText()
    {
        return text;
    }

    public ActionDrawerItemType getType()
    {
        return type;
    }

    public ActionBarPosition getBarPosition()
    {
        return barPosition;
    }

    public enum ActionDrawerItemType
    {
        TYPE_ACCOUNT_VALUE_CONTROL,
        TYPE_ITEM,
        TYPE_ROW_HEADER
    }
}
