/*
 * Represents one price update for the product named by productCode as an immutable Wire message
 * tagged as a PartialStreamingMessage extension. The update carries flags, times, decimal price
 * levels, a strike price ladder and source attribution. Callers set fields on the nested Builder,
 * and build() checks productCode, the only REQUIRED field, before the private constructor copies
 * every value across. The constructor passes the ladder list through immutableCopyOf. Per-field
 * FieldOptions constants record Java type mappings and a valueSetFlagType option, but no code in
 * this class reads them. equals and hashCode both cover all nineteen fields.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.attributes.BinaryStrikePriceLadderProto;
import com.bralatro.iphone.api.protos.attributes.DynamicProductBinaryConfigurationProto;
import com.bralatro.iphone.api.protos.attributes.PriceSourceAttributionProto;
import com.bralatro.iphone.api.protos.attributes.ProductCodeProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class StreamingBinaryPriceProto extends Message {

	/**
	 * Message-level descriptor options are kept as data. Nothing in this class reads them, so
	 * changing them alters no behaviour shown here.
	 */
	public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
			.setExtension( Ext_descriptor.extend, "PartialStreamingMessage" )
			.setExtension( Ext_descriptor.skipEqualsHashCode, true )
			.setExtension( Ext_descriptor.members, true )
			.build();

	/**
	 * Each FIELD_OPTIONS_ constant matches one field by name. valueSetFlagType is useFlag for the
	 * four Boolean fields and for high, low, open and close. It is skipWhenNull for midPrice,
	 * previousSettlementPrice, priceSourceContext, priceSourceAttribution and pricePublishTime,
	 * and useNullCheck for dynamicProductBinaryConfiguration. productCode, expiryTime,
	 * previousSettlementTime, openTime and strikePriceLadder have no such option.
	 */
	public static final FieldOptions FIELD_OPTIONS_ISFULLUPDATE = new FieldOptions.Builder()
			.setExtension( Ext_descriptor.valueSetFlagType, "useFlag" )
			.build();
	public static final FieldOptions FIELD_OPTIONS_ISSTALEPRICE = new FieldOptions.Builder()
			.setExtension( Ext_descriptor.valueSetFlagType, "useFlag" )
			.build();
	/**
	 * The type option maps the four DateTimeProto fields (expiryTime, previousSettlementTime,
	 * openTime, pricePublishTime) to java.util.Date. It maps all six DecimalProto fields to
	 * java.math.BigDecimal. The message itself stores only the proto types.
	 */
	public static final FieldOptions FIELD_OPTIONS_EXPIRYTIME = new FieldOptions.Builder()
			.setExtension( Ext_descriptor.type, "java.util.Date" )
			.build();
	public static final FieldOptions FIELD_OPTIONS_MIDPRICE = new FieldOptions.Builder()
			.setExtension( Ext_descriptor.type, "java.math.BigDecimal" )
			.setExtension( Ext_descriptor.valueSetFlagType, "skipWhenNull" )
			.build();
	public static final FieldOptions FIELD_OPTIONS_HIGH = new FieldOptions.Builder()
			.setExtension( Ext_descriptor.type, "java.math.BigDecimal" )
			.setExtension( Ext_descriptor.valueSetFlagType, "useFlag" )
			.build();
	public static final FieldOptions FIELD_OPTIONS_LOW = new FieldOptions.Builder()
			.setExtension( Ext_descriptor.type, "java.math.BigDecimal" )
			.setExtension( Ext_descriptor.valueSetFlagType, "useFlag" )
			.build();
	public static final FieldOptions FIELD_OPTIONS_OPEN = new FieldOptions.Builder()
			.setExtension( Ext_descriptor.type, "java.math.BigDecimal" )
			.setExtension( Ext_descriptor.valueSetFlagType, "useFlag" )
			.build();
	public static final FieldOptions FIELD_OPTIONS_CLOSE = new FieldOptions.Builder()
			.setExtension( Ext_descriptor.type, "java.math.BigDecimal" )
			.setExtension( Ext_descriptor.valueSetFlagType, "useFlag" )
			.build();
	public static final FieldOptions FIELD_OPTIONS_PREVIOUSSETTLEMENTPRICE = new FieldOptions.Builder()
			.setExtension( Ext_descriptor.type, "java.math.BigDecimal" )
			.setExtension( Ext_descriptor.valueSetFlagType, "skipWhenNull" )
			.build();
	public static final FieldOptions FIELD_OPTIONS_PREVIOUSSETTLEMENTTIME = new FieldOptions.Builder()
			.setExtension( Ext_descriptor.type, "java.util.Date" )
			.build();
	public static final FieldOptions FIELD_OPTIONS_DYNAMICPRODUCTBINARYCONFIGURATION = new FieldOptions.Builder()
			.setExtension( Ext_descriptor.valueSetFlagType, "useNullCheck" )
			.build();
	public static final FieldOptions FIELD_OPTIONS_OPENTIME = new FieldOptions.Builder()
			.setExtension( Ext_descriptor.type, "java.util.Date" )
			.build();
	public static final FieldOptions FIELD_OPTIONS_ISCAQUOTE = new FieldOptions.Builder()
			.setExtension( Ext_descriptor.valueSetFlagType, "useFlag" )
			.build();
	public static final FieldOptions FIELD_OPTIONS_ISPRESETTLEMENT = new FieldOptions.Builder()
			.setExtension( Ext_descriptor.valueSetFlagType, "useFlag" )
			.build();
	public static final FieldOptions FIELD_OPTIONS_PRICESOURCECONTEXT = new FieldOptions.Builder()
			.setExtension( Ext_descriptor.valueSetFlagType, "skipWhenNull" )
			.build();
	public static final FieldOptions FIELD_OPTIONS_PRICESOURCEATTRIBUTION = new FieldOptions.Builder()
			.setExtension( Ext_descriptor.valueSetFlagType, "skipWhenNull" )
			.build();
	public static final FieldOptions FIELD_OPTIONS_PRICEPUBLISHTIME = new FieldOptions.Builder()
			.setExtension( Ext_descriptor.type, "java.util.Date" )
			.setExtension( Ext_descriptor.valueSetFlagType, "skipWhenNull" )
			.build();

	/**
	 * These defaults are constants only, because the constructor copies builder values as they
	 * are. An unset isFullUpdate is therefore null in the message, not false, and a reader that
	 * needs false has to fall back to DEFAULT_ISFULLUPDATE itself.
	 */
	public static final Boolean DEFAULT_ISFULLUPDATE = false;
	public static final Boolean DEFAULT_ISSTALEPRICE = false;
	public static final List<BinaryStrikePriceLadderProto> DEFAULT_STRIKEPRICELADDER = Collections.emptyList();
	public static final Boolean DEFAULT_ISCAQUOTE = false;
	public static final Boolean DEFAULT_ISPRESETTLEMENT = false;
	public static final String DEFAULT_PRICESOURCECONTEXT = "";

	/**
	 * productCode is the one value build() insists on; every other field may be null in a built
	 * message.
	 */
	@ProtoField( tag = 1, label = Label.REQUIRED )
	public final ProductCodeProto productCode;

	@ProtoField( tag = 2, type = Datatype.BOOL )
	public final Boolean isFullUpdate;

	@ProtoField( tag = 3, type = Datatype.BOOL )
	public final Boolean isStalePrice;

	@ProtoField( tag = 4 )
	public final DateTimeProto expiryTime;

	@ProtoField( tag = 5 )
	public final DecimalProto midPrice;

	@ProtoField( tag = 6 )
	public final DecimalProto high;

	@ProtoField( tag = 7 )
	public final DecimalProto low;

	@ProtoField( tag = 8 )
	public final DecimalProto open;

	@ProtoField( tag = 9 )
	public final DecimalProto close;

	@ProtoField( tag = 10 )
	public final DecimalProto previousSettlementPrice;

	@ProtoField( tag = 11 )
	public final DateTimeProto previousSettlementTime;

	/**
	 * This is the only REPEATED field. It alone goes through immutableCopyOf in the constructor,
	 * copyOf in the copy constructor and checkForNulls in its setter, while every other field is
	 * assigned directly.
	 */
	@ProtoField( tag = 12, label = Label.REPEATED )
	public final List<BinaryStrikePriceLadderProto> strikePriceLadder;

	@ProtoField( tag = 13 )
	public final DynamicProductBinaryConfigurationProto dynamicProductBinaryConfiguration;

	@ProtoField( tag = 14 )
	public final DateTimeProto openTime;

	@ProtoField( tag = 15, type = Datatype.BOOL )
	public final Boolean isCaQuote;

	@ProtoField( tag = 16, type = Datatype.BOOL )
	public final Boolean isPreSettlement;

	@ProtoField( tag = 17, type = Datatype.STRING )
	public final String priceSourceContext;

	@ProtoField( tag = 18 )
	public final PriceSourceAttributionProto priceSourceAttribution;

	@ProtoField( tag = 19 )
	public final DateTimeProto pricePublishTime;

	/**
	 * The constructor is private, so it is reached only through Builder.build() and every instance
	 * has passed checkRequiredFields. Fields are assigned in tag order, and the message holds
	 * references to the same nested proto objects the builder held.
	 */
	private StreamingBinaryPriceProto( Builder builder ) {
		super( builder );
		this.productCode = builder.productCode;
		this.isFullUpdate = builder.isFullUpdate;
		this.isStalePrice = builder.isStalePrice;
		this.expiryTime = builder.expiryTime;
		this.midPrice = builder.midPrice;
		this.high = builder.high;
		this.low = builder.low;
		this.open = builder.open;
		this.close = builder.close;
		this.previousSettlementPrice = builder.previousSettlementPrice;
		this.previousSettlementTime = builder.previousSettlementTime;
		this.strikePriceLadder = immutableCopyOf( builder.strikePriceLadder );
		this.dynamicProductBinaryConfiguration = builder.dynamicProductBinaryConfiguration;
		this.openTime = builder.openTime;
		this.isCaQuote = builder.isCaQuote;
		this.isPreSettlement = builder.isPreSettlement;
		this.priceSourceContext = builder.priceSourceContext;
		this.priceSourceAttribution = builder.priceSourceAttribution;
		this.pricePublishTime = builder.pricePublishTime;
	}

	/**
	 * Compares all nineteen fields with the inherited equals helper and stops at the first
	 * mismatch. Because the class is final, instanceof admits only this exact class. A field added
	 * to the message has to be added both here and in hashCode, or equal messages could get
	 * different hashes.
	 */
	@Override public boolean equals( Object obj ) {
		if( obj == this ) return true;
		if( !( obj instanceof StreamingBinaryPriceProto ) ) return false;
		StreamingBinaryPriceProto o = ( StreamingBinaryPriceProto ) obj;
		return equals( productCode, o.productCode )
				&& equals( isFullUpdate, o.isFullUpdate )
				&& equals( isStalePrice, o.isStalePrice )
				&& equals( expiryTime, o.expiryTime )
				&& equals( midPrice, o.midPrice )
				&& equals( high, o.high )
				&& equals( low, o.low )
				&& equals( open, o.open )
				&& equals( close, o.close )
				&& equals( previousSettlementPrice, o.previousSettlementPrice )
				&& equals( previousSettlementTime, o.previousSettlementTime )
				&& equals( strikePriceLadder, o.strikePriceLadder )
				&& equals( dynamicProductBinaryConfiguration, o.dynamicProductBinaryConfiguration )
				&& equals( openTime, o.openTime )
				&& equals( isCaQuote, o.isCaQuote )
				&& equals( isPreSettlement, o.isPreSettlement )
				&& equals( priceSourceContext, o.priceSourceContext )
				&& equals( priceSourceAttribution, o.priceSourceAttribution )
				&& equals( pricePublishTime, o.pricePublishTime );
	}

	/**
	 * Folds the fields in tag order as result * 37 + fieldHash and stores the outcome in the
	 * inherited hashCode field, where 0 means not yet computed. A null singular field contributes
	 * 0, but a null strikePriceLadder contributes 1, the same as an empty list's hash, so null and
	 * empty ladders hash alike. With only productCode set (hash h), the result is h * 37^18 + 37^7
	 * in wrapping int arithmetic. The 37^7 term appears because the ladder's 1 is multiplied by 37
	 * once for each of the seven later fields.
	 */
	@Override public int hashCode() {
		int result = hashCode;
		if( result == 0 ) {
			result = productCode != null ? productCode.hashCode() : 0;
			result = result * 37 + ( isFullUpdate != null ? isFullUpdate.hashCode() : 0 );
			result = result * 37 + ( isStalePrice != null ? isStalePrice.hashCode() : 0 );
			result = result * 37 + ( expiryTime != null ? expiryTime.hashCode() : 0 );
			result = result * 37 + ( midPrice != null ? midPrice.hashCode() : 0 );
			result = result * 37 + ( high != null ? high.hashCode() : 0 );
			result = result * 37 + ( low != null ? low.hashCode() : 0 );
			result = result * 37 + ( open != null ? open.hashCode() : 0 );
			result = result * 37 + ( close != null ? close.hashCode() : 0 );
			result = result * 37 + ( previousSettlementPrice != null ? previousSettlementPrice.hashCode() : 0 );
			result = result * 37 + ( previousSettlementTime != null ? previousSettlementTime.hashCode() : 0 );
			result = result * 37 + ( strikePriceLadder != null ? strikePriceLadder.hashCode() : 1 );
			result = result * 37 + ( dynamicProductBinaryConfiguration != null ? dynamicProductBinaryConfiguration.hashCode() : 0 );
			result = result * 37 + ( openTime != null ? openTime.hashCode() : 0 );
			result = result * 37 + ( isCaQuote != null ? isCaQuote.hashCode() : 0 );
			result = result * 37 + ( isPreSettlement != null ? isPreSettlement.hashCode() : 0 );
			result = result * 37 + ( priceSourceContext != null ? priceSourceContext.hashCode() : 0 );
			result = result * 37 + ( priceSourceAttribution != null ? priceSourceAttribution.hashCode() : 0 );
			result = result * 37 + ( pricePublishTime != null ? pricePublishTime.hashCode() : 0 );
			hashCode = result;
		}
		return result;
	}

	/**
	 * The public fields can be set directly or through the chained setters. build() does not reset
	 * anything, so the same Builder can be built again and each build reads the values current at
	 * that moment.
	 */
	public static final class Builder extends Message.Builder<StreamingBinaryPriceProto> {

		public ProductCodeProto productCode;
		public Boolean isFullUpdate;
		public Boolean isStalePrice;
		public DateTimeProto expiryTime;
		public DecimalProto midPrice;
		public DecimalProto high;
		public DecimalProto low;
		public DecimalProto open;
		public DecimalProto close;
		public DecimalProto previousSettlementPrice;
		public DateTimeProto previousSettlementTime;
		public List<BinaryStrikePriceLadderProto> strikePriceLadder;
		public DynamicProductBinaryConfigurationProto dynamicProductBinaryConfiguration;
		public DateTimeProto openTime;
		public Boolean isCaQuote;
		public Boolean isPreSettlement;
		public String priceSourceContext;
		public PriceSourceAttributionProto priceSourceAttribution;
		public DateTimeProto pricePublishTime;

		public Builder() {
		}

		/**
		 * Starts from an existing message so a caller can change a few fields and build a new
		 * message; a null message leaves every field null. Scalars and nested protos are assigned
		 * by reference, while the ladder goes through copyOf.
		 */
		public Builder( StreamingBinaryPriceProto message ) {
			super( message );
			if( message == null ) return;
			this.productCode = message.productCode;
			this.isFullUpdate = message.isFullUpdate;
			this.isStalePrice = message.isStalePrice;
			this.expiryTime = message.expiryTime;
			this.midPrice = message.midPrice;
			this.high = message.high;
			this.low = message.low;
			this.open = message.open;
			this.close = message.close;
			this.previousSettlementPrice = message.previousSettlementPrice;
			this.previousSettlementTime = message.previousSettlementTime;
			this.strikePriceLadder = copyOf( message.strikePriceLadder );
			this.dynamicProductBinaryConfiguration = message.dynamicProductBinaryConfiguration;
			this.openTime = message.openTime;
			this.isCaQuote = message.isCaQuote;
			this.isPreSettlement = message.isPreSettlement;
			this.priceSourceContext = message.priceSourceContext;
			this.priceSourceAttribution = message.priceSourceAttribution;
			this.pricePublishTime = message.pricePublishTime;
		}

		public Builder productCode( ProductCodeProto productCode ) {
			this.productCode = productCode;
			return this;
		}

		public Builder isFullUpdate( Boolean isFullUpdate ) {
			this.isFullUpdate = isFullUpdate;
			return this;
		}

		public Builder isStalePrice( Boolean isStalePrice ) {
			this.isStalePrice = isStalePrice;
			return this;
		}

		public Builder expiryTime( DateTimeProto expiryTime ) {
			this.expiryTime = expiryTime;
			return this;
		}

		public Builder midPrice( DecimalProto midPrice ) {
			this.midPrice = midPrice;
			return this;
		}

		public Builder high( DecimalProto high ) {
			this.high = high;
			return this;
		}

		public Builder low( DecimalProto low ) {
			this.low = low;
			return this;
		}

		public Builder open( DecimalProto open ) {
			this.open = open;
			return this;
		}

		public Builder close( DecimalProto close ) {
			this.close = close;
			return this;
		}

		public Builder previousSettlementPrice( DecimalProto previousSettlementPrice ) {
			this.previousSettlementPrice = previousSettlementPrice;
			return this;
		}

		public Builder previousSettlementTime( DateTimeProto previousSettlementTime ) {
			this.previousSettlementTime = previousSettlementTime;
			return this;
		}

		/**
		 * Only this setter passes its argument through checkForNulls. The other setters store
		 * whatever they are given, and null simply leaves that field unset.
		 */
		public Builder strikePriceLadder( List<BinaryStrikePriceLadderProto> strikePriceLadder ) {
			this.strikePriceLadder = checkForNulls( strikePriceLadder );
			return this;
		}

		public Builder dynamicProductBinaryConfiguration( DynamicProductBinaryConfigurationProto dynamicProductBinaryConfiguration ) {
			this.dynamicProductBinaryConfiguration = dynamicProductBinaryConfiguration;
			return this;
		}

		public Builder openTime( DateTimeProto openTime ) {
			this.openTime = openTime;
			return this;
		}

		public Builder isCaQuote( Boolean isCaQuote ) {
			this.isCaQuote = isCaQuote;
			return this;
		}

		public Builder isPreSettlement( Boolean isPreSettlement ) {
			this.isPreSettlement = isPreSettlement;
			return this;
		}

		public Builder priceSourceContext( String priceSourceContext ) {
			this.priceSourceContext = priceSourceContext;
			return this;
		}

		public Builder priceSourceAttribution( PriceSourceAttributionProto priceSourceAttribution ) {
			this.priceSourceAttribution = priceSourceAttribution;
			return this;
		}

		public Builder pricePublishTime( DateTimeProto pricePublishTime ) {
			this.pricePublishTime = pricePublishTime;
			return this;
		}

		/**
		 * checkRequiredFields runs before construction, so a builder lacking productCode stops
		 * here instead of producing a message without it.
		 */
		@Override public StreamingBinaryPriceProto build() {
			checkRequiredFields();
			return new StreamingBinaryPriceProto( this );
		}
	}
}
