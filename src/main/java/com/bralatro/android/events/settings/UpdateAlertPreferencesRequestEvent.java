/*
 * Request event that sends the alert preference details from a NotificationsSettingsModel to the
 * server and records the request message id passed to setEventInfo for callers to read back.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.android.newsettings.notifications.networking.NotificationsSettingsModel;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.UpdateAlertPreferencesRequestProto;

public class UpdateAlertPreferencesRequestEvent  extends AnEvent implements IRequestEvent {
    /**
     * Zero until setEventInfo runs; getRequestMessageId returns that zero if read earlier.
     */
    private int id;
    public NotificationsSettingsModel notificationsSettingsModel;

    public static UpdateAlertPreferencesRequestEvent create(NotificationsSettingsModel notificationsSettingsModel) {
        UpdateAlertPreferencesRequestEvent event = new UpdateAlertPreferencesRequestEvent();
        event.notificationsSettingsModel = notificationsSettingsModel;
        return event;
    }

    @Override
    public ServerMessage createMessage() {
        UpdateAlertPreferencesRequestProto.Builder builder = new UpdateAlertPreferencesRequestProto.Builder();
        // The model is read when createMessage runs, not when create is called, so changes made in
        // between are sent.
        builder.alertPreferenceDetails = notificationsSettingsModel.getAlertPreferenceDetailsProto();

        return ServerMessage.create(
                builder.build(),
                1,
                MessageType.UPDATE_ALERT_PREFERENCES_REQUEST
        );
    }

    @Override
    public void setEventInfo(EventInfoWrapper eventInfo) {
        id = eventInfo.getRequestMessageId();
    }

    public int getRequestMessageId() {
        return id;
    }

}
