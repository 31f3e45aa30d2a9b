/*
 * Immutable Wire message describing a range filter: a required DateRangeProto code plus required
 * minimum and maximum bounds held as DecimalProto values. The Builder collects all three, and
 * build() runs checkRequiredFields so that none may be null, before the private constructor
 * assigns them. Equality and the cached hash cover the code and both bounds.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class FilterRangeV3Proto extends com.squareup.wire.Message {

  /**
   * The fallback range code is LIVE, but the constructor does not apply it, and build() rejects an
   * unset rangeCode anyway.
   */
  public static final DateRangeProto DEFAULT_RANGECODE = DateRangeProto.LIVE;

  /**
   * Descriptor type options: rangeCode names the DateRange model enum, and both bounds name
   * java.math.BigDecimal as their type.
   */
  public static final FieldOptions FIELD_OPTIONS_RANGECODE = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.type, "com.bralatro.iphone.api.model.enums.DateRange")
    .build();

  public static final FieldOptions FIELD_OPTIONS_MINCRITERIA = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
    .build();

  public static final FieldOptions FIELD_OPTIONS_MAXCRITERIA = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
    .build();

  @ProtoField(tag = 1, type = Message.Datatype.ENUM, label = Message.Label.REQUIRED)
  public final DateRangeProto rangeCode;

  @ProtoField(tag = 2, label = Message.Label.REQUIRED)
  public final DecimalProto minCriteria;

  @ProtoField(tag = 3, label = Message.Label.REQUIRED)
  public final DecimalProto maxCriteria;

  private FilterRangeV3Proto(Builder builder) {
    super(builder);
    // Only presence is checked. Nothing here compares minCriteria with maxCriteria, so the bounds
    // keep whatever order the builder was given.
    this.rangeCode = builder.rangeCode;
    this.minCriteria = builder.minCriteria;
    this.maxCriteria = builder.maxCriteria;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FilterRangeV3Proto)) return false;
    FilterRangeV3Proto o = (FilterRangeV3Proto) other;
    return equals(rangeCode, o.rangeCode)
        && equals(minCriteria, o.minCriteria)
        && equals(maxCriteria, o.maxCriteria);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // The hash folds rangeCode, then minCriteria, then maxCriteria with factor 37, counting each
      // null as 0. The result is cached unless it is 0.
      result = rangeCode != null ? rangeCode.hashCode() : 0;
      result = result * 37 + (minCriteria != null ? minCriteria.hashCode() : 0);
      result = result * 37 + (maxCriteria != null ? maxCriteria.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<FilterRangeV3Proto> {

    public DateRangeProto rangeCode;
    public DecimalProto minCriteria;
    public DecimalProto maxCriteria;

    public Builder() {
    }

    public Builder(FilterRangeV3Proto message) {
      super(message);
      if (message == null) return;
      this.rangeCode = message.rangeCode;
      this.minCriteria = message.minCriteria;
      this.maxCriteria = message.maxCriteria;
    }

    public Builder rangeCode(DateRangeProto rangeCode) {
      this.rangeCode = rangeCode;
      return this;
    }

    public Builder minCriteria(DecimalProto minCriteria) {
      this.minCriteria = minCriteria;
      return this;
    }

    public Builder maxCriteria(DecimalProto maxCriteria) {
      this.maxCriteria = maxCriteria;
      return this;
    }

    @Override
    public FilterRangeV3Proto build() {
      // Throws before construction if any of rangeCode, minCriteria or maxCriteria is still null.
      checkRequiredFields();
      return new FilterRangeV3Proto(this);
    }
  }
}
