/*
 * Lazily created single factory that builds a new SpeedBetOrderModel for the given settings on
 * each call. The instance appears on the first getInstance call, and the private constructor stops
 * other code from making more.
 */
package com.bralatro.orders.speedbet.factories;

import com.bralatro.common.providers.SettingsProvider;
import com.bralatro.orders.speedbet.model.ISpeedBetOrderModel;
import com.bralatro.orders.speedbet.model.SpeedBetOrderModel;

public class SpeedBetOrderModelFactory {

    private static SpeedBetOrderModelFactory instance;

    private SpeedBetOrderModelFactory() {
    }

    public static SpeedBetOrderModelFactory getInstance() {
        if (instance == null) {
            instance = new SpeedBetOrderModelFactory();
        }
        return instance;
    }

    public ISpeedBetOrderModel createOrderModel(SettingsProvider settingsProvider) {
        return new SpeedBetOrderModel(settingsProvider);
    }
}
