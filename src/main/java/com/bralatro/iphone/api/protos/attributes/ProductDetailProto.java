/*
 * Describes one product as an immutable Wire protobuf message of thirteen fields, three of them
 * required: the nested ProductCodeProto, name and isForwardsProduct. A caller fills the nested
 * Builder, and build verifies the required fields before passing the builder to the private
 * constructor, which takes every value across by reference. Two fields hold other messages, a
 * DecimalProto point multiplier and a ProductLocationProto heading. Both take part in equals and
 * hashCode through their own implementations. hashCode is computed in field order and cached in
 * the inherited hashCode field.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ProductDetailProto extends Message {

    /**
     * Default values are kept as constants only. The constructor never applies them, so an unset
     * string or Boolean stays null, and a reader must substitute the default itself.
     */
    public static final String DEFAULT_ABBREVIATEDNAME = "";
    public static final String DEFAULT_ACCESSLEVEL = "";
    public static final String DEFAULT_ASSETTYPEID = "";
    public static final String DEFAULT_ISO2CODE = "";
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_RIC = "";
    /**
     * Custom field options from the proto. pointMultiplier is tagged with the Java type name
     * java.math.BigDecimal while the field itself is a DecimalProto. accessLevel carries
     * useWrapper plus the useNullCheck flag type, and isArchived uses useFlag. Nothing in this
     * class reads them.
     */
    public static final FieldOptions FIELD_OPTIONS_POINTMULTIPLIER = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").build();
    public static final FieldOptions FIELD_OPTIONS_ACCESSLEVEL = new FieldOptions.Builder().setExtension(Ext_descriptor.useWrapper, true).setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck").build();
    public static final FieldOptions FIELD_OPTIONS_ISARCHIVED = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    /**
     * DEFAULT_ISFORWARDSPRODUCT is false, yet isForwardsProduct is required. A builder must still
     * set the field explicitly, because the default is never applied and does not satisfy
     * checkRequiredFields.
     */
    public static final Boolean DEFAULT_ISFORWARDSPRODUCT = false;
    public static final Boolean DEFAULT_ISFINDABLE = false;
    public static final Boolean DEFAULT_ISTRADABLE = false;
    public static final Boolean DEFAULT_ISARCHIVED = false;

    /**
     * Required nested message at tag 1. build fails while it is null, and equals and hashCode
     * delegate to ProductCodeProto for this field.
     */
    @ProtoField(tag = 1, label = REQUIRED)
    public final ProductCodeProto productCode;

    /**
     * The full name of this product.
     */
    @ProtoField(tag = 2, type = STRING, label = REQUIRED)
    public final String name;

    /**
     * The product's asset type's id.
     */
    @ProtoField(tag = 3, type = STRING)
    public final String assetTypeId;

    /**
     * Optional decimal held as a nested DecimalProto message. It may be null, and its equality
     * depends on DecimalProto's own equals.
     */
    @ProtoField(tag = 4)
    public final DecimalProto pointMultiplier;

    /**
     * The product's ISO2 country code.
     */
    @ProtoField(tag = 5, type = STRING)
    public final String ISO2Code;

    /**
     * Optional nested location message, null when unset.
     */
    @ProtoField(tag = 6)
    public final ProductLocationProto locationHeading;

    /**
     * True if this is a forwards product.
     */
    @ProtoField(tag = 7, type = BOOL, label = REQUIRED)
    public final Boolean isForwardsProduct;

    /**
     * The short concise name of this product.
     */
    @ProtoField(tag = 8, type = STRING)
    public final String abbreviatedName;

    /**
     * True if the product can be found from a search.
     */
    @ProtoField(tag = 9, type = BOOL)
    public final Boolean isFindable;

    /**
     * True if the product can currently be traded.
     */
    @ProtoField(tag = 10, type = BOOL)
    public final Boolean isTradable;

    /**
     * The access level of this product.
     */
    @ProtoField(tag = 11, type = STRING)
    public final String accessLevel;

    /**
     * True if the instrument has been archived.
     */
    @ProtoField(tag = 12, type = BOOL)
    public final Boolean isArchived;

    /**
     * The Reuters instrument code of the product.
     */
    @ProtoField(tag = 13, type = STRING)
    public final String ric;

    /**
     * Called only from Builder.build after the required check. Each value is copied without
     * defaulting or cloning, so nested messages are shared with the builder.
     */
    private ProductDetailProto(Builder builder) {
        super(builder);
        this.productCode = builder.productCode;
        this.name = builder.name;
        this.assetTypeId = builder.assetTypeId;
        this.pointMultiplier = builder.pointMultiplier;
        this.ISO2Code = builder.ISO2Code;
        this.locationHeading = builder.locationHeading;
        this.isForwardsProduct = builder.isForwardsProduct;
        this.abbreviatedName = builder.abbreviatedName;
        this.isFindable = builder.isFindable;
        this.isTradable = builder.isTradable;
        this.accessLevel = builder.accessLevel;
        this.isArchived = builder.isArchived;
        this.ric = builder.ric;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ProductDetailProto)) return false;
        ProductDetailProto o = (ProductDetailProto) other;
        // Compares all thirteen fields with the inherited null-safe helper, and nested messages
        // through their own equals. The cheap identity test comes first.
        return equals(productCode, o.productCode)
                && equals(name, o.name)
                && equals(assetTypeId, o.assetTypeId)
                && equals(pointMultiplier, o.pointMultiplier)
                && equals(ISO2Code, o.ISO2Code)
                && equals(locationHeading, o.locationHeading)
                && equals(isForwardsProduct, o.isForwardsProduct)
                && equals(abbreviatedName, o.abbreviatedName)
                && equals(isFindable, o.isFindable)
                && equals(isTradable, o.isTradable)
                && equals(accessLevel, o.accessLevel)
                && equals(isArchived, o.isArchived)
                && equals(ric, o.ric);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Seeds the hash with the productCode hash, which that message caches itself. Each
            // later field is then folded in as result * 37 + hash, with null counting as 0 and int
            // overflow wrapping.
            result = productCode != null ? productCode.hashCode() : 0;
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (assetTypeId != null ? assetTypeId.hashCode() : 0);
            result = result * 37 + (pointMultiplier != null ? pointMultiplier.hashCode() : 0);
            result = result * 37 + (ISO2Code != null ? ISO2Code.hashCode() : 0);
            result = result * 37 + (locationHeading != null ? locationHeading.hashCode() : 0);
            // Boolean.hashCode is 1231 for true and 1237 for false. A null isForwardsProduct
            // contributes 0, so it hashes differently from false.
            result = result * 37 + (isForwardsProduct != null ? isForwardsProduct.hashCode() : 0);
            result = result * 37 + (abbreviatedName != null ? abbreviatedName.hashCode() : 0);
            result = result * 37 + (isFindable != null ? isFindable.hashCode() : 0);
            result = result * 37 + (isTradable != null ? isTradable.hashCode() : 0);
            result = result * 37 + (accessLevel != null ? accessLevel.hashCode() : 0);
            result = result * 37 + (isArchived != null ? isArchived.hashCode() : 0);
            result = result * 37 + (ric != null ? ric.hashCode() : 0);
            // The hash is cached only when nonzero, so a result of 0 is recomputed on each call.
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable builder whose public fields can be set directly or through the chaining setters. It
     * can be reused after build, since build only reads its fields.
     */
    public static final class Builder extends Message.Builder<ProductDetailProto> {

        public ProductCodeProto productCode;

        public String name;

        public String assetTypeId;

        public DecimalProto pointMultiplier;

        public String ISO2Code;

        public ProductLocationProto locationHeading;

        public Boolean isForwardsProduct;

        public String abbreviatedName;

        public Boolean isFindable;

        public Boolean isTradable;

        public String accessLevel;

        public Boolean isArchived;

        public String ric;

        public Builder() {
        }

        /**
         * Copy constructor for editing an existing message. A null message yields an empty
         * builder, and nested messages are shared rather than duplicated.
         */
        public Builder(ProductDetailProto message) {
            super(message);
            if (message == null) return;
            this.productCode = message.productCode;
            this.name = message.name;
            this.assetTypeId = message.assetTypeId;
            this.pointMultiplier = message.pointMultiplier;
            this.ISO2Code = message.ISO2Code;
            this.locationHeading = message.locationHeading;
            this.isForwardsProduct = message.isForwardsProduct;
            this.abbreviatedName = message.abbreviatedName;
            this.isFindable = message.isFindable;
            this.isTradable = message.isTradable;
            this.accessLevel = message.accessLevel;
            this.isArchived = message.isArchived;
            this.ric = message.ric;
        }

        public Builder productCode(ProductCodeProto productCode) {
            // Required field: leaving this null makes build fail.
            this.productCode = productCode;
            return this;
        }

        /**
         * The full name of this product.
         */
        public Builder name(String name) {
            // Required, like productCode and isForwardsProduct. A null name is only caught at
            // build.
            this.name = name;
            return this;
        }

        /**
         * The product's asset type's id.
         */
        public Builder assetTypeId(String assetTypeId) {
            this.assetTypeId = assetTypeId;
            return this;
        }

        public Builder pointMultiplier(DecimalProto pointMultiplier) {
            // No conversion happens here; the caller supplies the multiplier already in its
            // DecimalProto form.
            this.pointMultiplier = pointMultiplier;
            return this;
        }

        /**
         * The product's ISO2 country code.
         */
        public Builder ISO2Code(String ISO2Code) {
            this.ISO2Code = ISO2Code;
            return this;
        }

        public Builder locationHeading(ProductLocationProto locationHeading) {
            this.locationHeading = locationHeading;
            return this;
        }

        /**
         * True if this is a forwards product.
         */
        public Builder isForwardsProduct(Boolean isForwardsProduct) {
            // Passing null is allowed here but makes build fail, since this field is required and
            // its false default is never applied.
            this.isForwardsProduct = isForwardsProduct;
            return this;
        }

        /**
         * The short concise name of this product.
         */
        public Builder abbreviatedName(String abbreviatedName) {
            this.abbreviatedName = abbreviatedName;
            return this;
        }

        /**
         * True if the product can be found from a search.
         */
        public Builder isFindable(Boolean isFindable) {
            this.isFindable = isFindable;
            return this;
        }

        /**
         * True if the product can currently be traded.
         */
        public Builder isTradable(Boolean isTradable) {
            this.isTradable = isTradable;
            return this;
        }

        /**
         * The access level of this product.
         */
        public Builder accessLevel(String accessLevel) {
            this.accessLevel = accessLevel;
            return this;
        }

        /**
         * True if the instrument has been archived.
         */
        public Builder isArchived(Boolean isArchived) {
            this.isArchived = isArchived;
            return this;
        }

        /**
         * The Reuters instrument code of the product.
         */
        public Builder ric(String ric) {
            this.ric = ric;
            return this;
        }

        @Override
        public ProductDetailProto build() {
            // Checks productCode, name and isForwardsProduct for null before construction, so a
            // builder missing any of them cannot produce a message.
            checkRequiredFields();
            return new ProductDetailProto(this);
        }
    }
}
