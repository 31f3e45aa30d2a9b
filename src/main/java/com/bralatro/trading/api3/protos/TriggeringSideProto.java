package com.bralatro.trading.api3.protos;

import com.squareup.wire.ProtoEnum;

/**
 * Wire enum for the triggering side. NONE is 1, and the numbers must stay fixed for the wire.
 */
public enum TriggeringSideProto implements ProtoEnum {

  NONE(1),

  BID(2),

  MID(3),

  ASK(4)
  ;

  private final int value;

  private TriggeringSideProto(int value) {
      this.value = value;
  }

  /** Return the constant's integer value for wire serialization. */
  @Override
  public int getValue() {
    return value;
  }

}
