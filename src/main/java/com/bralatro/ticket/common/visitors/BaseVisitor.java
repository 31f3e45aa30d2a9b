package com.bralatro.ticket.common.visitors;

import com.bralatro.ticket.common.listeners.IModelValueChangeListener;
import com.bralatro.ticket.common.model.BaseOrderModel;
import com.bralatro.ticket.common.model.enums.ModelValueType;

import java.util.HashSet;
import java.util.Set;

/**
 * Base implementation of a visitor which is a listener to events.
 *
 */
public abstract class BaseVisitor<T extends BaseOrderModel> implements IVisitor<T>, IModelValueChangeListener
{
    protected T model;
    private Set<ModelValueType> eventSubscriptions = new HashSet<>();

    /**
     * The type is recorded so leave() can unsubscribe it. The model must already be set, which
     * visit() does before calling addListeners().
     */
    protected void addListener(ModelValueType type)
    {
        eventSubscriptions.add(type);
        model.addListener(this, type);
    }

    @Override
    public void visit(T o)
    {
        // The model is assigned first because addListener dereferences it.
        model = o;
        addListeners();

        // Runs once on attach so issues are flagged before any event arrives.
        requestUpdateAndValidate();
    }

    @Override
    public void leave()
    {
        //Remove the subscriptions to the event types tracked by this visitor.
        for (ModelValueType eventType : eventSubscriptions)
        {
            // Only types recorded through addListener are removed here.
            model.removeListener(this, eventType);
        }
    }

    /** Updates the view if needed so that any immediately obvious issues are flagged. */
    protected final void requestUpdateAndValidate()
    {
        // Handle the case where the model is not yet available (as we are opening the ticket).
        // We should not show validation messages in this scenario.
        if (model == null)
        {
            return;
        }

        if (isValid())
        {
            // Update runs before validate so validation checks the values update has just written.
            update();
            validate(model);
        }
        else
        {
            //The visitor is no longer valid
            updateNotValid();
        }
    }

    /**
     * Perform a final check to ensure that the actions of this visitor are still applicable (e.g. checking if the bid/offer price
     * are still available).
     * <p>
     * This must be called before attempting to use the result of any getters which have calculated a result/returned the value of
     * an underlying model field.
     *
     * @return true if the current visitor state is still valid.
     */
    protected boolean isValid()
    {
        return true;
    }

    /**
     * Overridable method for updating model values prior to validation and UI refreshing.
     */
    @Override
    public void update()
    {
        //By default, we do not modify model values.
    }

    /**
     * Overridable method for updating any visual indications of the visitor being in an invalid state.
     * This should be used to reset UI values or controls so that the indicate the current configuration is invalid.
     */
    @Override
    public void updateNotValid()
    {
        //By default, we do not try to communicate problems to the end user.
    }

    /**
     * Overridable method for validating the state of the order model.
     */
    protected void validate(final T model)
    {
        // By default, visitors display no validations.
    }
}
