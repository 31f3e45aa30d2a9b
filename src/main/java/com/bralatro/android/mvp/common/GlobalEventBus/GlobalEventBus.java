/*
 * Event bus for GlobalEvent messages keyed by GlobalEventType. The shared static instance uses the
 * singleton scheduler helper, while the public constructor lets a different scheduler helper be
 * supplied.
 */
package com.bralatro.android.mvp.common.GlobalEventBus;

import com.bralatro.android.mvp.utils.EventBus.AbstractEventBus;
import com.bralatro.android.mvp.utils.schedulers.ISchedulerHelper;
import com.bralatro.android.mvp.utils.schedulers.SchedulerHelper;

public class GlobalEventBus extends AbstractEventBus<GlobalEvent, GlobalEventType> implements EventCommunicator {

    public static final GlobalEventBus instance = new GlobalEventBus(SchedulerHelper.getInstance());

    public GlobalEventBus(ISchedulerHelper schedulers) {
        super(schedulers);
    }

}
