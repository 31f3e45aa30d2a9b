/*
 * Immutable request message carrying up to four optional account changes: a liquidation setting, a
 * netting flag, loss limits and a holding-costs flag, tagged 1 to 4 for the Wire protobuf runtime.
 * Callers fill the mutable Builder, either through its chained setters or by copying an existing
 * message, and then call build. build hands the builder to the private constructor, which copies
 * each field across. No field is REQUIRED, so build performs no check and any field may stay null.
 * equals and hashCode use the same four fields, and the hash is cached in the inherited hashCode
 * field.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.AccountLiquidationProto;
import com.bralatro.iphone.api.protos.attributes.AccountLossLimitRequestProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UpdateAccountDataRequestProto extends Message {

  /**
   * Static option metadata mirroring the schema; nothing in this class reads these values.
   */
  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
      .setExtension(Ext_descriptor.extend, "Message")
      .build();

  public static final FieldOptions FIELD_OPTIONS_ACCOUNTLIQUIDATION = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .build();

  public static final FieldOptions FIELD_OPTIONS_ACCOUNTNETTINGENABLED = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
      .build();

  public static final FieldOptions FIELD_OPTIONS_ACCOUNTLOSSLIMITS = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .build();

  public static final FieldOptions FIELD_OPTIONS_HOLDINGCOSTSMODIFYGSLO = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
      .build();

  /**
   * Constants only: the constructor does not apply them, so an unset flag stays null rather than
   * false.
   */
  public static final Boolean DEFAULT_ACCOUNTNETTINGENABLED = false;
  public static final Boolean DEFAULT_HOLDINGCOSTSMODIFYGSLO = false;

  @ProtoField(tag = 1)
  public final AccountLiquidationProto accountLiquidation;

  @ProtoField(tag = 2, type = Datatype.BOOL)
  public final Boolean accountNettingEnabled;

  @ProtoField(tag = 3)
  public final AccountLossLimitRequestProto accountLossLimits;

  @ProtoField(tag = 4, type = Datatype.BOOL)
  public final Boolean holdingCostsModifyGslo;

  /**
   * Reachable only through Builder.build; each field is assigned by reference, so the message
   * shares the nested objects the builder held.
   */
  private UpdateAccountDataRequestProto(Builder builder) {
    super(builder);
    this.accountLiquidation = builder.accountLiquidation;
    this.accountNettingEnabled = builder.accountNettingEnabled;
    this.accountLossLimits = builder.accountLossLimits;
    this.holdingCostsModifyGslo = builder.holdingCostsModifyGslo;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UpdateAccountDataRequestProto)) return false;
    UpdateAccountDataRequestProto o = (UpdateAccountDataRequestProto) other;
    // Compares field by field with the base class's null-tolerant helper; the instanceof test also
    // rejects null.
    return equals(accountLiquidation, o.accountLiquidation)
        && equals(accountNettingEnabled, o.accountNettingEnabled)
        && equals(accountLossLimits, o.accountLossLimits)
        && equals(holdingCostsModifyGslo, o.holdingCostsModifyGslo);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero means not yet computed, so a message whose fields are all null hashes to 0 and is
    // recomputed on every call. Example: with only accountNettingEnabled set to true, the steps
    // give 0, then 0*37+1231 = 1231, then 1231*37 = 45547, then 45547*37 = 1685239.
    if (result == 0) {
      result = accountLiquidation != null ? accountLiquidation.hashCode() : 0;
      result = result * 37 + (accountNettingEnabled != null ? accountNettingEnabled.hashCode() : 0);
      result = result * 37 + (accountLossLimits != null ? accountLossLimits.hashCode() : 0);
      result = result * 37 + (holdingCostsModifyGslo != null ? holdingCostsModifyGslo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<UpdateAccountDataRequestProto> {

    public AccountLiquidationProto accountLiquidation;
    public Boolean accountNettingEnabled;
    public AccountLossLimitRequestProto accountLossLimits;
    public Boolean holdingCostsModifyGslo;

    public Builder() {
    }

    public Builder(UpdateAccountDataRequestProto message) {
      super(message);
      // A null message leaves every field null, the same as the no-argument constructor.
      if (message == null) return;
      this.accountLiquidation = message.accountLiquidation;
      this.accountNettingEnabled = message.accountNettingEnabled;
      this.accountLossLimits = message.accountLossLimits;
      this.holdingCostsModifyGslo = message.holdingCostsModifyGslo;
    }

    /**
     * Each setter returns this so calls can be chained before build; passing null clears the
     * field.
     */
    public Builder accountLiquidation(AccountLiquidationProto accountLiquidation) {
      this.accountLiquidation = accountLiquidation;
      return this;
    }

    public Builder accountNettingEnabled(Boolean accountNettingEnabled) {
      this.accountNettingEnabled = accountNettingEnabled;
      return this;
    }

    public Builder accountLossLimits(AccountLossLimitRequestProto accountLossLimits) {
      this.accountLossLimits = accountLossLimits;
      return this;
    }

    public Builder holdingCostsModifyGslo(Boolean holdingCostsModifyGslo) {
      this.holdingCostsModifyGslo = holdingCostsModifyGslo;
      return this;
    }

    @Override
    public UpdateAccountDataRequestProto build() {
      return new UpdateAccountDataRequestProto(this);
    }
  }
}
