/*
 * Immutable request carrying the updated details of a calendar alert subscription as one REQUIRED
 * nested message. Callers set the details on the Builder, directly or by seeding it from an
 * existing request. build checks that the field is present before the private constructor stores
 * the reference. equals and hashCode defer entirely to the nested details object.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.CalendarAlertSubscriptionDetailsProto;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UpdateCalendarAlertSubscriptionRequestProto extends Message {

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
      .setExtension(Ext_descriptor.extend, "Message")
      .build();

  /**
   * Tag 1 on the wire; stored by reference, so the request shares the nested object passed to the
   * builder.
   */
  @ProtoField(label = Label.REQUIRED, tag = 1)
  public final CalendarAlertSubscriptionDetailsProto updatedCalendarAlertSubscriptionDetails;

  private UpdateCalendarAlertSubscriptionRequestProto(Builder builder) {
    super(builder);
    this.updatedCalendarAlertSubscriptionDetails = builder.updatedCalendarAlertSubscriptionDetails;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UpdateCalendarAlertSubscriptionRequestProto)) return false;
    UpdateCalendarAlertSubscriptionRequestProto o = (UpdateCalendarAlertSubscriptionRequestProto) other;
    return equals(updatedCalendarAlertSubscriptionDetails, o.updatedCalendarAlertSubscriptionDetails);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Zero is the not-yet-computed marker, so a nested hash of 0 leads to recomputation on each
      // call.
      result = updatedCalendarAlertSubscriptionDetails != null ? updatedCalendarAlertSubscriptionDetails.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<UpdateCalendarAlertSubscriptionRequestProto> {

    public CalendarAlertSubscriptionDetailsProto updatedCalendarAlertSubscriptionDetails;

    public Builder() {
    }

    /**
     * The message's field is final, so a modified copy is made by seeding a builder from an
     * existing request and then replacing the details.
     */
    public Builder(UpdateCalendarAlertSubscriptionRequestProto message) {
      super(message);
      if (message == null) return;
      this.updatedCalendarAlertSubscriptionDetails = message.updatedCalendarAlertSubscriptionDetails;
    }

    public Builder updatedCalendarAlertSubscriptionDetails(CalendarAlertSubscriptionDetailsProto updatedCalendarAlertSubscriptionDetails) {
      this.updatedCalendarAlertSubscriptionDetails = updatedCalendarAlertSubscriptionDetails;
      return this;
    }

    @Override
    public UpdateCalendarAlertSubscriptionRequestProto build() {
      // Rejects the build while the details are null, the one field this type requires.
      checkRequiredFields();
      return new UpdateCalendarAlertSubscriptionRequestProto(this);
    }
  }
}
