/*
 * Defines a Wire response with final fields that holds a repeated list of EventHistoryProto events
 * and a moreFlag boolean, tagged as a GuarenteeableResponseMessage. The Builder gathers the list
 * and the flag, and build() hands it to the private constructor, which passes the list through
 * immutableCopyOf. equals and a cached hashCode use both fields.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.EventHistoryProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Label.REPEATED;

public final class OrderHistoryResponseV2Proto extends Message {

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
      .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
      .build();

  /**
   * moreFlag is tagged with the useFlag flag type; the constructor consults neither this option
   * nor DEFAULT_MOREFLAG.
   */
  public static final FieldOptions FIELD_OPTIONS_MOREFLAG = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
      .build();

  public static final List<EventHistoryProto> DEFAULT_EVENTS = Collections.emptyList();
  public static final Boolean DEFAULT_MOREFLAG = false;

  @ProtoField(tag = 1, label = REPEATED)
  public final List<EventHistoryProto> events;

  @ProtoField(tag = 2, type = BOOL)
  public final Boolean moreFlag;

  private OrderHistoryResponseV2Proto(Builder builder) {
    super(builder);
    this.events = immutableCopyOf(builder.events);
    this.moreFlag = builder.moreFlag;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof OrderHistoryResponseV2Proto)) {
      return false;
    }
    OrderHistoryResponseV2Proto that = (OrderHistoryResponseV2Proto) other;
    return equals(events, that.events)
        && equals(moreFlag, that.moreFlag);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // A null list counts as 1, the value an empty List hashes to. Example: events null or empty
      // with moreFlag null gives 1*37+0 = 37, and with moreFlag true it gives 37+1231 = 1268.
      result = (events != null ? events.hashCode() : 1);
      result = result * 37 + (moreFlag != null ? moreFlag.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<OrderHistoryResponseV2Proto> {

    public List<EventHistoryProto> events;
    public Boolean moreFlag;

    public Builder() {
    }

    public Builder(OrderHistoryResponseV2Proto message) {
      super(message);
      if (message == null) {
        return;
      }
      this.events = copyOf(message.events);
      this.moreFlag = message.moreFlag;
    }

    public Builder events(List<EventHistoryProto> events) {
      this.events = checkForNulls(events);
      return this;
    }

    public Builder moreFlag(Boolean moreFlag) {
      this.moreFlag = moreFlag;
      return this;
    }

    @Override
    public OrderHistoryResponseV2Proto build() {
      return new OrderHistoryResponseV2Proto(this);
    }
  }
}
