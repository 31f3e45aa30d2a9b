/*
 * Response listing calendar alert subscription details as a repeated message field at tag 1.
 * Values enter through the Builder: the setter runs checkForNulls, and the copy constructor takes
 * copyOf an existing message's list. build() then hands the builder to the private constructor,
 * which stores an immutableCopyOf it. Equality and the cached hash depend only on that list.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.CalendarAlertSubscriptionDetailsProto;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

public final class GetCalendarAlertSubscriptionsResponseProto extends Message {

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
                  .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
                  .setExtension(Ext_descriptor.skipEqualsHashCode, true)
                  .build();

  /**
   * Empty-list default for readers; fields are not filled from it during construction.
   */
  public static final List<CalendarAlertSubscriptionDetailsProto> DEFAULT_CALENDARALERTSUBSCRIPTIONDETAILS = Collections.emptyList();

  @ProtoField(tag = 1, label = REPEATED)
  public final List<CalendarAlertSubscriptionDetailsProto> calendarAlertSubscriptionDetails;

  private GetCalendarAlertSubscriptionsResponseProto(Builder builder) {
    super(builder);
    this.calendarAlertSubscriptionDetails = immutableCopyOf(builder.calendarAlertSubscriptionDetails);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GetCalendarAlertSubscriptionsResponseProto)) return false;
    return equals(calendarAlertSubscriptionDetails, ((GetCalendarAlertSubscriptionsResponseProto) o).calendarAlertSubscriptionDetails);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // A null list hashes to 1; otherwise List.hashCode is used. Because 0 marks an empty cache, a
    // list that hashes to 0 is recomputed each time.
    return (result != 0) ? result : (hashCode = calendarAlertSubscriptionDetails != null ? calendarAlertSubscriptionDetails.hashCode() : 1);
  }

  public static final class Builder extends Message.Builder<GetCalendarAlertSubscriptionsResponseProto> {

    public List<CalendarAlertSubscriptionDetailsProto> calendarAlertSubscriptionDetails;

    public Builder() {
    }

    public Builder(GetCalendarAlertSubscriptionsResponseProto message) {
      super(message);
      if (message == null) return;
      this.calendarAlertSubscriptionDetails = copyOf(message.calendarAlertSubscriptionDetails);
    }

    public Builder calendarAlertSubscriptionDetails(List<CalendarAlertSubscriptionDetailsProto> calendarAlertSubscriptionDetails) {
      // The builder keeps the list returned by checkForNulls; the immutable copy is taken only
      // when build() runs.
      this.calendarAlertSubscriptionDetails = checkForNulls(calendarAlertSubscriptionDetails);
      return this;
    }

    @Override
    public GetCalendarAlertSubscriptionsResponseProto build() {
      return new GetCalendarAlertSubscriptionsResponseProto(this);
    }
  }
}
