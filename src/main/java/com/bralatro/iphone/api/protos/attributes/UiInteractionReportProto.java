/*
 * Immutable Wire protobuf message that reports one UI interaction: its type, element name,
 * optional x/y position and a token string. Callers set fields on the nested Builder through
 * chained setters, and build() hands the builder to the private constructor, which takes over the
 * five values. equals and hashCode both cover all five fields in declaration order, and the hash
 * is cached after it is first computed. No field is marked required, so any of the five may be
 * null in a built message.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

public final class UiInteractionReportProto extends Message {

    /**
     * The constructor does not apply these defaults, so a field left unset in the builder stays
     * null in the message, and readers must fall back to these values themselves.
     */
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_TOKEN = "";
    public static final UiInteractionTypeProto DEFAULT_TYPE = UiInteractionTypeProto.CLICK;
    public static final Integer DEFAULT_XPOSITION = 0;
    public static final Integer DEFAULT_YPOSITION = 0;
    /**
     * Type of interaction
     */
    @ProtoField(tag = 1, type = ENUM)
    public final UiInteractionTypeProto type;
    /**
     * Name of the element
     */
    @ProtoField(tag = 2, type = STRING)
    public final String name;
    /**
     * Horizontal position of the screen/event (if applicable)
     */
    @ProtoField(tag = 3, type = INT32)
    public final Integer xPosition;
    /**
     * Vertical position of the screen/event (if applicable)
     */
    @ProtoField(tag = 4, type = INT32)
    public final Integer yPosition;
    /**
     * Security Token
     */
    @ProtoField(tag = 5, type = STRING)
    public final String token;

    /**
     * Only Builder.build() reaches this constructor, so every instance comes from a builder;
     * because the fields are final, later builder changes never reach an already built message.
     */
    private UiInteractionReportProto(Builder prototype) {
        super(prototype);
        this.type = prototype.type;
        this.name = prototype.name;
        this.xPosition = prototype.xPosition;
        this.yPosition = prototype.yPosition;
        this.token = prototype.token;
    }

    @Override
    public boolean equals(Object obj) {
        if ( obj == this ) {
            return true;
        } else {
            if ( !(obj instanceof UiInteractionReportProto) ) {
                return false;
            } else {
                UiInteractionReportProto other = (UiInteractionReportProto) obj;
                // The base class helper compares field by field, so two messages that both leave
                // the same field null still match; the check stops at the first field that
                // differs.
                return equals(this.type, other.type) && equals(this.name, other.name) && equals(this.xPosition, other.xPosition) && equals(this.yPosition, other.yPosition) && equals(this.token, other.token);
            }
        }
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the hash, with 0 meaning not yet computed. If every
        // field is null, each step gives 0*37+0, so the result stays 0, is never stored, and is
        // recomputed on each call.
        int result = hashCode;

        if ( result == 0 ) {
            result = type != null ? type.hashCode() : 0;
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (xPosition != null ? xPosition.hashCode() : 0);
            result = result * 37 + (yPosition != null ? yPosition.hashCode() : 0);
            result = result * 37 + (token != null ? token.hashCode() : 0);
            hashCode = result;
        }

        return result;
    }

    public static final class Builder extends Message.Builder<UiInteractionReportProto> {

        /**
         * Type of interaction
         */
        public UiInteractionTypeProto type;
        /**
         * Name of the element
         */
        public String name;
        /**
         * Horizontal position of the screen/event (if applicable)
         */
        public Integer xPosition;
        /**
         * Vertical position of the screen/event (if applicable)
         */
        public Integer yPosition;
        /**
         * Security Token
         */
        public String token;

        public Builder() {
            super();
        }

        /**
         * Seeds a builder from an existing message so a field can be changed and a new message
         * built; a null message simply leaves an empty builder.
         */
        public Builder(UiInteractionReportProto message) {
            super(message);
            if ( message == null ) return;
            this.type = message.type;
            this.name = message.name;
            this.xPosition = message.xPosition;
            this.yPosition = message.yPosition;
            this.token = message.token;
        }

        /**
         * Type of interaction
         */
        public Builder type(UiInteractionTypeProto type) {
            this.type = type;
            return this;
        }

        /**
         * Name of the element
         */
        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * Horizontal position of the screen/event (if applicable)
         */
        public Builder xPosition(Integer xPosition) {
            this.xPosition = xPosition;
            return this;
        }

        /**
         * Vertical position of the screen/event (if applicable)
         */
        public Builder yPosition(Integer yPosition) {
            this.yPosition = yPosition;
            return this;
        }

        /**
         * Security Token
         */
        public Builder token(String token) {
            this.token = token;
            return this;
        }

        @Override
        public UiInteractionReportProto build() {
            return new UiInteractionReportProto(this);
        }
    }
}
