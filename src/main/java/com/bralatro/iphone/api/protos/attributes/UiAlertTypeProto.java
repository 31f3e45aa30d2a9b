/*
 * Enumerates kinds of UI alert as a Wire enum. Each constant carries an integer from 1 through 4,
 * which is what getValue returns.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum UiAlertTypeProto implements ProtoEnum {
    GENERIC_INFO_POPUP(1),
    SUGGEST_UPGRADE_WITH_LINK(2),
    ACCOUNT_CLOSE_OUT(3),
    GENERIC_INFO_NOTIFICATION(4);

    private final int value;

    private UiAlertTypeProto(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
