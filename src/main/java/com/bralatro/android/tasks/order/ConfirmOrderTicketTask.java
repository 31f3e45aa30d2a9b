/*
 * Checks the state machine's new ticket model and, if it is valid, dispatches an ExecuteOrderEvent
 * through the shared event dispatcher; otherwise it returns without dispatching. The dispatched
 * event carries no fields from the model.
 */
package com.bralatro.android.tasks.order;

import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.orderticket.ExecuteOrderEvent;
import com.bralatro.ticket.standard.model.IOrderTicketModel;

public class ConfirmOrderTicketTask extends AOrderTicketTask {

    private boolean confirmed = false;

    public ConfirmOrderTicketTask() {
        confirmed = false;
    }

    public ConfirmOrderTicketTask(boolean confirmed) {
        this.confirmed = confirmed;
    }

    @Override
    protected void execute() {
        IOrderTicketModel model = getNewDataModel();
        if(!model.isValid()) return;
        ExecuteOrderEvent evt = new ExecuteOrderEvent();
		EventDispatcher.instance.dispatch(evt);
    }









}
