/*
 * Abstract IBinder base that stores the property class, ref class, fire rule and view-thread flag
 * in plain fields with matching setters. type is protected for subclasses to assign, and all
 * fields start null or false.
 */
package com.bralatro.android.model;

public abstract class Binder implements IBinder
{
    private Class<?> property;
    private Class<?> ref;
    private BindingFireAmount when;
    private boolean viewThreadOnly;

    protected BinderType type;

    @Override
    public Class<?> getProperty() {
          return property;
      }
    public void setProperty(Class<?> value) {
        property = value;
    }

    @Override
    public Class<?> getRef() {
        return ref;
    }
    public void setRef(Class<?> value) {
        ref = value;
    }

    @Override
    public BindingFireAmount getWhen() {
        return when;
    }
    public void setWhen(BindingFireAmount value) {
        when = value;
    }

    @Override
    public boolean isViewThreadOnly() { return viewThreadOnly; }
    public void setViewThreadOnly(boolean value) { viewThreadOnly = value; }
}
