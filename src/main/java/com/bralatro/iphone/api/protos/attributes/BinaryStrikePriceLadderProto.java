/*
 * Immutable Wire message for one ladder rung. Values are set on the nested Builder, and build()
 * passes the builder to the private constructor, which copies each value into a public final
 * field. Builder(message) works the other way: an update copies an existing message into a
 * builder, changes some fields and builds again. equals and hashCode cover exactly the six fields,
 * and the hash is computed once and kept in the inherited hashCode field.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DecimalProto;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT32;

/**
 * One strike level of a binary price ladder. Every field is optional: a partial price update sends
 * only what changed, and readers keep their previous value for an unset field.
 */
public final class BinaryStrikePriceLadderProto extends Message {

    /**
     * The constructor never applies these DEFAULT_ values; readers start from them instead.
     */
    public static final Integer DEFAULT_BIDPRICE = 0;
    public static final Integer DEFAULT_ASKPRICE = 0;
    /**
     * The fallback status is OK, whose wire number is 1.
     */
    public static final BinaryTradingStatusProto DEFAULT_TRADINGSTATUS = BinaryTradingStatusProto.BINARY_TRADING_STATUS_OK;
    /**
     * The only non-zero default here: a strike falls back to being included in the ladder.
     */
    public static final Boolean DEFAULT_INCLUDEINLADDER = true;

    @ProtoField(tag = 1)
    public final DecimalProto strikePrice;

    /**
     * The upper strike of a range binary.
     */
    @ProtoField(tag = 2)
    public final DecimalProto strikePriceAdditional;

    /**
     * Bid and ask are in hundredths: 1234 is 12.34.
     */
    @ProtoField(tag = 3, type = INT32)
    public final Integer bidPrice;

    @ProtoField(tag = 4, type = INT32)
    public final Integer askPrice;

    /**
     * Sent on the wire as the enum's getValue number, so REDUCE_ONLY travels as 3.
     */
    @ProtoField(tag = 5, type = ENUM)
    public final BinaryTradingStatusProto tradingStatus;

    @ProtoField(tag = 6, type = BOOL)
    public final Boolean includeInLadder;

    /**
     * Takes the builder's values as they are, nulls included, so any field of the built message
     * can be null.
     */
    private BinaryStrikePriceLadderProto(Builder builder) {
        super(builder);
        this.strikePrice = builder.strikePrice;
        this.strikePriceAdditional = builder.strikePriceAdditional;
        this.bidPrice = builder.bidPrice;
        this.askPrice = builder.askPrice;
        this.tradingStatus = builder.tradingStatus;
        this.includeInLadder = builder.includeInLadder;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BinaryStrikePriceLadderProto)) return false;
        BinaryStrikePriceLadderProto other = (BinaryStrikePriceLadderProto) o;
        // Each pair goes through the inherited null-tolerant equals helper. Two unset fields
        // therefore match, and an unset field never matches a set one.
        return equals(strikePrice, other.strikePrice) &&
                equals(strikePriceAdditional, other.strikePriceAdditional) &&
                equals(bidPrice, other.bidPrice) &&
                equals(askPrice, other.askPrice) &&
                equals(tradingStatus, other.tradingStatus) &&
                equals(includeInLadder, other.includeInLadder);
    }

    @Override
    public int hashCode() {
        // A stored 0 means the hash has not been computed yet, so it is worked out again; the
        // fields are final, so a stored value stays valid. Each field is folded in as result * 37
        // + its hash, with null counting as 0. With only bidPrice 5 and askPrice 7 set: 0, 0, 5,
        // 5·37 + 7 = 192, 192·37 = 7104, 7104·37 = 262848.
        int result = hashCode;
        if (result == 0) {
            result = strikePrice != null ? strikePrice.hashCode() : 0;
            result = result * 37 + (strikePriceAdditional != null ? strikePriceAdditional.hashCode() : 0);
            result = result * 37 + (bidPrice != null ? bidPrice.hashCode() : 0);
            result = result * 37 + (askPrice != null ? askPrice.hashCode() : 0);
            result = result * 37 + (tradingStatus != null ? tradingStatus.hashCode() : 0);
            result = result * 37 + (includeInLadder != null ? includeInLadder.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<BinaryStrikePriceLadderProto> {

        public DecimalProto strikePrice;
        public DecimalProto strikePriceAdditional;
        public Integer bidPrice;
        public Integer askPrice;
        public BinaryTradingStatusProto tradingStatus;
        public Boolean includeInLadder;

        public Builder() {
        }

        public Builder(BinaryStrikePriceLadderProto message) {
            super(message);
            // A null message leaves every field unset, the same as the no-argument constructor.
            if (message == null) return;
            this.strikePrice = message.strikePrice;
            this.strikePriceAdditional = message.strikePriceAdditional;
            this.bidPrice = message.bidPrice;
            this.askPrice = message.askPrice;
            this.tradingStatus = message.tradingStatus;
            this.includeInLadder = message.includeInLadder;
        }

        /**
         * Each setter stores its value, null allowed, and returns the builder so that calls can be
         * chained.
         */
        public Builder strikePrice(DecimalProto strikePrice) {
            this.strikePrice = strikePrice;
            return this;
        }

        public Builder strikePriceAdditional(DecimalProto strikePriceAdditional) {
            this.strikePriceAdditional = strikePriceAdditional;
            return this;
        }

        public Builder bidPrice(Integer bidPrice) {
            this.bidPrice = bidPrice;
            return this;
        }

        public Builder askPrice(Integer askPrice) {
            this.askPrice = askPrice;
            return this;
        }

        public Builder tradingStatus(BinaryTradingStatusProto tradingStatus) {
            this.tradingStatus = tradingStatus;
            return this;
        }

        public Builder includeInLadder(Boolean includeInLadder) {
            this.includeInLadder = includeInLadder;
            return this;
        }

        /**
         * No field is REQUIRED, so there is no checkRequiredFields call.
         */
        @Override
        public BinaryStrikePriceLadderProto build() {
            return new BinaryStrikePriceLadderProto(this);
        }
    }
}
