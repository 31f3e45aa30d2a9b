/*
 * Holds the state of one order ticket: direction, quantity, strike, leverage, knock-out strike
 * list settings and forward settings. It handles changes through order events sent with the
 * inherited dispatchOrderEvent. The interface setters implemented here, except setLeverageBase,
 * write no field. They send a *_CHANGE_REQUEST event, with numbers already truncated to the
 * product's decimal count. The matching updateX methods write the field and send a *_CHANGED
 * event: quantity, strike, leverage, base, delta and curve priority updates fire only on a real
 * change, while direction, forward expiry and triggering side updates fire on every call. Weakly
 * held listeners get a whole-ticket callback, and a map of validations plus the presence of a
 * quantity decides isValid.
 */
package com.bralatro.ticket.common.model;

import com.bralatro.common.model.Direction;
import com.bralatro.common.providers.OrderProvider;
import com.bralatro.common.providers.ProductProvider;
import com.bralatro.common.providers.SettingsProvider;
import com.bralatro.common.utils.DirectionUtil;
import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.listeners.OrderTicketModelListener;
import com.bralatro.ticket.common.model.enums.ClientStateParameter;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.common.model.enums.OrderTicketInputSource;
import com.bralatro.ticket.common.model.enums.OrderType;
import com.bralatro.ticket.common.utils.MathUtil;
import com.bralatro.ticket.common.validators.Validation;
import com.bralatro.ticket.knockouts.model.enums.LeverageBase;
import com.bralatro.ticket.standard.model.enums.ForwardExpiryType;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;
import com.bralatro.ticket.standard.model.enums.QuantityBase;
import com.bralatro.ticket.standard.model.enums.TriggeringSide;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

