/*
 * Defines a Wire request for a page of order history, made of two REQUIRED parts: a
 * PageSpecifierProto and an EventHistoryDataFilterDescriptorProto. Values are set on the Builder,
 * and build() runs the required-field check before calling the private constructor. equals and a
 * cached hashCode use both fields.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.EventHistoryDataFilterDescriptorProto;
import com.bralatro.iphone.api.protos.attributes.PageSpecifierProto;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Label.REQUIRED;

public final class OrderHistoryRequestV2Proto extends Message {

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
      .setExtension(Ext_descriptor.extend, "Message")
      .build();

  @ProtoField(tag = 1, label = REQUIRED)
  public final PageSpecifierProto pageSpecifier;

  @ProtoField(tag = 2, label = REQUIRED)
  public final EventHistoryDataFilterDescriptorProto dataFilterDescriptor;

  private OrderHistoryRequestV2Proto(Builder builder) {
    super(builder);
    this.pageSpecifier = builder.pageSpecifier;
    this.dataFilterDescriptor = builder.dataFilterDescriptor;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof OrderHistoryRequestV2Proto)) {
      return false;
    }
    OrderHistoryRequestV2Proto that = (OrderHistoryRequestV2Proto) other;
    return equals(pageSpecifier, that.pageSpecifier)
        && equals(dataFilterDescriptor, that.dataFilterDescriptor);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Each null field adds 0, and the pageSpecifier hash is scaled by 37 before the filter's
      // hash is added, so the same two values swapped between fields hash differently.
      result = pageSpecifier != null ? pageSpecifier.hashCode() : 0;
      result = result * 37 + (dataFilterDescriptor != null ? dataFilterDescriptor.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<OrderHistoryRequestV2Proto> {

    public PageSpecifierProto pageSpecifier;
    public EventHistoryDataFilterDescriptorProto dataFilterDescriptor;

    public Builder() {
    }

    public Builder(OrderHistoryRequestV2Proto message) {
      super(message);
      // A null source gives an empty builder, which build() rejects until both fields are set.
      if (message == null) {
        return;
      }
      this.pageSpecifier = message.pageSpecifier;
      this.dataFilterDescriptor = message.dataFilterDescriptor;
    }

    public Builder pageSpecifier(PageSpecifierProto pageSpecifier) {
      this.pageSpecifier = pageSpecifier;
      return this;
    }

    public Builder dataFilterDescriptor(EventHistoryDataFilterDescriptorProto dataFilterDescriptor) {
      this.dataFilterDescriptor = dataFilterDescriptor;
      return this;
    }

    @Override
    public OrderHistoryRequestV2Proto build() {
      // The check runs before construction, so a builder with pageSpecifier or
      // dataFilterDescriptor still null is rejected instead of producing a message that lacks a
      // REQUIRED field.
      checkRequiredFields();
      return new OrderHistoryRequestV2Proto(this);
    }
  }
}
