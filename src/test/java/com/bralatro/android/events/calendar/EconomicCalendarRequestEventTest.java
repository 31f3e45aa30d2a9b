/*
 * Checks how EconomicCalendarRequestEvent builds its GetCalendarEventsRequestProto. The request
 * helper unwraps the message that createMessage returns, and each test reads the resulting
 * eventFilter: one test uses a date range with excluded countries and impacts, the other a list of
 * event ids.
 */
package com.bralatro.android.events.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bralatro.android.view.model.MarketImpact;
import com.bralatro.iphone.api.protos.GetCalendarEventsRequestProto;
import com.bralatro.iphone.api.protos.attributes.MarketImpactProto;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

/** The calendar's country and impact filters reach the server as what to leave out. */
public class EconomicCalendarRequestEventTest {

    /**
     * Casts the wrapped message to the calendar request proto, so the test fails with a
     * ClassCastException if createMessage wraps any other message type.
     */
    private static GetCalendarEventsRequestProto request(EconomicCalendarRequestEvent event) {
        return (GetCalendarEventsRequestProto) event.createMessage().message;
    }

    @Test
    public void excludedCountriesAndImpactsAreSentAsFilterOut() {
        GetCalendarEventsRequestProto q = request(EconomicCalendarRequestEvent.create(new Date(0), new Date(1000),
                Arrays.asList("US", "DE"), MarketImpact.High.getValue() | MarketImpact.Low.getValue()));
        assertEquals(Arrays.asList("US", "DE"), q.eventFilter.filterOutCountryISO2);
        assertEquals(Arrays.asList(MarketImpactProto.MARKET_IMPACT_HIGH, MarketImpactProto.MARKET_IMPACT_LOW),
                q.eventFilter.filterOutMarketImpact);
        // The end date is sent as milliseconds since the epoch, so new Date(1000) arrives as 1000.
        assertEquals(Long.valueOf(1000), q.eventFilter.toDate.millisecondsSinceEpoch);
    }

    @Test
    public void eventIdsAskForThoseEventsOnly() {
        GetCalendarEventsRequestProto q = request(EconomicCalendarRequestEvent.create(Arrays.asList("E2")));
        assertEquals(Arrays.asList("E2"), q.eventFilter.eventIds);
        // A request by event ids carries no date range, so fromDate stays null.
        assertNull(q.eventFilter.fromDate);
    }
}
