/*
 * Protobuf enum of filter codes whose getValue numbers are not contiguous: 5 to 9 and 13 to 19 are
 * skipped, so ordinal and wire value differ. FORWARDS_FILTER, for example, has ordinal 4 but value
 * 10.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum FilterCodeProto implements ProtoEnum {

  TYPE_FILTER(1),
  SUBTYPE_FILTER(2),
  REGION_FILTER(3),
  COUNTRY_FILTER(4),
  FORWARDS_FILTER(10),
  TOPS(11),
  FLOPS(12),
  SPEEDBET_FILTER(20),
  SPEEDBET_FINDABLE_FILTER(21),
  BINARY_FILTER(22),
  BINARY_FINDABLE_FILTER(23),
  BINARY_TYPE_FILTER(24),
  BINARY_TENOR_FILTER(25),
  ;

  private final int value;

  FilterCodeProto(int value) {
    this.value = value;
  }

  @Override public int getValue() {
    return value;
  }
}
