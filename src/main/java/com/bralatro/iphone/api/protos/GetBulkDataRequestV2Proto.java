/*
 * Request listing the string keys of bulk data to fetch, as a repeated field at tag 1. Keys pass
 * through checkForNulls when set on the Builder, and build() stores an immutableCopyOf that list
 * in the message. Equality compares the lists in order, and the hash is List.hashCode cached in
 * the inherited field.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;

public final class GetBulkDataRequestV2Proto extends Message {

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
                  .setExtension(Ext_descriptor.extend, "Message")
                  .setExtension(Ext_descriptor.skipEqualsHashCode, true)
                  .build();

  public static final List<String> DEFAULT_KEYS = Collections.emptyList();

  @ProtoField(tag = 1, type = STRING, label = REPEATED)
  public final List<String> keys;

  private GetBulkDataRequestV2Proto(Builder builder) {
    super(builder);
    this.keys = immutableCopyOf(builder.keys);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GetBulkDataRequestV2Proto)) return false;
    return equals(keys, ((GetBulkDataRequestV2Proto) o).keys);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Null hashes to 1 instead of 0 so that it can be cached. A list holding the single key "a"
    // gives 31*1 + 97 = 128, since "a".hashCode() is 97.
    return (result != 0) ? result : (hashCode = keys != null ? keys.hashCode() : 1);
  }

  public static final class Builder extends Message.Builder<GetBulkDataRequestV2Proto> {

    public List<String> keys;

    public Builder() {
    }

    public Builder(GetBulkDataRequestV2Proto message) {
      super(message);
      if (message == null) return;
      this.keys = copyOf(message.keys);
    }

    public Builder keys(List<String> keys) {
      this.keys = checkForNulls(keys);
      return this;
    }

    @Override
    public GetBulkDataRequestV2Proto build() {
      return new GetBulkDataRequestV2Proto(this);
    }
  }
}
