/*
 * Response carrying a repeated list of bulk data messages at tag 1. The Builder accepts the list
 * through checkForNulls, and build() passes it to the constructor, which keeps an immutableCopyOf
 * it. Equality and the cached hash depend only on that list.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.BulkDataProto;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

public final class GetBulkDataResponseV2Proto extends Message {

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
                  .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
                  .setExtension(Ext_descriptor.skipEqualsHashCode, true)
                  .build();

  /**
   * Empty-list default exposed to readers; the constructor does not apply it itself.
   */
  public static final List<BulkDataProto> DEFAULT_BULKDATA = Collections.emptyList();

  @ProtoField(tag = 1, label = REPEATED)
  public final List<BulkDataProto> bulkData;

  private GetBulkDataResponseV2Proto(Builder builder) {
    super(builder);
    this.bulkData = immutableCopyOf(builder.bulkData);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GetBulkDataResponseV2Proto)) return false;
    return equals(bulkData, ((GetBulkDataResponseV2Proto) o).bulkData);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Uses 1 for a null list. A non-null list whose List.hashCode happens to be 0 is recomputed on
    // each call, because 0 marks an empty cache.
    return (result != 0) ? result : (hashCode = bulkData != null ? bulkData.hashCode() : 1);
  }

  public static final class Builder extends Message.Builder<GetBulkDataResponseV2Proto> {

    public List<BulkDataProto> bulkData;

    public Builder() {
    }

    public Builder(GetBulkDataResponseV2Proto message) {
      super(message);
      if (message == null) return;
      this.bulkData = copyOf(message.bulkData);
    }

    public Builder bulkData(List<BulkDataProto> bulkData) {
      this.bulkData = checkForNulls(bulkData);
      return this;
    }

    @Override
    public GetBulkDataResponseV2Proto build() {
      return new GetBulkDataResponseV2Proto(this);
    }
  }
}
