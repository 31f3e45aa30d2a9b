/*
 * Hosts the positions screen and routes taps on position, sub-position and trade rows to open,
 * close, modify or roll tickets. Each row handler reads its model from the tapped view's tag.
 * Sometimes more than one action applies: the product is rollable, or it has both long and short
 * trades open. Then a CellActionSelectionDialog opens with this activity as its delegate, and
 * onActionSelected maps the chosen action to a ticket event. In the other cases the close-position
 * ticket opens directly. Wrong tag types and missing tags are caught and logged.
 */
package com.bralatro.android.activities.account;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.events.orderticket.EnterBatchRollTicketEvent;
import com.bralatro.android.events.orderticket.EnterCloseOrderTicketEvent;
import com.bralatro.android.events.orderticket.EnterClosePositionTicketEvent;
import com.bralatro.android.events.orderticket.EnterModifyOrderTicketEvent;
import com.bralatro.android.events.orderticket.EnterOpenOrderTicketEvent;
import com.bralatro.android.fragments.account.PositionsFragmentExpanding;
import com.bralatro.android.fragments.dialogs.CellActionSelectionDialog;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.BatchRollType;
import com.bralatro.android.model.CloseTicketType;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.OpenTrade;
import com.bralatro.android.model.account.Position;
import com.bralatro.android.model.account.SubPosition;
import com.bralatro.android.view.model.ActivityModel;
import com.bralatro.trading.api3.protos.DirectionProto;

/**
 * Acting as the dialog delegate is how the choice made in CellActionSelectionDialog comes back to
 * onActionSelected.
 */
public class PositionsFragmentActivity extends BaseFragmentActivity implements CellActionSelectionDialog.CellActionSelectionDialogDelegate {

    // #############  Static Methods ###############

    public static ActivityModel getModel() {

        return AppModel.instance.positionsActivityModel;
    }

    // #############  Constructors ###############

    public PositionsFragmentActivity() {

        super();

        // Set the model for this Activity
        this.model = PositionsFragmentActivity.getModel();
    }

    // #############  Activity Methods ###############

    @Override
    public BaseActivity.ActionBarPosition getActionBarPosition() {

        return BaseActivity.ActionBarPosition.AB_POSITIONS;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stores this screen in the app model as the last visited home screen.
        appModel.setLastVisitedHomescreen(this, Activities.ACCOUNT_POSITIONS);
        addRootFragment(new PositionsFragmentExpanding(), StringLiterals.instance.MENU_POSITIONS.toString());
    }

    @Override
    public void sellClicked(View v) {

        try {

            ProductModel pm = (ProductModel) v.getTag();
            // Buy and sell work the same as on the orders screen. They start a new order ticket
            // for the product's code.
            eventDispatcher.dispatch(EnterOpenOrderTicketEvent.create(DirectionProto.SELL, pm.getCode(), shouldForceFactsheetOnTicketNavigate()));
        }

        catch (ClassCastException e) {

            Log.i("", "Wrong object type set on adapter: " + e.toString());
        }

        catch (NullPointerException e) {

            Log.i("", "No product set on adapter: " + e.toString());
        }
    }

    @Override
    public void buyClicked(View v) {

        try {

            ProductModel pm = (ProductModel) v.getTag();
            eventDispatcher.dispatch(EnterOpenOrderTicketEvent.create(DirectionProto.BUY, pm.getCode(), shouldForceFactsheetOnTicketNavigate()));
        }

        catch (ClassCastException e) {

            Log.i("", "Wrong object type set on adapter: " + e.toString());
        }

        catch (NullPointerException e) {

            Log.i("", "No product set on adapter: " + e.toString());
        }
    }

    public void positionActionClicked(View v) {

        try {

            Position pos = (Position) v.getTag();
            ProductModel pm = pos.getProduct();
            // A rollable product, or open trades on both sides, means there is more than one
            // action, so the user must choose. For example, a rollable product opens the dialog,
            // while a product that cannot be rolled and has only long trades goes straight to the
            // close ticket. If the product is null, the choice rests only on the trades.
            if((pm != null && pm.isRollable()) || pos.hasOpenLongAndShortTrades()) {

                // The dialog keeps the product code, and onActionSelected later uses it to look
                // the position up again.
                CellActionSelectionDialog dialog = new CellActionSelectionDialog(CellActionSelectionDialog.CellType.POSITION_CELL, pos.getProductCode());
                dialog.setDelegate(this);
                dialog.show(getSupportFragmentManager(), "Select cell action dialog");
            }

            else {

                eventDispatcher.dispatch(EnterClosePositionTicketEvent.create(pos, isTablet()));
            }
        }

        catch (ClassCastException e) {

            Log.i("", "Wrong object type set on adapter: " + e.toString());
        }

        catch (NullPointerException e) {

            Log.i("", "No Position set on adapter: " + e.toString());
        }
    }

    public void positionSubSummaryActionClicked(View v) {

        try {

            SubPosition subPos = (SubPosition)v.getTag();
            ProductModel pm = subPos.getProduct();
            if((pm != null && pm.isRollable()) || subPos.hasOpenLongAndShortTrades()){

                // The sub-summary dialog also carries the SubPosition, because the sub-position
                // actions in onActionSelected read it back through dialog.getSubPosition().
                CellActionSelectionDialog dialog = new CellActionSelectionDialog(CellActionSelectionDialog.CellType.POSITION_SUB_SUMMARY_CELL, subPos.getProductCode(), subPos);
                dialog.setDelegate(this);
                dialog.show(getSupportFragmentManager(), "Select cell action dialog");
            }

            else {

                // With only one action possible, the close ticket for the sub-position opens
                // directly.
                eventDispatcher.dispatch(EnterClosePositionTicketEvent.create(subPos, isTablet()));
            }
        }

        catch (ClassCastException e) {

            Log.i("", "Wrong object type set on adapter: " + e.toString());
        }

        catch (NullPointerException e) {

            Log.i("", "No Position set on adapter: " + e.toString());
        }
    }

