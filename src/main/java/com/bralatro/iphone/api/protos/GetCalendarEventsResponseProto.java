/*
 * Returns a list of calendar events as the answer to an events request. The single repeated field
 * has no required label, so build() performs no required-field check and an empty builder builds.
 * The constructor passes the builder's list through immutableCopyOf. A Builder made from an
 * existing message starts from copyOf of that message's list.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.EconomicCalendarEventProto;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

public final class GetCalendarEventsResponseProto extends Message {

  public static final List<EconomicCalendarEventProto> DEFAULT_EVENTLIST = Collections.emptyList();

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
    .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
    .setExtension(Ext_descriptor.skipEqualsHashCode, true)
    .build();

  @ProtoField(label = REPEATED, tag = 1)
  public final List<EconomicCalendarEventProto> eventList;

  private GetCalendarEventsResponseProto(Builder builder) {
    super(builder);
    this.eventList = immutableCopyOf(builder.eventList);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GetCalendarEventsResponseProto)) return false;
    GetCalendarEventsResponseProto other = (GetCalendarEventsResponseProto) o;
    return equals(eventList, other.eventList);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // A null list hashes to 1 rather than 0, unlike the scalar fields in the sibling messages; a
      // non-null list uses List.hashCode, where an empty list also gives 1.
      result = eventList != null ? eventList.hashCode() : 1;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetCalendarEventsResponseProto> {

    public List<EconomicCalendarEventProto> eventList;

    public Builder() {
    }

    public Builder(GetCalendarEventsResponseProto message) {
      super(message);
      if (message == null) return;
      this.eventList = copyOf(message.eventList);
    }

    public Builder eventList(List<EconomicCalendarEventProto> eventList) {
      // checkForNulls screens the list passed in; assigning the public field directly skips that
      // call.
      this.eventList = checkForNulls(eventList);
      return this;
    }

    @Override
    public GetCalendarEventsResponseProto build() {
      return new GetCalendarEventsResponseProto(this);
    }
  }
}
