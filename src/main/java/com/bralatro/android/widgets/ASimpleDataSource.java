/*
 * A list data source with a single cell type, named by KEY, backed by one List of models.
 * getWidgetAtIndex reuses the recycled widget when one is given, creates one through createObject
 * otherwise, and then binds the model with objectCreated. The count, cell id and model lookups all
 * read the same list. Cells wrap their content, and there is no header.
 */
package com.bralatro.android.widgets;

import com.bralatro.android.widget.AWidget;
import com.bralatro.android.widget.ContainerWidget;

import java.util.List;

public abstract class ASimpleDataSource<T extends AListItemWidget, T2> implements ListItemWidget.IListDataSource
{
    private final String KEY;
    private List<T2> data = null;
    
    public ASimpleDataSource(String key)
    {
        this.KEY = key;        
    }
    
    public abstract T createObject(String key);

    public abstract void objectCreated(T object, T2 data);
    
    @Override
    public AListItemWidget getWidgetAtIndex(ListItemWidget listWidget, AListItemWidget oldWidget, int index)
    {
        AListItemWidget widget;
        // An index out of range, or no data at all, returns null instead of a widget.
        if (index >= 0 && data != null && index < data.size())
        {
            widget = oldWidget;
            if (widget == null)
                widget = createObject(KEY);
            // The unchecked cast relies on createObject and on recycled widgets being of type T,
            // which holds while only this source's single key is used.
            objectCreated((T) widget, data.get(index));
        }
        else
            widget = null;
        
        return widget;
    }

    @Override
    public ContainerWidget getHeader(ListItemWidget listWidget)
    {
        return null;
    }

    @Override
    public int getCount(ListItemWidget listWidget)
    {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getCellSizeAtIndex(ListItemWidget listWidget, int index)
    {
        return AWidget.WRAP_CONTENT;
    }

    @Override
    public Integer getCellSize(ListItemWidget listWidget)
    {
        return null;
    }

    @Override
    public void destroy()
    {
    }

    @Override
    public String getCellType(ListItemWidget listWidget, int index)
    {
        return KEY;
    }

    @Override
    public String[] getAllKeys()
    {
        return new String[]{KEY};
    }

    @Override
    public long getCellId(ListItemWidget listWidget, int index)
    {
        // The id is the model's hashCode, so equal models share an id; with no data it is 0.
        return data == null ? 0 : data.get(index).hashCode();
    }
    
    @Override
    public T2 getModelAtIndex(int index)
    {
        return data == null ? null : data.get(index);
    }
    
    public List<T2> getData()
    {
        return data;
    }

    public void setData(List<T2> data)
    {
        // The list is kept as given, so later changes to it show up in the counts and lookups.
        this.data = data;
    }
}
