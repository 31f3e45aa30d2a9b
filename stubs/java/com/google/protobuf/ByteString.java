// Stand-in written for this project: the app uses a few members of protobuf's ByteString (an
// immutable byte sequence) for session ids and report data; protobuf-java is not on the build.
package com.google.protobuf;

import java.util.Arrays;

public final class ByteString {

  private final byte[] bytes;

  private ByteString(byte[] bytes) {
    this.bytes = bytes;
  }

  public static ByteString copyFrom(byte[] bytes) {
    return new ByteString(bytes.clone());
  }

  public byte byteAt(int index) {
    return bytes[index];
  }

  public int size() {
    return bytes.length;
  }

  public byte[] toByteArray() {
    return bytes.clone();
  }

  @Override
  public boolean equals(Object other) {
    return other == this || (other instanceof ByteString && Arrays.equals(((ByteString) other).bytes, bytes));
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(bytes);
  }
}
