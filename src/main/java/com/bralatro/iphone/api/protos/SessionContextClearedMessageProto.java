/*
 * Immutable message carrying one optional sessionId as raw bytes, created through the nested
 * Builder with no required-field check. Its message options name a message type string and two
 * skip flags, and its field options name a model type and a translator class for the id; none of
 * these are read here. Equality and hashing depend on sessionId alone.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.ByteString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SessionContextClearedMessageProto extends Message {

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
      .setExtension(Ext_descriptor.extend, "SessionContextClearedMessage")
      .setExtension(Ext_descriptor.messageType, "SESSION_USERCONTEXT_CLEARED_MESSAGE")
      .setExtension(Ext_descriptor.skipToString, true)
      .setExtension(Ext_descriptor.skipEqualsHashCode, true)
      .build();

  public static final FieldOptions FIELD_OPTIONS_SESSIONID = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.type, "com.bralatro.iphone.session.model.SessionID")
      .setExtension(Ext_descriptor.valueSetFlagType, "useNullCheck")
      .setExtension(Ext_descriptor.translator, "com.bralatro.iphone.api.translators.protobuf.custom.attributes.SessionIDToByteStringTranslator")
      .build();

  /**
   * Fallback for readers when the id is absent; an unset builder field still yields a null
   * sessionId, not this empty value.
   */
  public static final ByteString DEFAULT_SESSIONID = ByteString.EMPTY;

  @ProtoField(tag = 1, type = Message.Datatype.BYTES)
  public final com.squareup.wire.ByteString sessionId;

  private SessionContextClearedMessageProto(Builder builder) {
    super(builder);
    this.sessionId = builder.sessionId;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SessionContextClearedMessageProto)) return false;
    return equals(sessionId, ((SessionContextClearedMessageProto) o).sessionId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Delegates to the ByteString's own hash and caches any nonzero result; a null id hashes to 0
    // and is recomputed on each call.
    return result != 0 ? result : (hashCode = sessionId != null ? sessionId.hashCode() : 0);
  }

  public static final class Builder extends Message.Builder<SessionContextClearedMessageProto> {

    public com.squareup.wire.ByteString sessionId;

    public Builder() {
    }

    public Builder(SessionContextClearedMessageProto message) {
      super(message);
      if (message == null) return;
      this.sessionId = message.sessionId;
    }

    public Builder sessionId(com.squareup.wire.ByteString sessionId) {
      this.sessionId = sessionId;
      return this;
    }

    @Override
    public SessionContextClearedMessageProto build() {
      // sessionId is optional, so an empty builder still builds.
      return new SessionContextClearedMessageProto(this);
    }
  }
}
