/*
 * Holds an immutable Wire protobuf message of four optional DecimalProto values for a financial
 * product, built through the nested Builder. build() hands the builder to the private constructor,
 * which copies the four fields, and Builder(message) copies them back for editing. No field is
 * checked or defaulted, so any may be null. equals and hashCode use the four fields in tag order,
 * and the hash is cached in the inherited hashCode field.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DynamicProductFinancialConfigurationProto extends Message {

  /**
   * Each option names java.math.BigDecimal as the type extension and sets valueSetFlagType
   * "skipWhenNull"; unlike the other two configuration classes, this one declares no DEFAULT_
   * constants.
   */
  public static final FieldOptions FIELD_OPTIONS_STOPENTRYMINDISTANCE = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .build();

  public static final FieldOptions FIELD_OPTIONS_STOPLOSSMINDISTANCE = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .build();

  public static final FieldOptions FIELD_OPTIONS_GSLOMINDISTANCE = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .build();

  public static final FieldOptions FIELD_OPTIONS_GSLOPREMIUM = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .build();

  /**
   * Tags 1 to 4 fix each field's place on the wire; renaming a field is harmless, but renumbering
   * one makes existing encoded messages read wrongly.
   */
  @ProtoField(tag = 1)
  public final DecimalProto stopEntryMinDistance;

  @ProtoField(tag = 2)
  public final DecimalProto stopLossMinDistance;

  @ProtoField(tag = 3)
  public final DecimalProto gsloMinDistance;

  @ProtoField(tag = 4)
  public final DecimalProto gsloPremium;

  private DynamicProductFinancialConfigurationProto(Builder builder) {
    super(builder);
    this.stopEntryMinDistance = builder.stopEntryMinDistance;
    this.stopLossMinDistance = builder.stopLossMinDistance;
    this.gsloMinDistance = builder.gsloMinDistance;
    this.gsloPremium = builder.gsloPremium;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    } else if (!(other instanceof DynamicProductFinancialConfigurationProto)) {
      return false;
    } else {
      DynamicProductFinancialConfigurationProto o = (DynamicProductFinancialConfigurationProto) other;
      // A null field equals only a null field, and the && chain stops at the first field that
      // differs, in tag order.
      return equals(stopEntryMinDistance, o.stopEntryMinDistance)
          && equals(stopLossMinDistance, o.stopLossMinDistance)
          && equals(gsloMinDistance, o.gsloMinDistance)
          && equals(gsloPremium, o.gsloPremium);
    }
  }

  @Override
  public int hashCode() {
    // 0 in the inherited cache means not yet computed; a message with all fields null also hashes
    // to 0, so that case is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = stopEntryMinDistance != null ? stopEntryMinDistance.hashCode() : 0;
      // Weighting by 37 for each later field leaves the first field's hash multiplied by 37 cubed:
      // only stopEntryMinDistance set with hash h gives h * 50653, while only gsloPremium set
      // gives h.
      result = result * 37 + (stopLossMinDistance != null ? stopLossMinDistance.hashCode() : 0);
      result = result * 37 + (gsloMinDistance != null ? gsloMinDistance.hashCode() : 0);
      result = result * 37 + (gsloPremium != null ? gsloPremium.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<DynamicProductFinancialConfigurationProto> {

    public DecimalProto stopEntryMinDistance;
    public DecimalProto stopLossMinDistance;
    public DecimalProto gsloMinDistance;
    public DecimalProto gsloPremium;

    public Builder() {
    }

    /**
     * Copies all four fields from the given message for editing; null yields an empty builder,
     * with super(message) called first as Java requires.
     */
    public Builder(DynamicProductFinancialConfigurationProto message) {
      super(message);
      if (message == null) return;
      this.stopEntryMinDistance = message.stopEntryMinDistance;
      this.stopLossMinDistance = message.stopLossMinDistance;
      this.gsloMinDistance = message.gsloMinDistance;
      this.gsloPremium = message.gsloPremium;
    }

    /**
     * Setters store the argument unchecked, so null clears the field, and return this for
     * chaining.
     */
    public Builder stopEntryMinDistance(DecimalProto stopEntryMinDistance) {
      this.stopEntryMinDistance = stopEntryMinDistance;
      return this;
    }

    public Builder stopLossMinDistance(DecimalProto stopLossMinDistance) {
      this.stopLossMinDistance = stopLossMinDistance;
      return this;
    }

    public Builder gsloMinDistance(DecimalProto gsloMinDistance) {
      this.gsloMinDistance = gsloMinDistance;
      return this;
    }

    public Builder gsloPremium(DecimalProto gsloPremium) {
      this.gsloPremium = gsloPremium;
      return this;
    }

    @Override
    public DynamicProductFinancialConfigurationProto build() {
      return new DynamicProductFinancialConfigurationProto(this);
    }
  }
}
