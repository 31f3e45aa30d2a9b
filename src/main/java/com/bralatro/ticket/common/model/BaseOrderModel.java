package com.bralatro.ticket.common.model;

import com.bralatro.common.providers.ProductProvider;
import com.bralatro.common.providers.SettingsProvider;
import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.listeners.IModelValueChangeListener;
import com.bralatro.ticket.common.model.enums.ModelValueType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Dispatches typed value events to listeners registered per type. It refreshes the order ticket
 * listener once per outermost dispatch, unless updates are suspended.
 */
public abstract class BaseOrderModel<T extends ProductProvider> {

    private static final Logger log = Logger.getLogger(BaseOrderModel.class.getName());

    /**
     * A non-empty queue also means a dispatch is in progress, so nested dispatch calls only
     * enqueue.
     */
    private Queue<OrderEvent>                                 eventQueue;
    private Map<ModelValueType, List<IModelValueChangeListener>> listenerHashMap;
    private SettingsProvider                                  settingsProvider;
    private T                                                 productProvider;

    /*
     * The updates on the order ticket model listener can be suspended by incrementing a count.  The updates are resumed
     * by decrementing a count on the same object.  When the count reaches zero, the updates will resume.  The reason
     * we do this instead of having a boolean is that it is possible to have a method call which suspends the updates
     * and then a method calls which resume the updates.  Without the count, the order ticket model listener could get
     * into the unsuspended state too soon.
     */
    private int     orderTicketUpdatesSuspendCount;
    /**
     * Set when a dispatch finishes while updates are suspended, so the refresh it skipped runs on
     * the final resume.
     */
    private boolean orderTicketUpdatesDirty;
    private BigDecimal defaultLeverageValue;

