/*
 * Abstract order-ticket model that holds the ticket's child orders (take profit and three kinds of
 * stop loss) in a map keyed by child-order type and offers add, remove, get and has operations for
 * each kind. Each add or remove goes through the map helpers and then announces itself with
 * dispatchOrderEvent. The model registers as listener on every child it creates, so a child's
 * change is re-announced as CHILD_ORDER_CHANGED. Validation calls run on the superclass first and
 * then on every child order. isValid combines the parent result with the mandatory and allowed
 * child types that the product provider reports. For MODIFY tickets, the first order from
 * getOrders() is compared against the current children to decide whether the stop loss or take
 * profit changed.
 */
package com.bralatro.ticket.common.model;

import com.bralatro.common.model.Direction;
import com.bralatro.common.providers.SettingsProvider;
import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.listeners.OrderTicketModelListener;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.common.model.enums.OrderType;
import com.bralatro.ticket.common.utils.MathUtil;
import com.bralatro.ticket.common.validators.Validation;
import com.bralatro.ticket.standard.model.childorders.AChildOrderModel;
import com.bralatro.ticket.standard.model.childorders.ChildOrderBaseID;
import com.bralatro.ticket.standard.model.childorders.ChildOrderModel;
import com.bralatro.ticket.standard.model.childorders.ChildOrderType;
import com.bralatro.ticket.standard.model.childorders.IChildOrderModel;
import com.bralatro.ticket.standard.model.enums.TriggeringSide;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;
import com.bralatro.ticket.standard.providers.StandardProductProvider;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Child-order side of a price/depth ticket, parameterised on the product provider type and bound
 * to StandardOrderProvider for the existing orders a MODIFY ticket compares against.
 */
public abstract class ChildOrderBaseOrderTicketModel<T extends StandardProductProvider> extends PriceDepthBaseOrderTicketModel<T, StandardOrderProvider> implements IChildOrderOrderTicketModel, OrderTicketModelListener<AChildOrderModel> {

    /**
     * Each type maps to a list that addChildOrderWithType creates on first use.
     * removeChildOrdersForType only clears a list, so a key can stay with an empty list.
     * getChildOrders hands out this live map itself.
     */
    private Map<ChildOrderType, List<IChildOrderModel>> childOrderMap;
    /**
     * Null until updatePlacementPremium is first called with a value that differs.
     */
    private BigDecimal placementPremium;

    /**
     * Priority order of stop-loss kinds, filled in the constructor. getStopLoss, hasStopLoss,
     * removeStopLoss and addStopLossUsingSettings all walk it from first to last.
     */
    private List<ChildOrderType> stopLossTypes = new ArrayList<>();

    public ChildOrderBaseOrderTicketModel(
            Direction direction,
            OrderType orderType,
            T productProvider,
            SettingsProvider settingsProvider) {

        super(direction, orderType, productProvider, settingsProvider);

        this.childOrderMap = new HashMap<>();

        // Order matters: standard, then trailing, then GSLO. That makes standard the first choice
        // when more than one kind is present or allowed.
        stopLossTypes.add(ChildOrderType.CHILD_ORDER_TYPE_STOP_LOSS);
        stopLossTypes.add(ChildOrderType.CHILD_ORDER_TYPE_TRAILING_STOP_LOSS);
        stopLossTypes.add(ChildOrderType.CHILD_ORDER_TYPE_GSLO);
    }

    public Map<ChildOrderType, List<IChildOrderModel>> getChildOrders() {
        return this.childOrderMap;
    }

    @Override
    public IOrderCosts getOrderCosts() {
        // No cost object at this level; callers receive null and must handle it.
        return null;
    }

    @Override
    public void addStopLoss() {
        // Chooses which stop-loss kind to add from the settings and the product rules, rather than
        // adding a fixed kind.
        addStopLossUsingSettings();
    }

    @Override
    public boolean isStopLossModified() {
        // On a NEW ticket, any stop loss at all counts as a modification. MODIFY compares with the
        // first existing order, and yields false when getOrders() is empty. Every other order type
        // yields false.
        if (this.getOrderType() == OrderType.NEW) {
            return hasStopLoss();
        } else if (this.getOrderType() == OrderType.MODIFY) {
            StandardOrderProvider existingOrder = null;
            List<StandardOrderProvider> orders = this.getOrders();

            if (orders.isEmpty() == false) {
                existingOrder = orders.get(0);
            }

            return (existingOrder != null && isStopLossModified(existingOrder) == true);
        }

        return false;
    }

