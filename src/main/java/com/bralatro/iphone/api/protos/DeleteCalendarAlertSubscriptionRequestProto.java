/*
 * Holds one required string identifier as an immutable Wire message. It is filled through the
 * Builder, whose build verifies that the identifier is set before the private constructor copies
 * it. equals and hashCode rely on that string alone.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class DeleteCalendarAlertSubscriptionRequestProto extends Message {

  /**
   * Stays a constant. An identifier left unset on the builder is not replaced by it, and build
   * rejects it instead.
   */
  public static final String DEFAULT_SUBCRIPTIONID = "";

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
      .setExtension(Ext_descriptor.extend, "Message")
      .build();

  @ProtoField(label = REQUIRED, tag = 1, type = STRING)
  public final String subcriptionId;

  private DeleteCalendarAlertSubscriptionRequestProto(Builder builder) {
    super(builder);
    subcriptionId = builder.subcriptionId;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DeleteCalendarAlertSubscriptionRequestProto)) return false;
    DeleteCalendarAlertSubscriptionRequestProto other = (DeleteCalendarAlertSubscriptionRequestProto) o;
    return equals(subcriptionId, other.subcriptionId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Worked example: an empty identifier hashes to 0, so result stays 0. The cache is never
      // filled, and the hash is recomputed on every call, which still gives the same answer.
      result = subcriptionId != null ? subcriptionId.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<DeleteCalendarAlertSubscriptionRequestProto> {

    public String subcriptionId;

    public Builder() {
    }

    public Builder(DeleteCalendarAlertSubscriptionRequestProto message) {
      super(message);
      if (message == null) return;
      subcriptionId = message.subcriptionId;
    }

    public Builder subcriptionId(String subcriptionId) {
      this.subcriptionId = subcriptionId;
      return this;
    }

    @Override
    public DeleteCalendarAlertSubscriptionRequestProto build() {
      // Throws when subcriptionId is null. An empty string passes, because only presence is
      // checked.
      checkRequiredFields();
      return new DeleteCalendarAlertSubscriptionRequestProto(this);
    }
  }
}
