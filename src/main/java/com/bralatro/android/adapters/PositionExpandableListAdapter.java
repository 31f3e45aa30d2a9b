/*
 * Feeds an expandable list with one group per product that has a position and, under each group,
 * that position's open trades. updatePositions reads the account from AppModel, sorts the products
 * with ProductModelComparator and builds two index-aligned lists: positions, and
 * childObjectsByGroupId, whose entry at the same index holds that group's children. A position
 * with mixed stop losses is split into two sub-positions, each followed by its own trades, so its
 * children mix SubPosition summaries and OpenTrade rows. getChildType tells the two kinds apart so
 * each is drawn and recycled with its own control. Call updatePositions after account data
 * changes; it rebuilds both lists and notifies the list.
 */
package com.bralatro.android.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.bralatro.android.controls.IPositionCellControl;
import com.bralatro.android.controls.ITradeSectionControl;
import com.bralatro.android.controls.PositionCellControlFactory;
import com.bralatro.android.controls.PositionSubSummaryControl;
import com.bralatro.android.controls.TradeSectionControlFactory;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.ProductModelComparator;
import com.bralatro.android.model.account.BasePosition;
import com.bralatro.android.model.account.OpenTrade;
import com.bralatro.android.model.account.Position;
import com.bralatro.android.model.account.PositionsAndOpenOrders;
import com.bralatro.android.model.account.SubPosition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PositionExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * View-type ids returned by getChildType; since getChildTypeCount reports 2, they must stay 0
     * and 1.
     */
    protected static final int CHILD_TYPE_SUB_SUMMARY = 0;
    protected static final int CHILD_TYPE_TRANSACTION = 1;

    /**
     * Marker for no expanded group and the starting value of lastExpandedGroupPosition.
     */
    protected static final int NO_CELLS_EXPANDED = -1;

    Context context;

    protected List<Position> positions;

    private List<ProductModel> products;

    /**
     * Children per group in display order, index-aligned with positions.
     */
    protected List<List<Object>> childObjectsByGroupId;

    private PositionExpandableListAdapterDelegate delegate;

    private int lastExpandedGroupPosition = NO_CELLS_EXPANDED;

    public interface PositionExpandableListAdapterDelegate {
        boolean isExpandAll();
    }

    public PositionExpandableListAdapter(Context context) {
        this.context = context;

        positions = new ArrayList<Position>();
        products = new ArrayList<ProductModel>();
        childObjectsByGroupId = new ArrayList<List<Object>>();


        // The adapter is filled at construction only when the account already has positions;
        // otherwise it stays empty until updatePositions is called.
        PositionsAndOpenOrders positionsAndOpenOrders = AppModel.instance.account.getPositionsAndOpenOrders();
        if (positionsAndOpenOrders != null && positionsAndOpenOrders.hasPosition()) {
            updatePositions();
        }
    }

    public void updatePositions() {
        // Clearing first means a null PositionsAndOpenOrders leaves the adapter empty rather than
        // holding old rows.
        this.products.clear();
        this.positions.clear();
        this.childObjectsByGroupId.clear();

        PositionsAndOpenOrders positionsAndOpenOrders = AppModel.instance.account.getPositionsAndOpenOrders();
        if (positionsAndOpenOrders == null) {
            return;
        }

        for (ProductCode code : positionsAndOpenOrders.getProductsForPositions()) {
            ProductModel product = AppModel.instance.getProductModel(code);

            products.add(product);
        }

        // Sorting is skipped for zero or one product; otherwise the sorted array replaces the list
        // with a new ArrayList.
        if (this.products.size() > 1) {

            ProductModel[] productModels = products.toArray(new ProductModel[0]);

            Arrays.sort(productModels, new ProductModelComparator());

            this.products = new ArrayList<ProductModel>(Arrays.asList(productModels));
        }

        //add all groups obj
        for (ProductModel productModel : products) {
            // Groups follow the sorted product order, so group i is the position for
            // products.get(i).
            Position position = positionsAndOpenOrders.getPositionForProduct(productModel.getCode());
            positions.add(position);
        }

        //add all children objs
        for (Position position : positions) {

            // Trades A and B in the first sub-position and C in the second give children [first,
            // A, B, second, C] with types 0, 1, 1, 0, 1.
            if (position.hasMixedStopLoss()) {

                //create subpositions
                SubPosition firstSubPosition = SubPosition.subPositionByFilteringPosition(position, false);
                SubPosition secondSubPosition = SubPosition.subPositionByFilteringPosition(position, true);


                List<Object> childObjects = new ArrayList<Object>();
                childObjectsByGroupId.add(childObjects);

                // add first subposition
                childObjects.add(firstSubPosition);
                List<OpenTrade> sortedFirstTrades = getSortedTrades(firstSubPosition);

                childObjects.addAll(sortedFirstTrades);

                // add second subposition
                childObjects.add(secondSubPosition);
                List<OpenTrade> sortedSecondTrades = getSortedTrades(secondSubPosition);

                childObjects.addAll(sortedSecondTrades);

            } else {
                List<Object> childObjects = new ArrayList<Object>();
                childObjectsByGroupId.add(childObjects);

                List<OpenTrade> sortedTrades = getSortedTrades(position);
                childObjects.addAll(sortedTrades);
            }
        }

        notifyDataSetChanged();
    }

    private List<OpenTrade> getSortedTrades(BasePosition position) {
        return position.getSortedOpenTrades();
    }

    //region BaseExpandableListAdapter Methods
    @Override
    public int getGroupCount() {
        return positions.size();
    }

    @Override
    public int getChildTypeCount() {
        return 2;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        List<Object> childObjects = childObjectsByGroupId.get(groupPosition);
        if(childObjects != null)
        {
            return childObjects.size();
        }
        else
        {
            return 0;
        }
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain indexes that change whenever updatePositions reorders, so they are
        // reported as unstable.
        return false;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return positions.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        List<Object> childObjects = childObjectsByGroupId.get(groupPosition);
        if(childObjects != null) {
            return childObjects.get(childPosition);
        }
        else {
            return null;
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View groupView, ViewGroup parent) {
        // groupView is a recycled view from an earlier call, cast back to the control interface; a
        // new control is built only when none is passed.
        IPositionCellControl cellControl = (IPositionCellControl) groupView;

        if (cellControl == null) {
            cellControl = new PositionCellControlFactory().create(context);
        }

        // display stuff on cellControl
        Position position = positions.get(groupPosition);

        if (position != null) {
            //update position
            cellControl.update(position, groupPosition, isExpanded);
        }

        // Only groups after the first ask for a top divider; the first group never sets it.
        if (groupPosition > 0) {
            cellControl.setTopDividerVisible(true);
        }

        return (View) cellControl;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View childView, ViewGroup parent) {
        // The list passes back only views of the same child type, so the casts in each branch
        // match the control built there.
        int type = getChildType(groupPosition, childPosition);

        if (type == CHILD_TYPE_TRANSACTION) {
            ITradeSectionControl cellControl = (ITradeSectionControl) childView;

            if (cellControl == null) {
                cellControl = new TradeSectionControlFactory().create(context, type);
                childView = (View) cellControl;
            }

            // display stuff on cellControl
            Position position = positions.get(groupPosition);

            OpenTrade trade = (OpenTrade) childObjectsByGroupId.get(groupPosition).get(childPosition);

            if (trade != null) {
                //update position
                cellControl.update(position, trade, groupPosition);
            }
        } else {
            PositionSubSummaryControl cellControl = (PositionSubSummaryControl) childView;

            if (cellControl == null) {
                // Sub-summary rows are updated with a null second argument, while trade rows get
                // the parent position and the trade.
                cellControl = new PositionSubSummaryControl(context, null);
                childView = cellControl;
            }

            // display stuff on cellControl
            SubPosition subPosition = (SubPosition) childObjectsByGroupId.get(groupPosition).get(childPosition);

            if (subPosition != null) {
                //update position
                cellControl.update(subPosition, null, groupPosition);
            }
        }

        return childView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    // needed for mixed items (types) in expandablelistview
    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Anything that is not an OpenTrade is treated as a SubPosition summary.
        if (childObjectsByGroupId.get(groupPosition).get(childPosition) instanceof OpenTrade) {
            return CHILD_TYPE_TRANSACTION;
        } else {
            return CHILD_TYPE_SUB_SUMMARY;
        }
    }

    public void setDelegate(PositionExpandableListAdapterDelegate delegate) {
        this.delegate = delegate;
    }


    public Position getPositionForIndex(int index) {
        // Indexes at or above the group count return null instead of throwing.
        return (index < positions.size()) ? positions.get(index) : null;
    }

    public int getIndexOfPosition(Position position) {
        // Returns -1 when the position is not in the current list.
        return positions.indexOf(position);
    }
    //endregion
}
