/*
 * Immutable message for one ladder level: a required integer level plus bid and offer values in
 * two encodings, DecimalProto prices with int32 volumes on tags 2 to 5, and DecimalV2Proto prices
 * and volumes on tags 6 to 9. The nested Builder is filled through chained setters or seeded from
 * an existing message. build() rejects a missing level, and the private constructor then copies
 * every builder reference into final fields. equals and hashCode cover all nine fields in tag
 * order, and the hash is cached after first use.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.model.attributes.DecimalV2Proto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class PriceLadderLevelProto extends Message
{

    /**
     * Message options set only the clone extension. The field options below attach per-field
     * hints: the V2 fields name BigDecimal, DecimalV2Translator and skipWhenNull; the legacy
     * prices name BigDecimal and skipWhenSet; offerVolume carries only useFlag; bidVolume has
     * none. Nothing in this class reads them.
     */
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
        .setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.clone, true)
        .build();

    public static final FieldOptions FIELD_OPTIONS_BIDPRICE = new FieldOptions.Builder()
        .setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.type, "java.math.BigDecimal")
        .setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.valueSetFlagType, "skipWhenSet")
        .build();

    public static final FieldOptions FIELD_OPTIONS_OFFERPRICE = new FieldOptions.Builder()
        .setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.type, "java.math.BigDecimal")
        .setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.valueSetFlagType, "skipWhenSet")
        .build();

    public static final FieldOptions FIELD_OPTIONS_OFFERVOLUME = new FieldOptions.Builder()
        .setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.valueSetFlagType, "useFlag")
        .build();

    public static final FieldOptions FIELD_OPTIONS_BIDPRICEV2 = new FieldOptions.Builder()
        .setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.type, "java.math.BigDecimal")
        .setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.translator, "com.bralatro.iphone.api.translators.protobuf.custom.attributes.DecimalV2Translator")
        .setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.valueSetFlagType, "skipWhenNull")
        .build();

    public static final FieldOptions FIELD_OPTIONS_BIDVOLUMEV2 = new FieldOptions.Builder()
        .setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.type, "java.math.BigDecimal")
        .setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.translator, "com.bralatro.iphone.api.translators.protobuf.custom.attributes.DecimalV2Translator")
        .setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.valueSetFlagType, "skipWhenNull")
        .build();

    public static final FieldOptions FIELD_OPTIONS_OFFERPRICEV2 = new FieldOptions.Builder()
        .setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.type, "java.math.BigDecimal")
        .setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.translator, "com.bralatro.iphone.api.translators.protobuf.custom.attributes.DecimalV2Translator")
        .setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.valueSetFlagType, "skipWhenNull")
        .build();

    public static final FieldOptions FIELD_OPTIONS_OFFERVOLUMEV2 = new FieldOptions.Builder()
        .setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.type, "java.math.BigDecimal")
        .setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.translator, "com.bralatro.iphone.api.translators.protobuf.custom.attributes.DecimalV2Translator")
        .setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.valueSetFlagType, "skipWhenNull")
        .build();

    /**
     * The declared defaults are all 0, but the constructor copies builder values as they are, so
     * an unset optional field stays null on the message rather than taking these values.
     */
    public static final Integer DEFAULT_LEVEL = 0;
    public static final Integer DEFAULT_BIDVOLUME = 0;
    public static final Integer DEFAULT_OFFERVOLUME = 0;

    /**
     * This is the only required field, and build() fails through checkRequiredFields when it is
     * null.
     */
    @ProtoField(label = REQUIRED, tag = 1, type = INT32)
    public final Integer level;

    /**
     * Tags 2 to 5 hold prices as DecimalProto and volumes as plain int32. The V2 fields on tags 6
     * to 9 are separate values, and nothing here keeps the two sets in step.
     */
    @ProtoField(tag = 2)
    public final DecimalProto bidPrice;

    @ProtoField(tag = 3, type = INT32)
    public final Integer bidVolume;

    @ProtoField(tag = 4)
    public final DecimalProto offerPrice;

    @ProtoField(tag = 5, type = INT32)
    public final Integer offerVolume;

    @ProtoField(tag = 6)
    public final DecimalV2Proto bidPriceV2;

    @ProtoField(tag = 7)
    public final DecimalV2Proto bidVolumeV2;

    @ProtoField(tag = 8)
    public final DecimalV2Proto offerPriceV2;

    @ProtoField(tag = 9)
    public final DecimalV2Proto offerVolumeV2;

    /**
     * Nested DecimalProto and DecimalV2Proto values are assigned by reference, so the message and
     * the builder share the same objects.
     */
    private PriceLadderLevelProto(Builder builder) {
        super(builder);
        this.level = builder.level;
        this.bidPrice = builder.bidPrice;
        this.bidVolume = builder.bidVolume;
        this.offerPrice = builder.offerPrice;
        this.offerVolume = builder.offerVolume;
        this.bidPriceV2 = builder.bidPriceV2;
        this.bidVolumeV2 = builder.bidVolumeV2;
        this.offerPriceV2 = builder.offerPriceV2;
        this.offerVolumeV2 = builder.offerVolumeV2;
    }

    @Override
    public boolean equals(Object o) {
        // Identity and type checks come first, then each field is compared with the null-safe
        // helper inherited from Message. For example, two messages with the same level, where only
        // one has bidPriceV2 set, are unequal.
        if (o == this) return true;
        if (!(o instanceof PriceLadderLevelProto)) return false;
        PriceLadderLevelProto other = (PriceLadderLevelProto) o;
        return equals(level, other.level)
                && equals(bidPrice, other.bidPrice)
                && equals(bidVolume, other.bidVolume)
                && equals(offerPrice, other.offerPrice)
                && equals(offerVolume, other.offerVolume)
                && equals(bidPriceV2, other.bidPriceV2)
                && equals(bidVolumeV2, other.bidVolumeV2)
                && equals(offerPriceV2, other.offerPriceV2)
                && equals(offerVolumeV2, other.offerVolumeV2);
    }

    @Override
    public int hashCode() {
        // Folds the nine fields in tag order, multiplying by 37 at each step, and a null field
        // contributes 0. The int arithmetic wraps silently: level 1 with nothing else set is
        // multiplied by 37 eight times and overflows. Equal messages still fold the same values,
        // so the hash stays consistent with equals.
        int result = hashCode;
        if (result == 0) {
            result = level != null ? level.hashCode() : 0;
            result = result * 37 + (bidPrice != null ? bidPrice.hashCode() : 0);
            result = result * 37 + (bidVolume != null ? bidVolume.hashCode() : 0);
            result = result * 37 + (offerPrice != null ? offerPrice.hashCode() : 0);
            result = result * 37 + (offerVolume != null ? offerVolume.hashCode() : 0);
            result = result * 37 + (bidPriceV2 != null ? bidPriceV2.hashCode() : 0);
            result = result * 37 + (bidVolumeV2 != null ? bidVolumeV2.hashCode() : 0);
            result = result * 37 + (offerPriceV2 != null ? offerPriceV2.hashCode() : 0);
            result = result * 37 + (offerVolumeV2 != null ? offerVolumeV2.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PriceLadderLevelProto> {

        public Integer level;
        public DecimalProto bidPrice;
        public Integer bidVolume;
        public DecimalProto offerPrice;
        public Integer offerVolume;
        public DecimalV2Proto bidPriceV2;
        public DecimalV2Proto bidVolumeV2;
        public DecimalV2Proto offerPriceV2;
        public DecimalV2Proto offerVolumeV2;

        public Builder() {
        }

        /**
         * Copy constructor: a null message leaves an empty builder; otherwise it takes all nine
         * references, so a single field can be changed and the message rebuilt.
         */
        public Builder(PriceLadderLevelProto message) {
            super(message);
            if (message == null) return;
            this.level = message.level;
            this.bidPrice = message.bidPrice;
            this.bidVolume = message.bidVolume;
            this.offerPrice = message.offerPrice;
            this.offerVolume = message.offerVolume;
            this.bidPriceV2 = message.bidPriceV2;
            this.bidVolumeV2 = message.bidVolumeV2;
            this.offerPriceV2 = message.offerPriceV2;
            this.offerVolumeV2 = message.offerVolumeV2;
        }

        /**
         * Setters accept null, which clears a field. Only level is checked, and only when build()
         * runs.
         */
        public Builder level(Integer level) {
            this.level = level;
            return this;
        }

        public Builder bidPrice(DecimalProto bidPrice) {
            this.bidPrice = bidPrice;
            return this;
        }

        public Builder bidVolume(Integer bidVolume) {
            this.bidVolume = bidVolume;
            return this;
        }

        public Builder offerPrice(DecimalProto offerPrice) {
            this.offerPrice = offerPrice;
            return this;
        }

        public Builder offerVolume(Integer offerVolume) {
            this.offerVolume = offerVolume;
            return this;
        }

        public Builder bidPriceV2(DecimalV2Proto bidPriceV2) {
            this.bidPriceV2 = bidPriceV2;
            return this;
        }

        public Builder bidVolumeV2(DecimalV2Proto bidVolumeV2) {
            this.bidVolumeV2 = bidVolumeV2;
            return this;
        }

        public Builder offerPriceV2(DecimalV2Proto offerPriceV2) {
            this.offerPriceV2 = offerPriceV2;
            return this;
        }

        public Builder offerVolumeV2(DecimalV2Proto offerVolumeV2) {
            this.offerVolumeV2 = offerVolumeV2;
            return this;
        }

        @Override
        public PriceLadderLevelProto build() {
            // checkRequiredFields runs before construction, so a missing level throws and no
            // partly filled message is ever created.
            checkRequiredFields();
            return new PriceLadderLevelProto(this);
        }
    }
}
