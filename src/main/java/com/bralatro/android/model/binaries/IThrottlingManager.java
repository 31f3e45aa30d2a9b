package com.bralatro.android.model.binaries;

import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * Throttling manager will provide Throttling functionality for Instrument Keys.
 */

public interface IThrottlingManager {
    /**
     * Notify throttling manager that order was indeed placed for specified instrument
     */
    void notifyOrderSuccessfullyPlaces(@NonNull String instrumentKey);

    /**
     * Removes key from throttling map and notifies all listeners
     * @return true if the key was throttled, false otherwise
     */
    boolean removeThrottlingForKey(@NonNull String instrumentKey);

    /**
     * Notify listeners about is order available for specified instrument
     */
    void checkIfInstrumentOrderPlacingIsAvailable(@NonNull String instrumentKey, @NonNull WeakReference<OrderPlacingAvailableListener> listener);


    /**
     * Passed in to subscribe for notifications of order placing availability
     */
    public interface OrderPlacingAvailableListener {
        /**
         * Implementations receive this listener through a WeakReference. It must be strongly held
         * elsewhere, or it can be collected and never called.
         */
        void onOrderPlacingNowAvailable(String instrumentKey);
    }
}
