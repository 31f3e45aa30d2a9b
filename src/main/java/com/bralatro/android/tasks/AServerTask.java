/*
 * Base for request/response exchanges with the server. A subclass builds a request event in
 * execute and passes it to serverMessage, which wraps it in an Android Message and sends it
 * through the app model's messenger with the task as responder. Replies come back through result,
 * timeout or canceled, and each first drops the task from the app model's blocking set. result
 * routes the decoded event by reflection to each public @EventHandler method whose single
 * parameter type accepts it. The constructor registers those parameter types with the shared
 * decoder up front.
 */
package com.bralatro.android.tasks;

import android.os.Message;

import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.connection.IServerResponse;
import com.bralatro.android.connection.ResponseMessageDecoder;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.android.events.server.IServerEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.crashlytics.android.Crashlytics;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Communicates with the server using something like the Android Service Pattern
 */
@SuppressWarnings ({ "unchecked", "rawtypes" })
@Deprecated
@kotlin.Deprecated(message = "Use RequestHandler instead")
public abstract class AServerTask extends ATask implements IServerTask {

    // Uses getMethods, so only public handlers, inherited ones included, are registered; the first
    // parameter type is what the decoder is told to recognise.
    public AServerTask() {
        // register all server event classes
        Method[] allMethods = getClass().getMethods();
        for (Method method : allMethods) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                Class[] parameterTypes = method.getParameterTypes();
                Class c = parameterTypes[0];
                ResponseMessageDecoder.instance.addServerEventClass(c);
            }
        }
    }

    protected final void serverMessage(IRequestEvent requestEventFactory) {
        ServerMessage serverMessage = requestEventFactory.createMessage().withResponder(this);
        serverMessage.requestEvent = requestEventFactory;
        Message message;
        message = Message.obtain();
        message.what = getMessageWhat();
        message.obj = serverMessage;

        try {
            // With no messenger nothing is sent, and the task is not added to the blocking set.
            if (appModel.getMessenger() != null) {
                appModel.getMessenger().send(message);
                if (isBlocking()) {
                    // Blocking is recorded only after send returns; a send that throws skips it,
                    // and the exception is only logged.
                    appModel.addBlocking(this);
                }
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    @Override
    public final void result(IServerResponse resultProto) {
        appModel.removeBlocking(this);

        Method[] allMethods = getClass().getMethods();
        for (Method method : allMethods) {
            Class[] parameterTypes = method.getParameterTypes();
            if (parameterTypes.length == 1 &&
                    method.isAnnotationPresent(EventHandler.class)) {
                Class c = parameterTypes[0];
                try {
                    // Decoding runs once per matching handler, inside the loop; if several
                    // handlers accept the event type, each is invoked, in no guaranteed order.
                    IServerEvent serverEvent = ResponseMessageDecoder.instance.convertToEvent(resultProto);
                    if (c.isAssignableFrom(serverEvent.getClass())) {
                        method.invoke(this, serverEvent);
                    }
                } catch (IllegalArgumentException e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void timeout(MessageType messageType) {
        appModel.removeBlocking(this);
        handleTimeout(messageType);
    }

    @Override
    public final void canceled(MessageType messageType) {
        appModel.removeBlocking(this);
        handleCanceled(messageType);
    }

    /**
     * A hook to change the what value of the server message
     *
     * @return 1 by default
     */
    protected int getMessageWhat() {
        return 1;
    }

    protected abstract void handleTimeout(MessageType messageType);

    protected abstract void handleCanceled(MessageType messageType);

}