    @Override
    public IChildOrderModel getStopLoss() {
        // Returns the first child of the highest-priority kind that has one. For example, with
        // both a standard and a GSLO child present, the standard one is returned. Unlike
        // getStandardStopLoss, this does not check the order type, so it works on CLOSE and ROLL
        // tickets too.
        for (ChildOrderType type : stopLossTypes) {
            List<IChildOrderModel> childOrders = getChildOrdersForType(type);

            if (childOrders.isEmpty() == false) {
                return childOrders.get(0);
            }
        }

        return null;
    }

    @Override
    public void removeStopLoss() {
        // Removal finishes for every kind before any event goes out, so listeners never see a
        // half-removed state. removeChildOrdersForType returns true whenever the key exists, even
        // if its list was already empty, so a REMOVED event can fire for a kind that had no child.
        List<ChildOrderType> types = new ArrayList<>();
        for (ChildOrderType type : stopLossTypes) {
            if (removeChildOrdersForType(type) == true) {
                types.add(type);
            }
        }

        if (types.isEmpty() == false) {
            for (ChildOrderType eachType : types) {
                OrderEvent<ChildOrderType> event = new OrderEvent<ChildOrderType>(ModelValueType.CHILD_ORDER_REMOVED, null, eachType);
                this.dispatchOrderEvent(event);
            }
        }
    }

    @Override
    public boolean hasStopLoss() {
        // Stops at the first kind with a non-empty list. A key left with an empty list after
        // removal counts as absent.
        boolean stopLossExists = false;
        for (ChildOrderType type : stopLossTypes) {
            stopLossExists = getChildOrdersForType(type).isEmpty() == false;
            if (stopLossExists == true) {
                break;
            }
        }

        return stopLossExists;
    }

    @Override
    public ChildOrderType getStopLossType() {
        // The cast holds for children made by addChildOrderWithType, which always builds a
        // ChildOrderModel.
        ChildOrderModel stopLoss = (ChildOrderModel) this.getStopLoss();

        if (stopLoss != null) {
            return stopLoss.getChildOrderType();
        }

        return null;
    }

    @Override
    public boolean isStopLossTypeModified() {
        // Same split as isStopLossModified, but it passes isTypeOnly as true. A changed price or
        // triggering side is then ignored, while adding, removing or switching the stop-loss kind
        // still counts.
        switch (getOrderType()) {
            case NEW:
                return hasStopLoss();
            case MODIFY:
                StandardOrderProvider existingOrder = null;
                List<StandardOrderProvider> orders = this.getOrders();

                if (orders.isEmpty() == false) {
                    existingOrder = orders.get(0);
                }
                return (existingOrder != null && isStopLossModified(existingOrder, true) == true);
            case CLOSE:
            case ROLL:
                return false;
        }

        return false;
    }

    @Override
    public void addTakeProfit() {
        // Each call appends another child to the take-profit list, even if one is already there,
        // and getTakeProfit only ever returns the first. The ADDED event is dispatched after the
        // child is in the map, so listeners can already read it.
        switch (getOrderType()) {
            case CLOSE:
                throw new UnsupportedOperationException("you can't add take profit on a close ticket");
            case ROLL:
                throw new UnsupportedOperationException("you can't add take profit on a roll ticket");
            case MODIFY:
            case NEW:
                addChildOrderWithType(ChildOrderType.CHILD_ORDER_TYPE_TAKE_PROFIT);
                OrderEvent<ChildOrderType> event = new OrderEvent<>(ModelValueType.CHILD_ORDER_ADDED, null, ChildOrderType.CHILD_ORDER_TYPE_TAKE_PROFIT);
                this.dispatchOrderEvent(event);
        }
    }

    @Override
    public void removeTakeProfit() {
        // The REMOVED event fires even when there was no take profit to remove.
        switch (getOrderType()) {
            case CLOSE:
                throw new UnsupportedOperationException("you can't remove take profit on a close ticket");
            case ROLL:
                throw new UnsupportedOperationException("you can't remove take profit on a roll ticket");
            case MODIFY:
            case NEW:
                removeChildOrdersForType(ChildOrderType.CHILD_ORDER_TYPE_TAKE_PROFIT);
                OrderEvent<ChildOrderType> event = new OrderEvent<>(ModelValueType.CHILD_ORDER_REMOVED, null, ChildOrderType.CHILD_ORDER_TYPE_TAKE_PROFIT);
                this.dispatchOrderEvent(event);
        }
    }

