/*
 * Request event for registration UI picker values in a given language. create stores the language
 * string, and createMessage copies it into a GetRegnUIPickerValuesRequestProto sent as
 * GET_REGN_UI_PICKER_VALUES_REQUEST.
 */
package com.bralatro.android.events.request;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.GetRegnUIPickerValuesRequestProto;

public class GetLanguagePickerValuesRequestEvent extends AnEvent implements IRequestEvent {

    /**
     * The language is copied to the builder unchecked, so a null passed to create reaches the
     * proto as null.
     */
    private String language;

    public static GetLanguagePickerValuesRequestEvent create(String _language) {
        GetLanguagePickerValuesRequestEvent event = new GetLanguagePickerValuesRequestEvent();
        event.language = _language;
        return event;
    }

    @Override
    public ServerMessage createMessage() {
        GetRegnUIPickerValuesRequestProto.Builder builder = new GetRegnUIPickerValuesRequestProto.Builder();
        builder.language = language;
        return ServerMessage.create(builder.build(), 1, MessageType.GET_REGN_UI_PICKER_VALUES_REQUEST);
    }

    @Override
    public void setEventInfo(EventInfoWrapper eventInfoWrapper) {

    }
}
