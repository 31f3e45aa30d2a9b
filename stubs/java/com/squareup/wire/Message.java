// Stand-in written for this project: no served Wire runtime fits the generated protos, so this
// package holds a small runtime with just what the code calls.
package com.squareup.wire;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base class of the generated messages. A message is encoded from its @ProtoField fields, in tag
 * order, by MessageCodec.
 */
public abstract class Message {

  /** The protobuf types used by the generated code, each with its wire type. */
  public enum Datatype {
    INT32(0), INT64(0), UINT32(0), UINT64(0), SINT32(0), SINT64(0), BOOL(0), ENUM(0),
    STRING(2), BYTES(2), MESSAGE(2), FLOAT(5), DOUBLE(1);

    final int wireType;

    Datatype(int wireType) {
      this.wireType = wireType;
    }
  }

  public enum Label {
    REQUIRED, OPTIONAL, REPEATED
  }

  /** Cached hash of the generated hashCode(); zero means not computed yet. */
  protected transient int hashCode = 0;

  protected Message(Builder builder) {
  }

  /** Two nulls are equal, a null never equals a value. */
  protected static boolean equals(Object a, Object b) {
    return a == b || (a != null && a.equals(b));
  }

  /** An unmodifiable copy; a null list becomes an empty list. */
  protected static <T> List<T> immutableCopyOf(List<T> source) {
    if (source == null || source.isEmpty()) {
      return Collections.emptyList();
    }
    return Collections.unmodifiableList(new ArrayList<T>(source));
  }

  /** A fresh mutable copy for a builder, or null for null. */
  protected static <T> List<T> copyOf(List<T> source) {
    return source == null ? null : new ArrayList<T>(source);
  }

  public byte[] toByteArray() {
    return MessageCodec.encode(this);
  }

  /** Class name and the set fields in tag order; fields whose options exclude them are left out. */
  @Override
  public String toString() {
    return MessageCodec.toString(this);
  }

  public abstract static class Builder<T extends Message> {

    public Builder() {
    }

    public Builder(Message message) {
    }

    public abstract T build();

    /** Rejects a list holding a null element; a null list is accepted. */
    protected static <T> List<T> checkForNulls(List<T> elements) {
      if (elements != null) {
        for (int i = 0; i < elements.size(); i++) {
          if (elements.get(i) == null) {
            throw new NullPointerException("Element at index " + i + " is null");
          }
        }
      }
      return elements;
    }

    /** Throws IllegalStateException naming every REQUIRED field that is still null. */
    protected void checkRequiredFields() {
      String missing = MessageCodec.missingRequiredFields(this);
      if (missing != null) {
        throw new IllegalStateException("Required field not set:" + missing);
      }
    }
  }
}
