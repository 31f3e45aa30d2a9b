/*
 * Builds static timer drawables for bets closed before expiry, choosing a colour pair by outcome.
 * The private constructor means instances come only from getInstanceFor, which passes the tenor
 * duration as the maximum and the closed time as the current value unchanged to
 * StaticTimerDrawable.
 */
package com.bralatro.android.drawables;

import android.graphics.Color;

import com.bralatro.android.enums.CountDownControlBetState;

public class BinariesClosedIncompleteDrawable
        extends StaticTimerDrawable {
    private BinariesClosedIncompleteDrawable(long maxDuration, long currentDuration, int trackColor, int progressColor) {
        super(maxDuration, currentDuration, trackColor, progressColor);
    }

    public static BinariesClosedIncompleteDrawable getInstanceFor(long tenorDuration, long closedTime, CountDownControlBetState betState)
    {
        // Each track colour is its progress colour with alpha 0x40, about a quarter opacity; a
        // null betState makes this switch throw NullPointerException.
        switch (betState) {
            case WIN_CLOSED_BEFORE_EXPIRY:
                return new BinariesClosedIncompleteDrawable(tenorDuration, closedTime, Color.parseColor("#4035AA47"), Color.parseColor("#35AA47"));
            case LOSE_CLOSED_BEFORE_EXPIRY:
                return new BinariesClosedIncompleteDrawable(tenorDuration, closedTime, Color.parseColor("#40FF131E"), Color.parseColor("#FF131E"));
            case DRAW_CLOSED_BEFORE_EXPIRY:
                return new BinariesClosedIncompleteDrawable(tenorDuration, closedTime, Color.parseColor("#40298CCB"), Color.parseColor("#298CCB"));
        }
        // Fallback for any other state
        return new BinariesClosedIncompleteDrawable(tenorDuration, closedTime, Color.parseColor("#666666"), Color.parseColor("#FF131E"));
    }

}
