/*
 * Groups the binary orders of one instrument and expiry into positions held in a TreeMap keyed by
 * BinaryPositionKey, so iteration follows that key's natural order. updateOrder stamps each order
 * with this object's key string, then either creates a BinaryPosition for the order's key or hands
 * the order to the existing position. removeOrder drops a position once its last order leaves.
 * Product-level values such as name, decimals, quotes and suspension are read from the single
 * order that getAnyOrder finds. State, profit and loss, countdown and times are combined over all
 * positions or orders.
 */
package com.bralatro.orders.binary.model;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class BinaryInstrumentPosition implements IBinaryInstrumentPosition {

  /**
   * Expiry that, together with the key string, identifies this group of positions.
   */
  private Date                               expiryTimeKey;
  private final String                       binaryInstrumentPositionKeyStr;
  /**
   * Sorted so that getPositions, getAnyOrder and getIndexOfPosition all see positions in the same
   * key order.
   */
  private SortedMap<BinaryPositionKey, IBinaryPosition> positions = new TreeMap<>();

  public BinaryInstrumentPosition(final String binaryInstrumentPositionKeyStr, final Date expiryTimeKey) {
    this.binaryInstrumentPositionKeyStr = binaryInstrumentPositionKeyStr;
    // Copies the caller's Date, so later changes to that object do not move this key.
    this.expiryTimeKey = new Date(expiryTimeKey.getTime());
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.bralatro.orders.binary.model.IBinaryInstrumentPosition#getExpiryTimeKey
   * ()
   */
  @Override
  public Date getExpiryTimeKey() {
    return expiryTimeKey;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.bralatro.orders.binary.model.IBinaryInstrumentPosition#setExpiryTimeKey
   * (java.util.Date)
   */
  @Override
  public void setExpiryTimeKey(final Date expiryTimeKey) {
    this.expiryTimeKey = expiryTimeKey;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.bralatro.orders.binary.model.IBinaryInstrumentPosition#getBinaryInstrumentPositionKeyStr
   * ()
   */
  @Override
  public String getBinaryInstrumentPositionKeyStr() {
    return binaryInstrumentPositionKeyStr;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.bralatro.orders.binary.model.IBinaryInstrumentPosition#getProductName
   * ()
   */
  @Override
  public String getProductName() {
    // An empty group has no order to read from, so an empty name is returned.
    IBinaryOrder order = getAnyOrder();
    if (order == null) {
      return "";
    }
    return order.getProductProvider().getAbbreviatedName();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.bralatro.orders.binary.model.IBinaryInstrumentPosition#
   * getMidPriceNumberOfDecimals()
   */
  @Override
  public int getMidPriceNumberOfDecimals() {
    IBinaryOrder order = getAnyOrder();
    if (order == null) {
      return 0;
    }
    return order.getPriceNumberOfDecimals();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.bralatro.orders.binary.model.IBinaryInstrumentPosition#
   * getMidPriceHighlightedNumberOfDecimals()
   */
  @Override
  public int getMidPriceHighlightedNumberOfDecimals() {
    IBinaryOrder order = getAnyOrder();
    if (order == null) {
      return 0;
    }
    return order.getPriceHighlightedNumberOfDecimals();
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.bralatro.orders.binary.model.IBinaryInstrumentPosition#getState
   * ()
   */
  @Override
  public BinaryOrderState getState() {
    // Reports open as soon as any position is open. With no positions at all, or all of them
    // settled, the result is STATE_SETTLED.
    for (IBinaryPosition position : getPositions()) {
      if (position.getState() == BinaryOrderState.STATE_OPEN) {
        return BinaryOrderState.STATE_OPEN;
      }
    }
    return BinaryOrderState.STATE_SETTLED;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.bralatro.orders.binary.model.IBinaryInstrumentPosition#getMidPrice()
   */
  @Override
  public BigDecimal getMidPrice() {
    IBinaryOrder order = getAnyOrder();
    // A null mid price means either that no order is held or that trading is suspended. Bid and
    // ask below fall back to zero instead.
    if (order == null || order.isTradingSuspended()) {
      return null;
    }
    return order.getMidPrice();
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.bralatro.orders.binary.model.IBinaryInstrumentPosition#getBidPrice()
   */
  @Override
  public BigDecimal getBidPrice() {
    IBinaryOrder order = getAnyOrder();
    if (order == null || order.getBidPrice() == null) {
      return BigDecimal.ZERO;
    }
    return order.getBidPrice();
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.bralatro.orders.binary.model.IBinaryInstrumentPosition#getAskPrice()
   */
  @Override
  public BigDecimal getAskPrice() {
    IBinaryOrder order = getAnyOrder();
    if (order == null || order.getAskPrice() == null) {
      return BigDecimal.ZERO;
    }
    return order.getAskPrice();
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.bralatro.orders.binary.model.IBinaryInstrumentPosition#getProfitLoss
   * ()
   */
  @Override
  public BigDecimal getProfitLoss() {
    // Sums every position's profit and loss, but a single null makes the whole result null,
    // because once the total is null the additions are skipped. Example: 10, null and -4 give
    // null; 10 and -4 give 6. An empty group gives ZERO.
    BigDecimal totalProfitLoss = BigDecimal.ZERO;
    for (IBinaryPosition position : positions.values()) {
      final BigDecimal pnl = position.getProfitLoss();
      if (pnl == null) {
        totalProfitLoss = null;
      } else {
        if (totalProfitLoss != null) {
          totalProfitLoss = totalProfitLoss.add(pnl);
        }
      }
    }
    return totalProfitLoss;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.bralatro.orders.binary.model.IBinaryInstrumentPosition#
   * getEarliestTenorStartTime()
   */
  @Override
  public Date getEarliestTenorStartTime() {
    // Starts from the current time and only moves earlier, so start times in the future are
    // ignored. With no orders, or none earlier than now, the result is now.
    Date startTime = new Date();
    for (IBinaryPosition position : positions.values()) {
      for (IBinaryOrder order : position.getOrders()) {
        if (order.getTenorStartTime() != null && order.getTenorStartTime().before(startTime)) {
          startTime = order.getTenorStartTime();
        }
      }
    }
    return startTime;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.bralatro.orders.binary.model.IBinaryInstrumentPosition#getTimerCountdownInSec
   * ()
   */
  @Override
  public int getTimerCountdownInSec() {
    // Takes the largest countdown among the products of all orders, or 0 when there are no orders.
    int timerCountDownInSec = 0;
    for (IBinaryPosition position : positions.values()) {
      for (IBinaryOrder order : position.getOrders()) {
        timerCountDownInSec = Math.max(timerCountDownInSec, order
            .getProductProvider().getTimerCountDownInSec());
      }
    }
    return timerCountDownInSec;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.bralatro.orders.binary.model.IBinaryInstrumentPosition#getExpiryTime
   * ()
   */
  @Override
  public Date getExpiryTime() {
    Date expiryTime = null;
    for (IBinaryPosition position : positions.values()) {
      for (IBinaryOrder order : position.getOrders()) {
        // The first order always seeds the value, even with a null expiry. A null seed is replaced
        // by the next order's expiry, but a later null never replaces a set value. The result is
        // the earliest non-null expiry, or null when there are no orders or none has an expiry.
        if (expiryTime == null || (order.getExpiryTime() != null && order.getExpiryTime().before(expiryTime))) {
          expiryTime = order.getExpiryTime();
        }
      }
    }
    return expiryTime;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.bralatro.orders.binary.model.IBinaryInstrumentPosition#
   * getPositions()
   */
  @Override
  public List<IBinaryPosition> getPositions() {
    // Returns a new list in key order, so callers can change it without touching the map.
    return new ArrayList<>(positions.values());
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.bralatro.orders.binary.model.IBinaryInstrumentPosition#getPosition(com
   * .bralatro.orders.binary.model.BinaryPositionKey)
   */
  @Override
  public IBinaryPosition getPosition(final BinaryPositionKey binaryPositionKey) {
    return positions.get(binaryPositionKey);
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.bralatro.orders.binary.model.IBinaryInstrumentPosition#isTradingSuspended
   * ()
   */
  @Override
  public boolean isTradingSuspended() {
    final IBinaryOrder order = getAnyOrder();
    return order != null && order.isTradingSuspended();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.bralatro.orders.binary.model.IBinaryInstrumentPosition#
   * updateOrder(com.bralatro.orders.binary.model.IBinaryOrder)
   */
  @Override
  public void updateOrder(final IBinaryOrder order) {
    // Tags the order with this group's key string before filing it. The position key is built from
    // binary type, tenor name, the product's tenor display order, strike and additional strike.
    order.setBinaryInstrumentPositionKeyStr(binaryInstrumentPositionKeyStr);
    final int displayOrder = order.getProductProvider().getTenorDisplayOrder();
    final BinaryPositionKey binaryPositionKey = new BinaryPositionKey(
        order.getBinaryType(), order.getTenorName(), displayOrder,
        order.getStrikePrice(), order.getStrikePriceAdditional());

    IBinaryPosition binaryPosition = positions.get(binaryPositionKey);
    // The first order for a key creates the position. Later orders with the same key are handed to
    // that position to merge.
    if (binaryPosition == null) {
      binaryPosition = new BinaryPosition(order, binaryPositionKey, binaryInstrumentPositionKeyStr);
      positions.put(binaryPositionKey, binaryPosition);
    } else {
      binaryPosition.updateOrder(order);
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.bralatro.orders.binary.model.IBinaryInstrumentPosition#
   * removeOrder(com.bralatro.orders.binary.model.IBinaryOrder)
   */
  @Override
  public void removeOrder(final IBinaryOrder order) {
    // Finds the position from the position key string stored on the order, rather than rebuilding
    // the key from the order's fields as updateOrder does.
    final BinaryPositionKey binaryPositionKey = BinaryPositionKey
        .valueOf(order.getBinaryPositionKeyStr());
    final IBinaryPosition binaryPosition = positions.get(binaryPositionKey);
    if (binaryPosition != null) {
      binaryPosition.removeOrder(order);
      // Drops the position once it holds no orders, so empty positions never stay in the map or in
      // the index calculation.
      if (binaryPosition.getOrders().isEmpty()) {
        positions.remove(binaryPositionKey);
      }
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.bralatro.orders.binary.model.IBinaryInstrumentPosition#getIndexOfPosition
   * (java.lang.String)
   */
  @Override
  public int getIndexOfPosition(final String binaryPositionKeyStr) {
    if (positions.isEmpty()) {
      return -1;
    }

    final BinaryPositionKey binaryPositionKey = BinaryPositionKey
        .valueOf(binaryPositionKeyStr);
    if (!positions.containsKey(binaryPositionKey)) {
      return -1;
    }

    // tailMap includes the key itself, so the count of keys before it is the zero-based index.
    // Example: with 4 positions and the key third in order, tailMap holds 2, giving 4 - 2 = 2.
    final SortedMap<BinaryPositionKey, IBinaryPosition> tailMap = positions
        .tailMap(binaryPositionKey);
    return positions.size() - tailMap.size();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.bralatro.orders.binary.model.IBinaryInstrumentPosition#
   * getPriceSourceName()
   */
  @Override
  public String getPriceSourceName() {
    IBinaryOrder order = getAnyOrder();
    if (order == null) {
      return "";
    }
    return order.getProductProvider().getPriceSourceName();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.bralatro.orders.binary.model.IBinaryInstrumentPosition#
   * getPriceSourceURL()
   */
  @Override
  public String getPriceSourceURL() {
    IBinaryOrder order = getAnyOrder();
    if (order == null) {
      return "";
    }
    return order.getProductProvider().getPriceSourceURL();
  }

  /**
   * Returns the first order of the first non-empty position in key order, or null when no position
   * holds an order. Every product-level getter above reads through this one order.
   */
  public IBinaryOrder getAnyOrder() {
    for (IBinaryPosition position : positions.values()) {
      if (!position.getOrders().isEmpty()) {
        return position.getOrders().get(0);
      }
    }

    return null;
  }
}
