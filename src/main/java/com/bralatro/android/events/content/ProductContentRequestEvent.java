/*
 * Builds content-listing requests for news or insights. The static factories set the product
 * codes, item count, content type and category. createMessage packs the codes, count and type into
 * a ContentFilterProto inside a GET_CONTENT_REQUEST message. News factories that take no count
 * fall back to the factsheet limit of 50. The insight factory leaves productCodes null, so its
 * filter has no product keys.
 */
package com.bralatro.android.events.content;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.android.model.ProductCode;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.GetContentRequestProto;
import com.bralatro.iphone.api.protos.ProductCategoryProto;
import com.bralatro.iphone.api.protos.attributes.ContentFilterProto;
import com.bralatro.iphone.api.protos.attributes.ContentTypeProto;

import java.util.ArrayList;
import java.util.List;

public class ProductContentRequestEvent extends AnEvent implements IRequestEvent
{
    /**
     * Item count that createForInsight uses.
     */
    public static final int MAXIMUM_INITIAL_INSIGHTS_COUNT   = 20;
    public static final int MAXIMUM_INITIAL_NEWS_COUNT       = 100;
    /**
     * Count used by the news factories that take no explicit count.
     */
    public static final int MAXIMUM_INITIAL_FACTSHEET_NEWS_COUNT = 50;

    /**
     * null means no product keys are sent, which is the case for insight requests.
     */
    public  List<ProductCode> productCodes;
    protected ContentTypeProto     contentType;
    public  int                    numberOfItems;
    protected ProductCategoryProto productCategory;

    public static ProductContentRequestEvent createForNews(ProductCode productCode, int numberOfItems)
    {
        // Wraps the single code in a new one-element list and delegates to the list overload.
        List<ProductCode> codes = new ArrayList<>();
        codes.add(productCode);
        return createForNews(codes, numberOfItems);
    }

    public static ProductContentRequestEvent createForNews(List<ProductCode> productCodes, int numberOfItems)
    {
        ProductContentRequestEvent request = new ProductContentRequestEvent();
        // The caller's list is kept by reference, so changes made to it before createMessage runs
        // are sent.
        request.productCodes = productCodes;
        request.numberOfItems = numberOfItems;
        request.contentType = ContentTypeProto.NEWS;
        request.productCategory = ProductCategoryProto.ALL;
        return request;
    }

    /**
     * Example: createForNews(code) asks for 50 news items for that one product.
     */
    public static ProductContentRequestEvent createForNews(ProductCode productCode)
    {
        return createForNews(productCode, MAXIMUM_INITIAL_FACTSHEET_NEWS_COUNT);
    }

    public static ProductContentRequestEvent createForNews(List<ProductCode> productCodes)
    {
        return createForNews(productCodes, MAXIMUM_INITIAL_FACTSHEET_NEWS_COUNT);
    }

    public static ProductContentRequestEvent createForInsight()
    {
        ProductContentRequestEvent request = new ProductContentRequestEvent();
        request.numberOfItems = MAXIMUM_INITIAL_INSIGHTS_COUNT;
        request.contentType = ContentTypeProto.INSIGHTS;
        request.productCategory = ProductCategoryProto.ALL;
        return request;
    }

    @Override
    public ServerMessage createMessage()
    {
        GetContentRequestProto.Builder builder = new GetContentRequestProto.Builder();
        ContentFilterProto.Builder contentFilterProtoBuilder = new ContentFilterProto.Builder();
        // A key list is created only for non-null codes, so an empty list sends empty keys while
        // null sends none.
        if (productCodes != null)
        {
            contentFilterProtoBuilder.productKeys = new ArrayList<>();
            for(ProductCode code : productCodes)
            {
                // Each code becomes its proto form, in list order.
                contentFilterProtoBuilder.productKeys.add(code.buildProductCodeProto().build());
            }
        }

        contentFilterProtoBuilder.numberOfItems = numberOfItems;
        contentFilterProtoBuilder.contentTypes = contentType;
        contentFilterProtoBuilder.numberOfItems = numberOfItems;
        builder.contentFilter = contentFilterProtoBuilder.build();
        return ServerMessage.create(builder.build(), 1, MessageType.GET_CONTENT_REQUEST);
    }

    /**
     * Content requests keep no request ID, so the wrapper is ignored.
     */
    @Override
    public void setEventInfo(EventInfoWrapper wrapper)
    {
    }
}
