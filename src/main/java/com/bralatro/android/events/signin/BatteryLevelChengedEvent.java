/*
 * Reports a battery change as a charge fraction, with the status value passed through.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;

public class BatteryLevelChengedEvent extends AnEvent
{
    public final float level;
    public final int status;

    private BatteryLevelChengedEvent(
            int scale,
            int rawLevel,
            int status) {
        // The level is rawLevel over scale; for example, 45 and 100 give 0.45. A non-positive
        // scale or level yields 0 instead of dividing.
        this.level = (scale > 0 && rawLevel > 0) ? (((float) rawLevel) / ((float) scale)) : 0;
        this.status = status;
    }

    public static BatteryLevelChengedEvent create(
            int scale,
            int rawLevel,
            int status)
    {
        return new BatteryLevelChengedEvent(scale, rawLevel, status);
    }
}
