/*
 * Base for state machines that drive a background service through the app model's messenger.
 * Requests and commands are wrapped in Android Message objects and sent at once, or queued while
 * no messenger exists and replayed when init is called. postConstruct subscribes to both event
 * dispatchers and to service-state changes, and destroy undoes all three, so the two calls belong
 * in pairs. Service-state callbacks are reposted to the main thread, where serviceConnected is
 * updated before the subclass hooks run.
 */
package com.bralatro.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import com.bralatro.android.connection.ConnectionStateHandler;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.base.TimeoutEventDispacher;
import com.bralatro.android.events.connection.MessageTimeoutEvent;
import com.bralatro.android.events.connection.ServiceChangedEvent;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.android.events.signin.LogoutEvent;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.ui.AStateMachine;
import com.crashlytics.android.Crashlytics;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public abstract class AbstractCMCStatemachine extends AStateMachine {

    public AppModel appModel = AppModel.instance;
    protected boolean serviceConnected = false;

    /**
     * Holds commands built while appModel has no messenger; every access locks on the queue
     * itself.
     */
    private final Queue<Message> pendingMessages = new LinkedList<>();

    /**
     * Kept so destroy can unregister the same instance that postConstruct registered.
     */
    private Function1<ServiceChangedEvent, Unit> serviceStateHandler;

    @Override
    protected void postConstruct() {
        super.postConstruct();
        EventDispatcher.instance.addEventListener(this);
        TimeoutEventDispacher.instance.addEventListener(this);

        // Bound to the main looper whatever thread postConstruct runs on, so state changes are
        // handled on the UI thread.
        final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        ConnectionStateHandler.INSTANCE.registerForServiceState(
                serviceStateHandler = new Function1<ServiceChangedEvent, Unit>() {
                    @Override
                    public Unit invoke(ServiceChangedEvent serviceChangedEvent) {
                        final ServiceChangedEvent event = serviceChangedEvent;

                        // dispatch the service state change to main thread of execution
                        mainThreadHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                onServiceStateChanged(event);
                            }
                        });

                        return null;
                    }
                });
    }

    /**
     * Links the event back onto its message so a timeout can hand the original request to
     * TimeoutEventDispacher.
     */
    protected void serverMessage(IRequestEvent requestEvent) {
        ServerMessage serverMessage = requestEvent.createMessage();
        serverMessage.requestEvent = requestEvent;
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = serverMessage;

        serviceInnerSend(msg);
    }

    /**
     * These helpers differ only in their fixed what code and optional obj payload, and all go
     * through serviceInnerSend.
     */
    protected void serverPause() {
        Message msg = Message.obtain();
        msg.what = 2;
        serviceInnerSend(msg);
    }

    protected void serverUnlockSwipe(Boolean message) {
        Message msg = Message.obtain();
        msg.what = 4;
        msg.obj = message;
        serviceInnerSend(msg);
    }

    protected void serverStartNetwork(Pair<String, String> credentials) {
        Message msg = Message.obtain();
        msg.what = 5;
        msg.obj = credentials;
        serviceInnerSend(msg);
    }

    protected void serverSessionIsCreated() {
        Message msg = Message.obtain();
        msg.what = 6;
        serviceInnerSend(msg);
    }

    public void serverReopenSession() {
        Message msg = Message.obtain();
        msg.what = 9;
        serviceInnerSend(msg);
    }

    /**
     * Sends when a messenger exists, otherwise queues for resendPendingMessages; a send exception
     * is logged to Crashlytics and that message is dropped, not queued.
     */
    private void serviceInnerSend(Message message) {
        try {
            if (appModel.getMessenger() != null) {
                appModel.getMessenger().send(message);
            } else {
                synchronized (pendingMessages) {
                    pendingMessages.add(message);
                }
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    @EventHandler
    public final void onMessageTimeout(MessageTimeoutEvent event) {
        // Forwards the request event attached in serverMessage to listeners of the original
        // request.
        TimeoutEventDispacher.instance.dispatch(event.message.requestEvent);
    }

    @EventHandler
    public void onLogout(LogoutEvent event) {
        onLogout();
    }

    protected void onServiceConnected() {
    }

    protected void onServiceDisconnected() {

    }

    protected void onServiceDestroyed() {

    }

    /**
     * serviceConnected is set before each hook runs, so subclasses see the new value inside it;
     * other states are ignored.
     */
    public void onServiceStateChanged(ServiceChangedEvent message) {
        switch (message.state) {
            case Destroyed:
                serviceConnected = false;
                onServiceDestroyed();
                break;

            case Disconnected:
                serviceConnected = false;
                onServiceDisconnected();
                break;

            case Connected:
                serviceConnected = true;
                onServiceConnected();
                break;

            default:
                break;
        }
    }

    protected abstract void onLogout();

    protected Activity context;

    /**
     * Also flushes commands queued before a messenger was available; if there is still none, the
     * queue is kept.
     */
    public void init(Activity context) {
        this.context = context;
        resendPendingMessages();
    }

    public void remove(Context context) {
        // Compares by reference, so an older activity removing itself does not clear a newer one
        // set by init.
        if (this.context == context)
            this.context = null;
    }

    public Activity getCurrentContext() {
        return context;
    }

    @Override
    public void destroy() {
        super.destroy();
        EventDispatcher.instance.removeEventListener(this);
        TimeoutEventDispacher.instance.removeEventListener(this);
        ConnectionStateHandler.INSTANCE.unregisterForServiceState(serviceStateHandler);
    }

    public abstract void onLowMemory();

    /**
     * Copies and clears the queue under the lock, then sends outside it; anything still unsendable
     * is queued again by serviceInnerSend. With three queued messages and a messenger present, all
     * three go out in insertion order and the queue ends empty.
     */
    private void resendPendingMessages() {
        if (appModel.getMessenger() == null) return;
        List<Message> messages;
        synchronized (pendingMessages) {
            messages = CollectionsKt.toList(pendingMessages);
            pendingMessages.clear();
        }
        CollectionsKt.forEach(messages, new Function1<Message, Unit>() {
            @Override
            public Unit invoke(Message message) {
                serviceInnerSend(message);
                return Unit.INSTANCE;
            }
        });

    }
}
