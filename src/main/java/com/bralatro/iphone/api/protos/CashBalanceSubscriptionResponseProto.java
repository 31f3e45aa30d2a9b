/*
 * Immutable Wire response message carrying one required success flag, built through the nested
 * Builder; build() checks that the flag is set, and equality and hashing use only that flag.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CashBalanceSubscriptionResponseProto extends Message {

  /**
   * Option extension kept as data; no code in this class reads it.
   */
  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
      .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
      .build();
  /**
   * The default is not applied on construction; an unset success is rejected by build().
   */
  public static final Boolean DEFAULT_SUCCESS = false;

  /**
   * REQUIRED: both true and false are valid, but null is not.
   */
  @ProtoField(label = Message.Label.REQUIRED, type = Message.Datatype.BOOL, tag = 1)
  public final Boolean success;

  private CashBalanceSubscriptionResponseProto(Builder builder) {
    super(builder);
    this.success = builder.success;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CashBalanceSubscriptionResponseProto)) return false;
    CashBalanceSubscriptionResponseProto o1 = (CashBalanceSubscriptionResponseProto)o;
    return equals(success, o1.success);
  }

  @Override
  public int hashCode() {
    // The cache works because a Boolean never hashes to 0: 1231 for true and 1237 for false.
    int result = hashCode;
    if (result == 0) {
      result = success != null ? success.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<CashBalanceSubscriptionResponseProto> {

    public Boolean success;

    public Builder() {
    }

    /**
     * Copies success from an existing message so a builder can start from it; a null message gives
     * an empty builder.
     */
    public Builder(CashBalanceSubscriptionResponseProto message) {
      super(message);
      if (message == null) return;
      this.success = message.success;
    }

    public Builder success(Boolean success) {
      this.success = success;
      return this;
    }

    @Override
    public CashBalanceSubscriptionResponseProto build() {
      // Required-field check, then construction; nothing else is validated.
      checkRequiredFields();
      return new CashBalanceSubscriptionResponseProto(this);
    }
  }
}
