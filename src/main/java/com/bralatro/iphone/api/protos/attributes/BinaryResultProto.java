package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum BinaryResultProto implements ProtoEnum {
  /**
   * The numbers here are the wire values returned by getValue, so they must stay fixed.
   */
  BINARY_RESULT_NONE(0),

  /**
   * The user lost on the binary trade
   */
  BINARY_RESULT_LOSE(1),

  /**
   * The user won on the binary trade
   */
  BINARY_RESULT_WIN(2);

  private final int value;

  private BinaryResultProto(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }
}
