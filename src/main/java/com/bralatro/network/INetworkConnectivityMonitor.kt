/*
 * Contract exposing connectivity as a stream of connected or disconnected Boolean values.
 */
package com.bralatro.network

import io.reactivex.Observable

interface INetworkConnectivityMonitor {
    fun isConnectedObservable(): Observable<Boolean>
}
