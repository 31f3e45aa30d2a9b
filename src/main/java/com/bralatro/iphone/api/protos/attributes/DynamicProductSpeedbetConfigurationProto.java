/*
 * Holds an immutable Wire protobuf message of four optional settings for a speedbet product: a
 * 64-bit annualisationFactor, two DecimalProto proportions and a findable flag. The nested Builder
 * collects values through chained setters, build() passes it to the private constructor, which
 * copies each field, and Builder(message) copies them back for editing. Unset fields stay null,
 * because the DEFAULT_ constants are never applied here. equals and hashCode follow tag order, and
 * the hash is cached in the inherited hashCode field.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DynamicProductSpeedbetConfigurationProto extends Message {

  /**
   * Defaults for the two non-decimal fields, which the constructor never applies, so readers of a
   * null field must fall back to them; unlike the binary configuration, the options below give
   * these fields no defaultValue extension.
   */
  public static final Long DEFAULT_ANNUALISATIONFACTOR = 0L;
  public static final Boolean DEFAULT_FINDABLE = false;

  /**
   * Options are built once at class load; every option here sets valueSetFlagType "skipWhenNull",
   * the two non-decimal fields also set useWrapper true, and the decimal fields name
   * java.math.BigDecimal.
   */
  public static final FieldOptions FIELD_OPTIONS_ANNUALISATIONFACTOR = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.useWrapper, true)
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .build();

  public static final FieldOptions FIELD_OPTIONS_MAXTRADESIZEPROPORTION = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .build();

  public static final FieldOptions FIELD_OPTIONS_MAXCONCURRENTTRADESIZEPROPORTION = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .build();

  public static final FieldOptions FIELD_OPTIONS_FINDABLE = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.useWrapper, true)
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .build();

  /**
   * INT64 maps to Long, so values beyond the int range survive; tag numbers must not change, or
   * existing encoded messages will read wrongly.
   */
  @ProtoField(tag = 1, type = Message.Datatype.INT64)
  public final Long annualisationFactor;

  @ProtoField(tag = 2)
  public final DecimalProto maxTradeSizeProportion;

  @ProtoField(tag = 3)
  public final DecimalProto maxConcurrentTradeSizeProportion;

  @ProtoField(tag = 4, type = Message.Datatype.BOOL)
  public final Boolean findable;

  private DynamicProductSpeedbetConfigurationProto(Builder builder) {
    super(builder);
    this.annualisationFactor = builder.annualisationFactor;
    this.maxTradeSizeProportion = builder.maxTradeSizeProportion;
    this.maxConcurrentTradeSizeProportion = builder.maxConcurrentTradeSizeProportion;
    this.findable = builder.findable;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    } else if (!(other instanceof DynamicProductSpeedbetConfigurationProto)) {
      return false;
    } else {
      DynamicProductSpeedbetConfigurationProto o = (DynamicProductSpeedbetConfigurationProto) other;
      // Fields are compared in tag order through the inherited two-argument equals, so
      // annualisationFactor null and 0L are unequal even though DEFAULT_ANNUALISATIONFACTOR is 0L.
      return equals(annualisationFactor, o.annualisationFactor)
          && equals(maxTradeSizeProportion, o.maxTradeSizeProportion)
          && equals(maxConcurrentTradeSizeProportion, o.maxConcurrentTradeSizeProportion)
          && equals(findable, o.findable);
    }
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Long.hashCode XORs the high and low 32 bits, so 0L hashes to 0 just as null does; if every
      // later field is also null, the result stays 0 and is recomputed on each call, while
      // findable false adds 1237.
      result = annualisationFactor != null ? annualisationFactor.hashCode() : 0;
      result = result * 37 + (maxTradeSizeProportion != null ? maxTradeSizeProportion.hashCode() : 0);
      result = result * 37 + (maxConcurrentTradeSizeProportion != null
              ? maxConcurrentTradeSizeProportion.hashCode()
              : 0);
      result = result * 37 + (findable != null ? findable.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<DynamicProductSpeedbetConfigurationProto> {

    public Long annualisationFactor;
    public DecimalProto maxTradeSizeProportion;
    public DecimalProto maxConcurrentTradeSizeProportion;
    public Boolean findable;

    public Builder() {
    }

    /**
     * Copies every field from a message for editing; a null message leaves the builder empty after
     * the required super(message) call.
     */
    public Builder(DynamicProductSpeedbetConfigurationProto message) {
      super(message);
      if (message == null) return;
      this.annualisationFactor = message.annualisationFactor;
      this.maxTradeSizeProportion = message.maxTradeSizeProportion;
      this.maxConcurrentTradeSizeProportion = message.maxConcurrentTradeSizeProportion;
      this.findable = message.findable;
    }

    /**
     * Stores the argument unchecked, so null clears the field, and returns this for chaining.
     */
    public Builder annualisationFactor(Long annualisationFactor) {
      this.annualisationFactor = annualisationFactor;
      return this;
    }

    public Builder maxTradeSizeProportion(DecimalProto maxTradeSizeProportion) {
      this.maxTradeSizeProportion = maxTradeSizeProportion;
      return this;
    }

    public Builder maxConcurrentTradeSizeProportion(DecimalProto maxConcurrentTradeSizeProportion) {
      this.maxConcurrentTradeSizeProportion = maxConcurrentTradeSizeProportion;
      return this;
    }

    public Builder findable(Boolean findable) {
      this.findable = findable;
      return this;
    }

    @Override
    public DynamicProductSpeedbetConfigurationProto build() {
      return new DynamicProductSpeedbetConfigurationProto(this);
    }
  }
}
