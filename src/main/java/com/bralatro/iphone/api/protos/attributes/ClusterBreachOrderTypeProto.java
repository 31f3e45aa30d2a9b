package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

/**
 * Each number is the wire value, not the ordinal. CLUSTER_ORDER_TYPE_MARKET has ordinal 0 but
 * value 1, and no constant uses 0.
 */
public enum ClusterBreachOrderTypeProto implements ProtoEnum {

  /**
   * Market order type
   */
  CLUSTER_ORDER_TYPE_MARKET(1),

  /**
   * Order to open position limit order
   */
  CLUSTER_ORDER_TYPE_LIMIT(2),

  /**
   * Order to open position stop order at or better
   */
  CLUSTER_ORDER_TYPE_STOP_ENTRY(3),

  /**
   * Order to close an open position limit order
   */
  CLUSTER_ORDER_TYPE_TAKE_PROFIT(4),

  /**
   * Order to close an open position stop order
   */
  CLUSTER_ORDER_TYPE_STOP_LOSS(5),

  /**
   * Order to close an open position stop order which can execute at a rate different to the rate specified for the order, depending on market conditions
   */
  CLUSTER_ORDER_TYPE_TRAILING_STOP_LOSS(6),

  /**
   * Order to close an open position stop order guaranteed to execute at the specified rate
   */
  CLUSTER_ORDER_TYPE_GUARANTEED_STOP_LOSS(7);

  private final int value;

  private ClusterBreachOrderTypeProto(int value) {
    this.value = value;
  }

  /**
   * This is the encoded number. Renumbering a constant breaks existing encoded data.
   */
  @Override public int getValue() {
    return value;
  }
}
