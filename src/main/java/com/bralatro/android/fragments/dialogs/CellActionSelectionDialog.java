/*
 * Popup list of actions for a tapped position cell, built from the cell type, the product code
 * and, for sub-summary cells, a sub-position passed to the constructor. onCreateDialog fills an
 * adapter from getActions, which reads the live account positions and product settings from
 * AppModel. Tapping a row passes the chosen CellAction and this dialog to the delegate, which can
 * then read getProductCode and getSubPosition, and the dialog dismisses itself. When the system
 * recreates the dialog through the no-argument constructor, onCreate closes it before any list is
 * built.
 */
package com.bralatro.android.fragments.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.bralatro.android.R;
import com.bralatro.android.adapters.CellActionPopupAdapter;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.SubPosition;

import java.util.ArrayList;
import java.util.List;

public class CellActionSelectionDialog extends DialogFragment {
    /**
     * Null only through the no-argument constructor; onCreate treats null as the signal to close.
     */
    private final CellType cellType;

    /**
     * Selects which action set getActions builds; ORDER_CELL matches none of its branches, so it
     * yields an empty list.
     */
    public enum CellType {
        POSITION_CELL,
        POSITION_TABLE_CELL,
        POSITION_SUB_SUMMARY_CELL,
        ORDER_CELL
    }

    private final ProductCode productCode;
    /**
     * Set only by the three-argument constructor, and required for POSITION_SUB_SUMMARY_CELL
     * because getActions dereferences it without a null check.
     */
    private SubPosition subPosition;

    /**
     * Each label is read from StringLiterals once, when the enum class is first initialised, and
     * is fixed from then on. The sub-position and whole-position variants share the same labels,
     * so a delegate must tell them apart by the constant, not by the text.
     */
    public enum CellAction {
        REDUCE_POSITION(StringLiterals.instance.POSITION_ACTION_CLOSE.toString()),
        ROLL_POSITION(StringLiterals.instance.POSITION_ACTION_ROLL.toString()),
        ROLL_BUY_EXPOSURE(StringLiterals.instance.POSITION_ACTION_ROLL_BUY_EXPOSURE.toString()),
        ROLL_SELL_EXPOSURE(StringLiterals.instance.POSITION_ACTION_ROLL_SELL_EXPOSURE.toString()),
        REDUCE_BUY_EXPOSURE(StringLiterals.instance.POSITION_ACTION_CLOSE_BUY_EXPOSURE.toString()),
        REDUCE_SELL_EXPOSURE(StringLiterals.instance.POSITION_ACTION_CLOSE_SELL_EXPOSURE.toString()),
        REDUCE_SUB_POS_BUY_EXPOSURE(StringLiterals.instance.POSITION_ACTION_CLOSE_BUY_EXPOSURE.toString()),
        REDUCE_SUB_POS_SELL_EXPOSURE(StringLiterals.instance.POSITION_ACTION_CLOSE_SELL_EXPOSURE.toString()),
        ROLL_SUB_BUY_EXPOSURE(StringLiterals.instance.POSITION_ACTION_ROLL_BUY_EXPOSURE.toString()),
        ROLL_SUB_SELL_EXPOSURE(StringLiterals.instance.POSITION_ACTION_ROLL_SELL_EXPOSURE.toString());

        private final String text;

        private CellAction(final String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return this.text;
        }
    }

    /**
     * Built in onCreateDialog; the row click listener reads it back to map a row index to its
     * CellAction.
     */
    private CellActionPopupAdapter adapter;

    /**
     * May be null, in which case a tap only dismisses the dialog.
     */
    private CellActionSelectionDialogDelegate delegate;

    public interface CellActionSelectionDialogDelegate {
        public void onActionSelected(CellAction actionType, CellActionSelectionDialog dialog);
    }


    /**
     * The constructor arguments are kept only in fields, not in a Bundle of arguments, so a dialog
     * rebuilt through this constructor has none of them.
     */
    public CellActionSelectionDialog() {
        this.cellType = null;
        this.productCode = null;
    }

    /**
     * The lint suppression allows a fragment constructor with parameters; these values are lost if
     * the system recreates the fragment.
     */
    @SuppressLint("ValidFragment")
    public CellActionSelectionDialog(CellType cellType, ProductCode productCode) {
        this.cellType = cellType;
        this.productCode = productCode;
    }

