/*
 * Hosts the tablet positions screen as two panes: an expanding positions list on the left and an
 * orders list on the right. It turns clicks on their rows into ticket events. Each click handler
 * reads the model object stored as the clicked view's tag, casts it to the expected type and
 * dispatches an open, close, modify, cancel or roll ticket event. Position and sub-position clicks
 * either go straight to a close ticket or, when there is a choice to make, show a
 * CellActionSelectionDialog. That dialog reports the user's pick back to onActionSelected, with
 * this activity as its delegate. A wrong or missing tag is logged at info level and the click is
 * dropped.
 */
package com.bralatro.android.activities.account.tablet;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.activities.BaseFragmentActivityTablet;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.orderticket.EnterBatchRollTicketEvent;
import com.bralatro.android.events.orderticket.EnterCancelOrderTicketEvent;
import com.bralatro.android.events.orderticket.EnterCloseOrderTicketEvent;
import com.bralatro.android.events.orderticket.EnterClosePositionTicketEvent;
import com.bralatro.android.events.orderticket.EnterModifyOrderTicketEvent;
import com.bralatro.android.events.orderticket.EnterOpenOrderTicketEvent;
import com.bralatro.android.fragments.account.OrdersFragment;
import com.bralatro.android.fragments.account.PositionsFragmentExpanding;
import com.bralatro.android.fragments.dialogs.CellActionSelectionDialog;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.BatchRollType;
import com.bralatro.android.model.CloseTicketType;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.OpenOrder;
import com.bralatro.android.model.account.OpenTrade;
import com.bralatro.android.model.account.Position;
import com.bralatro.android.model.account.SubPosition;
import com.bralatro.android.view.model.ActivityModel;
import com.bralatro.trading.api3.protos.DirectionProto;

public class PositionsAndOrdersFragmentTabletActivity extends BaseFragmentActivityTablet implements CellActionSelectionDialog.CellActionSelectionDialogDelegate {

    public static ActivityModel getModel() {return AppModel.instance.positionsActivityModel;}

    /**
     * The shared positions ActivityModel is assigned in the constructor, so it is in place before
     * onCreate runs; PositionsTableFragmentActivity assigns the same model object.
     */
    public PositionsAndOrdersFragmentTabletActivity() {
        model = getModel();
    }

    @Override
    public BaseActivity.ActionBarPosition getActionBarPosition() {
        return BaseActivity.ActionBarPosition.AB_POSITIONS;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInitialViewState(ViewState.L_MEDIUM_R_MEDIUM);
        // Records the same last-visited account home screen as the single-pane
        // PositionsTableFragmentActivity.
        appModel.setLastVisitedHomescreen(this, Activities.ACCOUNT_POSITIONS);
        //Left Pane
        PositionsFragmentExpanding positionsFragment = new PositionsFragmentExpanding();
        Bundle positionsExtras = new Bundle();
        // Both fragments get compositeMode=true, and setArguments is called before the fragment is
        // added, because Android rejects setArguments once a fragment's state has been saved.
        positionsExtras.putBoolean("compositeMode", true);
        positionsFragment.setArguments(positionsExtras);
        // Both panes are registered under the same positions menu title.
        addRootLeftFragment(positionsFragment, StringLiterals.instance.MENU_POSITIONS.toString());
        //Right Pane
        OrdersFragment ordersTableFragment = new OrdersFragment();
        Bundle ordersExtras = new Bundle();
        ordersExtras.putBoolean("compositeMode", true);
        ordersTableFragment.setArguments(ordersExtras);
        addRootRightFragment(ordersTableFragment, StringLiterals.instance.MENU_POSITIONS.toString());
    }

    @Override
    public void sellClicked(View v) {
        try {
            // A tag that is not a ProductModel throws ClassCastException; a null tag passes the
            // cast and then fails at getCode with NullPointerException. Both are only logged, so
            // nothing is dispatched.
            ProductModel product = (ProductModel) v.getTag();
            eventDispatcher.dispatch(EnterOpenOrderTicketEvent.create(DirectionProto.SELL, product.getCode(), shouldForceFactsheetOnTicketNavigate()));
        } catch (ClassCastException e) {
            Log.i("", "Wrong object type set on adapter: " + e.toString());
        }catch(NullPointerException pE) {
            Log.i("", "No product set on adapter: " + pE.toString());
        }
    }