    public void closeTradeClicked(View v) {

        try {

            OpenTrade trade = (OpenTrade) v.getTag();
            // Closing a single trade uses the close-order ticket, not the close-position ticket.
            eventDispatcher.dispatch(EnterCloseOrderTicketEvent.create(trade, isTablet()));
        }

        catch (ClassCastException e) {

            Log.i("", "Wrong object type set on adapter: " + e.toString());
        }

        catch (NullPointerException e) {

            Log.i("", "No OpenTrade set on adapter: " + e.toString());
        }
    }

    public void modifyTradeClicked(View v) {

        try {

            OpenTrade trade = (OpenTrade) v.getTag();
            // Modifying a trade reuses the modify-order ticket event, created from an OpenTrade.
            eventDispatcher.dispatch(EnterModifyOrderTicketEvent.create(trade, isTablet()));
        }

        catch (ClassCastException e) {

            Log.i("", "Wrong object type set on adapter: " + e.toString());
        }

        catch (NullPointerException e) {

            Log.i("", "No OpenTrade set on adapter: " + e.toString());
        }
    }

    //######################## CellActionSelectionDialogDelegate ###########################

    @Override
    public void onActionSelected(CellActionSelectionDialog.CellAction selectedAction, CellActionSelectionDialog dialog) {

        // The position is fetched again from the account by product code and not taken from the
        // tapped row, so it reflects the account at the moment of choice. The lookup runs for
        // every action, including sub-position ones that do not use it.
        Position posForDialog = AppModel.instance.account.getPositionsAndOpenOrders().getPositionForProduct(dialog.getProductCode());
        // Each action matches one branch. An action that matches none dispatches nothing.
        if(selectedAction.equals(CellActionSelectionDialog.CellAction.REDUCE_POSITION)) {

            // REDUCE_POSITION and ROLL_POSITION pass no side. The side-specific branches below add
            // a CloseTicketType or a BatchRollType.
            eventDispatcher.dispatch(EnterClosePositionTicketEvent.create(posForDialog, isTablet()));
        }

        else if(selectedAction.equals(CellActionSelectionDialog.CellAction.ROLL_POSITION)) {

            eventDispatcher.dispatch(EnterBatchRollTicketEvent.create(posForDialog, isTablet()));
        }

        else if(selectedAction.equals(CellActionSelectionDialog.CellAction.REDUCE_BUY_EXPOSURE)) {

            eventDispatcher.dispatch(EnterClosePositionTicketEvent.create(posForDialog, CloseTicketType.REDUCE_BUY_SIDE, isTablet()));
        }

        else if(selectedAction.equals(CellActionSelectionDialog.CellAction.REDUCE_SELL_EXPOSURE)) {

            eventDispatcher.dispatch(EnterClosePositionTicketEvent.create(posForDialog, CloseTicketType.REDUCE_SELL_SIDE, isTablet()));
        }

        else if(selectedAction.equals(CellActionSelectionDialog.CellAction.REDUCE_SUB_POS_BUY_EXPOSURE)) {

            // The sub-position variants use the SubPosition the dialog was built with, not
            // posForDialog. Only dialogs opened from positionSubSummaryActionClicked carry one.
            eventDispatcher.dispatch(EnterClosePositionTicketEvent.create(dialog.getSubPosition(), CloseTicketType.REDUCE_BUY_SIDE, isTablet()));
        }

        else if(selectedAction.equals(CellActionSelectionDialog.CellAction.REDUCE_SUB_POS_SELL_EXPOSURE)) {

            eventDispatcher.dispatch(EnterClosePositionTicketEvent.create(dialog.getSubPosition(), CloseTicketType.REDUCE_SELL_SIDE, isTablet()));
        }

        else if(selectedAction.equals(CellActionSelectionDialog.CellAction.ROLL_BUY_EXPOSURE)) {

            // Rolling one side of the whole position uses the batch-roll ticket with the buy-side
            // type.
            eventDispatcher.dispatch(EnterBatchRollTicketEvent.create(posForDialog, BatchRollType.BATCH_ROLL_TYPE_BUY_SIDE, isTablet()));
        }

        else if(selectedAction.equals(CellActionSelectionDialog.CellAction.ROLL_SELL_EXPOSURE)) {

            eventDispatcher.dispatch(EnterBatchRollTicketEvent.create(posForDialog, BatchRollType.BATCH_ROLL_TYPE_SELL_SIDE, isTablet()));
        }

        else if(selectedAction.equals(CellActionSelectionDialog.CellAction.ROLL_SUB_BUY_EXPOSURE)) {

            // Same as the roll branches above, applied to the SubPosition held by the dialog.
            eventDispatcher.dispatch(EnterBatchRollTicketEvent.create(dialog.getSubPosition(), BatchRollType.BATCH_ROLL_TYPE_BUY_SIDE, isTablet()));
        }

        else if(selectedAction.equals(CellActionSelectionDialog.CellAction.ROLL_SUB_SELL_EXPOSURE)) {

            eventDispatcher.dispatch(EnterBatchRollTicketEvent.create(dialog.getSubPosition(), BatchRollType.BATCH_ROLL_TYPE_SELL_SIDE, isTablet()));
        }
    }
}
