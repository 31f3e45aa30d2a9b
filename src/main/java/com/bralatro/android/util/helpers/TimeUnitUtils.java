/*
 * Maps the local TimeUnit enum onto TimeUnitProto by constant name, in the encoding direction
 * only, and returns null for null input.
 */
package com.bralatro.android.util.helpers;

import android.support.annotation.Nullable;

import com.bralatro.iphone.api.protos.attributes.TimeUnitProto;

public class TimeUnitUtils {

    /**
     * encodeTimeUnit matches by constant name, not ordinal, so reordering these constants does not
     * change the encoding.
     */
    public enum TimeUnit {
        MILLISECONDS,
        SECONDS,
        MINUTES,
        HOURS,
        DAYS,
        WEEKS,
        MONTHS,
        YEARS
    }

    @Nullable
    public static TimeUnitProto encodeTimeUnit(@Nullable TimeUnit timeUnit) {
        if (timeUnit == null) {
            return null;
        }
        switch (timeUnit) {
            case MILLISECONDS:
                return TimeUnitProto.MILLISECONDS;
            case SECONDS:
                return TimeUnitProto.SECONDS;
            case MINUTES:
                return TimeUnitProto.MINUTES;
            case HOURS:
                return TimeUnitProto.HOURS;
            case DAYS:
                return TimeUnitProto.DAYS;
            case WEEKS:
                return TimeUnitProto.WEEKS;
            case MONTHS:
                return TimeUnitProto.MONTHS;
            case YEARS:
                return TimeUnitProto.YEARS;
            // Reached only by a constant added to TimeUnit without a case here; such a constant
            // encodes to null.
            default:
                return null;
        }
    }
}
