package com.bralatro.trading.api3.protos;

import com.squareup.wire.ProtoEnum;

/**
 * Wire enum. getValue is the number sent on the wire, so the number of an existing constant must
 * never change. NONE is 0 here.
 */
public enum DirectionProto implements ProtoEnum {

  NONE(0),

  BUY(1),

  SELL(2)
  ;

  private final int value;

  private DirectionProto(int value) {
      this.value = value;
  }

  /** Return the constant's integer value for wire serialization. */
  @Override
  public int getValue() {
    return value;
  }

}
