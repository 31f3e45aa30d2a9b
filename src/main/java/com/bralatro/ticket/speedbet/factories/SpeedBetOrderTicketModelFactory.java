/*
 * Builds SpeedBet ticket models through one shared factory object that is created on first use.
 * Both create methods pass the same six arguments into the SpeedBetTicketModel constructor and
 * differ only in their names, so a new ticket and a running ticket come out built the same way.
 * Callers receive the result as the advanced ticket interface, which adds price-setting methods to
 * the basic ticket contract.
 */
package com.bralatro.ticket.speedbet.factories;

import com.bralatro.common.model.Direction;
import com.bralatro.common.providers.AccountBalanceProvider;
import com.bralatro.common.providers.SettingsProvider;
import com.bralatro.ticket.speedbet.model.ISpeedBetAdvancedOrderTicketModel;
import com.bralatro.ticket.speedbet.model.SpeedBetTicketModel;
import com.bralatro.ticket.speedbet.providers.SpeedBetProductProvider;

import java.math.BigDecimal;

public class SpeedBetOrderTicketModelFactory {

    /**
     * Holds the shared factory, which stays null until the first getInstance call creates it.
     */
    private static SpeedBetOrderTicketModelFactory instance;

    /**
     * Being protected, the constructor can still be called by subclasses and by classes in the
     * same package, so getInstance is not the only way to get a factory.
     */
    protected SpeedBetOrderTicketModelFactory() {
    }

    public static SpeedBetOrderTicketModelFactory getInstance() {
        // The first call creates the factory, and each later call returns that same object.
        if (instance == null) {
            instance = new SpeedBetOrderTicketModelFactory();
        }
        return instance;
    }

    public ISpeedBetAdvancedOrderTicketModel createNewSpeedBetTicket(final Direction direction,
                                                                     final int expiry,
                                                                     final SpeedBetProductProvider speedBetProductProvider,
                                                                     final SettingsProvider settingsProvider,
                                                                     final AccountBalanceProvider accountBalanceProvider,
                                                                     final BigDecimal stake) {
        // Expiry is the second parameter here but the fifth constructor argument, after the three
        // providers.
        return new SpeedBetTicketModel(direction,
                                       speedBetProductProvider,
                                       settingsProvider,
                                       accountBalanceProvider,
                                       expiry,
                                       stake);
    }

    public ISpeedBetAdvancedOrderTicketModel createRunningSpeedBetTicket(final Direction direction,
                                                                         final int expiry,
                                                                         final SpeedBetProductProvider speedBetProductProvider,
                                                                         final SettingsProvider settingsProvider,
                                                                         final AccountBalanceProvider accountBalanceProvider,
                                                                         final BigDecimal stake) {
        // This is the same construction as createNewSpeedBetTicket, and nothing here marks the
        // ticket as running.
        return new SpeedBetTicketModel(direction,
                                       speedBetProductProvider,
                                       settingsProvider,
                                       accountBalanceProvider,
                                       expiry,
                                       stake);
    }
}
