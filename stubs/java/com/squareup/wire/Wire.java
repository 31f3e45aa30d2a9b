// Stand-in written for this project: no served Wire runtime fits the generated protos, so this
// package holds a small runtime with just what the code calls.
package com.squareup.wire;

import java.io.IOException;

/**
 * Entry point for decoding messages.
 */
public final class Wire {

  public Wire() {
  }

  /**
   * Decodes a message of the given class. Malformed input, and a message that lacks a REQUIRED
   * field, throw IOException.
   */
  public <M extends Message> M parseFrom(byte[] bytes, Class<M> messageClass) throws IOException {
    return MessageCodec.decode(bytes, 0, bytes.length, messageClass);
  }

  /** The value, or the default when the value is null (an unset field). */
  public static <T> T get(T value, T defaultValue) {
    return value != null ? value : defaultValue;
  }
}
