/*
 * Event carrying the result of push registration: a registration id on success, or the shared
 * NOT_AVAILABLE instance when there is none.
 */
package com.bralatro.android.events.pricealerts;

import com.bralatro.android.base.events.AnEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PriceAlertRegistrationDoneEvent extends AnEvent
{

    @Nullable
    public final String regId;
    public final boolean serviceNotAvailable;

    private PriceAlertRegistrationDoneEvent(@Nullable String regId) {
        super();
        this.regId = regId;
        // The flag is derived, so it is true exactly when regId is null, which is what the
        // NOT_AVAILABLE constant passes.
        this.serviceNotAvailable = regId == null;
    }

    public static final PriceAlertRegistrationDoneEvent NOT_AVAILABLE = new PriceAlertRegistrationDoneEvent(null);

    public static PriceAlertRegistrationDoneEvent create(@NotNull String regId) {
        return new PriceAlertRegistrationDoneEvent(regId);
    }

}
