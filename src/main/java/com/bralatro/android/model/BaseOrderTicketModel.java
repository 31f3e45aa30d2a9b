/*
 * Mutable holder for the state of one order ticket: direction, product, settings, mode flags,
 * buffers and distances, limit and stop-entry conditions, boundary, quantity, stop-loss and
 * take-profit constraints, and the placed order or fault that results. Every setter stores its
 * argument without validation and returns this, so calls can be chained. Nearly every field is
 * independent. The exception is the conditional buffer and expiry: their accessors route to the
 * limit or stop-entry field according to limitBased and stopEntryBased, so those flags must be set
 * before the conditional setters are called. Fields start at Java defaults: false, 0 or null.
 */
package com.bralatro.android.model;

import com.bralatro.android.base.model.AModelObject;
import com.bralatro.android.model.account.PlacedOrder;
import com.bralatro.iphone.api.protos.attributes.ExpiryTypeProto;
import com.bralatro.trading.api3.protos.DirectionProto;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Base Model for order tickets.
 */
@Deprecated
public class BaseOrderTicketModel extends AModelObject {

    private DirectionProto direction;
    private ProductModel product;
    private OrderSettingsModel settings;
    private boolean initialized;
    /**
     * inModificationMode and inModificationModeInitialized are separate flags, and setting one
     * never changes the other.
     */
    private boolean inModificationMode;
    private boolean inModificationModeInitialized;
    private boolean isConditionalLocked;
    /**
     * isBoundaryEnabled is kept apart from boundaryBased below, and no setter links the two.
     */
    private boolean isBoundaryEnabled;
    private boolean isPercentageBoundaryBuffer;
    private boolean isBoundaryInPoints;
    private boolean isStopOrderTriggeringEnabled;
    /**
     * The three currency flags are independent booleans, so nothing here keeps them mutually
     * exclusive or consistent with each other.
     */
    private boolean isCurrencyTrade;
    private boolean isPrimaryCurrency;
    private boolean isAccountCurrency;
    private boolean isDesignatorChangeable;
    /**
     * limitBuffer and stopEntryBuffer are kept side by side and are never cleared when limitBased
     * or stopEntryBased change. A buffer entered for one kind survives a switch to the other kind
     * and reappears when switching back.
     */
    private BigDecimal limitBuffer;
    private BigDecimal stopEntryBuffer;
    private BigDecimal boundaryBuffer;
    private BigDecimal stopLossBuffer;
    /**
     * Stop-loss and take-profit distances are stored next to their buffers, and no accessor
     * derives one from the other.
     */
    private BigDecimal stopLossDistance;
    private BigDecimal takeProfitBuffer;
    private BigDecimal takeProfitDistance;
    
    /**
     * limitBased and stopEntryBased are independent, and nothing prevents both being true; in that
     * case every conditional accessor treats the ticket as limit-based.
     */
    private boolean limitBased;
    private boolean stopEntryBased;
    /**
     * One conditionalPrice is shared by both conditional kinds, unlike the buffer and expiry,
     * which keep one field per kind.
     */
    private OrderConstraints conditionalPrice;
    private Date limitExpiry;
    private Date stopEntryExpiry;
    private boolean boundaryBased;
    /**
     * Price and points forms of the boundary are stored side by side. isBoundaryInPoints is not
     * consulted by any accessor here, so choosing between them is left to callers.
     */
    private OrderConstraints boundaryPrice;
    private OrderConstraints boundaryPoints;
    /**
     * Each fixpoint field is held as given and is replaced only by its own setter.
     */
    private OrderFixpoint boundaryFixpoint;
    /**
     * Stored as given; it is never computed from the quantity constraints below.
     */
    private boolean quantityValid;
    private OrderConstraints quantityStake;
    private boolean quantityUnitBased;
    private OrderConstraints quantityUnits;
    /**
     * Primitive, so it reads 0 until set.
     */
    private int quantityUnitsDecimals;
    private OrderConstraints quantityAmount;
    private boolean stopLossBased;
    private boolean trailingStopLossBased;
    /**
     * Stop-loss price, points and amount coexist, and unlike the conditional buffer, no accessor
     * selects among them by a flag.
     */
    private OrderConstraints stopLossPrice;
    private OrderConstraints stopLossPoints;
    private OrderConstraints stopLossAmount;
    private OrderFixpoint stopLossFixpoint;
    private boolean takeProfitBased;
    private OrderConstraints takeProfitPrice;
    /**
     * Take-profit price, amount and points each have their own accessor, and none is derived from
     * another.
     */
    private OrderConstraints takeProfitAmount;
    private OrderConstraints takeProfitPoints;
    private OrderFixpoint takeProfitFixpoint;
    /**
     * Boxed Integers that stay null until set, so callers unboxing them must handle null.
     */
    private Integer stopOrderTriggeringDefaultStopEntryTriggeringSide;
    private Integer stopOrderTriggeringDefaultStopLossTriggeringSide;
    private boolean isConfirmed;
    /**
     * Stored apart from limitExpiry and stopEntryExpiry; setting it does not change either date.
     */
    private ExpiryTypeProto expiryTypeValue;
    private PlacedOrder order;
    /**
     * resultFault and faultId are set independently, and writing one leaves the other unchanged.
     */
    private String resultFault;