    @Override
    public IChildOrderModel getTakeProfit() {
        // CLOSE returns null here instead of throwing, so hasTakeProfit is simply false on a close
        // ticket. ROLL throws, and that exception reaches callers of hasTakeProfit,
        // isTakeProfitAdded and isTakeProfitModified.
        switch (getOrderType()) {
            case CLOSE:
                return null;
            case ROLL:
                throw new UnsupportedOperationException("you can't get take profit on a roll ticket");
            case MODIFY:
            case NEW:
                List<IChildOrderModel> childOrders = getChildOrdersForType(ChildOrderType.CHILD_ORDER_TYPE_TAKE_PROFIT);

                if (childOrders.isEmpty() == false) {
                    return childOrders.get(0);
                }
        }

        return null;
    }

    @Override
    public boolean hasTakeProfit() {
        return this.getTakeProfit() != null;
    }

    @Override
    public void addStandardStopLoss() {
        // Adds only the standard kind. It does not remove an existing trailing or GSLO child, so
        // several stop-loss kinds can sit side by side. getStopLoss then picks one by priority.
        switch (getOrderType()) {
            case CLOSE:
                throw new UnsupportedOperationException("you can't add stop losses on a close ticket");
            case ROLL:
                throw new UnsupportedOperationException("you can't add stop losses on a roll ticket");
            case MODIFY:
            case NEW:
                addChildOrderWithType(ChildOrderType.CHILD_ORDER_TYPE_STOP_LOSS);
                OrderEvent<ChildOrderType> event = new OrderEvent<>(ModelValueType.CHILD_ORDER_ADDED, null, ChildOrderType.CHILD_ORDER_TYPE_STOP_LOSS);
                this.dispatchOrderEvent(event);
        }
    }

    @Override
    public void removeStandardStopLoss() {
        switch (getOrderType()) {
            case CLOSE:
                throw new UnsupportedOperationException("you can't remove stop losses on a close ticket");
            case ROLL:
                throw new UnsupportedOperationException("you can't remove stop losses on a roll ticket");
            case MODIFY:
            case NEW:
                removeChildOrdersForType(ChildOrderType.CHILD_ORDER_TYPE_STOP_LOSS);
                OrderEvent<ChildOrderType> event = new OrderEvent<>(ModelValueType.CHILD_ORDER_REMOVED, null, ChildOrderType.CHILD_ORDER_TYPE_STOP_LOSS);
                this.dispatchOrderEvent(event);
        }
    }

    @Override
    public IChildOrderModel getStandardStopLoss() {
        // Throws on CLOSE and ROLL, so hasStandardStopLoss throws there as well, unlike
        // hasStopLoss, which answers for any order type.
        switch (getOrderType()) {
            case CLOSE:
                throw new UnsupportedOperationException("Shouldn't be a need to get stop loss on a close ticket");
            case ROLL:
                throw new UnsupportedOperationException("Shouldn't be a need to get stop loss on a roll ticket");
            case MODIFY:
            case NEW:
                List<IChildOrderModel> childOrders = getChildOrdersForType(ChildOrderType.CHILD_ORDER_TYPE_STOP_LOSS);

                if (childOrders.isEmpty() == false) {
                    return childOrders.get(0);
                }
        }

        return null;
    }

    @Override
    public boolean hasStandardStopLoss() {
        return this.getStandardStopLoss() != null;
    }

    @Override
    public void addTrailingStopLoss() {
        switch (getOrderType()) {
            case CLOSE:
                throw new UnsupportedOperationException("you can't add stop losses on a close ticket");
            case ROLL:
                throw new UnsupportedOperationException("you can't add stop losses on a roll ticket");
            case MODIFY:
            case NEW:
                addChildOrderWithType(ChildOrderType.CHILD_ORDER_TYPE_TRAILING_STOP_LOSS);
                OrderEvent<ChildOrderType> event = new OrderEvent<>(ModelValueType.CHILD_ORDER_ADDED, null, ChildOrderType.CHILD_ORDER_TYPE_TRAILING_STOP_LOSS);
                this.dispatchOrderEvent(event);

        }
    }

    @Override
    public void removeTrailingStopLoss() {
        switch (getOrderType()) {
            case CLOSE:
                throw new UnsupportedOperationException("you can't remove stop losses on a close ticket");
            case ROLL:
                throw new UnsupportedOperationException("you can't remove stop losses on a roll ticket");
            case MODIFY:
            case NEW:
                removeChildOrdersForType(ChildOrderType.CHILD_ORDER_TYPE_TRAILING_STOP_LOSS);
                OrderEvent<ChildOrderType> event = new OrderEvent<>(ModelValueType.CHILD_ORDER_REMOVED, null, ChildOrderType.CHILD_ORDER_TYPE_TRAILING_STOP_LOSS);
                this.dispatchOrderEvent(event);
        }
    }

