/*
 * Represents a fault as an immutable Wire protobuf message: a required id and message text, plus
 * an optional time, context string, localised text or key and a modal flag. The Builder gathers
 * values through chained setters, build() checks the two required fields, and the private
 * constructor copies every field unchanged. equals compares all seven fields null-safely, and
 * hashCode folds them with a multiplier of 37 and caches the result. The fault is embedded in
 * iPhoneMessageProto's fault field, whose equals and hashCode call into these.
 */
package com.bralatro.iphone.transport.protos;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * A fault carried within a message.
 */
public final class iPhoneFaultProto extends Message {

    /**
     * These defaults are schema values only; the constructor leaves unset fields null, so
     * isModalFault is null rather than false when never set.
     */
    public static final String DEFAULT_EXTENDEDFAULTCONTEXT = "";
    public static final String DEFAULT_FAULTMESSAGE = "";
    public static final String DEFAULT_LOCALISEDERRORKEY = "";
    public static final String DEFAULT_LOCALISEDERRORTEXT = "";
    public static final Integer DEFAULT_FAULTID = 0;
    public static final Boolean DEFAULT_ISMODALFAULT = false;
    @ProtoField(
            label = Message.Label.REQUIRED,
            tag = 1,
            type = Message.Datatype.INT32
    )
    public final Integer faultId;
    @ProtoField(
            label = Message.Label.REQUIRED,
            tag = 2,
            type = Message.Datatype.STRING
    )
    public final String faultMessage;
    /**
     * Message-typed field, so no Datatype is given; equality and hashing go through
     * DateTimeProto's own equals and hashCode.
     */
    @ProtoField(
            tag = 3
    )
    public final DateTimeProto faultTime;
    @ProtoField(
            tag = 4,
            type = Message.Datatype.STRING
    )
    public final String extendedFaultContext;
    /**
     * The localised fault text to be displayed by the client.
     */
    @ProtoField(
            tag = 5,
            type = Message.Datatype.STRING
    )
    public final String localisedErrorText;
    /**
     * [default = false];
     */
    @ProtoField(
            tag = 6,
            type = Message.Datatype.BOOL
    )
    public final Boolean isModalFault;
    /**
     * The localised fault text key to identify a text in a local resource on the client side.
     */
    @ProtoField(
            tag = 7,
            type = Message.Datatype.STRING
    )
    public final String localisedErrorKey;

    /**
     * Only build() reaches this constructor, after the required-field check, so faultId and
     * faultMessage are non-null here.
     */
    private iPhoneFaultProto(Builder builder) {
        super(builder);
        this.faultId = builder.faultId;
        this.faultMessage = builder.faultMessage;
        this.faultTime = builder.faultTime;
        this.extendedFaultContext = builder.extendedFaultContext;
        this.localisedErrorText = builder.localisedErrorText;
        this.isModalFault = builder.isModalFault;
        this.localisedErrorKey = builder.localisedErrorKey;
    }


    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof iPhoneFaultProto)) {
            return false;
        }
        iPhoneFaultProto o = (iPhoneFaultProto) other;
        // Every field takes part, the optional ones included, so two faults that differ only in
        // localisedErrorKey are unequal.
        return equals(faultId, o.faultId)
                && equals(faultMessage, o.faultMessage)
                && equals(faultTime, o.faultTime)
                && equals(extendedFaultContext, o.extendedFaultContext)
                && equals(localisedErrorText, o.localisedErrorText)
                && equals(isModalFault, o.isModalFault)
                && equals(localisedErrorKey, o.localisedErrorKey);
    }

    @Override
    public int hashCode() {
        // Zero doubles as "not yet computed". Example: faultId 0, faultMessage "" and the rest
        // null hash to 0 at every step, so that fault is rehashed on each call; other values are
        // multiplied by 37 per field, with int overflow wrapping.
        int result = hashCode;
        if (result == 0) {
            result = faultId != null ? faultId.hashCode() : 0;
            result = result * 37 + (faultMessage != null ? faultMessage.hashCode() : 0);
            result = result * 37 + (faultTime != null ? faultTime.hashCode() : 0);
            result = result * 37 + (extendedFaultContext != null ? extendedFaultContext.hashCode() : 0);
            result = result * 37 + (localisedErrorText != null ? localisedErrorText.hashCode() : 0);
            result = result * 37 + (isModalFault != null ? isModalFault.hashCode() : 0);
            result = result * 37 + (localisedErrorKey != null ? localisedErrorKey.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<iPhoneFaultProto> {

        public Integer faultId;
        public String faultMessage;
        public DateTimeProto faultTime;
        public String extendedFaultContext;
        public String localisedErrorText;
        public Boolean isModalFault;
        public String localisedErrorKey;

        public Builder() {
            super();
        }

        public Builder(iPhoneFaultProto message) {
            super(message);
            // A null source gives an empty builder; otherwise every field is taken over as is,
            // including the reference to the nested faultTime.
            if (message == null) return;
            this.faultId = message.faultId;
            this.faultMessage = message.faultMessage;
            this.faultTime = message.faultTime;
            this.extendedFaultContext = message.extendedFaultContext;
            this.localisedErrorText = message.localisedErrorText;
            this.isModalFault = message.isModalFault;
            this.localisedErrorKey = message.localisedErrorKey;
        }

        public Builder faultId(Integer faultId) {
            this.faultId = faultId;
            return this;
        }

        public Builder faultMessage(String faultMessage) {
            this.faultMessage = faultMessage;
            return this;
        }

        /**
         * faultTime is stored by reference, so the built fault shares the same DateTimeProto
         * object.
         */
        public Builder faultTime(DateTimeProto faultTime) {
            this.faultTime = faultTime;
            return this;
        }

        public Builder extendedFaultContext(String extendedFaultContext) {
            this.extendedFaultContext = extendedFaultContext;
            return this;
        }

        /**
         * The localised fault text to be displayed by the client.
         */
        public Builder localisedErrorText(String localisedErrorText) {
            this.localisedErrorText = localisedErrorText;
            return this;
        }

        /**
         * [default = false];
         */
        public Builder isModalFault(Boolean isModalFault) {
            // Passing null returns the flag to unset rather than to false.
            this.isModalFault = isModalFault;
            return this;
        }

        /**
         * The localised fault text key to identify a text in a local resource on the client side.
         */
        public Builder localisedErrorKey(String localisedErrorKey) {
            this.localisedErrorKey = localisedErrorKey;
            return this;
        }

        @Override
        public iPhoneFaultProto build() {
            // Fails if faultId or faultMessage is null; the five other fields may stay unset.
            checkRequiredFields();
            return new iPhoneFaultProto(this);
        }
    }
}
