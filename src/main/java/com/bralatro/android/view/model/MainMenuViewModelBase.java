/*
 * Main menu state whose setters store a value and then push it to a matching RxJava
 * BehaviorSubject. A new subscriber gets the latest value, and after that every later change. The
 * login flag, the live flag and the two unread counts follow this pattern. The switch-activity and
 * alert-dialog subjects are public fields with no setter in this class.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.events.mainmenu.SendAlertDialogEvent;
import com.bralatro.android.events.mainmenu.SwitchActivityEvent;

import io.reactivex.subjects.BehaviorSubject;

public class MainMenuViewModelBase extends FragmentModel {

    public BehaviorSubject<Boolean> loggedInPublisher = BehaviorSubject.create();

    public BehaviorSubject<Boolean> isLivePublisher = BehaviorSubject.create();

    public BehaviorSubject<Integer> calendarUnreadCountPublisher = BehaviorSubject.create();
    public BehaviorSubject<Integer> priceAlertsUnreadCountPublisher = BehaviorSubject.create();

    public BehaviorSubject<SwitchActivityEvent> switchActivityEventPublisher = BehaviorSubject.create();
    public BehaviorSubject<SendAlertDialogEvent> sendAlertEventPublisher = BehaviorSubject.create();

    /**
     * Copies of the last values pushed, so the getters can answer without subscribing. The counts
     * start at 0, but the count subjects hold nothing until the first setter call.
     */
    private boolean isLoggedIn;
    private boolean isLive;
    private Integer calendarUnreadCount = 0;
    private Integer priceAlertsUnreadCount = 0;

    public MainMenuViewModelBase setId(String id) {
        this.id = id;
        return this;
    }

    public boolean getIsLoggedIn() {
        return isLoggedIn;
    }

    /**
     * Publishes even when the value has not changed, so setting true twice emits true twice.
     */
    public MainMenuViewModelBase setIsLoggedIn(boolean value) {
        this.isLoggedIn = value;
        loggedInPublisher.onNext(value);
        return this;
    }

    public boolean getIsLive() {
        return isLive;
    }

    public MainMenuViewModelBase setIsLive(boolean value) {
        this.isLive = value;
        isLivePublisher.onNext(value);
        return this;
    }

    public Integer getCalendarUnreadCount() {
        return calendarUnreadCount;
    }

    /**
     * BehaviorSubject in RxJava 2 rejects null in onNext, so a null count throws a
     * NullPointerException after the field has already been updated.
     */
    public MainMenuViewModelBase setCalendarUnreadCount(Integer value) {
        this.calendarUnreadCount = value;
        calendarUnreadCountPublisher.onNext(value);
        return this;
    }

    public Integer getPriceAlertsUnreadCount() {
        return priceAlertsUnreadCount;
    }

    public MainMenuViewModelBase setPriceAlertsUnreadCount(Integer value) {
        this.priceAlertsUnreadCount = value;
        priceAlertsUnreadCountPublisher.onNext(value);
        return this;
    }

    /**
     * A non-static inner class, so creating one needs an enclosing MainMenuViewModelBase instance.
     * It keeps only newValue, in value.
     */
    public class BooleanChangedEvent extends AnEvent
    {
        public final boolean value;

        public BooleanChangedEvent(boolean oldValue, boolean newValue) {
            value = newValue;
        }
    }

    public class NumberChangedEvent extends AnEvent
    {
        public final Integer value;

        public NumberChangedEvent(Integer oldValue, Integer newValue) {
            value = newValue;
        }
    }
}