    public BaseOrderModel(T productProvider, SettingsProvider settingsProvider) {
        eventQueue = new LinkedList<>();
        listenerHashMap = new HashMap<>();
        orderTicketUpdatesSuspendCount = 0;
        this.productProvider = productProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Registers Listener for event.
     *
     * @param listener {@link IModelValueChangeListener} which listens to an event
     * @param type {@link ModelValueType} which specify a type of event
     */
    public void addListener(IModelValueChangeListener listener, ModelValueType type) {
        List<IModelValueChangeListener> listenerList;

        // A listener is stored at most once per type but may be registered under several types.
        if (listenerHashMap.containsKey(type)) {
            listenerList = listenerHashMap.get(type);
            if (listenerList.contains(listener)) { // The listener is already there
                return;
            }
        } else {
            listenerList = new ArrayList<>();
            listenerHashMap.put(type, listenerList);
        }

        listenerList.add(listener);
    }

    /**
     * Unregisters Listener for event. If there is no such listener, does nothing.
     * @param listener {@link IModelValueChangeListener} listener which should be removed.
     * @param type {@link ModelValueType} which specify a type of event
     */
    public void removeListener(IModelValueChangeListener listener, ModelValueType type) {
        List<IModelValueChangeListener> listenerList;
        if (listenerHashMap.containsKey(type)) {
            listenerList = listenerHashMap.get(type);
            if (listenerList.contains(listener)) {
                listenerList.remove(listener);
            }
        }
    }

    /**
     * It returns listeners for a specific {@code ModelValueType} type.
     * @param type {@code ModelValueType} which specify a type of event
     * @return {@code List<IModelValueChangeListener>} list of listeners for specific {@code ModelValueType} type
     */
    public List<IModelValueChangeListener> getListenersForType(ModelValueType type) {
        // The fresh empty list is not stored, so adding to it registers nothing. When the type has
        // listeners, the stored list itself is returned, and changing it changes the
        // registrations.
        List<IModelValueChangeListener> listenerList = new ArrayList<>();
        if (listenerHashMap.containsKey(type)) {
            listenerList = listenerHashMap.get(type);
        }
        return listenerList;
    }

    /**
     * Get settings provider.
     *
     * @return settings provider.
     */
    public SettingsProvider getSettingsProvider() {
        return this.settingsProvider;
    }

    public T getProductProvider() {
        return productProvider;
    }

    /**
     * Processes the event.
     * @param event is {@link OrderEvent} that specify event with type and value which will assign to model.
     */
    public void dispatchOrderEvent(OrderEvent event) {

        if (log.isLoggable(Level.FINE)) {
            log.fine(String.format("Dispatching event [%s] with value [%s].", event.getValueType(), event.getDecimalValue()));
        }

        // A listener that dispatches while handling an event lands here. Its event runs after the
        // current one has reached all its listeners, and this nested call returns before any
        // refresh.
        if (!eventQueue.isEmpty()) {
            // If events are already being processed, transfer the event to the end of the queue and return
            eventQueue.add(event);
            return;
        }

        eventQueue.add(event);

        // While there are still events needed to be processed, process them
        while (!eventQueue.isEmpty()) {
            try {
                // Peek rather than poll keeps the queue non-empty while listeners run, which is
                // what routes reentrant calls to the branch above.
                OrderEvent orderEvent = eventQueue.peek();
                ModelValueType valueType = orderEvent.getValueType();

                // We make a copy of the list here to prevent possible concurrent modification problems
                List<IModelValueChangeListener> listenerList = new ArrayList<>(getListenersForType(valueType));

                if (log.isLoggable(Level.FINE)) {
                    log.fine(String.format("Handle event [%s] with value [%s].", orderEvent.getValueType(), orderEvent
                            .getDecimalValue()));
                }
                // Notifies all the listeners
                for (IModelValueChangeListener listener : listenerList) {
                    listener.handleEvent(orderEvent);
                }
            } catch (Exception ex) {
                log.log(Level.WARNING, String.format("Error handle event [%s]",  event.getValueType()), ex);
                // The queue is emptied before the exception leaves this method, so later dispatches
                // are processed again.
                eventQueue.clear();
                throw new RuntimeException(ex);
            } finally {
                // Remove the event that has just been notified
                eventQueue.poll();
            }
        }

        // Only the outermost call reaches this point, so a chain of nested events causes one
        // refresh, not one per event.
        if (orderTicketUpdatesSuspendCount == 0) {
            updateOrderTicketModelListener();
            orderTicketUpdatesDirty = false;
        } else {
            orderTicketUpdatesDirty = true;
        }
    }

    /**
     * This resumes the order ticket model listener updates.
     */
    protected void resumeOrderTicketUpdates() {
        // Calls beyond the matching suspends are ignored, so the count never goes negative. For
        // example, suspend twice then resume twice refreshes only on the second resume.
        if (orderTicketUpdatesSuspendCount > 0) {
            // If the count reaches zero then try to update the Order Ticket Model Listener
            orderTicketUpdatesSuspendCount--;
            if (orderTicketUpdatesSuspendCount == 0 && orderTicketUpdatesDirty) {
                updateOrderTicketModelListener();
            }
        }
    }

    /**
     * This suspends the order ticket model listener updates.
     * It helps to ignore updates when data is being updated as part of one operation.
     */
    protected void suspendOrderTicketUpdates() {
        // Every call must be paired with one resumeOrderTicketUpdates call, or refreshes stay held
        // back.
        orderTicketUpdatesSuspendCount++;
    }

    /**
     * This method destroys the model and clears the listener and event references.
     */
    public void destroy() {
        // The suspend count and dirty flag are left as they are.
        eventQueue.clear();
        listenerHashMap.clear();
    }

    /**
     * This method updates the order ticket model listener when there is a change.
     */
    public void updateOrderTicketModelListener() {
        // override and implement in the sub-class
    }

    public void updateDefaultLeverageValue(BigDecimal defaultLeverageValue) {
        this.defaultLeverageValue = defaultLeverageValue;
    }

    public BigDecimal getDefaultLeverageValue() {
        return defaultLeverageValue;
    }
}
