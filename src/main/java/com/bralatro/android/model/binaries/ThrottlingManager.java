/*
 * Holds back order placing per instrument key after a successful order.
 * notifyOrderSuccessfullyPlaces posts a watcher to a main-looper Handler and records it in
 * runnableMap, and that entry is what marks the key as throttled. While a key is throttled,
 * checkIfInstrumentOrderPlacingIsAvailable queues weakly held listeners in listenersMap; otherwise
 * it calls them at once. When the watcher runs, or removeThrottlingForKey forces it, the key is
 * released and every queued listener is told and dropped.
 */
package com.bralatro.android.model.binaries;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.bralatro.android.model.AppConfigurationUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThrottlingManager implements IThrottlingManager {

    Map<String, InstrumentPlacedOrderWatcher> runnableMap = new HashMap<>();
    Map<String, List<WeakReference<OrderPlacingAvailableListener>>> listenersMap = new HashMap<>();
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void notifyOrderSuccessfullyPlaces(@NonNull String instrumentKey) {
        // A delay of zero or less creates no watcher, so the key is never throttled. A repeat
        // order restarts the window: with 3000 ms, orders at 0 and 2000 ms leave the first watcher
        // invalid when it runs at 3000 ms, and the key is released at 5000 ms.
        int delayInMs = AppConfigurationUtil.instance.binaryOrderSubmissionThrottleTime();
        if (delayInMs > 0) {
            handler.postDelayed(disableOldRunnableAndAddNewToInternalList(instrumentKey), delayInMs);
        }
    }

    /**
     * Removes key from throttling map and notify all listeners for that
     * @return true if removed successfully, false otherwise
     */
    @Override
    public boolean removeThrottlingForKey(@NonNull String instrumentKey) {
        boolean result = false;
        if (runnableMap.containsKey(instrumentKey)) {
            // The posted watcher stays queued in the Handler; clearing its flag makes its later
            // run a no-op, while forceValidRun notifies the listeners now.
            runnableMap.get(instrumentKey).setValid(false);
            runnableMap.get(instrumentKey).forceValidRun();
            runnableMap.remove(instrumentKey);
            result = true;
        }
        return result;
    }

    @Override
    public void checkIfInstrumentOrderPlacingIsAvailable(@NonNull String instrumentKey, @NonNull WeakReference<OrderPlacingAvailableListener> listener) {
        if (isOrderThrottled(instrumentKey)) {
            addListener(instrumentKey, listener);
        } else if (listener.get() != null) {
            listener.get().onOrderPlacingNowAvailable(instrumentKey);
        }
    }

    private InstrumentPlacedOrderWatcher disableOldRunnableAndAddNewToInternalList(String instrumentKey) {
        // Invalidate the previous watcher so that its pending run cannot remove the new entry,
        // which is stored under the same key.
        if (runnableMap.get(instrumentKey) != null) {
            runnableMap.get(instrumentKey).setValid(false);
        }
        InstrumentPlacedOrderWatcher runnable = new InstrumentPlacedOrderWatcher(instrumentKey);
        runnableMap.put(instrumentKey, runnable);
        return runnable;
    }

    private void removeRunnableFromInternalList(String instrumentKey) {
        if (runnableMap.containsKey(instrumentKey)) {
            runnableMap.remove(instrumentKey);
        }
    }

    private boolean isOrderThrottled(String instrumentKey) {
        return runnableMap.containsKey(instrumentKey);
    }

    private void notifyAndRemoveAllListeners(String instrumentKey) {
        if (listenersMap.containsKey(instrumentKey)) {
            List<WeakReference<OrderPlacingAvailableListener>> listenersList = listenersMap.get(instrumentKey);
            if (listenersList == null) {
                listenersMap.remove(instrumentKey);
            } else {
                for (WeakReference<OrderPlacingAvailableListener> listener : listenersList) {
                    if (listener.get() != null) listener.get().onOrderPlacingNowAvailable(instrumentKey);
                }
                // The list is cleared and the key removed, so a later throttle on the same key
                // starts with no listeners.
                listenersList.clear();
                listenersMap.remove(instrumentKey);
            }
        }
    }

    private void addListener(@NonNull String instrumentKey, @NonNull WeakReference<OrderPlacingAvailableListener> listener) {
        if (!listenersMap.containsKey(instrumentKey)) {
            listenersMap.put(instrumentKey, new ArrayList<WeakReference<OrderPlacingAvailableListener>>());
        }

        // WeakReference does not override equals, so only the same reference object counts as a
        // duplicate.
        if (!listenersMap.get(instrumentKey).contains(listener)) {
            listenersMap.get(instrumentKey).add(listener);
        }
    }

    private class InstrumentPlacedOrderWatcher implements Runnable {

        private boolean isValid = true;
        private final String key;

        public InstrumentPlacedOrderWatcher(String key) {
            this.key = key;
        }

        public void setValid(boolean valid) {
            isValid = valid;
        }

        @Override
        public void run() {
            if (isValid) {
                notifyListenersAndRemoveSelfFromList();
            }
        }

        /**
         * Runs the release whatever isValid holds; removeThrottlingForKey calls it right after
         * clearing the flag.
         */
        public void forceValidRun() {
            notifyListenersAndRemoveSelfFromList();
        }

        private void notifyListenersAndRemoveSelfFromList() {
            // Removes by key, not by identity. A stale watcher reaching this point would remove a
            // newer watcher's entry, which is why run() checks isValid. The key is released before
            // the listeners are told, so one that checks again is not queued a second time.
            removeRunnableFromInternalList(key);
            notifyAndRemoveAllListeners(key);
        }
    }
}
