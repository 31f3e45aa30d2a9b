/*
 * Reads the state machine's new ticket model and, only when it is valid, dispatches an
 * ExecuteOrderEvent through the shared event dispatcher. An invalid model ends the task with
 * nothing dispatched.
 */
package com.bralatro.android.tasks.order;

import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.orderticket.ExecuteOrderEvent;
import com.bralatro.ticket.standard.model.IOrderTicketModel;

public class CancelOrderTicketTask extends AOrderTicketTask {

    @Override
    protected void execute() {

        IOrderTicketModel model = getNewDataModel();

        if(!model.isValid()) return;



        ExecuteOrderEvent evt = new ExecuteOrderEvent();
        EventDispatcher.instance.dispatch(evt);

    }



}