    @Override
    public IChildOrderModel getTrailingStopLoss() {
        switch (getOrderType()) {
            case CLOSE:
                throw new UnsupportedOperationException("Shouldn't be a need to get stop loss on a close ticket");
            case ROLL:
                throw new UnsupportedOperationException("Shouldn't be a need to get stop loss on a roll ticket");
            case MODIFY:
            case NEW:
                List<IChildOrderModel> childOrders = getChildOrdersForType(ChildOrderType.CHILD_ORDER_TYPE_TRAILING_STOP_LOSS);

                if (childOrders.isEmpty() == false) {
                    return childOrders.get(0);
                }
        }

        return null;
    }

    @Override
    public boolean hasTrailingStopLoss() {
        return this.getTrailingStopLoss() != null;
    }

    @Override
    public void addGuaranteedStopLoss() {
        // Neither the product rules nor isGSLOAllowed are checked here; the caller is expected to
        // have done so.
        switch (getOrderType()) {
            case CLOSE:
                throw new UnsupportedOperationException("you can't add guaranteed stop losses on a close ticket");
            case ROLL:
                throw new UnsupportedOperationException("you can't add stop losses on a roll ticket");
            case MODIFY:
            case NEW:
                addChildOrderWithType(ChildOrderType.CHILD_ORDER_TYPE_GSLO);
                OrderEvent<ChildOrderType> event = new OrderEvent<>(ModelValueType.CHILD_ORDER_ADDED, null, ChildOrderType.CHILD_ORDER_TYPE_GSLO);
                this.dispatchOrderEvent(event);
        }
    }

    @Override
    public void removeGuaranteedStopLoss() {
        switch (getOrderType()) {
            case CLOSE:
                throw new UnsupportedOperationException("you can't remove guaranteed stop losses on a close ticket");
            case ROLL:
                throw new UnsupportedOperationException("you can't remove stop losses on a roll ticket");
            case MODIFY:
            case NEW:
                removeChildOrdersForType(ChildOrderType.CHILD_ORDER_TYPE_GSLO);
                OrderEvent<ChildOrderType> event = new OrderEvent<>(ModelValueType.CHILD_ORDER_REMOVED, null, ChildOrderType.CHILD_ORDER_TYPE_GSLO);
                this.dispatchOrderEvent(event);
        }
    }

    @Override
    public IChildOrderModel getGuaranteedStopLoss() {
        switch (getOrderType()) {
            case CLOSE:
                throw new UnsupportedOperationException("Shouldn't be a need to get guaranteed stop loss on a close ticket");
            case ROLL:
                throw new UnsupportedOperationException("Shouldn't be a need to get stop loss on a roll ticket");
            case MODIFY:
            case NEW:
                List<IChildOrderModel> childOrders = getChildOrdersForType(ChildOrderType.CHILD_ORDER_TYPE_GSLO);

                if (childOrders.isEmpty() == false) {
                    return childOrders.get(0);
                }
        }

        return null;
    }

    @Override
    public boolean hasGuaranteedStopLoss() {
        return this.getGuaranteedStopLoss() != null;
    }

    @Override
    public boolean isGSLOAllowed() {
        // GSLO is allowed only while trading is not suspended and the price is not stale.
        return !isTradingSuspended() && !isPriceStale();
    }

    /**
     * Whether the ticket places a pending (limit or stop-entry) order rather than one at market.
     * A ticket is at market unless its model says otherwise.
     */
    public boolean isConditionalOrder() {
        return false;
    }

    @Override
    public void removeAllValidations() {
        // Clears the parent's validations first, then those of every child across all type lists,
        // including lists left empty by removal.
        super.removeAllValidations();

        Collection<List<IChildOrderModel>> childOrders = this.getChildOrders().values();
        for (List<IChildOrderModel> eachChildOrderTypeList : childOrders) {
            for (IChildOrderModel eachChildOrder : eachChildOrderTypeList) {
                ((ChildOrderModel) eachChildOrder).removeAllValidations();
            }
        }
    }

