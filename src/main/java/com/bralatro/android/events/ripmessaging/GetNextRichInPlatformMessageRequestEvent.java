/*
 * Builds a request for the next rich in-platform message, optionally excluding items the caller
 * names. addFilteredItem appends type and id pairs to an internal list and returns this for
 * chaining, and createMessage turns each pair into a RichInPlatformMessageFilterProto placed in
 * the builder's excludeFilter field.
 */
package com.bralatro.android.events.ripmessaging;

import android.support.annotation.Nullable;
import android.util.Pair;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.GetNextRichInPlatformMessageRequestProto;
import com.bralatro.iphone.api.protos.attributes.RichInPlatformMessageFilterProto;
import com.bralatro.iphone.api.protos.attributes.RichInPlatformMessageTypeProto;

import java.util.ArrayList;
import java.util.List;

public class GetNextRichInPlatformMessageRequestEvent extends AnEvent implements IRequestEvent {

    /**
     * Final and created along with the event, so it is never null; items accumulate across calls,
     * duplicates included.
     */
    private final List<Pair<RichInPlatformMessageTypeProto, String>> filteredItems = new ArrayList<>();

    public static GetNextRichInPlatformMessageRequestEvent create() {
        return new GetNextRichInPlatformMessageRequestEvent();
    }

    /**
     * The id may be null and is passed through unchanged to ripMsgId.
     */
    public GetNextRichInPlatformMessageRequestEvent addFilteredItem(RichInPlatformMessageTypeProto type, @Nullable String id) {
        filteredItems.add(new Pair<>(type, id));
        return this;
    }

    @Override
    public ServerMessage createMessage() {
        GetNextRichInPlatformMessageRequestProto.Builder builder = new GetNextRichInPlatformMessageRequestProto.Builder();
        builder.excludeFilter = createExcludeProtoList();

        return ServerMessage.create(builder.build(), 1, MessageType.GET_NEXT_RICH_IN_PLATFORM_MESSAGE_REQUEST);
    }

    private List<RichInPlatformMessageFilterProto> createExcludeProtoList() {
        // Returning null instead of an empty list leaves excludeFilter unset when nothing was
        // added.
        if (filteredItems.size() == 0) { //nothing to exclude
            return null;
        }

        List<RichInPlatformMessageFilterProto> filterProtos = new ArrayList<>();
        for (Pair<RichInPlatformMessageTypeProto, String> filteredItem : filteredItems) {
            RichInPlatformMessageFilterProto.Builder builder = new RichInPlatformMessageFilterProto.Builder();
            // Every filter gets the same fixed source value, and only type and id vary. For
            // example, adding two items yields two filters in insertion order, both carrying this
            // source.
            builder.ripMsgSource("FE");
            builder.ripMsgType(filteredItem.first);
            builder.ripMsgId = filteredItem.second;

            filterProtos.add(builder.build());
        }

        return filterProtos;
    }

    @Override
    public void setEventInfo(EventInfoWrapper eventInfo) {

    }
}
