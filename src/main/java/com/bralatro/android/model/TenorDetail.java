/*
 * Mutable holder for one tenor's duration, display unit, findable flag and default chart interval,
 * ordered by duration.
 */
package com.bralatro.android.model;

import com.bralatro.iphone.api.protos.attributes.TimeUnitProto;

public class TenorDetail implements Comparable<TenorDetail> {

    private Integer duration;
    private TimeUnitProto displayUnit;
    private Boolean findable;
    private Integer defaultChartIntervalSec;

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public TimeUnitProto getDisplayUnit() {
        return displayUnit;
    }

    public void setDisplayUnit(TimeUnitProto displayUnit) {
        this.displayUnit = displayUnit;
    }

    public Boolean getFindable() {
        return findable;
    }

    public void setFindable(Boolean findable) {
        this.findable = findable;
    }

    public Integer getDefaultChartIntervalSec() {
        return defaultChartIntervalSec;
    }

    public void setDefaultChartIntervalSec(Integer defaultChartIntervalSec) {
        this.defaultChartIntervalSec = defaultChartIntervalSec;
    }

    /**
     * Orders by duration ascending: durations 60 and 300 give -1, so a sort puts the 60 tenor
     * first, and equal durations compare as 0. Both durations must be set, since they are unboxed
     * here.
     */
    @Override
    public int compareTo(TenorDetail another) {
        if (duration > another.duration)
            return 1;
        else if (duration < another.duration)
            return -1;
        return 0;
    }
}
