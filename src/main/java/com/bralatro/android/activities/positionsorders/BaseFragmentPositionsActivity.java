/*
 * Turns taps on position, sub-position, trade and product cells into ticket-opening events sent
 * through eventDispatcher. Each handler reads its model object from the tapped view's tag. Most
 * handlers catch ClassCastException and NullPointerException, log them and drop the tap. A
 * position or sub-position gets a choice of actions only when its product is rollable or it holds
 * both long and short trades. That choice is either a popup menu built from the item ids below, or
 * a CellActionSelectionDialog whose answer comes back through onActionSelected. Otherwise a close
 * ticket opens at once. Every ticket event is given the tablet flag from BuildConfigProvider.
 */
package com.bralatro.android.activities.positionsorders;

import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.enums.CloseTicketGroupType;
import com.bralatro.android.events.orderticket.EnterBatchRollTicketEvent;
import com.bralatro.android.events.orderticket.EnterCloseOrderTicketEvent;
import com.bralatro.android.events.orderticket.EnterClosePositionTicketEvent;
import com.bralatro.android.events.orderticket.EnterModifyOrderTicketEvent;
import com.bralatro.android.events.orderticket.EnterOpenOrderTicketEvent;
import com.bralatro.android.fragments.dialogs.CellActionSelectionDialog;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.BatchRollType;
import com.bralatro.android.model.CloseTicketType;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.OpenTrade;
import com.bralatro.android.model.account.Position;
import com.bralatro.android.model.account.SubPosition;
import com.bralatro.products.info.view.ProductActionsPopupMenu;
import com.bralatro.trading.api3.protos.DirectionProto;

