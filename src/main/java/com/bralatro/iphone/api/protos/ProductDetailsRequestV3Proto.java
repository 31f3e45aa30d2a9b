/*
 * Models an immutable Wire protobuf request that asks for details of a list of products, together
 * with the mutable Builder that produces it. Callers set Builder fields, either directly or
 * through the chained setters, and then call build(). build() hands the builder to the private
 * constructor, which reads every value once: the two repeated fields pass through immutableCopyOf
 * and the rest are assigned by reference. The message carries sixteen tagged fields: the product
 * codes, an optional timezone detail message, a quantity designator enum, a list of date range
 * enums and twelve Boolean switches. equals and hashCode cover all sixteen fields, and the hash is
 * cached in the inherited hashCode field after it is first computed.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.DateRangeProto;
import com.bralatro.iphone.api.protos.attributes.MarketHoursTimezoneDetailsProto;
import com.bralatro.iphone.api.protos.attributes.ProductCodeProto;
import com.bralatro.iphone.api.protos.attributes.QuantityDesignatorProto;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ProductDetailsRequestV3Proto extends Message
{

    /**
     * Per-field default constants. The constructor never applies them, so a scalar field left
     * unset in the Builder stays null in the built message, and any code reading the message must
     * fall back to these values itself.
     */
    public static final List<ProductCodeProto> DEFAULT_PRODUCTSTORETURN = Collections.emptyList();

    /**
     * Matches the defaultValue text recorded in FIELD_OPTIONS_REQUESTEDQUANTITYDESIGNATOR, so the
     * two must be changed together if the default moves.
     */
    public static final QuantityDesignatorProto DEFAULT_REQUESTEDQUANTITYDESIGNATOR = QuantityDesignatorProto.NONE;

    public static final List<DateRangeProto> DEFAULT_REQUESTEDPERFANDVOLDATERANGES = Collections.emptyList();

    /**
     * All twelve Boolean flag defaults, from this one through DEFAULT_POPULATEBASICFACTSHEET, are
     * false.
     */
    public static final Boolean DEFAULT_POPULATECONFIGURATION = false;

    public static final Boolean DEFAULT_POPULATEFACTSHEET = false;

    public static final Boolean DEFAULT_MARKETHOURSREQUESTED = false;

    public static final Boolean DEFAULT_POINTMULTIPLIERREQUESTED = false;

    public static final Boolean DEFAULT_INCLUDECOUNTRYISO2CODE = false;

    public static final Boolean DEFAULT_HEADINGREQUESTED = false;

    public static final Boolean DEFAULT_INCLUDENEXTEXPIRY = false;

    public static final Boolean DEFAULT_INCLUDEFORWARDSCONFIGURATION = false;

    public static final Boolean DEFAULT_POPULATEFUNDAMENTALS = false;

    public static final Boolean DEFAULT_POPULATESPEEDBETCONFIGURATION = false;

    public static final Boolean DEFAULT_POPULATEBINARYCONFIGURATION = false;

    public static final Boolean DEFAULT_POPULATEBASICFACTSHEET = false;

    /**
     * Schema options held as protobuf extension values keyed by Ext_descriptor. Nothing in this
     * class reads them, so their strings matter only to code that inspects these options.
     */
    public static final com.google.protobuf.MessageOptions MESSAGE_OPTIONS = new com.google.protobuf.MessageOptions.Builder()
            .setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.extend, "Message")
            .build();

    /**
     * Among the field options, the timezone and quantity designator fields carry skipWhenNull,
     * while each Boolean flag that has an options constant below carries useFlag.
     */
    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_MARKETHOURSTIMEZONEDETAILS = new com.google.protobuf.FieldOptions.Builder()
            .setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();

    /**
     * Besides skipWhenNull, this records the fully qualified type name and the default expression
     * that the schema ties to this enum field.
     */
    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_REQUESTEDQUANTITYDESIGNATOR = new com.google.protobuf.FieldOptions.Builder()
            .setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.type, "com.bralatro.framework.messaging.common.model.QuantityDesignator")
            .setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.defaultValue, "QuantityDesignator.NONE")
            .setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_POPULATECONFIGURATION = new com.google.protobuf.FieldOptions.Builder()
            .setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.valueSetFlagType, "useFlag")
            .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_POPULATEFACTSHEET = new com.google.protobuf.FieldOptions.Builder()
            .setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.valueSetFlagType, "useFlag")
            .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_MARKETHOURSREQUESTED = new com.google.protobuf.FieldOptions.Builder()
            .setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.valueSetFlagType, "useFlag")
            .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_POINTMULTIPLIERREQUESTED = new com.google.protobuf.FieldOptions.Builder()
            .setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.valueSetFlagType, "useFlag")
            .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_INCLUDECOUNTRYISO2CODE = new com.google.protobuf.FieldOptions.Builder()
            .setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.valueSetFlagType, "useFlag")
            .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_HEADINGREQUESTED = new com.google.protobuf.FieldOptions.Builder()
            .setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.valueSetFlagType, "useFlag")
            .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_INCLUDENEXTEXPIRY = new com.google.protobuf.FieldOptions.Builder()
            .setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.valueSetFlagType, "useFlag")
            .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_POPULATEFUNDAMENTALS = new com.google.protobuf.FieldOptions.Builder()
            .setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.valueSetFlagType, "useFlag")
            .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_POPULATESPEEDBETCONFIGURATION = new com.google.protobuf.FieldOptions.Builder()
            .setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.valueSetFlagType, "useFlag")
            .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_POPULATEBINARYCONFIGURATION = new com.google.protobuf.FieldOptions.Builder()
            .setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.valueSetFlagType, "useFlag")
            .build();

    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_POPULATEBASICFACTSHEET = new com.google.protobuf.FieldOptions.Builder()
            .setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.valueSetFlagType, "useFlag")
            .build();

    /**
     * Tags 1 to 16 are the field identities on the wire. Renumbering or reusing a tag makes
     * encoded messages unreadable to peers that still use the old numbers.
     */
    @ProtoField( label = Message.Label.REPEATED, tag = 1 )
    public final List<ProductCodeProto> productsToReturn;

    /**
     * Optional nested message. It is stored by reference and compared through its own equals.
     */
    @ProtoField( tag = 2 )
    public final MarketHoursTimezoneDetailsProto marketHoursTimezoneDetails;

    /**
     * Enum field encoded by its integer value, so the numeric values of the
     * QuantityDesignatorProto constants must stay stable, not their names.
     */
    @ProtoField( tag = 3, type = Message.Datatype.ENUM )
    public final QuantityDesignatorProto requestedQuantityDesignator;

    /**
     * Repeated enum field. Element order is preserved.
     */
    @ProtoField( label = Message.Label.REPEATED, tag = 4, type = Message.Datatype.ENUM )
    public final List<DateRangeProto> requestedPerfAndVolDateRanges;

    /**
     * Boolean wrappers rather than primitives give each flag three states: true, false, or null
     * when it was never set.
     */
    @ProtoField( tag = 5, type = Message.Datatype.BOOL )
    public final Boolean populateConfiguration;

    @ProtoField( tag = 6, type = Message.Datatype.BOOL )
    public final Boolean populateFactsheet;

    @ProtoField( tag = 7, type = Message.Datatype.BOOL )
    public final Boolean marketHoursRequested;

    @ProtoField( tag = 8, type = Message.Datatype.BOOL )
    public final Boolean pointMultiplierRequested;

    @ProtoField( tag = 9, type = Message.Datatype.BOOL )
    public final Boolean includeCountryISO2Code;

    @ProtoField( tag = 10, type = Message.Datatype.BOOL )
    public final Boolean headingRequested;

    @ProtoField( tag = 11, type = Message.Datatype.BOOL )
    public final Boolean includeNextExpiry;

    @ProtoField( tag = 12, type = Message.Datatype.BOOL )
    public final Boolean includeForwardsConfiguration;

    @ProtoField( tag = 13, type = Message.Datatype.BOOL )
    public final Boolean populateFundamentals;

    @ProtoField( tag = 14, type = Message.Datatype.BOOL )
    public final Boolean populateSpeedbetConfiguration;

    @ProtoField( tag = 15, type = Message.Datatype.BOOL )
    public final Boolean populateBinaryConfiguration;

    @ProtoField( tag = 16, type = Message.Datatype.BOOL )
    public final Boolean populateBasicFactsheet;

    /**
     * Reachable only through Builder.build(). Each builder field is read once here, so reassigning
     * builder fields after build() does not change this message.
     */
    private ProductDetailsRequestV3Proto(ProductDetailsRequestV3Proto.Builder builder) {
        super(builder);
        // Only the two repeated fields go through immutableCopyOf. Every other value, including
        // the nested timezone message, is assigned by reference from the builder.
        this.productsToReturn = immutableCopyOf(builder.productsToReturn);
        this.marketHoursTimezoneDetails = builder.marketHoursTimezoneDetails;
        this.requestedQuantityDesignator = builder.requestedQuantityDesignator;
        this.requestedPerfAndVolDateRanges = immutableCopyOf(builder.requestedPerfAndVolDateRanges);
        this.populateConfiguration = builder.populateConfiguration;
        this.populateFactsheet = builder.populateFactsheet;
        this.marketHoursRequested = builder.marketHoursRequested;
        this.pointMultiplierRequested = builder.pointMultiplierRequested;
        this.includeCountryISO2Code = builder.includeCountryISO2Code;
        this.headingRequested = builder.headingRequested;
        this.includeNextExpiry = builder.includeNextExpiry;
        this.includeForwardsConfiguration = builder.includeForwardsConfiguration;
        this.populateFundamentals = builder.populateFundamentals;
        this.populateSpeedbetConfiguration = builder.populateSpeedbetConfiguration;
        this.populateBinaryConfiguration = builder.populateBinaryConfiguration;
        this.populateBasicFactsheet = builder.populateBasicFactsheet;
    }

    @Override
    public boolean equals(Object o) {
        // Identity short-circuit. The instanceof test also rejects null, and because the class is
        // final, only this exact type can match.
        if (o == this) return true;
        if (!(o instanceof ProductDetailsRequestV3Proto)) return false;
        ProductDetailsRequestV3Proto other = (ProductDetailsRequestV3Proto) o;
        // Compares all sixteen fields in tag order through the inherited two-argument equals
        // helper and stops at the first mismatch. Any field added to the class must be added here
        // and in hashCode to keep the two consistent.
        return equals(productsToReturn, other.productsToReturn)
                && equals(marketHoursTimezoneDetails, other.marketHoursTimezoneDetails)
                && equals(requestedQuantityDesignator, other.requestedQuantityDesignator)
                && equals(requestedPerfAndVolDateRanges, other.requestedPerfAndVolDateRanges)
                && equals(populateConfiguration, other.populateConfiguration)
                && equals(populateFactsheet, other.populateFactsheet)
                && equals(marketHoursRequested, other.marketHoursRequested)
                && equals(pointMultiplierRequested, other.pointMultiplierRequested)
                && equals(includeCountryISO2Code, other.includeCountryISO2Code)
                && equals(headingRequested, other.headingRequested)
                && equals(includeNextExpiry, other.includeNextExpiry)
                && equals(includeForwardsConfiguration, other.includeForwardsConfiguration)
                && equals(populateFundamentals, other.populateFundamentals)
                && equals(populateSpeedbetConfiguration, other.populateSpeedbetConfiguration)
                && equals(populateBinaryConfiguration, other.populateBinaryConfiguration)
                && equals(populateBasicFactsheet, other.populateBasicFactsheet);
    }

    @Override
    public int hashCode() {
        // hashCode is a cache field inherited from Message, and 0 means not yet computed. A
        // message whose hash works out to exactly 0 is therefore recomputed on every call; caching
        // is sound because every field is final.
        int result = hashCode;
        if (result == 0) {
            // Null lists contribute 1 and null scalars contribute 0. With every field null the
            // value runs 1, then 37 after the timezone field, 1369 after the designator, and
            // 1369*37+1 = 50654 after the date ranges list.
            result = productsToReturn != null ? productsToReturn.hashCode() : 1;
            // Each step multiplies the running value by 37 before adding the next field, so field
            // order affects the result and int overflow simply wraps.
            result = result * 37 + (marketHoursTimezoneDetails != null ? marketHoursTimezoneDetails.hashCode() : 0);
            result = result * 37 + (requestedQuantityDesignator != null ? requestedQuantityDesignator.hashCode() : 0);
            result = result * 37 + (requestedPerfAndVolDateRanges != null ? requestedPerfAndVolDateRanges.hashCode() : 1);
            // Boolean hashes are 1231 for true and 1237 for false, so a false flag and an unset
            // flag (null, contributing 0) hash differently.
            result = result * 37 + (populateConfiguration != null ? populateConfiguration.hashCode() : 0);
            result = result * 37 + (populateFactsheet != null ? populateFactsheet.hashCode() : 0);
            result = result * 37 + (marketHoursRequested != null ? marketHoursRequested.hashCode() : 0);
            result = result * 37 + (pointMultiplierRequested != null ? pointMultiplierRequested.hashCode() : 0);
            result = result * 37 + (includeCountryISO2Code != null ? includeCountryISO2Code.hashCode() : 0);
            result = result * 37 + (headingRequested != null ? headingRequested.hashCode() : 0);
            result = result * 37 + (includeNextExpiry != null ? includeNextExpiry.hashCode() : 0);
            result = result * 37 + (includeForwardsConfiguration != null ? includeForwardsConfiguration.hashCode() : 0);
            result = result * 37 + (populateFundamentals != null ? populateFundamentals.hashCode() : 0);
            result = result * 37 + (populateSpeedbetConfiguration != null ? populateSpeedbetConfiguration.hashCode() : 0);
            result = result * 37 + (populateBinaryConfiguration != null ? populateBinaryConfiguration.hashCode() : 0);
            result = result * 37 + (populateBasicFactsheet != null ? populateBasicFactsheet.hashCode() : 0);
            // Stores the result in the shared cache. Concurrent first calls may each compute it,
            // but they all write the same value.
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable builder whose public fields can be set directly or through the chained setters.
     * build() can be called repeatedly, and each call makes a new message from the current field
     * values.
     */
    public static final class Builder extends Message.Builder<ProductDetailsRequestV3Proto> {

        /**
         * Builder fields start null, and any scalar left unset is carried into the built message
         * as null.
         */
        public List<ProductCodeProto> productsToReturn;

        public MarketHoursTimezoneDetailsProto marketHoursTimezoneDetails;

        public QuantityDesignatorProto requestedQuantityDesignator;

        public List<DateRangeProto> requestedPerfAndVolDateRanges;

        public Boolean populateConfiguration;

        public Boolean populateFactsheet;

        public Boolean marketHoursRequested;

        public Boolean pointMultiplierRequested;

        public Boolean includeCountryISO2Code;

        public Boolean headingRequested;

        public Boolean includeNextExpiry;

        public Boolean includeForwardsConfiguration;

        public Boolean populateFundamentals;

        public Boolean populateSpeedbetConfiguration;

        public Boolean populateBinaryConfiguration;

        public Boolean populateBasicFactsheet;

        public Builder() {
            super();
        }

        /**
         * Seeds a builder from an existing message so it can be edited. After super(message), a
         * null message returns early and leaves every field null, like the no-argument
         * constructor.
         */
        public Builder(ProductDetailsRequestV3Proto message) {
            super(message);
            if (message == null) return;
            // Lists go through copyOf while the other fields are shared, mirroring the
            // constructor's split between list and scalar fields.
            this.productsToReturn = copyOf(message.productsToReturn);
            this.marketHoursTimezoneDetails = message.marketHoursTimezoneDetails;
            this.requestedQuantityDesignator = message.requestedQuantityDesignator;
            this.requestedPerfAndVolDateRanges = copyOf(message.requestedPerfAndVolDateRanges);
            this.populateConfiguration = message.populateConfiguration;
            this.populateFactsheet = message.populateFactsheet;
            this.marketHoursRequested = message.marketHoursRequested;
            this.pointMultiplierRequested = message.pointMultiplierRequested;
            this.includeCountryISO2Code = message.includeCountryISO2Code;
            this.headingRequested = message.headingRequested;
            this.includeNextExpiry = message.includeNextExpiry;
            this.includeForwardsConfiguration = message.includeForwardsConfiguration;
            this.populateFundamentals = message.populateFundamentals;
            this.populateSpeedbetConfiguration = message.populateSpeedbetConfiguration;
            this.populateBinaryConfiguration = message.populateBinaryConfiguration;
            this.populateBasicFactsheet = message.populateBasicFactsheet;
        }

        /**
         * List setters run the argument through checkForNulls before storing it. Assigning the
         * public field directly skips that step.
         */
        public ProductDetailsRequestV3Proto.Builder productsToReturn(List<ProductCodeProto> productsToReturn) {
            this.productsToReturn = checkForNulls(productsToReturn);
            return this;
        }

        /**
         * Scalar setters store the value as given, so passing null clears the field back to unset.
         */
        public ProductDetailsRequestV3Proto.Builder marketHoursTimezoneDetails(MarketHoursTimezoneDetailsProto marketHoursTimezoneDetails) {
            this.marketHoursTimezoneDetails = marketHoursTimezoneDetails;
            return this;
        }

        public ProductDetailsRequestV3Proto.Builder requestedQuantityDesignator(QuantityDesignatorProto requestedQuantityDesignator) {
            this.requestedQuantityDesignator = requestedQuantityDesignator;
            return this;
        }

        public ProductDetailsRequestV3Proto.Builder requestedPerfAndVolDateRanges(List<DateRangeProto> requestedPerfAndVolDateRanges) {
            this.requestedPerfAndVolDateRanges = checkForNulls(requestedPerfAndVolDateRanges);
            return this;
        }

        /**
         * Each flag setter returns this so calls chain. For example, new
         * Builder().populateFactsheet(true).headingRequested(true).build() sets two flags and
         * leaves the other ten null.
         */
        public ProductDetailsRequestV3Proto.Builder populateConfiguration(Boolean populateConfiguration) {
            this.populateConfiguration = populateConfiguration;
            return this;
        }

        public ProductDetailsRequestV3Proto.Builder populateFactsheet(Boolean populateFactsheet) {
            this.populateFactsheet = populateFactsheet;
            return this;
        }

        public ProductDetailsRequestV3Proto.Builder marketHoursRequested(Boolean marketHoursRequested) {
            this.marketHoursRequested = marketHoursRequested;
            return this;
        }

        public ProductDetailsRequestV3Proto.Builder pointMultiplierRequested(Boolean pointMultiplierRequested) {
            this.pointMultiplierRequested = pointMultiplierRequested;
            return this;
        }

        public ProductDetailsRequestV3Proto.Builder includeCountryISO2Code(Boolean includeCountryISO2Code) {
            this.includeCountryISO2Code = includeCountryISO2Code;
            return this;
        }

        public ProductDetailsRequestV3Proto.Builder headingRequested(Boolean headingRequested) {
            this.headingRequested = headingRequested;
            return this;
        }

        public ProductDetailsRequestV3Proto.Builder includeNextExpiry(Boolean includeNextExpiry) {
            this.includeNextExpiry = includeNextExpiry;
            return this;
        }

        public ProductDetailsRequestV3Proto.Builder includeForwardsConfiguration(Boolean includeForwardsConfiguration) {
            this.includeForwardsConfiguration = includeForwardsConfiguration;
            return this;
        }

        public ProductDetailsRequestV3Proto.Builder populateFundamentals(Boolean populateFundamentals) {
            this.populateFundamentals = populateFundamentals;
            return this;
        }

        public ProductDetailsRequestV3Proto.Builder populateSpeedbetConfiguration(Boolean populateSpeedbetConfiguration) {
            this.populateSpeedbetConfiguration = populateSpeedbetConfiguration;
            return this;
        }

        public ProductDetailsRequestV3Proto.Builder populateBinaryConfiguration(Boolean populateBinaryConfiguration) {
            this.populateBinaryConfiguration = populateBinaryConfiguration;
            return this;
        }

        public ProductDetailsRequestV3Proto.Builder populateBasicFactsheet(Boolean populateBasicFactsheet) {
            this.populateBasicFactsheet = populateBasicFactsheet;
            return this;
        }

        @Override
        public ProductDetailsRequestV3Proto build() {
            return new ProductDetailsRequestV3Proto(this);
        }
    }
}
