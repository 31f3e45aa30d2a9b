/*
 * Five payout button states: NONE, WIN, DRAW, VOID and INIT.
 */
package com.bralatro.android.enums;

public enum PayoutButtonState {

    NONE,
    WIN,
    DRAW,
    VOID,
    INIT
}
