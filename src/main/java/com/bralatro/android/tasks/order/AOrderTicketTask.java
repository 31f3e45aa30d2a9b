/*
 * Base for order-ticket tasks. It binds to the library's shared order-ticket state machine when it
 * is constructed and gives subclasses that machine's new ticket model and view model. Its own
 * execute does nothing.
 */
package com.bralatro.android.tasks.order;

import com.bralatro.android.LibraryStateMachine;
import com.bralatro.android.OrderTicketStateMachine;
import com.bralatro.android.tasks.ATask;
import com.bralatro.android.view.model.OrderTicketViewModel;
import com.bralatro.ticket.standard.model.IOrderTicketModel;

public class AOrderTicketTask  extends ATask {

    public boolean isForceFactsheet = false;
    protected OrderTicketStateMachine stateMachine = LibraryStateMachine.instance.orderTicketStateMachine;

    protected IOrderTicketModel getNewDataModel() {
        return stateMachine.getNewTicket();

    }

    protected OrderTicketViewModel getViewModel() {
        return stateMachine.orderTicketViewModel;
    }

    @Override
    protected void execute() {

    }



}
