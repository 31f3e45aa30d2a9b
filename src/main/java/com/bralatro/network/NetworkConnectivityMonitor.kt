/*
 * Singleton monitor that turns ReactiveNetwork connectivity updates into Boolean values saying
 * whether the network is connected.
 */
package com.bralatro.network

import android.content.Context
import android.net.NetworkInfo
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.github.pwittchen.reactivenetwork.library.rx2.ConnectivityPredicate
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NetworkConnectivityMonitor @Inject constructor(context: Context) : INetworkConnectivityMonitor {

    /**
     * Built once and returned to every caller; true only when the reported state is CONNECTED,
     * false for any other state.
     */
    private val isConnectedObservable: Observable<Boolean> = ReactiveNetwork.observeNetworkConnectivity(context)
            .map { ConnectivityPredicate.hasState(NetworkInfo.State.CONNECTED).test(it) }

    override fun isConnectedObservable(): Observable<Boolean> = isConnectedObservable
}
