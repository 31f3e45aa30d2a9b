package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

/**
 * Wire numbers start at 1, one above each ordinal. Send or store getValue(), never ordinal().
 */
public enum UiInteractionTypeProto implements ProtoEnum {
    /**
     * Click and tap event
     */
    CLICK(1),
    /**
     * Keystroke event
     */
    KEYSTROKE(2),
    /**
     * Applies to an interaction with the DOM
     */
    DOM(3);

    private final int value;

    private UiInteractionTypeProto(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
