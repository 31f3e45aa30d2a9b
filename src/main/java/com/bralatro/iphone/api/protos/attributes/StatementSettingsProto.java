/*
 * Immutable Wire protobuf message with three required boolean flags for daily, monthly and yearly
 * statements. The nested Builder collects the flags, and build checks that none is null before
 * passing itself to the private constructor. equals and a cached hashCode compare and hash all
 * three flags in declaration order.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class StatementSettingsProto extends Message {

    /**
     * Each flag defaults to false, but build does not substitute these defaults, so every flag
     * must be set on the builder explicitly.
     */
    public static final Boolean DEFAULT_ALWAYSSENDDAILY = false;
    public static final Boolean DEFAULT_ALWAYSSENDMONTHLY = false;
    public static final Boolean DEFAULT_ALWAYSSENDYEARLY = false;

    /**
     * All three tags are REQUIRED, so a message can only be built when each flag is non-null; any
     * of them may still be false.
     */
    @ProtoField(tag = 1, type = Datatype.BOOL, label = Label.REQUIRED)
    public final Boolean alwaysSendDaily;

    @ProtoField(tag = 2, type = Datatype.BOOL, label = Label.REQUIRED)
    public final Boolean alwaysSendMonthly;

    @ProtoField(tag = 3, type = Datatype.BOOL, label = Label.REQUIRED)
    public final Boolean alwaysSendYearly;

    private StatementSettingsProto(Builder builder) {
        super(builder);
        this.alwaysSendDaily = builder.alwaysSendDaily;
        this.alwaysSendMonthly = builder.alwaysSendMonthly;
        this.alwaysSendYearly = builder.alwaysSendYearly;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof StatementSettingsProto)) return false;
        StatementSettingsProto o = (StatementSettingsProto) other;
        // Compares the flags with the inherited null-safe equals helper. Boolean compares by
        // value, so true matches true taken from another message.
        return equals(alwaysSendDaily, o.alwaysSendDaily)
                && equals(alwaysSendMonthly, o.alwaysSendMonthly)
                && equals(alwaysSendYearly, o.alwaysSendYearly);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Worked example with all flags false: Boolean.FALSE hashes to 1237, giving 1237. Then
            // 1237*37+1237 = 47006, and 47006*37+1237 = 1740459, which is cached in hashCode.
            result = alwaysSendDaily != null ? alwaysSendDaily.hashCode() : 0;
            result = result * 37 + (alwaysSendMonthly != null ? alwaysSendMonthly.hashCode() : 0);
            result = result * 37 + (alwaysSendYearly != null ? alwaysSendYearly.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<StatementSettingsProto> {

        public Boolean alwaysSendDaily;
        public Boolean alwaysSendMonthly;
        public Boolean alwaysSendYearly;

        public Builder() {
            super();
        }

        /**
         * Starts from an existing message's flags so that one flag can be changed and the message
         * rebuilt. A null message leaves all flags unset.
         */
        public Builder(StatementSettingsProto message) {
            super(message);
            if (message == null) return;
            this.alwaysSendDaily = message.alwaysSendDaily;
            this.alwaysSendMonthly = message.alwaysSendMonthly;
            this.alwaysSendYearly = message.alwaysSendYearly;
        }

        public Builder alwaysSendDaily(Boolean alwaysSendDaily) {
            this.alwaysSendDaily = alwaysSendDaily;
            return this;
        }

        public Builder alwaysSendMonthly(Boolean alwaysSendMonthly) {
            this.alwaysSendMonthly = alwaysSendMonthly;
            return this;
        }

        public Builder alwaysSendYearly(Boolean alwaysSendYearly) {
            this.alwaysSendYearly = alwaysSendYearly;
            return this;
        }

        @Override
        public StatementSettingsProto build() {
            // Throws if any flag is still null, before the private constructor copies the flags.
            checkRequiredFields();
            return new StatementSettingsProto(this);
        }
    }
}
