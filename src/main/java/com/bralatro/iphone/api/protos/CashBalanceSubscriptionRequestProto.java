/*
 * Immutable Wire request message with one required boolean, enable, built through the nested
 * Builder; build() checks that enable is set, and equals and hashCode depend on that single field.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CashBalanceSubscriptionRequestProto extends Message {

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
      .setExtension(Ext_descriptor.extend, "Message")
      .build();
  /**
   * Not applied anywhere here: a builder without enable fails in build() instead of falling back
   * to false.
   */
  public static final Boolean DEFAULT_ENABLE = false;

  /**
   * REQUIRED, so a message always carries an explicit true or false.
   */
  @ProtoField(label = Message.Label.REQUIRED, type = Message.Datatype.BOOL, tag = 1)
  public final Boolean enable;

  private CashBalanceSubscriptionRequestProto(Builder builder) {
    super(builder);
    this.enable = builder.enable;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CashBalanceSubscriptionRequestProto)) return false;
    CashBalanceSubscriptionRequestProto o1 = (CashBalanceSubscriptionRequestProto)o;
    return equals(enable, o1.enable);
  }

  @Override
  public int hashCode() {
    // Example: enable = true hashes to 1231 and false to 1237, so neither value leaves the cache
    // at 0 and each is computed only once.
    int result = hashCode;
    if (result == 0) {
      result = enable != null ? enable.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<CashBalanceSubscriptionRequestProto> {

    public Boolean enable;

    public Builder() {
    }

    /**
     * A null message leaves enable unset, so calling build() next would fail the required check.
     */
    public Builder(CashBalanceSubscriptionRequestProto message) {
      super(message);
      if (message == null) return;
      this.enable = message.enable;
    }

    public Builder enable(Boolean enable) {
      this.enable = enable;
      return this;
    }

    @Override
    public CashBalanceSubscriptionRequestProto build() {
      // Throws on a null enable before the private constructor runs.
      checkRequiredFields();
      return new CashBalanceSubscriptionRequestProto(this);
    }
  }
}
