/*
 * Records port, object and method-name bindings and switches them on or off together. The group
 * starts disabled, so add only records a binding and disables its port. setEnabled(true) then
 * connects every record and enables its port. setEnabled(false) disconnects the records and
 * disables each port, which stops sends to every receiver of that port, not just this group's.
 * Exceptions from connecting or disconnecting are swallowed.
 */
package com.bralatro.android.base.ports;

import com.bralatro.android.base.events.IEvent;

import java.util.HashSet;
import java.util.Set;

public class ActionPortGroup
{
    /**
     * Uses identity equality, so adding the same triple twice keeps two records.
     */
    private class ActionPortGroupObject
    {
        public IActionPortBase port;
        public Object object;
        public String methodName;
    }

    protected Set<ActionPortGroupObject> ports;
    protected boolean enabled = false;

    public ActionPortGroup()
    {
        ports = new HashSet<ActionPortGroupObject>();
    }

    public <T extends IEvent> IActionPort<T> add(IActionPort<T> port, Object object, String methodName)
    {
        ActionPortGroupObject p = new ActionPortGroupObject();
        p.port = port;
        p.object = object;
        p.methodName = methodName;
        ports.add(p);

        // In an enabled group the binding is made at once; otherwise it waits for
        // setEnabled(true).
        if (enabled == true)
        {
            try
            {
                port.connectObject(object, methodName);
            }
            catch (Exception ex)
            {

            }
        }
        // A port shared between groups ends up with whichever enabled value was set last.
        port.setEnabled(enabled);

        return port;
    }

    private <T extends IEvent> ActionPortGroupObject getObject(IActionPort<T> port, Object object, String methodName)
    {
        ActionPortGroupObject o = null;
        for (ActionPortGroupObject p : ports)
        {
            // object must be non-null here, or equals throws.
            if (port.equals(p.port) && object.equals(p.object)
                    && (methodName == null ? p.methodName == null : methodName.equals(p.methodName)))
            {
                o = p;
                break;
            }
        }

        return o;
    }

    public <T extends IEvent> void remove(IActionPort<T> port, Object object, String methodName)
    {
        // This removes the object's binding on the port for this method name only.
        port.disconnectObject(object, methodName);
        ports.remove(port);

        // Removes the first record matching port, object and name; a duplicate record stays.
        ActionPortGroupObject o = getObject(port, object, methodName);
        if (o != null)
        {
            ports.remove(o);
        }
    }

    public void setEnabled(boolean value)
    {
        enabled = value;
        if (value)
        {
            for (ActionPortGroupObject p : ports)
            {
                try
                {
                    // With ActionPort, connectObject first drops the existing binding, so enabling
                    // twice does not bind twice.
                    p.port.connectObject(p.object, p.methodName);
                }
                catch (Exception ex)
                {

                }
                p.port.setEnabled(true);
            }
        }
        else
        {
            for (ActionPortGroupObject p : ports)
            {
                try
                {
                    p.port.disconnectObject(p.object, p.methodName);
                }
                catch (Exception ex)
                {

                }
                p.port.setEnabled(false);
            }
        }
    }

    /**
     * Disconnects the bindings but keeps the records, the enabled flag and each port's enabled
     * state, so a later setEnabled(true) reconnects them.
     */
    public void diconnect()
    {
        for (ActionPortGroupObject p : ports)
        {
            p.port.disconnectObject(p.object, p.methodName);
        }
    }
}
