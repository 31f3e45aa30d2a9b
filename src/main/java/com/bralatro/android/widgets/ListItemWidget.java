/*
 * Wraps a list view in a container widget and fills it from an external data source, reusing row
 * widgets grouped by a type key. The adapter asks the data source for each row's count, type, size
 * and widget, and binds that widget to a per-row slot in rowPositions; widgetRows maps the widget
 * back to its slot. When the list view scraps a view, the widget behind it is unbound and parked
 * in widgetCache under its key. The adapter takes it back when that same view returns as
 * convertView. Row widgets report clicks, swipes and selection through delegate callbacks, which
 * are turned into row indexes for the list delegate; visible-cell changes are posted to the view's
 * message queue rather than sent at once.
 */
package com.bralatro.android.widgets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.bralatro.android.widget.AContainerWidget;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.Layout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Acts as the delegate of every bound row widget and as the recycler and scroll listener of its
 * own list view.
 */
public class ListItemWidget extends AContainerWidget implements AListItemWidget.AListItemWidgetDelegate, AbsListView.RecyclerListener, AbsListView.OnScrollListener {

    //region Class Declaration
    private static final boolean DISPLAY_LOGS = false;
    /**
     * Per-row slot: keeps the row's selection across rebinding, and the widget now shown for the
     * row, or null while the row has no bound widget.
     */
    private class ItemWidgetSize {
        boolean selected = false;
        AListItemWidget widget = null;
    }

    /**
     * Every row index passed here is the position of the row's slot in rowPositions.
     */
    public interface IListDelegate {
        void cellClicked(ListItemWidget listItemWidget, int row);
        void cellSelected(ListItemWidget listItemWidget, int row);
        void cellSwipeActionClicked(ListItemWidget listItemWidget, int row);
        void cellSwiped(ListItemWidget listItemWidget, int row);
        void visibleCellUpdated(ListItemWidget listItemWidget);
        void destroy();
    }

    /**
     * When getCellSize returns null, row heights come from getCellSizeAtIndex for each position;
     * otherwise one size is used for all rows.
     */
    public interface IListDataSource {
        void destroy();
        int getCount(ListItemWidget listItemWidget);
        String[] getAllKeys();
        ContainerWidget getHeader(ListItemWidget listItemWidget);
        String getCellType(ListItemWidget listItemWidget, int row);
        Integer getCellSize(ListItemWidget listItemWidget);
        int getCellSizeAtIndex(ListItemWidget listItemWidget, int indexPath);
        Object getModelAtIndex(int indexPath);
        long getCellId(ListItemWidget listItemWidget, int indexPath);
        AListItemWidget getWidgetAtIndex(ListItemWidget listItemWidget, AListItemWidget current, int indexPath);
    }
    //endregion

    //region Member Variables
    private IListDataSource dataSource = null;
    private IListDelegate delegate = null;
    /**
     * One slot per data-source row, in row order; rowPositions.indexOf(slot) gives the row number
     * reported to the delegate.
     */
    private List<ItemWidgetSize> rowPositions = new ArrayList<ItemWidgetSize>();
    /**
     * Reverse lookup from a bound widget to its slot, so callbacks coming from a widget can find
     * its row.
     */
    private Map<AListItemWidget, ItemWidgetSize> widgetRows = new HashMap<AListItemWidget, ItemWidgetSize>();
    /**
     * Stored widgets grouped by their key; a widget leaves the cache only when its view is the
     * exact convertView the adapter receives.
     */
    private Map<String, Set<AListItemWidget>> widgetCache = new HashMap<String, Set<AListItemWidget>>();
    /**
     * Row count as last read from the data source; createResults and updateRows size rowPositions
     * from it.
     */
    private int totalRowCount = 0;
    private int firstVisibleItem = 0;
    private int visibleItemCount = 0;
    /**
     * Index of the row whose swipe state is open, or -1 when none is.
     */
    private int swipedItem = -1;
    private int scrollState = SCROLL_STATE_IDLE;
    private ContainerWidget header = null;
    private ListViewWidget listView = null;
    private boolean editMode = false;
    /**
     * Created on first use by refreshVisibleCells and kept, so removeCallbacks can cancel a
     * pending post of the same instance.
     */
    private Runnable scrollChanged = null;
    private DataSourceAdapter adapter;
    /**
     * Time in milliseconds of the last scroll-state change or accepted fling update, used to
     * throttle onScroll.
     */
    private long flingTime;

