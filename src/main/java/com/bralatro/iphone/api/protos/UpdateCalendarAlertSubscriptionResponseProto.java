/*
 * Immutable reply to a calendar alert subscription update: a REQUIRED success flag plus optional
 * subscription details. Callers set both on the Builder. build runs the required-field check,
 * which covers only success, before the private constructor copies the two values. equals compares
 * both fields, and hashCode folds them with a multiplier of 37 and caches the result in the
 * inherited field.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.CalendarAlertSubscriptionDetailsProto;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UpdateCalendarAlertSubscriptionResponseProto extends Message {

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
      .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
      .setExtension(Ext_descriptor.skipEqualsHashCode, true)
      .build();

  /**
   * Not applied by the constructor; build fails on a null success instead.
   */
  public static final Boolean DEFAULT_SUCCESS = false;

  @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.BOOL)
  public final Boolean success;

  /**
   * Optional, so build accepts a reply that has success set and no details.
   */
  @ProtoField(tag = 2)
  public final CalendarAlertSubscriptionDetailsProto calendarAlertSubscriptionDetails;

  private UpdateCalendarAlertSubscriptionResponseProto(Builder builder) {
    super(builder);
    this.success = builder.success;
    this.calendarAlertSubscriptionDetails = builder.calendarAlertSubscriptionDetails;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UpdateCalendarAlertSubscriptionResponseProto)) return false;
    UpdateCalendarAlertSubscriptionResponseProto o = (UpdateCalendarAlertSubscriptionResponseProto) other;
    return equals(success, o.success)
        && equals(calendarAlertSubscriptionDetails, o.calendarAlertSubscriptionDetails);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Example: success true and no details gives 1231, then 1231*37+0 = 45547; larger nested
    // hashes wrap silently on int overflow.
    if (result == 0) {
      result = success != null ? success.hashCode() : 0;
      result = result * 37 + (calendarAlertSubscriptionDetails != null ? calendarAlertSubscriptionDetails.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<UpdateCalendarAlertSubscriptionResponseProto> {

    public Boolean success;
    public CalendarAlertSubscriptionDetailsProto calendarAlertSubscriptionDetails;

    public Builder() {
    }

    public Builder(UpdateCalendarAlertSubscriptionResponseProto message) {
      super(message);
      if (message == null) return;
      this.success = message.success;
      this.calendarAlertSubscriptionDetails = message.calendarAlertSubscriptionDetails;
    }

    public Builder success(Boolean success) {
      this.success = success;
      return this;
    }

    public Builder calendarAlertSubscriptionDetails(CalendarAlertSubscriptionDetailsProto calendarAlertSubscriptionDetails) {
      this.calendarAlertSubscriptionDetails = calendarAlertSubscriptionDetails;
      return this;
    }

    @Override
    public UpdateCalendarAlertSubscriptionResponseProto build() {
      // Only success is checked; calendarAlertSubscriptionDetails may remain null.
      checkRequiredFields();
      return new UpdateCalendarAlertSubscriptionResponseProto(this);
    }
  }
}
