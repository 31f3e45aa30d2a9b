/*
 * Holds one binary order. Its terms are set through setters or copied by createOrder, and its live
 * quote arrives through setPrice and setCurrentPrice. Once a settlement result is set, bid and ask
 * are pinned to 0 or 100 and the trading status reads SETTLED. Changes to the mid price, quote,
 * suspension flag and trading status are sent as OrderEvents through the base model's
 * dispatchOrderEvent. updateOrderTicketModelListener also notifies each registered
 * OrderModelListener. Each change made through setState swaps the attached visitor from
 * BinaryOrderVisitorFactory. Profit and loss come from the current bid or ask, the open price, the
 * direction and the quantity.
 */
package com.bralatro.orders.binary.model;

import com.bralatro.common.model.Direction;
import com.bralatro.common.providers.SettingsProvider;
import com.bralatro.orders.binary.factories.BinaryOrderVisitorFactory;
import com.bralatro.orders.binary.model.enums.BinaryResult;
import com.bralatro.orders.common.listeners.OrderModelListener;
import com.bralatro.ticket.binary.model.enums.BinaryTradingStatus;
import com.bralatro.ticket.binary.providers.BinaryProductProvider;
import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.BaseOrderModel;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.common.utils.MathUtil;
import com.bralatro.ticket.common.visitors.IVisitor;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class BinaryOrder extends BaseOrderModel<BinaryProductProvider> implements IBinaryOrder {

  /**
   * Flips the sign of a sell order's price difference in getProfitLoss.
   */
  private static final BigDecimal MINUS_ONE   = new BigDecimal("-1");
  /**
   * Price that bid and ask are pinned to on a winning buy or a losing sell.
   */
  private static final BigDecimal ONE_HUNDRED = new BigDecimal("100.0");
  private BigDecimal              midPrice;
  private BigDecimal              bidPrice;
  private BigDecimal              askPrice;
  private final String      id;
  private String      productKey;
  private String      instrument;
  private Direction   direction;
  private BinaryType  type;
  private String      tenorName;
  private BigDecimal  quantity;
  private Date        settleTime;
  private Date        tenorStartTime;
  private Date        expiryTime;
  private BigDecimal  openPrice;
  private BigDecimal  openInstrumentPrice;
  private BigDecimal  strikePrice;
  private BigDecimal  strikePriceAdditional;
  private BigDecimal  openTradeAmount;
  private BinaryResult      result  = BinaryResult.NONE;
  private boolean     modified;
  private boolean     binarySettled;
  private BinaryOrderState state;
  private BinaryOrderState previousState;
  private BinaryTradingStatus tradingStatus;
  private Date        openTime;
  /**
   * Holds the key string of the instrument group this order was filed under;
   * BinaryInstrumentPosition.updateOrder sets it.
   */
  private String      binaryInstrumentPositionKey;
  private String      binaryPositionKey;
  private Integer priceNumberOfDecimals;
  /**
   * Visitor matching the current state; it is replaced whenever setState changes the state and
   * released in destroy.
   */
  private IVisitor<BinaryOrder> orderVisitor;
  /**
   * Listeners notified by updateOrderTicketModelListener. Being a set, the same listener is held
   * once, and the notification order is unspecified.
   */
  private Set<OrderModelListener<IBinaryOrder>> listeners = new HashSet<>();
  private boolean isTradingSuspended;

  public BinaryOrder(String id, BinaryProductProvider binaryProductProvider, SettingsProvider settingsProvider) {
    super(binaryProductProvider, settingsProvider);
    this.id = id;
    // The state is still null here, so no visitor is attached until the first setState.
    updateVisitors();
  }

  /**
   * Calls leave on the old visitor before attaching a new one, so a visitor never stays attached
   * after its state is gone. A null state leaves no visitor attached.
   */
  private void updateVisitors() {
    if (orderVisitor != null) {
      orderVisitor.leave();
    }
    if (getState() != null) {
      orderVisitor = BinaryOrderVisitorFactory.getInstance().getOrderVisitor(getState());
      orderVisitor.visit(this);
    }
  }

  /**
   * Copies the terms, state, result and settled flag of another order onto a new order bound to
   * the given product. Prices, quote, trading status, suspension flag, position key strings and
   * listeners are not copied, so the copy starts without a quote. setState here also attaches the
   * visitor for the copied state.
   */
  public static BinaryOrder createOrder(IBinaryOrder order, BinaryProductProvider product,
      SettingsProvider settingsProvider) {
    BinaryOrder newOrder = new BinaryOrder(order.getOrderId(), product, settingsProvider);
    newOrder.setProductKey(order.getProductKey());
    newOrder.setTenorName(order.getTenorName());
    newOrder.setType(order.getBinaryType());
    newOrder.setQuantity(order.getQuantity());
    newOrder.setExpiryTime(order.getExpiryTime());
    newOrder.setState(order.getState());
    newOrder.setDirection(order.getDirection());
    newOrder.setOpenPrice(order.getOpenPrice());
    newOrder.setOpenInstrumentPrice(order.getOpenInstrumentPrice());
    newOrder.setOpenTime(order.getOpenTime());
    newOrder.setTenorStartTime(order.getTenorStartTime());
    newOrder.setStrikePrice(order.getStrikePrice());
    newOrder.setStrikePriceAdditional(order.getStrikePriceAdditional());
    newOrder.setInstrument(order.getInstrument());
    newOrder.setSettleTime(order.getSettleTime());
    newOrder.setPriceNumberOfDecimals(order.getPriceNumberOfDecimals());
    newOrder.setOpenTradeAmount(order.getOpenTradeAmount());
    newOrder.setBinarySettled(order.isBinarySettled());
    newOrder.setResult(order.getResult());
    return newOrder;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.bralatro.orders.binary.model.IBinaryOrder#
   * getBinaryInstrumentPositionKeyStr()
   */
  @Override
  public String getBinaryInstrumentPositionKeyStr() {
    return binaryInstrumentPositionKey;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.bralatro.orders.binary.model.IBinaryOrder#
   * setBinaryInstrumentPositionKeyStr(java.lang.String)
   */
  @Override
  public void setBinaryInstrumentPositionKeyStr(final String binaryInstrumentPositionKey) {
    this.binaryInstrumentPositionKey = binaryInstrumentPositionKey;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.bralatro.orders.binary.model.IBinaryOrder#getBinaryPositionKeyStr
   * ()
   */
  @Override
  public String getBinaryPositionKeyStr() {
    return binaryPositionKey;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.bralatro.orders.binary.model.IBinaryOrder#
   * setBinaryPositionKeyStr(java.lang.String)
   */
  @Override
  public void setBinaryPositionKeyStr(final String binaryPositionKey) {
    this.binaryPositionKey = binaryPositionKey;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.bralatro.orders.binary.model.IBinaryOrder#getState
   * ()
   */
  @Override
  public BinaryOrderState getState() {
    return state;
  }

  public void setState(final BinaryOrderState state) {
    // The state must be non-null, because equals is called on it. Setting the same state again
    // does nothing and keeps the current visitor.
    if (!state.equals(this.state)) {
      this.state = state;
      updateVisitors();
    }
  }

  public boolean isModified() {
    return modified;
  }

  public void setModified(boolean modified) {
    this.modified = modified;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.bralatro.orders.binary.model.IBinaryOrder#getOrderId()
   */
  @Override
  public String getOrderId() {
    return id;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.bralatro.orders.binary.model.IBinaryOrder#getPositionKey()
   */
  @Override
  public String getPositionKey() {
    // Joins instrument, binary type name and tenor name with colons, in that order. This string is
    // separate from the BinaryPositionKey that BinaryInstrumentPosition builds, which also
    // includes display order and strikes.
    return String.format("%s:%s:%s", getInstrument(), getBinaryType().name(), getTenorName());
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.bralatro.orders.binary.model.IBinaryOrder#getProductKey()
   */
  @Override
  public String getProductKey() {
    return productKey;
  }

  @Override
  public String getInstrument() {
    return instrument;
  }

  public void setInstrument(String instrument) {
    this.instrument = instrument;
  }

  public void setProductKey(String productKey) {
    this.productKey = productKey;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.bralatro.orders.binary.model.IBinaryOrder#getDirection()
   */
  @Override
  public Direction getDirection() {
    return direction;
  }

  public void setDirection(Direction direction) {
    this.direction = direction;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.bralatro.orders.binary.model.IBinaryOrder#getBinaryType()
   */
  @Override
  public BinaryType getBinaryType() {
    return type;
  }

  public void setType(BinaryType type) {
    this.type = type;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.bralatro.orders.binary.model.IBinaryOrder#getTenorName()
   */
  @Override
  public String getTenorName() {
    return tenorName;
  }

  public void setTenorName(String tenorName) {
    this.tenorName = tenorName;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.bralatro.orders.binary.model.IBinaryOrder#getQuantity()
   */
  @Override
  public BigDecimal getQuantity() {
    return quantity;
  }

  public void setQuantity(BigDecimal quantity) {
    this.quantity = quantity;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.bralatro.orders.binary.model.IBinaryOrder#getOpenTime()
   */
  @Override
  public Date getOpenTime() {
    return openTime;
  }

  public void setOpenTime(Date openTime) {
    this.openTime = openTime;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.bralatro.orders.binary.model.IBinaryOrder#getSettleTime()
   */
  @Override
  public Date getSettleTime() {
    return settleTime;
  }

  public void setSettleTime(Date settleTime) {
    this.settleTime = settleTime;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.bralatro.orders.binary.model.IBinaryOrder#
   * getTenorStartTime()
   */
  @Override
  public Date getTenorStartTime() {
    return tenorStartTime;
  }

  public void setTenorStartTime(Date tenorStartTime) {
    this.tenorStartTime = tenorStartTime;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.bralatro.orders.binary.model.IBinaryOrder#getExpiryTime()
   */
  @Override
  public Date getExpiryTime() {
    return expiryTime;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.bralatro.orders.binary.model.IBinaryOrder#getTradingStatus()
   */
  @Override
  public BinaryTradingStatus getTradingStatus() {
    // Any result other than NONE overrides the stored status with SETTLED, including a
    // PENDING_SETTLEMENT set earlier.
    return getResult() == BinaryResult.NONE ? tradingStatus : BinaryTradingStatus.SETTLED;
  }

  public void setExpiryTime(Date expiryTime) {
    this.expiryTime = expiryTime;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.bralatro.orders.binary.model.IBinaryOrder#getOpenPrice()
   */
  @Override
  public BigDecimal getOpenPrice() {
    return openPrice;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.bralatro.orders.binary.model.IBinaryOrder#
   * getOpenTradeAmount()
   */
  @Override
  public BigDecimal getOpenTradeAmount() {
    return openTradeAmount;
  }

  public void setOpenTradeAmount(BigDecimal openTradeAmount) {
    this.openTradeAmount = openTradeAmount;
  }

  public void setOpenPrice(BigDecimal openPrice) {
    this.openPrice = openPrice;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.bralatro.orders.binary.model.IBinaryOrder#
   * getOpenInstrumentPrice()
   */
  @Override
  public BigDecimal getOpenInstrumentPrice() {
    return openInstrumentPrice;
  }

  public void setOpenInstrumentPrice(BigDecimal openInstrumentPrice) {
    this.openInstrumentPrice = openInstrumentPrice;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.bralatro.orders.binary.model.IBinaryOrder#getStrikePrice()
   */
  @Override
  public BigDecimal getStrikePrice() {
    return strikePrice;
  }

  public void setStrikePrice(BigDecimal strikePrice) {
    this.strikePrice = strikePrice;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.bralatro.orders.binary.model.IBinaryOrder#
   * getStrikePriceAdditional()
   */
  @Override
  public BigDecimal getStrikePriceAdditional() {
    return strikePriceAdditional;
  }

  public void setStrikePriceAdditional(BigDecimal strikePriceAdditional) {
    this.strikePriceAdditional = strikePriceAdditional;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.bralatro.orders.binary.model.IBinaryOrder#getMidPrice()
   */
  @Override
  public BigDecimal getMidPrice() {
    return midPrice;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.bralatro.orders.binary.model.IBinaryOrder#getBidPrice()
   */
  @Override
  public BigDecimal getBidPrice() {
    // After settlement the bid is pinned by result and direction: a winning buy or a losing sell
    // gives 100, and a losing buy or a winning sell gives 0. Any other result returns the live
    // bid, which may be null. getAskPrice below follows the same rule.
    switch (getResult()) {
      case LOSE:
        if (getDirection().equals(Direction.BUY)) {
          return BigDecimal.ZERO;
        }
        return ONE_HUNDRED;
      case WIN:
        if (getDirection().equals(Direction.BUY)) {
          return ONE_HUNDRED;
        }
        return BigDecimal.ZERO;
      default:
        return bidPrice;
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.bralatro.orders.binary.model.IBinaryOrder#getAskPrice()
   */
  @Override
  public BigDecimal getAskPrice() {
    switch (getResult()) {
      case LOSE:
        if (getDirection().equals(Direction.BUY)) {
          return BigDecimal.ZERO;
        }
        return ONE_HUNDRED;
      case WIN:
        if (getDirection().equals(Direction.BUY)) {
          return ONE_HUNDRED;
        }
        return BigDecimal.ZERO;
      default:
        return askPrice;
    }
  }

  public void setMidPrice(BigDecimal estimatedPrice) {
    // Does not store the value. It only dispatches a change-request event, and the stored mid
    // price changes only through updateMidPrice.
    dispatchOrderEvent(new OrderEvent<>(ModelValueType.BINARY_MID_PRICE_VALUE_CHANGE_REQUEST, estimatedPrice));
  }

  public void updateMidPrice(BigDecimal midPrice) {
    // Stores the value, marks the order modified and dispatches a changed event only when
    // MathUtil.isEqual reports a difference, so repeated prices send nothing.
    if (!MathUtil.isEqual(this.midPrice, midPrice)) {
      this.midPrice = midPrice;
      this.setModified(true);
      dispatchOrderEvent(new OrderEvent<>(ModelValueType.BINARY_MID_PRICE_VALUE_CHANGED, midPrice));
    }
  }

  public void setPrice(BigDecimal estimatedPrice, Integer numDecimals, BigDecimal bid, BigDecimal ask,
      BinaryTradingStatus tradingStatus, boolean isTradingSuspended) {
    // Mid price, decimals and quote are all set between the base model's suspend and resume calls.
    suspendOrderTicketUpdates();
    setMidPrice(estimatedPrice);
    setPriceNumberOfDecimals(numDecimals);
    // A one-sided quote is skipped entirely, leaving the previous bid, ask, status and suspension
    // flag in place.
    if (bid != null && ask != null) {
      setCurrentPrice(bid, ask, tradingStatus, isTradingSuspended);
    }
    resumeOrderTicketUpdates();
  }

  @Override
  public boolean isBinarySettled() {
    return binarySettled;
  }

  public void setBinarySettled(boolean binarySettled) {
    this.binarySettled = binarySettled;
  }

  @Override
  public BigDecimal getProfitLoss() {
    // Returns null when either side has no price. After settlement the pinned prices are used.
    if (getBidPrice() == null || getAskPrice() == null) {
      return null;
    }

    BigDecimal diff;
    // A buy is valued at the bid and a sell at the ask, and the sell's difference is negated.
    // Example: a buy opened at 40 with bid 55 and quantity 2 gives (55 - 40) * 2 = 30. A sell
    // opened at 60 with ask 45 and quantity 2 gives (45 - 60) * -1 * 2 = 30.
    if (this.direction.equals(Direction.BUY)) {
      diff = getBidPrice().subtract(openPrice);
    } else {
      diff = getAskPrice().subtract(openPrice);
    }
    if (this.direction.equals(Direction.SELL)) {
      diff = diff.multiply(MINUS_ONE);
    }
    return diff.multiply(this.quantity);
  }

  public BinaryOrderState getPreviousState() {
    return previousState;
  }

  public void setPreviousState(BinaryOrderState previousState) {
    this.previousState = previousState;
  }

  @Override
  public Integer getPriceNumberOfDecimals() {
    // The product's setting takes priority, and the value stored by setPriceNumberOfDecimals is
    // used only when the product returns null.
    final Integer binaryMidPriceNumberOfDecimals = getProductProvider().getBinaryMidPriceNumberOfDecimals();
    return binaryMidPriceNumberOfDecimals != null ? binaryMidPriceNumberOfDecimals : priceNumberOfDecimals;
  }

  @Override
  public Integer getPriceHighlightedNumberOfDecimals() {
    return getProductProvider().getBinaryMidPriceHighlightedNumberOfDecimals();
  }

  public void setPriceNumberOfDecimals(Integer priceNumberOfDecimals) {
    this.priceNumberOfDecimals = priceNumberOfDecimals;
  }

  @Override
  public BinaryResult getResult() {
    return result;
  }

  public void setResult(BinaryResult result) {
    // A null result is stored as NONE, so getResult never returns null and the price switches
    // always reach a case.
    this.result = result == null ? BinaryResult.NONE : result;
  }

  @Override
  public void addOrderModelListener(OrderModelListener<IBinaryOrder> listener) {
    this.listeners.add(listener);
  }

  @Override
  public boolean isTradingSuspended() {
    return isTradingSuspended;
  }

  private void updateTradingSuspended(boolean tradingSuspended) {
    // Dispatches an event only on an actual change, carrying the new flag.
    if (this.isTradingSuspended != tradingSuspended) {
      this.isTradingSuspended = tradingSuspended;
      dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_TRADING_SUSPENDED_CHANGED, null,
              tradingSuspended));
    }
  }

  @Override
  public void removeOrderModelListener(OrderModelListener<IBinaryOrder> listener) {
    this.listeners.remove(listener);
  }

  @Override
  public void destroy() {
    super.destroy();
    // Clears the listeners and detaches the visitor after the base model is destroyed. Nulling the
    // field keeps updateVisitors from calling leave on it a second time.
    listeners.clear();
    if (orderVisitor != null) {
      orderVisitor.leave();
      orderVisitor = null;
    }
  }

  @Override
  public void updateOrderTicketModelListener() {
    // The base model's update runs first, then each listener receives this order.
    super.updateOrderTicketModelListener();
    for (OrderModelListener<IBinaryOrder> listener : listeners) {
      listener.orderChangedEvent(this);
    }
  }

  public void setCurrentPrice(BigDecimal bid, BigDecimal ask, BinaryTradingStatus tradingStatus, boolean isTradingSuspended) {
    // Any difference in bid, ask, status or suspension flag stores the new quote and sends one
    // price-changed event. The suspension flag is applied afterwards by updateTradingSuspended,
    // which adds its own event only if the flag flipped. Example: when only the flag changes, both
    // events are sent.
    if (!MathUtil.isEqual(this.bidPrice, bid) ||
        !MathUtil.isEqual(this.askPrice, ask) ||
        this.tradingStatus != tradingStatus ||
        this.isTradingSuspended != isTradingSuspended) {
      this.bidPrice = bid;
      this.askPrice = ask;
      this.tradingStatus = tradingStatus;
      dispatchOrderEvent(new OrderEvent<>(ModelValueType.BINARY_PRICE_VALUE_CHANGED, null));
      updateTradingSuspended(isTradingSuspended);
    }
  }

  public void setPendingSettlementState() {
    // Dispatches an event only on the first switch to PENDING_SETTLEMENT. Once a result is set,
    // getTradingStatus reports SETTLED regardless.
    if (tradingStatus != BinaryTradingStatus.PENDING_SETTLEMENT) {
      tradingStatus = BinaryTradingStatus.PENDING_SETTLEMENT;
      dispatchOrderEvent(new OrderEvent<>(ModelValueType.BINARY_TRADING_STATUS_VALUE_CHANGED, null,
          BinaryTradingStatus.PENDING_SETTLEMENT));
    }
  }

  @Override
  public int compareTo(IBinaryOrder o) {
    return 0 /* trivial implementation */;
  }
}