public abstract class BaseFragmentPositionsActivity extends BaseFragmentActivity
        implements CellActionSelectionDialog.CellActionSelectionDialogDelegate {

    /**
     * Popup menu item ids, added in positionActionButtonClicked and matched again in
     * handlePositionAction. They are switch case labels there, so each must stay distinct, or the
     * class will not compile.
     */
    private static final int REDUCE_POSITION = 1000;
    private static final int ROLL_POSITION = 1001;
    private static final int ROLL_BUY_EXPOSURE = 1002;
    private static final int ROLL_SELL_EXPOSURE = 1003;
    private static final int REDUCE_BUY_EXPOSURE = 1004;
    private static final int REDUCE_SELL_EXPOSURE = 1005;

    @Override
    public void sellClicked(View view) {
        try {
            // A null tag casts without error, so the failure comes from product.getCode() as a
            // NullPointerException, which is logged below.
            ProductModel product = (ProductModel) view.getTag();
            eventDispatcher.dispatch(EnterOpenOrderTicketEvent.create(DirectionProto.SELL, product.getCode(), shouldForceFactsheetOnTicketNavigate()));
        } catch (ClassCastException e) {
            Log.i("", "Wrong object type set on adapter: " + e.toString());
        } catch (NullPointerException e) {
            Log.i("", "No product set on adapter: " + e.toString());
        }
    }

    @Override
    public void buyClicked(View view) {
        try {
            // Does the same as sellClicked but with the BUY direction, and fails in the same ways.
            ProductModel product = (ProductModel) view.getTag();
            eventDispatcher.dispatch(EnterOpenOrderTicketEvent.create(DirectionProto.BUY, product.getCode(), shouldForceFactsheetOnTicketNavigate()));
        } catch (ClassCastException e) {
            Log.i("", "Wrong object type set on adapter: " + e.toString());
        } catch (NullPointerException e) {
            Log.i("", "No product set on adapter: " + e.toString());
        }
    }


    /**
     * Needs the view's tag to be a Position. This is not checked here and no exception is caught.
     * A null product counts as not rollable.
     */
    public void positionActionButtonClicked(View view) {
        // The popup is anchored to the tapped view before any items are added. It is shown only at
        // the end, after the listener is attached.
        ProductActionsPopupMenu menu = createProductActionsPopupMenu(view);
        Position position = (Position) view.getTag();
        // The product may be null. It is checked below only for the rollable test, so a null
        // product still gets the close items.
        ProductModel product = position.getProduct();

        // A position with both long and short trades gets one close item per side instead of a
        // single close. A rollable product adds one roll item per side. For example, a rollable
        // hedged position shows four items, and a single-sided product that cannot roll shows only
        // the close item.
        if (position.hasOpenLongAndShortTrades()) {
            //Reduce buy/sell sides
            menu.getMenu().add(R.id.group_position_actions, REDUCE_BUY_EXPOSURE, Menu.NONE, StringLiterals.instance.POSITION_ACTION_CLOSE_BUY_EXPOSURE.toString());
            menu.getMenu().add(R.id.group_position_actions, REDUCE_SELL_EXPOSURE, Menu.NONE, StringLiterals.instance.POSITION_ACTION_CLOSE_SELL_EXPOSURE.toString());

            //Rolling buy/sell sides
            if (product != null && product.isRollable()) {
                menu.getMenu().add(R.id.group_position_actions, ROLL_BUY_EXPOSURE, Menu.NONE, StringLiterals.instance.POSITION_ACTION_ROLL_BUY_EXPOSURE.toString());
                menu.getMenu().add(R.id.group_position_actions, ROLL_SELL_EXPOSURE, Menu.NONE, StringLiterals.instance.POSITION_ACTION_ROLL_SELL_EXPOSURE.toString());
            }
        } else {
            //Reduce overall position
            menu.getMenu().add(R.id.group_position_actions, REDUCE_POSITION, Menu.NONE, StringLiterals.instance.POSITION_ACTION_CLOSE.toString());

            //Roll
            if (product != null && product.isRollable()) {
                menu.getMenu().add(R.id.group_position_actions, ROLL_POSITION, Menu.NONE, StringLiterals.instance.POSITION_ACTION_ROLL.toString());
            }
        }

        // Only items in group_position_actions are handled here and return true. Any other item
        // returns false and is left to other handling.
        menu.setOnMenuItemClickListener(item -> {
            if (item.getGroupId() == R.id.group_position_actions) {
                // The captured view is passed on so that handlePositionAction reads the Position
                // from the same tag when the item is chosen.
                handlePositionAction(item, view);
                return true;
            }
            return false;
        });

        menu.show();
    }

    public void closeTradeClicked(View view) {
        try {
            // Checks with instanceof rather than casting. A null tag or a tag of another type
            // matches neither branch, so nothing happens and nothing is logged.
            if (view.getTag() instanceof SubPosition) {
                SubPosition position = (SubPosition) view.getTag();

                ProductModel subPosProduct = position.getProduct();
                // Uses the same rule as positionSubSummaryActionClicked. The dialog is shown when
                // the sub-position can roll or has both sides. Otherwise a close ticket opens
                // directly.
                if ((subPosProduct != null && subPosProduct.isRollable()) || position.hasOpenLongAndShortTrades()) {

                    CellActionSelectionDialog dialog = new CellActionSelectionDialog(CellActionSelectionDialog.CellType.POSITION_SUB_SUMMARY_CELL,
                            position.getProductCode(),
                            position);

                    // Makes this activity the delegate, so the user's choice arrives in
                    // onActionSelected.
                    dialog.setDelegate(this);
                    dialog.show(getSupportFragmentManager(), "Select cell action dialog");
                } else {

                    // GSLO sub-positions open their close ticket in the GSLO group. All others
                    // open in STANDARD. Whole-position closes elsewhere use the POSITION group.
                    CloseTicketGroupType type = position.isGslo() ? CloseTicketGroupType.GSLO : CloseTicketGroupType.STANDARD;
                    eventDispatcher.dispatch(new EnterClosePositionTicketEvent(position, BuildConfigProvider.instance.isTablet(), type));
                }

            } else if (view.getTag() instanceof OpenTrade) {
                OpenTrade openTrade = (OpenTrade) view.getTag();
                eventDispatcher.dispatch(EnterCloseOrderTicketEvent.create(openTrade, BuildConfigProvider.instance.isTablet()));
            }
        } catch (ClassCastException e) {
            Log.i("", "Wrong object type set on adapter: " + e.toString());
        } catch (NullPointerException e) {
            Log.i("", "No OpenTrade set on adapter: " + e.toString());
        }
    }

    public void modifyTradeClicked(View view) {
        try {
            // A tag of another type is logged through ClassCastException. A null tag passes the
            // cast and goes on to EnterModifyOrderTicketEvent.create.
            OpenTrade openTrade = (OpenTrade) view.getTag();
            eventDispatcher.dispatch(EnterModifyOrderTicketEvent.create(openTrade, BuildConfigProvider.instance.isTablet()));
        } catch (ClassCastException e) {
            Log.i("", "Wrong object type set on adapter: " + e.toString());
        } catch (NullPointerException e) {
            Log.i("", "No OpenTrade set on adapter: " + e.toString());
        }
    }

    public void positionSubSummaryActionClicked(View view) {
        try {
            // Uses a plain cast, unlike closeTradeClicked, so a tag that is not a SubPosition is
            // logged rather than ignored silently.
            SubPosition position = (SubPosition) view.getTag();
            ProductModel subPosProduct = position.getProduct();

            if ((subPosProduct != null && subPosProduct.isRollable()) || position.hasOpenLongAndShortTrades()) {

                CellActionSelectionDialog dialog = new CellActionSelectionDialog(CellActionSelectionDialog.CellType.POSITION_SUB_SUMMARY_CELL,
                        position.getProductCode(),
                        position);

                dialog.setDelegate(this);
                dialog.show(getSupportFragmentManager(), "Select cell action dialog");

            } else {
                CloseTicketGroupType type = position.isGslo() ? CloseTicketGroupType.GSLO : CloseTicketGroupType.STANDARD;
                eventDispatcher.dispatch(new EnterClosePositionTicketEvent(position, BuildConfigProvider.instance.isTablet(), type));

            }
        } catch (ClassCastException e) {
            Log.i("", "Wrong object type set on adapter: " + e.toString());
        } catch (NullPointerException e) {
            Log.i("", "No Position set on adapter: " + e.toString());
        }
    }

    @Override
    public void onActionSelected(CellActionSelectionDialog.CellAction action, CellActionSelectionDialog dialog) {
        // The dialog does not hand back a Position. The Position is looked up again from AppModel
        // by the dialog's product code when the choice is made. Only the whole-position branches
        // use it. The sub-position branches take dialog.getSubPosition(). This method has no
        // try/catch, and an action matched by no branch does nothing.
        Position position = AppModel.instance.account.getPositionsAndOpenOrders().getPositionForProduct(dialog.getProductCode());

        if (action.equals(CellActionSelectionDialog.CellAction.REDUCE_POSITION)) {
            eventDispatcher.dispatch(new EnterClosePositionTicketEvent(position, BuildConfigProvider.instance.isTablet(), CloseTicketGroupType.POSITION));

        } else if (action.equals(CellActionSelectionDialog.CellAction.ROLL_POSITION)) {
            eventDispatcher.dispatch(EnterBatchRollTicketEvent.create(position, BuildConfigProvider.instance.isTablet()));

        } else if (action.equals(CellActionSelectionDialog.CellAction.REDUCE_BUY_EXPOSURE)) {
            eventDispatcher.dispatch(new EnterClosePositionTicketEvent(position, BuildConfigProvider.instance.isTablet(), CloseTicketGroupType.POSITION, CloseTicketType.REDUCE_BUY_SIDE));

        } else if (action.equals(CellActionSelectionDialog.CellAction.REDUCE_SELL_EXPOSURE)) {
            eventDispatcher.dispatch(new EnterClosePositionTicketEvent(position, BuildConfigProvider.instance.isTablet(), CloseTicketGroupType.POSITION, CloseTicketType.REDUCE_SELL_SIDE));

        } else if (action.equals(CellActionSelectionDialog.CellAction.REDUCE_SUB_POS_BUY_EXPOSURE)) {
            // Sub-position side closes choose GSLO or STANDARD the same way the direct close path
            // does. Whole-position side closes always use POSITION.
            CloseTicketGroupType type = dialog.getSubPosition().isGslo() ? CloseTicketGroupType.GSLO : CloseTicketGroupType.STANDARD;
            eventDispatcher.dispatch(new EnterClosePositionTicketEvent(dialog.getSubPosition(), BuildConfigProvider.instance.isTablet(), type, CloseTicketType.REDUCE_BUY_SIDE));

        } else if (action.equals(CellActionSelectionDialog.CellAction.REDUCE_SUB_POS_SELL_EXPOSURE)) {
            CloseTicketGroupType type = dialog.getSubPosition().isGslo() ? CloseTicketGroupType.GSLO : CloseTicketGroupType.STANDARD;
            eventDispatcher.dispatch(new EnterClosePositionTicketEvent(dialog.getSubPosition(), BuildConfigProvider.instance.isTablet(), type, CloseTicketType.REDUCE_SELL_SIDE));

        } else if (action.equals(CellActionSelectionDialog.CellAction.ROLL_BUY_EXPOSURE)) {
            // Side-specific rolls pass a BatchRollType. The plain roll above uses the overload
            // without one.
            eventDispatcher.dispatch(EnterBatchRollTicketEvent.create(position, BatchRollType.BATCH_ROLL_TYPE_BUY_SIDE, BuildConfigProvider.instance.isTablet()));

        } else if (action.equals(CellActionSelectionDialog.CellAction.ROLL_SELL_EXPOSURE)) {
            eventDispatcher.dispatch(EnterBatchRollTicketEvent.create(position, BatchRollType.BATCH_ROLL_TYPE_SELL_SIDE, BuildConfigProvider.instance.isTablet()));

        } else if (action.equals(CellActionSelectionDialog.CellAction.ROLL_SUB_BUY_EXPOSURE)) {
            // Sub-position rolls pass the dialog's SubPosition instead of the looked-up Position.
            eventDispatcher.dispatch(EnterBatchRollTicketEvent.create(dialog.getSubPosition(), BatchRollType.BATCH_ROLL_TYPE_BUY_SIDE, BuildConfigProvider.instance.isTablet()));

        } else if (action.equals(CellActionSelectionDialog.CellAction.ROLL_SUB_SELL_EXPOSURE)) {
            eventDispatcher.dispatch(EnterBatchRollTicketEvent.create(dialog.getSubPosition(), BatchRollType.BATCH_ROLL_TYPE_SELL_SIDE, BuildConfigProvider.instance.isTablet()));
        }
    }

    /**
     * Offers the same choice as positionActionButtonClicked, but through the dialog. It builds a
     * POSITION_CELL dialog from the product code alone, with no sub-position, so only
     * whole-position actions apply.
     */
    public void positionActionClicked(View view) {
        try {
            Position position = (Position) view.getTag();
            ProductModel product = position.getProduct();

            if ((product != null && product.isRollable()) || position.hasOpenLongAndShortTrades()) {

                CellActionSelectionDialog dialog = new CellActionSelectionDialog(CellActionSelectionDialog.CellType.POSITION_CELL,
                        position.getProductCode());

                dialog.setDelegate(this);

                dialog.show(getSupportFragmentManager(), "Select cell action dialog");
            } else {
                // A position that cannot roll and has only one side skips the dialog and opens a
                // whole-position close ticket.
                eventDispatcher.dispatch(new EnterClosePositionTicketEvent(position, BuildConfigProvider.instance.isTablet(), CloseTicketGroupType.POSITION));
            }

        } catch (ClassCastException e) {
            Log.i("", "Wrong object type set on adapter: " + e.toString());
        } catch (NullPointerException e) {
            Log.i("", "No Position set on adapter: " + e.toString());
        }
    }

    /**
     * Maps the popup item ids to the same events that onActionSelected sends for whole-position
     * actions. Unknown ids fall to the default case and do nothing.
     */
    protected void handlePositionAction(MenuItem item, View view) {
        try {
            Position position = (Position) view.getTag();
            switch (item.getItemId()) {
                case REDUCE_POSITION:
                    eventDispatcher.dispatch(new EnterClosePositionTicketEvent(position, BuildConfigProvider.instance.isTablet(), CloseTicketGroupType.POSITION));
                    break;

                case ROLL_POSITION:
                    eventDispatcher.dispatch(EnterBatchRollTicketEvent.create(position, BuildConfigProvider.instance.isTablet()));
                    break;

                case ROLL_BUY_EXPOSURE:
                    eventDispatcher.dispatch(EnterBatchRollTicketEvent.create(position, BatchRollType.BATCH_ROLL_TYPE_BUY_SIDE, BuildConfigProvider.instance.isTablet()));
                    break;

                case ROLL_SELL_EXPOSURE:
                    eventDispatcher.dispatch(EnterBatchRollTicketEvent.create(position, BatchRollType.BATCH_ROLL_TYPE_SELL_SIDE, BuildConfigProvider.instance.isTablet()));
                    break;

                case REDUCE_BUY_EXPOSURE:
                    eventDispatcher.dispatch(new EnterClosePositionTicketEvent(position, BuildConfigProvider.instance.isTablet(), CloseTicketGroupType.POSITION, CloseTicketType.REDUCE_BUY_SIDE));
                    break;

                case REDUCE_SELL_EXPOSURE:
                    eventDispatcher.dispatch(new EnterClosePositionTicketEvent(position, BuildConfigProvider.instance.isTablet(), CloseTicketGroupType.POSITION, CloseTicketType.REDUCE_SELL_SIDE));
                    break;

                default:
                    break;
            }
        } catch (ClassCastException e) {
            Log.i("", "Wrong object type set on adapter: " + e.toString());
        } catch (NullPointerException e) {
            Log.i("", "No product set on adapter: " + e.toString());
        }
    }

}
