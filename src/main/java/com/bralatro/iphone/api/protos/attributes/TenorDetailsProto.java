/*
 * Describes a tenor as an immutable Wire message: a duration in seconds, a display unit, a
 * findable flag, a default chart interval in seconds, and two optional counts of historical chart
 * intervals before strike and after expiry. The nested Builder gathers values through public
 * fields or chained setters. build() checks the four REQUIRED fields before the private
 * constructor takes them over. equals compares all six fields, and hashCode folds them into a
 * value cached after first use.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class TenorDetailsProto extends Message {

    /**
     * Schema defaults; the constructor does not apply them, so optional fields left unset remain
     * null rather than 0.
     */
    public static final Integer DEFAULT_DURATIONSEC = 0;
    public static final TimeUnitProto DEFAULT_DISPLAYUNIT = TimeUnitProto.MILLISECONDS;
    public static final Boolean DEFAULT_FINDABLE = false;
    public static final Integer DEFAULT_DEFAULTCHARTINTERVALSEC = 0;
    public static final Integer DEFAULT_HISTORICALCHARTINTERVALSBEFORESTRIKE = 0;
    public static final Integer DEFAULT_HISTORICALCHARTINTERVALSAFTEREXPIRY = 0;

    /**
     * Tags 1 to 4 are REQUIRED and tags 5 and 6 optional; nothing here checks ranges, so zero or
     * negative durations and intervals pass build().
     */
    @ProtoField(tag = 1, type = INT32, label = REQUIRED)
    public final Integer durationSec;

    @ProtoField(tag = 2, type = ENUM, label = REQUIRED)
    public final TimeUnitProto displayUnit;

    @ProtoField(tag = 3, type = BOOL, label = REQUIRED)
    public final Boolean findable;

    @ProtoField(tag = 4, type = INT32, label = REQUIRED)
    public final Integer defaultChartIntervalSec;

    /**
     * Optional: null here means unset, and equals treats null and 0 as different values.
     */
    @ProtoField(tag = 5, type = INT32)
    public final Integer historicalChartIntervalsBeforeStrike;

    @ProtoField(tag = 6, type = INT32)
    public final Integer historicalChartIntervalsAfterExpiry;

    private TenorDetailsProto(Builder builder) {
        super(builder);
        this.durationSec = builder.durationSec;
        this.displayUnit = builder.displayUnit;
        this.findable = builder.findable;
        this.defaultChartIntervalSec = builder.defaultChartIntervalSec;
        this.historicalChartIntervalsBeforeStrike = builder.historicalChartIntervalsBeforeStrike;
        this.historicalChartIntervalsAfterExpiry = builder.historicalChartIntervalsAfterExpiry;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TenorDetailsProto)) return false;
        TenorDetailsProto other = (TenorDetailsProto) o;
        return equals(durationSec, other.durationSec) &&
                equals(displayUnit, other.displayUnit) &&
                equals(findable, other.findable) &&
                equals(defaultChartIntervalSec, other.defaultChartIntervalSec) &&
                equals(historicalChartIntervalsBeforeStrike, other.historicalChartIntervalsBeforeStrike) &&
                equals(historicalChartIntervalsAfterExpiry, other.historicalChartIntervalsAfterExpiry);
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 37, and int arithmetic wraps silently: with durationSec 60 and
        // every later term 0, the result is 60 * 37^5 = 4160637420, which wraps to -134329876.
        int result = hashCode;
        if (result == 0) {
            result = durationSec != null ? durationSec.hashCode() : 0;
            // displayUnit is an enum, whose hash is identity-based, so the total is not stable
            // across JVM runs.
            result = result * 37 + (displayUnit != null ? displayUnit.hashCode() : 0);
            // Boolean hashes are fixed: true gives 1231 and false gives 1237.
            result = result * 37 + (findable != null ? findable.hashCode() : 0);
            result = result * 37 + (defaultChartIntervalSec != null ? defaultChartIntervalSec.hashCode() : 0);
            result = result * 37 + (historicalChartIntervalsBeforeStrike != null ? historicalChartIntervalsBeforeStrike.hashCode() : 0);
            result = result * 37 + (historicalChartIntervalsAfterExpiry != null ? historicalChartIntervalsAfterExpiry.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Setters store their argument unchecked and return the builder for chaining; a value can be
     * overwritten any number of times before build().
     */
    public static final class Builder extends Message.Builder<TenorDetailsProto> {

        public Integer durationSec;
        public TimeUnitProto displayUnit;
        public Boolean findable;
        public Integer defaultChartIntervalSec;
        public Integer historicalChartIntervalsBeforeStrike;
        public Integer historicalChartIntervalsAfterExpiry;

        public Builder() {
            super();
        }

        public Builder(TenorDetailsProto message) {
            super(message);
            // A null message leaves all six fields null, and build() then rejects the missing
            // required ones.
            if (message == null) return;
            this.durationSec = message.durationSec;
            this.displayUnit = message.displayUnit;
            this.findable = message.findable;
            this.defaultChartIntervalSec = message.defaultChartIntervalSec;
            this.historicalChartIntervalsBeforeStrike = message.historicalChartIntervalsBeforeStrike;
            this.historicalChartIntervalsAfterExpiry = message.historicalChartIntervalsAfterExpiry;
        }

        public Builder durationSec(Integer durationSec) {
            this.durationSec = durationSec;
            return this;
        }

        public Builder displayUnit(TimeUnitProto displayUnit) {
            this.displayUnit = displayUnit;
            return this;
        }

        public Builder findable(Boolean findable) {
            this.findable = findable;
            return this;
        }

        public Builder defaultChartIntervalSec(Integer defaultChartIntervalSec) {
            this.defaultChartIntervalSec = defaultChartIntervalSec;
            return this;
        }

        public Builder historicalChartIntervalsBeforeStrike(Integer historicalChartIntervalsBeforeStrike) {
            this.historicalChartIntervalsBeforeStrike = historicalChartIntervalsBeforeStrike;
            return this;
        }

        public Builder historicalChartIntervalsAfterExpiry(Integer historicalChartIntervalsAfterExpiry) {
            this.historicalChartIntervalsAfterExpiry = historicalChartIntervalsAfterExpiry;
            return this;
        }

        @Override
        public TenorDetailsProto build() {
            // Rejects the builder unless durationSec, displayUnit, findable and
            // defaultChartIntervalSec are all non-null; the two historical counts may stay null.
            checkRequiredFields();
            return new TenorDetailsProto(this);
        }
    }
}
