/*
 * Immutable Wire response message for an order cancellation, holding a required order id, a
 * repeated list of failed-check message strings and an optional OrderProto. The nested Builder
 * keeps the list as a plain field; the constructor stores an immutable copy, so later changes to
 * the builder's list do not reach the built message. equals and hashCode cover all three fields,
 * and a null list hashes as 1 instead of 0.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.OrderProto;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class CancelOrderResponseProto extends Message {

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
      .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
      .build();
  public static final String DEFAULT_ORDERID = "";
  /**
   * Shared empty, unmodifiable list naming the default for the repeated field; the constructor
   * does not read it.
   */
  public static final List<String> DEFAULT_FAILEDCHECKMESSAGES = Collections.emptyList();

  @ProtoField(label = Message.Label.REQUIRED, type = Message.Datatype.STRING, tag = 1)
  public final String orderId;

  /**
   * REPEATED: may hold any number of strings, including none.
   */
  @ProtoField(label = Message.Label.REPEATED, type = Message.Datatype.STRING, tag = 2)
  public final List<String> failedCheckMessages;

  @ProtoField(tag = 3)
  public final OrderProto order;

  private CancelOrderResponseProto(Builder builder) {
    super(builder);
    this.orderId = builder.orderId;
    // Wire's immutableCopyOf detaches the message from the builder's list, so callers cannot
    // change it through the builder afterwards.
    this.failedCheckMessages = immutableCopyOf(builder.failedCheckMessages);
    this.order = builder.order;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CancelOrderResponseProto)) return false;
    CancelOrderResponseProto o1 = (CancelOrderResponseProto)o;
    return equals(orderId, o1.orderId) 
        && equals(failedCheckMessages, o1.failedCheckMessages) 
        && equals(order, o1.order);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = orderId != null ? orderId.hashCode() : 0;
      // A null list adds 1, not 0, so it hashes apart from the other null fields.
      result = result * 37 + (failedCheckMessages != null ? failedCheckMessages.hashCode() : 1);
      result = result * 37 + (order != null ? order.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<CancelOrderResponseProto> {

    public String orderId;
    public List<String> failedCheckMessages;
    public OrderProto order;

    public Builder() {
    }

    public Builder(CancelOrderResponseProto message) {
      super(message);
      if (message == null) return;
      this.orderId = message.orderId;
      // Takes a separate copy of the message's list, so editing the builder does not touch the
      // original message.
      this.failedCheckMessages = copyOf(message.failedCheckMessages);
      this.order = message.order;
    }

    public Builder orderId(String orderId) {
      this.orderId = orderId;
      return this;
    }

    public Builder failedCheckMessages(List<String> failedCheckMessages) {
      // Wire's checkForNulls screens the list for null elements before storing it.
      this.failedCheckMessages = checkForNulls(failedCheckMessages);
      return this;
    }

    public Builder order(OrderProto order) {
      this.order = order;
      return this;
    }

    @Override
    public CancelOrderResponseProto build() {
      // Only orderId is REQUIRED; an empty or null failedCheckMessages list and a missing order
      // both pass.
      checkRequiredFields();
      return new CancelOrderResponseProto(this);
    }
  }
}