    //endregion

    //region Constructor/Destructor
    public ListItemWidget() {
        super();
        setLayout(Layout.BASIC_LAYOUT);
        // The list view is pinned to top and bottom; setDataSource later moves its top below a
        // header when one exists.
        listView = addWidget(new ListViewWidget());
        listView.setWidth(MATCH_PARENT);
        listView.setTop(0);
        listView.setBottom(0);
        // The adapter and both listeners are attached once here; later data changes reach the list
        // only through notifyDataSetChanged.
        adapter = new DataSourceAdapter(this, listView);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        listView.setRecyclerListener(this);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (view != null) {
            // A pending visible-cell post is removed so it cannot run after the delegate and data
            // are released below.
            if (scrollChanged != null) {
                view.removeCallbacks(scrollChanged);
            }
        }
        scrollChanged = null;
        dataSource = null;
        delegate = null;
        rowPositions = null;
        widgetRows = null;
        widgetCache = null;
    }

    public void clearCache(){
        // Bound widgets are stored and selections cleared first, then the whole cache is dropped,
        // so none of the earlier widgets can be reused.
        releaseRows();
        if (widgetCache != null) {
            widgetCache.clear();
        }
        totalRowCount = 0;
        firstVisibleItem = 0;
        visibleItemCount = 0;
        scrollState = SCROLL_STATE_IDLE;
        // With no slots and a zero count, a later getRow grows the slots again through updateRows.
        rowPositions.clear();
    }

    @Override
    protected void viewCreated() {
        // No operation.
    }

    @Override
    protected void destroyView() {
        // No operation.
    }
    //endregion

    //region Visible and IncludeInLayout overrides
    @Override
    public void setVisible(Boolean aVisible) {
        super.setVisible(aVisible);
        // Showing or hiding the list changes what counts as visible, so the delegate gets a posted
        // update.
        refreshVisibleCells();
    }

    @Override
    public void setIncludeInLayout(Boolean aInclude) {
        super.setIncludeInLayout(aInclude);
        refreshVisibleCells();
    }
    //endregion

    //region Properties
    public boolean getEditMode() {
        return editMode;
    }

    public void setEditMode(boolean value) {
        if (editMode != value) {
            editMode = value;
            // Slots are synced to the current count before the loop walks totalRowCount of them;
            // rows without a bound widget get the mode from getView when they are next bound.
            this.updateRows();
            if (rowPositions.size() > 0) {
                for (int id = 0, length=totalRowCount; id < length; id++) {
                    AListItemWidget wdt = getWidget(rowPositions.get(id));
                    if (wdt != null) {
                        wdt.setEditMode(editMode);
                    }
                }
            }
        }
    }

    public IListDelegate getDelegate() {
        return delegate;
    }

    public void setDelegate(IListDelegate value) {
        delegate = value;
    }

    public IListDataSource getDataSource() {
        return dataSource;
    }

    public void setDataSource(IListDataSource value) {
        boolean needInvalid = false;
        dataSource = value;
        adapter.setDatasource(value);
        // An old header is detached, destroyed and the list top reset to 0 before a new one is
        // asked for.
        if (header != null) {
            if (header.getParent() != null) {
                removeWidget(header);
            }
            header.destroy();
            header = null;
            if (listView != null) {
                listView.setTop(0);
                needInvalid = true;
            }
        }
        if (dataSource != null) {
            header = dataSource.getHeader(this);
            if (header != null) {
                // The header is taken from any other parent and inserted at index 0; e.g. a header
                // of height 48 moves the list top to 48 so rows start right below it.
                if (header.getParent() != null) {
                    header.getParent().removeWidget(header);
                }
                addWidget(0, header);
                if (listView != null) {
                    listView.setTop(header.getHeight());
                    needInvalid = true;
                }
            }
        }
        // Layout is invalidated only when the list's top actually moved.
        if (needInvalid) {
            listView.invalidateLayout(false);
        }
        // Bound widgets go to the cache before reloadData rebuilds the slots, because
        // createResults clears widgetRows without storing them.
        releaseRows();
        this.reloadData();
    }
    //endregion

