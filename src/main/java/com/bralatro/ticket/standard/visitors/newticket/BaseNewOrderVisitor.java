/*
 * Adds a guaranteed-stop-loss mandatory check to the validation that every new-order visitor
 * inherits. The check receives the model, whether it has a guaranteed stop loss, and whether the
 * product allows or requires one.
 */
package com.bralatro.ticket.standard.visitors.newticket;

import com.bralatro.ticket.standard.factories.OrderComputationRepository;
import com.bralatro.ticket.standard.model.OrderTicketModel;
import com.bralatro.ticket.standard.validators.gslo.GSLOMandatoryValidator;
import com.bralatro.ticket.standard.visitors.BaseOrderVisitor;

public class BaseNewOrderVisitor extends BaseOrderVisitor {

    /**
     * Created once in the constructor and reused on every validation pass.
     */
    private GSLOMandatoryValidator gsloMandatoryValidator;

    public BaseNewOrderVisitor(OrderComputationRepository repository) {
        super(repository);
        gsloMandatoryValidator = new GSLOMandatoryValidator();
    }

    @Override
    protected void validate(OrderTicketModel model) {
        // The inherited rules run first, then the guaranteed-stop-loss check, so subclasses that
        // call super.validate get both.
        super.validate(model);
        gsloMandatoryValidator.validate(model, model.hasGuaranteedStopLoss(), model.getProductProvider().isGuaranteedStopLossOrderAllowed(), model.getProductProvider().isGuaranteedStopLossOrderMandatory());
    }

}
