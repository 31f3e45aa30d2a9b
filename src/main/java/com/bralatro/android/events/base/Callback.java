/*
 * Pairs a listener object with one reflected handler method. apply calls the method with the event
 * as its only argument. Reflective failures, and exceptions thrown by the handler itself (wrapped
 * in InvocationTargetException), are logged to Crashlytics and printed rather than rethrown, so
 * one failing handler does not stop the others in a dispatch.
 */
package com.bralatro.android.events.base;

import com.crashlytics.android.Crashlytics;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Callback {

    public Object obj;
    public Method method;

    public static Callback create(Object object, Method method) {

        Callback c = new Callback();
        c.obj = object;
        c.method = method;

        return c;
    }

    public void apply(Object event) {
        try {
            method.invoke(obj, event);
        } catch (IllegalArgumentException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

}
