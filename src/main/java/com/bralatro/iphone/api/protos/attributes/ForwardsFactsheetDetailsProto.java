/*
 * An immutable Wire message with three DateTimeProto dates, each followed by a descriptive string,
 * plus a parent ProductCodeProto, all seven labelled REQUIRED. The nested Builder collects values
 * through chaining setters or by copying an existing message. Its build verifies the required
 * fields before the private constructor copies each builder field into a final field. equals and
 * hashCode use the same seven fields in declaration order, and hashCode caches its result in the
 * hashCode field inherited from Message.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ForwardsFactsheetDetailsProto extends Message {

    /**
     * Each FieldOptions constant sets the Ext_descriptor.type extension to the Date class name,
     * and each matches by name one of the three DateTimeProto fields.
     */
    public static final FieldOptions FIELD_OPTIONS_LASTROLLOVERDATE = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.util.Date").build();
    public static final FieldOptions FIELD_OPTIONS_LASTTRADABLEDATE = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.util.Date").build();
    public static final FieldOptions FIELD_OPTIONS_SETTLEMENTDATE = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.util.Date").build();

    /**
     * The three description strings each have an empty-string default declared here.
     */
    public static final String DEFAULT_LASTROLLOVERDATEDESC = "";
    public static final String DEFAULT_LASTTRADABLEDATEDESC = "";
    public static final String DEFAULT_SETTLEMENTDATEDESC = "";

    /**
     * Fields come in date and description pairs with consecutive tags, 1 and 2, 3 and 4, then 5
     * and 6.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1)
    public final DateTimeProto lastRolloverDate;

    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.STRING)
    public final String lastRolloverDateDesc;

    @ProtoField(label = Message.Label.REQUIRED, tag = 3)
    public final DateTimeProto lastTradableDate;

    @ProtoField(label = Message.Label.REQUIRED, tag = 4, type = Message.Datatype.STRING)
    public final String lastTradableDateDesc;

    @ProtoField(label = Message.Label.REQUIRED, tag = 5)
    public final DateTimeProto settlementDate;

    @ProtoField(label = Message.Label.REQUIRED, tag = 6, type = Message.Datatype.STRING)
    public final String settlementDateDesc;

    /**
     * parentProduct takes tag 8, and no field here uses tag 7. Reassigning tags would change how
     * existing encoded messages decode.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 8)
    public final ProductCodeProto parentProduct;

    /**
     * Only build reaches this constructor, so all seven fields have passed the required-field
     * check. Values are copied by reference from the builder.
     */
    private ForwardsFactsheetDetailsProto(final Builder builder) {
        super(builder);
        this.lastRolloverDate = builder.lastRolloverDate;
        this.lastRolloverDateDesc = builder.lastRolloverDateDesc;
        this.lastTradableDate = builder.lastTradableDate;
        this.lastTradableDateDesc = builder.lastTradableDateDesc;
        this.settlementDate = builder.settlementDate;
        this.settlementDateDesc = builder.settlementDateDesc;
        this.parentProduct = builder.parentProduct;
    }

    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ForwardsFactsheetDetailsProto)) {
            return false;
        }
        final ForwardsFactsheetDetailsProto otherWireType = (ForwardsFactsheetDetailsProto) other;
        // Equal only when all seven fields match through the null-tolerant helper from Message,
        // with null equal only to null.
        return (equals(this.lastRolloverDate, otherWireType.lastRolloverDate)
                && equals(this.lastRolloverDateDesc, otherWireType.lastRolloverDateDesc)
                && equals(this.lastTradableDate, otherWireType.lastTradableDate)
                && equals(this.lastTradableDateDesc, otherWireType.lastTradableDateDesc)
                && equals(this.settlementDate, otherWireType.settlementDate)
                && equals(this.settlementDateDesc, otherWireType.settlementDateDesc)
                && equals(this.parentProduct, otherWireType.parentProduct));
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Starts from lastRolloverDate's hash, then for each of the other six fields
            // multiplies by 37 and adds that field's hash, with null counting as 0. For example,
            // if only parentProduct is set with hash h, the result is h. If every field is set,
            // the first field's hash is scaled by 37^6 in int arithmetic, which may wrap. Because
            // 0 marks an uncached value, a true hash of 0 is recomputed on each call.
            result = lastRolloverDate != null ? lastRolloverDate.hashCode() : 0;
            result = result * 37 + (lastRolloverDateDesc != null ? lastRolloverDateDesc.hashCode() : 0);
            result = result * 37 + (lastTradableDate != null ? lastTradableDate.hashCode() : 0);
            result = result * 37 + (lastTradableDateDesc != null ? lastTradableDateDesc.hashCode() : 0);
            result = result * 37 + (settlementDate != null ? settlementDate.hashCode() : 0);
            result = result * 37 + (settlementDateDesc != null ? settlementDateDesc.hashCode() : 0);
            result = result * 37 + (parentProduct != null ? parentProduct.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable and not shared-state safe. Fields are public and the setters return this for
     * chaining, and nulls are accepted until build checks them.
     */
    public static final class Builder extends Message.Builder<ForwardsFactsheetDetailsProto> {

        public DateTimeProto lastRolloverDate;
        public String lastRolloverDateDesc;
        public DateTimeProto lastTradableDate;
        public String lastTradableDateDesc;
        public DateTimeProto settlementDate;
        public String settlementDateDesc;
        public ProductCodeProto parentProduct;

        public Builder() {
            super();
        }

        /**
         * Copies every field reference from an existing message so a modified copy can be built; a
         * null message returns early with all fields unset.
         */
        public Builder(final ForwardsFactsheetDetailsProto message) {
            super(message);
            if (message == null) {
                return;
            }
            this.lastRolloverDate = message.lastRolloverDate;
            this.lastRolloverDateDesc = message.lastRolloverDateDesc;
            this.lastTradableDate = message.lastTradableDate;
            this.lastTradableDateDesc = message.lastTradableDateDesc;
            this.settlementDate = message.settlementDate;
            this.settlementDateDesc = message.settlementDateDesc;
            this.parentProduct = message.parentProduct;
        }

        public Builder lastRolloverDate(final DateTimeProto value) {
            this.lastRolloverDate = value;
            return this;
        }

        public Builder lastRolloverDateDesc(final String value) {
            this.lastRolloverDateDesc = value;
            return this;
        }

        public Builder lastTradableDate(final DateTimeProto value) {
            this.lastTradableDate = value;
            return this;
        }

        public Builder lastTradableDateDesc(final String value) {
            this.lastTradableDateDesc = value;
            return this;
        }

        public Builder settlementDate(final DateTimeProto value) {
            this.settlementDate = value;
            return this;
        }

        public Builder settlementDateDesc(final String value) {
            this.settlementDateDesc = value;
            return this;
        }

        public Builder parentProduct(final ProductCodeProto value) {
            this.parentProduct = value;
            return this;
        }

        @Override
        public ForwardsFactsheetDetailsProto build() {
            // Fails if any of the seven REQUIRED fields is null, so callers must set every date,
            // every description and parentProduct first.
            checkRequiredFields();
            return new ForwardsFactsheetDetailsProto(this);
        }
    }
}
