// Stand-in written for this project: no served Wire runtime fits the generated protos, so this
// package holds a small runtime with just what the code calls.
package com.squareup.wire;

import java.util.Arrays;

/**
 * An immutable sequence of bytes, the value of a bytes field.
 */
public final class ByteString {
  public static final ByteString EMPTY = new ByteString(new byte[0]);

  private final byte[] data;

  private ByteString(byte[] data) {
    this.data = data;
  }

  public static ByteString of(byte... bytes) {
    return new ByteString(bytes.clone());
  }

  public static ByteString of(byte[] bytes, int offset, int count) {
    return new ByteString(Arrays.copyOfRange(bytes, offset, offset + count));
  }

  public byte[] toByteArray() {
    return data.clone();
  }

  public int size() {
    return data.length;
  }

  @Override
  public boolean equals(Object other) {
    return other == this || (other instanceof ByteString && Arrays.equals(((ByteString) other).data, data));
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(data);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("ByteString[size=").append(data.length).append(" data=");
    for (byte b : data) {
      sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
    }
    return sb.append(']').toString();
  }
}
