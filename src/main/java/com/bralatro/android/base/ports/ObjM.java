/*
 * Holds one reflective binding for ActionPort: the target object, the resolved method, and the
 * requested name, which is null when matched by type.
 */
package com.bralatro.android.base.ports;

import java.lang.reflect.Method;

public class ObjM
{
    public Object obj;
    public Method method;
    public String methodName;

    public ObjM(Object object, Method m, String methodName)
    {
        obj = object;
        method = m;
        this.methodName = methodName;
    }
}
