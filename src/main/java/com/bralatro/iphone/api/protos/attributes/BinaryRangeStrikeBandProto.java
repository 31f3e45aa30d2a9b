/*
 * Defines an immutable Wire protobuf message that holds a strike band as two optional 32-bit
 * integers, a start and an end point, each flagged useFlag with a declared default of 0. The
 * nested Builder collects the values, and build() creates the message without any validation, so
 * either bound may be null and nothing ties the start to the end.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class BinaryRangeStrikeBandProto extends Message {

  /**
   * The constructor does not apply these defaults, so an unset bound stays null rather than
   * becoming 0.
   */
  public static final Integer DEFAULT_RANGESTART = 0;
  public static final Integer DEFAULT_RANGEEND = 0;

  public static final FieldOptions FIELD_OPTIONS_RANGESTART = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
      .build();
  public static final FieldOptions FIELD_OPTIONS_RANGEEND = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
      .build();

  /**
   * The start point of the strike band
   */
  @ProtoField(tag = 1, type = Datatype.INT32)
  public final Integer rangeStart;

  /**
   * The end point of the strike band
   */
  @ProtoField(tag = 2, type = Datatype.INT32)
  public final Integer rangeEnd;

  private BinaryRangeStrikeBandProto(Builder builder) {
    super(builder);
    this.rangeStart = builder.rangeStart;
    this.rangeEnd = builder.rangeEnd;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BinaryRangeStrikeBandProto)) return false;
    BinaryRangeStrikeBandProto o = (BinaryRangeStrikeBandProto) other;
    return equals(rangeStart, o.rangeStart)
        && equals(rangeEnd, o.rangeEnd);
  }

  /**
   * An Integer's hash equals its value, so rangeStart 2 and rangeEnd 5 give 2 × 37 + 5 = 79. If
   * both are null the result is 0, which is never cached and is recomputed on each call.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = rangeStart != null ? rangeStart.hashCode() : 0;
      result = result * 37 + (rangeEnd != null ? rangeEnd.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<BinaryRangeStrikeBandProto> {

    public Integer rangeStart;
    public Integer rangeEnd;

    public Builder() {
    }

    /**
     * A null message gives an empty builder.
     */
    public Builder(BinaryRangeStrikeBandProto message) {
      super(message);
      if (message == null) return;
      this.rangeStart = message.rangeStart;
      this.rangeEnd = message.rangeEnd;
    }

    /**
     * The start point of the strike band
     */
    public Builder rangeStart(Integer rangeStart) {
      this.rangeStart = rangeStart;
      return this;
    }

    /**
     * The end point of the strike band
     */
    public Builder rangeEnd(Integer rangeEnd) {
      this.rangeEnd = rangeEnd;
      return this;
    }

    /**
     * There are no required fields here, so even an empty builder builds successfully.
     */
    @Override
    public BinaryRangeStrikeBandProto build() {
      return new BinaryRangeStrikeBandProto(this);
    }
  }
}
