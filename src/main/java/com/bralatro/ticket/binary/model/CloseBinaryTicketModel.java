/*
 * Builds a close ticket over existing positions by combining them into one opposite-direction
 * order. Quantity and original quantity are the sum of the positions. The direction is the reverse
 * of the first position's. Strike values come from the first position that has them, while type,
 * tenor and expiry come from the last. Visitors are attached only after all of these fields are
 * set.
 */
package com.bralatro.ticket.binary.model;

import com.bralatro.common.model.Direction;
import com.bralatro.common.providers.AccountBalanceProvider;
import com.bralatro.common.providers.SettingsProvider;
import com.bralatro.ticket.binary.providers.BinaryOrderProvider;
import com.bralatro.ticket.binary.providers.BinaryProductProvider;
import com.bralatro.ticket.common.model.enums.OrderType;

import java.math.BigDecimal;
import java.util.List;

public class CloseBinaryTicketModel extends BinaryTicketModel {
    public CloseBinaryTicketModel(List<BinaryOrderProvider> positions, BinaryProductProvider product, SettingsProvider settings, AccountBalanceProvider accountBalanceProvider) {
        super(Direction.UNKNOWN, OrderType.CLOSE, product, settings, accountBalanceProvider);
        this.orders = positions;
        // An empty list leaves the direction UNKNOWN and the quantity ZERO.
        if (!positions.isEmpty()) {
            this.direction = positions.iterator().next().getDirection() == Direction.BUY ? Direction.SELL : Direction.BUY;
        }
        BigDecimal totalQuantity = BigDecimal.ZERO;
        for (BinaryOrderProvider position : positions) {
            totalQuantity = totalQuantity.add(position.getQuantity());
            if (this.strikePrice == null) {
                this.strikePrice = position.getStrikePrice();
            }
            if (this.strikePriceAdditional == null && position.getStrikePriceAdditional() != null) {
                this.strikePriceAdditional = position.getStrikePriceAdditional();
            }
            // Overwritten on every pass, so the last position's values win.
            this.binaryType = position.getBinaryType();
            this.tenorName = position.getTenorName();
            this.expiryTime = position.getExpiryTime();
        }
        this.quantity = totalQuantity;
        this.originalQuantity = totalQuantity;
        updateVisitors();
    }

    /**
     * Reducing means closing less than the full position: with positions of 10 and 5 and quantity
     * 12 the result is true, and with quantity 15 it is false.
     */
    public boolean isReducing() {
        BigDecimal totalQuantity = BigDecimal.ZERO;
        for (BinaryOrderProvider position : this.orders) {
            totalQuantity = totalQuantity.add(position.getQuantity());
        }
        return this.quantity != null && totalQuantity.compareTo(this.quantity) > 0;
    }

    public boolean isPlaceOrderConfirmEnabled() {
        return false;
    }
}
