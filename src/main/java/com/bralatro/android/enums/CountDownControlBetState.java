/*
 * Bet outcome states; the drawable gives its own colours only to WINNING, LOSING and DRAWING.
 */
package com.bralatro.android.enums;

public enum CountDownControlBetState {
    WIN,
    WIN_CLOSED_BEFORE_EXPIRY,
    WINNING,
    LOSE,
    LOSE_CLOSED_BEFORE_EXPIRY,
    LOSING,
    DRAW,
    DRAW_CLOSED_BEFORE_EXPIRY,
    DRAWING,
    GHOST,
    PLACEHOLDER,
    VOID,
}
