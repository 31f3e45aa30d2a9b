/*
 * Holds a required boolean result, an optional identifier string and an optional nested details
 * message as an immutable Wire message. The Builder collects the three values, and build checks
 * only that success is set. The optional fields may stay null. equals and hashCode still cover all
 * three fields in tag order, with the hash cached once nonzero. Two option constants attach
 * extension values to the message and to the identifier field.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.CalendarAlertSubscriptionDetailsProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class DeleteCalendarAlertSubscriptionResponseProto extends Message {

  public static final Boolean DEFAULT_SUCCESS = false;

  public static final String DEFAULT_SUBCRIPTIONID = "";

  /**
   * Sets two extensions: the string under Ext_descriptor.extend and a true flag under
   * Ext_descriptor.skipEqualsHashCode. Neither changes the equals and hashCode below, which still
   * compare every field.
   */
  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
      .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
      .setExtension(Ext_descriptor.skipEqualsHashCode, true)
      .build();

  /**
   * Attaches the string option under Ext_descriptor.valueSetFlagType to the identifier field only.
   * It has no effect on how this class stores or compares the value.
   */
  public static final FieldOptions FIELD_OPTIONS_SUBCRIPTIONID = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .build();

  @ProtoField(label = REQUIRED, tag = 1, type = BOOL)
  public final Boolean success;

  /**
   * It has no label, so the field is optional: build accepts a missing value and the field is then
   * null.
   */
  @ProtoField(tag = 2, type = STRING)
  public final String subcriptionId;

  /**
   * The type is not set in the annotation, so Wire treats the field as an embedded message of the
   * field's declared class. It is optional, like tag 2.
   */
  @ProtoField(tag = 3)
  public final CalendarAlertSubscriptionDetailsProto calendarAlertSubscriptionDetails;

  private DeleteCalendarAlertSubscriptionResponseProto(Builder builder) {
    super(builder);
    success = builder.success;
    subcriptionId = builder.subcriptionId;
    // The nested details object is stored by reference, not copied.
    calendarAlertSubscriptionDetails = builder.calendarAlertSubscriptionDetails;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DeleteCalendarAlertSubscriptionResponseProto)) return false;
    DeleteCalendarAlertSubscriptionResponseProto other = (DeleteCalendarAlertSubscriptionResponseProto) o;
    // Compares fields in tag order with null-safe equality. Two responses that both lack the
    // optional fields are equal when their success values match.
    return equals(success, other.success)
        && equals(subcriptionId, other.subcriptionId)
        && equals(calendarAlertSubscriptionDetails, other.calendarAlertSubscriptionDetails);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = success != null ? success.hashCode() : 0;
      result = result * 37 + (subcriptionId != null ? subcriptionId.hashCode() : 0);
      // Worked example: with success false and both optional fields null, result is (1237 * 37 +
      // 0) * 37 + 0 = 1693453.
      result = result * 37 + (calendarAlertSubscriptionDetails != null ? calendarAlertSubscriptionDetails.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<DeleteCalendarAlertSubscriptionResponseProto> {

    public Boolean success;

    public String subcriptionId;

    public CalendarAlertSubscriptionDetailsProto calendarAlertSubscriptionDetails;

    public Builder() {
    }

    public Builder(DeleteCalendarAlertSubscriptionResponseProto message) {
      super(message);
      if (message == null) return;
      success = message.success;
      subcriptionId = message.subcriptionId;
      // The nested details reference is shared with the source message, so both point at the same
      // object.
      calendarAlertSubscriptionDetails = message.calendarAlertSubscriptionDetails;
    }

    public Builder success(Boolean success) {
      this.success = success;
      return this;
    }

    public Builder subcriptionId(String subcriptionId) {
      this.subcriptionId = subcriptionId;
      return this;
    }

    public Builder calendarAlertSubscriptionDetails(CalendarAlertSubscriptionDetailsProto calendarAlertSubscriptionDetails) {
      this.calendarAlertSubscriptionDetails = calendarAlertSubscriptionDetails;
      return this;
    }

    @Override
    public DeleteCalendarAlertSubscriptionResponseProto build() {
      // Throws only when success is null. The identifier and details may be absent.
      checkRequiredFields();
      return new DeleteCalendarAlertSubscriptionResponseProto(this);
    }
  }
}
