/*
 * Defines an immutable Wire protobuf message for a product's trading factsheet: four required
 * identifying strings, optional decimal limits and rates, a carry-rate date, a client sentiment
 * sub-message, two repeated date lists for market open and close times, and a key information
 * document reference. The only constructor is private and takes a Builder. Callers either chain
 * setters on a fresh builder or seed one from an existing message, then call build, which checks
 * the required fields before the fields are copied into final fields. Equality compares all
 * twenty-four fields, and the hash code is computed once and cached in the hashCode field
 * inherited from Message.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * Every field is public and final, so callers read values directly. Any change goes through new
 * Builder(existing), the setters and then build, which produces a new instance.
 */
public final class ProductFactsheetV7Proto extends Message {
    /**
     * These String defaults, like the other DEFAULT_ constants, are never assigned by the
     * constructor. A field the builder never set stays null on the message, so readers must
     * substitute the matching default themselves.
     */
    public static final String DEFAULT_TYPE = "";
    public static final String DEFAULT_SUBTYPE = "";
    public static final String DEFAULT_COUNTRY = "";
    public static final String DEFAULT_CURRENCY = "";
    public static final String DEFAULT_COMMISSIONDETAILSTR1 = "";
    public static final String DEFAULT_COMMISSIONDETAILSTR2 = "";
    public static final String DEFAULT_KEYINFORMATIONDOCURL = "";
    /**
     * The message-level option sets the Ext_descriptor.members extension to true. Like the
     * FieldOptions constants below, it is static descriptor metadata, and none of the methods in
     * this class read it.
     */
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder().setExtension(Ext_descriptor.members, true).build();
    /**
     * Each FIELD_OPTIONS_ constant pairs one field with Ext_descriptor extension values such as a
     * default value, a Java type name, skipSetter, or a valueSetFlagType string. Keep a constant's
     * name in step with its field if a field is renamed.
     */
    public static final FieldOptions FIELD_OPTIONS_TYPE = new FieldOptions.Builder().setExtension(Ext_descriptor.defaultValue, "").build();
    public static final FieldOptions FIELD_OPTIONS_COUNTRY = new FieldOptions.Builder().setExtension(Ext_descriptor.defaultValue, "").build();
    /**
     * Fields declared as DecimalProto carry the java.math.BigDecimal type name as an option. The
     * same pattern appears on every decimal field below, and the Date fields use java.util.Date.
     */
    public static final FieldOptions FIELD_OPTIONS_MAXQUANTITY = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").build();
    public static final FieldOptions FIELD_OPTIONS_APPLYCARRYCOST = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    public static final FieldOptions FIELD_OPTIONS_COMMISSIONDETAILSTR1 = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final FieldOptions FIELD_OPTIONS_COMMISSIONDETAILSTR2 = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final FieldOptions FIELD_OPTIONS_PENDINGORDERCLUSTERRANGE = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    /**
     * This field combines three extensions in one builder chain: a default value string,
     * skipSetter set to true, and the useFlag value-set mode.
     */
    public static final FieldOptions FIELD_OPTIONS_PENDINGORDERCLUSTERRANGETYPE = new FieldOptions.Builder().setExtension(Ext_descriptor.defaultValue, "ValueType.UNKNOWN").setExtension(Ext_descriptor.skipSetter, true).setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    public static final FieldOptions FIELD_OPTIONS_PENDINGORDERCLUSTERLIMIT = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final FieldOptions FIELD_OPTIONS_MAXPOSITIONSIZESHORT = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final FieldOptions FIELD_OPTIONS_MAXPOSITIONSIZELONG = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final FieldOptions FIELD_OPTIONS_CARRYRATEBID = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck").build();
    public static final FieldOptions FIELD_OPTIONS_CARRYRATEOFFER = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck").build();
    public static final FieldOptions FIELD_OPTIONS_CARRYRATEDATE = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.util.Date").setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck").build();
    public static final FieldOptions FIELD_OPTIONS_BORROWCOSTRATE = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck").build();
    /**
     * Both market time lists carry the Date type name together with skipSetter, and no
     * valueSetFlagType.
     */
    public static final FieldOptions FIELD_OPTIONS_MARKETOPENTIMES = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.util.Date").setExtension(Ext_descriptor.skipSetter, true).build();
    public static final FieldOptions FIELD_OPTIONS_MARKETCLOSETIMES = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.util.Date").setExtension(Ext_descriptor.skipSetter, true).build();
    public static final FieldOptions FIELD_OPTIONS_CARRYRATEBIDPOINTSADJUSTMENT = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck").build();
    public static final FieldOptions FIELD_OPTIONS_CARRYRATEOFFERPOINTSADJUSTMENT = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck").build();
    public static final FieldOptions FIELD_OPTIONS_KEYINFORMATIONDOCURL = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final FieldOptions FIELD_OPTIONS_KEYINFORMATIONDOCDATASOURCE = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    /**
     * Boolean.valueOf(false) returns the shared Boolean.FALSE instance, so this default compares
     * equal by reference and by value to any other false Boolean.
     */
    public static final Boolean DEFAULT_APPLYCARRYCOST = Boolean.valueOf(false);
    /**
     * The enum defaults below are only constants. A message built without
     * pendingOrderClusterRangeType or keyInformationDocDataSource holds null in those fields, not
     * these values.
     */
    public static final ValueTypeProto DEFAULT_PENDINGORDERCLUSTERRANGETYPE = ValueTypeProto.POINTS;
    /**
     * The list defaults are empty lists created by Collections.emptyList, which cannot be
     * modified, so they must not be handed out for mutation.
     */
    public static final List<DateTimeProto> DEFAULT_MARKETOPENTIMES = Collections.emptyList();
    public static final List<DateTimeProto> DEFAULT_MARKETCLOSETIMES = Collections.emptyList();
    public static final KeyInformationDocDataSourceProto DEFAULT_KEYINFORMATIONDOCDATASOURCE = KeyInformationDocDataSourceProto.HTTP_PDF_BYTES;
    /**
     * Tags 1 to 4 are labelled REQUIRED. build calls checkRequiredFields before constructing, so
     * type, subType, country and currency must all be non-null on the builder.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.STRING)
    public final String type;
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.STRING)
    public final String subType;
    @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.STRING)
    public final String country;
    @ProtoField(label = Label.REQUIRED, tag = 4, type = Datatype.STRING)
    public final String currency;
    /**
     * Fields with no explicit type attribute, such as this DecimalProto, are message-typed. Wire
     * infers their encoding from the Java field type.
     */
    @ProtoField(tag = 5)
    public final DecimalProto maxQuantity;
    /**
     * This is a boxed Boolean, so it has three states: null for unset, false and true. equals and
     * hashCode treat null as distinct from false.
     */
    @ProtoField(tag = 6, type = Datatype.BOOL)
    public final Boolean applyCarryCost;
    @ProtoField(tag = 7, type = Datatype.STRING)
    public final String commissionDetailStr1;
    @ProtoField(tag = 8, type = Datatype.STRING)
    public final String commissionDetailStr2;
    @ProtoField(tag = 9)
    public final DecimalProto pendingOrderClusterRange;
    /**
     * An enum field. A null value means the builder never set it, which is distinct from
     * DEFAULT_PENDINGORDERCLUSTERRANGETYPE.
     */
    @ProtoField(tag = 10, type = Datatype.ENUM)
    public final ValueTypeProto pendingOrderClusterRangeType;
    @ProtoField(tag = 11)
    public final DecimalProto pendingOrderClusterLimit;
    @ProtoField(tag = 12)
    public final DecimalProto maxPositionSizeShort;
    @ProtoField(tag = 13)
    public final DecimalProto maxPositionSizeLong;
    /**
     * This nested message is stored by reference. equals and hashCode delegate to its own equals
     * and hashCode.
     */
    @ProtoField(tag = 14)
    public final ClientSentimentV2Proto allClientSentiment;
    @ProtoField(tag = 15)
    public final DecimalProto carryRateBid;
    @ProtoField(tag = 16)
    public final DecimalProto carryRateOffer;
    @ProtoField(tag = 17)
    public final DateTimeProto carryRateDate;
    @ProtoField(tag = 18)
    public final DecimalProto borrowCostRate;
    /**
     * A repeated field. On a built message it is whatever immutableCopyOf returned for the
     * builder's list. Its hash contribution is 1 whether the list is null or empty, since
     * List.hashCode of an empty list is 1.
     */
    @ProtoField(label = Label.REPEATED, tag = 19)
    public final List<DateTimeProto> marketOpenTimes;
    @ProtoField(label = Label.REPEATED, tag = 20)
    public final List<DateTimeProto> marketCloseTimes;
    @ProtoField(tag = 21)
    public final DecimalProto carryRateBidPointsAdjustment;
    @ProtoField(tag = 22)
    public final DecimalProto carryRateOfferPointsAdjustment;
    /**
     * An optional string. Together with the enum at tag 24, it forms the key information document
     * reference.
     */
    @ProtoField(tag = 23, type = Datatype.STRING)
    public final String keyInformationDocURL;
    @ProtoField(tag = 24, type = Datatype.ENUM)
    public final KeyInformationDocDataSourceProto keyInformationDocDataSource;

    /**
     * A mutable, single-threaded accumulator. Its public fields mirror the message fields and can
     * be assigned directly or through the chained setters, each of which returns this. Nothing is
     * validated until build.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<ProductFactsheetV7Proto> {
        public DecimalProto borrowCostRate;
        public ClientSentimentV2Proto allClientSentiment;
        public Boolean applyCarryCost;
        public DecimalProto carryRateBid;
        public DecimalProto carryRateBidPointsAdjustment;
        public DateTimeProto carryRateDate;
        public DecimalProto carryRateOffer;
        public DecimalProto carryRateOfferPointsAdjustment;
        public String commissionDetailStr1;
        public String commissionDetailStr2;
        public String country;
        public String currency;
        public List<DateTimeProto> marketCloseTimes;
        public List<DateTimeProto> marketOpenTimes;
        public DecimalProto maxPositionSizeLong;
        public DecimalProto maxPositionSizeShort;
        public DecimalProto maxQuantity;
        public String keyInformationDocURL;
        public KeyInformationDocDataSourceProto keyInformationDocDataSource;
        public DecimalProto pendingOrderClusterLimit;
        public DecimalProto pendingOrderClusterRange;
        public ValueTypeProto pendingOrderClusterRangeType;
        public String subType;
        public String type;

        /**
         * Every field starts as null. Calling build at this point fails the required-field check
         * on type, subType, country and currency.
         */
        public Builder() {
        }

        /**
         * Seeds the builder from an existing message so that a modified copy can be built. Passing
         * null is allowed and yields the same state as the no-argument constructor.
         */
        public Builder(ProductFactsheetV7Proto productFactsheetProto) {
            super(productFactsheetProto);
            // The null guard lets new Builder(null) work after super has run. Without it, the
            // first field read would throw NullPointerException.
            if (productFactsheetProto != null) {
                // Scalar and sub-message fields are copied by reference. That is enough because
                // the message's fields are final and the sub-messages are themselves messages.
                this.type = productFactsheetProto.type;
                this.subType = productFactsheetProto.subType;
                this.country = productFactsheetProto.country;
                this.currency = productFactsheetProto.currency;
                this.maxQuantity = productFactsheetProto.maxQuantity;
                this.applyCarryCost = productFactsheetProto.applyCarryCost;
                this.commissionDetailStr1 = productFactsheetProto.commissionDetailStr1;
                this.commissionDetailStr2 = productFactsheetProto.commissionDetailStr2;
                this.pendingOrderClusterRange = productFactsheetProto.pendingOrderClusterRange;
                this.pendingOrderClusterRangeType = productFactsheetProto.pendingOrderClusterRangeType;
                this.pendingOrderClusterLimit = productFactsheetProto.pendingOrderClusterLimit;
                this.maxPositionSizeShort = productFactsheetProto.maxPositionSizeShort;
                this.maxPositionSizeLong = productFactsheetProto.maxPositionSizeLong;
                this.allClientSentiment = productFactsheetProto.allClientSentiment;
                this.carryRateBid = productFactsheetProto.carryRateBid;
                this.carryRateOffer = productFactsheetProto.carryRateOffer;
                this.carryRateDate = productFactsheetProto.carryRateDate;
                this.borrowCostRate = productFactsheetProto.borrowCostRate;
                // The two repeated fields go through copyOf rather than plain assignment, so the
                // builder gets its own list reference instead of reusing the source message's list
                // field.
                this.marketOpenTimes = ProductFactsheetV7Proto.copyOf(productFactsheetProto.marketOpenTimes);
                this.marketCloseTimes = ProductFactsheetV7Proto.copyOf(productFactsheetProto.marketCloseTimes);
                this.carryRateBidPointsAdjustment = productFactsheetProto.carryRateBidPointsAdjustment;
                this.carryRateOfferPointsAdjustment = productFactsheetProto.carryRateOfferPointsAdjustment;
                this.keyInformationDocURL = productFactsheetProto.keyInformationDocURL;
                this.keyInformationDocDataSource = productFactsheetProto.keyInformationDocDataSource;
            }
        }

        /**
         * Setters accept null, which clears a field. Clearing one of the four required fields
         * makes the next build call fail.
         */
        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder subType(String subType) {
            this.subType = subType;
            return this;
        }

        public Builder country(String country) {
            this.country = country;
            return this;
        }

        public Builder currency(String currency) {
            this.currency = currency;
            return this;
        }

        public Builder maxQuantity(DecimalProto maxQuantity) {
            this.maxQuantity = maxQuantity;
            return this;
        }

        public Builder applyCarryCost(Boolean applyCarryCost) {
            this.applyCarryCost = applyCarryCost;
            return this;
        }

        public Builder commissionDetailStr1(String commissionDetailStr1) {
            this.commissionDetailStr1 = commissionDetailStr1;
            return this;
        }

        public Builder commissionDetailStr2(String commissionDetailStr2) {
            this.commissionDetailStr2 = commissionDetailStr2;
            return this;
        }

        public Builder pendingOrderClusterRange(DecimalProto pendingOrderClusterRange) {
            this.pendingOrderClusterRange = pendingOrderClusterRange;
            return this;
        }

        public Builder pendingOrderClusterRangeType(ValueTypeProto pendingOrderClusterRangeType) {
            this.pendingOrderClusterRangeType = pendingOrderClusterRangeType;
            return this;
        }

        public Builder pendingOrderClusterLimit(DecimalProto pendingOrderClusterLimit) {
            this.pendingOrderClusterLimit = pendingOrderClusterLimit;
            return this;
        }

        public Builder maxPositionSizeShort(DecimalProto maxPositionSizeShort) {
            this.maxPositionSizeShort = maxPositionSizeShort;
            return this;
        }

        public Builder maxPositionSizeLong(DecimalProto maxPositionSizeLong) {
            this.maxPositionSizeLong = maxPositionSizeLong;
            return this;
        }

        public Builder allClientSentiment(ClientSentimentV2Proto allClientSentiment) {
            this.allClientSentiment = allClientSentiment;
            return this;
        }

        public Builder carryRateBid(DecimalProto carryRateBid) {
            this.carryRateBid = carryRateBid;
            return this;
        }

        public Builder carryRateOffer(DecimalProto carryRateOffer) {
            this.carryRateOffer = carryRateOffer;
            return this;
        }

        public Builder carryRateDate(DateTimeProto carryRateDate) {
            this.carryRateDate = carryRateDate;
            return this;
        }

        public Builder borrowCostRate(DecimalProto borrowCostRate) {
            this.borrowCostRate = borrowCostRate;
            return this;
        }

        /**
         * checkForNulls is a Wire builder helper that rejects a list containing null elements. The
         * list it returns is stored as the builder's value. A null list is stored as given.
         */
        public Builder marketOpenTimes(List<DateTimeProto> list) {
            this.marketOpenTimes = checkForNulls(list);
            return this;
        }

        /**
         * Same rules as marketOpenTimes: null elements are rejected, and the list that passes is
         * what the builder keeps.
         */
        public Builder marketCloseTimes(List<DateTimeProto> list) {
            this.marketCloseTimes = checkForNulls(list);
            return this;
        }

        public Builder carryRateBidPointsAdjustment(DecimalProto carryRateBidPointsAdjustment) {
            this.carryRateBidPointsAdjustment = carryRateBidPointsAdjustment;
            return this;
        }

        public Builder carryRateOfferPointsAdjustment(DecimalProto carryRateOfferPointsAdjustment) {
            this.carryRateOfferPointsAdjustment = carryRateOfferPointsAdjustment;
            return this;
        }

        public Builder keyInformationDocURL(String keyInformationDocURL) {
            this.keyInformationDocURL = keyInformationDocURL;
            return this;
        }

        public Builder keyInformationDocDataSource(KeyInformationDocDataSourceProto keyInformationDocDataSource) {
            this.keyInformationDocDataSource = keyInformationDocDataSource;
            return this;
        }

        /**
         * Checking first means a builder missing any of tags 1 to 4 never reaches the private
         * constructor, so no half-populated message is created.
         */
        @Override
        public ProductFactsheetV7Proto build() {
            // checkRequiredFields reports an unset REQUIRED field by throwing, which stops build
            // before construction.
            checkRequiredFields();
            return new ProductFactsheetV7Proto(this);
        }
    }

    /**
     * Reached only from Builder.build, after the required-field check. Every builder field is
     * transferred, in tag order, into a final field.
     */
    private ProductFactsheetV7Proto(Builder builder) {
        // super(builder) lets the Message base class take what it keeps from the builder before
        // this class's own fields are assigned.
        super(builder);
        this.type = builder.type;
        this.subType = builder.subType;
        this.country = builder.country;
        this.currency = builder.currency;
        this.maxQuantity = builder.maxQuantity;
        this.applyCarryCost = builder.applyCarryCost;
        this.commissionDetailStr1 = builder.commissionDetailStr1;
        this.commissionDetailStr2 = builder.commissionDetailStr2;
        this.pendingOrderClusterRange = builder.pendingOrderClusterRange;
        this.pendingOrderClusterRangeType = builder.pendingOrderClusterRangeType;
        this.pendingOrderClusterLimit = builder.pendingOrderClusterLimit;
        this.maxPositionSizeShort = builder.maxPositionSizeShort;
        this.maxPositionSizeLong = builder.maxPositionSizeLong;
        this.allClientSentiment = builder.allClientSentiment;
        this.carryRateBid = builder.carryRateBid;
        this.carryRateOffer = builder.carryRateOffer;
        this.carryRateDate = builder.carryRateDate;
        this.borrowCostRate = builder.borrowCostRate;
        // immutableCopyOf, rather than direct assignment, is used for the two repeated fields, so
        // the message holds that helper's result instead of the builder's list.
        this.marketOpenTimes = immutableCopyOf(builder.marketOpenTimes);
        this.marketCloseTimes = immutableCopyOf(builder.marketCloseTimes);
        this.carryRateBidPointsAdjustment = builder.carryRateBidPointsAdjustment;
        this.carryRateOfferPointsAdjustment = builder.carryRateOfferPointsAdjustment;
        this.keyInformationDocURL = builder.keyInformationDocURL;
        this.keyInformationDocDataSource = builder.keyInformationDocDataSource;
    }

    /**
     * Uses the static null-safe equals helper from Message for each field, so two nulls compare
     * equal and a null never equals a set value.
     */
    @Override
    public boolean equals(Object obj) {
        // The identity check returns early for the same instance without comparing twenty-four
        // fields.
        if (obj == this) {
            return true;
        }
        // instanceof also rejects null. The class is final, so no subclass can reach the field
        // comparison.
        if (!(obj instanceof ProductFactsheetV7Proto)) {
            return false;
        }
        ProductFactsheetV7Proto productFactsheetProto = (ProductFactsheetV7Proto) obj;
        // The && chain stops at the first differing field, checked in tag order from type through
        // keyInformationDocDataSource. Any new field must be added here and in hashCode, or equal
        // messages could hash differently.
        if (equals(this.type, productFactsheetProto.type) && equals(this.subType, productFactsheetProto.subType) && equals(this.country, productFactsheetProto.country) && equals(this.currency, productFactsheetProto.currency) && equals(this.maxQuantity, productFactsheetProto.maxQuantity) && equals(this.applyCarryCost, productFactsheetProto.applyCarryCost) && equals(this.commissionDetailStr1, productFactsheetProto.commissionDetailStr1) && equals(this.commissionDetailStr2, productFactsheetProto.commissionDetailStr2) && equals(this.pendingOrderClusterRange, productFactsheetProto.pendingOrderClusterRange) && equals(this.pendingOrderClusterRangeType, productFactsheetProto.pendingOrderClusterRangeType) && equals(this.pendingOrderClusterLimit, productFactsheetProto.pendingOrderClusterLimit) && equals(this.maxPositionSizeShort, productFactsheetProto.maxPositionSizeShort) && equals(this.maxPositionSizeLong, productFactsheetProto.maxPositionSizeLong) && equals(this.allClientSentiment, productFactsheetProto.allClientSentiment) && equals(this.carryRateBid, productFactsheetProto.carryRateBid) && equals(this.carryRateOffer, productFactsheetProto.carryRateOffer) && equals(this.carryRateDate, productFactsheetProto.carryRateDate) && equals(this.borrowCostRate, productFactsheetProto.borrowCostRate) && equals(this.marketOpenTimes, productFactsheetProto.marketOpenTimes) && equals(this.marketCloseTimes, productFactsheetProto.marketCloseTimes) && equals(this.carryRateBidPointsAdjustment, productFactsheetProto.carryRateBidPointsAdjustment) && equals(this.carryRateOfferPointsAdjustment, productFactsheetProto.carryRateOfferPointsAdjustment) && equals(this.keyInformationDocURL, productFactsheetProto.keyInformationDocURL) && equals(this.keyInformationDocDataSource, productFactsheetProto.keyInformationDocDataSource)) {
            return true;
        }
        return false;
    }

    /**
     * Polynomial hash with multiplier 37, walked over the fields in tag order: result = (result +
     * fieldHash) * 37 for each field except the last, which is only added. Arithmetic wraps
     * silently on int overflow.
     */
    @Override
    public int hashCode() {
        // The cache sentinel is 0. A message whose computed hash is exactly 0 recomputes on every
        // call, and the result is still correct.
        int result = this.hashCode;
        // Computed once and cached; repeated fields hash to 1 when null, others to 0
        if (result == 0) {
            int fieldHash;
            // The first field needs no previous result, so its hash is multiplied by 37 directly.
            // For a null type this starts result at 0.
            result = (this.type != null ? this.type.hashCode() : 0) * 37;
            if (this.subType != null) {
                fieldHash = this.subType.hashCode();
            } else {
                fieldHash = 0;
            }
            // Each following field folds in the same way. With subType null and result 0, this
            // line leaves result at (0 + 0) * 37 = 0.
            result = (result + fieldHash) * 37;
            if (this.country != null) {
                fieldHash = this.country.hashCode();
            } else {
                fieldHash = 0;
            }
            result = (result + fieldHash) * 37;
            if (this.currency != null) {
                fieldHash = this.currency.hashCode();
            } else {
                fieldHash = 0;
            }
            result = (result + fieldHash) * 37;
            if (this.maxQuantity != null) {
                fieldHash = this.maxQuantity.hashCode();
            } else {
                fieldHash = 0;
            }
            result = (result + fieldHash) * 37;
            if (this.applyCarryCost != null) {
                fieldHash = this.applyCarryCost.hashCode();
            } else {
                fieldHash = 0;
            }
            result = (result + fieldHash) * 37;
            if (this.commissionDetailStr1 != null) {
                fieldHash = this.commissionDetailStr1.hashCode();
            } else {
                fieldHash = 0;
            }
            result = (result + fieldHash) * 37;
            if (this.commissionDetailStr2 != null) {
                fieldHash = this.commissionDetailStr2.hashCode();
            } else {
                fieldHash = 0;
            }
            result = (result + fieldHash) * 37;
            if (this.pendingOrderClusterRange != null) {
                fieldHash = this.pendingOrderClusterRange.hashCode();
            } else {
                fieldHash = 0;
            }
            result = (result + fieldHash) * 37;
            if (this.pendingOrderClusterRangeType != null) {
                fieldHash = this.pendingOrderClusterRangeType.hashCode();
            } else {
                fieldHash = 0;
            }
            result = (result + fieldHash) * 37;
            if (this.pendingOrderClusterLimit != null) {
                fieldHash = this.pendingOrderClusterLimit.hashCode();
            } else {
                fieldHash = 0;
            }
            result = (result + fieldHash) * 37;
            if (this.maxPositionSizeShort != null) {
                fieldHash = this.maxPositionSizeShort.hashCode();
            } else {
                fieldHash = 0;
            }
            result = (result + fieldHash) * 37;
            if (this.maxPositionSizeLong != null) {
                fieldHash = this.maxPositionSizeLong.hashCode();
            } else {
                fieldHash = 0;
            }
            result = (result + fieldHash) * 37;
            if (this.allClientSentiment != null) {
                fieldHash = this.allClientSentiment.hashCode();
            } else {
                fieldHash = 0;
            }
            result = (result + fieldHash) * 37;
            if (this.carryRateBid != null) {
                fieldHash = this.carryRateBid.hashCode();
            } else {
                fieldHash = 0;
            }
            result = (result + fieldHash) * 37;
            if (this.carryRateOffer != null) {
                fieldHash = this.carryRateOffer.hashCode();
            } else {
                fieldHash = 0;
            }
            result = (result + fieldHash) * 37;
            if (this.carryRateDate != null) {
                fieldHash = this.carryRateDate.hashCode();
            } else {
                fieldHash = 0;
            }
            result = (result + fieldHash) * 37;
            if (this.borrowCostRate != null) {
                fieldHash = this.borrowCostRate.hashCode();
            } else {
                fieldHash = 0;
            }
            result = (result + fieldHash) * 37;
            // Worked example: with every single-valued field null, result is still 0 here. A null
            // or empty open list adds 1, giving (0 + 1) * 37 = 37.
            if (this.marketOpenTimes != null) {
                fieldHash = this.marketOpenTimes.hashCode();
            } else {
                fieldHash = 1;
            }
            result = (result + fieldHash) * 37;
            // Continuing that example, the close list adds 1 again: (37 + 1) * 37 = 1406. Later
            // null fields then multiply it to 52022, 1924814 and 71218118.
            if (this.marketCloseTimes != null) {
                fieldHash = this.marketCloseTimes.hashCode();
            } else {
                fieldHash = 1;
            }
            result = (result + fieldHash) * 37;
            if (this.carryRateBidPointsAdjustment != null) {
                fieldHash = this.carryRateBidPointsAdjustment.hashCode();
            } else {
                fieldHash = 0;
            }
            result = (result + fieldHash) * 37;
            if (this.carryRateOfferPointsAdjustment != null) {
                fieldHash = this.carryRateOfferPointsAdjustment.hashCode();
            } else {
                fieldHash = 0;
            }
            result = (result + fieldHash) * 37;
            if (this.keyInformationDocURL != null) {
                fieldHash = this.keyInformationDocURL.hashCode();
            } else {
                fieldHash = 0;
            }
            result = (result + fieldHash) * 37;
            if (this.keyInformationDocDataSource != null) {
                fieldHash = this.keyInformationDocDataSource.hashCode();
            } else {
                fieldHash = 0;
            }
            // The last field is added without a trailing multiply by 37. So in the all-unset
            // example the final hash is 71218118 + 0 = 71218118.
            result = result + fieldHash;
            // Storing the result in the inherited field makes later calls return it at once. This
            // is consistent because every field is final and never changes.
            this.hashCode = result;
        }
        return result;
    }
}
