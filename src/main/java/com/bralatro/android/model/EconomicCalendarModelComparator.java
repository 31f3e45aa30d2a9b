/*
 * Sorts calendar events with nulls last, then by event time, then by country name, event name and
 * figure name ignoring case, and finally by market impact value in ascending order. For example,
 * two events in the same minute from France and germany put France first. For non-null models, the
 * date and all three names must be non-null.
 */
package com.bralatro.android.model;

import java.util.Comparator;

public class EconomicCalendarModelComparator implements Comparator<EconomicCalendarModel> {

    @Override
    public int compare(EconomicCalendarModel lhs, EconomicCalendarModel rhs) {
        if(lhs == null && rhs == null) {
            return 0;
        }

        if(lhs == null) {
            return 1;
        }

        if(rhs == null) {
            return -1;
        }

        int result = Long.valueOf(lhs.getDate().getTime()).compareTo(rhs.getDate().getTime());
        if(result == 0) {
            result = lhs.getCountryName().compareToIgnoreCase(rhs.getCountryName());
            if(result == 0) {
                result = lhs.getEventName().compareToIgnoreCase(rhs.getEventName());
                if(result == 0) {
                    result = lhs.getFigureName().compareToIgnoreCase(rhs.getFigureName());
                    if(result == 0) {
                        // Equal impact values leave result at 0, so such events count as equal.
                        if(lhs.getMarketImpact().getValue() > rhs.getMarketImpact().getValue()) {
                            result = 1;
                        } else if(lhs.getMarketImpact().getValue() < rhs.getMarketImpact().getValue()) {
                            result = -1;
                        }
                    }
                }
            }
        }

        return result;
    }
}