    //region Public Methods
    public void toggleRowEdit() {
        this.setEditMode(!editMode);
    }

    public void reloadData() {
        privateReloadData();
    }

    /**
     * Rereads the count, resets scroll tracking and any open swipe, rebuilds the slots, then makes
     * the list view request its rows again through getView.
     */
    public void privateReloadData() {
        totalRowCount = ((dataSource != null) ? dataSource.getCount(this) : 0);
        firstVisibleItem = 0;
        visibleItemCount = 0;
        swipedItem = -1;
        createResults();
        adapter.notifyDataSetChanged();
    }
    //endregion

    //region Row and Widget Manipulation
    private void releaseRows() {
        if (rowPositions != null) {
            for (ItemWidgetSize row : rowPositions) {
                prepareForStorage(row);
            }
        }
    }

    protected void createResults() {
        // With zero rows the existing slots are only released (widgets stored, selection cleared);
        // otherwise all slots are replaced with fresh ones, so every selection is lost.
        if (totalRowCount == 0) {
            releaseRows();
        } else {
            widgetRows.clear();
            rowPositions.clear();
            for (int id = totalRowCount; id > 0; id--) {
                rowPositions.add(new ItemWidgetSize());
            }
        }
    }

    protected void updateRows() {
        // Resizes rowPositions at its end only, so slots of kept rows keep their selection; e.g. 5
        // slots and a new count of 3 drop the last two, a count of 7 adds two.
        int newCount = (dataSource != null) ? dataSource.getCount(this) : 0;
        if (newCount > totalRowCount) {
            for (int id = totalRowCount; id < newCount; id++) {
                rowPositions.add(new ItemWidgetSize());
            }
        } else if (newCount < totalRowCount) {
            for (int id = newCount; id < totalRowCount; id++) {
                rowPositions.remove(rowPositions.size() - 1);
            }
        }
        totalRowCount = newCount;
    }

    /**
     * Parks the row's widget in the cache and clears the row's selection.
     */
    private void prepareForStorage(ItemWidgetSize row) {
        storeReusableWidget(row);
        row.selected = false;
    }

    private void storeReusableWidget(ItemWidgetSize row) {
        storeReusableWidget(row, getWidget(row));
    }

    private void storeReusableWidget(AListItemWidget aWidget) {
        storeReusableWidget(getRow(aWidget), aWidget);
    }

    private void storeReusableWidget(ItemWidgetSize row, AListItemWidget aWidget) {
        // Both links are cut first, then the delegate is cleared so a stored widget can no longer
        // report events; putReusableWidget ignores a null widget or one without a key.
        unmapRowAndWidget(row, aWidget);
        if (aWidget != null) {
            aWidget.setDelegate(null);
        }
        this.putReusableWidget(aWidget);
    }

    public AListItemWidget getWidgetAtIndex(int index) {
        AListItemWidget result = null;
        index += 0;
        // Returns null for an index outside the rows and for a row that has no bound widget.
        if (index >= 0 && index < totalRowCount) {
            ItemWidgetSize row = rowPositions.get(index);
            result = getWidget(row);
        }
        return result;
    }

    public List<Integer> getVisibleRowIndexes() {
        List<Integer> result = new ArrayList<Integer>();
        // Inclusive range from the list view's first to last visible position; e.g. first 3 and
        // last 6 give 3, 4, 5, 6.
        for (Integer i = listView.getFirstVisiblePosition(), j = listView.getLastVisiblePosition(); i <= j; i++) {
            result.add(i);
        }
        return result;
    }

