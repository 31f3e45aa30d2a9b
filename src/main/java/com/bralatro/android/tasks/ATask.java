package com.bralatro.android.tasks;

import com.bralatro.android.model.AppModel;

/**
 * Base class for tasks; {@link #dispatch()} runs the task's {@link #execute()}.
 */
public abstract class ATask {

    protected static final boolean DISPLAY_LOGS = false;
    /**
     * Taken from the singleton when each task is constructed.
     */
    protected final AppModel appModel = AppModel.instance;

    /**
     * Final, so every task runs through execute.
     */
    public final void dispatch() {
        execute();
    }

    protected abstract void execute();

}
