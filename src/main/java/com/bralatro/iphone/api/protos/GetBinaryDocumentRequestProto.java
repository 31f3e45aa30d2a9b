/*
 * Request for one binary document, identified by a string key and an enum key type, both labelled
 * REQUIRED. The Builder gathers them, and build() first runs checkRequiredFields, so a build with
 * either field unset fails before the private constructor copies the two values. Equality compares
 * both fields, and the combined hash is cached.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.BinaryDocumentKeyTypeProto;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GetBinaryDocumentRequestProto extends Message {

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
                  .setExtension(Ext_descriptor.extend, "Message")
                  .build();

  /**
   * These defaults are exposed for readers only. The constructor copies the builder fields as they
   * are, so nothing here replaces null with these values.
   */
  public static final String DEFAULT_KEY = "";
  public static final BinaryDocumentKeyTypeProto DEFAULT_KEYTYPE = BinaryDocumentKeyTypeProto.MORNING_STAR_PDF_DOC;

  @ProtoField(tag = 1, type = STRING, label = REQUIRED)
  public final String key;

  @ProtoField(tag = 2, type = ENUM, label = REQUIRED)
  public final BinaryDocumentKeyTypeProto keyType;

  private GetBinaryDocumentRequestProto(Builder builder) {
    super(builder);
    this.key = builder.key;
    this.keyType = builder.keyType;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GetBinaryDocumentRequestProto)) return false;
    GetBinaryDocumentRequestProto o2 = (GetBinaryDocumentRequestProto) o;
    return equals(key, o2.key)
        && equals(keyType, o2.keyType);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Combines the two hashes as key*37 + keyType, treating null as 0. For example, hashes 2 and 5
    // give 2*37+5 = 79, which is then cached unless the total is 0.
    return (result != 0) ? result : (hashCode = ((key != null ? key.hashCode() : 0) * 37
        + (keyType != null ? keyType.hashCode() : 0)));
  }

  public static final class Builder extends Message.Builder<GetBinaryDocumentRequestProto> {

    public String key;
    public BinaryDocumentKeyTypeProto keyType;

    public Builder() {
    }

    public Builder(GetBinaryDocumentRequestProto message) {
      super(message);
      if (message == null) return;
      this.key = message.key;
      this.keyType = message.keyType;
    }

    public Builder key(String key) {
      this.key = key;
      return this;
    }

    public Builder keyType(BinaryDocumentKeyTypeProto keyType) {
      this.keyType = keyType;
      return this;
    }

    @Override
    public GetBinaryDocumentRequestProto build() {
      checkRequiredFields();
      return new GetBinaryDocumentRequestProto(this);
    }
  }
}
