/*
 * Three batch roll variants: full, buy side only, or sell side only.
 */
package com.bralatro.android.model;

public enum BatchRollType
{
    BATCH_ROLL_TYPE_FULL,
    BATCH_ROLL_TYPE_BUY_SIDE,
    BATCH_ROLL_TYPE_SELL_SIDE
}
