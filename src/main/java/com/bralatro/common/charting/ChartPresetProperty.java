/*
 * Holds one property value of a chart technical as a Wire protobuf message with seven optional
 * fields, one for each numeric or boolean wire type. A value is assembled on the nested Builder,
 * through chained setters or its public fields. build() then hands the builder to the private
 * constructor, which copies each field into a final field. Nothing here limits how many of the
 * seven are set at once. _ChartPresetTechnical keeps a list of these as its properties, and equals
 * and hashCode both read all seven fields.
 */
package com.bralatro.common.charting;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ChartPresetProperty extends Message {

    /**
     * Defaults for the seven fields, all zero or false. The constructor does not apply them: a
     * field left unset on the builder stays null in the message, so a reader that wants a value
     * for an unset field has to fall back to these itself.
     */
    public static final Integer DEFAULT_INT32_VAL  = 0;
    public static final Long DEFAULT_INT64_VAL     = 0L;
    public static final Integer DEFAULT_UINT32_VAL = 0;
    public static final Long DEFAULT_UINT64_VAL    = 0L;
    public static final Float DEFAULT_FLOAT32_VAL  = 0.0f;
    public static final Double DEFAULT_FLOAT64_VAL = 0.0;
    public static final Boolean DEFAULT_BOOL_VAL   = false;

    /**
     * Signed Integers (zigzag encoded)
     */
    @ProtoField(tag = 1, type = Datatype.SINT32)
    public final Integer int32_val;

    /**
     * Signed 64-bit number
     */
    @ProtoField(tag = 2, type = Datatype.SINT64)
    public final Long int64_val;

    /**
     * 32-bit unsigned integer
     */
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer uint32_val;

    /**
     * 64-bit unsigned integer
     */
    @ProtoField(tag = 4, type = Datatype.UINT64)
    public final Long uint64_val;

    /**
     * The tag numbers 1 to 7 identify the fields in serialized data, so renumbering one makes
     * values written earlier decode into the wrong field. FLOAT and DOUBLE take a fixed four and
     * eight bytes on the wire whatever the value.
     */
    @ProtoField(tag = 5, type = Datatype.FLOAT)
    public final Float float32_val;

    @ProtoField(tag = 6, type = Datatype.DOUBLE)
    public final Double float64_val;

    @ProtoField(tag = 7, type = Datatype.BOOL)
    public final Boolean bool_val;

    /**
     * Only reachable through Builder.build(). Later setter calls on the same builder only reassign
     * builder fields, so they change neither this message nor its fields.
     */
    private ChartPresetProperty(Builder builder) {
        super(builder);
        this.int32_val   = builder.int32_val;
        this.int64_val   = builder.int64_val;
        this.uint32_val  = builder.uint32_val;
        this.uint64_val  = builder.uint64_val;
        this.float32_val = builder.float32_val;
        this.float64_val = builder.float64_val;
        this.bool_val    = builder.bool_val;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // The class is final, so instanceof matches only ChartPresetProperty itself and the
        // comparison stays symmetric.
        if (!(other instanceof ChartPresetProperty)) {
            return false;
        }
        ChartPresetProperty o = (ChartPresetProperty) other;
        // Compares the same seven fields that hashCode reads, so equal messages also hash equally.
        return equals(int32_val, o.int32_val)
                && equals(int64_val, o.int64_val)
                && equals(uint32_val, o.uint32_val)
                && equals(uint64_val, o.uint64_val)
                && equals(float32_val, o.float32_val)
                && equals(float64_val, o.float64_val)
                && equals(bool_val, o.bool_val);
    }

    @Override
    public int hashCode() {
        // hashCode is the cache field inherited from Message, and 0 means not yet computed. The
        // fields are final, so a stored value stays valid. A hash that really is 0 is recomputed
        // on each call, with the same result.
        int result = hashCode;
        if (result == 0) {
            // Each field is folded in with multiplier 37, and a null field counts as 0. For
            // example, a message with only bool_val set to true hashes to 1231, the hash of
            // Boolean.TRUE, because every earlier step is still 0.
            result = int32_val != null ? int32_val.hashCode() : 0;
            result = result * 37 + (int64_val != null ? int64_val.hashCode() : 0);
            result = result * 37 + (uint32_val != null ? uint32_val.hashCode() : 0);
            result = result * 37 + (uint64_val != null ? uint64_val.hashCode() : 0);
            result = result * 37 + (float32_val != null ? float32_val.hashCode() : 0);
            result = result * 37 + (float64_val != null ? float64_val.hashCode() : 0);
            result = result * 37 + (bool_val != null ? bool_val.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChartPresetProperty> {

        /**
         * These are public, so callers may assign them directly instead of using the chained
         * setters; build() reads them either way.
         */
        public Integer int32_val;
        public Long int64_val;
        /**
         * Holds any Integer. Because of the uint32 wire type, values above 2147483647 come back as
         * negative Integers, for example 4294967295 reads as -1; the same applies to uint64_val in
         * a Long.
         */
        public Integer uint32_val;
        public Long uint64_val;
        public Float float32_val;
        public Double float64_val;
        public Boolean bool_val;

        public Builder() {
        }

        /**
         * Seeds the builder from an existing message so a copy can be changed field by field. With
         * null it returns right after super(message) and every field stays null.
         */
        public Builder(ChartPresetProperty message) {
            super(message);
            if (message == null) return;
            this.int32_val   = message.int32_val;
            this.int64_val   = message.int64_val;
            this.uint32_val  = message.uint32_val;
            this.uint64_val  = message.uint64_val;
            this.float32_val = message.float32_val;
            this.float64_val = message.float64_val;
            this.bool_val    = message.bool_val;
        }

        /**
         * Signed Integers (zigzag encoded)
         */
        public Builder int32_val(Integer int32_val) {
            this.int32_val = int32_val;
            return this;
        }

        /**
         * Signed 64-bit number
         */
        public Builder int64_val(Long int64_val) {
            this.int64_val = int64_val;
            return this;
        }

        /**
         * 32-bit unsigned integer
         */
        public Builder uint32_val(Integer uint32_val) {
            this.uint32_val = uint32_val;
            return this;
        }

        /**
         * 64-bit unsigned integer
         */
        public Builder uint64_val(Long uint64_val) {
            this.uint64_val = uint64_val;
            return this;
        }

        /**
         * Like every setter here, it stores the argument without checks and returns this for
         * chaining, and passing null clears the field.
         */
        public Builder float32_val(Float float32_val) {
            this.float32_val = float32_val;
            return this;
        }

        public Builder float64_val(Double float64_val) {
            this.float64_val = float64_val;
            return this;
        }

        public Builder bool_val(Boolean bool_val) {
            this.bool_val = bool_val;
            return this;
        }

        @Override
        public ChartPresetProperty build() {
            // Each call builds a new message from the builder's current state, so one builder can
            // produce several differing messages.
            return new ChartPresetProperty(this);
        }
    }
}
