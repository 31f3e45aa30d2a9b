/*
 * Defines a Wire message with final fields that carries an order-execution alert status: a
 * subscription flag, a repeated list of notification enum values, two DateTimeProto timestamps and
 * an unacknowledged-alerts flag. Values are set on the nested Builder through chained setters, and
 * build() hands the builder to the private constructor. equals and a lazily cached hashCode both
 * cover all five fields.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.iphone.api.protos.attributes.OrderExecutionAlertNotificationProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Label.REPEATED;

public final class OrderExecutionAlertStatusProto extends Message {

  /**
   * Tags the message type with the extend option GuarenteeableResponseMessage, as opposed to the
   * plain Message value that the request types in this package use.
   */
  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
      .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
      .build();

  /**
   * Maps the timestamp field to java.util.Date with the skipWhenNull flag type; lastReceiptTime
   * below repeats the same two options.
   */
  public static final FieldOptions FIELD_OPTIONS_LASTTRANSACTIONTIME = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.type, "java.util.Date")
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .build();

  public static final FieldOptions FIELD_OPTIONS_LASTRECEIPTTIME = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.type, "java.util.Date")
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .build();

  /**
   * The constructor does not apply these DEFAULT_ values, so a field left unset on the builder
   * stays null in the built message.
   */
  public static final Boolean DEFAULT_ISSUBSCRIBED = false;
  public static final List<OrderExecutionAlertNotificationProto> DEFAULT_NOTIFICATION = Collections.emptyList();
  public static final Boolean DEFAULT_HASUNACKNOWLEDGEDALERTS = false;

  @ProtoField(tag = 1, type = BOOL)
  public final Boolean isSubscribed;

  /**
   * Tag 2 is repeated and encoded as enum values, so each list element is an
   * OrderExecutionAlertNotificationProto constant.
   */
  @ProtoField(tag = 2, label = REPEATED, type = ENUM)
  public final List<OrderExecutionAlertNotificationProto> notification;

  @ProtoField(tag = 3)
  public final DateTimeProto lastTransactionTime;

  @ProtoField(tag = 4)
  public final DateTimeProto lastReceiptTime;

  @ProtoField(tag = 5, type = BOOL)
  public final Boolean hasUnacknowledgedAlerts;

  private OrderExecutionAlertStatusProto(Builder builder) {
    super(builder);
    this.isSubscribed = builder.isSubscribed;
    // Only the list passes through immutableCopyOf; the other four fields are assigned straight
    // from the builder.
    this.notification = immutableCopyOf(builder.notification);
    this.lastTransactionTime = builder.lastTransactionTime;
    this.lastReceiptTime = builder.lastReceiptTime;
    this.hasUnacknowledgedAlerts = builder.hasUnacknowledgedAlerts;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof OrderExecutionAlertStatusProto)) {
      return false;
    }
    OrderExecutionAlertStatusProto that = (OrderExecutionAlertStatusProto) other;
    return equals(isSubscribed, that.isSubscribed)
        && equals(notification, that.notification)
        && equals(lastTransactionTime, that.lastTransactionTime)
        && equals(lastReceiptTime, that.lastReceiptTime)
        && equals(hasUnacknowledgedAlerts, that.hasUnacknowledgedAlerts);
  }

  @Override
  public int hashCode() {
    // The hash is stored in the inherited hashCode field, and 0 means not yet computed, so a
    // message whose hash works out to 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = isSubscribed != null ? isSubscribed.hashCode() : 0;
      // A null list adds 1, the same as an empty list's hash. Example: isSubscribed true with all
      // else null gives 1231, then 1231*37+1 = 45548, and three more *37 steps reach 2307142844,
      // which wraps in int arithmetic to -1987824452.
      result = result * 37 + (notification != null ? notification.hashCode() : 1);
      result = result * 37 + (lastTransactionTime != null ? lastTransactionTime.hashCode() : 0);
      result = result * 37 + (lastReceiptTime != null ? lastReceiptTime.hashCode() : 0);
      result = result * 37 + (hasUnacknowledgedAlerts != null ? hasUnacknowledgedAlerts.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<OrderExecutionAlertStatusProto> {

    public Boolean isSubscribed;
    public List<OrderExecutionAlertNotificationProto> notification;
    public DateTimeProto lastTransactionTime;
    public DateTimeProto lastReceiptTime;
    public Boolean hasUnacknowledgedAlerts;

    public Builder() {
    }

    public Builder(OrderExecutionAlertStatusProto message) {
      super(message);
      // A null source leaves every builder field null, the same as the no-argument constructor.
      if (message == null) {
        return;
      }
      this.isSubscribed = message.isSubscribed;
      this.notification = copyOf(message.notification);
      this.lastTransactionTime = message.lastTransactionTime;
      this.lastReceiptTime = message.lastReceiptTime;
      this.hasUnacknowledgedAlerts = message.hasUnacknowledgedAlerts;
    }

    public Builder isSubscribed(Boolean isSubscribed) {
      this.isSubscribed = isSubscribed;
      return this;
    }

    public Builder notification(List<OrderExecutionAlertNotificationProto> notification) {
      this.notification = checkForNulls(notification);
      return this;
    }

    public Builder lastTransactionTime(DateTimeProto lastTransactionTime) {
      this.lastTransactionTime = lastTransactionTime;
      return this;
    }

    public Builder lastReceiptTime(DateTimeProto lastReceiptTime) {
      this.lastReceiptTime = lastReceiptTime;
      return this;
    }

    public Builder hasUnacknowledgedAlerts(Boolean hasUnacknowledgedAlerts) {
      this.hasUnacknowledgedAlerts = hasUnacknowledgedAlerts;
      return this;
    }

    @Override
    public OrderExecutionAlertStatusProto build() {
      return new OrderExecutionAlertStatusProto(this);
    }
  }
}
