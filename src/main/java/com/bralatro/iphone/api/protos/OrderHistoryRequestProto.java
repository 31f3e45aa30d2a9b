/*
 * Defines a Wire request for order history with final fields: an optional order-count limit, a
 * from/to DateTimeProto range and a boolean flag. The Builder collects values through chained
 * setters, and build() passes it to the private constructor, which takes each field unchanged.
 * equals and a cached hashCode cover all four fields.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.INT32;

public final class OrderHistoryRequestProto extends Message {

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
      .setExtension(Ext_descriptor.extend, "Message")
      .build();

  /**
   * maxNumberOfOrders uses the useFlag flag type, while the two date fields use skipWhenNull with
   * a java.util.Date mapping.
   */
  public static final FieldOptions FIELD_OPTIONS_MAXNUMBEROFORDERS = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
      .build();

  public static final FieldOptions FIELD_OPTIONS_FROMDATETIME = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.type, "java.util.Date")
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .build();

  public static final FieldOptions FIELD_OPTIONS_TODATETIME = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.type, "java.util.Date")
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .build();

  /**
   * These defaults are not applied when building, so an unset maxNumberOfOrders stays null rather
   * than 0.
   */
  public static final Integer DEFAULT_MAXNUMBEROFORDERS = 0;
  public static final Boolean DEFAULT_EVENTWITHDISCRETEVALUES = false;

  @ProtoField(tag = 1, type = INT32)
  public final Integer maxNumberOfOrders;

  @ProtoField(tag = 2)
  public final DateTimeProto fromDateTime;

  @ProtoField(tag = 3)
  public final DateTimeProto toDateTime;

  @ProtoField(tag = 4, type = BOOL)
  public final Boolean eventWithDiscreteValues;

  private OrderHistoryRequestProto(Builder builder) {
    super(builder);
    this.maxNumberOfOrders = builder.maxNumberOfOrders;
    this.fromDateTime = builder.fromDateTime;
    this.toDateTime = builder.toDateTime;
    this.eventWithDiscreteValues = builder.eventWithDiscreteValues;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof OrderHistoryRequestProto)) {
      return false;
    }
    OrderHistoryRequestProto that = (OrderHistoryRequestProto) other;
    return equals(maxNumberOfOrders, that.maxNumberOfOrders)
        && equals(fromDateTime, that.fromDateTime)
        && equals(toDateTime, that.toDateTime)
        && equals(eventWithDiscreteValues, that.eventWithDiscreteValues);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero marks the cache as empty. Example: maxNumberOfOrders 5 with the rest null gives
    // 5*37*37*37 = 253265, which is then stored. maxNumberOfOrders 0 with the rest null hashes to
    // 0, so it is recomputed on each call.
    if (result == 0) {
      result = maxNumberOfOrders != null ? maxNumberOfOrders.hashCode() : 0;
      result = result * 37 + (fromDateTime != null ? fromDateTime.hashCode() : 0);
      result = result * 37 + (toDateTime != null ? toDateTime.hashCode() : 0);
      result = result * 37 + (eventWithDiscreteValues != null ? eventWithDiscreteValues.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<OrderHistoryRequestProto> {

    public Integer maxNumberOfOrders;
    public DateTimeProto fromDateTime;
    public DateTimeProto toDateTime;
    public Boolean eventWithDiscreteValues;

    public Builder() {
    }

    public Builder(OrderHistoryRequestProto message) {
      super(message);
      // A null source leaves all four builder fields null.
      if (message == null) {
        return;
      }
      this.maxNumberOfOrders = message.maxNumberOfOrders;
      this.fromDateTime = message.fromDateTime;
      this.toDateTime = message.toDateTime;
      this.eventWithDiscreteValues = message.eventWithDiscreteValues;
    }

    public Builder maxNumberOfOrders(Integer maxNumberOfOrders) {
      this.maxNumberOfOrders = maxNumberOfOrders;
      return this;
    }

    public Builder fromDateTime(DateTimeProto fromDateTime) {
      this.fromDateTime = fromDateTime;
      return this;
    }

    public Builder toDateTime(DateTimeProto toDateTime) {
      this.toDateTime = toDateTime;
      return this;
    }

    public Builder eventWithDiscreteValues(Boolean eventWithDiscreteValues) {
      this.eventWithDiscreteValues = eventWithDiscreteValues;
      return this;
    }

    @Override
    public OrderHistoryRequestProto build() {
      return new OrderHistoryRequestProto(this);
    }
  }
}