    @Override
    public void removeValidationFor(String fieldName) {
        // Unlike removeAllValidations, this goes through the interface without a cast, so any
        // IChildOrderModel in the map is handled.
        super.removeValidationFor(fieldName);

        Collection<List<IChildOrderModel>> childOrders = this.getChildOrders().values();
        for (List<IChildOrderModel> eachChildOrderTypeList : childOrders) {
            for (IChildOrderModel eachChildOrder : eachChildOrderTypeList) {
                eachChildOrder.removeValidationFor(fieldName);
            }
        }
    }

    @Override
    public void removeValidationFor(String fieldName, String fieldKey) {
        super.removeValidationFor(fieldName, fieldKey);

        Collection<List<IChildOrderModel>> childOrders = this.getChildOrders().values();
        for (List<IChildOrderModel> eachChildOrderTypeList : childOrders) {
            for (IChildOrderModel eachChildOrder : eachChildOrderTypeList) {
                eachChildOrder.removeValidationFor(fieldName, fieldKey);
            }
        }
    }

    @Override
    public List<Validation> getValidationsFor(String field) {
        // Only the first validation of each child for the field is appended to the list the
        // superclass returned. For example, two children with two matches each add two entries,
        // not four.
        List<Validation> validations = super.getValidationsFor(field);

        Collection<List<IChildOrderModel>> childOrders = this.getChildOrders().values();
        for (List<IChildOrderModel> eachChildOrderTypeList : childOrders) {
            for (IChildOrderModel eachChildOrder : eachChildOrderTypeList) {
                List<Validation> childValidations = ((ChildOrderModel) eachChildOrder).getValidationsFor(field);

                if ((childValidations != null) && (childValidations.isEmpty() == false)) {
                    validations.add(childValidations.get(0));
                }
            }
        }

        return validations;
    }

    @Override
    public List<Validation> getAllValidations() {
        // Here, unlike getValidationsFor, every validation of each child is appended.
        List<Validation> validations = super.getAllValidations();

        Collection<List<IChildOrderModel>> childOrders = this.getChildOrders().values();
        for (List<IChildOrderModel> eachChildOrderTypeList : childOrders) {
            for (IChildOrderModel eachChildOrder : eachChildOrderTypeList) {
                validations.addAll(((ChildOrderModel) eachChildOrder).getAllValidations());
            }
        }

        return validations;
    }

    @Override
    public boolean isValid() {
        // Valid only if the parent is valid, every mandatory kind has a child, and no child exists
        // of a kind outside getValidChildOrderTypes. For example, if GSLO is mandatory and a
        // standard stop loss is present, the standard kind is dropped from the valid types, so the
        // ticket is invalid even when a GSLO child is also there.
        boolean isValid = super.isValid() && isMandatoryChildOrdersValid();

        List<ChildOrderType> validTypes = getValidChildOrderTypes();
        for (ChildOrderType eachType : ChildOrderType.values()) {
            if (getChildOrdersForType(eachType).isEmpty() == false) {
                if (validTypes.contains(eachType) == false) {
                    isValid = false;
                }
            }
        }

        return isValid;
    }

    private boolean isMandatoryChildOrdersValid() {
        // Close tickets carry no child orders of their own, so mandatory kinds are not demanded.
        if (this.getOrderType() == OrderType.CLOSE) {
            return true;
        }

        boolean mandatoryValid = true;

        List<ChildOrderType> mandatoryChildOrderTypes = getMandatoryChildOrderTypes();
        for (ChildOrderType eachType : mandatoryChildOrderTypes) {
            // A key whose list was cleared counts as missing, the same as an absent key.
            if (getChildOrdersForType(eachType).isEmpty() == true) {
                mandatoryValid = false;
            }
        }

        return mandatoryValid;
    }

    public IChildOrderModel addChildOrderWithType(ChildOrderType childOrderType) {
        return addChildOrderWithType(childOrderType, ChildOrderBaseID.NONE);
    }

    public IChildOrderModel addChildOrderWithType(ChildOrderType childOrderType, ChildOrderBaseID childOrderBaseID) {
        // The child gets this model as its parent, plus the product and settings providers, so its
        // own rules follow the same product.
        ChildOrderModel childOrder = new ChildOrderModel(childOrderType, this, childOrderBaseID, this.getProductProvider(), this.getSettingsProvider());
        childOrder.initModel();
        // The listener is registered after initModel, so only changes made after initialisation
        // reach orderTicketChangedEvent. No ADDED event is sent from here; the public add methods
        // send it themselves.
        childOrder.addOrderTicketModelListener(this);

        List<IChildOrderModel> childOrderTypeList;
        if (this.childOrderMap.containsKey(childOrderType) == true) {
            childOrderTypeList = this.childOrderMap.get(childOrderType);
        } else {
            childOrderTypeList = new ArrayList<IChildOrderModel>();
            this.childOrderMap.put(childOrderType, childOrderTypeList);
        }
        childOrderTypeList.add(childOrder);
        this.childOrderMap.put(childOrderType, childOrderTypeList);

        return (IChildOrderModel) childOrder;
    }