    public List<Integer> getSelectedIndexes() {
        List<Integer> result = new ArrayList<Integer>();
        // Slots are synced before the scan; indexes are slot positions in order, e.g. selected
        // slots 1 and 4 give [1, 4].
        updateRows();
        Integer position = 0;
        Integer counter = totalRowCount;
        for (ItemWidgetSize row : rowPositions) {
            if (row.selected) {
                result.add(position);
            }
            position++;
            counter--;
            if (counter == 0) {
                break;
            }
        }
        return result;
    }

    public boolean hasSelection() {
        Integer counter = totalRowCount;
        // Returns at the first selected slot found after syncing the slots.
        updateRows();
        for (ItemWidgetSize row : rowPositions) {
            if (row.selected) {
                return true;
            }
            counter--;
        }
        return false;
    }

    public int getSelectedCount() {
        Integer counter = totalRowCount;
        Integer res = 0;
        // Counts selected slots after syncing them to the data source count.
        updateRows();
        for (ItemWidgetSize row : rowPositions) {
            if (row.selected) {
                res++;
            }
            counter--;
        }
        return res;
    }

    private AListItemWidget getWidget(ItemWidgetSize row) {
        return row.widget;
    }

    private ItemWidgetSize getRow(AListItemWidget widget) {
        // Null for a widget that is not bound, for instance one already stored after scrolling
        // away; callers then skip the delegate.
        return widgetRows.containsKey(widget) ? widgetRows.get(widget) : null;
    }

    private ItemWidgetSize getRow(int position) {
        ItemWidgetSize row = null;
        if (rowPositions != null) {
            // A position beyond the slots first tries to grow them from the data source; if it is
            // still out of range, get throws.
            if (position < 0 || position >= rowPositions.size()) {
                updateRows();
            }
            row = rowPositions.get(position);
        }
        return row;
    }

    private void mapRowAndWidget(ItemWidgetSize row, AListItemWidget widget) {
        row.widget = widget;
        // The reverse entry is added only when the widget has none; widgets normally arrive
        // without one because storing them removes it.
        if (!widgetRows.containsKey(widget)) {
            widgetRows.put(widget, row);
        }
    }

    private void unmapRowAndWidget(ItemWidgetSize row, AListItemWidget widget) {
        if (row != null) {
            row.widget = null; //Unlink both
        }
        if (widget != null && widgetRows.containsKey(widget)) {
            widgetRows.remove(widget);
        }
    }
    //endregion

    //region Reusable Widget Functions
    private void putReusableWidget(AListItemWidget aWidget) {
        // Widgets with a null or empty key are not cached and simply drop out of tracking; the set
        // keeps a widget at most once per key.
        if (aWidget != null && aWidget.getKey() != null && aWidget.getKey().length() != 0) {
            Set<AListItemWidget> widgetList;
            String key = aWidget.getKey();

            if (widgetCache.containsKey(key)) {
                widgetList = widgetCache.get(key);
            } else {
                widgetList = new HashSet<AListItemWidget>();
                widgetCache.put(key, widgetList);
            }
            widgetList.add(aWidget);
            aWidget.prepareForStorage();
        }
    }

    private AListItemWidget getReusableWidget(String key, View view) {
        AListItemWidget result = null;
        // Matching by view identity keeps the widget tied to the recycled view the list view
        // handed back; with a null convertView or no match, null is returned and the data source
        // must build a widget.
        if (key != null && key.length() > 0 && view != null) {
            if (widgetCache.containsKey(key)) {
                Set<AListItemWidget> widgetList = widgetCache.get(key);
                Iterator<AListItemWidget> i = widgetList.iterator();
                while (i.hasNext()) {
                    AListItemWidget wdt = i.next();
                    if (wdt.getView() != null) {
                        if (view == wdt.getView()) {
                            i.remove();
                            wdt.prepareForReuse();
                            result = wdt;
                            break;
                        }
                    }
                }
            }
        }
        return result;
    }
    //endregion

