/*
 * Immutable Wire message describing one tenor. Callers fill the nested Builder, and build() first
 * checks that the REQUIRED fields are set, then hands the builder to the private constructor,
 * which copies them into public final fields. Builder(message) copies a message back into a
 * builder for changing and rebuilding. equals and hashCode compare exactly these five fields, and
 * the hash is kept in the inherited hashCode field after it is first computed.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * One binary tenor (expiry period), named and ordered for display. All five fields are REQUIRED.
 */
public final class BinaryTenorDetailsProto extends Message {

    public static final String DEFAULT_NAME = "";
    public static final Integer DEFAULT_DISPLAYORDER = 0;
    public static final Boolean DEFAULT_FINDABLE = false;
    public static final Integer DEFAULT_DEFAULTCHARTINTERVALSEC = 0;
    public static final Integer DEFAULT_TIMERCOUNTDOWNINSEC = 0;

    /**
     * The tenor name, which is also the key products and orders refer to it by.
     */
    @ProtoField(tag = 1, type = STRING, label = REQUIRED)
    public final String name;

    /**
     * Position among tenors when they are listed; nothing here sorts by it.
     */
    @ProtoField(tag = 2, type = INT32, label = REQUIRED)
    public final Integer displayOrder;

    @ProtoField(tag = 3, type = BOOL, label = REQUIRED)
    public final Boolean findable;

    /**
     * A whole number of seconds, carried as given; nothing here checks its range.
     */
    @ProtoField(tag = 4, type = INT32, label = REQUIRED)
    public final Integer defaultChartIntervalSec;

    /**
     * Time left, in seconds, below which the expiry countdown is shown.
     */
    @ProtoField(tag = 5, type = INT32, label = REQUIRED)
    public final Integer timerCountDownInSec;

    /**
     * build() has already checked the fields by the time this runs, so none of the five is null.
     */
    private BinaryTenorDetailsProto(Builder builder) {
        super(builder);
        this.name = builder.name;
        this.displayOrder = builder.displayOrder;
        this.findable = builder.findable;
        this.defaultChartIntervalSec = builder.defaultChartIntervalSec;
        this.timerCountDownInSec = builder.timerCountDownInSec;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BinaryTenorDetailsProto)) return false;
        BinaryTenorDetailsProto other = (BinaryTenorDetailsProto) o;
        // Compares field by field through the inherited null-tolerant helper; any unknown fields
        // the message carries play no part.
        return equals(name, other.name) &&
                equals(displayOrder, other.displayOrder) &&
                equals(findable, other.findable) &&
                equals(defaultChartIntervalSec, other.defaultChartIntervalSec) &&
                equals(timerCountDownInSec, other.timerCountDownInSec);
    }

    @Override
    public int hashCode() {
        // A stored 0 means the hash has not been computed yet. Each field is folded in as result *
        // 37 + its hash: a name whose hash is 10, followed by displayOrder 2, gives 10·37 + 2 =
        // 372 before findable is folded in.
        int result = hashCode;
        if (result == 0) {
            result = name != null ? name.hashCode() : 0;
            result = result * 37 + (displayOrder != null ? displayOrder.hashCode() : 0);
            result = result * 37 + (findable != null ? findable.hashCode() : 0);
            result = result * 37 + (defaultChartIntervalSec != null ? defaultChartIntervalSec.hashCode() : 0);
            result = result * 37 + (timerCountDownInSec != null ? timerCountDownInSec.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<BinaryTenorDetailsProto> {

        public String name;
        public Integer displayOrder;
        public Boolean findable;
        public Integer defaultChartIntervalSec;
        public Integer timerCountDownInSec;

        public Builder() {
        }

        public Builder(BinaryTenorDetailsProto message) {
            super(message);
            // A null message leaves the builder empty, so build() would then fail the
            // required-field check.
            if (message == null) return;
            this.name = message.name;
            this.displayOrder = message.displayOrder;
            this.findable = message.findable;
            this.defaultChartIntervalSec = message.defaultChartIntervalSec;
            this.timerCountDownInSec = message.timerCountDownInSec;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder displayOrder(Integer displayOrder) {
            this.displayOrder = displayOrder;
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

        /**
         * The setters accept null; a null is only caught later, by build().
         */
        public Builder timerCountDownInSec(Integer timerCountDownInSec) {
            this.timerCountDownInSec = timerCountDownInSec;
            return this;
        }

        @Override
        public BinaryTenorDetailsProto build() {
            // Fails before construction if any REQUIRED field is still null, so a half-filled
            // builder never yields a message.
            checkRequiredFields();
            return new BinaryTenorDetailsProto(this);
        }
    }
}
