/*
 * Defines an immutable Wire protobuf message that pairs a strike price with an additional strike
 * price. Both are optional DecimalProto fields, and their options mark them as BigDecimal values
 * flagged skipWhenNull. Values go through the nested Builder, whose build() makes no
 * required-field check, and the message compares field by field and caches its hash.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class BinaryStrikeBandProto extends Message {

  public static final FieldOptions FIELD_OPTIONS_STRIKEPRICE = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .build();
  public static final FieldOptions FIELD_OPTIONS_STRIKEPRICEADDITIONAL = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .build();

  /**
   * The strike price of the binary trade
   */
  @ProtoField(tag = 1)
  public final DecimalProto strikePrice;

  /**
   * The additional strike price for ranges
   */
  @ProtoField(tag = 2)
  public final DecimalProto strikePriceAdditional;

  /**
   * Copies both references from the builder, and either may be null.
   */
  private BinaryStrikeBandProto(Builder builder) {
    super(builder);
    this.strikePrice = builder.strikePrice;
    this.strikePriceAdditional = builder.strikePriceAdditional;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BinaryStrikeBandProto)) return false;
    BinaryStrikeBandProto o = (BinaryStrikeBandProto) other;
    // The comparison tolerates null, so two messages with both prices null are equal.
    return equals(strikePrice, o.strikePrice)
        && equals(strikePriceAdditional, o.strikePriceAdditional);
  }

  @Override
  public int hashCode() {
    // The hash is strikePrice's hash times 37 plus the additional price's hash, with null counting
    // as 0; a total of 0 is not cached and is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = strikePrice != null ? strikePrice.hashCode() : 0;
      result = result * 37 + (strikePriceAdditional != null ? strikePriceAdditional.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<BinaryStrikeBandProto> {

    public DecimalProto strikePrice;
    public DecimalProto strikePriceAdditional;

    public Builder() {
    }

    /**
     * Copies the two references so that a message can be changed and rebuilt; a null message
     * leaves both fields null.
     */
    public Builder(BinaryStrikeBandProto message) {
      super(message);
      if (message == null) return;
      this.strikePrice = message.strikePrice;
      this.strikePriceAdditional = message.strikePriceAdditional;
    }

    /**
     * The strike price of the binary trade
     */
    public Builder strikePrice(DecimalProto strikePrice) {
      this.strikePrice = strikePrice;
      return this;
    }

    /**
     * The additional strike price for ranges
     */
    public Builder strikePriceAdditional(DecimalProto strikePriceAdditional) {
      this.strikePriceAdditional = strikePriceAdditional;
      return this;
    }

    @Override
    public BinaryStrikeBandProto build() {
      // Always succeeds, since neither field is required.
      return new BinaryStrikeBandProto(this);
    }
  }
}
