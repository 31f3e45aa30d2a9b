/*
 * Field-less Wire request for alert device registrations. It carries no data, only the type marker
 * in MESSAGE_OPTIONS with extend Message.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;

@SuppressWarnings({"UnusedDeclaration"})
public final class GetAlertDeviceRegistrationsRequestProto extends Message {

  public static final MessageOptions MESSAGE_OPTIONS =
    new MessageOptions.Builder().setExtension(Ext_descriptor.extend, "Message").build();


  private GetAlertDeviceRegistrationsRequestProto(Builder builder) {
    super(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetAlertDeviceRegistrationsRequestProto)) return false;
    // With no fields, any two instances are equal, and hashCode below returns a constant 0 to
    // match.
    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public static final class Builder extends Message.Builder<GetAlertDeviceRegistrationsRequestProto> {

    public Builder() {
    }

    public Builder(GetAlertDeviceRegistrationsRequestProto message) {
      super(message);
    }

    @Override public GetAlertDeviceRegistrationsRequestProto build() {
      // Skips checkRequiredFields because there are no fields to check.
      return new GetAlertDeviceRegistrationsRequestProto(this);
    }
  }
}
