/*
 * Builds the GET_CALENDAR_REQUEST server message in one of two modes. With no event ids it sends a
 * date-range filter that excludes the chosen countries and market impacts. With ids it sends only
 * those ids and marks the message non-blocking. The id returned by getRequestMessageId is set only
 * through setEventInfo.
 */
package com.bralatro.android.events.calendar;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.android.view.model.MarketImpact;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.GetCalendarEventsRequestProto;
import com.bralatro.iphone.api.protos.attributes.EconomicCalendarFilterProto;
import com.bralatro.iphone.api.protos.attributes.MarketImpactProto;
import com.bralatro.legacy.DateTimeTranslators;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * requests calendar events from the server, either for a date interval or for the given event ids
 */
public class EconomicCalendarRequestEvent extends AnEvent implements IRequestEvent {

    /**
     * A null or empty list selects date-range mode in createMessage.
     */
    private List<String> events = null;
    private Date startDate = null;
    private Date endDate = null;

    private List<String> filteredCountries = null;
    /**
     * Bit mask of market impacts. In range mode, an impact is added to filterOutMarketImpact when
     * all of its bits are set here.
     */
    private int marketImpacts = MarketImpact.All.getValue();


    private int requestMessageId;

    public EconomicCalendarRequestEvent() {
        super();
    }

    /**
     * filteredTypes is stored as the marketImpacts mask.
     */
    public static EconomicCalendarRequestEvent create(Date startDate, Date endDate, List<String> filteredCountries, int filteredTypes) {
        EconomicCalendarRequestEvent event = new EconomicCalendarRequestEvent();
        event.startDate = startDate;
        event.endDate = endDate;
        event.filteredCountries = filteredCountries;
        event.marketImpacts = filteredTypes;
        return event;
    }

    /**
     * Dates stay null here. An empty list therefore falls back to range mode, using the current
     * time for both ends.
     */
    public static EconomicCalendarRequestEvent create(List<String> events) {
        EconomicCalendarRequestEvent event = new EconomicCalendarRequestEvent();
        event.events = events;
        return event;
    }

    @Override
    public ServerMessage createMessage() {
        GetCalendarEventsRequestProto.Builder builder = new GetCalendarEventsRequestProto.Builder();
        EconomicCalendarFilterProto.Builder eventFilter = new EconomicCalendarFilterProto.Builder();

        // Both branches of this test share the same condition as the non-blocking check below.
        if (events == null || events.size() == 0) {
            // request events for a date interval

            eventFilter.fromDate = DateTimeTranslators.encodeDate(startDate == null ? new Date() : startDate);
            // A null bound becomes the time of message creation, not the time this event was
            // built.
            eventFilter.toDate = DateTimeTranslators.encodeDate(endDate == null ? new Date() : endDate);
            // Always created, so the proto carries an empty list when no impact bit matches.
            eventFilter.filterOutMarketImpact = new ArrayList<MarketImpactProto>();

            // Excluded countries are sent only when at least one is given.
            if (filteredCountries != null && filteredCountries.size() > 0) {
                eventFilter.filterOutCountryISO2 = filteredCountries;
            }

            // The bit test requires every bit of High to be present in the mask, not just any one
            // of them.
            if (MarketImpact.High.getValue() == (marketImpacts & MarketImpact.High.getValue())) {
                eventFilter.filterOutMarketImpact.add(MarketImpactProto.MARKET_IMPACT_HIGH);
            }

            if (MarketImpact.Medium.getValue() == (marketImpacts & MarketImpact.Medium.getValue())) {
                eventFilter.filterOutMarketImpact.add(MarketImpactProto.MARKET_IMPACT_MID);
            }

            if (MarketImpact.Low.getValue() == (marketImpacts & MarketImpact.Low.getValue())) {
                eventFilter.filterOutMarketImpact.add(MarketImpactProto.MARKET_IMPACT_LOW);
            }

        } else {
            // request events for ids ..
            eventFilter.eventIds = events;
        }

        builder.eventFilter = eventFilter.build();
        ServerMessage message = ServerMessage.create(builder.build(), 1, MessageType.GET_CALENDAR_REQUEST);
        // Only id-based requests are non-blocking; date-range requests keep the default.
        if (events != null && events.size() > 0) {
            message.setNonBlocking();
        }
        return message;
    }

    public int getRequestMessageId() {
        return this.requestMessageId;
    }

    /**
     * Stores the id taken from the wrapper so that getRequestMessageId can return it after the
     * request is sent.
     */
    @Override
    public void setEventInfo(EventInfoWrapper info) {
        this.requestMessageId = info.getRequestMessageId();
    }
}
