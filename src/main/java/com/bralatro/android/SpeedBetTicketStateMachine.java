/*
 * Runs the speed-bet order ticket. Entry events for open or closed orders become navigation
 * events. An execute event is forwarded to the server as a place-order request. The server's
 * placed reply moves the ticket state to TICKET_RESPONDED and, when it carries a fault with
 * localised text, raises an error dialog. The product-details, cache-cleared, low-memory and
 * logout callbacks accept their calls but do nothing.
 */
package com.bralatro.android;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.content.ProductCacheClearedEvent;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.server.SpeedBetOrderWasPlacedEvent;
import com.bralatro.android.events.speedbet.EnterClosedOrderSpeedBetTicketEvent;
import com.bralatro.android.events.speedbet.EnterOpenOrderSpeedBetTicketEvent;
import com.bralatro.android.events.speedbet.ExecuteSpeedBetOrderEvent;
import com.bralatro.android.events.speedbet.PlaceSpeedBetOrderRequestEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.CMCAlertDialogInfo;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.AccountModel;

import java.util.List;

public class SpeedBetTicketStateMachine extends AbstractCMCStatemachine implements ProductDetailsStateMachine.ProductDetailsResponder {
    /**
     * Built eagerly when the class loads, and the constructor reads AppModel.instance.account, so
     * AppModel must already hold its account model by then.
     */
    public static final SpeedBetTicketStateMachine instance = new SpeedBetTicketStateMachine();

    /**
     * Starts at INIT and becomes TICKET_RESPONDED when any placed reply arrives, whether or not it
     * carries a fault.
     */
    public OrderTicketStateMachine.State state = OrderTicketStateMachine.State.INIT;

    public AccountModel accountModel;
    /**
     * Written only through setProductId and read only through getProductId.
     */
    private ProductCode productId;

    public SpeedBetTicketStateMachine() {
        // The account model is captured before postConstruct runs, so it is already set during
        // registration.
        this.accountModel = AppModel.instance.account;
        postConstruct();
        // Reset after registration so the ticket always starts in its initial state
        this.state = OrderTicketStateMachine.State.INIT;
    }

    @EventHandler
    public void handle(final EnterOpenOrderSpeedBetTicketEvent event) {
        Log.d("debug", "EnterOpenOrderSpeedBetTicketEvent EventHandler");
        EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.SPEED_BET_NEW_ORDER_TICKET));
    }

    @EventHandler
    public void handle(final EnterClosedOrderSpeedBetTicketEvent event) {
        Log.d("debug", "EnterOpenOrderSpeedBetTicketEvent EventHandler");
        EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.SPEED_BET_CLOSED_ORDER_TICKET));
    }

    @EventHandler
    public void handle(final ExecuteSpeedBetOrderEvent event) {
        Log.d("debug", "ExecuteSpeedBetOrderEvent " + event.toString());

        // The reply to this request comes back separately as a SpeedBetOrderWasPlacedEvent,
        // handled below.
        serverMessage(PlaceSpeedBetOrderRequestEvent.create(event.getOrderTicket()));
    }

    @EventHandler
    public void handle(final SpeedBetOrderWasPlacedEvent event) {
        // The state is set before the fault check, so a rejected order also marks the ticket as
        // responded.
        state = OrderTicketStateMachine.State.TICKET_RESPONDED;

        if (event.getFault() == null) {
            Log.d("debug", "SpeedBet OrderWasPlacedEvent " + event.toString());
        } else {
            // A dialog appears only for non-null, non-empty localised text; a fault without such
            // text is only logged.
            if ((event.getLocalisedErrorText() != null) && (!event.getLocalisedErrorText().isEmpty())) {
                AlertDialogEvent alertEvents = createErrorAlertDialogEvent(event.getLocalisedErrorText());
                EventDispatcher.instance.dispatch(alertEvents);
            } else {
                Log.d("debug", "SpeedBet OrderWasNOTPlacedEvent ");
            }
        }
    }

    @Override public void onLowMemory() {
    }

    @Override protected void onLogout() {
    }

    public ProductCode getProductId() {
        return productId;
    }

    public void setProductId(ProductCode productId) {
        this.productId = productId;
        // The field is assigned before this log call, so passing null stores null and then throws
        // a NullPointerException here.
        Log.i("", "productId: " + productId.toString());
    }

    private AlertDialogEvent createErrorAlertDialogEvent(String localisedErrorText) {
        // One colour is used for both the title text and the divider beneath it.
        int dialogColor = R.color.C9;
        CMCAlertDialogInfo alertBuilder = new CMCAlertDialogInfo();

        // Inflated with no parent view, so this needs a current context that supplies a layout
        // inflater.
        View view = getCurrentContext().getLayoutInflater().inflate(R.layout.speedbet_dialog_view, null);

        TextView textViewTextView = (TextView) view.findViewById(R.id.alertTitle);
        textViewTextView.setText(StringLiterals.instance.SPEEDBET_DIALOG_HEADER_ERROR.toString());
        textViewTextView.setTextColor(getCurrentContext().getResources().getColor(dialogColor));

        View divider = view.findViewById(R.id.titleDivider);
        divider.setBackgroundColor(getCurrentContext().getResources().getColor(dialogColor));

        TextView errorTextView = (TextView) view.findViewById(R.id.speedbet_message);
        errorTextView.setText(localisedErrorText);

        ImageView imageView = (ImageView) view.findViewById(R.id.icon);
        imageView.setImageDrawable(getCurrentContext().getResources().getDrawable(R.drawable.sp_title_block_warning));

        // The single neutral button only dismisses the dialog; no other action follows the error.
        alertBuilder.setView(view).setNeutralButton(
                StringLiterals.instance.SPEEDBET_DIALOG_ACTION_OK.toString(),
                (final DialogInterface dialog, final int id) -> dialog.dismiss()

                );
        // The event is returned rather than dispatched here; the order-placed handler dispatches
        // it.
        return AlertDialogEvent.create(alertBuilder);
    }

    @Override public void onProductCacheCleared(final ProductCacheClearedEvent event) {

    }

    @Override public void productDetailsDidTimeout() {

    }

    @Override public void productDetailsResponse(final List<ProductModel> productModels) {

    }
}
