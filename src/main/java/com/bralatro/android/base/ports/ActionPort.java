/*
 * Fans out typed messages to two kinds of receivers: ISlot instances added with connect, and
 * methods on plain objects bound by reflection through connectObject. send delivers to slots first
 * and then to object methods. Each pass iterates a snapshot and skips entries removed
 * mid-delivery, so receivers may connect or disconnect during a send. The connected flag is
 * updated by the connect and disconnect methods rather than recomputed, and enabled gates only
 * send. Since a port is itself an ISlot, it can be connected to another port, whose messages then
 * flow through receive into send.
 */
package com.bralatro.android.base.ports;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

public class ActionPort<T> implements IActionPort<T>
{
    protected Set<ISlot<T>> connectedPorts;
    /**
     * Scratch set reused by send for its slot snapshot. send takes it and sets the field to null
     * while iterating, so a nested send from inside a receiver allocates its own set instead of
     * overwriting the one in use.
     */
    protected Set<ISlot<T>> cachedConnectedPorts;
    protected Set<ObjM> connectedObjects;
    protected Set<ObjM> cachedConnectedObjects;
    /**
     * Parameter type that a reflectively bound method must declare exactly, used by both method
     * searches and by getMethod.
     */
    protected Class<T> messageClass;
    protected boolean connected = false;
    protected boolean enabled = true;

    public ActionPort(Class<T> messageType)
    {
        messageClass = messageType;
    }

    @Override
    public Class<T> getMessageClass()
    {
        return messageClass;
    }

    @Override
    public void connect(ISlot<T> slot)
    {
        // A port connected to itself would have receive call send, which would deliver to itself
        // again, with no end.
        if (slot != this)
        {
            if (connectedPorts == null)
            {
                connectedPorts = new HashSet<ISlot<T>>();
            }
            // This is a set, so connecting the same slot twice leaves one entry and one delivery
            // per send.
            connectedPorts.add(slot);
            connected = true;
        }
        else
        {
            Log.e("ActionPort.connect", "Attempting to connect to own port.");
        }
    }

    @Override
    public void connectObject(Object destObject)
    {
        connectObject(destObject, null);
    }

    @Override
    public void connectObject(Object destObject, String methodName)
    {
        innerConnectObject(destObject, methodName);
    }

    protected ObjM innerConnectObject(Object destObject, String methodName)
    {
        // ObjM has identity equality, so without this a repeated connectObject would add a second
        // binding and invoke the method twice per send. A null name removes the object's first
        // binding, whatever its name.
        disconnectObject(destObject, methodName);
        if (connectedObjects == null)
        {
            connectedObjects = new HashSet<ObjM>();
        }

        ObjM objM = null;

        if (methodName == null)
        {
            // Look for the first method taking a single argument of the message type,
            // declared methods first, then public (including inherited) ones
            Method[] ms = destObject.getClass().getDeclaredMethods();
            for (Method m : ms)
            {
                Class[] params = m.getParameterTypes();
                if (params != null && params.length == 1)
                {
                    // The match is exact: a parameter of a supertype or subtype of messageClass is
                    // not chosen. Since getDeclaredMethods returns methods in no fixed order,
                    // which of several matches wins is not fixed.
                    if (params[0].equals(messageClass))
                    {
                        // The binding keeps the null name, so only disconnectObject with a null
                        // name removes it.
                        objM = new ObjM(destObject, m, methodName);
                        break;
                    }
                }
            }

            if (objM == null)
            {
                // Reached only when no declared method matched, so for example a public handler
                // inherited from a superclass is found here.
                Method[] ms2 = destObject.getClass().getMethods();
                for (Method m : ms2)
                {
                    Class[] params = m.getParameterTypes();
                    if (params != null && params.length == 1)
                    {
                        if (params[0].equals(messageClass))
                        {
                            objM = new ObjM(destObject, m, methodName);
                            break;
                        }
                    }
                }
            }
        }
        else
        {
            Method method;
            try
            {
                // getMethod sees only public methods with this exact parameter type. On failure
                // the trace is printed, objM stays null and nothing is bound.
                method = destObject.getClass().getMethod(methodName, messageClass);
                objM = new ObjM(destObject, method, methodName);
            }
            catch (SecurityException e)
            {
                e.printStackTrace();
            }
            catch (NoSuchMethodException e)
            {
                e.printStackTrace();
            }


        }

        if (objM != null)
        {
            connectedObjects.add(objM);
            connected = true;
        }

        return objM;
    }

    @Override
    public void disconnectObject(Object destObject)
    {
        disconnectObject(destObject, null);
    }

