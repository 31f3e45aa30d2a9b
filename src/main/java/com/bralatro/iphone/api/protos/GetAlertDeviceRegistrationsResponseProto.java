/*
 * Immutable Wire response holding a repeated list of AlertDeviceRegistrationProto values. The
 * nested Builder takes a list through a setter that rejects null elements, or copies the list from
 * an existing message. The private constructor stores an immutable copy, so later changes to the
 * builder's list do not reach the message. Equality and the cached hash delegate to the list.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.AlertDeviceRegistrationProto;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

@SuppressWarnings({"UnusedDeclaration"})
public final class GetAlertDeviceRegistrationsResponseProto extends Message {

  public static final MessageOptions MESSAGE_OPTIONS =
    new MessageOptions.Builder().setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage").build();

  public static final List< AlertDeviceRegistrationProto> DEFAULT_ALERTDEVICEREGISTRATIONS = Collections.emptyList();

  // No datatype is given because the element type is a message. REPEATED allows zero or more
  // entries.
  @ProtoField(tag = 1, label = REPEATED)
  public final List< AlertDeviceRegistrationProto> alertDeviceRegistrations;

  private GetAlertDeviceRegistrationsResponseProto(Builder builder) {
    super(builder);
    this.alertDeviceRegistrations = immutableCopyOf(builder.alertDeviceRegistrations);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetAlertDeviceRegistrationsResponseProto)) return false;
    GetAlertDeviceRegistrationsResponseProto o = (GetAlertDeviceRegistrationsResponseProto) other;
    return equals(alertDeviceRegistrations, o.alertDeviceRegistrations);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // A null list hashes to 1, and an empty list also hashes to 1 because List.hashCode starts
      // from 1, so both cache the same value. A non-empty list combines its elements' hashes as
      // List.hashCode defines.
      result = alertDeviceRegistrations != null ? alertDeviceRegistrations.hashCode() : 1;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetAlertDeviceRegistrationsResponseProto> {

    public List< AlertDeviceRegistrationProto> alertDeviceRegistrations;

    public Builder() {
    }

    public Builder(GetAlertDeviceRegistrationsResponseProto message) {
      super(message);
      if (message == null) return;
      // copyOf gives the builder its own mutable copy, so editing it does not change the source
      // message's list.
      this.alertDeviceRegistrations = copyOf(message.alertDeviceRegistrations);
    }

    public Builder alertDeviceRegistrations(List< AlertDeviceRegistrationProto> alertDeviceRegistrations) {
      this.alertDeviceRegistrations = checkForNulls(alertDeviceRegistrations);
      return this;
    }

    @Override public GetAlertDeviceRegistrationsResponseProto build() {
      // There is no required-field check: the list is optional, and a builder that never sets it
      // still builds.
      return new GetAlertDeviceRegistrationsResponseProto(this);
    }
  }
}
