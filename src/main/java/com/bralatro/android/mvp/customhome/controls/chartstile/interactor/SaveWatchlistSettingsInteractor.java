/*
 * Asks for a dashboard save by sending a TriggerDashboardSave global event with the value true
 * through the injected EventCommunicator. Nothing is written here, so what gets saved depends on
 * whoever handles that event.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.interactor;

import com.bralatro.android.mvp.common.GlobalEventBus.EventCommunicator;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEvent;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventType;

import javax.inject.Inject;

public class SaveWatchlistSettingsInteractor {

    private final EventCommunicator eventCommunicator;

    @Inject
    public SaveWatchlistSettingsInteractor(EventCommunicator eventCommunicator) {
        this.eventCommunicator = eventCommunicator;
    }

    public void call(){
        eventCommunicator.send(new GlobalEvent(GlobalEventType.TriggerDashboardSave, true));
    }
}
