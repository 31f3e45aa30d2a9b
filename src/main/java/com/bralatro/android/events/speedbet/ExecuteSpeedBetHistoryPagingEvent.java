/*
 * Request event that turns a count of rows already held into a server request for the next page of
 * speed bet history. create stores the count; createMessage combines it with the page size kept in
 * the app model into a page specifier, wraps that in a speed bet request and builds a
 * GET_SPEEDBET_REQUEST message.
 */
package com.bralatro.android.events.speedbet;

import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.android.model.AppModel;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.GetSpeedbetsRequestProto;
import com.bralatro.iphone.api.protos.attributes.PageSpecifierProto;

public class ExecuteSpeedBetHistoryPagingEvent extends AnEvent implements IRequestEvent {

    private int rowCount;

    public static ExecuteSpeedBetHistoryPagingEvent create(final int rowCount) {
        ExecuteSpeedBetHistoryPagingEvent event = new ExecuteSpeedBetHistoryPagingEvent();
        event.rowCount = rowCount;
        return event;
    }

    @Override
    public ServerMessage createMessage() {
        final GetSpeedbetsRequestProto.Builder builder = new GetSpeedbetsRequestProto.Builder();

        final PageSpecifierProto.Builder pageBuilder = new PageSpecifierProto.Builder();
        // The page starts one past the rows held: with 40 rows and a page size of 20 the request
        // covers 41 through 60, and a count of zero covers 1 through 20.
        pageBuilder.startIndex = rowCount + 1;
        pageBuilder.endIndex = rowCount + AppModel.instance.getSpeedBetHistoryPageSize();
        builder.pageSpecifier = pageBuilder.build();

        return ServerMessage.create(builder.build(), 1, MessageType.GET_SPEEDBET_REQUEST);
    }

    @Override
    public void setEventInfo(EventInfoWrapper eventInfoWrapper) {

    }
}
