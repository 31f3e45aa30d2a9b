/*
 * Response carrying a binary document: the REQUIRED key and media type strings plus optional
 * document bytes at tag 3. The Builder fills the three fields, build() runs checkRequiredFields so
 * that key and mediaType must be set, and the private constructor copies the values into final
 * fields. Equality checks all three fields, and the hash folds them together and is cached in the
 * inherited field.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.ByteString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GetBinaryDocumentResponseProto extends Message {

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
                  .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
                  .build();

  /**
   * Only documentBytes gets the skipWhenNull flag, and it is also the one field not labelled
   * REQUIRED.
   */
  public static final FieldOptions FIELD_OPTIONS_DOCUMENTBYTES = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();

  public static final String DEFAULT_KEY = "";
  public static final String DEFAULT_MEDIATYPE = "";
  /**
   * Empty-bytes default for readers; an unset documentBytes stays null in the built message.
   */
  public static final ByteString DEFAULT_DOCUMENTBYTES = ByteString.EMPTY;

  @ProtoField(tag = 1, type = STRING, label = REQUIRED)
  public final String key;

  @ProtoField(tag = 2, type = STRING, label = REQUIRED)
  public final String mediaType;

  @ProtoField(tag = 3, type = BYTES)
  public final ByteString documentBytes;

  private GetBinaryDocumentResponseProto(Builder builder) {
    super(builder);
    this.key = builder.key;
    this.mediaType = builder.mediaType;
    this.documentBytes = builder.documentBytes;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GetBinaryDocumentResponseProto)) return false;
    GetBinaryDocumentResponseProto o2 = (GetBinaryDocumentResponseProto) o;
    return equals(key, o2.key)
        && equals(mediaType, o2.mediaType)
        && equals(documentBytes, o2.documentBytes);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Folds left to right as (key*37 + mediaType)*37 + documentBytes, with nulls counted as 0. For
    // example, hashes 1, 2 and 3 give (37+2)*37+3 = 1446. A total of 0 is not cached and is
    // recomputed on each call.
    return (result != 0) ? result : (hashCode = (((key != null ? key.hashCode() : 0) * 37
        + (mediaType != null ? mediaType.hashCode() : 0)) * 37
        + (documentBytes != null ? documentBytes.hashCode() : 0)));
  }

  public static final class Builder extends Message.Builder<GetBinaryDocumentResponseProto> {

    public String key;
    public String mediaType;
    public ByteString documentBytes;

    public Builder() {
    }

    public Builder(GetBinaryDocumentResponseProto message) {
      super(message);
      if (message == null) return;
      this.key = message.key;
      this.mediaType = message.mediaType;
      this.documentBytes = message.documentBytes;
    }

    /** the key for the document requested */
    public Builder key(String key) {
      this.key = key;
      return this;
    }

    public Builder mediaType(String mediaType) {
      this.mediaType = mediaType;
      return this;
    }

    public Builder documentBytes(ByteString documentBytes) {
      this.documentBytes = documentBytes;
      return this;
    }

    @Override
    public GetBinaryDocumentResponseProto build() {
      checkRequiredFields();
      return new GetBinaryDocumentResponseProto(this);
    }
  }
}
