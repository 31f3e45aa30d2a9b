/*
 * Holds one economic calendar event, filled from an EconomicCalendarEventProto by updateFrom, and
 * publishes itself to subscribers of getChangeObservable after each change. Every setter stores
 * one field, emits one notification and returns this for chaining, so chaining three setters sends
 * three events. The event time drives the scheduling helpers, where getScheduleDate shifts it back
 * by an interval that subclasses supply. Subclasses also fill in the localized country name and
 * the flag path through refreshCountryName.
 */
package com.bralatro.android.model;

import android.content.res.Resources;

import com.bralatro.android.base.model.AModelObject;
import com.bralatro.android.view.model.MarketImpact;
import com.bralatro.iphone.api.protos.attributes.EconomicCalendarEventProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.legacy.DateTimeTranslators;
import com.bralatro.legacy.DecimalUtils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

public abstract class EconomicCalendarModel extends AModelObject {

    private Date date;
    /**
     * The event time truncated to the start of its day; only updateFrom sets it, so setDate leaves
     * it unchanged and day comparisons keep using the old day.
     */
    private Date dayDate;
    private MarketImpact marketImpact;
    private String countryISO2Code;
    /**
     * Written by subclasses in refreshCountryName; it has no setter, and changing it sends no
     * notification.
     */
    protected String countryAssetPath;
    private String countryName;
    private String eventName;
    private String figureName;
    private BigDecimal actual;
    private BigDecimal forecast;
    private BigDecimal previous;
    private BigDecimal previousRevised;
    private boolean formatAsPercent;
    private boolean hasInfo;
    private String externalEventCode;
    private String externalEventCodifier;
	
    /**
     * A PublishSubject passes on only changes made after a subscriber joined, and calls
     * subscribers on the thread that made the change.
     */
    private final PublishSubject<EconomicCalendarModel> changePublisher = PublishSubject.create();
    public Observable<EconomicCalendarModel> getChangeObservable() {
        return changePublisher;
    }

    protected void notifyDatachanged() {
        changePublisher.onNext(this);
    }

    public String getEventId() {
        return getId();
    }

    public Date getDate() {
        return date;
    }

    public EconomicCalendarModel setDate(Date date) {
        this.date = date;
        notifyDatachanged();
        return this;
    }

    public MarketImpact getMarketImpact() {
        return marketImpact;
    }

    public EconomicCalendarModel setMarketImpact(MarketImpact marketImpact) {
        this.marketImpact = marketImpact;
        notifyDatachanged();
        return this;
    }

    public String getCountryISO2Code() {
        return countryISO2Code;
    }

    public EconomicCalendarModel setCountryISO2Code(String countryISO2Code) {
        this.countryISO2Code = countryISO2Code;
        notifyDatachanged();
        return this;
    }

    public String getCountryAssetPath() {
        return countryAssetPath;
    }

    public String getEventName() {
        return eventName;
    }

    public EconomicCalendarModel setEventName(String eventName) {
        this.eventName = eventName;
        notifyDatachanged();
        return this;
    }

    public String getFigureName() {
        return figureName;
    }

    public EconomicCalendarModel setFigureName(String figureName) {
        this.figureName = figureName;
        notifyDatachanged();
        return this;
    }

    public String getCountryName() {
        return countryName;
    }

    public EconomicCalendarModel setCountryName(String countryName) {
        this.countryName = countryName;
        notifyDatachanged();
        return this;
    }

    public BigDecimal getActual() {
        return actual;
    }

    public EconomicCalendarModel setActual(BigDecimal actual) {
        this.actual = actual;
        notifyDatachanged();
        return this;
    }

    public BigDecimal getForecast() {
        return forecast;
    }

    public EconomicCalendarModel setForecast(BigDecimal forecast) {
        this.forecast = forecast;
        notifyDatachanged();
        return this;
    }

    public BigDecimal getPrevious() {
        return previous;
    }

    public EconomicCalendarModel setPrevious(BigDecimal previous) {
        this.previous = previous;
        notifyDatachanged();
        return this;
    }

    public BigDecimal getPreviousRevised() {
        return previousRevised;
    }

    public EconomicCalendarModel setPreviousRevised(BigDecimal previousRevised) {
        this.previousRevised = previousRevised;
        notifyDatachanged();
        return this;
    }

    public boolean isFormatAsPercent() {
        return formatAsPercent;
    }

    public EconomicCalendarModel setFormatAsPercent(boolean formatAsPercent) {
        this.formatAsPercent = formatAsPercent;
        notifyDatachanged();
        return this;
    }

