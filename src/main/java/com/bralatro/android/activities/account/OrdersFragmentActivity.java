/*
 * Hosts the open-orders screen and turns button taps on list rows into order-ticket events. Each
 * click handler reads the row's model from the tag of the view that was tapped. Buy and sell
 * expect a ProductModel, and modify and cancel expect an OpenOrder. A wrong tag type or a null tag
 * is caught and logged, so a tap never crashes the screen. onCreate also records this screen as
 * the last visited home screen.
 */
package com.bralatro.android.activities.account;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.orderticket.EnterCancelOrderTicketEvent;
import com.bralatro.android.events.orderticket.EnterModifyOrderTicketEvent;
import com.bralatro.android.events.orderticket.EnterOpenOrderTicketEvent;
import com.bralatro.android.fragments.account.OrdersFragment;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.OpenOrder;
import com.bralatro.android.view.model.ActivityModel;
import com.bralatro.trading.api3.protos.DirectionProto;

public class OrdersFragmentActivity extends BaseFragmentActivity {

    // #############  Static Methods ###############

    public static ActivityModel getModel() {

        return AppModel.instance.ordersActivityModel;
    }


    // #############  Constructors ###############

    public OrdersFragmentActivity() {

        super();
        // Set the model for this Activity
        this.model = OrdersFragmentActivity.getModel();
    }

    // #############  Activity Methods ###############

    @Override
    public BaseActivity.ActionBarPosition getActionBarPosition() {

        return BaseActivity.ActionBarPosition.AB_ORDERS;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stores this screen in the app model as the last visited home screen.
        appModel.setLastVisitedHomescreen(this, Activities.ACCOUNT_ORDERS);
        addRootFragment(new OrdersFragment(), StringLiterals.instance.MENU_ORDERS.toString());
    }

    @Override
    public void sellClicked(View v) {

        try {

            ProductModel pm = (ProductModel) v.getTag();
            // The value from shouldForceFactsheetOnTicketNavigate is passed on unchanged to the
            // ticket event.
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
            // Same as sellClicked, but with the BUY direction.
            eventDispatcher.dispatch(EnterOpenOrderTicketEvent.create(DirectionProto.BUY, pm.getCode(), shouldForceFactsheetOnTicketNavigate()));
        }

        catch (ClassCastException e) {

            Log.i("", "Wrong object type set on adapter: " + e.toString());
        }

        catch (NullPointerException e) {

            Log.i("", "No product set on adapter: " + e.toString());
        }
    }

    public void modifyOrderClicked(View v) {

        try {

            OpenOrder openOrder = (OpenOrder) v.getTag();
            // An order flagged as awaiting sales-trader action gets an OK-only alert instead of a
            // modify ticket. For a null tag, this call is what throws the NullPointerException
            // that is caught below.
            if(openOrder.getAwaitingSalesTraderAction()) {

                AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage(StringLiterals.instance.ORDER_TRIGGERED_FOR_MANUAL_PROCESSING.toString()).setPositiveButton(StringLiterals.instance.DIALOG_OK.toString(), null);
                // The alert goes out as an event, so the dialog is shown by whatever handles
                // AlertDialogEvent and not built on screen here.
                EventDispatcher.instance.dispatch(AlertDialogEvent.create(builder));
            }

            else {

                // isTablet() is passed on so the ticket event can tell the two layouts apart.
                EventDispatcher.instance.dispatch(new EnterModifyOrderTicketEvent(openOrder, isTablet()));
            }
        }

        catch (ClassCastException e) {
            Log.i("", "Wrong object type set on adapter: " + e.toString());
        }

        catch (NullPointerException e) {

            Log.i("", "No openOrder set on adapter: " + e.toString());
        }
    }

    public void cancelOrderClicked(View v) {

        try {

            // A null tag casts without error and is handed to the event factory as it is.
            OpenOrder openOrder = (OpenOrder) v.getTag();
            eventDispatcher.dispatch(EnterCancelOrderTicketEvent.create(openOrder, isTablet()));
        }

        catch (ClassCastException e) {

            Log.i("", "Wrong object type set on adapter: " + e.toString());
        }

        catch (NullPointerException e) {

            Log.i("", "No openOrder set on adapter: " + e.toString());
        }
    }
}
