/*
 * Protobuf enum of two expiry kinds; getValue returns the wire number, which is 1 for AUTO_ROLL
 * and 2 for CASH_SETTLE.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum ExpiryTypeProto implements ProtoEnum {

  AUTO_ROLL(1),
  CASH_SETTLE(2),
  ;

  private final int value;

  ExpiryTypeProto(int value) {
    this.value = value;
  }

  @Override public int getValue() {
    return value;
  }
}
