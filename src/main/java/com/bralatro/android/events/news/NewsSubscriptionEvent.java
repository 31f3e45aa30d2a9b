/*
 * Builds subscribe and unsubscribe requests for news or insights content as events with public
 * fields. Each factory fills contentType, subscribe and productCodes, and only the news
 * subscription sets maxEntries.
 */
package com.bralatro.android.events.news;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.model.ProductCode;
import com.bralatro.iphone.api.protos.attributes.ContentTypeProto;

import java.util.List;

public class NewsSubscriptionEvent extends AnEvent {
    public ContentTypeProto contentType = null;
    public boolean subscribe;
    public int maxEntries = 0;
    public List<ProductCode> productCodes;

    /**
     * Only this factory sets maxEntries; for example subscribeForNews(20, codes) yields subscribe
     * true, NEWS, maxEntries 20 and the given codes.
     */
    public static NewsSubscriptionEvent subscribeForNews(int maxEntries, List<ProductCode> products) {
        NewsSubscriptionEvent event = new NewsSubscriptionEvent();
        event.subscribe = true;
        event.contentType = ContentTypeProto.NEWS;
        event.maxEntries = maxEntries;
        event.productCodes = products;
        return event;
    }

    /**
     * Insights subscriptions carry no product list and keep maxEntries at its default of 0.
     */
    public static NewsSubscriptionEvent subscribeForInsights() {
        NewsSubscriptionEvent event = new NewsSubscriptionEvent();
        event.subscribe = true;
        event.contentType = ContentTypeProto.INSIGHTS;
        event.productCodes = null;
        return event;
    }

    /**
     * Both unsubscribe factories share this helper; subscribe is false and maxEntries stays 0 for
     * either content type.
     */
    private static NewsSubscriptionEvent unsubscribe(ContentTypeProto contentType, List<ProductCode> products) {
        NewsSubscriptionEvent event = new NewsSubscriptionEvent();
        event.contentType = contentType;
        event.subscribe = false;
        event.productCodes = products;
        return event;
    }

    public static NewsSubscriptionEvent unsubscribeForNews(List<ProductCode> products) {
        return unsubscribe(ContentTypeProto.NEWS, products);
    }

    public static NewsSubscriptionEvent unsubscribeForInsights() {
        return unsubscribe(ContentTypeProto.INSIGHTS, null);
    }
}
