/*
 * Immutable request with a single optional language string, tag 1, built through its Builder
 * without any required-field check, so build succeeds even when language is null. equals and
 * hashCode use only that string.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UpdateSessionRequestProto extends Message {

  /**
   * The constructor does not apply this default, so an unset language stays null.
   */
  public static final String DEFAULT_LANGUAGE = "";

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
      .setExtension(Ext_descriptor.extend, "Message")
      .build();

  /**
   * Static schema metadata for the field; nothing in this class reads it.
   */
  public static final FieldOptions FIELD_OPTIONS_LANGUAGE = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .build();

  @ProtoField(tag = 1, type = Datatype.STRING)
  public final String language;

  private UpdateSessionRequestProto(Builder builder) {
    super(builder);
    this.language = builder.language;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UpdateSessionRequestProto)) return false;
    UpdateSessionRequestProto o = (UpdateSessionRequestProto) other;
    return equals(language, o.language);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // String hashing is content-based, so equal language strings give equal message hashes; a
      // null language hashes to 0 and is recomputed on each call.
      result = language != null ? language.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<UpdateSessionRequestProto> {

    public String language;

    public Builder() {
    }

    public Builder(UpdateSessionRequestProto message) {
      super(message);
      if (message == null) return;
      this.language = message.language;
    }

    public Builder language(String language) {
      this.language = language;
      return this;
    }

    @Override
    public UpdateSessionRequestProto build() {
      return new UpdateSessionRequestProto(this);
    }
  }
}
