/*
 * Copies a binary product's price snapshot onto an order ticket model and turns each strike-ladder
 * entry into a ticket-side strike level. Two overloads feed two different ticket interfaces. One
 * takes a bare price model and passes fixed false flags. The other takes a full product and passes
 * its code, staleness and trading-suspended flags. Both fall back to 4 decimal places when there
 * is no dynamic price config, and both share the ladder conversion below.
 */
package com.bralatro.android.model.binaries;

import com.bralatro.android.enums.BinaryTradingStatus;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.product.BinaryProductPrice;
import com.bralatro.android.model.product.BinaryStrikePriceLadderModel;
import com.bralatro.orders.binary.model.IBinaryOrderModel;
import com.bralatro.ticket.binary.model.BinaryStrikePriceLevel;
import com.bralatro.ticket.binary.model.IBinaryAdvancedOrderTicketModel;

import java.util.ArrayList;

public class BinariesPriceAdapter {

    public static void updatePrice(IBinaryAdvancedOrderTicketModel orderTicket, final BinaryProductPrice priceModel) {
        if (priceModel == null || orderTicket == null) {
            return;
        }
        // The two trailing false arguments sit where the product overload passes staleness and
        // suspension, so this path never reports those states.
        orderTicket.setPrice(priceModel.getUpdateMessageId(),
                priceModel.getMidPrice(),
                priceModel.getExpiryTime(),
                priceModel.getDynamicPriceConfig() != null
                        ? priceModel.getDynamicPriceConfig().getDecimalPoint()
                        : 4,
                extractBinaryStrikePriceLevelList(priceModel),
                false,
                false);
    }

    public static void updatePrice(IBinaryOrderModel orderTicket, final ProductModel product) {
        // Returns before touching the ticket when the product has no price yet. The binary price
        // is then read from getBinaryProductPrice(), which must be non-null.
        if (product == null || product.getPrice() == null || orderTicket == null) {
            return;
        }
        orderTicket.setPrice(product.getCode().toString(),
                product.getPrice().getUpdateMessageId(),
                product.getBinaryProductPrice().getMidPrice(),
                product.getBinaryProductPrice().getExpiryTime(),
                product.getBinaryProductPrice().getDynamicPriceConfig() != null
                        ? product.getBinaryProductPrice().getDynamicPriceConfig().getDecimalPoint()
                        : 4,
                extractBinaryStrikePriceLevelList(product.getBinaryProductPrice()),
                product.getPrice().isStale(),
                product.getTradingSuspended());
    }

    /**
     * Builds a new list in ladder order from getStrikePriceLadderAll, so it covers every strike
     * and not only the visible ones. A null trading status stays null instead of being mapped.
     * priceModel must be non-null.
     */
    public static ArrayList<BinaryStrikePriceLevel> extractBinaryStrikePriceLevelList(BinaryProductPrice priceModel) {
        ArrayList<BinaryStrikePriceLevel> binaryStrikePriceLevelList = new ArrayList<>();
        for (BinaryStrikePriceLadderModel strikePrice : priceModel.getStrikePriceLadderAll()) {
            binaryStrikePriceLevelList.add(new BinaryStrikePriceLevel(strikePrice.getStrikePrice(), strikePrice.getStrikePriceAdditional(), strikePrice.getBidPrice(), strikePrice.getAskPrice(), strikePrice.getTradingStatus() == null ? null : BinaryTradingStatus.map(strikePrice.getTradingStatus()).toTicketBinaryTradingStatus()));
        }

        return binaryStrikePriceLevelList;
    }
}
