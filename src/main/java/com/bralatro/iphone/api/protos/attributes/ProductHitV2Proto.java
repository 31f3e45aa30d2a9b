/*
 * Immutable Wire protobuf message for one product hit. It holds a required product code, name and
 * type string, a repeated list of product stats, and optional IDs, names and Boolean flags. Values
 * are staged in the mutable nested Builder, which starts empty or is seeded from an existing
 * message. build() checks the required fields before the private constructor copies them into
 * final fields. equals and hashCode use the eleven declared fields, and the hash is cached in the
 * inherited hashCode field.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ProductHitV2Proto extends Message {

    /**
     * Defaults for the declared fields. The constructor never applies them, so an optional field
     * left unset on the builder is null in the built message, not its DEFAULT_ value.
     */
    public static final String DEFAULT_PRODUCTTYPESTR = "";
    public static final String DEFAULT_PRODUCTTYPEID = "";
    public static final String DEFAULT_ABBREVIATEDNAME = "";
    public static final String DEFAULT_PRODUCTSUBTYPEID = "";
    public static final String DEFAULT_REGIONID = "";
    /**
     * Message-level options that set the members extension to true. This class only holds them as
     * constant data, like the field option constants below.
     */
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
            .setExtension(Ext_descriptor.members, true).build();
    /**
     * Per-field options. productTypeStr carries an empty default plus the skipWhenNull flag type.
     * The ID and name fields carry only skipWhenNull, and the two flag fields use useFlag.
     */
    public static final FieldOptions FIELD_OPTIONS_PRODUCTTYPESTR = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.defaultValue, "").setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();
    public static final FieldOptions FIELD_OPTIONS_PRODUCTTYPEID = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final FieldOptions FIELD_OPTIONS_ABBREVIATEDNAME = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final FieldOptions FIELD_OPTIONS_ISFINDABLE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    public static final FieldOptions FIELD_OPTIONS_PRODUCTSUBTYPEID = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final FieldOptions FIELD_OPTIONS_REGIONID = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    /**
     * The only field option that also sets useWrapper, alongside the useFlag flag type.
     */
    public static final FieldOptions FIELD_OPTIONS_ISFUNDAMENTALSREPORTAVAILABLE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.useWrapper, true).setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
            .build();
    /**
     * Shared empty default for the repeated field. Collections.emptyList() is immutable, so adding
     * to this list throws.
     */
    public static final List<ProductStatsProto> DEFAULT_PRODUCTSTATS = Collections.emptyList();
    /**
     * The Boolean defaults are false, but an unset Boolean field on the built message reads as
     * null, not false.
     */
    public static final Boolean DEFAULT_ISFORWARDSPRODUCT = false;
    public static final Boolean DEFAULT_ISFINDABLE = false;
    public static final Boolean DEFAULT_ISFUNDAMENTALSREPORTAVAILABLE = false;
    public static final String DEFAULT_NAME = "";

    /**
     * Tags 1 to 3 are REQUIRED, so build() fails while any of them is null; tags 4 to 11 are
     * optional. The type attribute is omitted for the message-typed fields.
     */
    @ProtoField(tag = 1, label = REQUIRED)
    public final ProductCodeProto productCode;
    @ProtoField(tag = 2, label = REQUIRED, type = STRING)
    public final String name;
    @ProtoField(tag = 3, label = REQUIRED, type = STRING)
    public final String productTypeStr;
    @ProtoField(tag = 4, label = REPEATED)
    public final List<ProductStatsProto> productStats;
    @ProtoField(tag = 5, type = STRING)
    public final String productTypeID;
    @ProtoField(tag = 6, type = BOOL)
    public final Boolean isForwardsProduct;
    @ProtoField(tag = 7, type = STRING)
    public final String abbreviatedName;
    @ProtoField(tag = 8, type = BOOL)
    public final Boolean isFindable;
    @ProtoField(tag = 9, type = STRING)
    public final String productSubTypeID;
    @ProtoField(tag = 10, type = STRING)
    public final String regionID;
    @ProtoField(tag = 11, type = BOOL)
    public final Boolean isFundamentalsReportAvailable;

    /**
     * Copies each builder value. productStats goes through immutableCopyOf, so later edits to the
     * builder's list do not reach this message.
     */
    private ProductHitV2Proto(Builder builder) {
        super(builder);
        this.productCode = builder.productCode;
        this.name = builder.name;
        this.productTypeStr = builder.productTypeStr;
        this.productStats = immutableCopyOf(builder.productStats);
        this.productTypeID = builder.productTypeID;
        this.isForwardsProduct = builder.isForwardsProduct;
        this.abbreviatedName = builder.abbreviatedName;
        this.isFindable = builder.isFindable;
        this.productSubTypeID = builder.productSubTypeID;
        this.regionID = builder.regionID;
        this.isFundamentalsReportAvailable = builder.isFundamentalsReportAvailable;
    }

    /**
     * Compares field by field with Message's null-safe static helper. Only the eleven declared
     * fields take part, so two messages built from equal builder values are equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ProductHitV2Proto)) return false;
        ProductHitV2Proto o = (ProductHitV2Proto) other;
        return equals(productCode, o.productCode)
                && equals(name, o.name)
                && equals(productTypeStr, o.productTypeStr)
                && equals(productStats, o.productStats)
                && equals(productTypeID, o.productTypeID)
                && equals(isForwardsProduct, o.isForwardsProduct)
                && equals(abbreviatedName, o.abbreviatedName)
                && equals(isFindable, o.isFindable)
                && equals(productSubTypeID, o.productSubTypeID)
                && equals(regionID, o.regionID)
                && equals(isFundamentalsReportAvailable, o.isFundamentalsReportAvailable);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means the hash is not yet computed. A message whose hash works out
        // to 0 is recomputed on every call, which still gives a stable result because every field
        // is final.
        int result = hashCode;
        if (result == 0) {
            result = productCode != null ? productCode.hashCode() : 0;
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (productTypeStr != null ? productTypeStr.hashCode() : 0);
            // A null list contributes 1 where a null scalar field contributes 0. As a result, a
            // message with every field null still hashes to a nonzero value.
            result = result * 37 + (productStats != null ? productStats.hashCode() : 1);
            result = result * 37 + (productTypeID != null ? productTypeID.hashCode() : 0);
            result = result * 37 + (isForwardsProduct != null ? isForwardsProduct.hashCode() : 0);
            result = result * 37 + (abbreviatedName != null ? abbreviatedName.hashCode() : 0);
            result = result * 37 + (isFindable != null ? isFindable.hashCode() : 0);
            result = result * 37 + (productSubTypeID != null ? productSubTypeID.hashCode() : 0);
            result = result * 37 + (regionID != null ? regionID.hashCode() : 0);
            result = result * 37 + (isFundamentalsReportAvailable != null ? isFundamentalsReportAvailable.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable staging area with public fields. Each setter returns this for chaining, and required
     * fields are only checked in build().
     */
    public static final class Builder extends Message.Builder<ProductHitV2Proto> {

        public ProductCodeProto productCode;
        public String name;
        public String productTypeStr;
        public List<ProductStatsProto> productStats;
        public String productTypeID;
        public Boolean isForwardsProduct;
        public String abbreviatedName;
        public Boolean isFindable;
        public String productSubTypeID;
        public String regionID;
        public Boolean isFundamentalsReportAvailable;

        public Builder() {
        }

        /**
         * Seeds the builder from an existing message, or leaves every field unset when message is
         * null. The stats list is copied with copyOf, so edits on the builder do not touch the
         * source message's list.
         */
        public Builder(ProductHitV2Proto message) {
            super(message);
            if (message == null) return;
            this.productCode = message.productCode;
            this.name = message.name;
            this.productTypeStr = message.productTypeStr;
            this.productStats = copyOf(message.productStats);
            this.productTypeID = message.productTypeID;
            this.isForwardsProduct = message.isForwardsProduct;
            this.abbreviatedName = message.abbreviatedName;
            this.isFindable = message.isFindable;
            this.productSubTypeID = message.productSubTypeID;
            this.regionID = message.regionID;
            this.isFundamentalsReportAvailable = message.isFundamentalsReportAvailable;
        }

        public Builder productCode(ProductCodeProto productCode) {
            this.productCode = productCode;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder productTypeStr(String productTypeStr) {
            this.productTypeStr = productTypeStr;
            return this;
        }

        /**
         * checkForNulls rejects a list holding null elements at set time, before build() is
         * reached.
         */
        public Builder productStats(List<ProductStatsProto> productStats) {
            this.productStats = checkForNulls(productStats);
            return this;
        }

        public Builder productTypeID(String productTypeID) {
            this.productTypeID = productTypeID;
            return this;
        }

        public Builder isForwardsProduct(Boolean isForwardsProduct) {
            this.isForwardsProduct = isForwardsProduct;
            return this;
        }

        public Builder abbreviatedName(String abbreviatedName) {
            this.abbreviatedName = abbreviatedName;
            return this;
        }

        public Builder isFindable(Boolean isFindable) {
            this.isFindable = isFindable;
            return this;
        }

        public Builder productSubTypeID(String productSubTypeID) {
            this.productSubTypeID = productSubTypeID;
            return this;
        }

        public Builder regionID(String regionID) {
            this.regionID = regionID;
            return this;
        }

        public Builder isFundamentalsReportAvailable(Boolean isFundamentalsReportAvailable) {
            this.isFundamentalsReportAvailable = isFundamentalsReportAvailable;
            return this;
        }

        /**
         * checkRequiredFields throws when productCode, name or productTypeStr is still null, so no
         * message is produced with a missing required field.
         */
        @Override
        public ProductHitV2Proto build() {
            checkRequiredFields();
            return new ProductHitV2Proto(this);
        }
    }
}
