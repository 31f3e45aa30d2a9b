package com.bralatro.android.model.binaries;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the latest value and pushes it to every registered listener. Subclasses decide how each
 * listener is told, through sendMessage.
 */
public abstract class GenericVariableObserver<ListenerInterfaceType, StoredVariableType> {

    ConcurrentHashMap<Integer, ListenerInterfaceType> listeners = new ConcurrentHashMap<Integer, ListenerInterfaceType>();

    public static final int NO_INDEX = -1;

    /**
     * Next index to hand out. It grows by one per registration and is never reused, so an
     * unregistered index cannot later match a newer listener.
     */
    private int index = 0;

    private StoredVariableType toUpdate;

    /**
     * Use this method to set the variable that the observer should notify its listeners about.
     * passing in the index number that is being set will ensure that the listener that has the
     * corresponding index will not get notified about this change.
     *
     * @param product The variable to update
     * @param index   The index of the listener that should not get notified
     */
    public void setVariableToUpdate(StoredVariableType product, int index) {
        // The value is stored before firing, so getVariable() already returns the new value inside
        // listener callbacks.
        this.toUpdate = product;
        fireProductUpdateToListeners(index);
    }

    /**
     * Use this method to set the variable that the observer should notify its listeners about.
     * Every listener which has been registered to the observer will get notified when the product
     * is updated - this method calls the inner {@link GenericVariableObserver#setVariableToUpdate(Object, int)} method
     * with the {@link GenericVariableObserver#NO_INDEX} constant as the index.
     *
     * @param product The variable to update
     */
    public void setVariableToUpdate(StoredVariableType product) {
        setVariableToUpdate(product, NO_INDEX);
    }

    /**
     * Returns the index that can be used to unregister this listener when required.
     *
     * @param listener The listener to register
     * @return The index that can be used to unregister the listener.
     */
    public int setListener(ListenerInterfaceType listener) {
        // Registrations get 0, 1, 2 and so on. Callers must keep the returned value to be able to
        // unregister.
        int returnIndex = index;
        listeners.put(returnIndex, listener);
        ++index;
        return returnIndex;
    }

    private void fireProductUpdateToListeners(int indexToExclude) {
        // ConcurrentHashMap iterators are weakly consistent. Listeners may register or unregister
        // during notification without an exception, but one added mid-loop may or may not be
        // notified.
        Iterator<Map.Entry<Integer, ListenerInterfaceType>> entries = listeners.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<Integer, ListenerInterfaceType> pair = entries.next();
            ListenerInterfaceType listener = pair.getValue();
            Integer index = pair.getKey();
            // NO_INDEX (-1) never matches a handed-out index, so in that case every listener is
            // notified.
            if (!index.equals(indexToExclude)) {
                sendMessage(listener, toUpdate);
            }
        }
    }

    abstract void sendMessage(ListenerInterfaceType productListener, StoredVariableType product);

    /**
     * Removing an unknown or already removed index does nothing.
     */
    public void unregisterListener(int listenerIndexToUnregister){
        this.listeners.remove(listenerIndexToUnregister);
    }

    public StoredVariableType getVariable() {
        return toUpdate;
    }
}