    public boolean isHasInfo() {
        return hasInfo;
    }

    public EconomicCalendarModel setHasInfo(boolean hasInfo) {
        this.hasInfo = hasInfo;
        notifyDatachanged();
        return this;
    }

    public String getDateString() {
        return DateTimeUtils.getDateMMMyyyyString(date);
    }

    /**
     * True when the event time is now or later; a missing date counts as not enabled.
     */
    public boolean isEntryEnabled(){
        if (date == null) return false;

        Calendar now = Calendar.getInstance();
        return date.compareTo(now.getTime()) >= 0;
    }

    /**
     * Subtracts getScheduleIntervalSeconds from the event time: a 12:05:00 event with an interval
     * of 300 gives 12:00:00, and with the base interval of 0 it returns the event time itself.
     */
    public Date getScheduleDate() {
        if (date == null) return null;

        int intervalSeconds = getScheduleIntervalSeconds();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.SECOND, -intervalSeconds);
        return calendar.getTime();
    }

    /**
     * Requires a set date, because getScheduleDate returns null without one. The result is true
     * only when the interval is positive, so with the base interval of 0 it is always false.
     */
    public boolean isEntryInTimerThreshold(){
        Date scheduledDate = getScheduleDate();

        return scheduledDate.compareTo(this.date) < 0;
    }

    /**
     * Exact Date equality, so compareDate must be truncated to the start of its day the same way
     * before it can match; dayDate must already have been set by updateFrom.
     */
    public boolean isSameDay(Date compareDate) {
        return dayDate.compareTo(compareDate) == 0;
    }

    /**
     * Negative when the event day is before compareDate and positive when it is after, following
     * Date.compareTo.
     */
    public int compareDay(Date compareDate) {
        return dayDate.compareTo(compareDate);
    }

    /**
     * Number of seconds before the event time that getScheduleDate reports; the base class uses 0
     * and subclasses override it.
     */
    protected int getScheduleIntervalSeconds() {
        return 0;
    }

    public abstract void refreshCountryName(Resources resources);
    /**
     * Assigns the inherited id field and sends a notification, like the other setters.
     */
    public EconomicCalendarModel setId(String id) {
        this.id = id;
        notifyDatachanged();
        return this;
    }

    public String getExternalEventCode() {
        return externalEventCode;
    }
	
    public String getExternalEventCodifier() {
      return externalEventCodifier;
    }

    /**
     * Joins the code and the codifier with no separator, so A and B give AB. Both must be
     * non-null, because String.concat rejects a null argument.
     */
    public String getSubscriptionMapKey() {
    	return externalEventCode.concat(externalEventCodifier);
    }

    /**
     * The fields are assigned directly, so subscribers get one notification, sent once the new
     * values are in place.
     */
    public EconomicCalendarModel updateFrom(EconomicCalendarEventProto value) {
        this.id = value.id;
        // The stored time is truncated to the minute, and the day is derived from that truncated
        // value so that the two stay consistent.
        date = DateTimeUtils.dateByMovingToBeginningOfMinute(DateTimeTranslators.decodeDate(value.date));
        dayDate = DateTimeUtils.dateByMovingToBeginningOfDay(date);
        // Any impact other than high or mid, including any value not listed here, is treated as
        // low.
        switch (value.marketImpact) {
            case MARKET_IMPACT_HIGH:
                marketImpact = MarketImpact.High;
                break;
            case MARKET_IMPACT_MID:
                marketImpact = MarketImpact.Medium;
                break;
            case MARKET_IMPACT_LOW:
            default:
                marketImpact = MarketImpact.Low;
                break;
        }
        countryISO2Code = value.countryISO2Code;
        // Cleared rather than taken from the proto; refreshCountryName fills in the localized name
        // afterwards.
        countryName = "";
        eventName = value.eventName;
        figureName = value.figureName;
        formatAsPercent = value.formatAsPercent;
        // Absent proto numbers stay null, so the getters return null rather than zero for missing
        // figures.
        actual = (value.actual != null) ? DecimalUtils.decodeBigDecimal(value.actual) : null;
        forecast = (value.forecast != null) ? DecimalUtils.decodeBigDecimal(value.forecast) : null;
        previous = (value.previous != null) ? DecimalUtils.decodeBigDecimal(value.previous) : null;
        previousRevised = (value.previousRevised != null) ? DecimalUtils.decodeBigDecimal(value.previousRevised) : null;
        hasInfo = value.hasInfo;
        externalEventCode = value.externalEventCode;
        externalEventCodifier = value.externalEventCodifier;
        notifyDatachanged();
        return this;
    }
}
