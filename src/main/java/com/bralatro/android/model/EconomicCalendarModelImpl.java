/*
 * Concrete calendar event that takes its country name and flag path from Android resources and its
 * schedule interval from the app's calendar settings.
 */
package com.bralatro.android.model;

import android.content.res.Resources;

import com.bralatro.iphone.api.protos.attributes.EconomicCalendarEventProto;
import com.bralatro.iphone.utils.LocaleUtils;

public class EconomicCalendarModelImpl extends EconomicCalendarModel {
    /**
     * Runs updateFrom before refreshCountryName because updateFrom clears the country name; nobody
     * can have subscribed yet, so neither notification reaches a subscriber.
     */
    public static EconomicCalendarModel createFrom(Resources resources, EconomicCalendarEventProto value) {
        EconomicCalendarModel result = new EconomicCalendarModelImpl().updateFrom(value);
        result.refreshCountryName(resources);
        return result;
    }

    @Override
    public void refreshCountryName(Resources resources) {
        setCountryName(LocaleUtils.getCountryNameFromCode(resources, getCountryISO2Code()));
        countryAssetPath = RegionAndCountry.getAssetsFlagPath(resources, getCountryISO2Code());
    }

    @Override
    protected int getScheduleIntervalSeconds() {
        // Read on every call, so a changed setting affects later getScheduleDate results.
        return AppModel.instance.settings.calendar.getScheduleIntervalSeconds();
    }
}