    /**
     * Each child is destroyed before the list is cleared, so none is left alive after it leaves
     * the map. The key stays, and the result means "key existed", not "something was removed".
     */
    public boolean removeChildOrdersForType(ChildOrderType childOrderType) {
        boolean keyExists = false;
        if (this.childOrderMap.containsKey(childOrderType) == true) {
            List<IChildOrderModel> childOrderTypeList = this.childOrderMap.get(childOrderType);
            for (IChildOrderModel eachChildOrder : childOrderTypeList) {
                eachChildOrder.destroy();
            }
            childOrderTypeList.clear();
            keyExists = true;
        }

        return keyExists;
    }

    public List<IChildOrderModel> getChildOrdersForType(ChildOrderType childOrderType) {
        List<IChildOrderModel> childOrderNullList = new ArrayList<IChildOrderModel>();
        // An absent key yields a new empty list that is not stored. Adding to it does not reach
        // the map, whereas a present key returns the live list.
        return this.childOrderMap.containsKey(childOrderType) ? this.childOrderMap.get(childOrderType) : childOrderNullList;
    }

    /**
     * Maps each kind to the product's permission flag; any kind not listed here is refused.
     */
    protected boolean isChildOrderTypeAllowedForProduct(ChildOrderType childOrderType) {
        if (childOrderType.equals(ChildOrderType.CHILD_ORDER_TYPE_STOP_LOSS)) {
            return getProductProvider().isRegularStopLossOrderAllowed();
        } else if (childOrderType.equals(ChildOrderType.CHILD_ORDER_TYPE_TRAILING_STOP_LOSS)) {
            return getProductProvider().isTrailingStopLossOrderAllowed();
        } else if (childOrderType.equals(ChildOrderType.CHILD_ORDER_TYPE_GSLO)) {
            return getProductProvider().isGuaranteedStopLossOrderAllowed();
        } else if (childOrderType.equals(ChildOrderType.CHILD_ORDER_TYPE_TAKE_PROFIT)) {
            return getProductProvider().isTakeProfitOrderAllowed();
        }
        return false;
    }

    @Override
    public List<ChildOrderType> getChildOrderTypes() {
        // Builds the kinds offered to the user, take profit first. When GSLO is mandatory, it is
        // the only stop-loss kind listed, even if the product's own GSLO flag is off. For example,
        // a product allowing take profit and standard stop loss with GSLO mandatory yields
        // [TAKE_PROFIT, GSLO].
        List<ChildOrderType> validTypes = getValidChildOrderTypes();
        List<ChildOrderType> mandatoryTypes = getMandatoryChildOrderTypes();

        List<ChildOrderType> types = new ArrayList<>();

        if (validTypes.contains(ChildOrderType.CHILD_ORDER_TYPE_TAKE_PROFIT) || mandatoryTypes.contains(ChildOrderType.CHILD_ORDER_TYPE_TAKE_PROFIT)) {
            types.add(ChildOrderType.CHILD_ORDER_TYPE_TAKE_PROFIT);
        }

        if (mandatoryTypes.contains(ChildOrderType.CHILD_ORDER_TYPE_GSLO)) {
            types.add(ChildOrderType.CHILD_ORDER_TYPE_GSLO);
        } else {
            if (validTypes.contains(ChildOrderType.CHILD_ORDER_TYPE_STOP_LOSS)) {
                types.add(ChildOrderType.CHILD_ORDER_TYPE_STOP_LOSS);
            }
            if (validTypes.contains(ChildOrderType.CHILD_ORDER_TYPE_TRAILING_STOP_LOSS)) {
                types.add(ChildOrderType.CHILD_ORDER_TYPE_TRAILING_STOP_LOSS);
            }
            if (validTypes.contains(ChildOrderType.CHILD_ORDER_TYPE_GSLO)) {
                types.add(ChildOrderType.CHILD_ORDER_TYPE_GSLO);
            }
        }

        return types;
    }

