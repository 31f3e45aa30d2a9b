/*
 * Holds an immutable Wire protobuf message of eight optional settings for a binary product: two
 * flags, a decimal-point count, four DecimalProto values and a quoteMidToExtraPrecision flag.
 * Callers fill the nested Builder through chained setters and call build(), whose private
 * constructor copies each builder field into a final field, while Builder(message) copies them
 * back for editing. Nothing checks or defaults a field, so any of them may be null after build.
 * equals and hashCode walk the same eight fields in tag order, and hashCode stores its result in
 * the inherited hashCode cache.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DynamicProductBinaryConfigurationProto extends Message {

  /**
   * Defaults for the boolean and integer fields; the constructor never applies them, so an unset
   * field stays null and readers must fall back to these themselves. DEFAULT_FINDABLE and
   * DEFAULT_TRADABLE match the "false" strings, and DEFAULT_QUOTEMIDTOEXTRAPRECISION the "true"
   * string, given as defaultValue in the field options below.
   */
  public static final Boolean DEFAULT_FINDABLE = false;
  public static final Boolean DEFAULT_TRADABLE = false;
  public static final Integer DEFAULT_DECIMALPOINTS = 0;
  public static final Boolean DEFAULT_QUOTEMIDTOEXTRAPRECISION = true;

  /**
   * Per-field options are built once at class load from Ext_descriptor extensions; every option in
   * this class carries valueSetFlagType "skipWhenNull", and the three flag fields also carry a
   * defaultValue and useWrapper true.
   */
  public static final FieldOptions FIELD_OPTIONS_FINDABLE = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.defaultValue, "false")
      .setExtension(Ext_descriptor.useWrapper, true)
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .build();

  public static final FieldOptions FIELD_OPTIONS_TRADABLE = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.defaultValue, "false")
      .setExtension(Ext_descriptor.useWrapper, true)
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .build();

  public static final FieldOptions FIELD_OPTIONS_DECIMALPOINTS = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .build();

  /**
   * The four DecimalProto fields name java.math.BigDecimal as their type extension instead of
   * giving a default value.
   */
  public static final FieldOptions FIELD_OPTIONS_MAXTRADESIZEPROPORTION = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .build();

  public static final FieldOptions FIELD_OPTIONS_MAXCONCURRENTTRADESIZEPROPORTION = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .build();

  public static final FieldOptions FIELD_OPTIONS_MAXEXPOSUREPROPORTION = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .build();

  public static final FieldOptions FIELD_OPTIONS_POINTMULTIPLIER = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .build();

  public static final FieldOptions FIELD_OPTIONS_QUOTEMIDTOEXTRAPRECISION = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.defaultValue, "true")
      .setExtension(Ext_descriptor.useWrapper, true)
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .build();

  /**
   * Tags 1 to 8 are each field's identity on the wire; renaming a field is harmless, but changing
   * a tag or datatype makes messages encoded under the old numbers read wrongly.
   */
  @ProtoField(tag = 1, type = Message.Datatype.BOOL)
  public final Boolean findable;

  @ProtoField(tag = 2, type = Message.Datatype.BOOL)
  public final Boolean tradable;

  @ProtoField(tag = 3, type = Message.Datatype.INT32)
  public final Integer decimalPoints;

  @ProtoField(tag = 4)
  public final DecimalProto maxTradeSizeProportion;

  @ProtoField(tag = 5)
  public final DecimalProto maxConcurrentTradeSizeProportion;

  @ProtoField(tag = 6)
  public final DecimalProto maxExposureProportion;

  @ProtoField(tag = 7)
  public final DecimalProto pointMultiplier;

  @ProtoField(tag = 8, type = Message.Datatype.BOOL)
  public final Boolean quoteMidToExtraPrecision;

  /**
   * Private, so instances come only from Builder.build(); super(builder) must run first, as Java
   * requires, before the fields are copied.
   */
  private DynamicProductBinaryConfigurationProto(Builder builder) {
    super(builder);
    this.findable = builder.findable;
    this.tradable = builder.tradable;
    this.decimalPoints = builder.decimalPoints;
    this.maxTradeSizeProportion = builder.maxTradeSizeProportion;
    this.maxConcurrentTradeSizeProportion = builder.maxConcurrentTradeSizeProportion;
    this.maxExposureProportion = builder.maxExposureProportion;
    this.pointMultiplier = builder.pointMultiplier;
    this.quoteMidToExtraPrecision = builder.quoteMidToExtraPrecision;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    } else if (!(other instanceof DynamicProductBinaryConfigurationProto)) {
      return false;
    } else {
      DynamicProductBinaryConfigurationProto o = (DynamicProductBinaryConfigurationProto) other;
      // Fields are compared through the inherited two-argument equals in tag order, so a field
      // left null is unequal to one set to its default: findable null against findable false gives
      // false even though DEFAULT_FINDABLE is false.
      return equals(findable, o.findable)
          && equals(tradable, o.tradable)
          && equals(decimalPoints, o.decimalPoints)
          && equals(maxTradeSizeProportion, o.maxTradeSizeProportion)
          && equals(maxConcurrentTradeSizeProportion, o.maxConcurrentTradeSizeProportion)
          && equals(maxExposureProportion, o.maxExposureProportion)
          && equals(pointMultiplier, o.pointMultiplier)
          && equals(quoteMidToExtraPrecision, o.quoteMidToExtraPrecision);
    }
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field is a cache in which 0 means not yet computed, so a message
    // whose fields are all null hashes to 0 and is recomputed on every call, still giving 0.
    int result = hashCode;
    if (result == 0) {
      result = findable != null ? findable.hashCode() : 0;
      // Each step multiplies by 37 and adds the next field's hash, with 0 for null, so order
      // matters: findable true alone gives 1231 after the previous line, which is then multiplied
      // by 37 seven times, wrapping on int overflow.
      result = result * 37 + (tradable != null ? tradable.hashCode() : 0);
      result = result * 37 + (decimalPoints != null ? decimalPoints.hashCode() : 0);
      result = result * 37 + (maxTradeSizeProportion != null ? maxTradeSizeProportion.hashCode() : 0);
      result = result * 37 + (maxConcurrentTradeSizeProportion != null
              ? maxConcurrentTradeSizeProportion.hashCode()
              : 0);
      result = result * 37 + (maxExposureProportion != null ? maxExposureProportion.hashCode() : 0);
      result = result * 37 + (pointMultiplier != null ? pointMultiplier.hashCode() : 0);
      result = result * 37 + (quoteMidToExtraPrecision != null ? quoteMidToExtraPrecision.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Holds the values for one message in public fields and chained setters; build() can be called
   * more than once, and each call makes a new message from the current values.
   */
  public static final class Builder extends Message.Builder<DynamicProductBinaryConfigurationProto> {

    public Boolean findable;
    public Boolean tradable;
    public Integer decimalPoints;
    public DecimalProto maxTradeSizeProportion;
    public DecimalProto maxConcurrentTradeSizeProportion;
    public DecimalProto maxExposureProportion;
    public DecimalProto pointMultiplier;
    public Boolean quoteMidToExtraPrecision;

    public Builder() {
    }

    /**
     * Copies every field from an existing message so one value can be changed before building
     * again; a null message leaves the builder empty, after super(message) has already run because
     * Java requires it first.
     */
    public Builder(DynamicProductBinaryConfigurationProto message) {
      super(message);
      if (message == null) return;
      this.findable = message.findable;
      this.tradable = message.tradable;
      this.decimalPoints = message.decimalPoints;
      this.maxTradeSizeProportion = message.maxTradeSizeProportion;
      this.maxConcurrentTradeSizeProportion = message.maxConcurrentTradeSizeProportion;
      this.maxExposureProportion = message.maxExposureProportion;
      this.pointMultiplier = message.pointMultiplier;
      this.quoteMidToExtraPrecision = message.quoteMidToExtraPrecision;
    }

    /**
     * Each setter stores its argument unchecked, so null clears the field, and returns this for
     * chaining.
     */
    public Builder findable(Boolean findable) {
      this.findable = findable;
      return this;
    }

    public Builder tradable(Boolean tradable) {
      this.tradable = tradable;
      return this;
    }

    public Builder decimalPoints(Integer decimalPoints) {
      this.decimalPoints = decimalPoints;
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

    public Builder maxExposureProportion(DecimalProto maxExposureProportion) {
      this.maxExposureProportion = maxExposureProportion;
      return this;
    }

    public Builder pointMultiplier(DecimalProto pointMultiplier) {
      this.pointMultiplier = pointMultiplier;
      return this;
    }

    public Builder quoteMidToExtraPrecision(Boolean quoteMidToExtraPrecision) {
      this.quoteMidToExtraPrecision = quoteMidToExtraPrecision;
      return this;
    }

    @Override
    public DynamicProductBinaryConfigurationProto build() {
      return new DynamicProductBinaryConfigurationProto(this);
    }
  }
}
