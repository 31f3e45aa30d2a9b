/*
 * Wire enum with a single media kind, RIPM_MEDIA_TEXT_URI_LIST, whose wire number 1 is returned by
 * getValue.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum RichInPlatformMessageMediaTypeProto implements ProtoEnum {
  RIPM_MEDIA_TEXT_URI_LIST(1);

  private final int value;

  private RichInPlatformMessageMediaTypeProto(int value) {
    this.value = value;
  }

  /**
   * Return the constant value of this enum.
   */
  public int getValue() {
    return value;
  }
}
