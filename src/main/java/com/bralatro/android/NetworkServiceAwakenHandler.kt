package com.bralatro.android

import android.os.Message

import com.bralatro.android.model.AppModel

object NetworkServiceAwakenHandler {
    /**
     * Call once; each call adds another pair of listeners and duplicates the messages.
     */
    fun init() {
        AppStateMonitor.registerBackgroundListener {
            // Nothing is sent while no messenger is set.
            AppModel.instance.messenger?.let {
                val msg = Message.obtain()
                // message code sent to the network service when the app goes to the background
                msg.what = 7
                it.send(msg)
            }
        }

        AppStateMonitor.registerForegroundListener {
            AppModel.instance.messenger?.let {
                val msg = Message.obtain()
                // message code sent to the network service when the app returns to the foreground
                msg.what = 8
                it.send(msg)
            }
        }
    }
}