    private int faultId;

    /**
     * Writes the id inherited from AModelObject and returns this typed as BaseOrderTicketModel, so
     * a chain can continue with this class's setters.
     */
    public BaseOrderTicketModel setId(String value) {
        this.id = value;
        return this;
    }

    public DirectionProto getDirection() {
        return direction;
    }

    public BaseOrderTicketModel setDirection(final DirectionProto direction) {
        this.direction = direction;
        return this;
    }

    public ProductModel getProduct() {
        return product;
    }

    public BaseOrderTicketModel setProduct(ProductModel value) {
        this.product = value;
        return this;
    }

    public OrderSettingsModel getSettings() {
        return settings;
    }

    public BaseOrderTicketModel setSettings(OrderSettingsModel value) {
        this.settings = value;
        return this;
    }

    /**
     * A plain stored flag; no method here sets it as a side effect of other setters.
     */
    public boolean getInitialized() {
        return initialized;
    }

    public BaseOrderTicketModel setInitialized(boolean value) {
        this.initialized = value;
        return this;
    }

    public boolean getInModificationMode() {
        return inModificationMode;
    }

    public BaseOrderTicketModel setInModificationMode(boolean value) {
        this.inModificationMode = value;
        return this;
    }

    public boolean getInModificationModeInitialized() {
        return inModificationModeInitialized;
    }

    public BaseOrderTicketModel setInModificationModeInitialized(boolean value) {
        this.inModificationModeInitialized = value;
        return this;
    }

    public boolean getIsConditionalLocked() {
        return isConditionalLocked;
    }

    public BaseOrderTicketModel setIsConditionalLocked(boolean value) {
        this.isConditionalLocked = value;
        return this;
    }

    public boolean getIsBoundaryEnabled() {
        return isBoundaryEnabled;
    }

    public BaseOrderTicketModel setIsBoundaryEnabled(boolean value) {
        this.isBoundaryEnabled = value;
        return this;
    }

    public boolean getIsPercentageBoundaryBuffer() {
        return isPercentageBoundaryBuffer;
    }

    public BaseOrderTicketModel setIsPercentageBoundaryBuffer(boolean value) {
        this.isPercentageBoundaryBuffer = value;
        return this;
    }

    public boolean getIsBoundaryInPoints() {
        return isBoundaryInPoints;
    }

    public BaseOrderTicketModel setIsBoundaryInPoints(boolean value) {
        this.isBoundaryInPoints = value;
        return this;
    }

    public boolean getIsStopOrderTriggeringEnabled() {
        return isStopOrderTriggeringEnabled;
    }

    public BaseOrderTicketModel setIsStopOrderTriggeringEnabled(boolean value) {
        this.isStopOrderTriggeringEnabled = value;
        return this;
    }

    public Integer getStopOrderTriggeringDefaultStopEntryTriggeringSide() {
        return stopOrderTriggeringDefaultStopEntryTriggeringSide;
    }

    public BaseOrderTicketModel setStopOrderTriggeringDefaultStopEntryTriggeringSide(Integer value) {
        this.stopOrderTriggeringDefaultStopEntryTriggeringSide = value;
        return this;
    }

