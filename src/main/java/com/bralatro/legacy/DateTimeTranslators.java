/*
 * Converts between java.util.Date and DateTimeProto by carrying the milliseconds-since-epoch value
 * unchanged in both directions. The date-only methods delegate to the date-time ones, so no time
 * part is dropped, and null maps to null.
 */
package com.bralatro.legacy;

import com.bralatro.framework.api.protos.DateTimeProto;

import java.util.Date;

public class DateTimeTranslators  {

    public static Date decodeDate(DateTimeProto model) {
        return decodeDateTime(model);
    }

    public static Date decodeDateTime(DateTimeProto model) {
        Date dateObj = null;
        if (model != null) {
            dateObj = new Date(model.millisecondsSinceEpoch);
        }
        return dateObj;
    }

    public static DateTimeProto encodeDate(Date model) {
        return encodeDateTime(model);
    }

    public static DateTimeProto encodeDateTime(Date model) {
        DateTimeProto dateTimeObj = null;
        if (model != null) {
            DateTimeProto.Builder builder = new DateTimeProto.Builder();
            builder.millisecondsSinceEpoch(model.getTime());
            dateTimeObj = builder.build();
        }
        return dateTimeObj;
    }

    /**
     * Unlike encodeDateTime, this always builds a proto and has no null case.
     */
    public static DateTimeProto encodeDateTimeMS(long ms) {
        DateTimeProto.Builder builder = new DateTimeProto.Builder();
        builder.millisecondsSinceEpoch(ms);
        return builder.build();
    }
}
