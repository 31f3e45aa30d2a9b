/*
 * Declares what an implementation must provide: updating the model from product protos, looking up
 * a ProductModel by code, reporting server time difference and running state, and Context-based
 * notification bookkeeping.
 */
package com.bralatro.android.model;

import android.content.Context;
import android.support.annotation.Nullable;

import com.bralatro.iphone.api.protos.attributes.ProductCodeProto;
import com.bralatro.iphone.api.protos.attributes.ProductDetailsV7Proto;

/**
 * Wraps the app model facade so other parts of the app can use it.
 */
public interface AppModelWrapper {
    void updateModel(@Nullable ProductCodeProto productCode, @Nullable ProductDetailsV7Proto productDetailsV7Proto);

    void recordTradeAlertPushReceivedTime(Context context, long pushReceivedTime);

    long getServerTimeDifference();

    ProductModel getProductModel(ProductCodeProto productCodeProto);

    boolean isAppRunning();

    boolean checkNotificationShown(Context context, String notificationKey);
}
