/*
 * Defines an immutable Wire protobuf message that carries the history detail of one binary trade:
 * its type and tenor, its strike prices, settle and tenor start times, prices and profit/loss, the
 * opening trade's id, direction, quantity, price and time, and how many mid-price decimals to
 * render. Callers fill in the mutable nested Builder, whose build() checks that the seven REQUIRED
 * fields are set and then passes itself to the private constructor, which copies each field
 * across. The built instance compares field by field and caches its hash code once computed. The
 * static FieldOptions constants attach a Java type name and a value-set flag to individual fields
 * through Ext_descriptor extensions.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class BinaryHistoryDetailProto extends Message {

  /**
   * The constructor does not substitute these defaults, so an unset field stays null and a reader
   * who wants the default must fall back to these constants.
   */
  public static final BinaryTypeProto DEFAULT_BINARYTYPE = BinaryTypeProto.LADDER;
  public static final String DEFAULT_TENOR = "";

  /**
   * Required decimal fields (strikePrice here, openingTradeQuantity and openingTradePrice below)
   * carry only the BigDecimal type extension, while every optional decimal and date field also
   * carries the skipWhenNull flag.
   */
  public static final FieldOptions FIELD_OPTIONS_STRIKEPRICE = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
      .build();
  public static final FieldOptions FIELD_OPTIONS_STRIKEPRICEADDITIONAL = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .build();
  public static final FieldOptions FIELD_OPTIONS_SETTLETIME = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.type, "java.util.Date")
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .build();
  public static final FieldOptions FIELD_OPTIONS_TRADEINSTRUMENTPRICE = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .build();
  public static final FieldOptions FIELD_OPTIONS_TRADEPROFITLOSS = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .build();
  public static final FieldOptions FIELD_OPTIONS_OPENINGTRADETIME = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.type, "java.util.Date")
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .build();
  public static final String DEFAULT_OPENINGTRADEID = "";
  public static final String DEFAULT_OPENINGTRADEDIRECTION = "";
  public static final FieldOptions FIELD_OPTIONS_OPENINGTRADEQUANTITY = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
      .build();
  public static final FieldOptions FIELD_OPTIONS_OPENINGTRADEPRICE = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
      .build();
  public static final FieldOptions FIELD_OPTIONS_TENORSTARTTIME = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.type, "java.util.Date")
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .build();
  public static final FieldOptions FIELD_OPTIONS_OPENINGTRADEINSTRUMENTPRICE = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .build();
  /**
   * The single optional integer field uses the useFlag value-set type instead of skipWhenNull, and
   * its default of 0 is declared just below.
   */
  public static final FieldOptions FIELD_OPTIONS_MIDPRICEHIGHLIGHTEDNUMBEROFDECIMALS = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
      .build();
  public static final Integer DEFAULT_MIDPRICEHIGHLIGHTEDNUMBEROFDECIMALS = 0;

  /**
   * The type of the binary trade
   */
  @ProtoField(tag = 1, type = Datatype.ENUM, label = Label.REQUIRED)
  public final BinaryTypeProto binaryType;

  /**
   * The tenor of the binary instrument
   */
  @ProtoField(tag = 2, type = Datatype.STRING, label = Label.REQUIRED)
  public final String tenor;

  /**
   * The strike price of the binary trade
   */
  @ProtoField(tag = 3, label = Label.REQUIRED)
  public final DecimalProto strikePrice;

  /**
   * The additional strike price
   */
  @ProtoField(tag = 4)
  public final DecimalProto strikePriceAdditional;

  /**
   * The settle time of the contract
   */
  @ProtoField(tag = 5)
  public final DateTimeProto settleTime;

  /**
   * The price of the instrument to which the binary trade refers
   */
  @ProtoField(tag = 6)
  public final DecimalProto tradeInstrumentPrice;

  /**
   * The profit/loss of the binary trade
   */
  @ProtoField(tag = 7)
  public final DecimalProto tradeProfitLoss;

  /**
   * The time the opening trade was entered
   */
  @ProtoField(tag = 8)
  public final DateTimeProto openingTradeTime;

  /**
   * The trade ID of the opening trade for this binary trade
   */
  @ProtoField(tag = 9, type = Datatype.STRING, label = Label.REQUIRED)
  public final String openingTradeId;

  /**
   * The direction of the opening trade
   */
  @ProtoField(tag = 10, type = Datatype.STRING, label = Label.REQUIRED)
  public final String openingTradeDirection;

  /**
   * The trade quantity of the opening trade
   */
  @ProtoField(tag = 11, label = Label.REQUIRED)
  public final DecimalProto openingTradeQuantity;

  /**
   * The trade price executed of the opening trade
   */
  @ProtoField(tag = 12, label = Label.REQUIRED)
  public final DecimalProto openingTradePrice;

  /**
   * The start time of the tenor
   */
  @ProtoField(tag = 13)
  public final DateTimeProto tenorStartTime;

  /**
   * The price of the instrument the trade references when the trade was entered
   */
  @ProtoField(tag = 14)
  public final DecimalProto openingTradeInstrumentPrice;

  /**
   * The number of decimals the mid price for this instrument should be rendered with
   */
  @ProtoField(tag = 15, type = Datatype.INT32)
  public final Integer midPriceHighlightedNumberOfDecimals;

  /**
   * Only Builder.build() calls this, so every instance has passed that method's required-field
   * check; each field takes the builder's reference as is, and null is kept for anything left
   * unset.
   */
  private BinaryHistoryDetailProto(Builder builder) {
    super(builder);
    this.binaryType = builder.binaryType;
    this.tenor = builder.tenor;
    this.strikePrice = builder.strikePrice;
    this.strikePriceAdditional = builder.strikePriceAdditional;
    this.settleTime = builder.settleTime;
    this.tradeInstrumentPrice = builder.tradeInstrumentPrice;
    this.tradeProfitLoss = builder.tradeProfitLoss;
    this.openingTradeTime = builder.openingTradeTime;
    this.openingTradeId = builder.openingTradeId;
    this.openingTradeDirection = builder.openingTradeDirection;
    this.openingTradeQuantity = builder.openingTradeQuantity;
    this.openingTradePrice = builder.openingTradePrice;
    this.tenorStartTime = builder.tenorStartTime;
    this.openingTradeInstrumentPrice = builder.openingTradeInstrumentPrice;
    this.midPriceHighlightedNumberOfDecimals = builder.midPriceHighlightedNumberOfDecimals;
  }

  /**
   * Two messages are equal when each of the fifteen fields matches under the base class's
   * null-tolerant equals helper, so two nulls count as a match; DecimalProto and DateTimeProto
   * fields compare by their own equals.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    // The instanceof test also rejects null and any other message type before the cast.
    if (!(other instanceof BinaryHistoryDetailProto)) return false;
    BinaryHistoryDetailProto o = (BinaryHistoryDetailProto) other;
    return equals(binaryType, o.binaryType)
        && equals(tenor, o.tenor)
        && equals(strikePrice, o.strikePrice)
        && equals(strikePriceAdditional, o.strikePriceAdditional)
        && equals(settleTime, o.settleTime)
        && equals(tradeInstrumentPrice, o.tradeInstrumentPrice)
        && equals(tradeProfitLoss, o.tradeProfitLoss)
        && equals(openingTradeTime, o.openingTradeTime)
        && equals(openingTradeId, o.openingTradeId)
        && equals(openingTradeDirection, o.openingTradeDirection)
        && equals(openingTradeQuantity, o.openingTradeQuantity)
        && equals(openingTradePrice, o.openingTradePrice)
        && equals(tenorStartTime, o.tenorStartTime)
        && equals(openingTradeInstrumentPrice, o.openingTradeInstrumentPrice)
        && equals(midPriceHighlightedNumberOfDecimals, o.midPriceHighlightedNumberOfDecimals);
  }

  /**
   * Folds the fifteen field hashes in declaration order: the running total is multiplied by 37
   * before each field's hash is added, and a null field adds 0. Reordering the terms changes every
   * hash.
   */
  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message, and 0 means not yet computed, so a
    // message whose fields hash to 0 overall, such as one with every field null, is recomputed on
    // each call.
    int result = hashCode;
    if (result == 0) {
      // Example: if every field is null except tenor, with String hash h, the first step gives 0,
      // tenor makes it h, and the remaining thirteen fields each multiply by 37, giving h × 37^13
      // with int overflow wrapping.
      result = binaryType != null ? binaryType.hashCode() : 0;
      result = result * 37 + (tenor != null ? tenor.hashCode() : 0);
      result = result * 37 + (strikePrice != null ? strikePrice.hashCode() : 0);
      result = result * 37 + (strikePriceAdditional != null ? strikePriceAdditional.hashCode() : 0);
      result = result * 37 + (settleTime != null ? settleTime.hashCode() : 0);
      result = result * 37 + (tradeInstrumentPrice != null ? tradeInstrumentPrice.hashCode() : 0);
      result = result * 37 + (tradeProfitLoss != null ? tradeProfitLoss.hashCode() : 0);
      result = result * 37 + (openingTradeTime != null ? openingTradeTime.hashCode() : 0);
      result = result * 37 + (openingTradeId != null ? openingTradeId.hashCode() : 0);
      result = result * 37 + (openingTradeDirection != null ? openingTradeDirection.hashCode() : 0);
      result = result * 37 + (openingTradeQuantity != null ? openingTradeQuantity.hashCode() : 0);
      result = result * 37 + (openingTradePrice != null ? openingTradePrice.hashCode() : 0);
      result = result * 37 + (tenorStartTime != null ? tenorStartTime.hashCode() : 0);
      result = result * 37 + (openingTradeInstrumentPrice != null ? openingTradeInstrumentPrice.hashCode() : 0);
      result = result * 37 + (midPriceHighlightedNumberOfDecimals != null ? midPriceHighlightedNumberOfDecimals.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Mutable holder for one message's values. Its fields are public, so callers can assign them
   * directly as well as through the chaining setters, and nothing is checked until build().
   */
  public static final class Builder extends Message.Builder<BinaryHistoryDetailProto> {

    /**
     * This field is required in the built message, along with tenor, strikePrice, openingTradeId,
     * openingTradeDirection, openingTradeQuantity and openingTradePrice; leaving any of them null
     * makes build() fail.
     */
    public BinaryTypeProto binaryType;
    public String tenor;
    public DecimalProto strikePrice;
    /**
     * Fields without a REQUIRED label, such as this one, may stay null in the built message.
     */
    public DecimalProto strikePriceAdditional;
    public DateTimeProto settleTime;
    public DecimalProto tradeInstrumentPrice;
    public DecimalProto tradeProfitLoss;
    public DateTimeProto openingTradeTime;
    public String openingTradeId;
    public String openingTradeDirection;
    public DecimalProto openingTradeQuantity;
    public DecimalProto openingTradePrice;
    public DateTimeProto tenorStartTime;
    public DecimalProto openingTradeInstrumentPrice;
    public Integer midPriceHighlightedNumberOfDecimals;

    /**
     * Starts with every field null, so the required ones must be set before build().
     */
    public Builder() {
    }

    /**
     * Seeds the builder from an existing message so a copy can be changed and rebuilt. The field
     * objects are shared by reference, not duplicated.
     */
    public Builder(BinaryHistoryDetailProto message) {
      super(message);
      // A null message is accepted and gives the same all-null state as the empty constructor.
      if (message == null) return;
      this.binaryType = message.binaryType;
      this.tenor = message.tenor;
      this.strikePrice = message.strikePrice;
      this.strikePriceAdditional = message.strikePriceAdditional;
      this.settleTime = message.settleTime;
      this.tradeInstrumentPrice = message.tradeInstrumentPrice;
      this.tradeProfitLoss = message.tradeProfitLoss;
      this.openingTradeTime = message.openingTradeTime;
      this.openingTradeId = message.openingTradeId;
      this.openingTradeDirection = message.openingTradeDirection;
      this.openingTradeQuantity = message.openingTradeQuantity;
      this.openingTradePrice = message.openingTradePrice;
      this.tenorStartTime = message.tenorStartTime;
      this.openingTradeInstrumentPrice = message.openingTradeInstrumentPrice;
      this.midPriceHighlightedNumberOfDecimals = message.midPriceHighlightedNumberOfDecimals;
    }

    /**
     * The type of the binary trade
     */
    public Builder binaryType(BinaryTypeProto binaryType) {
      // Like every setter here, this stores the argument without checks, so passing null clears
      // the field, and returns this so calls chain, e.g. new Builder().binaryType(t).tenor(s).
      this.binaryType = binaryType;
      return this;
    }

    /**
     * The tenor of the binary instrument
     */
    public Builder tenor(String tenor) {
      this.tenor = tenor;
      return this;
    }

    /**
     * The strike price of the binary trade
     */
    public Builder strikePrice(DecimalProto strikePrice) {
      this.strikePrice = strikePrice;
      return this;
    }

    /**
     * The additional strike price
     */
    public Builder strikePriceAdditional(DecimalProto strikePriceAdditional) {
      this.strikePriceAdditional = strikePriceAdditional;
      return this;
    }

    /**
     * The settle time of the contract
     */
    public Builder settleTime(DateTimeProto settleTime) {
      this.settleTime = settleTime;
      return this;
    }

    /**
     * The price of the instrument to which the binary trade refers
     */
    public Builder tradeInstrumentPrice(DecimalProto tradeInstrumentPrice) {
      this.tradeInstrumentPrice = tradeInstrumentPrice;
      return this;
    }

    /**
     * The profit/loss of the binary trade
     */
    public Builder tradeProfitLoss(DecimalProto tradeProfitLoss) {
      this.tradeProfitLoss = tradeProfitLoss;
      return this;
    }

    /**
     * The time the opening trade was entered
     */
    public Builder openingTradeTime(DateTimeProto openingTradeTime) {
      this.openingTradeTime = openingTradeTime;
      return this;
    }

    /**
     * The trade ID of the opening trade for this binary trade
     */
    public Builder openingTradeId(String openingTradeId) {
      // This is a required value, so passing null here leaves the builder unable to build.
      this.openingTradeId = openingTradeId;
      return this;
    }

    /**
     * The direction of the opening trade
     */
    public Builder openingTradeDirection(String openingTradeDirection) {
      this.openingTradeDirection = openingTradeDirection;
      return this;
    }

    /**
     * The trade quantity of the opening trade
     */
    public Builder openingTradeQuantity(DecimalProto openingTradeQuantity) {
      // Quantity and price of the opening trade are both required, unlike the optional instrument
      // prices.
      this.openingTradeQuantity = openingTradeQuantity;
      return this;
    }

    /**
     * The trade price executed of the opening trade
     */
    public Builder openingTradePrice(DecimalProto openingTradePrice) {
      this.openingTradePrice = openingTradePrice;
      return this;
    }

    /**
     * The start time of the tenor
     */
    public Builder tenorStartTime(DateTimeProto tenorStartTime) {
      this.tenorStartTime = tenorStartTime;
      return this;
    }

    /**
     * The price of the instrument the trade references when the trade was entered
     */
    public Builder openingTradeInstrumentPrice(DecimalProto openingTradeInstrumentPrice) {
      this.openingTradeInstrumentPrice = openingTradeInstrumentPrice;
      return this;
    }

    /**
     * The number of decimals the mid price for this instrument should be rendered with
     */
    public Builder midPriceHighlightedNumberOfDecimals(Integer midPriceHighlightedNumberOfDecimals) {
      // Integer is a wrapper type, so null can mark the count as unset, which is distinct from the
      // declared default of 0.
      this.midPriceHighlightedNumberOfDecimals = midPriceHighlightedNumberOfDecimals;
      return this;
    }

    /**
     * Validation runs before construction, so this builder cannot produce a message with a missing
     * required field.
     */
    @Override
    public BinaryHistoryDetailProto build() {
      // Wire's check looks at the fields labelled REQUIRED and throws an IllegalStateException if
      // any is null, before any message object is created.
      checkRequiredFields();
      return new BinaryHistoryDetailProto(this);
    }
  }
}
