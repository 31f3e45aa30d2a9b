/*
 * Builds a STOP_NEW_UPDATE_REQUEST message. It names a content type and, optionally, a set of
 * product codes inside a ContentFilterProto. create stores both values, and createMessage reads
 * them when the message is built.
 */
package com.bralatro.android.events.content;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.android.model.ProductCode;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.StopNewUpdateRequestProto;
import com.bralatro.iphone.api.protos.attributes.ContentFilterProto;
import com.bralatro.iphone.api.protos.attributes.ContentTypeProto;

import java.util.ArrayList;
import java.util.List;

public class ProductContentStopStreamingRequestEvent extends AnEvent implements IRequestEvent
{
    /**
     * null means the filter carries no product keys at all.
     */
    public List<ProductCode> productCodes = null;
    public ContentTypeProto contentType;

    /**
     * Both arguments are stored by reference; the list is not copied.
     */
    public static ProductContentStopStreamingRequestEvent create(ContentTypeProto type, List<ProductCode> codes)
    {
        ProductContentStopStreamingRequestEvent evt = new ProductContentStopStreamingRequestEvent();
        evt.productCodes = codes;
        evt.contentType = type;
        return evt;
    }

    @Override
    public ServerMessage createMessage()
    {
        StopNewUpdateRequestProto.Builder stopNewUpdateRequestProtoBuilder = new StopNewUpdateRequestProto.Builder();

        ContentFilterProto.Builder contentFilterProtoBuilder = new ContentFilterProto.Builder();

        // The type is set even when it is null, in which case contentTypes stays null.
        contentFilterProtoBuilder.contentTypes = contentType;
        if (productCodes != null)
        {
            // A new key list is made only when codes are given, so an empty list sends empty keys
            // while null sends none.
            contentFilterProtoBuilder.productKeys = new ArrayList<>();
            for(ProductCode code : productCodes)
            {
                contentFilterProtoBuilder.productKeys.add(code.buildProductCodeProto().build());
            }
        }

        stopNewUpdateRequestProtoBuilder.contentFilter = contentFilterProtoBuilder.build();
        return ServerMessage.create(stopNewUpdateRequestProtoBuilder.build(), 1, MessageType.STOP_NEW_UPDATE_REQUEST);
    }

    /**
     * No request ID is kept for this request.
     */
    @Override
    public void setEventInfo(EventInfoWrapper wrapper)
    {
    }
}
