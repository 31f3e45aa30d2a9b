/*
 * A Wire protobuf message carrying a single required uint64 timestamp, millisecondsSinceEpoch.
 * Instances are immutable and are made through the nested Builder, whose build() refuses a missing
 * timestamp. Equality compares only that field, and the hash is computed once and cached.
 */
package com.bralatro.framework.api.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DateTimeProto extends Message {

  public static final Long DEFAULT_MILLISECONDSSINCEEPOCH = 0L;

  @ProtoField(tag = 1, type = Message.Datatype.UINT64, label = Message.Label.REQUIRED)
  public final Long millisecondsSinceEpoch;

  private DateTimeProto(Builder builder) {
    super(builder);
    this.millisecondsSinceEpoch = builder.millisecondsSinceEpoch;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DateTimeProto)) return false;
    return equals(millisecondsSinceEpoch, ((DateTimeProto) other).millisecondsSinceEpoch);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed; a timestamp
    // of 0L hashes to 0, so such a message recomputes on every call.
    int result = hashCode;
    if (result == 0) {
      result = millisecondsSinceEpoch != null ? millisecondsSinceEpoch.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<DateTimeProto> {

    public Long millisecondsSinceEpoch;

    public Builder() {
    }

    public Builder(DateTimeProto message) {
      super(message);
      // Passing null leaves the builder empty, the same as the no-arg constructor.
      if (message == null) return;
      this.millisecondsSinceEpoch = message.millisecondsSinceEpoch;
    }

    public Builder millisecondsSinceEpoch(Long millisecondsSinceEpoch) {
      this.millisecondsSinceEpoch = millisecondsSinceEpoch;
      return this;
    }

    @Override
    public DateTimeProto build() {
      // Wire's checkRequiredFields throws when millisecondsSinceEpoch is still null, so every
      // built message carries a timestamp.
      checkRequiredFields();
      return new DateTimeProto(this);
    }
  }
}
