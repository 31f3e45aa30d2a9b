package com.bralatro.ticket.common.visitors;

/**
 * Lifecycle: visit attaches and subscribes, and leave undoes those subscriptions.
 */
public interface IVisitor<T>
{
    /** Attach to the given model then add the necessary event listeners. */
    void visit(T o);

    /**
     * Add any event listeners/subscribe to model values that will change when receiving certain events.
     * This is called from the {@link #visit(Object) visit} method once the visitor has been attached to the model.
     */
    void addListeners();

    /** Remove all event listeners added by this visitor. */
    void leave();
}
