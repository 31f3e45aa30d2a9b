/*
 * Turns a server UI alert into an event. The event holds the alert's id, type, title, body,
 * optional link, on-click navigation route and the number of days before it may be shown again.
 */
package com.bralatro.android.events.server;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.UiAlertProto;
import com.bralatro.iphone.api.protos.attributes.UiAlertTypeProto;
import com.bralatro.iphone.api.protos.attributes.UiRouteItemProto;

import java.util.List;

@ServerEventMessageType(messageType = MessageType.UI_ALERT, proto = UiAlertProto.class)
public class ServerAlertEvent extends AServerReplyEvent{
    
    /**
     * Days used as the redisplay interval when the proto gives none.
     */
    public static int DEFAULT_REDISPLAY = 7;
    public static int NEVER_EXPIRE = -1;
    public static String keyId = "id";
    public static String keyLink = "link";
    public String alertId;
    public UiAlertTypeProto alertType;
    public String title;
    public String body;
    public String link = null;

    public List<UiRouteItemProto> onClickNavigation;

    /**
     * Stays at DEFAULT_REDISPLAY, which is 7, unless the proto supplies a value.
     */
    public int daysTillRedisplay = DEFAULT_REDISPLAY;

    @EventBuilder
    public static ServerAlertEvent buildFrom(UiAlertProto proto) {
        ServerAlertEvent ev = new ServerAlertEvent();
        // Id and type are copied even when null; the remaining fields are optional.
        ev.alertId = proto.alertId;
        ev.alertType = proto.alertType;

        // Optional fields are copied only when present, so absent ones keep their defaults: null
        // for title, body, link and navigation, and 7 for daysTillRedisplay.
        if (proto.title != null)
            ev.title = proto.title;

        if (proto.body != null)
            ev.body = proto.body;

        if (proto.clickableLink != null)
            ev.link = proto.clickableLink;

        if (proto.daysTillRedisplay != null)
            ev.daysTillRedisplay = proto.daysTillRedisplay;

        if (proto.onClickNavigation != null)
            ev.onClickNavigation = proto.onClickNavigation;

        return ev;
    }

}
