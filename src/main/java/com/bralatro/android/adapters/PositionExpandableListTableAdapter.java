/*
 * Changes only how rows are built. The data (positions, childObjectsByGroupId), the context and
 * the child-type decision all come from PositionExpandableListAdapter. Group rows use
 * PositionCellControlTable. Transaction children use TradeSectionControlTable and all other
 * children use PositionSubSummaryTableControl. Each recycled view is cast straight to the control
 * its row type needs, so a reused child view must have been made for the same child type.
 */
package com.bralatro.android.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.controls.PositionCellControlTable;
import com.bralatro.android.controls.PositionSubSummaryTableControl;
import com.bralatro.android.controls.TradeSectionControlTable;
import com.bralatro.android.model.account.OpenTrade;
import com.bralatro.android.model.account.Position;
import com.bralatro.android.model.account.SubPosition;

/**
 * Table version of the expanding positions list: the same groups and children as
 * PositionExpandableListAdapter, shown with the table row controls.
 */
public class PositionExpandableListTableAdapter extends PositionExpandableListAdapter {

    public PositionExpandableListTableAdapter(Context context) {
        super(context);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View groupView, ViewGroup parent) {
        // A null groupView means there is nothing to reuse, so a new control is built below.
        PositionCellControlTable cellControl = (PositionCellControlTable) groupView;

        if (cellControl == null) {
            cellControl = new PositionCellControlTable(context, null);
        }

        Position position = positions.get(groupPosition);

        // A null entry skips the update, so a new control stays empty and a reused one keeps what
        // it showed before.
        if (position != null) {
            cellControl.update(position, groupPosition, isExpanded);
        }

        // Every group after the first gets a divider between it and the group above.
        if (groupPosition > 0) {
            cellControl.setTopDividerVisible(true);
        }

        return cellControl;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View childView, ViewGroup parent) {
        // Transaction children are open trades, shown together with their parent position; every
        // other child is a sub-position.
        if (getChildType(groupPosition, childPosition) == CHILD_TYPE_TRANSACTION) {
            TradeSectionControlTable cellControl = (TradeSectionControlTable) childView;

            if (cellControl == null) {
                cellControl = new TradeSectionControlTable(context, null);
            }

            // childObjectsByGroupId is keyed by group position, and each list holds that group's
            // children in child order.
            OpenTrade trade = (OpenTrade) childObjectsByGroupId.get(groupPosition).get(childPosition);

            if (trade != null) {
                cellControl.update(positions.get(groupPosition), trade, groupPosition);
            }
            return cellControl;
        }

        PositionSubSummaryTableControl cellControl = (PositionSubSummaryTableControl) childView;

        if (cellControl == null) {
            cellControl = new PositionSubSummaryTableControl(context, null);
        }

        SubPosition subPosition = (SubPosition) childObjectsByGroupId.get(groupPosition).get(childPosition);

        if (subPosition != null) {
            // The sub-summary control is given null for its second argument.
            cellControl.update(subPosition, null, groupPosition);
        }
        return cellControl;
    }
}
