/*
 * Wraps a single required event filter as the request for a list of calendar events. The Builder
 * collects the filter, and build() rejects a builder whose filter is still null, so every built
 * message carries one.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.EconomicCalendarFilterProto;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Label.REQUIRED;

public final class GetCalendarEventsRequestProto extends Message {

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
    .setExtension(Ext_descriptor.extend, "Message")
    .build();

  /**
   * The filter is assigned by reference from the builder, and equality and hashing delegate to its
   * own equals and hashCode.
   */
  @ProtoField(label = REQUIRED, tag = 1)
  public final EconomicCalendarFilterProto eventFilter;

  private GetCalendarEventsRequestProto(Builder builder) {
    super(builder);
    this.eventFilter = builder.eventFilter;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GetCalendarEventsRequestProto)) return false;
    GetCalendarEventsRequestProto other = (GetCalendarEventsRequestProto) o;
    return equals(eventFilter, other.eventFilter);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // With one field, the hash is just the filter's hash; a filter hashing to 0 is recomputed on
      // each call because 0 marks the cache as empty.
      result = eventFilter != null ? eventFilter.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetCalendarEventsRequestProto> {

    public EconomicCalendarFilterProto eventFilter;

    public Builder() {
    }

    public Builder(GetCalendarEventsRequestProto message) {
      super(message);
      if (message == null) return;
      this.eventFilter = message.eventFilter;
    }

    public Builder eventFilter(EconomicCalendarFilterProto eventFilter) {
      this.eventFilter = eventFilter;
      return this;
    }

    @Override
    public GetCalendarEventsRequestProto build() {
      checkRequiredFields();
      return new GetCalendarEventsRequestProto(this);
    }
  }
}
