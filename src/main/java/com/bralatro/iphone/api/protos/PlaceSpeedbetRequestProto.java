/*
 * Defines an immutable Wire protobuf message with twelve required fields for placing a speedbet,
 * together with a mutable Builder that fills them. Callers set values through the Builder's
 * chained setters. build() then checks that every required field is non-null and passes the
 * builder to the private constructor, which copies each value into a final field. equals and
 * hashCode cover all twelve fields, and the hash is cached in the inherited hashCode field. The
 * static MessageOptions and FieldOptions constants hold descriptor metadata from the
 * Ext_descriptor extensions, and this class's own methods never read them.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.attributes.BetDirectionProto;
import com.bralatro.iphone.api.protos.attributes.ProductCodeProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PlaceSpeedbetRequestProto extends Message {

    /**
     * This is the declared default for clientStateParameterInfo. Neither the constructor nor the
     * Builder applies any DEFAULT_ constant, so an unset field stays null rather than taking this
     * value.
     */
    public static final String DEFAULT_CLIENTSTATEPARAMETERINFO = "";
    public static final MessageOptions MESSAGE_OPTIONS;

    static {
        // Runs once at class load and tags the message descriptor with the Ext_descriptor.extend
        // option set to "Message".
        MESSAGE_OPTIONS = new MessageOptions.Builder().setExtension( Ext_descriptor.extend, "Message" ).build();
    }

    /**
     * Each field's wire identity comes from its tag number, not its declaration order: productCode
     * is 1 and clientStateParameterInfo is 12. Reordering these declarations changes nothing on
     * the wire, but changing a tag breaks compatibility with peers that use the same schema.
     */
    @ProtoField( tag = 12, type = Message.Datatype.STRING, label = Message.Label.REQUIRED )
    public final String clientStateParameterInfo;
    public static final Integer DEFAULT_PRICEQUOTEID = Integer.valueOf( 0 );
    public static final Integer DEFAULT_TENORDURATION = Integer.valueOf( 0 );
    /**
     * Uses the Ext_descriptor.type option to record the Java type name linked to stake. Seven
     * fields get such an option: six name java.math.BigDecimal, and requestedTime names
     * java.util.Date.
     */
    public static final FieldOptions FIELD_OPTIONS_STAKE = new FieldOptions.Builder().setExtension(
            Ext_descriptor.type, "java.math.BigDecimal" ).build();
    @ProtoField( tag = 1, label = Message.Label.REQUIRED )
    public final ProductCodeProto productCode;
    @ProtoField( tag = 8, label = Message.Label.REQUIRED )
    public final DecimalProto strikePrice;
    @ProtoField( tag = 9, label = Message.Label.REQUIRED )
    public final DecimalProto winPayout;
    public static final BetDirectionProto DEFAULT_BETDIRECTION = BetDirectionProto.UP;
    public static final FieldOptions FIELD_OPTIONS_WINPAYOUT = new FieldOptions.Builder().setExtension(
            Ext_descriptor.type, "java.math.BigDecimal" ).build();
    @ProtoField( tag = 5, label = Message.Label.REQUIRED )
    public final DateTimeProto requestedTime;
    @ProtoField( tag = 6, label = Message.Label.REQUIRED )
    public final DecimalProto midPrice;
    @ProtoField( tag = 2, type = Message.Datatype.ENUM, label = Message.Label.REQUIRED )
    public final BetDirectionProto betDirection;
    @ProtoField( tag = 11, type = Message.Datatype.INT32, label = Message.Label.REQUIRED )
    public final Integer priceQuoteId;
    @ProtoField( tag = 3, type = Message.Datatype.INT32, label = Message.Label.REQUIRED )
    public final Integer tenorDuration;
    @ProtoField( tag = 4, label = Message.Label.REQUIRED )
    public final DecimalProto stake;
    public static final FieldOptions FIELD_OPTIONS_TENOROFFSET = new FieldOptions.Builder().setExtension(
            Ext_descriptor.type, "java.math.BigDecimal" ).build();
    public static final FieldOptions FIELD_OPTIONS_MIDPRICE = new FieldOptions.Builder().setExtension(
            Ext_descriptor.type, "java.math.BigDecimal" ).build();
    public static final FieldOptions FIELD_OPTIONS_STRIKEPRICE = new FieldOptions.Builder().setExtension(
            Ext_descriptor.type, "java.math.BigDecimal" ).build();
    public static final FieldOptions FIELD_OPTIONS_DRAWPAYOUT = new FieldOptions.Builder().setExtension(
            Ext_descriptor.type, "java.math.BigDecimal" ).build();
    public static final FieldOptions FIELD_OPTIONS_REQUESTEDTIME = new FieldOptions.Builder().setExtension(
            Ext_descriptor.type, "java.util.Date" ).build();
    @ProtoField( tag = 10, label = Message.Label.REQUIRED )
    public final DecimalProto drawPayout;
    @ProtoField( tag = 7, label = Message.Label.REQUIRED )
    public final DecimalProto tenorOffset;

    /**
     * This constructor is reachable only through Builder.build(), which has already run
     * checkRequiredFields, so every value copied here is non-null. The message holds the same
     * object references as the builder.
     */
    private PlaceSpeedbetRequestProto( PlaceSpeedbetRequestProto.Builder builder ) {

        super( builder );
        this.productCode = builder.productCode;
        this.betDirection = builder.betDirection;
        this.tenorDuration = builder.tenorDuration;
        this.stake = builder.stake;
        this.requestedTime = builder.requestedTime;
        this.midPrice = builder.midPrice;
        this.tenorOffset = builder.tenorOffset;
        this.strikePrice = builder.strikePrice;
        this.winPayout = builder.winPayout;
        this.drawPayout = builder.drawPayout;
        this.priceQuoteId = builder.priceQuoteId;
        this.clientStateParameterInfo = builder.clientStateParameterInfo;
    }

    /**
     * Another PlaceSpeedbetRequestProto is equal only when each of the twelve fields matches
     * through the inherited two-argument equals helper. The identity check returns early when an
     * instance is compared with itself.
     */
    public boolean equals( Object that ) {

        return ( that == this ) || ( ( that instanceof PlaceSpeedbetRequestProto ) && equals( this
                .productCode, ( (PlaceSpeedbetRequestProto) that ).productCode ) && equals( this.betDirection, ( (PlaceSpeedbetRequestProto) that ).betDirection ) && equals( this.tenorDuration, ( (PlaceSpeedbetRequestProto) that ).tenorDuration ) && equals( this.stake, ( (PlaceSpeedbetRequestProto) that ).stake ) && equals( this.requestedTime, ( (PlaceSpeedbetRequestProto) that ).requestedTime ) && equals( this.midPrice, ( (PlaceSpeedbetRequestProto) that ).midPrice ) && equals( this.tenorOffset, ( (PlaceSpeedbetRequestProto) that ).tenorOffset ) && equals( this.strikePrice, ( (PlaceSpeedbetRequestProto) that ).strikePrice ) && equals( this.winPayout, ( (PlaceSpeedbetRequestProto) that ).winPayout ) && equals( this.drawPayout, ( (PlaceSpeedbetRequestProto) that ).drawPayout ) && equals( this.priceQuoteId, ( (PlaceSpeedbetRequestProto) that ).priceQuoteId ) && equals(
                this.clientStateParameterInfo, ( (PlaceSpeedbetRequestProto) that ).clientStateParameterInfo ) );
    }

    /**
     * Folds the field hashes in the same order that equals compares the fields, using 0 for a null
     * field. At each later step the running total is multiplied by 37 before the next hash is
     * added, so productCode's hash ends up multiplied by 37 to the eleventh power, wrapping on int
     * overflow.
     */
    public int hashCode() {

        int result;
        // The inherited hashCode field caches the result, and 0 means not yet computed. A message
        // whose real hash is 0 is recomputed on every call, and it gets the same answer each time
        // because every field is final.
        if ( ( result = hashCode ) == 0 ) {
            result = productCode == null ? 0 : this.productCode.hashCode();
            // Handles betDirection and tenorDuration in one expression, which equals two
            // successive multiply-by-37-and-add steps.
            result = 37 * ( result * 37 + ( this.betDirection != null ? this.betDirection.hashCode() : 0 ) ) + ( this.tenorDuration != null ? this.tenorDuration
                    .hashCode() : 0 );
            result = 37 * result + ( this.stake != null ? this.stake.hashCode() : 0 );
            result = 37 * result + ( this.requestedTime != null ? this.requestedTime.hashCode() : 0 );
            result = 37 * result + ( this.midPrice != null ? this.midPrice.hashCode() : 0 );
            result = 37 * result + ( this.tenorOffset != null ? this.tenorOffset.hashCode() : 0 );
            result = 37 * result + ( this.strikePrice != null ? this.strikePrice.hashCode() : 0 );
            result = 37 * result + ( this.winPayout != null ? this.winPayout.hashCode() : 0 );
            result = 37 * result + ( this.drawPayout != null ? this.drawPayout.hashCode() : 0 );
            result = 37 * result + ( this.priceQuoteId != null ? this.priceQuoteId.hashCode() : 0 );
            result = 37 * result + ( this.clientStateParameterInfo != null ? this.clientStateParameterInfo
                    .hashCode() : 0 );
            this.hashCode = result;
        }
        return result;
    }

    /**
     * The fields are public, so they can be set directly or through the chained setters. Every
     * setter accepts null, and missing values are caught only when build() checks the required
     * fields.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<PlaceSpeedbetRequestProto> {

        public String clientStateParameterInfo;
        public Integer priceQuoteId;
        public Integer tenorDuration;
        public ProductCodeProto productCode;
        public DecimalProto strikePrice;
        public DecimalProto winPayout;
        public BetDirectionProto betDirection;
        public DateTimeProto requestedTime;
        public DecimalProto midPrice;
        public DecimalProto stake;
        public DecimalProto drawPayout;
        public DecimalProto tenorOffset;

        public Builder() {

        }

        /**
         * Starts from an existing message's values, so a caller can change a few fields and build
         * a new message. If the message is null, every field stays unset, as with the no-argument
         * constructor.
         */
        public Builder( PlaceSpeedbetRequestProto message ) {

            super( message );
            if ( message != null ) {
                this.productCode = message.productCode;
                this.betDirection = message.betDirection;
                this.tenorDuration = message.tenorDuration;
                this.stake = message.stake;
                this.requestedTime = message.requestedTime;
                this.midPrice = message.midPrice;
                this.tenorOffset = message.tenorOffset;
                this.strikePrice = message.strikePrice;
                this.winPayout = message.winPayout;
                this.drawPayout = message.drawPayout;
                this.priceQuoteId = message.priceQuoteId;
                this.clientStateParameterInfo = message.clientStateParameterInfo;
            }
        }

        public PlaceSpeedbetRequestProto.Builder productCode( ProductCodeProto productCodeProto ) {

            this.productCode = productCodeProto;
            return this;
        }

        public PlaceSpeedbetRequestProto.Builder betDirection( BetDirectionProto betDirectionProto ) {

            this.betDirection = betDirectionProto;
            return this;
        }

        public PlaceSpeedbetRequestProto.Builder tenorDuration( Integer tenorDuration ) {

            this.tenorDuration = tenorDuration;
            return this;
        }

        public PlaceSpeedbetRequestProto.Builder stake( DecimalProto decimalProto ) {

            this.stake = decimalProto;
            return this;
        }

        public PlaceSpeedbetRequestProto.Builder requestedTime( DateTimeProto dateTimeProto ) {

            this.requestedTime = dateTimeProto;
            return this;
        }

        public PlaceSpeedbetRequestProto.Builder midPrice( DecimalProto decimalProto ) {

            this.midPrice = decimalProto;
            return this;
        }

        public PlaceSpeedbetRequestProto.Builder tenorOffset( DecimalProto decimalProto ) {

            this.tenorOffset = decimalProto;
            return this;
        }

        public PlaceSpeedbetRequestProto.Builder strikePrice( DecimalProto decimalProto ) {

            this.strikePrice = decimalProto;
            return this;
        }

        public PlaceSpeedbetRequestProto.Builder winPayout( DecimalProto decimalProto ) {

            this.winPayout = decimalProto;
            return this;
        }

        public PlaceSpeedbetRequestProto.Builder drawPayout( DecimalProto decimalProto ) {

            this.drawPayout = decimalProto;
            return this;
        }

        public PlaceSpeedbetRequestProto.Builder priceQuoteId( Integer priceQuoteId ) {

            this.priceQuoteId = priceQuoteId;
            return this;
        }

        public PlaceSpeedbetRequestProto.Builder clientStateParameterInfo( String clientStateParameterInfo ) {

            this.clientStateParameterInfo = clientStateParameterInfo;
            return this;
        }

        public PlaceSpeedbetRequestProto build() {

            // Throws if any of the twelve REQUIRED fields is still null, so a partly filled
            // builder never produces a message.
            checkRequiredFields();
            return new PlaceSpeedbetRequestProto( this );
        }
    }
}
