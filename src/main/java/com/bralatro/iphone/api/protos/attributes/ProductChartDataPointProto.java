/*
 * Holds one immutable chart data point for a product: a required timestamp and price type,
 * optional open, low, high and close prices, four unsigned counters and three decimal quantities.
 * Values are gathered in the nested Builder, which starts either empty or seeded from an existing
 * point. build() checks the required fields, and then the private constructor copies every builder
 * field into a final field. equals and hashCode cover the same thirteen fields, and the hash is
 * cached after the first nonzero computation.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ProductChartDataPointProto extends Message {

  /**
   * Extension options for the time field. Unlike the price and quantity options below, these set
   * only the type extension and no valueSetFlagType.
   */
  public static final FieldOptions FIELD_OPTIONS_TIME = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.type, "java.util.Date")
    .build();

  /**
   * Each decimal-valued optional field (the four prices, volume, auction and cancel quantities)
   * gets the same two extensions: a type string and valueSetFlagType "useFlag". The four counters
   * further down carry only the flag.
   */
  public static final FieldOptions FIELD_OPTIONS_OPENPRICE = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
    .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
    .build();

  public static final FieldOptions FIELD_OPTIONS_LOWPRICE = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
    .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
    .build();

  public static final FieldOptions FIELD_OPTIONS_HIGHPRICE = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
    .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
    .build();

  public static final FieldOptions FIELD_OPTIONS_CLOSEPRICE = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
    .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
    .build();

  public static final FieldOptions FIELD_OPTIONS_CSTOPCLIENTLONGVAL = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
    .build();

  public static final FieldOptions FIELD_OPTIONS_CSALLCLIENTLONGVAL = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
    .build();

  public static final FieldOptions FIELD_OPTIONS_CSTOPNOTIONALLONGVAL = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
    .build();

  public static final FieldOptions FIELD_OPTIONS_CSALLNOTIONALLONGVAL = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
    .build();

  public static final FieldOptions FIELD_OPTIONS_VOLUME = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
    .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
    .build();

  public static final FieldOptions FIELD_OPTIONS_AUCTIONQTY = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
    .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
    .build();

  public static final FieldOptions FIELD_OPTIONS_CANCELQTY = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
    .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
    .build();

  /**
   * Defaults for the enum and the four counters. Neither the builder nor the constructor applies
   * them, so a field left unset is null on the built message.
   */
  public static final PriceTypeProto DEFAULT_PRICETYPE = PriceTypeProto.BID;
  public static final Integer DEFAULT_CSTOPCLIENTLONGVAL = 0;
  public static final Integer DEFAULT_CSALLCLIENTLONGVAL = 0;
  public static final Integer DEFAULT_CSTOPNOTIONALLONGVAL = 0;
  public static final Integer DEFAULT_CSALLNOTIONALLONGVAL = 0;

  /**
   * Tag numbers fix the wire encoding, so renumbering or reusing a tag breaks compatibility with
   * data already encoded. The fields labelled REQUIRED are time and priceType, and build() refuses
   * a builder where either is null.
   */
  @ProtoField(tag = 1, label = REQUIRED)
  public final DateTimeProto time;

  @ProtoField(tag = 2)
  public final DecimalProto openPrice;

  @ProtoField(tag = 3)
  public final DecimalProto lowPrice;

  @ProtoField(tag = 4)
  public final DecimalProto highPrice;

  @ProtoField(tag = 5)
  public final DecimalProto closePrice;

  @ProtoField(tag = 6, type = ENUM, label = REQUIRED)
  public final PriceTypeProto priceType;

  /**
   * UINT32 is held in a Java Integer, so an encoded value above Integer.MAX_VALUE reads back as a
   * negative number. Callers that need the unsigned value must widen it, for example with
   * Integer.toUnsignedLong.
   */
  @ProtoField(tag = 7, type = UINT32)
  public final Integer csTopClientLongVal;

  @ProtoField(tag = 8, type = UINT32)
  public final Integer csAllClientLongVal;

  @ProtoField(tag = 9, type = UINT32)
  public final Integer csTopNotionalLongVal;

  @ProtoField(tag = 10, type = UINT32)
  public final Integer csAllNotionalLongVal;

  @ProtoField(tag = 11)
  public final DecimalProto volume;

  @ProtoField(tag = 12)
  public final DecimalProto auctionQty;

  @ProtoField(tag = 13)
  public final DecimalProto cancelQty;

  /**
   * Copies each builder field by reference, after super(builder) has taken what the base message
   * keeps from the builder. It is reached only through build(), after the required-field check.
   */
  private ProductChartDataPointProto(Builder builder) {
    super(builder);
    this.time = builder.time;
    this.openPrice = builder.openPrice;
    this.lowPrice = builder.lowPrice;
    this.highPrice = builder.highPrice;
    this.closePrice = builder.closePrice;
    this.priceType = builder.priceType;
    this.csTopClientLongVal = builder.csTopClientLongVal;
    this.csAllClientLongVal = builder.csAllClientLongVal;
    this.csTopNotionalLongVal = builder.csTopNotionalLongVal;
    this.csAllNotionalLongVal = builder.csAllNotionalLongVal;
    this.volume = builder.volume;
    this.auctionQty = builder.auctionQty;
    this.cancelQty = builder.cancelQty;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ProductChartDataPointProto)) return false;
    ProductChartDataPointProto o = (ProductChartDataPointProto) other;
    // Compares the thirteen declared fields in pairs through the inherited two-argument helper.
    // The order of the checks only decides how soon a mismatch returns false, not the result.
    return equals(time, o.time)
      && equals(openPrice, o.openPrice)
      && equals(lowPrice, o.lowPrice)
      && equals(highPrice, o.highPrice)
      && equals(closePrice, o.closePrice)
      && equals(priceType, o.priceType)
      && equals(csTopClientLongVal, o.csTopClientLongVal)
      && equals(csAllClientLongVal, o.csAllClientLongVal)
      && equals(csTopNotionalLongVal, o.csTopNotionalLongVal)
      && equals(csAllNotionalLongVal, o.csAllNotionalLongVal)
      && equals(volume, o.volume)
      && equals(auctionQty, o.auctionQty)
      && equals(cancelQty, o.cancelQty);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message, where 0 means not yet computed. A
    // message whose combined value is 0, such as one with every field null, recomputes on each
    // call.
    int result = hashCode;
    if (result == 0) {
      // Folds the fields in declaration order with multiplier 37, and a null field adds 0. For
      // example, if only time were set with hash 2, the result is 2 multiplied by 37 twelve times,
      // with int overflow wrapping, because each later field multiplies again before adding 0.
      result = time != null ? time.hashCode() : 0;
      result = result * 37 + (openPrice != null ? openPrice.hashCode() : 0);
      result = result * 37 + (lowPrice != null ? lowPrice.hashCode() : 0);
      result = result * 37 + (highPrice != null ? highPrice.hashCode() : 0);
      result = result * 37 + (closePrice != null ? closePrice.hashCode() : 0);
      result = result * 37 + (priceType != null ? priceType.hashCode() : 0);
      result = result * 37 + (csTopClientLongVal != null ? csTopClientLongVal.hashCode() : 0);
      result = result * 37 + (csAllClientLongVal != null ? csAllClientLongVal.hashCode() : 0);
      result = result * 37 + (csTopNotionalLongVal != null ? csTopNotionalLongVal.hashCode() : 0);
      result = result * 37 + (csAllNotionalLongVal != null ? csAllNotionalLongVal.hashCode() : 0);
      result = result * 37 + (volume != null ? volume.hashCode() : 0);
      result = result * 37 + (auctionQty != null ? auctionQty.hashCode() : 0);
      result = result * 37 + (cancelQty != null ? cancelQty.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Mutable collector for the fields. Every field is public, so callers may assign it directly or
   * through the chainable setters below, and passing null to a setter clears that field.
   */
  public static final class Builder extends Message.Builder<ProductChartDataPointProto> {

    public DateTimeProto time;

    public DecimalProto openPrice;

    public DecimalProto lowPrice;

    public DecimalProto highPrice;

    public DecimalProto closePrice;

    public PriceTypeProto priceType;

    public Integer csTopClientLongVal;

    public Integer csAllClientLongVal;

    public Integer csTopNotionalLongVal;

    public Integer csAllNotionalLongVal;

    public DecimalProto volume;

    public DecimalProto auctionQty;

    public DecimalProto cancelQty;

    public Builder() {
    }

    /**
     * Seeds a builder from an existing message, so a copy with one field changed can be built. A
     * null message leaves every field null. Field values are shared by reference with the source
     * message.
     */
    public Builder(ProductChartDataPointProto message) {
      super(message);
      if (message == null) return;
      this.time = message.time;
      this.openPrice = message.openPrice;
      this.lowPrice = message.lowPrice;
      this.highPrice = message.highPrice;
      this.closePrice = message.closePrice;
      this.priceType = message.priceType;
      this.csTopClientLongVal = message.csTopClientLongVal;
      this.csAllClientLongVal = message.csAllClientLongVal;
      this.csTopNotionalLongVal = message.csTopNotionalLongVal;
      this.csAllNotionalLongVal = message.csAllNotionalLongVal;
      this.volume = message.volume;
      this.auctionQty = message.auctionQty;
      this.cancelQty = message.cancelQty;
    }

    public Builder time(DateTimeProto time) {
      this.time = time;
      return this;
    }

    public Builder openPrice(DecimalProto openPrice) {
      this.openPrice = openPrice;
      return this;
    }

    public Builder lowPrice(DecimalProto lowPrice) {
      this.lowPrice = lowPrice;
      return this;
    }

    public Builder highPrice(DecimalProto highPrice) {
      this.highPrice = highPrice;
      return this;
    }

    public Builder closePrice(DecimalProto closePrice) {
      this.closePrice = closePrice;
      return this;
    }

    public Builder priceType(PriceTypeProto priceType) {
      this.priceType = priceType;
      return this;
    }

    public Builder csTopClientLongVal(Integer csTopClientLongVal) {
      this.csTopClientLongVal = csTopClientLongVal;
      return this;
    }

    public Builder csAllClientLongVal(Integer csAllClientLongVal) {
      this.csAllClientLongVal = csAllClientLongVal;
      return this;
    }

    public Builder csTopNotionalLongVal(Integer csTopNotionalLongVal) {
      this.csTopNotionalLongVal = csTopNotionalLongVal;
      return this;
    }

    public Builder csAllNotionalLongVal(Integer csAllNotionalLongVal) {
      this.csAllNotionalLongVal = csAllNotionalLongVal;
      return this;
    }

    public Builder volume(DecimalProto volume) {
      this.volume = volume;
      return this;
    }

    public Builder auctionQty(DecimalProto auctionQty) {
      this.auctionQty = auctionQty;
      return this;
    }

    public Builder cancelQty(DecimalProto cancelQty) {
      this.cancelQty = cancelQty;
      return this;
    }

    @Override
    public ProductChartDataPointProto build() {
      // Fails instead of building when time or priceType, the fields labelled REQUIRED, is null,
      // so an incomplete point never reaches the constructor.
      checkRequiredFields();
      return new ProductChartDataPointProto(this);
    }
  }
}
