/*
 * Holds a Wire protobuf message describing a forward product: rollover, tradable, settlement and
 * first-trading dates with their text descriptions, parent and next-expiry product codes, two
 * tradability states, per-date summaries and a settlement spread. Callers fill the nested Builder
 * through chained setters, or by copying an existing message, and then call build. build hands the
 * builder to the private constructor, which copies each field into a public final field. Unset
 * fields stay null, because the constructor does not fall back to the DEFAULT_ constants. equals
 * and hashCode cover all fifteen fields, and the hash is cached in the inherited hashCode field.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ProductForwardsConfigurationProto
extends Message {

    /**
     * Published defaults for the string fields. The constructor never substitutes them, so a
     * message built without a value holds null rather than this constant.
     */
    public static final String DEFAULT_LASTROLLOVERDATEDESC = "";
    public static final String DEFAULT_LASTTRADABLEDATEDESC = "";
    public static final String DEFAULT_PARENTPRODUCTNAME = "";
    public static final String DEFAULT_SETTLEMENTDATEDESC = "";
    /**
     * Descriptor options for tag 1 that set the Ext_descriptor type extension to the Java class
     * name this date field maps to. The same pattern repeats for tags 3, 5 and 12. No FieldOptions
     * constant is read inside this class.
     */
    public static final FieldOptions FIELD_OPTIONS_LASTROLLOVERDATE = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.type, "java.util.Date")
        .build();
    public static final FieldOptions FIELD_OPTIONS_LASTTRADABLEDATE = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.type, "java.util.Date")
        .build();
    public static final FieldOptions FIELD_OPTIONS_SETTLEMENTDATE = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.type, "java.util.Date")
        .build();
    /**
     * The settlement spread gets both a BigDecimal type mapping and a valueSetFlagType of
     * useNullCheck. The next-expiry tradability state below gets only that flag.
     */
    public static final FieldOptions FIELD_OPTIONS_SETTLEMENTSPREAD = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
        .setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck")
        .build();
    public static final FieldOptions FIELD_OPTIONS_FIRSTTRADINGDATE = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.type, "java.util.Date")
        .build();
    public static final FieldOptions FIELD_OPTIONS_NEXTEXPIRYPRODUCTTRADABILITYSTATE = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck")
        .build();
    /**
     * The enum defaults are PRE_TRADABLE and the list default is an empty list. Like the string
     * defaults, the constructor does not apply them.
     */
    public static final TradabilityStateProto DEFAULT_FORWARDTRADABILITYSTATE = TradabilityStateProto.PRE_TRADABLE;
    public static final List<ForwardsDateSummaryProto> DEFAULT_FORWARDSDATESUMMARIES = Collections.emptyList();
    public static final Boolean DEFAULT_PARENTPRODUCTISVISIBLE = false;
    public static final TradabilityStateProto DEFAULT_NEXTEXPIRYPRODUCTTRADABILITYSTATE = TradabilityStateProto.PRE_TRADABLE;
    @ProtoField(tag=1)
    public final DateTimeProto lastRolloverDate;
    @ProtoField(tag=2, type=Message.Datatype.STRING)
    public final String lastRolloverDateDesc;
    @ProtoField(tag=3)
    public final DateTimeProto lastTradableDate;
    @ProtoField(tag=4, type=Message.Datatype.STRING)
    public final String lastTradableDateDesc;
    @ProtoField(tag=5)
    public final DateTimeProto settlementDate;
    @ProtoField(tag=6, type=Message.Datatype.STRING)
    public final String settlementDateDesc;
    @ProtoField(tag=7)
    public final ProductCodeProto parentProduct;
    @ProtoField(tag=8)
    public final ProductCodeProto nextExpiryProductCode;
    @ProtoField(tag=9, type=Message.Datatype.ENUM)
    public final TradabilityStateProto forwardTradabilityState;
    /**
     * This is the only repeated field. In a built message it holds the list returned by
     * immutableCopyOf, not the builder's own list.
     */
    @ProtoField(tag=10, label=Message.Label.REPEATED)
    public final List<ForwardsDateSummaryProto> forwardsDateSummaries;
    @ProtoField(tag=11)
    public final DecimalProto settlementSpread;
    @ProtoField(tag=12)
    public final DateTimeProto firstTradingDate;
    @ProtoField(tag=13, type=Message.Datatype.BOOL)
    public final Boolean parentProductIsVisible;
    @ProtoField(tag=14, type=Message.Datatype.ENUM)
    public final TradabilityStateProto nextExpiryProductTradabilityState;
    @ProtoField(tag=15, type=Message.Datatype.STRING)
    public final String parentProductName;

    /**
     * Runs super(builder) first, then copies each field by reference. Only forwardsDateSummaries
     * passes through immutableCopyOf, so nested messages such as DateTimeProto or ProductCodeProto
     * are shared between the builder and the message.
     */
    private ProductForwardsConfigurationProto(Builder builder) {
        super(builder);
        this.lastRolloverDate = builder.lastRolloverDate;
        this.lastRolloverDateDesc = builder.lastRolloverDateDesc;
        this.lastTradableDate = builder.lastTradableDate;
        this.lastTradableDateDesc = builder.lastTradableDateDesc;
        this.settlementDate = builder.settlementDate;
        this.settlementDateDesc = builder.settlementDateDesc;
        this.parentProduct = builder.parentProduct;
        this.nextExpiryProductCode = builder.nextExpiryProductCode;
        this.forwardTradabilityState = builder.forwardTradabilityState;
        this.forwardsDateSummaries = ProductForwardsConfigurationProto.immutableCopyOf(builder.forwardsDateSummaries);
        this.settlementSpread = builder.settlementSpread;
        this.firstTradingDate = builder.firstTradingDate;
        this.parentProductIsVisible = builder.parentProductIsVisible;
        this.nextExpiryProductTradabilityState = builder.nextExpiryProductTradabilityState;
        this.parentProductName = builder.parentProductName;
    }

    /**
     * Two messages are equal only when all fifteen fields match through the inherited two-argument
     * equals helper. The negated chain returns false as soon as any pair differs. The instanceof
     * check already rejects null and other types.
     */
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof ProductForwardsConfigurationProto)) {
            return false;
        }
        ProductForwardsConfigurationProto other = (ProductForwardsConfigurationProto)object;
        return !(!equals(this.lastRolloverDate, other.lastRolloverDate) || !equals(this.lastRolloverDateDesc, other.lastRolloverDateDesc) || !equals(this.lastTradableDate, other.lastTradableDate) || !equals(this.lastTradableDateDesc, other.lastTradableDateDesc) || !equals(this.settlementDate, other.settlementDate) || !equals(this.settlementDateDesc, other.settlementDateDesc) || !equals(this.parentProduct, other.parentProduct) || !equals(this.nextExpiryProductCode, other.nextExpiryProductCode) || !equals(this.forwardTradabilityState, other.forwardTradabilityState) || !equals(this.forwardsDateSummaries, other.forwardsDateSummaries) || !equals(this.settlementSpread, other.settlementSpread) || !equals(this.firstTradingDate, other.firstTradingDate) || !equals(this.parentProductIsVisible, other.parentProductIsVisible) || !equals(this.nextExpiryProductTradabilityState, other.nextExpiryProductTradabilityState) || !equals(this.parentProductName, other.parentProductName)) ? true : false;
    }

    /**
     * Folds the fields in declaration order: the running total is multiplied by 37 before each
     * field's hash is added. A null field adds 0, except the list, which adds 1. Example: with
     * only parentProductName set and the list null, that 1 is multiplied by 37 five more times,
     * giving 69343957 plus the name's hash. The result is stored in the inherited hashCode field,
     * where 0 means not yet computed, so a message whose true hash is 0 is recomputed on every
     * call.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = ((((((((((((((this.lastRolloverDate != null ? this.lastRolloverDate.hashCode() : 0) * 37 + (this.lastRolloverDateDesc != null ? this.lastRolloverDateDesc.hashCode() : 0)) * 37 + (this.lastTradableDate != null ? this.lastTradableDate.hashCode() : 0)) * 37 + (this.lastTradableDateDesc != null ? this.lastTradableDateDesc.hashCode() : 0)) * 37 + (this.settlementDate != null ? this.settlementDate.hashCode() : 0)) * 37 + (this.settlementDateDesc != null ? this.settlementDateDesc.hashCode() : 0)) * 37 + (this.parentProduct != null ? this.parentProduct.hashCode() : 0)) * 37 + (this.nextExpiryProductCode != null ? this.nextExpiryProductCode.hashCode() : 0)) * 37 + (this.forwardTradabilityState != null ? this.forwardTradabilityState.hashCode() : 0)) * 37 + (this.forwardsDateSummaries != null ? this.forwardsDateSummaries.hashCode() : 1)) * 37 + (this.settlementSpread != null ? this.settlementSpread.hashCode() : 0)) * 37 + (this.firstTradingDate != null ? this.firstTradingDate.hashCode() : 0)) * 37 + (this.parentProductIsVisible != null ? this.parentProductIsVisible.hashCode() : 0)) * 37 + (this.nextExpiryProductTradabilityState != null ? this.nextExpiryProductTradabilityState.hashCode() : 0)) * 37 + (this.parentProductName != null ? this.parentProductName.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    /**
     * Mutable builder whose public fields can be assigned directly or through the chained setters.
     * Apart from the element check on the list, the shown setters and build accept any value, null
     * included.
     */
    public static final class Builder
    extends Message.Builder<ProductForwardsConfigurationProto> {
        public DateTimeProto lastRolloverDate;
        public String lastRolloverDateDesc;
        public DateTimeProto lastTradableDate;
        public String lastTradableDateDesc;
        public DateTimeProto settlementDate;
        public String settlementDateDesc;
        public ProductCodeProto parentProduct;
        public ProductCodeProto nextExpiryProductCode;
        public TradabilityStateProto forwardTradabilityState;
        public List<ForwardsDateSummaryProto> forwardsDateSummaries;
        public DecimalProto settlementSpread;
        public DateTimeProto firstTradingDate;
        public Boolean parentProductIsVisible;
        public TradabilityStateProto nextExpiryProductTradabilityState;
        public String parentProductName;

        public Builder() {
        }

        /**
         * Starts from an existing message so a caller can change a few fields and rebuild. A null
         * message yields an empty builder, after super(message) has already run. The list goes
         * through copyOf instead of being assigned, while every other field, nested messages
         * included, is shared by reference.
         */
        public Builder(ProductForwardsConfigurationProto message) {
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
            this.nextExpiryProductCode = message.nextExpiryProductCode;
            this.forwardTradabilityState = message.forwardTradabilityState;
            this.forwardsDateSummaries = ProductForwardsConfigurationProto.copyOf(message.forwardsDateSummaries);
            this.settlementSpread = message.settlementSpread;
            this.firstTradingDate = message.firstTradingDate;
            this.parentProductIsVisible = message.parentProductIsVisible;
            this.nextExpiryProductTradabilityState = message.nextExpiryProductTradabilityState;
            this.parentProductName = message.parentProductName;
        }

        /**
         * Each setter stores its argument unchanged, null included, and returns this so calls can
         * be chained before build.
         */
        public Builder lastRolloverDate(DateTimeProto lastRolloverDate) {
            this.lastRolloverDate = lastRolloverDate;
            return this;
        }

        public Builder lastRolloverDateDesc(String lastRolloverDateDesc) {
            this.lastRolloverDateDesc = lastRolloverDateDesc;
            return this;
        }

        public Builder lastTradableDate(DateTimeProto lastTradableDate) {
            this.lastTradableDate = lastTradableDate;
            return this;
        }

        public Builder lastTradableDateDesc(String lastTradableDateDesc) {
            this.lastTradableDateDesc = lastTradableDateDesc;
            return this;
        }

        public Builder settlementDate(DateTimeProto settlementDate) {
            this.settlementDate = settlementDate;
            return this;
        }

        public Builder settlementDateDesc(String settlementDateDesc) {
            this.settlementDateDesc = settlementDateDesc;
            return this;
        }

        public Builder parentProduct(ProductCodeProto parentProduct) {
            this.parentProduct = parentProduct;
            return this;
        }

        public Builder nextExpiryProductCode(ProductCodeProto nextExpiryProductCode) {
            this.nextExpiryProductCode = nextExpiryProductCode;
            return this;
        }

        public Builder forwardTradabilityState(TradabilityStateProto forwardTradabilityState) {
            this.forwardTradabilityState = forwardTradabilityState;
            return this;
        }

        /**
         * Unlike the other setters, this one passes the list through checkForNulls, which checks
         * each element for null before the list is stored.
         */
        public Builder forwardsDateSummaries(List<ForwardsDateSummaryProto> forwardsDateSummaries) {
            this.forwardsDateSummaries = ProductForwardsConfigurationProto.Builder.checkForNulls(forwardsDateSummaries);
            return this;
        }

        public Builder settlementSpread(DecimalProto settlementSpread) {
            this.settlementSpread = settlementSpread;
            return this;
        }

        public Builder firstTradingDate(DateTimeProto firstTradingDate) {
            this.firstTradingDate = firstTradingDate;
            return this;
        }

        public Builder parentProductIsVisible(Boolean parentProductIsVisible) {
            this.parentProductIsVisible = parentProductIsVisible;
            return this;
        }

        public Builder nextExpiryProductTradabilityState(TradabilityStateProto nextExpiryProductTradabilityState) {
            this.nextExpiryProductTradabilityState = nextExpiryProductTradabilityState;
            return this;
        }

        public Builder parentProductName(String parentProductName) {
            this.parentProductName = parentProductName;
            return this;
        }

        /**
         * Later assignments to this builder do not reach the returned message, because its final
         * fields are set once in the constructor. Nested objects are still shared.
         */
        public ProductForwardsConfigurationProto build() {
            return new ProductForwardsConfigurationProto(this);
        }
    }

}
