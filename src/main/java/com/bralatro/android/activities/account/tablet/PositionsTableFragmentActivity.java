/*
 * Runs the single-pane positions screen: it attaches one expanding positions table fragment and
 * turns row clicks into ticket events. A position's action button opens a popup menu inflated from
 * the price-information menu resource. Reduce and roll items, whose ids are the constants below,
 * are added to that menu at run time. Every pick is passed, together with the clicked view, to
 * handlePriceInformationMenuItemSelect, and the handlePositionAction override maps the added ids
 * to ticket events. Buy, sell and trade clicks dispatch events directly, and onActionSelected
 * handles answers from a CellActionSelectionDialog. Wrong or null view tags are logged rather than
 * thrown.
 */
package com.bralatro.android.activities.account.tablet;

import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.events.orderticket.EnterBatchRollTicketEvent;
import com.bralatro.android.events.orderticket.EnterCloseOrderTicketEvent;
import com.bralatro.android.events.orderticket.EnterClosePositionTicketEvent;
import com.bralatro.android.events.orderticket.EnterModifyOrderTicketEvent;
import com.bralatro.android.events.orderticket.EnterOpenOrderTicketEvent;
import com.bralatro.android.fragments.account.PositionsFragmentExpandingTable;
import com.bralatro.android.fragments.dialogs.CellActionSelectionDialog;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.BatchRollType;
import com.bralatro.android.model.CloseTicketType;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.OpenTrade;
import com.bralatro.android.model.account.Position;
import com.bralatro.android.view.model.ActivityModel;
import com.bralatro.trading.api3.protos.DirectionProto;

public class PositionsTableFragmentActivity extends BaseFragmentActivity implements CellActionSelectionDialog.CellActionSelectionDialogDelegate {

    public static ActivityModel getModel() {
        return AppModel.instance.positionsActivityModel;
    }

    /**
     * Uses the same shared positions ActivityModel as the two-pane tablet activity, assigned
     * before onCreate runs.
     */
    public PositionsTableFragmentActivity() {
        model = getModel();
    }

    /**
     * These are the item ids of the position actions added to the popup, and handlePositionAction
     * switches on the same values. They must stay distinct from each other and from the ids
     * already in the inflated menu resource.
     */
    private final static int REDUCE_POSITION = 1000;
    private final static int ROLL_POSITION = 1001;
    private final static int ROLL_BUY_EXPOSURE = 1002;
    private final static int ROLL_SELL_EXPOSURE = 1003;
    private final static int REDUCE_BUY_EXPOSURE = 1004;
    private final static int REDUCE_SELL_EXPOSURE = 1005;


    @Override
    public BaseActivity.ActionBarPosition getActionBarPosition() {
        return BaseActivity.ActionBarPosition.AB_POSITIONS;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records the same last-visited home screen as the two-pane tablet activity.
        appModel.setLastVisitedHomescreen(this, Activities.ACCOUNT_POSITIONS);
        PositionsFragmentExpandingTable positionsTableFragment = new PositionsFragmentExpandingTable();
        // Unlike the two-pane layout, this fragment gets no arguments, so no compositeMode flag is
        // set.
        addRootFragment(positionsTableFragment, StringLiterals.instance.MENU_POSITIONS.toString());
    }

    @Override
    public void sellClicked(View v) {
        try {
            ProductModel product = (ProductModel) v.getTag();
            // A non-ProductModel tag throws ClassCastException and a null tag throws
            // NullPointerException at getCode; either is logged and no ticket opens.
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
            eventDispatcher.dispatch(EnterOpenOrderTicketEvent.create(DirectionProto.BUY, product.getCode(), shouldForceFactsheetOnTicketNavigate()));
        } catch (ClassCastException e) {
            Log.i("", "Wrong object type set on adapter: " + e.toString());
        }catch(NullPointerException pE) {
            Log.i("", "No product set on adapter: " + pE.toString());
        }
    }