    @Override
    public List<ChildOrderType> getValidChildOrderTypes() {

        List<ChildOrderType> types = new ArrayList<>();

        // Order here follows the provider flags: take profit, then standard, trailing and GSLO.
        if (getProductProvider().isTakeProfitOrderAllowed()) {
            types.add(ChildOrderType.CHILD_ORDER_TYPE_TAKE_PROFIT);
        }

        if (getProductProvider().isRegularStopLossOrderAllowed()) {
            types.add(ChildOrderType.CHILD_ORDER_TYPE_STOP_LOSS);
        }

        if (getProductProvider().isTrailingStopLossOrderAllowed()) {
            types.add(ChildOrderType.CHILD_ORDER_TYPE_TRAILING_STOP_LOSS);
        }

        if (getProductProvider().isGuaranteedStopLossOrderAllowed()) {
            types.add(ChildOrderType.CHILD_ORDER_TYPE_GSLO);
        }

        // GSLO overrides standard and trailing
        List<ChildOrderType> mandatoryTypes = getMandatoryChildOrderTypes();
        // The removals run after the product checks, so a mandatory GSLO drops standard and
        // trailing even when the product allows them.
        for (ChildOrderType eachType : mandatoryTypes) {
            if (eachType.equals(ChildOrderType.CHILD_ORDER_TYPE_GSLO)) {
                types.remove(ChildOrderType.CHILD_ORDER_TYPE_STOP_LOSS);
                types.remove(ChildOrderType.CHILD_ORDER_TYPE_TRAILING_STOP_LOSS);
            }
        }

        return types;
    }

    @Override
    public List<ChildOrderType> getMandatoryChildOrderTypes() {
        List<ChildOrderType> types = new ArrayList<>();

        // The cast is to the class's own bound, so it holds for any T.
        if (((StandardProductProvider) getProductProvider()).isGuaranteedStopLossOrderMandatory()) {
            types.add(ChildOrderType.CHILD_ORDER_TYPE_GSLO);
        }

        return types;
    }

    @Override
    public void orderTicketChangedEvent(AChildOrderModel model) {
        // The event carries no value and no child type, so listeners learn only that some child
        // changed, not which one.
        this.dispatchOrderEvent(new OrderEvent<>(ModelValueType.CHILD_ORDER_CHANGED, null));
    }

    /****** PROTECTED API ******/

    protected boolean isStopLossModified(StandardOrderProvider existingOrder) {
        // A full comparison, taking in price or points and the triggering side as well as presence
        // and kind.
        return isStopLossModified(existingOrder, false);
    }

    protected boolean isStopLossModified(StandardOrderProvider existingOrder, boolean isTypeOnly) {

        // The four null combinations are settled first. Neither side present means no change; only
        // one side present means the stop loss was added or removed.
        BigDecimal existingStopLoss = existingOrder.getStopLoss();
        IChildOrderModel stopLoss = getStopLoss();

        if (stopLoss == null && existingStopLoss == null) {
            return false;
        } else if (existingStopLoss == null) {
            return true;
        } else if (stopLoss == null) {
            return true;
        }

        if (getProductProvider().getPriceNumberOfDecimals() != null) {
            // The existing value is brought to the product's price decimals before any comparison
            // below. With no decimals configured, it is used as received.
            existingStopLoss = MathUtil.truncate(existingStopLoss, getProductProvider().getPriceNumberOfDecimals());
        }

        if (isTypeOnly == false) {
            TriggeringSide existingTriggeringSide = existingOrder.getStopLossTriggeringSide();
            // A side check only happens when the order records a side that differs from the
            // ticket's. After NONE is mapped, the sides are compared again. For example, on a SELL
            // with a stored NONE and a ticket side of ASK, NONE becomes ASK and no change is
            // reported. A null ticket side never counts as a change.
            if (existingTriggeringSide != null && existingTriggeringSide.equals(stopLoss.getTriggeringSide()) == false) {
                // NONE maps to BID for a BUY and ASK for a SELL.
                if (existingTriggeringSide.equals(TriggeringSide.NONE)) {
                    if (getDirection().equals(Direction.BUY)) {
                        existingTriggeringSide = TriggeringSide.BID;
                    } else {
                        existingTriggeringSide = TriggeringSide.ASK;
                    }
                }

                if (stopLoss.getTriggeringSide() == null == false && existingTriggeringSide.equals(stopLoss.getTriggeringSide()) == false) {
                    return true;
                }
            }
        }

        //Check if the stop loss type has/or had changed
        if (existingOrder.isGuarenteedStopLoss() && getStopLossType().equals(ChildOrderType.CHILD_ORDER_TYPE_GSLO) == false) {
            return true;
        } else if (existingOrder.isTrailingStopLoss() && getStopLossType().equals(ChildOrderType.CHILD_ORDER_TYPE_TRAILING_STOP_LOSS) == false) {
            return true;
        } else if (existingOrder.isGuarenteedStopLoss() == false && existingOrder.isTrailingStopLoss() == false && getStopLossType().equals(ChildOrderType.CHILD_ORDER_TYPE_STOP_LOSS) == false) {
            return true;
        } else if (isTypeOnly == false) {
            if (getStopLossType().equals(ChildOrderType.CHILD_ORDER_TYPE_TRAILING_STOP_LOSS)) {
                return (stopLoss.getPoints() != null) && (stopLoss.getPoints().compareTo(existingStopLoss) != 0);
            } else {
                return (stopLoss.getPrice() != null) && (stopLoss.getPrice().compareTo(existingStopLoss) != 0);
            }
        }

        return false;
    }

