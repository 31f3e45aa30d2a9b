/*
 * Feeds StreamingBinaryPriceProto messages, built by the price and strike helpers, into
 * BinaryProductPrice.updateWithPriceProto and checks the strike ladder it keeps. A full update
 * replaces the whole ladder. A partial update, one whose flag is null, updates the levels already
 * held and trims the ladder to the number of levels sent. The visible ladder holds only the levels
 * flagged for inclusion, while the all-levels list keeps every level.
 */
package com.bralatro.android.model.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bralatro.iphone.api.protos.StreamingBinaryPriceProto;
import com.bralatro.iphone.api.protos.attributes.BinaryStrikePriceLadderProto;
import com.bralatro.iphone.api.protos.attributes.ProductCodeProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DecimalUtils;

import java.math.BigDecimal;
import java.util.Arrays;

import org.junit.Test;

/** The binary price stream's ladder rules, which the ladder and ticket screens show. */
public class BinaryProductPriceTest {

    /**
     * A null strike leaves strikePrice unset, which the partial test uses to send new quotes
     * without a strike; any other strike is encoded through DecimalUtils.
     */
    private static BinaryStrikePriceLadderProto strike(String strike, Integer bid, Integer ask, boolean inLadder) {
        return new BinaryStrikePriceLadderProto.Builder()
                .strikePrice(strike != null ? DecimalUtils.encodeBigDecimal(new BigDecimal(strike)) : null)
                .bidPrice(bid).askPrice(ask).includeInLadder(inLadder).build();
    }

    /**
     * The flag is a Boolean rather than a boolean so that a message with no flag at all can be
     * sent.
     */
    private static StreamingBinaryPriceProto price(Boolean full, BinaryStrikePriceLadderProto... ladder) {
        return new StreamingBinaryPriceProto.Builder()
                .productCode(new ProductCodeProto.Builder().instrumentCode("EURUSD").build())
                .isFullUpdate(full)
                .strikePriceLadder(Arrays.asList(ladder))
                .build();
    }

    @Test
    public void fullUpdateRebuildsTheLadderAndHidesLevelsOutOfIt() {
        BinaryProductPrice price = new BinaryProductPrice();
        price.updateWithPriceProto(price(true, strike("1.1", 4800, 5200, true), strike("1.2", 3000, 3400, false)), false);

        assertEquals(2, price.getStrikePriceLadderAll().size());
        // The 1.2 level is flagged out of the ladder, so two levels are kept but only one is
        // visible.
        assertEquals(1, price.getStrikePriceLadderVisible().size());
        // Quotes come in hundredths.
        assertEquals(new BigDecimal("48.00"), price.getStrikePriceLadderVisible().get(0).getBidPrice());
        // The ask of 5200 hundredths reads as 52.00, with a scale of two.
        assertEquals(new BigDecimal("52.00"), price.getStrikePriceLadderVisible().get(0).getAskPrice());

        price.updateWithPriceProto(price(true, strike("1.3", 1000, 1400, true)), false);
        // The second full update replaces both earlier levels instead of merging with them, so
        // only the 1.3 strike remains.
        assertEquals(1, price.getStrikePriceLadderAll().size());
        assertEquals(new BigDecimal("1.3"), price.getStrikePriceLadderAll().get(0).getStrikePrice());
    }

    @Test
    public void partialUpdateChangesLevelsInPlaceAndTakesTheSentLength() {
        BinaryProductPrice price = new BinaryProductPrice();
        price.updateWithPriceProto(price(true, strike("1.1", 4800, 5200, true), strike("1.2", 3000, 3400, true)), false);
        BinaryStrikePriceLadderModel first = price.getStrikePriceLadderAll().get(0);

        // No flag counts as partial: the strike not sent is kept, the quotes change.
        price.updateWithPriceProto(price(null, strike(null, 4000, 4400, true)), false);

        // Two levels were held and one was sent, so the ladder shrinks to one.
        assertEquals(1, price.getStrikePriceLadderAll().size());
        // The very same model object is updated, not replaced, so a reference taken before the
        // update sees the new values.
        assertSame(first, price.getStrikePriceLadderAll().get(0));
        // The strike was not sent, so the earlier 1.1 is kept, while the bid of 4000 hundredths
        // becomes 40.00.
        assertEquals(new BigDecimal("1.1"), first.getStrikePrice());
        assertEquals(new BigDecimal("40.00"), first.getBidPrice());
        assertTrue(first.getIncludeInLadder());
    }
}