    @Override
    public void buyClicked(View v) {
        try {
            ProductModel product = (ProductModel) v.getTag();
            // Same path as sellClicked with BUY as the direction; the
            // shouldForceFactsheetOnTicketNavigate flag is passed through unchanged.
            eventDispatcher.dispatch(EnterOpenOrderTicketEvent.create(DirectionProto.BUY, product.getCode(), shouldForceFactsheetOnTicketNavigate()));
        } catch (ClassCastException e) {
            Log.i("", "Wrong object type set on adapter: " + e.toString());
        }catch(NullPointerException pE) {
            Log.i("", "No product set on adapter: " + pE.toString());
        }
    }

    public void positionActionClicked(View v) {
        try {
            Position position = (Position) v.getTag();
            ProductModel product = position.getProduct();

            // The dialog appears only when there is a choice: a rollable product (close or roll)
            // or open long and short trades (reduce either side). A null product skips the
            // rollable test instead of throwing. Example: a non-rollable product with trades on
            // one side only dispatches the close ticket at once, with no dialog.
            if ((product != null && product.isRollable()) || position.hasOpenLongAndShortTrades()) {
                // Only the product code goes into the dialog; onActionSelected looks the position
                // up again by that code once the user picks.
                CellActionSelectionDialog cellActionSelector = new CellActionSelectionDialog(CellActionSelectionDialog.CellType.POSITION_CELL, position.getProductCode());
                cellActionSelector.setDelegate(this);
                cellActionSelector.show(getSupportFragmentManager(), "Select cell action dialog");
            } else {
                eventDispatcher.dispatch(EnterClosePositionTicketEvent.create(position, isTablet()));
            }

        } catch (ClassCastException e) {
            Log.i("", "Wrong object type set on adapter: " + e.toString());
        }catch(NullPointerException pE) {
            Log.i("", "No Position set on adapter: " + pE.toString());
        }
    }

    public void closeTradeClicked(View v) {
        try {
            OpenTrade trade = (OpenTrade) v.getTag();
            eventDispatcher.dispatch(EnterCloseOrderTicketEvent.create(trade, isTablet()));
        } catch (ClassCastException e) {
            Log.i("", "Wrong object type set on adapter: " + e.toString());
        }catch(NullPointerException pE) {
            Log.i("", "No OpenTrade set on adapter: " + pE.toString());
        }
    }

    public void modifyTradeClicked(View v) {
        try {
            OpenTrade trade = (OpenTrade) v.getTag();
            eventDispatcher.dispatch(EnterModifyOrderTicketEvent.create(trade, isTablet()));
        } catch (ClassCastException e) {
            Log.i("", "Wrong object type set on adapter: " + e.toString());
        }catch(NullPointerException pE) {
            Log.i("", "No OpenTrade set on adapter: " + pE.toString());
        }
    }

    public void positionSubSummaryActionClicked(View v) {
        try {
            SubPosition subPosition = (SubPosition) v.getTag();
            ProductModel product = subPosition.getProduct();

            if ((product != null && product.isRollable()) || subPosition.hasOpenLongAndShortTrades()) {
                // Unlike the position case, the sub-position itself is handed to the dialog,
                // because onActionSelected reads it back with getSubPosition for the sub-position
                // reduce and roll actions.
                CellActionSelectionDialog cellActionSelector = new CellActionSelectionDialog(CellActionSelectionDialog.CellType.POSITION_SUB_SUMMARY_CELL, subPosition.getProductCode(), subPosition);
                cellActionSelector.setDelegate(this);
                cellActionSelector.show(getSupportFragmentManager(), "Select cell action dialog");
            } else {
                eventDispatcher.dispatch(EnterClosePositionTicketEvent.create(subPosition, isTablet()));
            }

        } catch (ClassCastException e) {
            Log.i("", "Wrong object type set on adapter: " + e.toString());
        }catch(NullPointerException pE) {
            Log.i("", "No Position set on adapter: " + pE.toString());
        }
    }