    protected void addStopLossUsingSettings() {
        // First pass: take the first kind in priority order that the settings enable for this
        // product key and the product allows. For example, if settings enable only GSLO but the
        // product allows just standard and trailing, the first pass finds nothing.
        ChildOrderType stopLossTypeToEnable = null;
        for (ChildOrderType eachStopLossType : stopLossTypes) {
            if (getSettingsProvider().isChildOrderEnabledForType(eachStopLossType, getProductKey()) == true) {
                if (isChildOrderTypeAllowedForProduct(eachStopLossType) == true) {
                    stopLossTypeToEnable = eachStopLossType;
                    break;
                }
            }
        }

        if (stopLossTypeToEnable == null) {
            // Fallback: the first kind the product allows, whatever the settings say. In the
            // example above, that picks standard.
            for (ChildOrderType eachStopLossType : stopLossTypes) {
                if (isChildOrderTypeAllowedForProduct(eachStopLossType) == true) {
                    // We'll just set it to the first allowed type if the default isn't allowed
                    stopLossTypeToEnable = eachStopLossType;
                    break;
                }
            }
        }
        // If the product allows no stop-loss kind, nothing is added and no event fires. The order
        // type is not checked here, unlike addStandardStopLoss, and an existing stop loss is not
        // removed.
        if (stopLossTypeToEnable != null) {
            addChildOrderWithType(stopLossTypeToEnable);
            OrderEvent<ChildOrderType> event = new OrderEvent<>(ModelValueType.CHILD_ORDER_ADDED, null, stopLossTypeToEnable);
            this.dispatchOrderEvent(event);
        }
    }

    /**
     * True only when the ticket has a take profit and the existing order has none. A changed price
     * on an existing take profit is not counted.
     */
    protected boolean isTakeProfitAdded(StandardOrderProvider existingOrder) {
        BigDecimal existingTakeProfit = existingOrder.getTakeProfit();
        IChildOrderModel takeProfit = getTakeProfit();

        return takeProfit != null && (existingTakeProfit == null);
    }

    /**
     * Same pattern as the stop-loss comparison, but with no decimal trimming and only price
     * compared. For example, 1.2000 against a stored 1.2 is no change, since compareTo ignores
     * scale.
     */
    protected boolean isTakeProfitModified(StandardOrderProvider existingOrder) {

        BigDecimal existingTakeProfit = existingOrder.getTakeProfit();
        IChildOrderModel takeProfit = getTakeProfit();

        if (takeProfit == null && existingTakeProfit == null) {
            return false;
        } else if (existingTakeProfit == null) {
            return true;
        } else if (takeProfit == null) {
            return true;
        }

        return (takeProfit.getPrice() != null) && (takeProfit.getPrice().compareTo(existingTakeProfit) != 0);
    }

    protected BigDecimal getPlacementPremium() {
        return placementPremium;
    }

    public void updatePlacementPremium(BigDecimal placementPremium) {
        // The event carries the new premium and fires only when MathUtil.isEqual reports a
        // difference, so repeating the same value sends nothing.
        if(!MathUtil.isEqual(this.placementPremium, placementPremium)) {
            this.placementPremium = placementPremium;
            OrderEvent<BigDecimal> event = new OrderEvent<>(ModelValueType.PARENT_COST_VALUE_CHANGED, placementPremium);
            dispatchOrderEvent(event);
        }
    }

    @Override
    public Integer getPriceHighlightedNumberOfDecimals() {
        return super.getPriceHighlightedNumberOfDecimals();
    }
}
