/*
 * Carries the reply to an event-detail request: a required success flag and an optional event
 * detail. build() refuses a builder whose success is unset, while eventDetail may stay null.
 * equals and hashCode cover both fields, and the hash is cached after its first nonzero result.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.EconomicCalendarEventDetailProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GetCalendarEventDetailResponseProto extends Message {

  /**
   * Fallback for success when it is absent; the constructor itself never substitutes it.
   */
  public static final Boolean DEFAULT_SUCCESS = false;

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
    .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
    .build();
  /**
   * Schema options for eventDetail, kept as data; this class does not read them.
   */
  public static final FieldOptions FIELD_OPTIONS_EVENTDETAIL = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
    .build();

  @ProtoField(tag = 1)
  public final EconomicCalendarEventDetailProto eventDetail;

  @ProtoField(label = REQUIRED, type = BOOL, tag = 2)
  public final Boolean success;

  private GetCalendarEventDetailResponseProto(Builder builder) {
    super(builder);
    this.eventDetail = builder.eventDetail;
    this.success = builder.success;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GetCalendarEventDetailResponseProto)) return false;
    GetCalendarEventDetailResponseProto other = (GetCalendarEventDetailResponseProto) o;
    return equals(eventDetail, other.eventDetail) && equals(success, other.success);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Example: eventDetail null and success true give 0, then 0*37+1231 = 1231, which is stored
      // for later calls.
      result = eventDetail != null ? eventDetail.hashCode() : 0;
      result = result * 37 + (success != null ? success.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetCalendarEventDetailResponseProto> {

    public EconomicCalendarEventDetailProto eventDetail;

    public Boolean success;

    public Builder() {
    }

    public Builder(GetCalendarEventDetailResponseProto message) {
      super(message);
      // Copying from null leaves both fields unset, so build() on that builder fails until success
      // is set.
      if (message == null) return;
      this.eventDetail = message.eventDetail;
      this.success = message.success;
    }

    public Builder eventDetail(EconomicCalendarEventDetailProto eventDetail) {
      this.eventDetail = eventDetail;
      return this;
    }

    public Builder success(Boolean success) {
      this.success = success;
      return this;
    }

    @Override
    public GetCalendarEventDetailResponseProto build() {
      // Only success is required, so a builder holding just success(false) builds, with
      // eventDetail null.
      checkRequiredFields();
      return new GetCalendarEventDetailResponseProto(this);
    }
  }
}