    @Override
    public void onActionSelected(CellActionSelectionDialog.CellAction action, CellActionSelectionDialog dialog) {

        // The position comes from the account's current positions, looked up by the dialog's
        // product code rather than taken from the clicked row, so it reflects the data at the
        // moment of the choice. Sub-position actions ignore it and use the dialog's sub-position.
        Position position = AppModel.instance.account.getPositionsAndOpenOrders().getPositionForProduct(dialog.getProductCode());

        // Each action maps to exactly one event: REDUCE actions to a close-position ticket and
        // ROLL actions to a batch-roll ticket, with the BUY/SELL variants adding the side as
        // CloseTicketType or BatchRollType. An action that matches no branch dispatches nothing.
        if (action.equals(CellActionSelectionDialog.CellAction.REDUCE_POSITION)) {
            eventDispatcher.dispatch(EnterClosePositionTicketEvent.create(position, isTablet()));
        } else if (action.equals(CellActionSelectionDialog.CellAction.ROLL_POSITION)) {
            eventDispatcher.dispatch(EnterBatchRollTicketEvent.create(position, isTablet()));
        } else if (action.equals(CellActionSelectionDialog.CellAction.REDUCE_BUY_EXPOSURE)) {
            eventDispatcher.dispatch(EnterClosePositionTicketEvent.create(position, CloseTicketType.REDUCE_BUY_SIDE, isTablet()));
        } else if (action.equals(CellActionSelectionDialog.CellAction.REDUCE_SELL_EXPOSURE)) {
            eventDispatcher.dispatch(EnterClosePositionTicketEvent.create(position, CloseTicketType.REDUCE_SELL_SIDE, isTablet()));

        } else if (action.equals(CellActionSelectionDialog.CellAction.REDUCE_SUB_POS_BUY_EXPOSURE)) {
            eventDispatcher.dispatch(EnterClosePositionTicketEvent.create(dialog.getSubPosition(), CloseTicketType.REDUCE_BUY_SIDE, isTablet()));
        } else if (action.equals(CellActionSelectionDialog.CellAction.REDUCE_SUB_POS_SELL_EXPOSURE)) {
            eventDispatcher.dispatch(EnterClosePositionTicketEvent.create(dialog.getSubPosition(), CloseTicketType.REDUCE_SELL_SIDE, isTablet()));

        } else if (action.equals(CellActionSelectionDialog.CellAction.ROLL_BUY_EXPOSURE)) {
            eventDispatcher.dispatch(EnterBatchRollTicketEvent.create(position, BatchRollType.BATCH_ROLL_TYPE_BUY_SIDE, isTablet()));
        } else if (action.equals(CellActionSelectionDialog.CellAction.ROLL_SELL_EXPOSURE)) {
            eventDispatcher.dispatch(EnterBatchRollTicketEvent.create(position, BatchRollType.BATCH_ROLL_TYPE_SELL_SIDE, isTablet()));

        } else if (action.equals(CellActionSelectionDialog.CellAction.ROLL_SUB_BUY_EXPOSURE)) {
            eventDispatcher.dispatch(EnterBatchRollTicketEvent.create(dialog.getSubPosition(), BatchRollType.BATCH_ROLL_TYPE_BUY_SIDE, isTablet()));
        } else if (action.equals(CellActionSelectionDialog.CellAction.ROLL_SUB_SELL_EXPOSURE)) {
            eventDispatcher.dispatch(EnterBatchRollTicketEvent.create(dialog.getSubPosition(), BatchRollType.BATCH_ROLL_TYPE_SELL_SIDE, isTablet()));
        }
    }

    public void modifyOrderClicked(View v) {
        try {
            OpenOrder openOrder = (OpenOrder) v.getTag();
            // An order awaiting sales-trader action is not opened in a modify ticket; an OK-only
            // message is built here instead and handed to whatever handles AlertDialogEvent.
            if (openOrder.getAwaitingSalesTraderAction()) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this)
                        .setMessage(StringLiterals.instance.ORDER_TRIGGERED_FOR_MANUAL_PROCESSING.toString())
                        .setPositiveButton(StringLiterals.instance.DIALOG_OK.toString(),null);
                EventDispatcher.instance.dispatch(AlertDialogEvent.create(builder));

            } else {
                EventDispatcher.instance.dispatch(EnterModifyOrderTicketEvent.create(openOrder, isTablet()));
            }
        } catch (ClassCastException e) {
            Log.i("", "Wrong object type set on adapter: " + e.toString());
        }catch(NullPointerException pE) {
            Log.i("", "No openOrder set on adapter: " + pE.toString());
        }
    }

    /**
     * Unlike modifyOrderClicked, this path has no awaiting-sales-trader check; every OpenOrder tag
     * leads to a cancel ticket event.
     */
    public void cancelOrderClicked(View v) {
        try {
            OpenOrder openOrder = (OpenOrder) v.getTag();
            eventDispatcher.dispatch(EnterCancelOrderTicketEvent.create(openOrder, isTablet()));
        } catch (ClassCastException e) {
            Log.i("", "Wrong object type set on adapter: " + e.toString());
        }catch(NullPointerException pE) {
            Log.i("", "No openOrder set on adapter: " + pE.toString());
        }
    }
}
