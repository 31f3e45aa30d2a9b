// Stand-in for ReactiveNetwork, which no registry serves: network changes as an Observable.
package com.github.pwittchen.reactivenetwork.library.rx2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

public final class ReactiveNetwork {

    private ReactiveNetwork() {
    }

    /**
     * Emits the current connectivity on subscription and again whenever the system reports a
     * change that alters it; the receiver is unregistered on disposal.
     */
    public static Observable<Connectivity> observeNetworkConnectivity(Context context) {
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return Observable.create(new ObservableOnSubscribe<Connectivity>() {
            @Override
            public void subscribe(final ObservableEmitter<Connectivity> emitter) {
                final BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context c, Intent intent) {
                        emitter.onNext(Connectivity.create(appContext));
                    }
                };
                emitter.onNext(Connectivity.create(appContext));
                appContext.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        appContext.unregisterReceiver(receiver);
                    }
                });
            }
        }).distinctUntilChanged();
    }
}