public abstract class BasicBaseOrderModel<T extends ProductProvider, S extends OrderProvider>
        extends BaseOrderModel<T>
        implements IBasicOrderTicketModel<S>
{
    private static final Logger log = Logger.getLogger (BasicBaseOrderModel.class.getName ());

    // Common fields
    protected BigDecimal quantity;
    protected BigDecimal strikePrice;
    protected BigDecimal profitLoss;
    // KO
    private BigDecimal leverage;
    // Forward
    private TriggeringSide triggeringSide = TriggeringSide.NONE;
    private ForwardExpiryType forwardExpiryType = ForwardExpiryType.NONE;
    private QuantityBase quantityBase = QuantityBase.UNITS;
    /**
     * Leverage base starts at STRIKE_PRICE and quantity base at UNITS, so a fresh ticket always
     * has both set.
     */
    private LeverageBase leverageBase = LeverageBase.STRIKE_PRICE;

    // Knock out strike list properties
    private Integer delta = null;
    /**
     * Both knock-out strike list settings start null, meaning not yet set, so the first update
     * that carries a value always stores it and fires.
     */
    private LeverageBase knockOutsStrikeListCurvePriority = null;

    /**
     * EnumSet keeps each parameter at most once; getClientStateParameterString turns the set into
     * a 0/1 flag string by each parameter's index.
     */
    private Set<ClientStateParameter> clientStateParameters = EnumSet.noneOf (ClientStateParameter.class);
    private boolean triggeringSideVisible;

    /**
     * Listeners are held weakly, so registering here does not keep a listener alive; cleared
     * references stay in the list until removeOrderTicketModelListener prunes them or the list is
     * cleared.
     */
    private List<WeakReference<OrderTicketModelListener>> orderTicketModelListener = new ArrayList<WeakReference<OrderTicketModelListener>> ();

    /**
     * getOrders returns this list itself, so callers see and can change the live contents.
     */
    protected List<S> orders = new ArrayList<S> ();

    /**
     * Written without an event by updateParentOrderType; the default getValidParentOrderStates
     * builds its one-element list from this value.
     */
    protected ParentOrderState parentOrderState;
    protected Direction direction;
    private final OrderType orderType;

    public BasicBaseOrderModel (Direction direction,
                                OrderType orderType,
                                T productProvider,
                                SettingsProvider settingsProvider)
    {
        super (productProvider, settingsProvider);

        this.direction = direction;
        this.orderType = orderType;
    }

    @Override
    public void destroy () {
        super.destroy ();
        orderTicketModelListener.clear ();
    }

    @Override
    public String getProductKey ()
    {
        return getProductProvider ().getProductKey ();
    }

    @Override
    public OrderType getOrderType ()
    {
        return orderType;
    }

    @Override
    public ParentOrderState getParentOrderState ()
    {
        return parentOrderState;
    }

    /**
     * Stores the state directly with no event, unlike setParentOrderState, which only asks for a
     * change.
     */
    public void updateParentOrderType (ParentOrderState parentOrderState)
    {
        this.parentOrderState = parentOrderState;
    }

    @Override
    public void setParentOrderState (ParentOrderState parentOrderState)
    {
        // With the default getValidParentOrderStates the list holds only the current state, so a
        // request goes out only when it equals the current one (null matches a null current
        // state); any other state is dropped without an event.
        if (getValidParentOrderStates ().contains (parentOrderState))
        {
            dispatchOrderEvent (
                    new OrderEvent<ParentOrderState> (ModelValueType.PARENT_ORDER_TYPE_CHANGE_REQUEST,
                                                null,
                                                parentOrderState));
        }
    }

    @Override
    public List<ParentOrderState> getValidParentOrderStates ()
    {
        // Arrays.asList gives a fixed-size one-element list, so callers cannot add to it.
        List<ParentOrderState> orderStateList = Arrays.asList (getParentOrderState ());

        return orderStateList;
    }

    @Override
    public Direction getDirection ()
    {
        return direction;
    }

    @Override
    public void setDirection (Direction direction)
    {
        // The request carries the direction as its multiplier rather than the enum, and the
        // direction field is left unchanged.
        dispatchOrderEvent (new OrderEvent<BigDecimal> (ModelValueType.PARENT_DIRECTION_VALUE_CHANGE_REQUEST,
                                                        getDirectionMultiplier (direction)));
    }

    protected void updateDirection (Direction direction)
    {
        this.direction = direction;
        // Fires on every call, even when the direction is unchanged, carrying the multiplier of
        // the new direction.
        dispatchOrderEvent (
                new OrderEvent<BigDecimal> (ModelValueType.PARENT_DIRECTION_VALUE_CHANGED, getDirectionMultiplier ()));
    }

    public BigDecimal getDirectionMultiplier ()
    {
        return getDirectionMultiplier (direction);
    }

    public void updateDirectionMultiplier (BigDecimal directionMultiplier)
    {
        // Only a multiplier equal in value to one maps to BUY (compareTo ignores scale, so 1.00
        // counts); any other value, such as -1 or 0, maps to SELL. A null argument throws
        // NullPointerException.
        updateDirection (directionMultiplier.compareTo (BigDecimal.ONE) == 0 ? Direction.BUY : Direction.SELL);
    }

    private BigDecimal getDirectionMultiplier (Direction direction)
    {
        return DirectionUtil.getDirectionMultiplier (direction);
    }

    @Override
    public BigDecimal getQuantity ()
    {
        return quantity;
    }

    @Override
    public void setQuantity (BigDecimal quantity)
    {
        // The request carries the quantity already truncated to the product's quantity decimals; a
        // null quantity or null decimal count passes through as is.
        dispatchOrderEvent (new OrderEvent<BigDecimal> (ModelValueType.PARENT_QUANTITY_VALUE_CHANGE_REQUEST,
                                                        truncateToNumberOfDecimals (quantity, getQuantityNumberOfDecimals ())));
    }

    public void updateQuantity (BigDecimal quantity)
    {
        // A zero quantity, at any scale, is stored as null, so a ticket set to zero reads as
        // having no quantity and isValid then returns false.
        if (quantity != null && quantity.compareTo (BigDecimal.ZERO) == 0)
        {
            quantity = null;
        }
        // The CHANGED event fires only when the stored value really changes, so repeated identical
        // updates stay silent.
        if (!MathUtil.isEqual (this.quantity, quantity))
        {
            this.quantity = quantity;
            dispatchOrderEvent (
                    new OrderEvent<BigDecimal> (ModelValueType.PARENT_QUANTITY_VALUE_CHANGED, this.quantity));
        }
    }

    @Override
    public QuantityBase getQuantityBase () {
        return quantityBase;
    }

    public void setQuantityBase (QuantityBase quantityBase) {
        // Written directly; no event is sent for a quantity base change.
        this.quantityBase = quantityBase;
    }

    @Override
    public void incrementQuantity ()
    {
        // The request carries no value; the step and the new quantity are left to whoever handles
        // the request.
        dispatchOrderEvent (new OrderEvent<BigDecimal> (ModelValueType.PARENT_QUANTITY_INCREMENT_REQUEST, null));
    }

    @Override
    public void decrementQuantity ()
    {
        dispatchOrderEvent (new OrderEvent<BigDecimal> (ModelValueType.PARENT_QUANTITY_DECREMENT_REQUEST, null));
    }

    public BigDecimal getMinimumQuantity ()
    {
        return BigDecimal.ZERO;
    }

    public BigDecimal getMaximumQuantity ()
    {
        // One scaled by ten to the ninth, i.e. 1,000,000,000, is the default upper bound.
        return BigDecimal.ONE.scaleByPowerOfTen (9);
    }

    public BigDecimal getMaxTradeSizeProportion () {
        return BigDecimal.ONE; // 100 percent
    }

    @Override
    public BigDecimal getStrikePrice ()
    {
        return strikePrice;
    }

    @Override
    public void setStrikePrice (BigDecimal strikePrice)
    {
        dispatchOrderEvent (new OrderEvent<BigDecimal> (
                ModelValueType.PARENT_STRIKE_PRICE_VALUE_CHANGE_REQUEST,
                truncateToNumberOfDecimals (strikePrice, getPriceNumberOfDecimals ())));
    }

    @Override
    public void setStrikePrice (final BigDecimal strikePrice, OrderTicketInputSource source)
    {
        // The plain value request goes out first; a strike picked from the strike list then also
        // sends a context request with the same truncated value.
        setStrikePrice (strikePrice);
        if (source == OrderTicketInputSource.STRIKE_LIST)
        {
            dispatchOrderEvent (new OrderEvent<BigDecimal> (
                    ModelValueType.PARENT_STRIKE_PRICE_CONTEXT_CHANGE_REQUEST,
                    truncateToNumberOfDecimals (strikePrice, getPriceNumberOfDecimals ())));
        }
    }

    public void updateStrikePrice (BigDecimal strikePrice)
    {
        // Compares through the getter, so an overriding getStrikePrice takes part; unlike quantity
        // and leverage, a zero strike is kept rather than turned into null.
        if (!MathUtil.isEqual (getStrikePrice(), strikePrice))
        {
            this.strikePrice = strikePrice;

            dispatchOrderEvent (
                    new OrderEvent<BigDecimal> (ModelValueType.PARENT_STRIKE_PRICE_VALUE_CHANGED, this.strikePrice));
        }
    }

    @Override
    public LeverageBase getLeverageBase ()
    {
        return leverageBase;
    }

    @Override
    public void setLeverageBase (LeverageBase leverageBase)
    {
        // Unlike the other setters, this applies the change at once instead of sending a change
        // request.
        updateBaseLeverage (leverageBase);
    }

    public void updateBaseLeverage (LeverageBase leverageBase)
    {
        // Enum identity check, so setting the current base again sends neither event.
        if (this.leverageBase != leverageBase)
        {
            this.leverageBase = leverageBase;

            // notify that the field visitors of the model need to change
            dispatchOrderEvent (new OrderEvent<BigDecimal> (ModelValueType.VISITORS_CHANGED, null));

            // Sent after VISITORS_CHANGED, so handlers receive the visitor change before the new
            // base value.
            dispatchOrderEvent (
                    new OrderEvent<LeverageBase> (
                            ModelValueType.PARENT_LEVERAGE_BASE_VALUE_CHANGED, null, this.leverageBase));
        }
    }

    @Override
    public Integer getKnockOutsLevelDelta ()
    {
        return delta;
    }

    @Override
    public void setKnockOutsLevelDelta (int delta)
    {
        dispatchOrderEvent (
                new OrderEvent<BigDecimal> (
                        ModelValueType.PARENT_KNOCK_OUTS_LEVEL_DELTA_CHANGE_REQUEST, BigDecimal.valueOf (delta)));
    }

    public void updateKnockOutsLevelDelta (int delta)
    {
        // The null check must come first because this.delta is unboxed in the comparison; after
        // the first update only a different value is stored and announced.
        if (this.delta == null || this.delta != delta)
        {
            this.delta = delta;
            dispatchOrderEvent (
                    new OrderEvent<BigDecimal> (
                            ModelValueType.PARENT_KNOCK_OUTS_LEVEL_DELTA_CHANGED, BigDecimal.valueOf (this.delta)));
        }
    }

    @Override
    public LeverageBase getKnockOutsStrikeListCurvePriority ()
    {
        return knockOutsStrikeListCurvePriority;
    }

    @Override
    public void setKnockOutsStrikeListCurvePriority (LeverageBase curvePriority)
    {
        dispatchOrderEvent (
                new OrderEvent<LeverageBase> (
                        ModelValueType.PARENT_KNOCK_OUTS_STRIKE_LIST_CURVE_PRIORITY_CHANGE_REQUEST, null, curvePriority));
    }

    public void updateKnockOutsStrikeListCurvePriority (LeverageBase curvePriority)
    {
        // Setting null while already null, or the same priority again, sends nothing.
        if (this.knockOutsStrikeListCurvePriority != curvePriority)
        {
            this.knockOutsStrikeListCurvePriority = curvePriority;
            dispatchOrderEvent (
                    new OrderEvent<LeverageBase> (
                            ModelValueType.PARENT_KNOCK_OUTS_STRIKE_LIST_CURVE_PRIORITY_CHANGED, null, this.knockOutsStrikeListCurvePriority));
        }
    }

    @Override
    public void regenerateAndEnableKnockOutsStrikeList ()
    {
        // The enable event is sent before the regenerate request, so handlers receive them in that
        // order.
        dispatchOrderEvent (new OrderEvent<BigDecimal> (
                ModelValueType.PARENT_KNOCK_OUTS_ENABLE_KNOCKOUTS_LEVEL_GENERATION, null));
        dispatchOrderEvent (new OrderEvent<BigDecimal> (
                ModelValueType.PARENT_KNOCK_OUTS_LEVEL_REGENERATE_REQUEST, null));
    }

    @Override
    public BigDecimal getLeverage ()
    {
        return leverage;
    }

    @Override
    public void setLeverage (BigDecimal leverage)
    {
        dispatchOrderEvent (
                new OrderEvent<BigDecimal> (ModelValueType.PARENT_LEVERAGE_VALUE_CHANGE_REQUEST,
                                            truncateToNumberOfDecimals (leverage, getLeverageNumberOfDecimals ())));
    }

    @Override
    public void setLeverage (final BigDecimal leverage, OrderTicketInputSource source)
    {
        setLeverage (leverage);
        // As with the strike, a strike list pick adds a context request after the plain value
        // request.
        if (source == OrderTicketInputSource.STRIKE_LIST)
        {
            dispatchOrderEvent (new OrderEvent<BigDecimal> (
                    ModelValueType.PARENT_LEVERAGE_CONTEXT_CHANGE_REQUEST,
                    truncateToNumberOfDecimals (leverage, getLeverageNumberOfDecimals ())));
        }
    }

    public void updateLeverage (BigDecimal leverage)
    {
        // Zero leverage is stored as null, the same rule as for quantity.
        if (leverage != null && leverage.compareTo (BigDecimal.ZERO) == 0)
        {
            leverage = null;
        }
        if (!MathUtil.isEqual (getLeverage(), leverage))
        {
            this.leverage = leverage;
            dispatchOrderEvent (
                    new OrderEvent<BigDecimal> (ModelValueType.PARENT_LEVERAGE_VALUE_CHANGED, this.leverage));
        }
    }

    @Override
    public void incrementRevaluatedAmount ()
    {
        // Like incrementQuantity, the request carries no amount.
        dispatchOrderEvent (new OrderEvent<> (ModelValueType.PARENT_REVALUATED_AMOUNT_INCREMENT_REQUEST, null));
    }

    @Override
    public void decrementRevaluatedAmount ()
    {
        dispatchOrderEvent (new OrderEvent<> (ModelValueType.PARENT_REVALUATED_AMOUNT_DECREMENT_REQUEST, null));
    }

    @Override
    public boolean getIsRollable ()
    {
        // Tickets are not rollable by default.
        return false;
    }

    @Override
    public BigDecimal getProfitLoss ()
    {
        return profitLoss;
    }

    public void updateProfitLoss (BigDecimal profitLoss)
    {
        // Stored with no change check and no event.
        this.profitLoss = profitLoss;
    }

    @Override
    public IOrderCosts getOrderCosts ()
    {
        // No order costs by default, so callers must handle a null result.
        return null;
    }

    @Override
    public ForwardExpiryType getForwardExpiryType ()
    {
        return forwardExpiryType;
    }

    @Override
    public void setForwardExpiryType (ForwardExpiryType forwardExpiryType)
    {
        dispatchOrderEvent (new OrderEvent<ForwardExpiryType> (ModelValueType.PARENT_FORWARD_EXPIRY_TYPE_VALUE_CHANGE_REQUEST,
                                                               null,
                                                               forwardExpiryType));
    }

    public void updateForwardExpiryType (ForwardExpiryType forwardExpiryType)
    {
        // Stored and announced on every call, with no check for an unchanged value.
        this.forwardExpiryType = forwardExpiryType;
        dispatchOrderEvent (new OrderEvent<ForwardExpiryType> (ModelValueType.PARENT_FORWARD_EXPIRY_TYPE_VALUE_CHANGED,
                                                               null,
                                                               this.forwardExpiryType));
    }

    @Override
    public TriggeringSide getTriggeringSide ()
    {
        return triggeringSide;
    }

    @Override
    public void setTriggeringSide (TriggeringSide triggeringSide)
    {
        dispatchOrderEvent (
                new OrderEvent<TriggeringSide> (ModelValueType.PARENT_TRIGGERING_SIDE_VALUE_CHANGE_REQUEST,
                                                null,
                                                triggeringSide));
    }

    public void updateTriggeringSide (TriggeringSide triggeringSide)
    {
        // Stored and announced on every call, with no check for an unchanged value.
        this.triggeringSide = triggeringSide;
        dispatchOrderEvent (
                new OrderEvent<TriggeringSide> (ModelValueType.PARENT_TRIGGERING_SIDE_VALUE_CHANGED,
                                                null,
                                                this.triggeringSide));
    }

    @Override
    public boolean isTriggeringSideVisible ()
    {
        return triggeringSideVisible;
    }

    public void updateTriggeringSideVisible (boolean triggeringSideVisible)
    {
        // Written directly; no event is sent.
        this.triggeringSideVisible = triggeringSideVisible;
    }

    @Override
    public boolean isReducing () {
        return false;
    }

    @Override
    public BigDecimal getFractionalRatio ()
    {
        // Read from the product provider on every call, not cached.
        return getProductProvider ().getFractionalPartRatio ();
    }

    @Override
    public BigDecimal getPointMultiplier ()
    {
        return getProductProvider ().getPointMultiplier ();
    }

    @Override
    public Set<ClientStateParameter> getClientStateParameters ()
    {
        return clientStateParameters;
    }

    public void addClientStateParameter (ClientStateParameter clientStateParameter)
    {
        // Adding a parameter already in the set has no effect.
        clientStateParameters.add(clientStateParameter);
    }

    public void removeClientStateParameter (ClientStateParameter clientStateParameter)
    {
        clientStateParameters.remove (clientStateParameter);
    }

    public Integer getNumberOfClientStateParameters ()
    {
        // Zero slots by default, so getClientStateParameterString yields an empty string unless an
        // override raises this count.
        return 0;
    }

    /**
     * Called before the parameter state string is generated, this method can be overriden to allow calculating the state parameters when required.
     */
    public void preGenerateClientStateParameterString () { }

    @Override
    public final String getClientStateParameterString ()
    {
        // The hook runs first so an override can refresh the parameter set before it is read.
        preGenerateClientStateParameterString ();

        StringBuilder stateParameterString = new StringBuilder (getNumberOfClientStateParameters ());
        // Fills one '0' per slot, and the count is read again on each pass. Example: with a count
        // of 4 and parameters at indexes 1 and 3 the result is "0101".
        for (int index = 0; index < getNumberOfClientStateParameters (); index++)
        {
            stateParameterString.append ("0");
        }
        for (ClientStateParameter parameter : getClientStateParameters ())
        {
            int index = parameter.getIndex ();
            // A parameter whose index lies at or beyond the slot count is ignored instead of
            // growing the string.
            if (index < stateParameterString.length ())
            {
                stateParameterString.replace (index, index + 1, "1");
            }
        }

        return stateParameterString.toString ();
    }

    @Override
    public List<S> getOrders ()
    {
        return orders;
    }

    @Override
    public void updateOrderTicketModelListener () {

        log.fine("--- UPDATE FRONT END --- ");
        // Iterates over a copy so a listener may add or remove listeners during its callback
        // without a ConcurrentModificationException; cleared references are skipped, not removed.
        for (WeakReference<OrderTicketModelListener> listenerReference : new ArrayList<WeakReference<OrderTicketModelListener>> (orderTicketModelListener)) {
            OrderTicketModelListener listener = listenerReference.get ();
            if (listener != null) {
                listener.orderTicketChangedEvent (this);
            }
        }
    }

    // Listeners
    // -----------------------

    @Override
    public void addOrderTicketModelListener (OrderTicketModelListener listener) {
        for (WeakReference<OrderTicketModelListener> existingListenerReference : orderTicketModelListener) {
            OrderTicketModelListener existingListener = existingListenerReference.get ();
            // Identity check stops the same listener from being registered twice.
            if (existingListener == listener) {
                return;
            }
        }
        orderTicketModelListener.add(new WeakReference<OrderTicketModelListener>(listener));
    }

    @Override
    public void removeOrderTicketModelListener (OrderTicketModelListener listener)    {
        Iterator<WeakReference<OrderTicketModelListener>> iterator = orderTicketModelListener.iterator();
        while (iterator.hasNext()) {
            WeakReference<OrderTicketModelListener> existingListenerReference = iterator.next();
            // Also prunes references whose listener has been garbage collected.
            if (existingListenerReference.get () == null || existingListenerReference.get() == listener) {
                iterator.remove();
            }
        }
    }

    @Override
    public void removeAllOrderTicketModelListeners () { orderTicketModelListener.clear(); }

    // Validations
    // -----------------------

    private Map<String, Validation> validationMap = new HashMap<String, Validation>();

    public void removeAllValidations () {
        validationMap.clear();
    }

    @Override
    public void removeValidationFor (String source) {
        if (validationMap.containsKey(source)) {
            validationMap.remove(source);
        }
    }

    @Override
    public void removeValidationFor (String validationFieldId, String validationMessageKey) {

        // Removes the entry only when its message key matches, so a validation with a different
        // message on the same field stays.
        if (validationMap.get (validationFieldId) != null &&
            validationMap.get (validationFieldId).getValidationMessageKey ().equals (validationMessageKey))
        {
            validationMap.remove (validationFieldId);
        }
    }

    @Override
    public void addValidation (Validation validation)
    {
        // One validation per key: adding another with the same key replaces the earlier one.
        validationMap.put (validation.getValidationKey (), validation);
    }

    @Override
    public List<Validation> getValidationsFor (String validationFieldId) {
        // Returns a new list with zero or one entry, never null.
        List<Validation> validations = new LinkedList<Validation>();

        if (validationMap.containsKey(validationFieldId)) {
            validations.add (validationMap.get(validationFieldId));
        }

        return validations;
    }

    public List<Validation> getAllValidations () {
        // A fresh list, so callers can change it without touching the map.
        List<Validation> allValidation = new LinkedList<Validation>();
        allValidation.addAll (validationMap.values());
        return allValidation;
    }

    @Override
    public boolean isValid () {

        boolean valid = true;

        List<Validation> validations = getAllValidations ();

        if (validations != null) {
            for (Validation validation : validations) {
                // Severity is compared with the exact, case-sensitive string ERROR; any other
                // severity does not block validity.
                if (validation.getSeverity ().equals ("ERROR")) {
                    valid = false;
                    break;
                }
            }
        }

        // Even with no errors, the ticket is valid only once a quantity is set; because
        // updateQuantity stores zero as null, a zero quantity is invalid.
        if (valid && getQuantity() != null) {
            return true;
        }

        return false;
    }

    // Decimals
    // -----------------------

    @Override
    public Integer getQuantityNumberOfDecimals ()
    {
        return getProductProvider ().getQuantityNumberOfDecimals ();
    }

    @Override
    public Integer getAmountNumberOfDecimals ()
    {
        return getProductProvider ().getAmountNumberOfDecimals ();
    }

    @Override
    public Integer getPointsNumberOfDecimals ()
    {
        return getProductProvider ().getPointsNumberOfDecimals ();
    }

    @Override
    public Integer getStrikePriceNumberOfDecimals ()
    {
        // Strike prices use the price decimal count.
        return getPriceNumberOfDecimals ();
    }

    @Override
    public Integer getLeverageNumberOfDecimals ()
    {
        return getProductProvider ().getLeverageNumberOfDecimals ();
    }

    protected BigDecimal truncateToNumberOfDecimals (BigDecimal value, Integer numberOfDecimals)
    {
        // A null value or a null decimal count returns the value unchanged, so cleared inputs pass
        // through.
        if (value != null && numberOfDecimals != null)
        {
            return MathUtil.truncate (value, numberOfDecimals);
        }

        return value;
    }

}
