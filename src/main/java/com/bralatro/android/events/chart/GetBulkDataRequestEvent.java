/*
 * Request event that asks the server for the bulk data stored under one key. The caller sets key,
 * then createMessage puts it into a new one-element key list inside the request proto.
 * setEventInfo does nothing.
 */
package com.bralatro.android.events.chart;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.GetBulkDataRequestV2Proto;

import java.util.ArrayList;

public class GetBulkDataRequestEvent extends AnEvent implements IRequestEvent {
    public String key;

    @Override
    public ServerMessage createMessage() {
            GetBulkDataRequestV2Proto.Builder builder = new GetBulkDataRequestV2Proto.Builder();
            // Each call makes a fresh list, so repeated createMessage calls never share or grow
            // one list.
            builder.keys = new ArrayList<>();
            builder.keys.add(key);
            return ServerMessage.create(builder.build(), 2, MessageType.GET_BULK_DATA_REQUEST);
    }

    @Override
    public void setEventInfo(EventInfoWrapper eventInfoWrapper) {

    }

}
