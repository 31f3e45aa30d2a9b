/*
 * Lists the order processing states, each paired with the integer that getValue returns for Wire
 * serialization; numbering starts at 1 for NONE.
 */
package com.bralatro.trading.api3.protos;

import com.squareup.wire.ProtoEnum;

public enum OrderProcessingStateProto implements ProtoEnum {

  NONE(1),

  PENDING(2),

  EXECUTED(3),

  CLOSED(4),

  TRIGGERED(5)
  ;

  private final int value;

  private OrderProcessingStateProto(int value) {
      this.value = value;
  }

  /** Return the constant's integer value for wire serialization. */
  @Override
  public int getValue() {
    return value;
  }

}
