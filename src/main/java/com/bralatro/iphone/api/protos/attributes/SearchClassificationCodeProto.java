/*
 * Wire enum of six search classification codes, covering asset class, asset subtype, region,
 * country, forwards and FX major pairs, with wire numbers 1 to 6 returned by getValue.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum SearchClassificationCodeProto implements ProtoEnum {
  ASSET_CLASS_CLASSIFICATION(1),

  ASSET_CLASS_SUBTYPE_CLASSIFICATION(2),

  REGION_CLASSIFICATION(3),

  COUNTRY_CLASSIFICATION(4),

  FORWARDS_CLASSIFICATION(5),

  FX_MAJOR_PAIR_CLASSIFICATION(6);

  private final int value;

  private SearchClassificationCodeProto(int value) {
    this.value = value;
  }

  /**
   * Return the constant value of this enum.
   */
  public int getValue() {
    return value;
  }
}
