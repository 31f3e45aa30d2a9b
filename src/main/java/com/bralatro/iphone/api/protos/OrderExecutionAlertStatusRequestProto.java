/*
 * Defines a Wire request message with no fields, tagged with the plain Message extend option and
 * built through an empty Builder.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;

public final class OrderExecutionAlertStatusRequestProto extends Message {

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
      .setExtension(Ext_descriptor.extend, "Message")
      .build();

  private OrderExecutionAlertStatusRequestProto(Builder builder) {
    super(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof OrderExecutionAlertStatusRequestProto)) {
      return false;
    }
    // With no fields to compare, any two instances of this class are equal, and hashCode returns
    // the constant 0 to match.
    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public static final class Builder extends Message.Builder<OrderExecutionAlertStatusRequestProto> {

    public Builder() {
    }

    public Builder(OrderExecutionAlertStatusRequestProto message) {
      super(message);
    }

    @Override
    public OrderExecutionAlertStatusRequestProto build() {
      return new OrderExecutionAlertStatusRequestProto(this);
    }
  }
}
