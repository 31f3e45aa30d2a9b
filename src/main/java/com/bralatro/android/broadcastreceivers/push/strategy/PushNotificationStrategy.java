package com.bralatro.android.broadcastreceivers.push.strategy;

import android.content.Context;
import android.os.Bundle;

import com.bralatro.android.broadcastreceivers.push.PushAlertType;

/**
 * This class matches a type of push notification by a condition and applies the logic
 * needed for it.
 */
public interface PushNotificationStrategy
{
    /**
     * These are Bundle keys read from the push payload. A missing key makes getString return null.
     */
    public static final String KEY_MESSAGE   = "alert";
    public static final String KEY_ALERT_ID  = "alertId";
    public static final String KEY_PRODUCT_NAME = "product";

    public boolean match(PushAlertType pushAlertType);
    public void apply(Context context, Bundle parameters);
}
