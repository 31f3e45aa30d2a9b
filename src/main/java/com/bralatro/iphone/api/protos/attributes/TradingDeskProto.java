/*
 * Holds a trading desk's settings as an immutable Wire protobuf message of five tagged fields, of
 * which only deskId is required. Values are gathered in the nested Builder, and build() checks
 * them through checkRequiredFields. The private constructor then copies them field by field.
 * equals and hashCode cover all five fields.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class TradingDeskProto extends Message {

    /**
     * Defaults kept for reference; the constructor leaves unset fields null instead of applying
     * these.
     */
    public static final Long DEFAULT_DESKID = 0L;
    public static final String DEFAULT_DESKDESCRIPTION = "";
    public static final Long DEFAULT_PARTNERID = 0L;
    public static final Boolean DEFAULT_TRADESPLITTINGALLOWED = false;
    public static final Long DEFAULT_ALLOCATIONACCOUNTID = 0L;

    /**
     * Desk ID
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT64, label = Message.Label.REQUIRED)
    public final Long deskId;

    /**
     * Desk description.
     */
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String deskDescription;

    /**
     * Partner ID
     */
    @ProtoField(tag = 3, type = Message.Datatype.INT64)
    public final Long partnerId;

    /**
     * Flags whether trade splitting is allowed.
     */
    @ProtoField(tag = 4, type = Message.Datatype.BOOL)
    public final Boolean tradeSplittingAllowed;

    /**
     * Allocation account ID
     */
    @ProtoField(tag = 5, type = Message.Datatype.INT64)
    public final Long allocationAccountId;

    /**
     * Reachable only through Builder.build(). Each builder value is assigned as is, with no
     * default substitution.
     */
    private TradingDeskProto(Builder builder) {
        super(builder);
        this.deskId = builder.deskId;
        this.deskDescription = builder.deskDescription;
        this.partnerId = builder.partnerId;
        this.tradeSplittingAllowed = builder.tradeSplittingAllowed;
        this.allocationAccountId = builder.allocationAccountId;
    }

    /**
     * The class is final, so instanceof matches only TradingDeskProto. Fields are compared in tag
     * order, and the first mismatch ends the check.
     */
    @Override public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TradingDeskProto)) return false;
        TradingDeskProto o = (TradingDeskProto)other;
        return equals(deskId, o.deskId)
        && equals(deskDescription, o.deskDescription)
        && equals(partnerId, o.partnerId)
        && equals(tradeSplittingAllowed, o.tradeSplittingAllowed)
        && equals(allocationAccountId, o.allocationAccountId);
    }

    /**
     * Cached in the inherited hashCode field, with 0 meaning not yet computed. Example: deskId 1L
     * with the four other fields null gives 1, 37, 1369, 50653 and finally 1874161, which is the
     * value stored.
     */
    @Override public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = deskId != null ? deskId.hashCode() : 0;
            result = result * 37 + (deskDescription != null ? deskDescription.hashCode() : 0);
            result = result * 37 + (partnerId != null ? partnerId.hashCode() : 0);
            result = result * 37 + (tradeSplittingAllowed != null ? tradeSplittingAllowed.hashCode() : 0);
            result = result * 37 + (allocationAccountId != null ? allocationAccountId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<TradingDeskProto> {

        public Long deskId;
        public String deskDescription;
        public Long partnerId;
        public Boolean tradeSplittingAllowed;
        public Long allocationAccountId;

        public Builder() {
        }

        /**
         * A null message leaves all five fields null. Otherwise each value is taken over, so a
         * changed copy can be built.
         */
        public Builder(TradingDeskProto message) {
            super(message);
            if (message == null) return;
            this.deskId = message.deskId;
            this.deskDescription = message.deskDescription;
            this.partnerId = message.partnerId;
            this.tradeSplittingAllowed = message.tradeSplittingAllowed;
            this.allocationAccountId = message.allocationAccountId;
        }

        /**
         * Setters store their argument without validation and return this for chaining.
         */
        public Builder deskId(Long deskId) {
            this.deskId = deskId;
            return this;
        }

        public Builder deskDescription(String deskDescription) {
            this.deskDescription = deskDescription;
            return this;
        }

        public Builder partnerId(Long partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public Builder tradeSplittingAllowed(Boolean tradeSplittingAllowed) {
            this.tradeSplittingAllowed = tradeSplittingAllowed;
            return this;
        }

        public Builder allocationAccountId(Long allocationAccountId) {
            this.allocationAccountId = allocationAccountId;
            return this;
        }

        /**
         * The required deskId is checked before the constructor runs; the other four fields may
         * stay null.
         */
        @Override public TradingDeskProto build() {
            checkRequiredFields();
            return new TradingDeskProto(this);
        }
    }

}