    public Integer getStopOrderTriggeringDefaultStopLossTriggeringSide() {
        return this.stopOrderTriggeringDefaultStopLossTriggeringSide;
    }

    /**
     * Takes a primitive int that is autoboxed into the Integer field, so this setter can never
     * store null. The getter still returns null before the first call.
     */
    public BaseOrderTicketModel setStopOrderTriggeringDefaultStopLossTriggeringSide(int value) {
        this.stopOrderTriggeringDefaultStopLossTriggeringSide = value;
        return this;
    }

    public boolean getIsCurrencyTrade() {
        return isCurrencyTrade;
    }

    public BaseOrderTicketModel setIsCurrencyTrade(boolean value) {
        this.isCurrencyTrade = value;
        return this;
    }

    public boolean getIsPrimaryCurrency() {
        return isPrimaryCurrency;
    }

    public BaseOrderTicketModel setIsPrimaryCurrency(boolean value) {
        this.isPrimaryCurrency = value;
        return this;
    }

    public boolean getIsAccountCurrency() {
        return isAccountCurrency;
    }

    public BaseOrderTicketModel setIsAccountCurrency(boolean value) {
        this.isAccountCurrency = value;
        return this;
    }

    public boolean getIsDesignatorChangeable() {
        return isDesignatorChangeable;
    }

    public BaseOrderTicketModel setIsDesignatorChangeable(boolean value) {
        this.isDesignatorChangeable = value;
        return this;
    }

    /**
     * Returns limitBuffer when limitBased is true, otherwise stopEntryBuffer when stopEntryBased
     * is true, otherwise null. For example, with both flags true the limit buffer comes back; with
     * both false the result is null even if either buffer holds a value.
     */
    public  BigDecimal getConditionalBuffer() {
        if (limitBased) {
            return limitBuffer;
        }
        return stopEntryBased ? stopEntryBuffer : null;
    }

    /**
     * Routes the write exactly as getConditionalBuffer routes the read, with limitBased winning
     * over stopEntryBased. When neither flag is set the argument is dropped, no field changes, and
     * this is still returned.
     */
    public BaseOrderTicketModel setConditionalBuffer(BigDecimal buffer) {
        if (limitBased)
            limitBuffer = buffer;
        else if (stopEntryBased)
            stopEntryBuffer = buffer;
        return this;
    }
    
    /**
     * Reads the field directly whatever limitBased says, so it can show a limit buffer even while
     * the ticket is stop-entry based.
     */
    public  BigDecimal getLimitBuffer() {
        return limitBuffer;
    }

    public BaseOrderTicketModel setLimitBuffer(BigDecimal value) {
        this.limitBuffer = value;
        return this;
    }

    public BigDecimal getStopEntryBuffer() {
        return stopEntryBuffer;
    }

    public BaseOrderTicketModel setStopEntryBuffer(BigDecimal value) {
        this.stopEntryBuffer = value;
        return this;
    }

    public BigDecimal getBoundaryBuffer() {
        return boundaryBuffer;
    }

    public BaseOrderTicketModel setBoundaryBuffer(BigDecimal value) {
        this.boundaryBuffer = value;
        return this;
    }

    public BigDecimal getStopLossBuffer() {
        return stopLossBuffer;
    }

    public BaseOrderTicketModel setStopLossBuffer(BigDecimal value) {
        this.stopLossBuffer = value;
        return this;
    }

    public BigDecimal getStopLossDistance() {
        return stopLossDistance;
    }

    public BaseOrderTicketModel setStopLossDistance(BigDecimal value) {
        this.stopLossDistance = value;
        return this;
    }

    public BigDecimal getTakeProfitBuffer() {
        return takeProfitBuffer;
    }

    public BaseOrderTicketModel setTakeProfitBuffer(BigDecimal value) {
        this.takeProfitBuffer = value;
        return this;
    }

    public BigDecimal getTakeProfitDistance() {
        return takeProfitDistance;
    }

    public BaseOrderTicketModel setTakeProfitDistance(BigDecimal value) {
        this.takeProfitDistance = value;
        return this;
    }

