/*
 * Wraps an Android ListView as a widget that also acts as a parent of child widgets. Every list
 * property is kept in a field first. createView copies all of these fields onto a new ListView.
 * Each setter writes its field and pushes the value to the view only while a view exists, so
 * settings made before or between views are kept. Child widgets held in rows are wired to this
 * widget's style, dispatcher, context and active state when added, and unwired when removed.
 * Activation, invalidation and context changes are passed on to them, and a selection requested
 * while there is no view waits for the next activate.
 */
package com.bralatro.android.widgets;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bralatro.android.widget.AContainerWidget;
import com.bralatro.android.widget.AWidget;
import com.bralatro.android.widget.IParentWidget;
import com.bralatro.android.widget.IWidget;
import com.bralatro.android.widget.Layout;

import java.util.ArrayList;
import java.util.List;

public class ListViewWidget extends AWidget<ListView> implements IParentWidget {
    private boolean clipToPadding = false;
    private boolean clipChildren = false;
    private Layout layout = Layout.VERTICAL_LAYOUT;
    private List<IWidget> rows = new ArrayList<IWidget>();
    private ListAdapter adapter = null;
    private AbsListView.RecyclerListener recyclerListener = null;
    private AbsListView.OnScrollListener scrollListener = null;
    private int choiceMode = AbsListView.CHOICE_MODE_NONE;
    private boolean verticalScrollBarEnabled = true;
    /**
     * Position from setSelection made while no view existed; null means nothing is pending.
     */
    private Integer selection = null;

    @Override
    protected void createView() {
        view = new ListView(context);
        view.setClipChildren(clipChildren);
        view.setClipToPadding(clipToPadding);
        // The adapter field is applied even when it is null, so a recreated view starts with
        // whatever setAdapter last stored, which is null after destroyView.
        view.setAdapter(adapter);
        if (recyclerListener != null)
            view.setRecyclerListener(recyclerListener);
        if (scrollListener != null)
            view.setOnScrollListener(scrollListener);
        view.setChoiceMode(choiceMode);
        view.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
    }

    @Override
    protected void destroyView() {
        // Listeners are detached from the old view before it is dropped. The fields are then
        // cleared too, so a later createView starts without listeners until they are set again.
        if (recyclerListener != null)
            view.setRecyclerListener(null);
        if (scrollListener != null)
            view.setOnScrollListener(null);
        adapter = null;
        view = null;
        if (rows != null) {
            for (IWidget w : rows) {
                // Each row stops forwarding events to this widget's dispatcher before it is
                // destroyed, and the list is emptied, so this widget is left with no children.
                w.getDispatcher().removeEventCallback(getDispatcher());
                w.destroy();
            }
            rows.clear();
        }
        adapter = null;
        recyclerListener = null;
        scrollListener = null;
    }

    @Override
    public void activate() {
        super.activate();
        if (rows != null)
            for (IWidget widget : rows)
                widget.activate();
        // The position is applied here rather than in createView, so it waits until the widget is
        // active; it is used once and then cleared.
        if (selection != null) {
            view.setSelection(selection);
            selection = null;
        }
    }

    @Override
    public void deactivate() {
        super.deactivate();
        if (rows != null)
            for (IWidget widget : rows)
                widget.deactivate();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ListAdapter adapter) {
        // The view is touched only when valuesEquals reports a change, and every setter below
        // follows the same pattern.
        if (!valuesEquals(this.adapter, adapter)) {
            this.adapter = adapter;
            if (view != null)
                view.setAdapter(adapter);
        }
    }

    @Override
    public Layout getLayout() {
        return layout;
    }

    @Override
    public void setLayout(Layout layout) {
    }

    @Override
    public void invalidateState() {
        super.invalidateState();
        if (rows != null) {
            for (IWidget w : rows) {
                w.invalidateState();
            }
        }
    }

    @Override
    public void invalidateLayout() {
        invalidateLayout(false);
    }

