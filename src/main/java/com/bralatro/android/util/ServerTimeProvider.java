/*
 * Estimates the server's current epoch time in milliseconds by adding the model's stored
 * client-to-server offset to the device clock.
 */
package com.bralatro.android.util;

import com.bralatro.android.model.AppModelWrapper;

import java.util.Date;

public class ServerTimeProvider implements IServerTimeProvider {

    private final AppModelWrapper appModel;

    public ServerTimeProvider(AppModelWrapper appModel) {
        this.appModel = appModel;
    }

    @Override
    public long getCurrentServerTime() {
        long serverTimeDif = 0;
        // With no model the offset stays 0 and plain device time is returned.
        if (appModel != null){
            serverTimeDif = appModel.getServerTimeDifference();
        }
        return new Date().getTime() + serverTimeDif;
    }
}
