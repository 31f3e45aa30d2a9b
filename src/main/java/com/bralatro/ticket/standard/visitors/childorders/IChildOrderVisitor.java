/*
 * Lifecycle of a child order visitor: visit a model, add listeners, then leave.
 */
package com.bralatro.ticket.standard.visitors.childorders;

import com.bralatro.ticket.standard.model.childorders.ChildOrderModel;

public interface IChildOrderVisitor {
    void visit(final ChildOrderModel model);
    void addListeners();
    void leave();
}