    public void positionActionButtonClicked(View v) {

        // The popup is built before the tag is read, so a bad tag still gives a popup with the
        // resource items, just without position actions.
        final PopupMenu popupMenu = setupPopupMenu(R.menu.price_information_view_popup_menu, v);

        try {
            Position position = (Position) v.getTag();
            ProductModel product = position.getProduct();

            // With both long and short trades open, the menu offers reduce buy and reduce sell,
            // plus roll buy and roll sell when the product is rollable; otherwise it offers a
            // single close item and optionally roll. Example: a rollable product with one side
            // open gives Close and Roll. Every added item shares the position-actions group and
            // order 0.
            if(position.hasOpenLongAndShortTrades()) {
                popupMenu.getMenu().add(R.id.group_position_actions, REDUCE_BUY_EXPOSURE, 0, StringLiterals.instance.POSITION_ACTION_CLOSE_BUY_EXPOSURE.toString());
                popupMenu.getMenu().add(R.id.group_position_actions, REDUCE_SELL_EXPOSURE, 0, StringLiterals.instance.POSITION_ACTION_CLOSE_SELL_EXPOSURE.toString());

                // The product is not null-checked on this path, so a null product throws after the
                // two reduce items were added; the catch logs it and the menu shows them without
                // the roll items.
                if(product.isRollable()) {
                    popupMenu.getMenu().add(R.id.group_position_actions, ROLL_BUY_EXPOSURE, 0, StringLiterals.instance.POSITION_ACTION_ROLL_BUY_EXPOSURE.toString());
                    popupMenu.getMenu().add(R.id.group_position_actions, ROLL_SELL_EXPOSURE, 0, StringLiterals.instance.POSITION_ACTION_ROLL_SELL_EXPOSURE.toString());
                }

            } else {
                popupMenu.getMenu().add(R.id.group_position_actions, REDUCE_POSITION, 0, StringLiterals.instance.POSITION_ACTION_CLOSE.toString());

                if (product.isRollable()) {
                    popupMenu.getMenu().add(R.id.group_position_actions, ROLL_POSITION, 0, StringLiterals.instance.POSITION_ACTION_ROLL.toString());
                }
            }

        } catch (ClassCastException e) {
            Log.i("", "Wrong object type set on adapter: " + e.toString());
        }catch(NullPointerException pE) {
            Log.i("", "No product set on adapter: " + pE.toString());
        }

        // Retitles the items that came from the menu resource with localized strings from
        // StringLiterals. The added position items already have titles, match no case and are left
        // alone.
        for(int i = 0; i < popupMenu.getMenu().size(); i++) {

            MenuItem currentMenuItem = popupMenu.getMenu().getItem(i);

            switch (currentMenuItem.getItemId()) {
                case R.id.price_information_menu_overview:
                    currentMenuItem.setTitle(StringLiterals.instance.OVERFLOW_ITEM_PRODUCT_OVERVIEW.toString());
                    break;
                case R.id.price_information_menu_sentiment:
                    currentMenuItem.setTitle(StringLiterals.instance.OVERFLOW_ITEM_PRODUCT_SENTIMENT.toString());
                    break;
                case R.id.price_information_menu_news:
                    currentMenuItem.setTitle(StringLiterals.instance.OVERFLOW_ITEM_PRODUCT_NEWS.toString());
                    break;
                case R.id.price_information_menu_chart:
                    currentMenuItem.setTitle(StringLiterals.instance.OVERFLOW_ITEM_PRODUCT_CHART.toString());
                    break;
                case R.id.price_information_menu_add_to_watchlist:
                    currentMenuItem.setTitle(StringLiterals.instance.OVERFLOW_ITEM_WATCHLIST.toString());
                    break;
                case R.id.price_information_menu_add_price_alert:
                    currentMenuItem.setTitle(StringLiterals.instance.OVERFLOW_ITEM_PRICE_ALERT.toString());
                    break;
            }
        }
        configureProductActionMenu(popupMenu);

        // The listener keeps the clicked view because its tag is read again when an item is
        // picked; returning true marks every pick as handled.
        final View viewFinal = v;
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                handlePriceInformationMenuItemSelect(item, viewFinal);
                return true;
            }
        });

        popupMenu.show();
    }

    /**
     * Re-reads the Position from the view's tag and dispatches one event per id: REDUCE_POSITION
     * and ROLL_POSITION open the whole-position close or roll ticket, and the BUY/SELL ids add the
     * side. Ids not in the switch, such as the resource items, dispatch nothing here. A missing or
     * wrong tag is logged like the other handlers.
     */
    @Override
    protected void handlePositionAction(MenuItem item, View view) {
        try {
            Position position = (Position) view.getTag();

            switch (item.getItemId()) {
                case REDUCE_POSITION:
                    eventDispatcher.dispatch(EnterClosePositionTicketEvent.create(position, isTablet()));
                    break;
                case ROLL_POSITION:
                    eventDispatcher.dispatch(EnterBatchRollTicketEvent.create(position, isTablet()));
                    break;
                case ROLL_BUY_EXPOSURE:
                    eventDispatcher.dispatch(EnterBatchRollTicketEvent.create(position, BatchRollType.BATCH_ROLL_TYPE_BUY_SIDE, isTablet()));
                    break;
                case ROLL_SELL_EXPOSURE:
                    eventDispatcher.dispatch(EnterBatchRollTicketEvent.create(position, BatchRollType.BATCH_ROLL_TYPE_SELL_SIDE, isTablet()));
                    break;
                case REDUCE_BUY_EXPOSURE:
                    eventDispatcher.dispatch(EnterClosePositionTicketEvent.create(position, CloseTicketType.REDUCE_BUY_SIDE, isTablet()));
                    break;
                case REDUCE_SELL_EXPOSURE:
                    eventDispatcher.dispatch(EnterClosePositionTicketEvent.create(position, CloseTicketType.REDUCE_SELL_SIDE, isTablet()));
                    break;
            }
        } catch (ClassCastException e) {
            Log.i("", "Wrong object type set on adapter: " + e.toString());
        } catch(NullPointerException pE) {
            Log.i("", "No product set on adapter: " + pE.toString());
        }
    }

    /**
     * OpenTrade rows open the close-order or modify-order ticket directly, passing isTablet()
     * along, with the same tag checks as the other handlers.
     */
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

    @Override
    public void onActionSelected(CellActionSelectionDialog.CellAction action, CellActionSelectionDialog dialog) {

        // The position is looked up from the account by the dialog's product code at the moment of
        // the choice, not taken from a row.
        Position position = AppModel.instance.account.getPositionsAndOpenOrders().getPositionForProduct(dialog.getProductCode());

        // Handles whole-position reduce and roll and their per-side variants, plus sub-position
        // rolls, which read the sub-position from the dialog; any other action falls through with
        // no event.
        if (action.equals(CellActionSelectionDialog.CellAction.REDUCE_POSITION)) {
            eventDispatcher.dispatch(EnterClosePositionTicketEvent.create(position, isTablet()));
        } else if (action.equals(CellActionSelectionDialog.CellAction.ROLL_POSITION)) {
            eventDispatcher.dispatch(EnterBatchRollTicketEvent.create(position, isTablet()));
        } else if (action.equals(CellActionSelectionDialog.CellAction.REDUCE_BUY_EXPOSURE)) {
            eventDispatcher.dispatch(EnterClosePositionTicketEvent.create(position, CloseTicketType.REDUCE_BUY_SIDE, isTablet()));
        } else if (action.equals(CellActionSelectionDialog.CellAction.REDUCE_SELL_EXPOSURE)) {
            eventDispatcher.dispatch(EnterClosePositionTicketEvent.create(position, CloseTicketType.REDUCE_SELL_SIDE, isTablet()));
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

}
