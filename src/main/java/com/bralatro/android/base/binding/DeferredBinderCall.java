/*
 * Runnable that holds one reflective call: a method, the object to call it on and a single
 * argument. Calling run logs the call, then invokes the method, and prints any reflection failure
 * instead of throwing it.
 */
package com.bralatro.android.base.binding;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class DeferredBinderCall implements Runnable {
    private Method binder;
    private Object newval;
    private Object target;

    public DeferredBinderCall(Method binder, Object target, Object newval) {
        this.binder = binder;
        this.newval = newval;
        this.target = target;
    }

    @Override
    public void run() {
        // target.toString() runs before invoke, so a null target throws NullPointerException here
        // and the method is never called.
        Log.i("BINDING", binder.getName() + " : " + newval + " : " + target.toString());
        try {
            binder.invoke(target, newval);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
