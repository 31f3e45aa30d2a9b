/*
 * Holds a product code as an immutable Wire protobuf message with seven tagged fields, of which
 * only instrumentCode is required. A caller fills the nested Builder. Its build method checks the
 * required field, then hands the builder to the private constructor, which copies each value
 * across unchanged. equals compares all seven fields, and hashCode combines them in the same order
 * and caches the result in the hashCode field inherited from Message. Nothing in the class reads
 * the static options or the DEFAULT_ constants.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ProductCodeProto extends Message {

    /**
     * Defaults are kept as constants only. The constructor never substitutes them, so a field left
     * unset on the builder stays null in the built message, and a reader that wants the default
     * must apply it itself.
     */
    public static final String DEFAULT_INSTRUMENTCODE = "";
    public static final String DEFAULT_PRODUCTWRAPPERCODE = "";
    public static final String DEFAULT_TENORNAME = "";
    /**
     * Custom options from the proto definition, built once from Ext_descriptor extensions. The
     * three field options below all carry the same valueSetFlagType value, and nothing in this
     * class reads them.
     */
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder().setExtension(Ext_descriptor.extend, "ProductCode").build();
    public static final FieldOptions FIELD_OPTIONS_PRODUCTTYPE = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck").build();
    public static final FieldOptions FIELD_OPTIONS_BINARYTYPE = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck").build();
    public static final FieldOptions FIELD_OPTIONS_TENORNAME = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck").build();
    public static final Integer DEFAULT_CONTRACTVERSION = 0;
    public static final Integer DEFAULT_PRODUCTGENERATION = 0;
    public static final ProductTypeProto DEFAULT_PRODUCTTYPE = ProductTypeProto.ASX;
    public static final BinaryTypeProto DEFAULT_BINARYTYPE = BinaryTypeProto.LADDER;

    /**
     * The version of this contract.
     */
    @ProtoField(tag = 1, type = INT32)
    public final Integer contractVersion;

    /**
     * The code for the instrument.
     */
    @ProtoField(tag = 2, type = STRING, label = REQUIRED)
    public final String instrumentCode;

    /**
     * The code for the container that this product belongs to, if one exists.
     */
    @ProtoField(tag = 3, type = STRING)
    public final String productWrapperCode;

    /**
     * The generation of the product with a given ProductCode.
     */
    @ProtoField(tag = 4, type = INT32)
    public final Integer productGeneration;

    /**
     * The type of product represented by this ProductCode.
     */
    @ProtoField(tag = 5, type = ENUM)
    public final ProductTypeProto productType;

    /**
     * The type of binary product.
     */
    @ProtoField(tag = 6, type = ENUM)
    public final BinaryTypeProto binaryType;

    /**
     * The tenor of a binary product.
     */
    @ProtoField(tag = 7, type = STRING)
    public final String tenorName;

    /**
     * Reachable only through Builder.build, so every instance has passed checkRequiredFields.
     * Fields are assigned by reference, with no defaults filled in.
     */
    private ProductCodeProto(Builder builder) {
        super(builder);
        this.contractVersion = builder.contractVersion;
        this.instrumentCode = builder.instrumentCode;
        this.productWrapperCode = builder.productWrapperCode;
        this.productGeneration = builder.productGeneration;
        this.productType = builder.productType;
        this.binaryType = builder.binaryType;
        this.tenorName = builder.tenorName;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ProductCodeProto)) return false;
        ProductCodeProto o = (ProductCodeProto) other;
        // Compares each field with the inherited null-safe helper. Two messages match only when
        // all seven fields match, where both being null counts as a match.
        return equals(contractVersion, o.contractVersion)
                && equals(instrumentCode, o.instrumentCode)
                && equals(productWrapperCode, o.productWrapperCode)
                && equals(productGeneration, o.productGeneration)
                && equals(productType, o.productType)
                && equals(binaryType, o.binaryType)
                && equals(tenorName, o.tenorName);
    }

    @Override
    public int hashCode() {
        // A stored 0 means the hash has not been computed yet. A message whose fields all hash to
        // 0, for example all null, therefore recomputes on every call.
        int result = hashCode;
        if (result == 0) {
            result = contractVersion != null ? contractVersion.hashCode() : 0;
            // Each step multiplies by 37 in wrapping int arithmetic. With contractVersion 1 and
            // every other field null, the result goes 1, 37, 1369, and so on up to 37^6 =
            // 2565726409, which wraps to -1729240887.
            result = result * 37 + (instrumentCode != null ? instrumentCode.hashCode() : 0);
            result = result * 37 + (productWrapperCode != null ? productWrapperCode.hashCode() : 0);
            result = result * 37 + (productGeneration != null ? productGeneration.hashCode() : 0);
            result = result * 37 + (productType != null ? productType.hashCode() : 0);
            result = result * 37 + (binaryType != null ? binaryType.hashCode() : 0);
            result = result * 37 + (tenorName != null ? tenorName.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable builder with public fields. Setters return this for chaining and may be called in
     * any order before build.
     */
    public static final class Builder extends Message.Builder<ProductCodeProto> {

        public Integer contractVersion;

        public String instrumentCode;

        public String productWrapperCode;

        public Integer productGeneration;

        public ProductTypeProto productType;

        public BinaryTypeProto binaryType;

        public String tenorName;

        public Builder() {
        }

        /**
         * Starts from an existing message so it can be modified. A null message leaves every field
         * unset, and the values are shared by reference with the source.
         */
        public Builder(ProductCodeProto message) {
            super(message);
            if (message == null) return;
            this.contractVersion = message.contractVersion;
            this.instrumentCode = message.instrumentCode;
            this.productWrapperCode = message.productWrapperCode;
            this.productGeneration = message.productGeneration;
            this.productType = message.productType;
            this.binaryType = message.binaryType;
            this.tenorName = message.tenorName;
        }

        /**
         * The version of this contract.
         */
        public Builder contractVersion(Integer contractVersion) {
            this.contractVersion = contractVersion;
            return this;
        }

        /**
         * The code for the instrument.
         */
        public Builder instrumentCode(String instrumentCode) {
            // A null instrumentCode is accepted here and only rejected when build runs
            // checkRequiredFields.
            this.instrumentCode = instrumentCode;
            return this;
        }

        /**
         * The code for the container that this product belongs to, if one exists.
         */
        public Builder productWrapperCode(String productWrapperCode) {
            this.productWrapperCode = productWrapperCode;
            return this;
        }

        /**
         * The generation of the product with a given ProductCode.
         */
        public Builder productGeneration(Integer productGeneration) {
            this.productGeneration = productGeneration;
            return this;
        }

        /**
         * The type of product represented by this ProductCode.
         */
        public Builder productType(ProductTypeProto productType) {
            this.productType = productType;
            return this;
        }

        /**
         * The type of binary product.
         */
        public Builder binaryType(BinaryTypeProto binaryType) {
            this.binaryType = binaryType;
            return this;
        }

        /**
         * The tenor of a binary product.
         */
        public Builder tenorName(String tenorName) {
            this.tenorName = tenorName;
            return this;
        }

        @Override
        public ProductCodeProto build() {
            // Runs before construction, so a builder without instrumentCode fails instead of
            // yielding a message that breaks the required label.
            checkRequiredFields();
            return new ProductCodeProto(this);
        }
    }
}
