/*
 * Immutable protobuf message of eight optional INT32 values on tags 1 to 8, four current and four
 * prefixed eod. Each value is kept as a nullable Integer, so an absent field stays distinct from
 * 0. A Builder collects values through public fields or chained setters, and build hands the
 * builder to the private constructor, which copies each value into a final field without checks or
 * defaults. equals compares all eight fields, and hashCode combines the same eight with multiplier
 * 37 and caches the result in the inherited hashCode field. Static option constants attach custom
 * extension values to the message and its fields, and this class does not read them.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ClientSentimentDataProto extends Message {

    /**
     * Sets the custom members and clone extensions to true at message level; neither value is read
     * inside this class.
     */
    public static final MessageOptions MESSAGE_OPTIONS =
        new MessageOptions.Builder()
            .setExtension(Ext_descriptor.members, true)
            .setExtension(Ext_descriptor.clone, true)
            .build();

    /**
     * There is one option set per field by name, and all eight are identical: useWrapper is true
     * and valueSetFlagType is useNullCheck.
     */
    public static final FieldOptions FIELD_OPTIONS_LONGPERCENTNOTIONALALLCLIENTS =
        new FieldOptions.Builder()
            .setExtension(Ext_descriptor.useWrapper, true)
            .setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck")
            .build();
    public static final FieldOptions FIELD_OPTIONS_LONGPERCENTNOTIONALTOPCLIENTS =
        new FieldOptions.Builder()
            .setExtension(Ext_descriptor.useWrapper, true)
            .setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck")
            .build();
    public static final FieldOptions FIELD_OPTIONS_LONGPERCENTPOSITIONSALLCLIENTS =
        new FieldOptions.Builder()
            .setExtension(Ext_descriptor.useWrapper, true)
            .setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck")
            .build();
    public static final FieldOptions FIELD_OPTIONS_LONGPERCENTPOSITIONSTOPCLIENTS =
        new FieldOptions.Builder()
            .setExtension(Ext_descriptor.useWrapper, true)
            .setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck")
            .build();
    /**
     * The four eod option sets repeat the same two extension values as the four sets above.
     */
    public static final FieldOptions FIELD_OPTIONS_EODLONGPERCENTNOTIONALALLCLIENTS =
            new FieldOptions.Builder()
                    .setExtension(Ext_descriptor.useWrapper, true)
                    .setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck")
                    .build();
    public static final FieldOptions FIELD_OPTIONS_EODLONGPERCENTNOTIONALTOPCLIENTS =
            new FieldOptions.Builder()
                    .setExtension(Ext_descriptor.useWrapper, true)
                    .setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck")
                    .build();
    public static final FieldOptions FIELD_OPTIONS_EODLONGPERCENTPOSITIONSALLCLIENTS =
            new FieldOptions.Builder()
                    .setExtension(Ext_descriptor.useWrapper, true)
                    .setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck")
                    .build();
    public static final FieldOptions FIELD_OPTIONS_EODLONGPERCENTPOSITIONSTOPCLIENTS =
            new FieldOptions.Builder()
                    .setExtension(Ext_descriptor.useWrapper, true)
                    .setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck")
                    .build();

    /**
     * Zero defaults are declared for each field but are never used by the builder or the
     * constructor, so an unset field is null in the built message, not 0.
     */
    public static final Integer DEFAULT_LONGPERCENTNOTIONALALLCLIENTS = 0;
    public static final Integer DEFAULT_LONGPERCENTNOTIONALTOPCLIENTS = 0;
    public static final Integer DEFAULT_LONGPERCENTPOSITIONSALLCLIENTS = 0;
    public static final Integer DEFAULT_LONGPERCENTPOSITIONSTOPCLIENTS = 0;
    public static final Integer DEFAULT_EODLONGPERCENTNOTIONALALLCLIENTS = 0;
    public static final Integer DEFAULT_EODLONGPERCENTNOTIONALTOPCLIENTS = 0;
    public static final Integer DEFAULT_EODLONGPERCENTPOSITIONSALLCLIENTS = 0;
    public static final Integer DEFAULT_EODLONGPERCENTPOSITIONSTOPCLIENTS = 0;

    /**
     * Tags 1 to 8 fix each field's position in the encoded form, so changing a tag breaks decoding
     * of data written under the old number.
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer longPercentNotionalAllClients;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer longPercentNotionalTopClients;

    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer longPercentPositionsAllClients;

    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer longPercentPositionsTopClients;

    /**
     * The eod fields take tags 5 to 8 and otherwise mirror tags 1 to 4 in type and options.
     */
    @ProtoField(tag = 5, type = Message.Datatype.INT32)
    public final Integer eodLongPercentNotionalAllClients;

    @ProtoField(tag = 6, type = Message.Datatype.INT32)
    public final Integer eodLongPercentNotionalTopClients;

    @ProtoField(tag = 7, type = Message.Datatype.INT32)
    public final Integer eodLongPercentPositionsAllClients;

    @ProtoField(tag = 8, type = Message.Datatype.INT32)
    public final Integer eodLongPercentPositionsTopClients;

    /**
     * Reached only through Builder.build; because each reference is copied, later changes to the
     * builder cannot alter this message, and Integer values are themselves immutable.
     */
    private ClientSentimentDataProto(Builder builder) {
        super(builder);
        this.longPercentNotionalAllClients = builder.longPercentNotionalAllClients;
        this.longPercentNotionalTopClients = builder.longPercentNotionalTopClients;
        this.longPercentPositionsAllClients = builder.longPercentPositionsAllClients;
        this.longPercentPositionsTopClients = builder.longPercentPositionsTopClients;
        this.eodLongPercentNotionalAllClients = builder.eodLongPercentNotionalAllClients;
        this.eodLongPercentNotionalTopClients =  builder.eodLongPercentNotionalTopClients;
        this.eodLongPercentPositionsAllClients = builder.eodLongPercentPositionsAllClients;
        this.eodLongPercentPositionsTopClients = builder.eodLongPercentPositionsTopClients;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ClientSentimentDataProto)) {
            return false;
        }
        ClientSentimentDataProto o = (ClientSentimentDataProto) other;
        // Compares all eight fields with Message's null-safe helper, so a null field equals only
        // another null field, and an Integer 0 does not equal an absent value.
        return equals(longPercentNotionalAllClients, o.longPercentNotionalAllClients)
            && equals(longPercentNotionalTopClients, o.longPercentNotionalTopClients)
            && equals(longPercentPositionsAllClients, o.longPercentPositionsAllClients)
            && equals(longPercentPositionsTopClients, o.longPercentPositionsTopClients)
            && equals(eodLongPercentNotionalAllClients, o.eodLongPercentNotionalAllClients)
            && equals(eodLongPercentNotionalTopClients, o.eodLongPercentNotionalTopClients)
            && equals(eodLongPercentPositionsAllClients, o.eodLongPercentPositionsAllClients)
            && equals(eodLongPercentPositionsTopClients, o.eodLongPercentPositionsTopClients);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means the hash is not yet computed, so a message with all eight
        // fields null, or whose hash sums to 0, recomputes it on every call.
        int result = hashCode;
        if (result == 0) {

            // Folding starts by multiplying the first field's hash by 37 before adding the second,
            // which matches the usual result * 37 + next pattern; for values 2 and 3 the result so
            // far is 2 × 37 + 3 = 77.
            result = (longPercentNotionalAllClients != null ? longPercentNotionalAllClients.hashCode() : 0) * 37;
            result += (longPercentNotionalTopClients != null ? longPercentNotionalTopClients.hashCode() : 0);

            // Each remaining field repeats multiply-by-37 then add, so field order matters and
            // swapping two different values usually changes the hash.
            result *= 37;
            result += (longPercentPositionsAllClients != null ? longPercentPositionsAllClients.hashCode() : 0);
            result *= 37;
            result += (longPercentPositionsTopClients != null ? longPercentPositionsTopClients.hashCode() : 0);
            result *= 37;
            result += (eodLongPercentNotionalAllClients != null ? eodLongPercentNotionalAllClients.hashCode() : 0);
            result *= 37;
            result += (eodLongPercentNotionalTopClients != null ? eodLongPercentNotionalTopClients.hashCode() : 0);
            result *= 37;
            result += (eodLongPercentPositionsAllClients != null ? eodLongPercentPositionsAllClients.hashCode() : 0);
            result *= 37;
            // Integer.hashCode returns the value itself, so a message with only this last field
            // set, to 5, hashes to 5; int overflow wraps silently across the eight steps.
            result += (eodLongPercentPositionsTopClients != null ? eodLongPercentPositionsTopClients.hashCode() : 0);

            // Storing the result holds because every field is final, so the cached hash cannot go
            // stale.
            hashCode = result;
        }
        return result;
    }

    /**
     * A mutable, unsynchronized collector for one message; its fields are public, so callers may
     * set them directly instead of through the setters.
     */
    public static final class Builder extends Message.Builder<ClientSentimentDataProto> {

        public Integer longPercentNotionalAllClients;
        public Integer longPercentNotionalTopClients;
        public Integer longPercentPositionsAllClients;
        public Integer longPercentPositionsTopClients;
        public Integer eodLongPercentNotionalAllClients;
        public Integer eodLongPercentNotionalTopClients;
        public Integer eodLongPercentPositionsAllClients;
        public Integer eodLongPercentPositionsTopClients;

        public Builder() {
        }

        /**
         * Starts from an existing message's eight values so that some can be changed and a new
         * message built; a null message leaves every field null.
         */
        public Builder(ClientSentimentDataProto message) {
            super(message);
            if (message == null) return;
            this.longPercentNotionalAllClients =  message.longPercentNotionalAllClients;
            this.longPercentNotionalTopClients = message.longPercentNotionalTopClients;
            this.longPercentPositionsAllClients =  message.longPercentPositionsAllClients;
            this.longPercentPositionsTopClients =  message.longPercentPositionsTopClients;
            this.eodLongPercentNotionalAllClients =  message.eodLongPercentNotionalAllClients;
            this.eodLongPercentNotionalTopClients =  message.eodLongPercentNotionalTopClients;
            this.eodLongPercentPositionsAllClients = message.eodLongPercentPositionsAllClients;
            this.eodLongPercentPositionsTopClients = message.eodLongPercentPositionsTopClients;
        }

        /**
         * Each setter stores the value, with null clearing it, and returns this builder for
         * chaining.
         */
        public Builder longPercentNotionalAllClients(Integer longPercentNotionalAllClients) {
            this.longPercentNotionalAllClients = longPercentNotionalAllClients;
            return this;
        }

        public Builder longPercentNotionalTopClients(Integer longPercentNotionalTopClients) {
            this.longPercentNotionalTopClients = longPercentNotionalTopClients;
            return this;
        }

        public Builder longPercentPositionsAllClients(Integer longPercentPositionsAllClients) {
            this.longPercentPositionsAllClients = longPercentPositionsAllClients;
            return this;
        }

        public Builder longPercentPositionsTopClients(Integer longPercentPositionsTopClients) {
            this.longPercentPositionsTopClients = longPercentPositionsTopClients;
            return this;
        }

        public Builder eodLongPercentNotionalAllClients(Integer eodLongPercentNotionalAllClients) {
            this.eodLongPercentNotionalAllClients = eodLongPercentNotionalAllClients;
            return this;
        }

        public Builder eodLongPercentNotionalTopClients(Integer eodLongPercentNotionalTopClients) {
            this.eodLongPercentNotionalTopClients = eodLongPercentNotionalTopClients;
            return this;
        }

        public Builder eodLongPercentPositionsAllClients( Integer eodLongPercentPositionsAllClients) {
            this.eodLongPercentPositionsAllClients = eodLongPercentPositionsAllClients;
            return this;
        }

        public Builder eodLongPercentPositionsTopClients( Integer eodLongPercentPositionsTopClients) {
            this.eodLongPercentPositionsTopClients = eodLongPercentPositionsTopClients;
            return this;
        }

        /**
         * No required-field check is made because every field is optional; an empty builder yields
         * a message with all fields null.
         */
        @Override
        public ClientSentimentDataProto build() {
            return new ClientSentimentDataProto(this);
        }
    }
}
