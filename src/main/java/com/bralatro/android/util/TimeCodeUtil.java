/*
 * Converts between short time codes and seconds, and builds localized display text for a code; a
 * code is a whole count followed by one unit letter, such as "90m" or "2D". Every lookup indexes
 * unit_map by a TimeUnit value, so each entry's position must equal that value. TimeCodeUnit finds
 * the unit from the last character, and the callers parse the characters before it as the count.
 * The "X" unit stands for an open-ended span and carries no count.
 */
package com.bralatro.android.util;

import android.annotation.SuppressLint;

import com.bralatro.android.base.MLString;
import com.bralatro.android.model.StringLiterals;

/**
 * String.format in this class uses the device's default locale for the numbers.
 */
@SuppressLint("DefaultLocale")
public class TimeCodeUtil {

    public static final TimeCodeUtil instance = new TimeCodeUtil();

    private enum TimeUnit {
        TimeUnitUndefined(0),
        TimeUnitSecond(1),
        TimeUnitMinute(2),
        TimeUnitHour(3),
        TimeUnitDay(4),
        TimeUnitWeek(5),
        TimeUnitMonth(6),
        TimeUnitYear(7),
        TimeUnitMax(8);
        public int value;

        TimeUnit(int aValue) {
            value = aValue;
        }
    }

    private class TimeEntry {
        String str;
        TimeUnit value;
        double seconds;

        public TimeEntry( String _Str, TimeUnit _value, double _seconds ) {
            str = _Str;
            value = _value;
            seconds = _seconds;
        }
    }

    /**
     * Seconds per unit; a month counts as 30.5 days and a year as 365 days. Unit letters are
     * case-sensitive, so "m" is minutes and "M" is months.
     */
    private TimeEntry[] unit_map = {
            new TimeEntry("",  TimeUnit.TimeUnitUndefined, 0),
            new TimeEntry("s",  TimeUnit.TimeUnitSecond, 1),
            new TimeEntry("m",  TimeUnit.TimeUnitMinute, 60),
            new TimeEntry("h",  TimeUnit.TimeUnitHour, 60*60),
            new TimeEntry("D",  TimeUnit.TimeUnitDay, 60*60*24),
            new TimeEntry("W",  TimeUnit.TimeUnitWeek, 60*60*24*7),
            new TimeEntry("M",  TimeUnit.TimeUnitMonth, 60*60*24*30.5),
            new TimeEntry("Y",  TimeUnit.TimeUnitYear, 60*60*24*365),
            new TimeEntry("X",  TimeUnit.TimeUnitMax, 60*60*24*365*10),
    };

    /**
     * Callers must pass an index from 0 to 8.
     */
    private String StringForUnit( int aUnit){
        return unit_map[aUnit].str;
    }

    private String MakeTimeCode(Integer aValue, int aUnit){
        return aValue.toString() + StringForUnit(aUnit);
    }

    private double secondsFromUnit( int aUnit){
        return unit_map[aUnit].seconds;
    }

    public String TimeCodeFromInterval( double interval){
        // Walks from year down to second and uses the largest unit not longer than the interval,
        // flooring the count: 5400 seconds gives floor(1.5) = 1, so "1h". The "X" unit is never
        // produced here.
        for ( int i = TimeUnit.TimeUnitYear.value; i > TimeUnit.TimeUnitUndefined.value; i--){
            if ( unit_map[i].seconds <= interval ) {
                return MakeTimeCode(Double.valueOf(Math.floor(interval / secondsFromUnit(i))).intValue(), i);
            }
        }
        // Intervals under one second, including zero and negatives, fall back to "30m".
        return "30m";
    }

    private int TimeCodeUnit(String str){
        int result = 0;

        if ( str != null && str.length() > 0 ){
            String option = str.substring(str.length() - 1);

            if ( option.length() == 1 ){
                for ( int i = 0; i < unit_map.length; i++) {
                    // An unmatched last character leaves 0, the undefined unit; the empty first
                    // entry never matches a one-character string.
                    if (option.equals(unit_map[i].str)) result = i;
                }
            }
        }

        return result;
    }

    public double secondsFromTimeCode(String str){
        double interval = 0;

        if ( str != null ) {
            int iUnit = TimeCodeUnit(str);
            if ( iUnit != TimeUnit.TimeUnitUndefined.value) {
                if ( iUnit != TimeUnit.TimeUnitMax.value) {
                    String number = str.substring(0, str.length() - 1);
                    // "90m" gives 90 times 60 = 5400 seconds; a count that is not an integer makes
                    // Integer.parseInt throw NumberFormatException.
                    double value = Integer.parseInt(number);
                    interval = value * secondsFromUnit(iUnit);
                }
                else {
                    // The "X" code needs no count and maps to the largest double.
                    interval = Double.MAX_VALUE;
                }
            }
        }

        return interval;
    }

    public String localizedTimeCode(String str){
        String result = "";

        if ( str != null && str.length() != 0 ){
            int iUnit = TimeCodeUnit(str);
            // "5m" builds the key "TIMEUNIT_m" and yields "5 " followed by its localized text, or
            // "5 m" when no string exists for that key.
            String key = "TIMEUNIT_" + StringForUnit(iUnit);
            if ( iUnit == TimeUnit.TimeUnitMax.value ) {
                MLString mlLocalized = StringLiterals.instance.getMLStringForKey(key);
                if ( mlLocalized == null ) mlLocalized = StringLiterals.instance.TIMEUNIT_X_LONG;
                result = mlLocalized.toString();
            }
            else{
                String number = str.substring(0, str.length() - 1);
                int iUnits = Integer.parseInt(number);
                MLString mlLocalized = StringLiterals.instance.getMLStringForKey(key);
                if ( mlLocalized == null ) {
                    result =  String.format("%d %s", iUnits, StringForUnit(iUnit));
                }
                else result = String.format("%d %s",iUnits, mlLocalized.toString());
            }
        }
        return result;
    }

    public String localizedTimeCodeLong(String str){
        String result = "";

        if ( str != null && str.length() != 0 ){
            int iUnit = TimeCodeUnit(str);
            // The long form appends "_LONG" and, for any count other than 1, "_PLURAL": "2h" looks
            // up "TIMEUNIT_h_LONG_PLURAL" while "1h" looks up "TIMEUNIT_h_LONG".
            String key = "TIMEUNIT_" + StringForUnit(iUnit) + "_LONG";
            if ( iUnit == TimeUnit.TimeUnitMax.value ) {
                MLString mlLocalized = StringLiterals.instance.getMLStringForKey(key);
                if ( mlLocalized == null ) mlLocalized = StringLiterals.instance.TIMEUNIT_X_LONG;
                result = mlLocalized.toString();
            }
            else{
                String number = str.substring(0, str.length() - 1);
                int iUnits = Integer.parseInt(number);
                if ( iUnits != 1 ) key += "_PLURAL";
                MLString mlLocalized = StringLiterals.instance.getMLStringForKey(key);
                if ( mlLocalized == null ) {
                    result =  String.format("%d %s", iUnits, StringForUnit(iUnit));
                }
                else result = String.format("%d %s",iUnits, mlLocalized.toString());
            }
        }

        return result;
    }
}
