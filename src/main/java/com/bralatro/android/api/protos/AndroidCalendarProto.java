/*
 * Wire protobuf message holding one repeated string field, schduledIds, and built only through its
 * Builder. The message keeps the list that comes out of immutableCopyOf and caches its hash code.
 */
package com.bralatro.android.api.protos;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;

public final class AndroidCalendarProto extends Message {

  /**
   * Sets the skipEqualsHashCode descriptor extension to true in this message's options.
   */
  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
    .setExtension(Ext_descriptor.skipEqualsHashCode, true)
    .build();
  public static final List<String> DEFAULT_SCHDULEDIDS = Collections.emptyList();
  @ProtoField(label = REPEATED, type = STRING, tag = 1)
  public final List<String> schduledIds;

  private AndroidCalendarProto(Builder builder) {
    super(builder);
    schduledIds = immutableCopyOf(builder.schduledIds);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AndroidCalendarProto)) return false;
    // Equality rests on the list alone, compared with the Message equals helper.
    return equals(schduledIds, ((AndroidCalendarProto) o).schduledIds);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero marks the cache as unset. A null list hashes to 1, the same value an empty list's
    // List.hashCode() gives, so null and empty lists share a hash.
    if (result == 0) {
      result = schduledIds != null ? schduledIds.hashCode() : 1;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<AndroidCalendarProto> {

    public List<String> schduledIds;

    public Builder() {
    }

    public Builder(AndroidCalendarProto message) {
      super(message);
      // A null message leaves the builder empty.
      if (message == null) return;
      this.schduledIds = copyOf(message.schduledIds);
    }

    public Builder schduledIds(List<String> schduledIds) {
      this.schduledIds = checkForNulls(schduledIds);
      return this;
    }

    @Override
    public AndroidCalendarProto build() {
      return new AndroidCalendarProto(this);
    }
  }
}
