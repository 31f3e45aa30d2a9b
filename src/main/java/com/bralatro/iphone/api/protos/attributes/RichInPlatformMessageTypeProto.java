/*
 * Wire enum of the two rich in-platform message types, wire numbers 1 and 2, returned by getValue
 * and used by the message and filter classes above.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum RichInPlatformMessageTypeProto implements ProtoEnum {
  RIPM_MESSAGE_TYPE_2FA_SET(1),

  RIPM_MESSAGE_TYPE_UNLOCK_METHOD_SET(2);

  private final int value;

  private RichInPlatformMessageTypeProto(int value) {
    this.value = value;
  }

  /**
   * Return the constant value of this enum.
   */
  public int getValue() {
    return value;
  }
}
