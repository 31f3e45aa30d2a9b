/*
 * Request message with no fields. The Builder produces it, and because there is nothing to
 * compare, every instance equals every other one and all of them share the hash 0.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;

public final class GetAlertPreferencesRequestProto extends Message {

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
                  .setExtension(Ext_descriptor.extend, "Message")
                  .build();

  private GetAlertPreferencesRequestProto(Builder builder) {
    super(builder);
  }

  @Override
  public boolean equals(Object o) {
    // Equality depends only on the runtime type, which keeps it consistent with the constant hash
    // below.
    return (o instanceof GetAlertPreferencesRequestProto);
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public static final class Builder extends Message.Builder<GetAlertPreferencesRequestProto> {

    public Builder() {
    }

    public Builder(GetAlertPreferencesRequestProto message) {
      super(message);
    }

    @Override
    public GetAlertPreferencesRequestProto build() {
      return new GetAlertPreferencesRequestProto(this);
    }
  }
}
