/*
 * Typed port contract that sends messages of one class to connected slots and is itself a slot.
 */
package com.bralatro.android.base.ports;

public interface IActionPort<T> extends IActionPortBase, ISlot<T>
{
    public Class<T> getMessageClass();

    public boolean send(T event);

    public void connect(ISlot<T> slot);

    public void disconnect(ISlot<T> slot);

    public void disconnectAll();

}
