/*
 * Immutable Wire message that carries one streaming price subscription request: a repeated list of
 * product codes, a required enable flag, optional Boolean switches that pick which extra data to
 * include, tenor durations and binary strike band subscriptions. Instances come only from the
 * nested Builder. Its fields are filled directly or through fluent setters, and build() checks the
 * required flag before handing the builder to the private constructor. The constructor freezes the
 * three lists into immutable copies and copies the scalars as they are, so unset optional fields
 * stay null. equals compares all twelve fields, and hashCode combines them into a value cached in
 * the inherited hashCode field.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.BinaryStrikeBandProto;
import com.bralatro.iphone.api.protos.attributes.ProductCodeProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class StreamingPriceMultipleSubscriptionRequestProto extends Message {
    /**
     * Schema metadata for the message, built from Ext_descriptor extensions; nothing in this class
     * reads it back.
     */
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
        .setExtension(Ext_descriptor.extend, "Message").build();

    /**
     * Per-field options for enable. Like the three constants below, they only record metadata and
     * do not change how the builder or constructor treat the field.
     */
    public static final FieldOptions FIELD_OPTIONS_ENABLE = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.useWrapper, true).build();

    /**
     * reval, includeHLOC and includeLevel2 share the same option value, but each has its own
     * constant.
     */
    public static final FieldOptions FIELD_OPTIONS_REVAL = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();

    public static final FieldOptions FIELD_OPTIONS_INCLUDEHLOC = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();

    public static final FieldOptions FIELD_OPTIONS_INCLUDELEVEL2 = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();

    /**
     * These defaults are empty lists and false flags. Neither the constructor nor the builder
     * applies them, so a field left unset is null on the built message, and a reader that needs a
     * concrete value has to fall back to the matching constant itself.
     */
    public static final List<ProductCodeProto> DEFAULT_PRODUCTCODES = Collections.emptyList();
    public static final Boolean DEFAULT_ENABLE = false;
    public static final Boolean DEFAULT_REVAL = false;
    public static final Boolean DEFAULT_INCLUDEHLOC = false;
    public static final Boolean DEFAULT_INCLUDELEVEL2 = false;
    public static final Boolean DEFAULT_DEBUG = false;
    public static final Boolean DEFAULT_INCLUDECLIENTSENTIMENT = false;
    public static final Boolean DEFAULT_INCLUDEDYNAMICPRODUCTFINANCIALCONFIG = false;
    public static final List<Integer> DEFAULT_TENORDURATIONS = Collections.emptyList();
    public static final Boolean DEFAULT_INCLUDEDYNAMICPRODUCTSPEEDBETCONFIG = false;
    public static final Boolean DEFAULT_INCLUDEPRICETREND = false;
    public static final List<BinaryStrikeBandProto> DEFAULT_BINARYSTRIKEBANDSUBSCRIPTIONS = Collections.emptyList();

    @ProtoField(label = Label.REPEATED, tag = 1)
    public final List<ProductCodeProto> productCodes;

    /**
     * The only required field. build() rejects a builder whose enable is still null, while every
     * other field may stay null.
     */
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.BOOL)
    public final Boolean enable;

    @ProtoField(tag = 3, type = Datatype.BOOL)
    public final Boolean reval;

    @ProtoField(tag = 4, type = Datatype.BOOL)
    public final Boolean includeHLOC;

    @ProtoField(tag = 5, type = Datatype.BOOL)
    public final Boolean includeLevel2;

    @ProtoField(tag = 6, type = Datatype.BOOL)
    public final Boolean debug;

    @ProtoField(tag = 7, type = Datatype.BOOL)
    public final Boolean includeClientSentiment;

    @ProtoField(tag = 8, type = Datatype.BOOL)
    public final Boolean includeDynamicProductFinancialConfig;

    /**
     * Repeated int32 values. The builder rejects null elements, so each entry is a real Integer.
     */
    @ProtoField(label = Label.REPEATED, tag = 9, type = Datatype.INT32)
    public final List<Integer> tenorDurations;

    @ProtoField(tag = 10, type = Datatype.BOOL)
    public final Boolean includeDynamicProductSpeedbetConfig;

    @ProtoField(tag = 11, type = Datatype.BOOL)
    public final Boolean includePriceTrend;

    @ProtoField(label = Label.REPEATED, tag = 12)
    public final List<BinaryStrikeBandProto> binaryStrikeBandSubscriptions;

    /**
     * Reached only from Builder.build(), after the required-field check. The builder's state is
     * read once here, and later builder changes do not reach the message.
     */
    private StreamingPriceMultipleSubscriptionRequestProto(Builder builder) {
        super(builder);
        // immutableCopyOf snapshots each list, so the message keeps its contents even if the
        // caller goes on mutating the list it gave the builder.
        this.productCodes = immutableCopyOf(builder.productCodes);
        this.enable = builder.enable;
        this.reval = builder.reval;
        this.includeHLOC = builder.includeHLOC;
        this.includeLevel2 = builder.includeLevel2;
        this.debug = builder.debug;
        this.includeClientSentiment = builder.includeClientSentiment;
        this.includeDynamicProductFinancialConfig = builder.includeDynamicProductFinancialConfig;
        this.tenorDurations = immutableCopyOf(builder.tenorDurations);
        this.includeDynamicProductSpeedbetConfig = builder.includeDynamicProductSpeedbetConfig;
        this.includePriceTrend = builder.includePriceTrend;
        this.binaryStrikeBandSubscriptions = immutableCopyOf(builder.binaryStrikeBandSubscriptions);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof StreamingPriceMultipleSubscriptionRequestProto)) {
            return false;
        }

        StreamingPriceMultipleSubscriptionRequestProto other = (StreamingPriceMultipleSubscriptionRequestProto) obj;
        // The static equals helper from Message accepts nulls, so two messages that both leave a
        // field unset still match. Lists compare element by element in order, so the same product
        // codes in a different order make the messages unequal.
        return equals(this.productCodes, other.productCodes)
            && equals(this.enable, other.enable)
            && equals(this.reval, other.reval)
            && equals(this.includeHLOC, other.includeHLOC)
            && equals(this.includeLevel2, other.includeLevel2)
            && equals(this.debug, other.debug)
            && equals(this.includeClientSentiment, other.includeClientSentiment)
            && equals(this.includeDynamicProductFinancialConfig, other.includeDynamicProductFinancialConfig)
            && equals(this.tenorDurations, other.tenorDurations)
            && equals(this.includeDynamicProductSpeedbetConfig, other.includeDynamicProductSpeedbetConfig)
            && equals(this.includePriceTrend, other.includePriceTrend)
            && equals(this.binaryStrikeBandSubscriptions, other.binaryStrikeBandSubscriptions);
    }

    @Override
    public int hashCode() {
        // Zero means not yet computed. A combined value that happens to be zero is recomputed on
        // every call, and since the fields are final it always comes out the same.
        int result = hashCode;
        if (result == 0) {
            // Null lists add 1 and null Booleans add 0, and each step is result * 37 + next. For
            // example, an empty productCodes list (hash 1) followed by enable = true (hash 1231)
            // gives 1 * 37 + 1231 = 1268 before the third field. Across twelve fields the int
            // arithmetic wraps silently.
            result = productCodes != null ? productCodes.hashCode() : 1;
            result = result * 37 + (enable != null ? enable.hashCode() : 0);
            result = result * 37 + (reval != null ? reval.hashCode() : 0);
            result = result * 37 + (includeHLOC != null ? includeHLOC.hashCode() : 0);
            result = result * 37 + (includeLevel2 != null ? includeLevel2.hashCode() : 0);
            result = result * 37 + (debug != null ? debug.hashCode() : 0);
            result = result * 37 + (includeClientSentiment != null ? includeClientSentiment.hashCode() : 0);
            result = result * 37 + (includeDynamicProductFinancialConfig != null ? includeDynamicProductFinancialConfig.hashCode() : 0);
            result = result * 37 + (tenorDurations != null ? tenorDurations.hashCode() : 1);
            result = result * 37 + (includeDynamicProductSpeedbetConfig != null ? includeDynamicProductSpeedbetConfig.hashCode() : 0);
            result = result * 37 + (includePriceTrend != null ? includePriceTrend.hashCode() : 0);
            result = result * 37 + (binaryStrikeBandSubscriptions != null ? binaryStrikeBandSubscriptions.hashCode() : 1);
            // Concurrent callers may each compute and store the value, but they all reach the same
            // number from the same final fields.
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable staging area. Fields may be assigned directly or through the setters, and nothing is
     * validated until build(), apart from null elements in the lists.
     */
    public static final class Builder extends Message.Builder<StreamingPriceMultipleSubscriptionRequestProto> {

        public List<ProductCodeProto> productCodes;
        public Boolean enable;
        public Boolean reval;
        public Boolean includeHLOC;
        public Boolean includeLevel2;
        public Boolean debug;
        public Boolean includeClientSentiment;
        public Boolean includeDynamicProductFinancialConfig;
        public List<Integer> tenorDurations;
        public Boolean includeDynamicProductSpeedbetConfig;
        public Boolean includePriceTrend;
        public List<BinaryStrikeBandProto> binaryStrikeBandSubscriptions;

        public Builder() {
        }

        /**
         * Starts a builder from an existing message, for copy-and-modify. A null message leaves
         * every field null, like the no-argument constructor.
         */
        public Builder(StreamingPriceMultipleSubscriptionRequestProto message) {
            super(message);
            if (message == null) {
                return;
            }
            // copyOf gives the builder its own list, so changes made through the builder never
            // touch the source message's immutable list.
            this.productCodes = copyOf(message.productCodes);
            this.enable = message.enable;
            this.reval = message.reval;
            this.includeHLOC = message.includeHLOC;
            this.includeLevel2 = message.includeLevel2;
            this.debug = message.debug;
            this.includeClientSentiment = message.includeClientSentiment;
            this.includeDynamicProductFinancialConfig = message.includeDynamicProductFinancialConfig;
            this.tenorDurations = copyOf(message.tenorDurations);
            this.includeDynamicProductSpeedbetConfig = message.includeDynamicProductSpeedbetConfig;
            this.includePriceTrend = message.includePriceTrend;
            this.binaryStrikeBandSubscriptions = copyOf(message.binaryStrikeBandSubscriptions);
        }

        /**
         * checkForNulls throws NullPointerException on the first null element. The list reference
         * is stored as passed, not copied, so edits the caller makes to it before build() still
         * show up in the message.
         */
        public Builder productCodes(List<ProductCodeProto> productCodes) {
            this.productCodes = checkForNulls(productCodes);
            return this;
        }

        public Builder enable(Boolean enable) {
            this.enable = enable;
            return this;
        }

        public Builder reval(Boolean reval) {
            this.reval = reval;
            return this;
        }

        public Builder includeHLOC(Boolean includeHLOC) {
            this.includeHLOC = includeHLOC;
            return this;
        }

        public Builder includeLevel2(Boolean includeLevel2) {
            this.includeLevel2 = includeLevel2;
            return this;
        }

        public Builder debug(Boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder includeClientSentiment(Boolean includeClientSentiment) {
            this.includeClientSentiment = includeClientSentiment;
            return this;
        }

        public Builder includeDynamicProductFinancialConfig(Boolean includeDynamicProductFinancialConfig) {
            this.includeDynamicProductFinancialConfig = includeDynamicProductFinancialConfig;
            return this;
        }

        public Builder tenorDurations(List<Integer> tenorDurations) {
            this.tenorDurations = checkForNulls(tenorDurations);
            return this;
        }

        public Builder includeDynamicProductSpeedbetConfig(Boolean includeDynamicProductSpeedbetConfig) {
            this.includeDynamicProductSpeedbetConfig = includeDynamicProductSpeedbetConfig;
            return this;
        }

        public Builder includePriceTrend(Boolean includePriceTrend) {
            this.includePriceTrend = includePriceTrend;
            return this;
        }

        public Builder binaryStrikeBandSubscriptions(List<BinaryStrikeBandProto> binaryStrikeBandSubscriptions) {
            this.binaryStrikeBandSubscriptions = checkForNulls(binaryStrikeBandSubscriptions);
            return this;
        }

        @Override
        public StreamingPriceMultipleSubscriptionRequestProto build() {
            // Fails while enable is null, so a request cannot be built without an explicit enable
            // value.
            checkRequiredFields();
            return new StreamingPriceMultipleSubscriptionRequestProto(this);
        }
    }
}
