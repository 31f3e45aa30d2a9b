/*
 * Immutable request message carrying a required quote ID and DecimalProto scale factor plus five
 * optional pricing fields. Callers set values on the nested Builder, or seed it from an existing
 * message, then call build(), which checks the required fields before the private constructor
 * copies every builder field into a final field. equals and hashCode read all seven fields in tag
 * order, and hashCode caches its result in the field inherited from Message.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.framework.api.protos.DecimalProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GetPriceSnapshotRequestProto extends Message {

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
      .setExtension(Ext_descriptor.extend, "Message")
      .build();

  /**
   * Per-field options pair each DecimalProto field with the type string java.math.BigDecimal, mark
   * instrumentId, pointMultiplier, strikePrice and isBearTrade with skipWhenNull, and set
   * useWrapper on the Integer and Boolean fields.
   */
  public static final FieldOptions FIELD_OPTIONS_SBVOLUMESCALEFACTOR = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
      .build();

  public static final FieldOptions FIELD_OPTIONS_INSTRUMENTID = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .build();

  public static final FieldOptions FIELD_OPTIONS_PRICEBANDOFFSET = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.useWrapper, true)
      .build();

  public static final FieldOptions FIELD_OPTIONS_POINTMULTIPLIER = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .build();

  public static final FieldOptions FIELD_OPTIONS_STRIKEPRICE = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .build();

  public static final FieldOptions FIELD_OPTIONS_ISBEARTRADE = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.useWrapper, true)
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .build();

  /**
   * The constructor copies builder values unchanged, so an optional field left unset reads as
   * null, not as one of these defaults.
   */
  public static final String DEFAULT_PRICEQUOTEID = "";
  public static final String DEFAULT_INSTRUMENTID = "";
  public static final Integer DEFAULT_PRICEBANDOFFSET = 0;
  public static final Boolean DEFAULT_ISBEARTRADE = false;

  /**
   * Tag numbers are what goes on the wire, so renumbering a field breaks decoding of data encoded
   * with the old tags; only tags 1 and 2 are REQUIRED.
   */
  @ProtoField(tag = 1, type = STRING, label = REQUIRED)
  public final String priceQuoteID;

  @ProtoField(tag = 2, label = REQUIRED)
  public final DecimalProto SBVolumeScaleFactor;

  @ProtoField(tag = 3, type = STRING)
  public final String instrumentId;

  @ProtoField(tag = 4, type = INT32)
  public final Integer priceBandOffset;

  @ProtoField(tag = 5)
  public final DecimalProto pointMultiplier;

  @ProtoField(tag = 6)
  public final DecimalProto strikePrice;

  @ProtoField(tag = 7, type = BOOL)
  public final Boolean isBearTrade;

  /**
   * Private, so instances come only from Builder.build(); fields are assigned by reference, and
   * reassigning a builder field afterwards leaves this message unchanged.
   */
  private GetPriceSnapshotRequestProto(Builder builder) {
    super(builder);
    this.priceQuoteID = builder.priceQuoteID;
    this.SBVolumeScaleFactor = builder.SBVolumeScaleFactor;
    this.instrumentId = builder.instrumentId;
    this.priceBandOffset = builder.priceBandOffset;
    this.pointMultiplier = builder.pointMultiplier;
    this.strikePrice = builder.strikePrice;
    this.isBearTrade = builder.isBearTrade;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    // The class is final, so this test admits only the same type; equality then needs all seven
    // fields to match through the inherited two-argument equals helper.
    if (!(other instanceof GetPriceSnapshotRequestProto)) return false;
    GetPriceSnapshotRequestProto o = (GetPriceSnapshotRequestProto) other;
    return equals(priceQuoteID, o.priceQuoteID)
        && equals(SBVolumeScaleFactor, o.SBVolumeScaleFactor)
        && equals(instrumentId, o.instrumentId)
        && equals(priceBandOffset, o.priceBandOffset)
        && equals(pointMultiplier, o.pointMultiplier)
        && equals(strikePrice, o.strikePrice)
        && equals(isBearTrade, o.isBearTrade);
  }

  @Override
  public int hashCode() {
    // A computed hash of 0 looks the same as no cached value, so such a message recomputes on
    // every call, getting the same result each time.
    int result = hashCode;
    if (result == 0) {
      result = priceQuoteID != null ? priceQuoteID.hashCode() : 0;
      // Each step multiplies by 37 and adds the next field's hash, with null adding 0; with only
      // priceQuoteID set, hashing to h, the result is h times 37 to the sixth power, wrapped to
      // int.
      result = result * 37 + (SBVolumeScaleFactor != null ? SBVolumeScaleFactor.hashCode() : 0);
      result = result * 37 + (instrumentId != null ? instrumentId.hashCode() : 0);
      result = result * 37 + (priceBandOffset != null ? priceBandOffset.hashCode() : 0);
      result = result * 37 + (pointMultiplier != null ? pointMultiplier.hashCode() : 0);
      result = result * 37 + (strikePrice != null ? strikePrice.hashCode() : 0);
      result = result * 37 + (isBearTrade != null ? isBearTrade.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetPriceSnapshotRequestProto> {

    public String priceQuoteID;
    public DecimalProto SBVolumeScaleFactor;
    public String instrumentId;
    public Integer priceBandOffset;
    public DecimalProto pointMultiplier;
    public DecimalProto strikePrice;
    public Boolean isBearTrade;

    public Builder() {
    }

    /**
     * Seeds a builder from an existing message by reference; a null message leaves every field
     * null, like the no-argument constructor.
     */
    public Builder(GetPriceSnapshotRequestProto message) {
      super(message);
      if (message == null) return;
      this.priceQuoteID = message.priceQuoteID;
      this.SBVolumeScaleFactor = message.SBVolumeScaleFactor;
      this.instrumentId = message.instrumentId;
      this.priceBandOffset = message.priceBandOffset;
      this.pointMultiplier = message.pointMultiplier;
      this.strikePrice = message.strikePrice;
      this.isBearTrade = message.isBearTrade;
    }

    /** REQUIRED **/
    public Builder priceQuoteID(String priceQuoteID) {
      this.priceQuoteID = priceQuoteID;
      return this;
    }

    /** REQUIRED **/
    public Builder SBVolumeScaleFactor(DecimalProto SBVolumeScaleFactor) {
      this.SBVolumeScaleFactor = SBVolumeScaleFactor;
      return this;
    }

    public Builder instrumentId(String instrumentId) {
      this.instrumentId = instrumentId;
      return this;
    }

    public Builder priceBandOffset(Integer priceBandOffset) {
      this.priceBandOffset = priceBandOffset;
      return this;
    }

    public Builder pointMultiplier(DecimalProto pointMultiplier) {
      this.pointMultiplier = pointMultiplier;
      return this;
    }

    public Builder strikePrice(DecimalProto strikePrice) {
      this.strikePrice = strikePrice;
      return this;
    }

    public Builder isBearTrade(Boolean isBearTrade) {
      this.isBearTrade = isBearTrade;
      return this;
    }

    @Override
    public GetPriceSnapshotRequestProto build() {
      // Runs before construction, so a builder missing priceQuoteID or SBVolumeScaleFactor fails
      // here instead of yielding a message.
      checkRequiredFields();
      return new GetPriceSnapshotRequestProto(this);
    }
  }
}
