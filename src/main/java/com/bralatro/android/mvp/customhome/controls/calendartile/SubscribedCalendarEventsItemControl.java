/*
 * Renders one subscribed economic calendar event as a row. setData fills the inflated views from
 * the event data and subscribes to the data's change notifications on the main thread, so each
 * change, such as a new current time, calls onTick to refresh the remaining-time cell. That cell
 * shows an hh:mm:ss countdown, a date for events more than a day away, or the actual value. Once
 * an actual value is shown the row is marked settled and later ticks are ignored. Clicks pass the
 * current data to the listener set through setOnItemClickListener.
 */
package com.bralatro.android.mvp.customhome.controls.calendartile;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.calendar.CalendarModelHelper;
import com.bralatro.android.mvp.calendar.controls.calendaritem.CalendarAlertType;
import com.bralatro.android.mvp.calendar.controls.calendaritem.CalendarItemUtils;
import com.bralatro.android.mvp.utils.Action1;
import com.bralatro.android.mvp.utils.schedulers.SchedulerHelper;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class SubscribedCalendarEventsItemControl extends RelativeLayout {

    private SubscribedCalendarEventsItemData data = null;
    private CalendarItemUtils utils = new CalendarItemUtils();
    /**
     * Set only by setupTimeLeftString, to true once an actual value is displayed, which turns
     * onTick into a no-op; setData recomputes it through setupDataToViewHolder.
     */
    private boolean settled = false;

    ImageView subscriptionImage;

    TextView titleText;

    TextView subtitleText;

    TextView timeText;

    ImageView flagImage;

    ImageView impactImage;

    TextView remainingTimeText;

    TextView forecastHeader;

    TextView forecastText;

    TextView previousHeader;

    TextView previousText;

    /**
     * Every notification from the subscribed data, such as from setCurrentTime, lands here; the
     * passed instance is ignored and onTick reads the data field instead.
     */
    Consumer<SubscribedCalendarEventsItemData> dataChangedAction = new Consumer<SubscribedCalendarEventsItemData>() {
        @Override
        public void accept(SubscribedCalendarEventsItemData subscribedCalendarEventsItemData) {
            onTick();
        }
    };
    /**
     * Kept so setData can dispose the previous subscription before subscribing to new data;
     * otherwise the old data would keep calling onTick alongside the new one.
     */
    private Disposable dataSubscription = null;
    private Action1<SubscribedCalendarEventsItemData> listener = null;

    public SubscribedCalendarEventsItemControl(Context context) {
        super(context);

        init(context);
    }

    public SubscribedCalendarEventsItemControl(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public SubscribedCalendarEventsItemControl(Context context,
                                               @Nullable AttributeSet attrs,
                                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    /**
     * Called from every constructor; inflates the layout into this view and caches the child views
     * once so later updates avoid repeated lookups.
     */
    private void init(Context context) {
        inflate(context, R.layout.subscribed_calendar_events_event_layout, this);

        subscriptionImage = (ImageView) findViewById(R.id.calendar_widget_subscription_icon);
        titleText = (TextView) findViewById(R.id.calendar_widget_title_text);
        subtitleText = (TextView) findViewById(R.id.calendar_widget_subtitle_text);
        timeText = (TextView) findViewById(R.id.calendar_widget_time_text);
        flagImage = (ImageView) findViewById(R.id.calendar_widget_flag_image);
        impactImage = (ImageView) findViewById(R.id.calendar_widget_impact_image);
        remainingTimeText = (TextView) findViewById(R.id.calendar_widget_remaining_time_text);
        forecastHeader = (TextView) findViewById(R.id.calendar_widget_forecast_header);
        forecastText = (TextView) findViewById(R.id.calendar_widget_forecast_text);
        previousHeader = (TextView) findViewById(R.id.calendar_widget_previous_header);
        previousText = (TextView) findViewById(R.id.calendar_widget_previous_text);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener and data are read at click time, so a click before setData passes
                // null data.
                if (listener != null) {
                    listener.call(data);
                }
            }
        });
    }

    @SuppressWarnings("unused")
    public void setData(SubscribedCalendarEventsItemData data) {

        // The old subscription is disposed even when the new data is null; in that case the
        // previous content stays on screen but no longer updates.
        if (dataSubscription != null) {
            dataSubscription.dispose();
        }

        if (data != null) {
            this.data = data;

            setupDataToViewHolder();

            // Subscribing only after the views are filled means the first notification finds them
            // populated; delivery on the main thread is needed because onTick touches views.
            dataSubscription = this.data.subscribeToData(dataChangedAction,
                                                         SchedulerHelper.getInstance().mainThread());
        }
    }

    /**
     * Refreshes only the remaining-time cell; it does nothing before any data is set or once the
     * row has settled.
     */
    public void onTick() {
        if (settled) {
            return;
        }

        if (data != null) {
            setupTimeLeftString();
        }
    }

    /**
     * Fills every cell from the model; only the remaining-time cell changes afterwards, through
     * onTick.
     */
    private void setupDataToViewHolder() {
        ViewHelper.setTextValue(forecastHeader,
                                StringLiterals.instance.DASHBOARD_TILE_CALENDAR_FORECAST.toString());
        ViewHelper.setTextValue(previousHeader,
                                StringLiterals.instance.DASHBOARD_TILE_CALENDAR_PREVIOUS.toString());

        ViewHelper.setTextValue(titleText, data.model.getEventName());
        ViewHelper.setTextValue(subtitleText, data.model.getFigureName());
        ViewHelper.setTextValue(timeText, utils.getDateTimeText(data.model.getDate()));
        setupTimeLeftString();

        boolean shouldUsePreviousRevised = utils.determineIfPreviousRevisedShouldBeUsed(data.model.getPrevious(),
                                                                                        data.model.getPreviousRevised());

        // The forecast colour compares the forecast against this value, which is the revised
        // previous figure whenever utils decides it applies.
        BigDecimal previous = shouldUsePreviousRevised ? data.model.getPreviousRevised() : data.model.getPrevious();

        ViewHelper.setTextValue(forecastText,
                                utils.getForecastText(data.model.getForecast(),
                                                      data.model.isFormatAsPercent()));
        forecastText.setTextColor(getResources().getColor(utils.getForecastTextColor(data.model.getForecast(),
                                                                                     previous)));

        ViewHelper.setTextValue(previousText,
                                utils.getPreviousText(data.model.getPrevious(),
                                                      data.model.getPreviousRevised(),
                                                      data.model.isFormatAsPercent(),
                                                      data.model.isEntryEnabled(),
                                                      shouldUsePreviousRevised));
        previousText.setTextColor(getResources().getColor(utils.getPreviousTextColor(data.model.getPrevious(),
                                                                                     data.model.getPreviousRevised())));

        // The country code is turned into a drawable name and resolved at runtime by
        // getFlagDrawable.
        flagImage.setImageResource(getFlagDrawable(data.model.getCountryISO2Code()));
        impactImage.setImageResource(utils.getImpactIconId(data.model.getMarketImpact()));

        setupSubscriptionImage();
    }

    /**
     * The alert state comes from the app-wide calendar view model for this event's model.
     */
    private void setupSubscriptionImage() {
        CalendarAlertType calendarAlertType = CalendarModelHelper.getCalendarAlertType(AppModel.instance.economicCalendarViewModel,
                                                                                       data.getModel());

        switch (calendarAlertType) {
            case NO_ALERT:
                // A width of 0 collapses the icon so it takes no space in the row.
                subscriptionImage.getLayoutParams().width = 0;
                break;

            case SINGLE_ALERT:
                subscriptionImage.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.dashboard_regular_textview_height);
                subscriptionImage.setImageResource(R.drawable.ic_calendar_notification_single_small);
                break;

            case RECURRING:
                subscriptionImage.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.dashboard_regular_textview_height);
                subscriptionImage.setImageResource(R.drawable.ic_calendar_notification_recurring_small);
                break;

            default:
                break;
        }
    }

    /**
     * Compares the event date with data.currentTime to choose between the countdown or date text
     * and the actual-value text, and updates settled to match.
     */
    private void setupTimeLeftString() {

        Pair<String, Boolean> timeAndCountdown = getDateTimeDifferenceString(data.model.getDate());

        // A countdown or date is shown only while there is no actual value and the difference
        // string is non-empty. Otherwise the actual text is shown, and the row settles only when
        // an actual value exists, so a due label keeps ticking until the actual arrives. A date
        // string for events more than a day away keeps the row unsettled, so ticking continues
        // until the countdown starts.
        if (data.model.getActual() == null && timeAndCountdown.first != null && timeAndCountdown.first.length() > 0) {
            ViewHelper.setTextValue(remainingTimeText, timeAndCountdown.first);
            remainingTimeText.setTextColor(getResources().getColor(R.color.C0));

            settled = false;
        } else {
            // The calendar screen's due label from utils is swapped for the tile's own due label
            // by fixActualString; other texts pass through unchanged.
            String actual = fixActualString(utils.getActualText(data.model.getActual(),
                                                                data.model.isFormatAsPercent(),
                                                                data.model.isEntryEnabled()));

            ViewHelper.setTextValue(remainingTimeText, actual);
            remainingTimeText.setTextColor(getResources().getColor(utils.getActualTextColor(data.model.getActual(),
                                                                                            data.model.getForecast(),
                                                                                            data.model.getPrevious())));

            settled = data.model.getActual() != null;
        }
    }

    private String fixActualString(String actual) {

        if (actual != null &&
                actual.equals(StringLiterals.instance.ECONOMIC_CALENDAR_DUE.toString())) {
            return StringLiterals.instance.DASHBOARD_TILE_CALENDAR_DUE.toString();
        }

        return actual;
    }

    /**
     * getIdentifier looks up the drawable by name in this app's package and returns 0 when no
     * drawable of that name exists.
     */
    private int getFlagDrawable(String country_iso2) {
        String id = utils.getDrawableId(country_iso2);
        return getContext().getResources().getIdentifier(id, "drawable", getContext().getPackageName());
    }

    /**
     * Returns the text plus whether it is a live countdown. For example, a difference of 3,725,000
     * ms gives 3725 seconds, 62 minutes, 1 hour and 0 days, which become "01:02:05" with true.
     */
    private Pair<String, Boolean> getDateTimeDifferenceString(Date mEventTime) {

        // Positive while the event is in the future; the time unit conversions below truncate
        // toward zero.
        long difference = mEventTime.getTime() - data.currentTime;

        long secondDifference = TimeUnit.MILLISECONDS.toSeconds(difference);
        long minuteDifference = TimeUnit.MILLISECONDS.toMinutes(difference);
        long hourDifference = TimeUnit.MILLISECONDS.toHours(difference);
        long daysDiff = TimeUnit.MILLISECONDS.toDays(difference);

        // A past event gives an empty string, so the caller shows the actual text instead. Because
        // of truncation, a difference between -999 and -1 ms still gives 0 seconds and shows
        // "00:00:00".
        if (secondDifference < 0) {
            return new Pair<>("", false);
        } else if (daysDiff > 0) {
            return new Pair<>(DateTimeUtils.getDateddMMMHHmmString(mEventTime), false);
        }

        // Turns the running totals into remainders per unit: 3725 seconds minus 60 times 62
        // minutes leaves 5. Days is always 0 at this point, so the hours are left as they are.
        secondDifference = secondDifference - 60 * minuteDifference;
        minuteDifference = minuteDifference - 60 * hourDifference;
        hourDifference = hourDifference - 24 * daysDiff;

        StringBuilder sb = new StringBuilder();

        // Each part is padded to two digits; the hours are under 24 here, so they never need more.
        if (hourDifference < 10) {
            sb.append("").append("0");
        }
        sb.append(String.valueOf(hourDifference)).append(":");
        if (minuteDifference < 10) {
            sb.append("0");
        }
        sb.append(String.valueOf(minuteDifference)).append(":");
        if (secondDifference < 10) {
            sb.append("0");
        }
        sb.append(String.valueOf(secondDifference));

        return new Pair<>(sb.toString(), true);
    }

    /**
     * Replaces any previous listener; passing null stops clicks from being reported.
     */
    public void setOnItemClickListener(Action1<SubscribedCalendarEventsItemData> listener) {
        this.listener = listener;
    }
}
