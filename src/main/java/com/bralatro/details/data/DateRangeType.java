/*
 * Gives each date range an integer code from -1 (UNKNOWN) to 6 (ONE_YEAR) and maps codes back to
 * ranges.
 */
package com.bralatro.details.data;

import java.util.HashMap;
import java.util.Map;

public enum DateRangeType {

    UNKNOWN(-1), LIVE(0), ONE_DAY(1), ONE_WEEK(2), ONE_MONTH(3), THREE_MONTHS(4), SIX_MONTHS(5), ONE_YEAR(6);

    private int m_value;
    /**
     * Filled once in the static block from every constant. The codes are distinct, so no entry
     * overwrites another.
     */
    private static final Map<Integer, DateRangeType> s_intToEnum = new HashMap<>();

    static {
        for (DateRangeType type : values()) {
            s_intToEnum.put(type.getIntVal(), type);
        }
    }

    DateRangeType(int value) {
        m_value = value;
    }

    public static DateRangeType fromValue(int value) {
        // A code with no constant, such as 7, yields UNKNOWN rather than null.
        return s_intToEnum.containsKey (value) ? s_intToEnum.get(value) : UNKNOWN;
    }

    public Integer getIntVal() {
        return m_value;
    }
}
