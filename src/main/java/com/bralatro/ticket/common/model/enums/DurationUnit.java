package com.bralatro.ticket.common.model.enums;

/**
 * Names a unit only; no conversion is defined here, and months and years vary in length.
 */
public enum DurationUnit {
    MILLISECONDS,   /** Duration value is in milliseconds. */
    SECONDS,        /** Duration value is in seconds. */
    MINUTES,        /** Duration value is in minutes. */
    HOURS,          /** Duration value is in hours. */
    DAYS,           /** Duration value is in days. */
    WEEKS,          /** Duration value is in weeks. */
    MONTHS,         /** Duration value is in months. */
    YEARS;          /** Duration value is in years. */
}
