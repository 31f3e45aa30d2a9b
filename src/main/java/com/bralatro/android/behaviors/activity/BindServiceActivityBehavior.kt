/*
 * Keeps the app model connected to the network service while the activity is started. onCreate
 * starts the service if it is not created yet, onStart binds to it and onStop unbinds. The
 * connection callbacks give the model a Messenger wrapping the service binder, or null when the
 * service disconnects.
 */
package com.bralatro.android.behaviors.activity

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.os.Messenger

import com.bralatro.android.connection.NetworkService
import com.bralatro.android.model.AppModel
import com.fsbarata.behaviors.framework.AbstractActivityBehavior

class BindServiceActivityBehavior(private val context: Context,
                                  private val appModel: AppModel = AppModel.instance) : AbstractActivityBehavior() {

    /**
     * Set when the bind call succeeds and cleared in onStop; guards against unbinding a connection
     * that was never made.
     */
    private var bound = false

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            appModel.setMessenger(Messenger(service))
            bound = true
        }

        override fun onServiceDisconnected(className: ComponentName) {
            // bound is left set here, so onStop still calls unbindService after a disconnect.
            appModel.setMessenger(null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The service is started here and not only bound, so under standard Android rules it keeps
        // running after the unbind in onStop.
        if (!NetworkService.isServiceCreated()) {
            context.startService(Intent(context, NetworkService::class.java))
        }
    }

    override fun onStart() {
        if (!bound) {
            try {
                // bindService returns false when binding fails; bound then stays false, as it does
                // when the call throws, and onStop skips unbinding.
                bound = context.bindService(Intent(context, NetworkService::class.java),
                        serviceConnection, Context.BIND_AUTO_CREATE)
            } catch (e: Exception) {
                // binding failures are ignored
            }
        }
    }

    override fun onStop() {
        if (bound) {
            try {
                context.unbindService(serviceConnection)
            } catch (e: Exception) {
                // unbinding failures are ignored
            }
            // Cleared even when unbinding throws, so the next onStart tries to bind again.
            bound = false
        }
    }
}