    @SuppressLint("ValidFragment")
    public CellActionSelectionDialog(CellType cellType, ProductCode productCode, SubPosition subPosition) {
        this.cellType = cellType;
        this.productCode = productCode;
        this.subPosition = subPosition;
    }

    /**
     * Rebuilt by the system through the no-argument constructor, the dialog has no cell to act
     * on, so it closes instead of showing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (cellType == null) {
            // Turning off showsDialog before dismissing keeps the framework from calling
            // onCreateDialog, where getActions would dereference the null cellType.
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        adapter = new CellActionPopupAdapter(getActivity(), R.layout.cell_action_selection_cell);
        // Rows appear in the order getActions returns them.
        for (CellAction act : getActions()) {
            adapter.add(act);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // -1 means no row is preselected; which is the tapped row's index into the adapter.
        builder.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (delegate != null) {
                    delegate.onActionSelected(adapter.getItem(which), CellActionSelectionDialog.this );
                }
                // Dismisses only after the delegate has run, so the delegate still receives this
                // dialog while it is showing.
                dismiss();
            }
        }).setNegativeButton(StringLiterals.instance.DIALOG_CANCEL.toString(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //cancel action
            }
        });
        return builder.create();
    }

    /**
     * Example: a hedged position, with open long and short trades, on a rollable product gives
     * REDUCE_BUY_EXPOSURE, REDUCE_SELL_EXPOSURE, ROLL_BUY_EXPOSURE and ROLL_SELL_EXPOSURE in that
     * order. A plain position on a non-rollable product gives only REDUCE_POSITION.
     */
    private List<CellAction> getActions() {
        List<CellAction> actions = new ArrayList<CellAction>();


        if (cellType.equals(CellType.POSITION_CELL) || cellType.equals(CellType.POSITION_TABLE_CELL)) {
            ProductModel p = AppModel.instance.getProductModel(productCode);
            // Assumes the account holds a position for this product, because the result is used
            // without a null check.
            if (AppModel.instance.account.getPositionsAndOpenOrders().getPositionForProduct(productCode)
                    .hasOpenLongAndShortTrades()) {
                actions.add(CellAction.REDUCE_BUY_EXPOSURE);
                actions.add(CellAction.REDUCE_SELL_EXPOSURE);
                if (p.isRollable()) {
                    actions.add(CellAction.ROLL_BUY_EXPOSURE);
                    actions.add(CellAction.ROLL_SELL_EXPOSURE);
                }

            } else {
                actions.add(CellAction.REDUCE_POSITION);

                if (p.isRollable()) {
                    actions.add(CellAction.ROLL_POSITION);
                }
            }
        } else if (cellType.equals(CellType.POSITION_SUB_SUMMARY_CELL)) {
            ProductModel p = AppModel.instance.getProductModel(productCode);

            // A null trade list counts the same as an empty one. Example: a sub-position with only
            // buy trades on a rollable product gives REDUCE_SUB_POS_BUY_EXPOSURE, then
            // ROLL_SUB_BUY_EXPOSURE.
            if (subPosition.getOpenBuyTrades() != null && !subPosition.getOpenBuyTrades().isEmpty())
                actions.add(CellAction.REDUCE_SUB_POS_BUY_EXPOSURE);

            if (subPosition.getOpenSellTrades() != null && !subPosition.getOpenSellTrades().isEmpty())
                actions.add(CellAction.REDUCE_SUB_POS_SELL_EXPOSURE);

            // Roll actions are added only for sides that also got a reduce action above, because
            // they test the same trade lists.
            if (p.isRollable()) {
                if (subPosition.getOpenBuyTrades() != null && !subPosition.getOpenBuyTrades().isEmpty())
                    actions.add(CellAction.ROLL_SUB_BUY_EXPOSURE);

                if (subPosition.getOpenSellTrades() != null && !subPosition.getOpenSellTrades().isEmpty())
                    actions.add(CellAction.ROLL_SUB_SELL_EXPOSURE);
            }
        }

        return actions;
    }


    /**
     * Read only when a row is tapped, so it can be set at any time before that.
     */
    public void setDelegate(CellActionSelectionDialogDelegate delegate) {
        this.delegate = delegate;
    }


    /**
     * Lets the delegate find out which product the chosen action applies to.
     */
    public ProductCode getProductCode() {
        return productCode;
    }

    public SubPosition getSubPosition() {
        return subPosition;
    }

}
