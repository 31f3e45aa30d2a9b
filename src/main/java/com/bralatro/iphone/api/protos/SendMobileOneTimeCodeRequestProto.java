/*
 * Immutable request message with one optional flag, resend, built through the nested Builder; the
 * flag stays null when never set, and DEFAULT_RESEND is only the value readers fall back on.
 * Equality and hashing look at resend alone.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SendMobileOneTimeCodeRequestProto extends Message {

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
      .setExtension(Ext_descriptor.extend, "Message")
      .build();

  public static final Boolean DEFAULT_RESEND = false;

  @ProtoField(tag = 1, type = Message.Datatype.BOOL)
  public final Boolean resend;

  private SendMobileOneTimeCodeRequestProto(Builder builder) {
    super(builder);
    this.resend = builder.resend;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SendMobileOneTimeCodeRequestProto)) return false;
    return equals(resend, ((SendMobileOneTimeCodeRequestProto) o).resend);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash is cached in the inherited field, with 0 meaning not yet computed. A false resend
    // gives Boolean's 1237, which is stored, while a null resend hashes to 0 and is recomputed on
    // each call.
    return result != 0 ? result : (hashCode = resend != null ? resend.hashCode() : 0);
  }

  public static final class Builder extends Message.Builder<SendMobileOneTimeCodeRequestProto> {

    public Boolean resend;

    public Builder() {
    }

    public Builder(SendMobileOneTimeCodeRequestProto message) {
      super(message);
      if (message == null) return;
      this.resend = message.resend;
    }

    public Builder resend(Boolean resend) {
      this.resend = resend;
      return this;
    }

    @Override
    public SendMobileOneTimeCodeRequestProto build() {
      return new SendMobileOneTimeCodeRequestProto(this);
    }
  }
}
