/*
 * Holds the economic calendar preferences of the account: alert lead time, day, week or month
 * range, excluded market impacts, excluded and local countries, the new-country message flag and
 * the delay before scheduled events are removed. Apart from the alert index, which comes from the
 * notifications settings model, each value is read from and written to the account-level group of
 * the SettingsStore singleton, so this object keeps no setting values of its own. updateFrom
 * copies the recognized entries of a server SettingsV2Proto into that store. For display it also
 * builds option lists as parallel key and label lists, created lazily and cached in fields, most
 * of which resetCache clears. sortCountryList must run before the all-countries lists are read,
 * since only it fills them.
 */
package com.bralatro.android.model;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.Pair;

import com.bralatro.android.model.setting.SettingsStore;
import com.bralatro.android.util.TimeCodeUtil;
import com.bralatro.android.view.model.MarketImpact;
import com.bralatro.iphone.api.protos.attributes.GroupedSettingsProto;
import com.bralatro.iphone.api.protos.attributes.GroupedSettingsTypeProto;
import com.bralatro.iphone.api.protos.attributes.KeyedValueProto;
import com.bralatro.iphone.api.protos.attributes.KeyedValueTypeProto;
import com.bralatro.iphone.api.protos.attributes.SettingsV2Proto;
import com.bralatro.iphone.api.protos.attributes.TimeUnitProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.persistence.settings.types.SettingKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EconomicCalendarSettingModel implements IEconomicCalendarSettingModel {
    /**
     * Keys under which each setting is kept in the account-level group; updateFrom matches
     * incoming entries against these same strings, so a setting only arrives from the server if
     * its key is handled there.
     */
    private static final String kSelectedCalendarRange = SettingKey.SELECTED_CALENDAR_RANGE.getKey();
    private static final String kCalendarAlertTimer = SettingKey.CALENDAR_ALERT_TIMER.getKey();
    private static final String kCalendarMarketImpact = SettingKey.CALENDAR_MARKET_TIMER.getKey();
    private static final String kCalendarExcludedCountries = SettingKey.CALENDAR_EXCLUDED_COUNTRIES.getKey();
    private static final String kCalendarLocalCountries = SettingKey.CALENDAR_LOCAL_COUNTRIES.getKey();
    private static final String kScheduledEventsAutoRemoveDelay = SettingKey.SCHEDULED_EVENTS_AUTO_REMOVE_DELAY.getKey();
    private static final String kDisplayMessageOnNewCountry = SettingKey.DISPLAY_MESSAGE_ON_NEW_COUNTRY.getKey();

    /**
     * Lazily built option lists: null means not built yet, each getter builds its list on first
     * call and then returns that same instance, so a caller that changes a returned list changes
     * the cached one.
     */
    private ArrayList<Integer> scheduleIntervalKeys = null;
    private List<String> scheduleIntervalValues = null;
    private List<String> selectedCalendarRangeValues = null;
    private List<String> excludedMarketImpactsStrings = null;
    private List<Integer> excludedMarketImpactsNumbers = null;
    private List<String> marketImpactsValues = null;
    private List<Integer> marketImpactNumbers = null;
    /**
     * Parallel lists of country codes and display names, filled only by sortCountryList; both are
     * null before it runs and again after resetCache.
     */
    private List<String> allCountryValues = null;
    private List<String> allCountryValueStrings = null;
    private List<String> scheduledEventsAutoRemoveDelayKeys = null;
    private List<String> scheduledEventsAutoRemoveDelayValues = null;

    /**
     * Copies the recognized calendar entries from the account-level groups of a server settings
     * message into the shared account settings and returns this for chaining; a null message
     * changes nothing. The cached excluded-impact lists are not cleared here.
     */
    public EconomicCalendarSettingModel updateFrom(SettingsV2Proto settings) {
        if (settings == null) {
            return this;
        }

        // Any exception in the loop, such as an entry with a null key failing on equals, is logged
        // and swallowed; entries put before it stay, and the method still returns this.
        try {
            // Recognized entries go into the map SettingsStore returns for the account level;
            // groups of any other type and entries with other keys are skipped.
            Map<String, KeyedValueProto> accountLevelSettings = SettingsStore.getInstance().getAccountLevelSettings();
            for (GroupedSettingsProto group : settings.groups) {
                if (group.type == GroupedSettingsTypeProto.ACCOUNT_LEVEL) {
                    for (KeyedValueProto setting : group.values) {
                        if (setting.key.equals(kCalendarAlertTimer)) {
                            accountLevelSettings.put(kCalendarAlertTimer, setting);
                            // A type mismatch is only logged: the entry has already been put above
                            // and is kept.
                            if (setting.valueType != KeyedValueTypeProto.STRING) {
                                Log.w("EconomicCalendarSetting", "kCalendarAlertTimer not a string!!!");
                            }
                        } else if (setting.key.equals(kSelectedCalendarRange)) {
                            accountLevelSettings.put(kSelectedCalendarRange, setting);
                            if (setting.valueType != KeyedValueTypeProto.INT) {
                                Log.w("EconomicCalendarSetting", "kSelectedCalendarRange not a int!!!");
                            }
                        } else if (setting.key.equals(kDisplayMessageOnNewCountry)) {
                            accountLevelSettings.put(kDisplayMessageOnNewCountry, setting);
                            if (setting.valueType != KeyedValueTypeProto.BOOL) {
                                Log.w("EconomicCalendarSetting", "kDisplayMessageOnNewCountry not a boolean!!!");
                            }
                        } else if (setting.key.equals(kCalendarMarketImpact)) {
                            accountLevelSettings.put(kCalendarMarketImpact, setting);
                            if (setting.valueType != KeyedValueTypeProto.INT) {
                                Log.w("EconomicCalendarSetting", "kCalendarMarketImpact not a int!!!");
                            }
                        } else if (setting.key.equals(kCalendarExcludedCountries)) {
                            accountLevelSettings.put(kCalendarExcludedCountries, setting);
                            if (setting.valueType != KeyedValueTypeProto.STRING) {
                                Log.w("EconomicCalendarSetting", "kCalendarExcludedCountries not a String!!!");
                            }
                        } else if (setting.key.equals(kCalendarLocalCountries)) {
                            accountLevelSettings.put(kCalendarLocalCountries, setting);
                            if (setting.valueType != KeyedValueTypeProto.STRING) {
                                Log.w("EconomicCalendarSetting", "kCalendarLocalCountries not a String!!!");
                            }
                        } else if (setting.key.equals(kScheduledEventsAutoRemoveDelay)) {
                            accountLevelSettings.put(kScheduledEventsAutoRemoveDelay, setting);
                            if (setting.valueType != KeyedValueTypeProto.STRING) {
                                Log.w("EconomicCalendarSetting", "kScheduledEventsAutoRemoveDelay not a String!!!");
                            }
                        }
                    }
                }
            }
        } catch (Exception x) {
            Log.w("EconomicCalendarSetting", x.getMessage());
        }

        return this;
    }

    /**
     * Makes the next getter call rebuild each list; the country lists become null and stay so
     * until sortCountryList runs again.
     */
    public void resetCache() {
        scheduleIntervalKeys = null;
        scheduleIntervalValues = null;
        selectedCalendarRangeValues = null;
        excludedMarketImpactsStrings = null;
        excludedMarketImpactsNumbers = null;
        marketImpactsValues = null;
        allCountryValues = null;
        allCountryValueStrings = null;
        scheduledEventsAutoRemoveDelayKeys = null;
        scheduledEventsAutoRemoveDelayValues = null;
    }

    /**
     * Comma-joins with no spaces or trailing comma: ["US", "GB"] gives "US,GB" and an empty list
     * gives an empty string; getExcludedCountries and getLocalCountries split this form back
     * apart.
     */
    private String join(List<String> values) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (final String s : values) {
            if (!first) sb.append(",");
            sb.append(s);
            first = false;
        }
        return sb.toString();
    }

    // ## Schedule Interval
    @Override
    public void setScheduleInterval(String value) {
        SettingsStore.getInstance().setValueForKey(kCalendarAlertTimer, value, GroupedSettingsTypeProto.ACCOUNT_LEVEL);
    }

    @Override
    public String getScheduleInterval() {
        return SettingsStore.getInstance().getStringValueForKey(kCalendarAlertTimer, GroupedSettingsTypeProto.ACCOUNT_LEVEL);
    }

    @Override
    public String getScheduleIntervalString() {
        // These calls only make sure the lazy lists exist before the fields are read directly
        // below.
        getScheduleIntervalKeys();
        getScheduleIntervalValues();

        int idx = scheduleIntervalKeys.indexOf(getScheduleInterval());
        if (idx == -1) {
            // Fallback position is that of key 1, the 10-minute label in
            // getScheduleIntervalValues.
            idx = scheduleIntervalKeys.indexOf(1); // 10m default
        }
        return scheduleIntervalValues.get(idx);
    }

    @Override
    public int getScheduleIntervalSeconds() {
        // Converts the stored time code to seconds with TimeCodeUtil and narrows the result to
        // int.
        return (int) TimeCodeUtil.instance.secondsFromTimeCode(getScheduleInterval());
    }

    @Override
    public List<Integer> getScheduleIntervalKeys() {
        // Keys 0 to 5 line up by index with the labels in getScheduleIntervalValues and with the
        // indexes handled by getAlertTimeUnit and getAlertTimeValue.
        if (scheduleIntervalKeys == null) {
            scheduleIntervalKeys = new ArrayList<>();
            scheduleIntervalKeys.add(0);
            scheduleIntervalKeys.add(1);
            scheduleIntervalKeys.add(2);
            scheduleIntervalKeys.add(3);
            scheduleIntervalKeys.add(4);
            scheduleIntervalKeys.add(5);
        }
        return scheduleIntervalKeys;
    }

    @Override
    public List<String> getScheduleIntervalValues() {
        if (scheduleIntervalValues == null) {
            scheduleIntervalValues = new ArrayList<>();
            scheduleIntervalValues.add(StringLiterals.instance.ECONOMIC_CALENDAR_TIMER_OPTION_ON_TIME.toString()); // 0
            scheduleIntervalValues.add(StringLiterals.instance.ECONOMIC_CALENDAR_TIMER_OPTION_10M.toString()); // 1
            scheduleIntervalValues.add(StringLiterals.instance.ECONOMIC_CALENDAR_TIMER_OPTION_20M.toString()); // 2
            scheduleIntervalValues.add(StringLiterals.instance.ECONOMIC_CALENDAR_TIMER_OPTION_30M.toString()); // 3
            scheduleIntervalValues.add(StringLiterals.instance.ECONOMIC_CALENDAR_TIMER_OPTION_1H.toString()); // 4
            scheduleIntervalValues.add(StringLiterals.instance.ECONOMIC_CALENDAR_TIMER_OPTION_1D.toString()); // 5
        }
        return scheduleIntervalValues;
    }

    /**
     * Maps an option index to the unit sent with an alert time: 1 to 3 are minutes, 4 hours, 5
     * days, while 0 (on time) and any other value give null. Together with getAlertTimeValue,
     * index 4 yields 1 HOURS and index 2 yields 20 MINUTES.
     */
    public static TimeUnitProto getAlertTimeUnit(int alertTimerValue) {
        if (alertTimerValue == 1) {
            return TimeUnitProto.MINUTES;
        } else if (alertTimerValue == 2) {
            return TimeUnitProto.MINUTES;
        } else if (alertTimerValue == 3) {
            return TimeUnitProto.MINUTES;
        } else if (alertTimerValue == 4) {
            return TimeUnitProto.HOURS;
        } else if (alertTimerValue == 5) {
            return TimeUnitProto.DAYS;
        }
        return null;
    }

    /**
     * Reverses getAlertTimeUnit and getAlertTimeValue from the time and unit held in the
     * notifications settings model, not SettingsStore. A time of 0 gives 0 whatever the unit;
     * minutes go through getMinuiteIndex, so 20 MINUTES gives 2; any hour count gives 4 and any
     * day count 5; any other or null unit gives 0.
     */
    public static int getAlertTimeIndex() {
        int alertTime = AppModel.instance.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().getCalendarAlertTime();
        TimeUnitProto alertTimeUnit = AppModel.instance.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().getCalendarAlertTimeUnit();
        if (alertTime == 0) return 0;//on time
        if (alertTimeUnit == TimeUnitProto.MINUTES) {
            return getMinuiteIndex(alertTime);
        }
        if (alertTimeUnit == TimeUnitProto.HOURS) return 4;
        if (alertTimeUnit == TimeUnitProto.DAYS) return 5;
        return 0;
    }

    @Override
    @Nullable
    public String getAlertTimeString() {
        // Builds the label list if needed; the range check turns an index without a label into
        // null instead of an exception.
        getScheduleIntervalValues();
        int idx = getAlertTimeIndex();
        if (idx > -1 && idx < scheduleIntervalValues.size()) {
            return scheduleIntervalValues.get(idx);
        }
        return null;
    }

    // ## Selected Calendar Range
    @Override
    public int getSelectedCalendarRangeValue() {
        // Numeric form of the range, 0 for Day, 1 for Week, 2 for Month, with the Day fallback of
        // getSelectedCalendarRange already applied.
        return getSelectedCalendarRange().getValue();
    }

    /**
     * A stored -1 is read as Day. Other values go through getRangeFromValue, and an unknown value
     * is also read as Day.
     */
    @Override
    public EconomicCalendarRange getSelectedCalendarRange() {
        int match = SettingsStore.getInstance().getIntegerValueForKey(kSelectedCalendarRange, GroupedSettingsTypeProto.ACCOUNT_LEVEL);
        if (match == -1) return EconomicCalendarRange.Day;

        EconomicCalendarRange range = EconomicCalendarRange.getRangeFromValue(match);
        return range != null ? range : EconomicCalendarRange.Day;
    }

    /**
     * Stores a raw range number only if it lies between Day and Month inclusive, 0 to 2; anything
     * else, such as 3 or -1, is ignored and the stored value stays.
     */
    protected void setSelectedCalendarRange(int calendarRange) {
        if (EconomicCalendarRange.Day.getValue() <= calendarRange && EconomicCalendarRange.Month.getValue() >= calendarRange) {
            SettingsStore.getInstance().setValueForKey(kSelectedCalendarRange, calendarRange, GroupedSettingsTypeProto.ACCOUNT_LEVEL);
        }
    }

    @Override
    public void setSelectedCalendarRange(EconomicCalendarRange calendarRange) {
        // A null range is ignored and the stored value stays.
        if (calendarRange != null) {
            SettingsStore.getInstance().setValueForKey(kSelectedCalendarRange, calendarRange.getValue(), GroupedSettingsTypeProto.ACCOUNT_LEVEL);
        }
    }

    @Override
    public String getSelectedCalendarRangeString() {
        // Any range other than Week or Month, including the Day fallback, gives the Day label.
        switch (getSelectedCalendarRange()) {
            case Week:
                return StringLiterals.instance.ECONOMIC_CALENDAR_PERIOD_WEEK.toString();
            case Month:
                return StringLiterals.instance.ECONOMIC_CALENDAR_PERIOD_MONTH.toString();
            default:
                return StringLiterals.instance.ECONOMIC_CALENDAR_PERIOD_DAY.toString();
        }
    }

    @Override
    public void setSelectedCalendarRangeString(String calRange) {
        if (calRange == null) {
            return;
        }

        // Compares against the same labels getSelectedCalendarRangeString returns; any text
        // matching neither the Month nor the Week label stores Day.
        if (calRange.equals(StringLiterals.instance.ECONOMIC_CALENDAR_PERIOD_MONTH.toString())) {
            setSelectedCalendarRange(EconomicCalendarRange.Month);
        } else if (calRange.equals(StringLiterals.instance.ECONOMIC_CALENDAR_PERIOD_WEEK.toString())) {
            setSelectedCalendarRange(EconomicCalendarRange.Week);
        } else {
            setSelectedCalendarRange(EconomicCalendarRange.Day);
        }
    }

    @Override
    public List<String> getSelectedCalendarRangeValues() {
        // Labels in enum order, so a label's index equals its range value: the Week label is at 1.
        if (selectedCalendarRangeValues == null) {
            selectedCalendarRangeValues = new ArrayList<>();
            selectedCalendarRangeValues.add(StringLiterals.instance.ECONOMIC_CALENDAR_PERIOD_DAY.toString());
            selectedCalendarRangeValues.add(StringLiterals.instance.ECONOMIC_CALENDAR_PERIOD_WEEK.toString());
            selectedCalendarRangeValues.add(StringLiterals.instance.ECONOMIC_CALENDAR_PERIOD_MONTH.toString());
        }
        return selectedCalendarRangeValues;
    }

    @Override
    public Date getStartDateForCurrentRange(Date date)
    {
        Date startDate;

        // Week moves to the first day of the date's week and then to the start of that day, Day
        // only moves to the start of the day, and Month or any other range moves to the start of
        // the first day of the month; the exact boundaries come from DateTimeUtils.
        switch (getSelectedCalendarRange())
        {
            case Week:
                startDate = DateTimeUtils.dateByMovingToBeginningOfDay(DateTimeUtils.dateByMovingToFirstDayOfTheWeek(date));
                break;

            case Day:
                startDate = DateTimeUtils.dateByMovingToBeginningOfDay(date);
                break;

            default: // Month
                startDate = DateTimeUtils.dateByMovingToBeginningOfDay(DateTimeUtils.dateByMovingToFirstDayOfTheMonth(date));
                break;
        }

        return startDate;
    }

    @Override
    public Date getEndDateForCurrentRange(Date date)
    {
        Date endDate;

        // Mirrors getStartDateForCurrentRange with the end of the last day of the week or month,
        // or the end of the given day.
        switch (getSelectedCalendarRange())
        {
            case Week:
                endDate = DateTimeUtils.dateByMovingToEndOfDay(DateTimeUtils.dateByMovingToLastDayOfTheWeek(date));
                break;

            case Day:
                endDate = DateTimeUtils.dateByMovingToEndOfDay(date);
                break;

            default: // Month
                endDate = DateTimeUtils.dateByMovingToEndOfDay(DateTimeUtils.dateByMovingToLastDayOfTheMonth(date));
                break;
        }

        return endDate;
    }


    // ## Displayed Message On New Country
    @Override
    public boolean getDisplayMessageOnNewCountry() {
        return SettingsStore.getInstance().getBooleanValueForKey(kDisplayMessageOnNewCountry, GroupedSettingsTypeProto.ACCOUNT_LEVEL);
    }

    @Override
    public void setDisplayMessageOnNewCountry(boolean value) {
        SettingsStore.getInstance().setValueForKey(kDisplayMessageOnNewCountry, value, GroupedSettingsTypeProto.ACCOUNT_LEVEL);
    }

    // ## Exclude Market Impact
    @Override
    public int getExcludedMarketImpact() {
        // A stored -1 is read as MarketImpact.All rather than returned as is.
        int marketImpact = SettingsStore.getInstance().getIntegerValueForKey(kCalendarMarketImpact, GroupedSettingsTypeProto.ACCOUNT_LEVEL);
        if (marketImpact == -1) return MarketImpact.All.getValue();

        return marketImpact;
    }

    @Override
    public void setExcludedMarketImpact(int marketImpact) {
        // Masks with All so only bits belonging to All are stored, then clears both cached
        // excluded lists so the next read rebuilds them from the new value.
        SettingsStore.getInstance().setValueForKey(kCalendarMarketImpact, marketImpact & MarketImpact.All.getValue(), GroupedSettingsTypeProto.ACCOUNT_LEVEL);
        excludedMarketImpactsStrings = null;
        excludedMarketImpactsNumbers = null;
    }

    @Override
    public void toggleExcludedMarketImpact(int marketImpact) {
        int v = getExcludedMarketImpact();
        // XOR flips only the bits passed in: if High is currently excluded, toggling High clears
        // it and leaves Medium and Low as they were; bits outside All are dropped before the flip.
        int newValue = v ^ (marketImpact & MarketImpact.All.getValue());
        setExcludedMarketImpact(newValue);
    }

    @Override
    public List<String> getExcludedMarketImpactsStrings() {
        if (excludedMarketImpactsStrings == null) {
            int v = getExcludedMarketImpact();

            excludedMarketImpactsStrings = new ArrayList<>();

            // A level is listed only when all of its bits are set in v; the order is High, Medium,
            // Low, matching getMarketImpactValues.
            if (MarketImpact.High.getValue() == (MarketImpact.High.getValue() & v)) {
                excludedMarketImpactsStrings.add(StringLiterals.instance.ECONOMIC_CALENDAR_FILTER_HIGH.toString());
            }

            if (MarketImpact.Medium.getValue() == (MarketImpact.Medium.getValue() & v)) {
                excludedMarketImpactsStrings.add(StringLiterals.instance.ECONOMIC_CALENDAR_FILTER_MID.toString());
            }

            if (MarketImpact.Low.getValue() == (v & MarketImpact.Low.getValue())) {
                excludedMarketImpactsStrings.add(StringLiterals.instance.ECONOMIC_CALENDAR_FILTER_LOW.toString());
            }
        }
        return excludedMarketImpactsStrings;
    }

    @Override
    public List<Integer> getExcludedMarketImpactsNumbers() {
        // Same test and order as getExcludedMarketImpactsStrings, giving impact values instead of
        // labels; cached until setExcludedMarketImpact or resetCache clears it.
        if (excludedMarketImpactsNumbers == null) {
            int v = getExcludedMarketImpact();

            excludedMarketImpactsNumbers = new ArrayList<>();

            if (MarketImpact.High.getValue() == (MarketImpact.High.getValue() & v)) {
                excludedMarketImpactsNumbers.add(MarketImpact.High.getValue());
            }
            if (MarketImpact.Medium.getValue() == (MarketImpact.Medium.getValue() & v)) {
                excludedMarketImpactsNumbers.add(MarketImpact.Medium.getValue());
            }
            if (MarketImpact.Low.getValue() == (v & MarketImpact.Low.getValue())) {
                excludedMarketImpactsNumbers.add(MarketImpact.Low.getValue());
            }
        }
        return excludedMarketImpactsNumbers;
    }

    @Override
    public List<String> getMarketImpactValues() {
        // Labels at the same indexes as getMarketImpactNumbers, so index 1 pairs the medium label
        // with MarketImpact.Medium.
        if (marketImpactsValues == null) {
            marketImpactsValues = new ArrayList<>();
            marketImpactsValues.add(StringLiterals.instance.ECONOMIC_CALENDAR_FILTER_HIGH.toString());
            marketImpactsValues.add(StringLiterals.instance.ECONOMIC_CALENDAR_FILTER_MID.toString());
            marketImpactsValues.add(StringLiterals.instance.ECONOMIC_CALENDAR_FILTER_LOW.toString());
        }
        return marketImpactsValues;
    }

    @Override
    public List<Integer> getMarketImpactNumbers() {
        if (marketImpactNumbers == null) {
            marketImpactNumbers = new ArrayList<>();
            marketImpactNumbers.add(MarketImpact.High.getValue());
            marketImpactNumbers.add(MarketImpact.Medium.getValue());
            marketImpactNumbers.add(MarketImpact.Low.getValue());
        }
        return marketImpactNumbers;
    }

    // ## Excluded Countries
    @Override
    public List<String> getExcludedCountries() {
        // Splits the stored comma list back into codes; by String.split rules an empty string
        // yields a one-element list holding an empty string, and trailing empty pieces are
        // dropped. Wrapping in a new ArrayList lets callers add and remove.
        String excludedCountries = SettingsStore.getInstance().getStringValueForKey(kCalendarExcludedCountries, GroupedSettingsTypeProto.ACCOUNT_LEVEL);
        String[] countries = excludedCountries.split("\\,");
        return new ArrayList<>(Arrays.asList(countries));
    }

    @Override
    public void setExcludedCountries(List<String> countries) {
        String excludedCountries = join(countries);
        SettingsStore.getInstance().setValueForKey(kCalendarExcludedCountries, excludedCountries, GroupedSettingsTypeProto.ACCOUNT_LEVEL);
    }

    @Override
    public void toggleExcludedCountry(List<String> countries) {
        // Each listed code flips membership on its own: one already excluded is removed, any other
        // is added. A code listed twice flips back, and remove drops only the first copy if the
        // stored list repeats it.
        List<String> current = getExcludedCountries();
        for (String country : countries) {
            if (current.contains(country)) {
                current.remove(country);
            } else {
                current.add(country);
            }
        }
        setExcludedCountries(current);
    }

    @Override
    public void toggleExcludedCountry(String country) {
        // Single-code form of the toggle above: read the list, flip one membership, write the
        // whole list back.
        List<String> current = getExcludedCountries();
        if (current.contains(country)) {
            current.remove(country);
        } else {
            current.add(country);
        }
        setExcludedCountries(current);
    }

    /**
     * Trims each code but keeps empty ones, unlike the local-countries variant below.
     */
    private void setExcludedCountries(String[] countries) {
        List<String> value = new ArrayList<>();
        for (String country : countries) {
            value.add(country.trim());
        }

        setExcludedCountries(value);
    }

    // ## Sort Country List
    @Override
    public void sortCountryList(Context context) {
        // Pairs of code and name; Pair equality compares both parts, so a code coming from both
        // sources is kept once only when it resolves to the same name.
        Set<Pair<String, String>> uniqueCountries = new HashSet<>();

        Resources resources = context.getResources();
        for (String code : AppConfigurationUtil.instance.getEconomicCalendarAllCountries()) {
            String name = LocaleUtils.getCountryNameFromCode(resources, code);
            Pair<String, String> countryNamePair = new Pair<>(code, name);
            uniqueCountries.add(countryNamePair);
        }
        for (String code : getLocalCountries()) {
            String name = LocaleUtils.getCountryNameFromCode(resources, code);
            Pair<String, String> countryNamePair = new Pair<>(code, name);
            uniqueCountries.add(countryNamePair);
        }
        List<Pair<String, String>> allCountries = new ArrayList<>(uniqueCountries);

        // Orders by display name ignoring case, so the lists come out alphabetical by name rather
        // than by code.
        Collections.sort(allCountries, new Comparator<Pair<String, String>>() {
            @Override
            public int compare(final Pair<String, String> o1, final Pair<String, String> o2) {
                return o1.second.compareToIgnoreCase(o2.second);
            }
        });

        // Both lists are rebuilt from scratch on every call; a pair with an empty code or name is
        // left out of both, keeping them index-aligned.
        allCountryValues = new ArrayList<>();
        allCountryValueStrings = new ArrayList<>();

        for (Pair<String, String> countryNamePair : allCountries) {
            String code = countryNamePair.first;
            String name = countryNamePair.second;
            if (!code.isEmpty() && !name.isEmpty()) {
                allCountryValues.add(code);
                allCountryValueStrings.add(name);
            }
        }

        List<String> localCountries = new ArrayList<>(getLocalCountries());
        List<String> excludedCountries = new ArrayList<>(getExcludedCountries());
        // getAllCountriesValues returns the list filled just above, so this copy reflects this
        // call.
        List<String> targetCountries = new ArrayList<>(getAllCountriesValues());

        // Excluded countries that are not in the known country list get added to the local countries
        Set<String> enabledCountries = new HashSet<>(excludedCountries);
        Set<String> allTargetCountries = new HashSet<>(targetCountries);
        // Only excluded codes absent from the known list remain: excluded ["US", "XX"] with known
        // ["US", "GB"] leaves ["XX"].
        enabledCountries.removeAll(allTargetCountries);

        // Codes already local are removed so none is added twice; the local list is written back
        // whenever an unknown excluded code exists, even if every such code was already local and
        // nothing new is added.
        if (enabledCountries.size() > 0) {
            Set<String> localMap = new HashSet<>(localCountries);
            enabledCountries.removeAll(localMap);
            localCountries.addAll(enabledCountries);
            setLocalCountries(localCountries);
        }
    }

    @Override
    public List<String> getAllCountriesValues() {
        // Returns the field itself, null until sortCountryList runs and after resetCache.
        return allCountryValues;
    }

    @Override
    public List<String> getAllCountriesValueStrings() {
        return allCountryValueStrings;
    }

    @Override
    public List<String> getLocalCountries() {
        // Same split rules as getExcludedCountries: an empty stored string gives a list holding
        // one empty string.
        String localCountries = SettingsStore.getInstance().getStringValueForKey(kCalendarLocalCountries, GroupedSettingsTypeProto.ACCOUNT_LEVEL);
        String[] countries = localCountries.split("\\,");
        return new ArrayList<>(Arrays.asList(countries));
    }

    @Override
    public void setLocalCountries(List<String> countries) {
        String localCountries = join(countries);
        SettingsStore.getInstance().setValueForKey(kCalendarLocalCountries, localCountries, GroupedSettingsTypeProto.ACCOUNT_LEVEL);
    }

    /**
     * Trims each code and drops empty ones, so the pieces " US", " " and "GB" become ["US", "GB"]
     * before joining.
     */
    private void setLocalCountries(String[] countries) {
        List<String> value = new ArrayList<>();

        for (String country : countries) {
            country = country.trim();
            if (country.length() > 0) {
                value.add(country);
            }
        }

        setLocalCountries(value);
    }

    // ## Scheduled Event Auto Remove Delay
    @Override
    public String getScheduledEventsAutoRemoveDelay() {
        return SettingsStore.getInstance().getStringValueForKey(kScheduledEventsAutoRemoveDelay, GroupedSettingsTypeProto.ACCOUNT_LEVEL);
    }

    @Override
    public String getScheduledEventsAutoRemoveDelayString() {
        getScheduledEventsAutoRemoveDelayKeys();
        getScheduledEventsAutoRemoveDelayValues();

        // Looks the stored time code up among the keys; a missing or unlisted code falls back to
        // the 1-week label at index 4.
        int idx = scheduledEventsAutoRemoveDelayKeys.indexOf(getScheduledEventsAutoRemoveDelay());
        if (idx == -1) {
            idx = scheduledEventsAutoRemoveDelayKeys.indexOf("1W"); // 1 week default
        }
        return scheduledEventsAutoRemoveDelayValues.get(idx);
    }

    @Override
    public void setScheduledEventsAutoRemoveDelay(String value) {
        // Builds the key list so the check works on first use; only a code from that list, such as
        // "2W", is stored, and anything else is ignored.
        getScheduledEventsAutoRemoveDelayKeys();

        if (!scheduledEventsAutoRemoveDelayKeys.contains(value)) {
            return;
        }

        SettingsStore.getInstance().setValueForKey(kScheduledEventsAutoRemoveDelay, value, GroupedSettingsTypeProto.ACCOUNT_LEVEL);
    }

    @Override
    public int getScheduledEventsAutoRemoveDelaySeconds() {
        // Converts the stored time code to seconds with TimeCodeUtil and narrows the result to
        // int.
        return (int) TimeCodeUtil.instance.secondsFromTimeCode(getScheduledEventsAutoRemoveDelay());
    }

    @Override
    public List<String> getScheduledEventsAutoRemoveDelayKeys() {
        // Time codes made of a count and a unit letter, at the same indexes as the labels in
        // getScheduledEventsAutoRemoveDelayValues.
        if (scheduledEventsAutoRemoveDelayKeys == null) {
            scheduledEventsAutoRemoveDelayKeys = new ArrayList<>();
            scheduledEventsAutoRemoveDelayKeys.add("1D");
            scheduledEventsAutoRemoveDelayKeys.add("2D");
            scheduledEventsAutoRemoveDelayKeys.add("3D");
            scheduledEventsAutoRemoveDelayKeys.add("5D");
            scheduledEventsAutoRemoveDelayKeys.add("1W");
            scheduledEventsAutoRemoveDelayKeys.add("2W");
            scheduledEventsAutoRemoveDelayKeys.add("1M");
        }
        return scheduledEventsAutoRemoveDelayKeys;
    }

    @Override
    public List<String> getScheduledEventsAutoRemoveDelayValues() {
        if (scheduledEventsAutoRemoveDelayValues == null) {
            // Each label is a count plus the singular or plural unit text, matching the code at
            // the same index: "2D" pairs with the label at index 1.
            scheduledEventsAutoRemoveDelayValues = new ArrayList<>();
            scheduledEventsAutoRemoveDelayValues.add("1 " + StringLiterals.instance.TIMEUNIT_D_LONG);
            scheduledEventsAutoRemoveDelayValues.add("2 " + StringLiterals.instance.TIMEUNIT_D_LONG_PLURAL);
            scheduledEventsAutoRemoveDelayValues.add("3 " + StringLiterals.instance.TIMEUNIT_D_LONG_PLURAL);
            scheduledEventsAutoRemoveDelayValues.add("5 " + StringLiterals.instance.TIMEUNIT_D_LONG_PLURAL);
            scheduledEventsAutoRemoveDelayValues.add("1 " + StringLiterals.instance.TIMEUNIT_W_LONG);
            scheduledEventsAutoRemoveDelayValues.add("2 " + StringLiterals.instance.TIMEUNIT_W_LONG_PLURAL);
            scheduledEventsAutoRemoveDelayValues.add("1 " + StringLiterals.instance.TIMEUNIT_M_LONG);
        }
        return scheduledEventsAutoRemoveDelayValues;
    }

    /**
     * Amount paired with getAlertTimeUnit for the same index: 1 to 3 give 10, 20 and 30 minutes, 4
     * and 5 give one hour and one day, and 0 or any other index gives 0.
     */
    public static int getAlertTimeValue(int alertTimerValue) {
        if (alertTimerValue == 1) {
            return 10;
        } else if (alertTimerValue == 2) {
            return 20;
        } else if (alertTimerValue == 3) {
            return 30;
        } else if (alertTimerValue == 4) {
            return 1;
        } else if (alertTimerValue == 5) {
            return 1;
        }
        return 0;
    }

    /**
     * Index of a minute count in the option list: 10 gives 1, 20 gives 2, and every other count,
     * not only 30, gives 3.
     */
    private static int getMinuiteIndex(int alertTime) {
        if (alertTime == 10) {
            return 1;
        } else if (alertTime == 20) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Calendar ranges with the int stored under kSelectedCalendarRange; the values 0 to 2 also
     * index getSelectedCalendarRangeValues.
     */
    public enum EconomicCalendarRange {
        Day(0),
        Week(1),
        Month(2);

        private int value;

        public int getValue() {
            return value;
        }

        /**
         * Linear scan over the constants; a value none of them carries gives null, which
         * getSelectedCalendarRange turns into Day.
         */
        protected static EconomicCalendarRange getRangeFromValue(int value) {
            EconomicCalendarRange[] ranges = EconomicCalendarRange.values();
            for (EconomicCalendarRange range : ranges) {
                if (range.getValue() == value) return range;
            }
            return null;
        }

        EconomicCalendarRange(int value) {
            this.value = value;
        }
    }

}
