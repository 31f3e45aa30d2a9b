/*
 * Binds a list of binary positions to an expandable list: each data wrapper is a group row drawn
 * by BinariesPositionGroupViewControl, and each order of that wrapper's position is a child row
 * drawn by BinaryOrderControl. Display settings kept in fields are pushed onto every row each time
 * it is bound, so recycled views pick them up too. The adapter tracks one highlighted group, both
 * by view and by position. Buy/sell taps and order close taps highlight a group and are forwarded
 * to listeners set from outside. Callers can rebind a single group for one changed order, or
 * select, clear and query the highlight among on-screen rows.
 */
package com.bralatro.android.adapters.binaries;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.controls.BinariesPositionGroupViewControl;
import com.bralatro.android.controls.BinariesPositionStrikeDetailsControl;
import com.bralatro.android.controls.BinaryOrderControl;
import com.bralatro.android.controls.orderticket.BinariesOrderTicketQuoteControl;
import com.bralatro.android.interfaces.binaries.IBinariesPositionSelector;
import com.bralatro.android.model.binaries.BinaryPositionsDataWrapper;
import com.bralatro.orders.binary.model.BinaryOrder;
import com.bralatro.orders.binary.model.IBinaryOrder;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BinariesPositionsListAdapter extends BaseExpandableListAdapter implements IBinariesPositionSelector {
    private Context context;
    /**
     * Groups in display order, read live on every count and bind. Instrument headers are decided
     * by comparing neighbours, so groups of the same instrument must sit next to each other to
     * share one header.
     */
    private List<BinaryPositionsDataWrapper> dataModel;
    /**
     * A single blank view handed back for every child when expanding is turned off.
     */
    private View emptyView;
    private   Map<String, View> childViews = new LinkedHashMap<>();
    /**
     * The visibility setters below store View constants that are only read when rows are next
     * bound. For instrumentVisibility, VISIBLE means the instrument is shown only where it
     * changes.
     */
    private int instrumentVisibility = View.VISIBLE;
    private int strikeDetailsVisibility = View.VISIBLE;
    private boolean expandable = true;
    private boolean strikeDetailsClickable = true;
    private int closeOrderVisibility = View.VISIBLE;
    /**
     * The row view last highlighted, kept so its highlight can be cleared when another row is
     * chosen.
     */
    private BinariesPositionGroupViewControl highlightedView;
    /**
     * The group index that draws highlighted when bound. It starts at 0, so the first group shows
     * highlighted until another row is selected.
     */
    private int highlightedGroupPosition = 0;
    private boolean haveCustomDividerColor = false;
    private int dividerColor;

    public BinariesPositionsListAdapter(Context context, List<BinaryPositionsDataWrapper> dataModel) {
        this.context     = context;
        this.dataModel = dataModel;
        this.emptyView = new View(context);
    }

    @SuppressWarnings("unused")
    public void setCustomDividerColor(int dividerColor)
    {
        this.haveCustomDividerColor = true;
        this.dividerColor = dividerColor;
    }

    public void setInstrumentVisibility(int instrumentVisibility)
    {
        this.instrumentVisibility = instrumentVisibility;
    }

    public void setStrikeDetailsVisibility(int strikeDetailsVisibility)
    {
        this.strikeDetailsVisibility = strikeDetailsVisibility;
    }

    public void setStrikeDetailsClickable(boolean strikeDetailsClickable)
    {
        this.strikeDetailsClickable = strikeDetailsClickable;
    }

    public void setExpandableEnabled(boolean expandable)
    {
        this.expandable = expandable;
    }

    public void setCloseOrderVisibility(int visibility)
    {
        this.closeOrderVisibility = visibility;
    }

    // -----------------------------------------------------------------------------------------------------------------
    // <editor-fold desc="Implementation of BaseExpandableListAdapter">

    @Override
    public int getGroupCount() {
        return dataModel.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Children are the orders of the group's position, so a group with no orders has no child
        // rows.
        return dataModel.get(groupPosition).getiBinaryPosition().getOrders().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dataModel.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return dataModel.get(groupPosition).getiBinaryPosition().getOrders().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    private int calculateInstrumentVisibility(int groupPosition)
    {
        // Any setting other than VISIBLE, for example GONE, applies unchanged to every group.
        // VISIBLE means the instrument shows only on the first of a run of groups with the same
        // instrument: keys A, A, B give VISIBLE, GONE, VISIBLE.
        if(instrumentVisibility != View.VISIBLE)
            return instrumentVisibility;

        return hasInstrumentChanged(groupPosition) ? View.VISIBLE: View.GONE;
    }

    // check if we're viewing a new instrument compared to the previous group
    private boolean hasInstrumentChanged(int groupPosition)
    {
        boolean changed = true;
        // Group 0 has no predecessor, so it always shows its instrument.
        if(groupPosition != 0)
        {
            BinaryPositionsDataWrapper prev = (BinaryPositionsDataWrapper) getGroup(groupPosition - 1);
            BinaryPositionsDataWrapper next = (BinaryPositionsDataWrapper) getGroup(groupPosition);

            String prevInstrumentKey = prev.getiBinaryInstrumentPosition().getBinaryInstrumentPositionKeyStr();
            String nextInstrumentKey = next.getiBinaryInstrumentPosition().getBinaryInstrumentPositionKeyStr();
            // Neighbours are compared by string equality of their instrument position keys.
            changed = !prevInstrumentKey.equals(nextInstrumentKey);
        }

        return changed;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
        // Listeners are attached only when a row is created. They read the adapter's listener
        // fields at click time, so listeners set later still reach recycled rows.
        if(convertView == null )
        {
            convertView = new BinariesPositionGroupViewControl(this.context);
            ((BinariesPositionGroupViewControl)convertView).setBuySellClickListener(new BinariesPositionStrikeDetailsControl.PositionStrikeDetailsBuySellClickListener() {
                @Override
                public void onBuySellClick(BinariesOrderTicketQuoteControl.ActionType actionType, Object obj) {
                    // Only group rows are highlighted and forwarded; events carrying any other
                    // object are dropped.
                    if(obj instanceof BinariesPositionGroupViewControl)
                    {
                        setHighlightStatus((BinariesPositionGroupViewControl)obj);

                        if(bidAskClickListener != null)
                        {
                            bidAskClickListener.onBuySellClick(actionType, obj);
                        }
                    }
                }
            });
            ((BinariesPositionGroupViewControl)convertView).setCloseClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if(onStrikeCloseClickListener != null) {
                        onStrikeCloseClickListener.onClick(v);
                    }
                }
            });
            ((BinariesPositionGroupViewControl)convertView).setPositionGroupViewClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(positionGroupViewClickListener != null) {
                        positionGroupViewClickListener.onClick(v);
                    }
                }
            });
        }

        ((BinariesPositionGroupViewControl)convertView).setInstrumentVisibility(calculateInstrumentVisibility(groupPosition));
        ((BinariesPositionGroupViewControl)convertView).setStrikeDetailsVisibility(this.strikeDetailsVisibility);
        ((BinariesPositionGroupViewControl)convertView).setExpandableEnabled(this.expandable);
        ((BinariesPositionGroupViewControl)convertView).setStrikeDetailsClickable(this.strikeDetailsClickable);
        ((BinariesPositionGroupViewControl)convertView).setCloseOrderVisibility(closeOrderVisibility);
        ((BinariesPositionGroupViewControl)convertView).setListener(this);
        ((BinariesPositionGroupViewControl)convertView).setGroupPosition(groupPosition);

        // The divider colour is applied only after setCustomDividerColor has been called;
        // otherwise the row's own divider colour is left untouched.
        if(haveCustomDividerColor)
            ((BinariesPositionGroupViewControl)convertView).setDividerColor(this.dividerColor);

        // Giving the row its own click handler makes the row take the tap itself instead of the
        // list handling it as a group click.
        convertView.setOnClickListener(stopAutoExpandingClickListener);

        // The highlight is reapplied by position on every bind, because a recycled view may still
        // carry the highlight of the group it showed before. Data is bound last, after all the
        // settings above.
        BinaryPositionsDataWrapper data = (BinaryPositionsDataWrapper)getGroup(groupPosition);
        ((BinariesPositionGroupViewControl) convertView).setStrikeAndNetPositionsHighlighted(groupPosition == highlightedGroupPosition);
        ((BinariesPositionGroupViewControl) convertView).updateGroupView(parent, groupPosition, data);

        return convertView;
    }

    // consumes clicks on the group view so they do nothing
    private View.OnClickListener stopAutoExpandingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
        // With expanding off, every child is the same blank view, so child rows show nothing.
        if(!expandable)
        {
            return emptyView;
        }

        // Children must be BinaryOrder instances; any other IBinaryOrder fails the cast.
        final IBinaryOrder data = (BinaryOrder)getChild(groupPosition, childPosition);

        if(convertView == null) {
            convertView = new BinaryOrderControl(context, null);
        }

        ((BinaryOrderControl)convertView).setCloseOrderVisibility(closeOrderVisibility);
        ((BinaryOrderControl)convertView).updatePositionItem(data);
        ((BinaryOrderControl)convertView).setOnCloseButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close handler is replaced on every bind so it captures this group's
                // position. On a tap it looks for the on-screen group row whose data wrapper is
                // the very same object (==) as this group's. It passes that row to the close
                // listener and highlights it. If the group row is scrolled off, nothing happens.
                BinaryPositionsDataWrapper binaryPositionsDataWrapper = dataModel.get(groupPosition);

                for(int i = 0; i < parent.getChildCount(); i++)
                {
                    View control = parent.getChildAt(i);
                    if(control instanceof BinariesPositionGroupViewControl)
                    {
                        BinariesPositionGroupViewControl groupViewControl = (BinariesPositionGroupViewControl)control;
                        if(groupViewControl.getDataWrapper() == binaryPositionsDataWrapper)
                        {
                            if(onStrikeCloseClickListener != null) {
                                onStrikeCloseClickListener.onClick(groupViewControl);
                            }

                            setHighlightStatus(groupViewControl);

                            break;
                        }
                    }
                }
            }
        });

        return convertView;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are never selectable.
        return false;
    }

    // </editor-fold>
    // -----------------------------------------------------------------------------------------------------------------
    // <editor-fold desc="Order Update">

    public void updateOrderAtPosition(IBinaryOrder order, AbsListView listView)
    {
        // Rebinds the matching group row in place instead of refreshing the whole list. For
        // example, a group at flat position 7 with first visible position 3 reads child 4. An
        // off-screen row gives null and is skipped. listView must be an ExpandableListView.
        int index = groupIndexOfBinaryOrder(order);

        int firstViewIndex = listView.getFirstVisiblePosition();
        int flatPosition = ((ExpandableListView)listView).getFlatListPosition(ExpandableListView.getPackedPositionForGroup(index));
        View foundView = listView.getChildAt(flatPosition - firstViewIndex);

        if(foundView != null)
        {
            boolean expanded = ((ExpandableListView)listView).isGroupExpanded(index);
            // Passing the found row as convertView makes getGroupView rebind it in place, so its
            // click listeners are kept rather than recreated.
            getGroupView(index, expanded, foundView, listView);
        }
    }


    private int groupIndexOfBinaryOrder(IBinaryOrder order)
    {
        // A group matches only if both the instrument key and the position key match; the first
        // matching wrapper wins.
        for (BinaryPositionsDataWrapper dataWrapper : this.dataModel)
        {
            if(dataWrapper.getiBinaryInstrumentPosition().getBinaryInstrumentPositionKeyStr().equals(order.getBinaryInstrumentPositionKeyStr()) &&
               dataWrapper.getiBinaryPosition().getBinaryPositionKeyStr().equals(order.getBinaryPositionKeyStr()))
            {
                return dataModel.indexOf(dataWrapper);
            }
        }

        // When no group matches, 0 is returned, so the first group is the one rebound.
        return 0;
    }
    // </editor-fold>
    // -----------------------------------------------------------------------------------------------------------------
    // <editor-fold desc="Highlight methods">

    @Override
    public void selectedItem(BinariesPositionGroupViewControl binariesPositionGroupViewControl) {
        // Entry point of IBinariesPositionSelector; each group row is given this adapter through
        // setListener.
        setHighlightStatus(binariesPositionGroupViewControl);
    }

    public void setHighlightStatus(BinariesPositionGroupViewControl target)
    {
        // Only one row holds the highlight: the previous one is cleared first. The target's group
        // position is stored so later binds redraw that group highlighted.
        if(highlightedView != null)
        {
            highlightedView.setStrikeAndNetPositionsHighlighted(false);
        }

        target.setStrikeAndNetPositionsHighlighted(true);
        this.highlightedView = target;
        this.highlightedGroupPosition = target.getGroupPosition();
    }

    public int getHighlightedIndex()
    {
        return this.highlightedGroupPosition;
    }

    public void selectFirstItem(AbsListView listView)
    {
        // Runs only on tablets with a non-empty list. The context must be a BaseActivity or the
        // cast fails.
        if(listView.getCount() > 0 && ((BaseActivity)this.context).isTablet())
        {
            int firstViewIndex = listView.getFirstVisiblePosition();
            // Index 0 - firstViewIndex is the row at flat position 0 only when the list is
            // scrolled to the top. Otherwise the index is negative, getChildAt returns null and
            // nothing is selected. The first row must be a group row for the cast to hold.
            BinariesPositionGroupViewControl foundView = (BinariesPositionGroupViewControl)listView.getChildAt(0 - firstViewIndex);

            if(foundView != null)
            {
                // The strike details receive a simulated click before the row is highlighted.
                foundView.getStrikeDetails().simulateParentLayoutClick();
                setHighlightStatus(foundView);
            }
        }
    }

    public void clearSelection(AbsListView listView)
    {
        // Only rows currently on screen are cleared. highlightedView and highlightedGroupPosition
        // stay set, so that group shows highlighted again when it is next bound.
        for(int i=0; i<listView.getChildCount(); i++)
        {
            if(listView.getChildAt(i) instanceof BinariesPositionGroupViewControl) {
                ((BinariesPositionGroupViewControl) listView.getChildAt(i)).setStrikeAndNetPositionsHighlighted(false);
            }
        }
    }

    public boolean hasListGotASelectedItem(AbsListView listView)
    {
        // Looks only at on-screen group rows and reports whether any of their strike details are
        // highlighted; rows scrolled off are not checked.
        for(int i=0; i<listView.getChildCount(); i++)
        {
            if(listView.getChildAt(i) instanceof BinariesPositionGroupViewControl) {
                if(((BinariesPositionGroupViewControl) listView.getChildAt(i)).getStrikeDetails().isHighlighted())
                {
                    return true;
                }
            }
        }
        return false;
    }
    // </editor-fold>
    // -----------------------------------------------------------------------------------------------------------------
    // <editor-fold desc="Events">

    private View.OnClickListener onStrikeCloseClickListener = null;
    /**
     * Receives close taps from group rows, and from getChildView the matching group row when an
     * order's close button is tapped. While null, close taps are ignored.
     */
    public void setOnCloseClickListener(View.OnClickListener onClickListener)
    {
        this.onStrikeCloseClickListener = onClickListener;
    }

    /**
     * Notified after a buy/sell tap has highlighted its group row; null means no one is notified.
     */
    private BinariesPositionStrikeDetailsControl.PositionStrikeDetailsBuySellClickListener bidAskClickListener = null;
    @SuppressWarnings("unused")
    public void setOnBidAskClickListener(BinariesPositionStrikeDetailsControl.PositionStrikeDetailsBuySellClickListener positionStrikeDetailsBuySellClickListener)
    {
        this.bidAskClickListener = positionStrikeDetailsBuySellClickListener;
    }

    /**
     * Receives plain taps on group rows; while null they are ignored.
     */
    private View.OnClickListener positionGroupViewClickListener = null;
    public void setPositionGroupViewClickListener(View.OnClickListener positionGroupViewClickListener)
    {
        this.positionGroupViewClickListener = positionGroupViewClickListener;
    }
    // </editor-fold>
}
