/*
 * A Wire protobuf message carrying a decimal as five required fields: three uint32 parts (low,
 * mid, high), a sign flag and a scale. Values are set on the nested Builder, and build() refuses
 * the message unless all five are present. Equality compares all five fields. hashCode folds them
 * together with the multiplier 37 in declaration order and caches the result in the inherited
 * field.
 */
package com.bralatro.framework.api.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DecimalProto extends Message {

  /**
   * The defaults are zero parts and a positive sign, but the builder does not fill them in, so
   * callers must still set each field explicitly.
   */
  public static final Integer DEFAULT_LOW = 0;
  public static final Integer DEFAULT_MID = 0;
  public static final Integer DEFAULT_HIGH = 0;
  public static final Boolean DEFAULT_ISNEGATIVE = false;
  public static final Integer DEFAULT_SCALE = 0;

  /**
   * The uint32 parts are held in a signed Java Integer, so a wire value above 2147483647 shows up
   * here as a negative int.
   */
  @ProtoField(tag = 1, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
  public final Integer low;

  @ProtoField(tag = 2, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
  public final Integer mid;

  @ProtoField(tag = 3, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
  public final Integer high;

  @ProtoField(tag = 4, type = Message.Datatype.BOOL, label = Message.Label.REQUIRED)
  public final Boolean isNegative;

  @ProtoField(tag = 5, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
  public final Integer scale;

  private DecimalProto(Builder builder) {
    super(builder);
    this.low = builder.low;
    this.mid = builder.mid;
    this.high = builder.high;
    this.isNegative = builder.isNegative;
    this.scale = builder.scale;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DecimalProto)) return false;
    DecimalProto o = (DecimalProto) other;
    // Message's two-argument equals treats two nulls as equal, so all five fields must match,
    // including unset ones.
    return equals(low, o.low)
        && equals(mid, o.mid)
        && equals(high, o.high)
        && equals(isNegative, o.isNegative)
        && equals(scale, o.scale);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Worked example with low=1, mid=2, high=0, isNegative=false (hash 1237) and scale=2: 1,
      // then 39, then 1443, then 54628, then 2021238; because of this order, swapping low and mid
      // gives a different hash.
      result = low != null ? low.hashCode() : 0;
      result = result * 37 + (mid != null ? mid.hashCode() : 0);
      result = result * 37 + (high != null ? high.hashCode() : 0);
      result = result * 37 + (isNegative != null ? isNegative.hashCode() : 0);
      result = result * 37 + (scale != null ? scale.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<DecimalProto> {

    public Integer low;
    public Integer mid;
    public Integer high;
    public Boolean isNegative;
    public Integer scale;

    public Builder() {
    }

    public Builder(DecimalProto message) {
      super(message);
      // A null message gives an empty builder, like the no-arg constructor.
      if (message == null) return;
      this.low = message.low;
      this.mid = message.mid;
      this.high = message.high;
      this.isNegative = message.isNegative;
      this.scale = message.scale;
    }

    public Builder low(Integer low) {
      this.low = low;
      return this;
    }

    public Builder mid(Integer mid) {
      this.mid = mid;
      return this;
    }

    public Builder high(Integer high) {
      this.high = high;
      return this;
    }

    public Builder isNegative(Boolean isNegative) {
      this.isNegative = isNegative;
      return this;
    }

    public Builder scale(Integer scale) {
      this.scale = scale;
      return this;
    }

    @Override
    public DecimalProto build() {
      // build() fails if any of the five fields is null, so isNegative=false and scale=0 must be
      // set explicitly rather than left out.
      checkRequiredFields();
      return new DecimalProto(this);
    }
  }
}
