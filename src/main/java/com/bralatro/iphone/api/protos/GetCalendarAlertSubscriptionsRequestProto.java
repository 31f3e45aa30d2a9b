/*
 * Request message with no fields, built through an empty Builder. Any two instances compare equal,
 * and every instance hashes to 0.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;

public final class GetCalendarAlertSubscriptionsRequestProto extends Message {

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
                  .setExtension(Ext_descriptor.extend, "Message")
                  .build();

  private GetCalendarAlertSubscriptionsRequestProto(Builder builder) {
    super(builder);
  }

  @Override
  public boolean equals(Object o) {
    // Only the runtime type matters, which matches the constant hash, so instances are
    // interchangeable as map keys.
    return (o instanceof GetCalendarAlertSubscriptionsRequestProto);
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public static final class Builder extends Message.Builder<GetCalendarAlertSubscriptionsRequestProto> {

    public Builder() {
    }

    public Builder(GetCalendarAlertSubscriptionsRequestProto message) {
      // Copies nothing beyond what the superclass constructor takes from the message.
      super(message);
    }

    @Override
    public GetCalendarAlertSubscriptionsRequestProto build() {
      return new GetCalendarAlertSubscriptionsRequestProto(this);
    }
  }
}
