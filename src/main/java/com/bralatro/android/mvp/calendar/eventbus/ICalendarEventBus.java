/*
 * Contract for the calendar bus: send posts an event, and each subscribe variant registers a
 * consumer for the listed event types and returns a Disposable that ends the subscription.
 */
package com.bralatro.android.mvp.calendar.eventbus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public interface ICalendarEventBus {
    void send(CalendarEvent event);

    Disposable subscribe(Consumer<CalendarEvent> consumer, CalendarEventType... eventTypes);

    Disposable subscribeOnBackgroundThread(Consumer<CalendarEvent> consumer, CalendarEventType... eventTypes);

    Disposable subscribeOnMainThread(Consumer<CalendarEvent> consumer, CalendarEventType... eventTypes);
}