    @Override
    public void invalidateLayout(boolean invalidateHierachy) {
        // This calls the base no-argument version, not the override above, so there is no
        // recursion. With invalidateHierachy true, container rows are invalidated deeply and other
        // rows only shallowly; with false, only this widget is invalidated.
        super.invalidateLayout();
        if (invalidateHierachy && rows != null) {
            for (IWidget w : rows) {
                if (w instanceof AContainerWidget) {
                    ((AContainerWidget) w).invalidateLayout(true);
                } else
                    w.invalidateLayout();
            }
        }
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public List<IWidget> getChildren() {
        // Returns the live list, so adding to it or removing from it directly skips the wiring
        // that addWidget and removeWidget do.
        return rows;
    }

    @Override
    public <T extends IWidget> T addWidget(T widget) {
        // The one-argument form inserts at index 0, so each new row goes before the existing ones:
        // adding A and then B leaves rows as [B, A].
        return addWidget(0, widget);
    }

    @Override
    public void setContext(Context context) {
        // Contexts are compared by reference, and the rows are updated only when the context
        // actually changes.
        if (getContext() != context) {
            super.setContext(context);
            for (IWidget widget : rows)
                widget.setContext(context);
        }
    }

    @Override
    public <T extends IWidget> T addWidget(int index, T widget) {
        // A null widget is ignored and null is returned. Style, parent and event forwarding are
        // set up first. Context and activation follow only once this widget has a context, so a
        // row added earlier receives them later through setContext and activate. The index must
        // lie between 0 and getCount().
        if (widget == null)
            return null;
        widget.setParentStyle(styleWrapper);
        widget.onParentChanged(this);
        widget.getDispatcher().addEventCallback(getDispatcher());
        if (context != null) {
            widget.setContext(getContext());
            if (isActive())
                widget.activate();
        }
        rows.add(index, widget);
        return widget;
    }

    @Override
    public IWidget removeWidget(IWidget widget) {
        if (widget == null)
            return null;
        // Undoes what addWidget set up. The widget is unwired and returned even if it was not one
        // of the rows.
        if (isActive())
            widget.deactivate();
        widget.onParentChanged(null);
        widget.getDispatcher().removeEventCallback(getDispatcher());
        widget.setContext(null);
        if (rows.contains(widget))
            rows.remove(widget);
        return widget;
    }

    @Override
    public IWidget findWigetFromView(View v) {
        IWidget w = super.findWigetFromView(v);
        // A non-null result from the base lookup, or a view identical to this list's own view,
        // yields this widget itself. Otherwise the rows are searched in order, the first match
        // wins, and null is returned if none matches.
        if (w == null && (view == null || v != view)) {
            for (IWidget row : rows) {
                w = row.findWigetFromView(v);
                if (w != null)
                    return w;
            }
            return null;
        }
        return this;
    }

    public boolean getClipChildren() {
        return clipChildren;
    }

    public void setClipChildren(boolean value) {
        if (clipChildren != value) {
            clipChildren = value;
            if (view != null)
                view.setClipChildren(clipChildren);
        }
    }

    public boolean getClipToPadding() {
        return clipToPadding;
    }

    public void setClipToPadding(boolean value) {
        if (clipToPadding != value) {
            clipToPadding = value;
            if (view != null)
                view.setClipToPadding(clipToPadding);
        }
    }

    public int getFirstVisiblePosition() {
        // Without a view, both the first and last visible positions are reported as 0.
        return view == null ? 0 : view.getFirstVisiblePosition();
    }

    public int getLastVisiblePosition() {
        return view == null ? 0 : view.getLastVisiblePosition();
    }

    public void setRecyclerListener(AbsListView.RecyclerListener recyclerListener) {
        if (!valuesEquals(this.recyclerListener, recyclerListener)) {
            this.recyclerListener = recyclerListener;
            if (view != null)
                view.setRecyclerListener(recyclerListener);
        }
    }

    public AbsListView.RecyclerListener getRecyclerListener() {
        return recyclerListener;
    }

    public void setOnScrollListener(AbsListView.OnScrollListener scrollListener) {
        if (!valuesEquals(this.scrollListener, scrollListener)) {
            this.scrollListener = scrollListener;
            if (view != null)
                view.setOnScrollListener(scrollListener);
        }
    }

    public AbsListView.OnScrollListener getOnScrollListener() {
        return scrollListener;
    }

    public void setChoiceMode(int choiceMode) {
        if (!valuesEquals(this.choiceMode, choiceMode)) {
            this.choiceMode = choiceMode;
            if (view != null)
                view.setChoiceMode(choiceMode);
        }
    }

    public int getChoiceMode() {
        return choiceMode;
    }

    public void setVerticalScrollBarEnabled(boolean verticalScrollBarEnabled) {
        if (!valuesEquals(this.verticalScrollBarEnabled, verticalScrollBarEnabled)) {
            this.verticalScrollBarEnabled = verticalScrollBarEnabled;
            if (view != null)
                view.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
        }
    }

    public boolean getVerticalScrollBarEnabled() {
        return verticalScrollBarEnabled;
    }

    public void setSelection(int selection) {
        // With a live view the position is set at once. Otherwise it is stored, replacing any
        // earlier pending position.
        if (view != null)
            view.setSelection(selection);
        else
            this.selection = selection;
    }
}
