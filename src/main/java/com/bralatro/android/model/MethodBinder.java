/*
 * Wraps a reflected method as a binder, copying viewThreadOnly from the method's ModelDataBinding
 * annotation when one is present. On invoke, a DATA binder calls the method on the bridge with the
 * data, a CHANGE binder calls it with no arguments, and any other type does nothing. Reflection
 * failures are printed and swallowed, so a bad binding never stops the caller.
 */
package com.bralatro.android.model;

import com.bralatro.android.base.binding.ModelDataBinding;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Binder that forwards data or change notifications to a reflected method.
 */
public class MethodBinder extends Binder {

    private Method method;

    public static IBinder create(Method method) {
        MethodBinder binder = new MethodBinder();
        binder.method = method;

        // if we have an annotation, grab the settings from there
        if (method.isAnnotationPresent(ModelDataBinding.class)) {
            ModelDataBinding modelDataBinding = method.getAnnotation(ModelDataBinding.class);

            binder.setViewThreadOnly(modelDataBinding.viewThreadOnly());
        }

        return binder;
    }

    @Override
    public void invoke(Object bridge, Object data) {

        try {
            // For DATA, the method must take exactly one parameter, and for CHANGE none. Otherwise
            // reflection throws IllegalArgumentException, which is only printed.
            switch (type) {
                case DATA: {
                    method.invoke(bridge, data);
                }
                break;
                case CHANGE: {
                    method.invoke(bridge);
                }
                break;
                default:
                    break;
            }

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