    public boolean getLimitBased() {
        return limitBased;
    }

    public BaseOrderTicketModel setLimitBased(boolean value) {
        this.limitBased = value;
        return this;
    }

    public boolean getStopEntryBased() {
        return stopEntryBased;
    }

    public BaseOrderTicketModel setStopEntryBased(boolean value) {
        this.stopEntryBased = value;
        return this;
    }

    public OrderConstraints getConditionalPrice() {
        return conditionalPrice;
    }

    public BaseOrderTicketModel setConditionalPrice(OrderConstraints value) {
        this.conditionalPrice = value;
        return this;
    }

    /**
     * Uses the same routing as getConditionalBuffer, applied to limitExpiry and stopEntryExpiry;
     * with both flags false it returns null.
     */
    public Date getConditionalExpiry() {
        if (limitBased) {
            return limitExpiry;
        }
        return stopEntryBased ? stopEntryExpiry : null;
    }

    /**
     * Writes at most one expiry field, chosen as in setConditionalBuffer. A call made before
     * either flag is set stores nothing, so set the flag first.
     */
    public BaseOrderTicketModel setConditionalExpiry(Date expiry) {
        if (limitBased)
            limitExpiry = expiry;
        else if (stopEntryBased)
            stopEntryExpiry = expiry;
        return this;
    }
    
    /**
     * The direct expiry accessors bypass the flags, so they can read or seed either expiry
     * whatever kind is active.
     */
    public Date getLimitExpiry() {
        return limitExpiry;
    }

    public BaseOrderTicketModel setLimitExpiry(Date value) {
        this.limitExpiry = value;
        return this;
    }

    public Date getStopEntryExpiry() {
        return stopEntryExpiry;
    }

    public BaseOrderTicketModel setStopEntryExpiry(Date value) {
        this.stopEntryExpiry = value;
        return this;
    }

    public boolean getBoundaryBased() {
        return boundaryBased;
    }

    public BaseOrderTicketModel setBoundaryBased(boolean value) {
        this.boundaryBased = value;
        return this;
    }

    public OrderConstraints getBoundaryPrice() {
        return boundaryPrice;
    }

    public BaseOrderTicketModel setBoundaryPrice(OrderConstraints value) {
        this.boundaryPrice = value;
        return this;
    }

    public OrderConstraints getBoundaryPoints() {
        return boundaryPoints;
    }

    public BaseOrderTicketModel setBoundaryPoints(OrderConstraints value) {
        this.boundaryPoints = value;
        return this;
    }

    public OrderFixpoint getBoundaryFixpoint() {
        return boundaryFixpoint;
    }

    public BaseOrderTicketModel setBoundaryFixpoint(OrderFixpoint value) {
        this.boundaryFixpoint = value;
        return this;
    }

    public boolean getQuantityValid() {
        return quantityValid;
    }

    public BaseOrderTicketModel setQuantityValid(boolean value) {
        this.quantityValid = value;
        return this;
    }

    public OrderConstraints getQuantityStake() {
        return quantityStake;
    }

    public BaseOrderTicketModel setQuantityStake(OrderConstraints value) {
        this.quantityStake = value;
        return this;
    }

    /**
     * Only a stored flag; it does not change what the quantityStake, quantityUnits or
     * quantityAmount getters return, since each has its own accessor.
     */
    public boolean getQuantityUnitBased() {
        return quantityUnitBased;
    }

    public BaseOrderTicketModel setQuantityUnitBased(boolean value) {
        this.quantityUnitBased = value;
        return this;
    }

    public OrderConstraints getQuantityUnits() {
        return quantityUnits;
    }

    public BaseOrderTicketModel setQuantityUnits(OrderConstraints value) {
        this.quantityUnits = value;
        return this;
    }

    /**
     * Pairs with quantityUnits. The value is stored as given, and nothing here applies it as a
     * scale to the units constraint.
     */
    public int getQuantityUnitsDecimals() {
        return quantityUnitsDecimals;
    }

    public BaseOrderTicketModel setQuantityUnitsDecimals(int value) {
        this.quantityUnitsDecimals = value;
        return this;
    }

