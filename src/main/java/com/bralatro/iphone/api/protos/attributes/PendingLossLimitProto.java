/*
 * Immutable Wire message describing a pending loss-limit change: its period, an optional pending
 * amount, the date the cooling-off period ends, and whether that period is complete. Callers fill
 * the nested Builder field by field or copy an existing message into it. build() then checks the
 * required fields before the private constructor copies each builder field into a final field.
 * equals compares all four fields, and hashCode combines them once and caches the result in the
 * inherited hashCode field.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * If the client has requested or been forced a ZeroLossLimit, there will be a delay before this takes effect. If the
 * PendingLossLimit is set, this is showing the entity will drop down to ZeroLossLimit when the CoolingOffPeriodEndDate
 * is reached.
 */
public final class PendingLossLimitProto extends Message {

  /**
   * pendingLimit is the only optional field, so it alone carries the skipWhenNull flag next to its
   * BigDecimal type, while the date option below sets only a java.util.Date type.
   */
  public static final FieldOptions FIELD_OPTIONS_PENDINGLIMIT = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .build();

  public static final FieldOptions FIELD_OPTIONS_COOLINGOFFPERIODENDDATE = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.type, "java.util.Date")
      .build();

  /**
   * These defaults are not placed into a Builder, so a builder left without lossLimitPeriod or
   * coolingOffPeriodComplete keeps null there and build() rejects it.
   */
  public static final LossLimitPeriodProto DEFAULT_LOSSLIMITPERIOD = LossLimitPeriodProto.LOSS_LIMIT_DAY;
  public static final Boolean DEFAULT_COOLINGOFFPERIODCOMPLETE = false;

  @ProtoField(tag = 1, type = ENUM, label = REQUIRED)
  public final LossLimitPeriodProto lossLimitPeriod;

  /**
   * The pending value of the client's loss limit
   */
  @ProtoField(tag = 2)
  public final DecimalProto pendingLimit;

  /**
   * The date at which this pending limit is applied.
   */
  @ProtoField(tag = 3, label = REQUIRED)
  public final DateTimeProto coolingOffPeriodEndDate;

  /**
   * True when cooling off period has ended
   */
  @ProtoField(tag = 4, type = BOOL, label = REQUIRED)
  public final Boolean coolingOffPeriodComplete;

  private PendingLossLimitProto(Builder builder) {
    super(builder);
    this.lossLimitPeriod = builder.lossLimitPeriod;
    this.pendingLimit = builder.pendingLimit;
    this.coolingOffPeriodEndDate = builder.coolingOffPeriodEndDate;
    this.coolingOffPeriodComplete = builder.coolingOffPeriodComplete;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PendingLossLimitProto)) return false;
    PendingLossLimitProto o1 = (PendingLossLimitProto) o;
    // The inherited equals helper compares pairs that may be null, so two messages with the same
    // four values are equal however they were built.
    return equals(this.lossLimitPeriod, o1.lossLimitPeriod)
        && equals(this.pendingLimit, o1.pendingLimit)
        && equals(this.coolingOffPeriodEndDate, o1.coolingOffPeriodEndDate)
        && equals(this.coolingOffPeriodComplete, o1.coolingOffPeriodComplete);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // A value of 0 counts as not yet cached, so fields whose combined hash is exactly 0 are
    // rehashed on every call.
    if (result == 0) {
      // The hash is built in field order, multiplying by 37 before each next field, and a null
      // field adds 0; for example, hashes 1, 0, 2, 3 give ((1·37+0)·37+2)·37+3 = 50730.
      result = lossLimitPeriod != null ? lossLimitPeriod.hashCode() : 0;
      result = result * 37 + (pendingLimit != null ? pendingLimit.hashCode() : 0);
      result = result * 37 + (coolingOffPeriodEndDate != null ? coolingOffPeriodEndDate.hashCode() : 0);
      result = result * 37 + (coolingOffPeriodComplete != null ? coolingOffPeriodComplete.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<PendingLossLimitProto> {

    public LossLimitPeriodProto lossLimitPeriod;
    public DecimalProto pendingLimit;
    public DateTimeProto coolingOffPeriodEndDate;
    public Boolean coolingOffPeriodComplete;

    public Builder() {
    }

    /**
     * A null message leaves every field null, and the fields are copied by reference, so the
     * builder shares the same DecimalProto and DateTimeProto objects.
     */
    public Builder(PendingLossLimitProto message) {
      super(message);
      if (message == null) return;
      this.lossLimitPeriod = message.lossLimitPeriod;
      this.pendingLimit = message.pendingLimit;
      this.coolingOffPeriodEndDate = message.coolingOffPeriodEndDate;
      this.coolingOffPeriodComplete = message.coolingOffPeriodComplete;
    }

    public Builder lossLimitPeriod(LossLimitPeriodProto lossLimitPeriod) {
      this.lossLimitPeriod = lossLimitPeriod;
      return this;
    }

    /**
     * The pending value of the client's loss limit
     */
    public Builder pendingLimit(DecimalProto pendingLimit) {
      this.pendingLimit = pendingLimit;
      return this;
    }

    /**
     * The date at which this pending limit is applied.
     */
    public Builder coolingOffPeriodEndDate(DateTimeProto coolingOffPeriodEndDate) {
      this.coolingOffPeriodEndDate = coolingOffPeriodEndDate;
      return this;
    }

    /**
     * True when cooling off period has ended
     */
    public Builder coolingOffPeriodComplete(Boolean coolingOffPeriodComplete) {
      this.coolingOffPeriodComplete = coolingOffPeriodComplete;
      return this;
    }

    @Override
    public PendingLossLimitProto build() {
      // This throws when lossLimitPeriod, coolingOffPeriodEndDate or coolingOffPeriodComplete is
      // still null, while pendingLimit may stay null.
      checkRequiredFields();
      return new PendingLossLimitProto(this);
    }
  }
}
