/*
 * Converts quantity designators between the protobuf enum and QuantityDesignatorType, mapping all
 * five constants one-to-one by name in both directions.
 */
package com.bralatro.trading.data

import com.bralatro.iphone.api.protos.attributes.QuantityDesignatorProto

fun QuantityDesignatorProto.toData(): QuantityDesignatorType {
    // The exhaustive when has no else branch, so adding a constant to either enum breaks
    // compilation until it gets a branch here.
    return when (this) {
        QuantityDesignatorProto.NONE -> QuantityDesignatorType.NONE
        QuantityDesignatorProto.AMOUNTPERPOINT -> QuantityDesignatorType.AMOUNTPERPOINT
        QuantityDesignatorProto.UNITS -> QuantityDesignatorType.UNITS
        QuantityDesignatorProto.AMOUNT -> QuantityDesignatorType.AMOUNT
        QuantityDesignatorProto.KNOCKOUTS -> QuantityDesignatorType.KNOCKOUTS
    }
}

fun QuantityDesignatorType.toProto(): QuantityDesignatorProto {
    return when (this) {
        QuantityDesignatorType.NONE -> QuantityDesignatorProto.NONE
        QuantityDesignatorType.AMOUNTPERPOINT -> QuantityDesignatorProto.AMOUNTPERPOINT
        QuantityDesignatorType.UNITS -> QuantityDesignatorProto.UNITS
        QuantityDesignatorType.AMOUNT -> QuantityDesignatorProto.AMOUNT
        QuantityDesignatorType.KNOCKOUTS -> QuantityDesignatorProto.KNOCKOUTS
    }
}
