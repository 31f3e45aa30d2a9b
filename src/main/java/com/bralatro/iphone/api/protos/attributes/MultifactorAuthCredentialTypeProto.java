/*
 * Wire enum of the multifactor credential types TOTP, SMS and OTC, numbered 1 to 3; getValue
 * returns the wire number.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum MultifactorAuthCredentialTypeProto implements ProtoEnum {
    TOTP(1),

    SMS(2),

    OTC(3);

    private final int value;

    private MultifactorAuthCredentialTypeProto(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
