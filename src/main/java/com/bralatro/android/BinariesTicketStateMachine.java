/*
 * Turns binaries order-ticket execution events into close or place requests to the server and
 * records when the server has answered. Handlers marked @EventHandler receive the events; either
 * response moves state from INIT to TICKET_RESPONDED, and faults are only logged. A shared static
 * instance exists, though the constructor is public; the product details, cache, logout and
 * low-memory callbacks do nothing.
 */
package com.bralatro.android;

import android.util.Log;

import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.binaries.ExecuteBinariesOrderEvent;
import com.bralatro.android.events.content.ProductCacheClearedEvent;
import com.bralatro.android.events.orderticket.BinaryCloseOrderRequestEvent;
import com.bralatro.android.events.server.BinariesOrderWasPlacedEvent;
import com.bralatro.android.events.server.OrderWasClosedEvent;
import com.bralatro.android.events.speedbet.PlaceBinariesOrderRequestEvent;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.account.AccountModel;
import com.bralatro.android.model.orderticket.AndroidOrderTicketResultAdapter;
import com.bralatro.ticket.standard.model.results.OrderTicketResultModel;
import com.bralatro.ticket.standard.model.results.OrderTicketStandardResultModel;

import java.util.List;

public class BinariesTicketStateMachine extends AbstractCMCStatemachine implements ProductDetailsStateMachine.ProductDetailsResponder {

    public static final BinariesTicketStateMachine instance = new BinariesTicketStateMachine();

    private ProductCode productId;

    /**
     * Read from AppModel when the object is constructed, so it keeps that reference.
     */
    public AccountModel accountModel = AppModel.instance.account;

    public BinariesTicketStateMachine() {
        postConstruct();
        
        state = OrderTicketStateMachine.State.INIT;
    }

    public OrderTicketStateMachine.State state = OrderTicketStateMachine.State.INIT;

    @EventHandler
    public void handle(final ExecuteBinariesOrderEvent event) {
            if (event.isCloseTicket()){
                serverMessage(BinaryCloseOrderRequestEvent.create(event.getOrderTicket()));
            }
            else{
                Log.d("debug", "ExecuteSpeedBetOrderEvent " + event.toString());
                serverMessage(PlaceBinariesOrderRequestEvent.create(event.getOrderTicket()));
            }

    }

    @Override
    protected void onLogout() {

    }

    @EventHandler
    public void handle(final OrderWasClosedEvent event) {

        // State is set before the result is read, so even a faulted close counts as responded.
        state = OrderTicketStateMachine.State.TICKET_RESPONDED;
        OrderTicketResultModel resultContainer =  AndroidOrderTicketResultAdapter.populateResultModel(event);
        OrderTicketStandardResultModel result = resultContainer.getStandardResultModel();

        if (result.hasFault()) {

            Log.d("debug", "Binary OrderWasNOTPlacedEvent ");
        }
    }


    @EventHandler
    public void handle(final BinariesOrderWasPlacedEvent event) {

        // A null fault means success; a fault without localised error text is logged as not
        // placed, and one with text logs nothing.
        state = OrderTicketStateMachine.State.TICKET_RESPONDED;
        if (event.getFault() == null) {
            Log.d("debug", "Binary OrderWasPlacedEvent " + event.toString());
        } else if (null == event.getLocalisedErrorText() || event.getLocalisedErrorText().isEmpty()) {
            Log.d("debug", "Binary OrderWasNOTPlacedEvent ");
        }
    }



    @Override
    public void onProductCacheCleared(ProductCacheClearedEvent event) {

    }

    @Override
    public void productDetailsResponse(List<ProductModel> list) {

    }

    @Override
    public void productDetailsDidTimeout() {

    }

    public ProductCode getProductId() {
        return productId;
    }

    /**
     * productId must not be null, because its toString is logged straight after it is stored.
     */
    public void setProductId(ProductCode productId) {
        this.productId = productId;

        Log.i("", "productId: " + productId.toString());
        
    }

    @Override
    public void onLowMemory() {

    }
}