    //region AListItemWidget Delegate Methods
    public void selectedValueDidChanged(AListItemWidget listItem) {
        ItemWidgetSize row = getRow(listItem);
        if (row != null) {
            // The widget's selection is copied into the slot so it survives rebinding; indexOf
            // finds the slot by identity, as ItemWidgetSize keeps Object's equals.
            row.selected = listItem.getSelected();
            if (delegate != null) {
                delegate.cellSelected(this, rowPositions.indexOf(row));
            }
        }
    }

    public void cellClicked(AListItemWidget listItem) {
        ItemWidgetSize row = this.getRow(listItem);
        // Any open swipe is closed before the click is reported.
        resetSwipeCell();
        if (row != null && delegate != null) {
            delegate.cellClicked(this, rowPositions.indexOf(row));
        }
    }

    private void resetSwipeCell() {
        // If the swiped row has no bound widget, only the index is cleared.
        AListItemWidget wdt = swipedItem != -1 ? getWidgetAtIndex(swipedItem) : null;
        if (wdt != null) {
            wdt.resetSwipeState();
        }
        swipedItem = -1;
    }

    public void cellSwiped(AListItemWidget listItem) {
        // Read before resetSwipeCell clears it: swiping the row already open leaves no row open,
        // and another row becomes the open one; e.g. row 2 open, swipe row 2 gives -1, swipe row 5
        // gives 5.
        int oldSwiped = swipedItem;
        ItemWidgetSize row = getRow(listItem);
        resetSwipeCell();
        if (row != null) {
            int index = rowPositions.indexOf(row);
            if (oldSwiped != index) {
                swipedItem = index;
            }
            if (delegate != null) {
                delegate.cellSwiped(this, index);
            }
        }
    }

    public void cellSwipeActionClicked(AListItemWidget listItem) {
        ItemWidgetSize row = getRow(listItem);
        resetSwipeCell();
        if (row != null && delegate != null) {
            delegate.cellSwipeActionClicked(this, rowPositions.indexOf(row));
        }
    }
    //endregion

    //region Refresh Visible Cells
    private void refreshVisibleCells() {
        // Needs a delegate and a created view; removing before posting merges many calls within
        // one pass into one visibleCellUpdated.
        if (delegate != null && view != null) {
            if (scrollChanged == null) {
                scrollChanged = new Runnable() {
                    public void run() {
                        if (delegate != null) {
                            delegate.visibleCellUpdated(ListItemWidget.this);
                        }
                    }
                };
            }
            view.removeCallbacks(scrollChanged);
            view.post(scrollChanged);
        }
    }
    //endregion

    //region RecyclerListener
    @Override
    public void onMovedToScrapHeap(View view) {
        // The widget behind the scrapped view is unbound from its row and cached, so getView can
        // pick it up when this view comes back as convertView.
        AListItemWidget wdt = (AListItemWidget) findWigetFromView(view);
        if (wdt != null) {
            wdt.setDelegate(null);
            storeReusableWidget(wdt);
        }
    }
    //endregion