    public OrderConstraints getQuantityAmount() {
        return quantityAmount;
    }

    public BaseOrderTicketModel setQuantityAmount(OrderConstraints value) {
        this.quantityAmount = value;
        return this;
    }

    public boolean getStopLossBased() {
        return stopLossBased;
    }

    public BaseOrderTicketModel setStopLossBased(boolean value) {
        this.stopLossBased = value;
        return this;
    }
    /**
     * Kept separately from stopLossBased, so trailing may be true while stopLossBased is false
     * unless callers keep them aligned.
     */
    public boolean getTrailingStopLossBased() {
        return trailingStopLossBased;
    }

    public BaseOrderTicketModel setTrailingStopLossBased(boolean value) {
        this.trailingStopLossBased = value;
        return this;
    }

    public OrderConstraints getStopLossPrice() {
        return stopLossPrice;
    }

    public BaseOrderTicketModel setStopLossPrice(OrderConstraints value) {
        this.stopLossPrice = value;
        return this;
    }

    public OrderConstraints getStopLossPoints() {
        return stopLossPoints;
    }

    public BaseOrderTicketModel setStopLossPoints(OrderConstraints value) {
        this.stopLossPoints = value;
        return this;
    }

    public OrderConstraints getStopLossAmount() {
        return stopLossAmount;
    }

    public BaseOrderTicketModel setStopLossAmount(OrderConstraints value) {
        this.stopLossAmount = value;
        return this;
    }

    public OrderFixpoint getStopLossFixpoint() {
        return stopLossFixpoint;
    }

    public BaseOrderTicketModel setStopLossFixpoint(OrderFixpoint value) {
        this.stopLossFixpoint = value;
        return this;
    }

    public boolean getTakeProfitBased() {
        return takeProfitBased;
    }

    public BaseOrderTicketModel setTakeProfitBased(boolean value) {
        this.takeProfitBased = value;
        return this;
    }

    public OrderConstraints getTakeProfitPrice() {
        return takeProfitPrice;
    }

    public BaseOrderTicketModel setTakeProfitPrice(OrderConstraints value) {
        this.takeProfitPrice = value;
        return this;
    }

    public OrderConstraints getTakeProfitAmount() {
        return takeProfitAmount;
    }

    public BaseOrderTicketModel setTakeProfitAmount(OrderConstraints value) {
        this.takeProfitAmount = value;
        return this;
    }

    public OrderConstraints getTakeProfitPoints() {
        return takeProfitPoints;
    }

    public BaseOrderTicketModel setTakeProfitPoints(OrderConstraints value) {
        this.takeProfitPoints = value;
        return this;
    }

    public OrderFixpoint getTakeProfitFixpoint() {
        return takeProfitFixpoint;
    }

    public BaseOrderTicketModel setTakeProfitFixpoint(OrderFixpoint value) {
        this.takeProfitFixpoint = value;
        return this;
    }

    /**
     * False until setIsConfirmed(true); no other setter changes it.
     */
    public boolean getIsConfirmed() {
        return isConfirmed;
    }

    public BaseOrderTicketModel setIsConfirmed(boolean value) {
        this.isConfirmed = value;
        return this;
    }

    public ExpiryTypeProto getExpiryTypeValue() {
        return expiryTypeValue;
    }

    public BaseOrderTicketModel setExpiryTypeValue(ExpiryTypeProto value) {
        this.expiryTypeValue = value;
        return this;
    }

    /**
     * Returns the same PlacedOrder reference the setter stored. The model holds the caller's
     * object, so later changes to it are visible here.
     */
    public PlacedOrder getOrder() {
        return order;
    }

    public BaseOrderTicketModel setOrder(PlacedOrder value) {
        this.order = value;
        return this;
    }

    /**
     * Null until set; setFaultId does not clear or fill it.
     */
    public String getResultFault() {
        return resultFault;
    }

    public BaseOrderTicketModel setResultFault(String value) {
        this.resultFault = value;
        return this;
    }

    public BaseOrderTicketModel setFaultId(int value) {
        this.faultId = value;
        return this;
    }

    /**
     * Reads 0 until setFaultId has been called.
     */
    public int getFaultId(){
        return this.faultId;
    }
}
