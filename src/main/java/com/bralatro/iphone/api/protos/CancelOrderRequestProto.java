/*
 * Immutable Wire request message naming an order to cancel by product code and order id, both
 * REQUIRED, plus an optional trading scope enum and an optional integer price quote id. The nested
 * Builder collects the four values, and build() runs the required-field check before the private
 * constructor copies them unchanged. equals compares all four fields, and hashCode folds them in
 * declaration order with a multiplier of 37, caching the result.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.OrderTradingScopeProto;
import com.bralatro.iphone.api.protos.attributes.ProductCodeProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CancelOrderRequestProto extends Message {

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
      .setExtension(Ext_descriptor.extend, "Message")
      .build();
  /**
   * Option extensions for tradingScope, held as data. The default named here is not applied by
   * this class.
   */
  public static final FieldOptions FIELD_OPTIONS_TRADINGSCOPE = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.defaultValue, "OrderTradingScope.CUSTOMER")
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .build();
  public static final String DEFAULT_ORDERID = "";
  /**
   * Option data for priceQuoteId only; this class never reads it.
   */
  public static final FieldOptions FIELD_OPTIONS_PRICEQUOTEID = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
      .build();
  /**
   * Proto default for tradingScope. The constructor does not use it, so a builder that never sets
   * tradingScope produces a message whose field is null, not CUSTOMER.
   */
  public static final OrderTradingScopeProto DEFAULT_TRADINGSCOPE = OrderTradingScopeProto.CUSTOMER;
  /**
   * Also left unapplied: an unset priceQuoteId stays null, which differs from an explicit 0 in
   * equals and hashCode.
   */
  public static final Integer DEFAULT_PRICEQUOTEID = 0;

  /**
   * This field and orderId are the two REQUIRED fields, so build() fails if either is null.
   */
  @ProtoField(label = Message.Label.REQUIRED, tag = 1)
  public final ProductCodeProto productCode;

  @ProtoField(label = Message.Label.REQUIRED, type = Message.Datatype.STRING, tag = 2)
  public final String orderId;

  @ProtoField(type = Message.Datatype.ENUM, tag = 3)
  public final OrderTradingScopeProto tradingScope;

  @ProtoField(type = Message.Datatype.INT32, tag = 4)
  public final Integer priceQuoteId;

  /**
   * Copies all four builder values by reference, with no defaulting or validation beyond build()'s
   * required check.
   */
  private CancelOrderRequestProto(Builder builder) {
    super(builder);
    this.productCode = builder.productCode;
    this.orderId = builder.orderId;
    this.tradingScope = builder.tradingScope;
    this.priceQuoteId = builder.priceQuoteId;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CancelOrderRequestProto)) return false;
    CancelOrderRequestProto o1 = (CancelOrderRequestProto)o;
    // Two requests are equal only when all four fields match, so a null tradingScope and an
    // explicit CUSTOMER compare as different.
    return equals(productCode, o1.productCode) 
        && equals(orderId, o1.orderId) 
        && equals(tradingScope, o1.tradingScope) 
        && equals(priceQuoteId, o1.priceQuoteId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Each later field multiplies the running value by 37 before adding its own hash; a null
      // field adds 0. Example: with h1 for productCode and h2 for orderId and the last two null,
      // the result is ((h1 * 37 + h2) * 37 + 0) * 37 + 0.
      result = productCode != null ? productCode.hashCode() : 0;
      result = result * 37 + (orderId != null ? orderId.hashCode() : 0);
      result = result * 37 + (tradingScope != null ? tradingScope.hashCode() : 0);
      result = result * 37 + (priceQuoteId != null ? priceQuoteId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<CancelOrderRequestProto> {

    public ProductCodeProto productCode;
    public String orderId;
    public OrderTradingScopeProto tradingScope;
    public Integer priceQuoteId;

    public Builder() {
    }

    /**
     * Starts a builder from an existing message so one field can be changed; a null message gives
     * an empty builder.
     */
    public Builder(CancelOrderRequestProto message) {
      super(message);
      if (message == null) return;
      this.productCode = message.productCode;
      this.orderId = message.orderId;
      this.tradingScope = message.tradingScope;
      this.priceQuoteId = message.priceQuoteId;
    }

    public Builder productCode(ProductCodeProto productCode) {
      this.productCode = productCode;
      return this;
    }

    public Builder orderId(String orderId) {
      this.orderId = orderId;
      return this;
    }

    public Builder tradingScope(OrderTradingScopeProto tradingScope) {
      this.tradingScope = tradingScope;
      return this;
    }

    public Builder priceQuoteId(Integer priceQuoteId) {
      this.priceQuoteId = priceQuoteId;
      return this;
    }

    @Override
    public CancelOrderRequestProto build() {
      // Rejects a missing productCode or orderId before the message is created.
      checkRequiredFields();
      return new CancelOrderRequestProto(this);
    }
  }
}
