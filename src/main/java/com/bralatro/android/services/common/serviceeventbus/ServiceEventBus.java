/*
 * Declares the bus type for ServiceEvent values keyed by ServiceEventType; all behaviour comes
 * from AbstractEventBus.
 */
package com.bralatro.android.services.common.serviceeventbus;

import com.bralatro.android.mvp.utils.EventBus.AbstractEventBus;
import com.bralatro.android.mvp.utils.schedulers.ISchedulerHelper;
import com.bralatro.android.mvp.utils.schedulers.SchedulerHelper;

/**
 * EventBus used for internal Service events.
 */
public class ServiceEventBus extends AbstractEventBus<ServiceEvent, ServiceEventType> {
    /**
     * Shared instance created when the class loads, using the SchedulerHelper singleton; the
     * public constructor lets callers pass a different ISchedulerHelper.
     */
    public static final ServiceEventBus instance = new ServiceEventBus(SchedulerHelper.getInstance());

    public ServiceEventBus(ISchedulerHelper schedulerHelper) {
        super(schedulerHelper);
    }
}
