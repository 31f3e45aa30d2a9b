package com.bralatro.android.events.news;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;

/**
 * Event carrying the id of a news item to load and, optionally, the instrument it is loaded for.
 */
public class LoadNewsContentEvent
        extends AnEvent {

    private String newsId;

    private String fundamentalsInstrument;

    /**
     * Creates an event to load the given news.
     *
     * @param newsId               id of the news to load.
     * @param fundamentalsInstrument the instrument for which the news are to be loaded (can be null).
     * @return the event.
     */
    public static IEvent create(String newsId, String fundamentalsInstrument) {

        // Both fields are set through the setters; fundamentalsInstrument may be null.
        LoadNewsContentEvent event = new LoadNewsContentEvent();

        event.setNewsId(newsId);
        event.setFundamentalsInstrument(fundamentalsInstrument);

        return event;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getFundamentalsInstrument() {
        return fundamentalsInstrument;
    }

    public void setFundamentalsInstrument(String fundamentalsInstrument) {
        this.fundamentalsInstrument = fundamentalsInstrument;
    }

}
