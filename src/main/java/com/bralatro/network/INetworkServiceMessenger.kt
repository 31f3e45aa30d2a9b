/*
 * Contract for delivering a NetworkServiceMessage; sending may throw RemoteException.
 */
package com.bralatro.network

import android.os.RemoteException

interface INetworkServiceMessenger {
    @Throws(RemoteException::class)
    fun send(message: NetworkServiceMessage)
}
