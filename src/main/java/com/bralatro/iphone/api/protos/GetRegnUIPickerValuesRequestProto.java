/*
 * Request message holding one required language string; the Builder sets or copies it, build()
 * refuses to proceed while it is unset, and equality and the cached hash depend on that string
 * alone.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GetRegnUIPickerValuesRequestProto extends Message {

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
      .setExtension(Ext_descriptor.extend, "Message")
      .build();

  public static final String DEFAULT_LANGUAGE = "";

  @ProtoField(tag = 1, type = STRING, label = REQUIRED)
  public final String language;

  private GetRegnUIPickerValuesRequestProto(Builder builder) {
    super(builder);
    this.language = builder.language;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetRegnUIPickerValuesRequestProto)) return false;
    GetRegnUIPickerValuesRequestProto o = (GetRegnUIPickerValuesRequestProto) other;
    return equals(language, o.language);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // A null language yields 0, which never fills the cache, so each call recomputes it; a
      // non-null language uses String.hashCode, and a string hashing to 0 behaves the same way.
      result = language != null ? language.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetRegnUIPickerValuesRequestProto> {

    public String language;

    public Builder() {
    }

    public Builder(GetRegnUIPickerValuesRequestProto message) {
      super(message);
      if (message == null) return;
      this.language = message.language;
    }

    /** REQUIRED **/
    public Builder language(String language) {
      this.language = language;
      return this;
    }

    @Override
    public GetRegnUIPickerValuesRequestProto build() {
      // Checks the REQUIRED language before construction, so a builder left with a null language
      // fails here.
      checkRequiredFields();
      return new GetRegnUIPickerValuesRequestProto(this);
    }
  }
}
