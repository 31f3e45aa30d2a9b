package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

/**
 * PRODUCTS is the only constant, with protobuf value 1 and ordinal 0.
 */
public enum SearchDomainProto implements ProtoEnum {
  PRODUCTS(1);

  private final int value;

  private SearchDomainProto(int value) {
    this.value = value;
  }

  /**
   * Return the constant value of this enum.
   */
  public int getValue() {
    return value;
  }
}
