/*
 * Concrete child order that adds one behaviour: rebuilding its visitors from a shared factory
 * whenever the base changes or the model is initialised.
 */
package com.bralatro.ticket.standard.model.childorders;

import com.bralatro.common.providers.ProductProvider;
import com.bralatro.common.providers.SettingsProvider;
import com.bralatro.ticket.common.model.ChildOrderBaseOrderTicketModel;
import com.bralatro.ticket.common.visitors.IVisitor;
import com.bralatro.ticket.standard.factories.childorders.ChildOrderVisitorFactory;

public class ChildOrderModel extends AChildOrderModel {
    /**
     * Optional second visitor keyed by child order type only; the factory may return null, in
     * which case none is attached.
     */
    private IVisitor<ChildOrderModel> clientStateParameterVisitor;

    public ChildOrderModel(ChildOrderType type, ChildOrderBaseOrderTicketModel parent, ChildOrderBaseID base,
            ProductProvider productProvider, SettingsProvider settingsProvider) {
        super(type, parent, base, productProvider, settingsProvider);
    }

    @Override
    protected void updateVisitors() {
        if (visitor != null) {
            visitor.leave();
        }

        visitor = ChildOrderVisitorFactory.getInstance()
                .getVisitor(getChildOrderType(), getParent().getDesignator(),
                        getParent().getOrderType(), getBase());
        visitor.visit(this);

        if (clientStateParameterVisitor != null) {
            clientStateParameterVisitor.leave();
        }

        clientStateParameterVisitor = ChildOrderVisitorFactory.getInstance()
                .getClientStateParameterVisitor(getChildOrderType());

        if (clientStateParameterVisitor != null) {
            clientStateParameterVisitor.visit(this);
        }
    }
}
