/*
 * Type-independent half of a port: binds methods of plain objects, tears down, and queries or
 * toggles connection and enabled state.
 */
package com.bralatro.android.base.ports;

public interface IActionPortBase
{
    void connectObject(Object destObject);

    void connectObject(Object destObject, String methodName);

    void disconnectObject(Object destObject);

    void disconnectObject(Object destObject, String methodName);

    void destroy();

    boolean isConnected();

    boolean isEnabled();

    void setEnabled(boolean value);

}
