package com.bralatro.ticket.common.event;

import com.bralatro.ticket.common.model.enums.ModelValueType;

import java.math.BigDecimal;

/**
 * Basic event object which contains value type and number value.
 *
 * @param <T> the Object type which will be used as a payload for event
 * @see com.bralatro.ticket.common.model.enums.ModelValueType
 */
public class OrderEvent<T> {

    /**
     * Fields have no setters, so an event's values are fixed once it is built.
     */
    private ModelValueType valueType;
    private BigDecimal     decimalValue;
    private T              objectValue;

    /**
     * Leaves objectValue null, so handlers of events built this way must not rely on a payload.
     */
    public OrderEvent(ModelValueType valueType, BigDecimal decimalValue) {
        this.valueType = valueType;
        this.decimalValue = decimalValue;
    }

    /**
     * @param valueType {@code ModelValueType} for this event which represents model instance data qualification
     * @param decimalValue {@code BigDecimal} value which represents a corresponding value
     * @param objectValue {@code Object} payload which can be qualified by {@code ModelValueType}
     */
    public OrderEvent(ModelValueType valueType, BigDecimal decimalValue, T objectValue) {
        this.valueType = valueType;
        this.decimalValue = decimalValue;
        this.objectValue = objectValue;
    }

    /**
     * Return {@code ModelValueType} which represents source field type of this objectValue
     * @return {@code ModelValueType}
     */
    public ModelValueType getValueType() {
        return valueType;
    }

    public BigDecimal getDecimalValue() {
        return decimalValue;
    }

    public T getObjectValue() {
        return objectValue;
    }

}
