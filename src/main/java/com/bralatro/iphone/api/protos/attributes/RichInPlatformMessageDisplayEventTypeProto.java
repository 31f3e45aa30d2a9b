/*
 * Wire enum of the six display-event kinds a rich in-platform message can record, each tied to a
 * wire number from 1 to 6 that getValue returns.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum RichInPlatformMessageDisplayEventTypeProto implements ProtoEnum {
  RIPM_SEND_FAILURE(1),

  RIPM_SEND_SUCCESS(2),

  RIPM_DISPLAY_FAILURE(3),

  RIPM_DISPLAY_SUCCESS(4),

  RIPM_ACTIONED(5),

  RIPM_DEFERRED(6);

  private final int value;

  private RichInPlatformMessageDisplayEventTypeProto(int value) {
    this.value = value;
  }

  /**
   * Return the constant value of this enum.
   */
  public int getValue() {
    return value;
  }
}