    //region OnScrollListener
    @Override
    public void onScroll(AbsListView view, int aFirstVisibleItem, int aCount, int aTotcount) {
        // While flinging, only handle scroll updates every 500 ms to reduce layout calls
        boolean valid = scrollState != SCROLL_STATE_FLING;
        if (!valid) {
            long tt = System.currentTimeMillis();
            // Example: with flingTime 0, fling events at 100, 300 and 700 ms only pass at 700,
            // which also sets flingTime to 700.
            if (tt - flingTime > 500) {
                valid = true;
                flingTime = tt;
            }
        }
        // Only a change in the first visible row or the visible count closes an open swipe and
        // posts an update.
        if (valid && (firstVisibleItem != aFirstVisibleItem || visibleItemCount != aCount)) {
            firstVisibleItem = aFirstVisibleItem;
            visibleItemCount = aCount;
            resetSwipeCell();
            refreshVisibleCells();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int aState) {
        scrollState = aState;
        refreshVisibleCells();
        // Resetting the time here makes the first update after a fling starts wait 500 ms; the
        // update posted above also reports the final position when scrolling stops.
        flingTime = System.currentTimeMillis();
    }
    //endregion

    //region Public Methods
    public void setSelection(int aValue) {
        listView.setSelection(aValue);
    }
    //endregion

    //region Public Refresh Methods
    public void refreshRows() {
        if (rowPositions != null) {
            // Only rows with bound widgets are refreshed; the others get current content when
            // getView binds them.
            for (ItemWidgetSize row : rowPositions) {
                AListItemWidget wgt = row.widget;
                if (wgt != null) {
                    wgt.refresh();
                }
            }
        }
    }
    //endregion

    //region Data Source Adapter
    public class DataSourceAdapter extends BaseAdapter implements Filterable {

        private final ListItemWidget listWidget;
        private final ListViewWidget listView;

        private IListDataSource datasource = null;
        private List<String> dataTypes = new ArrayList<String>();


        public DataSourceAdapter(ListItemWidget listWidget, ListViewWidget listView) {
            this.listWidget = listWidget;
            this.listView = listView;
        }

        public IListDataSource getDatasource() {
            return datasource;
        }

        public void setDatasource(IListDataSource newDatasource){
            datasource = newDatasource;
            if (datasource != null) {
                // Keys are read from the outer dataSource field, which setDataSource assigns
                // before calling here.
                dataTypes.addAll(Arrays.asList(dataSource.getAllKeys()));
            }
        }

        public int getCount(){
            int count = datasource == null ? 0 : datasource.getCount(listWidget);
            return count;
        }

        public Object getItem(int position){
            return datasource == null ? null : datasource.getModelAtIndex(position);

        }

        @Override
        public boolean hasStableIds() {
            // Ids come from getCellId, so the data source is expected to give each row an id that
            // does not change while the row exists.
            return true;
        }

        public long getItemId(int position) {
            return datasource == null ? 0L : datasource.getCellId(listWidget, position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            AListItemWidget widget = null;
            View result = null;

            if (datasource != null) {

                String type = datasource.getCellType(listWidget, position);

                // Cached widget of this cell type whose view is convertView, or null.
                widget =  getReusableWidget(type, convertView);

                AListItemWidget result_widget = datasource.getWidgetAtIndex(listWidget, widget, position);
                // The data source may keep the offered widget or return another; a replaced one
                // goes back to the cache.
                if (result_widget != widget) {
                    putReusableWidget(widget);
                    widget = result_widget;
                }

                // Layout parameters are built for an AbsListView parent, since the returned view
                // lives in the list.
                widget.setTargetLayoutClass(AbsListView.LayoutParams.class);

                // getRow may first grow the slots when the data source count has increased.
                ItemWidgetSize row = getRow(position);
                mapRowAndWidget(row, widget);
                Integer value = datasource.getCellSize(listWidget);

                // A fixed size for all rows takes precedence; the per-index size is asked only
                // when it is null.
                if (value == null) {
                    value = datasource.getCellSizeAtIndex(listWidget, position);
                }

                widget.setHeight(value);

                widget.invalidateLayout(true);

                widget.setEditMode(editMode);
                // Edit mode and the slot's saved selection are applied on each bind, since a
                // reused widget may carry state from another row.
                widget.setSelected(row.selected);
                widget.setDelegate(listWidget);

                // The widget joins the list view's widget tree before its view is returned; with
                // no data source the result stays null.
                listView.addWidget(widget);
                result = widget.getView();
            }
            return result;
        }

        @Override
        public int getItemViewType(int position) {
            // A cell type missing from dataTypes yields -1.
            return datasource == null ? 0 : dataTypes.indexOf(datasource.getCellType(listWidget, position));
        }

        @Override
        public int getViewTypeCount() {
            // At least one view type is reported, even when the data source lists no keys.
            return  datasource != null ? Math.max(1, dataTypes.size()) : 1;
        }

        @Override
        public Filter getFilter(){
            // Filtering is not supported.
            return null;
        }
    }
    //endregion
}
