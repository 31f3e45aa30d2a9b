/*
 * Names five tradability states, from pre-tradable through settled.
 */
package com.bralatro.details.data;

public enum TradabilityStateType {
    PRE_TRADABLE, TRADABLE_MANUAL_ROLL, TRADABLE_NO_MANUAL_ROLL, PRE_SETTLEMENT, SETTLED;
}