    @Override
    public void disconnectObject(Object destObject, String methodName)
    {
        if (connectedObjects == null)
        {
            return;
        }

        for (ObjM o : connectedObjects)
        {
            // Targets are matched by reference, not by equals.
            if (o.obj == destObject)
            {
                if (methodName == null || methodName.equals(o.methodName) == true)
                {
                    // Removing inside the for-each works only because the loop breaks right after,
                    // so at most one binding goes per call.
                    connectedObjects.remove(o);
                    o.method = null;
                    o.methodName = null;
                    o.obj = null;
                    break;
                }
            }
        }

        // While other objects remain, connected stays as it was. With none left, it follows
        // whether any slot remains.
        if (connectedObjects.size() == 0)
        {
            if (connectedPorts == null || connectedPorts.size() == 0)
            {
                connected = false;
            }
            else
            {
                connected = true;
            }
        }
    }

    @Override
    public boolean send(T event)
    {
        // A disabled port delivers nothing and reports false even when receivers are attached.
        if (isEnabled() == false)
        {
            return false;
        }

        if (connectedPorts != null)
        {
            if (cachedConnectedPorts == null)
            {
                cachedConnectedPorts = new HashSet<ISlot<T>>();
            }
            Set<ISlot<T>> ports = cachedConnectedPorts;
            cachedConnectedPorts = null;
            ports.addAll(connectedPorts);
            // Iterating the snapshot lets receivers change connectedPorts without a
            // ConcurrentModificationException. Slots added during this send are first reached by
            // the next one, and delivery order follows the HashSet, not connection order.
            for (ISlot<T> p : ports)
            {
                //in case we got destroyed
                if (connectedPorts == null)
                    break;

                // Skips a slot that an earlier receiver in this same send disconnected.
                if (connectedPorts.contains(p) == true)
                {
                    p.receive(event);
                }
            }
            // Reached only when no receiver threw. Otherwise the exception leaves send, the
            // scratch set is dropped, and the next send allocates a new one.
            ports.clear();
            cachedConnectedPorts = ports;
        }

        if (connectedObjects != null)
        {
            if (cachedConnectedObjects == null)
            {
                cachedConnectedObjects = new HashSet<ObjM>();
            }
            Set<ObjM> objs = cachedConnectedObjects;
            cachedConnectedObjects = null;
            objs.addAll(connectedObjects);
            for (ObjM o : objs)
            {
                //in case we got destroyed
                if (connectedObjects == null)
                    break;

                if (connectedObjects.contains(o) == true)
                {
                    try
                    {
                        // InvocationTargetException wraps whatever the handler threw. It is
                        // printed and delivery continues with the next object, whereas an
                        // exception from a slot's receive propagates out of send.
                        o.method.invoke(o.obj, event);
                    }
                    catch (IllegalArgumentException e)
                    {
                        e.printStackTrace();
                    }
                    catch (IllegalAccessException e)
                    {
                        e.printStackTrace();
                    }
                    catch (InvocationTargetException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            objs.clear();
            cachedConnectedObjects = objs;
        }

        // && binds tighter than ||, so this is true when any slot or object binding remains after
        // delivery, whether or not any of them actually received the event.
        return connectedPorts != null && connectedPorts.size() > 0
                || connectedObjects != null && connectedObjects.size() > 0;
    }

    @Override
    public void disconnectAll()
    {
        // Nulling rather than clearing lets an in-progress send see null at its destroyed check
        // and stop.
        connectedObjects = null;
        connectedPorts = null;
        cachedConnectedObjects = null;
        cachedConnectedPorts = null;
        connected = false;
    }

    @Override
    public void disconnect(ISlot<T> slot)
    {
        if (connectedPorts == null)
        {
            return;
        }

        connectedPorts.remove(slot);

        // connected is recomputed only once no slots remain, and stays true while object bindings
        // exist.
        if (connectedPorts.size() == 0)
        {
            if (connectedObjects == null || connectedObjects.size() == 0)
            {
                connected = false;
            }
            else
            {
                connected = true;
            }
        }
    }

    @Override
    public boolean isConnected()
    {
        return connected;
    }

    @Override
    public void destroy()
    {
        if (connectedObjects != null)
        {
            connectedObjects.clear();
        }
        if (connectedPorts != null)
        {
            connectedPorts.clear();
        }
        // After destroy the port can be reused, since connect and connectObject recreate the sets
        // lazily.
        this.disconnectAll();
    }

    @Override
    public void setEnabled(boolean value)
    {
        enabled = value;
    }

    @Override
    public boolean isEnabled()
    {
        return enabled;
    }

    @Override
    public void receive(T ReceivedEvent)
    {
        // Lets this port act as another port's slot; the result of send is discarded.
        this.send(ReceivedEvent);
    }

}
