/*
 * Declares the settings contract for an economic calendar: the selected date range, excluded
 * market-impact levels, local and excluded countries, an auto-remove delay for scheduled events, a
 * schedule interval and a flag for messages about new countries. Most settings come as a getter
 * and setter pair, with further getters that expose the same setting as an int, a string or lists
 * for display.
 */
package com.bralatro.android.model;

import android.content.Context;

import java.util.Date;
import java.util.List;

public interface IEconomicCalendarSettingModel {

    /**
     * The range type is the EconomicCalendarRange nested in EconomicCalendarSettingModel, and is
     * also readable as an int value and as a string.
     */
    public void setSelectedCalendarRange(
            final EconomicCalendarSettingModel.EconomicCalendarRange selectedCalendarRange);

    public EconomicCalendarSettingModel.EconomicCalendarRange getSelectedCalendarRange();

    public int getSelectedCalendarRangeValue();

    public String getSelectedCalendarRangeString();

    public void setSelectedCalendarRangeString(String range);

    int getExcludedMarketImpact();

    void setExcludedMarketImpact(final int impactSelected);

    void toggleExcludedMarketImpact(final int impactToggled);

    public List<String> getLocalCountries();

    public void setLocalCountries(final List<String> countries);

    public List<String> getExcludedCountries();

    public void setExcludedCountries(final List<String> countries);

    /**
     * Overloaded by toggleExcludedCountry(List) below, which takes a list of countries rather than
     * a single one.
     */
    void toggleExcludedCountry(final String countryToClude);

    public List<String> getSelectedCalendarRangeValues();

    public List<String> getExcludedMarketImpactsStrings();

    public List<Integer> getExcludedMarketImpactsNumbers();

    public List<Integer> getMarketImpactNumbers();

    public List<String> getMarketImpactValues();

    public List<String> getAllCountriesValueStrings();

    public List<String> getAllCountriesValues();

    public void toggleExcludedCountry(List<String> toInclude);

    public int getScheduledEventsAutoRemoveDelaySeconds();

    public List<String> getScheduledEventsAutoRemoveDelayKeys();

    public List<String> getScheduledEventsAutoRemoveDelayValues();

    public String getScheduledEventsAutoRemoveDelay();

    public void setScheduledEventsAutoRemoveDelay(String delay);

    public String getScheduledEventsAutoRemoveDelayString();

    public String getAlertTimeString();

    public String getScheduleInterval();

    public void setScheduleInterval(String interval);

    public int getScheduleIntervalSeconds();

    public List<Integer> getScheduleIntervalKeys();

    public List<String> getScheduleIntervalValues();

    public String getScheduleIntervalString();

    /**
     * The start and end of the selected range are both requested with a caller-supplied date.
     */
    public Date getStartDateForCurrentRange(final Date date);

    public Date getEndDateForCurrentRange(final Date date);

    /**
     * Sorting the country list is the only member that needs an Android Context.
     */
    public void sortCountryList(Context context);

    public boolean getDisplayMessageOnNewCountry();

    public void setDisplayMessageOnNewCountry(boolean display);
}
