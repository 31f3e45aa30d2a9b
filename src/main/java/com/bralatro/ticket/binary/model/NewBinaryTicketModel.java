/*
 * Builds the ticket model for a new binary order. The constructor passes the direction,
 * OrderType.NEW and the providers to BinaryTicketModel, then stores the binary fields. It then
 * seeds a remembered quantity from settings and refreshes the visitors last. setDefaultQuantity
 * reads the settings provider through getSettingsProvider(), so it only works after the super call
 * has run.
 */
package com.bralatro.ticket.binary.model;

import com.bralatro.common.model.Direction;
import com.bralatro.common.providers.AccountBalanceProvider;
import com.bralatro.common.providers.SettingsProvider;
import com.bralatro.orders.binary.model.BinaryType;
import com.bralatro.ticket.binary.providers.BinaryProductProvider;
import com.bralatro.ticket.common.model.enums.OrderType;

import java.math.BigDecimal;
import java.util.Date;

public class NewBinaryTicketModel
        extends BinaryTicketModel {

    public NewBinaryTicketModel( Direction direction,
                                 BinaryType binaryType,
                                 String tenorName,
                                 Date expiryTime,
                                 BigDecimal strikePrice,
                                 BigDecimal strikePriceAdditional,
                                 BinaryProductProvider productProvider,
                                 SettingsProvider settingsProvider,
                                 AccountBalanceProvider accountBalanceProvider ) {
        super( direction, OrderType.NEW, productProvider, settingsProvider, accountBalanceProvider );
        this.binaryType = binaryType;
        this.tenorName = tenorName;
        // Copies the Date so that later changes to the caller's instance cannot shift the expiry;
        // a null expiry stays null.
        this.expiryTime = ( expiryTime != null ) ? new Date( expiryTime.getTime() ) : null;
        this.strikePrice = strikePrice;
        this.strikePriceAdditional = strikePriceAdditional;

        setDefaultQuantity( settingsProvider.getBinaryRememberQuantityValue() );
        // Runs after every field and the optional default quantity are set.
        updateVisitors();
    }

    /**
     * Returns without change when the remember-quantity setting is off or no value is stored.
     * Otherwise it records the value as originalQuantity and applies it through updateQuantity.
     */
    private void setDefaultQuantity( BigDecimal originalQuantity ) {
        if ( ! getSettingsProvider().isBinaryRememberQuantityEnabled() || originalQuantity == null ) {
            return;
        }
        this.originalQuantity = originalQuantity;
        updateQuantity( originalQuantity );
    }
}
