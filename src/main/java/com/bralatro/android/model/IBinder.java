package com.bralatro.android.model;

/**
 * Binds a model class property to an update handler.
 */
public interface IBinder {
    /**
     * To which class the binding refers to.
     */
    Class<?> getRef();

    /**
     * The property of the class to which updater function is attached to.
     */
    Class<?> getProperty();

    /**
     * When the binding fires.
     */
    BindingFireAmount getWhen();

    /**
     * Should UI update handler always be invoked in view thread?
     */
    boolean isViewThreadOnly();

    /**
     * Runs the handler with the given model and value. isViewThreadOnly says whether this must
     * happen on the view thread.
     */
    void invoke(Object model, Object value);
}
