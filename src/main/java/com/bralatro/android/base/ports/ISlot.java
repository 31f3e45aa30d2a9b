/*
 * Receiver of one message type; ActionPort forwards received messages to send.
 */
package com.bralatro.android.base.ports;

public interface ISlot<T>
{
    void receive(T ReceivedEvent);
}
