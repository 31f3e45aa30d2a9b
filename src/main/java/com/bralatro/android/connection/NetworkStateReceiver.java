/*
 * Holds the last known connectivity in connected, which stays null until the first broadcast.
 * onReceive recomputes it from the active network and notifies every listener only when the value
 * changes. addListener replays the known state to the new listener alone. The listener list is
 * plain, with no locking, and allows duplicates, so a listener added twice is notified twice.
 */
package com.bralatro.android.connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered for CONNECTIVITY_ACTION; tells its listeners when the device's network comes or goes.
 * Listeners hear only changes, and a listener added later hears the current state at once.
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    public interface NetworkStateReceiverListener {
        void networkAvailable();

        void networkUnavailable();
    }

    private final List<NetworkStateReceiverListener> listeners = new ArrayList<>();
    /**
     * Boxed so that null can mean not known yet; notifyState says nothing while it is null.
     */
    private Boolean connected = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        // A missing manager or no active network both count as disconnected.
        boolean nowConnected = info != null && info.isConnected();
        // The null test comes first because connected is unboxed for the != comparison.
        if (connected == null || connected != nowConnected) {
            connected = nowConnected;
            // Iterates over a copy, so a listener may add or remove listeners during the callback
            // without a ConcurrentModificationException.
            for (NetworkStateReceiverListener listener : new ArrayList<>(listeners)) {
                notifyState(listener);
            }
        }
    }

    public void addListener(NetworkStateReceiverListener listener) {
        listeners.add(listener);
        // Before the first broadcast this call is silent, and the listener first hears the state
        // when a broadcast arrives.
        notifyState(listener);
    }

    public void removeListener(NetworkStateReceiverListener listener) {
        listeners.remove(listener);
    }

    private void notifyState(NetworkStateReceiverListener listener) {
        if (connected == null) {
            return;
        }
        if (connected) {
            listener.networkAvailable();
        } else {
            listener.networkUnavailable();
        }
    }
}
