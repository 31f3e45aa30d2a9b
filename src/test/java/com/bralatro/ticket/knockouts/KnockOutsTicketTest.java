package com.bralatro.ticket.knockouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bralatro.common.model.Direction;
import com.bralatro.common.providers.SettingsProvider;
import com.bralatro.ticket.common.validators.Validation;
import com.bralatro.ticket.knockouts.model.enums.LeverageBase;
import com.bralatro.ticket.standard.factories.OrderTicketModelFactory;
import com.bralatro.ticket.standard.model.IAdvancedOrderTicketModel;
import com.bralatro.ticket.standard.model.Price;
import com.bralatro.ticket.standard.model.PriceLevelProviderImpl;
import com.bralatro.ticket.standard.model.RevalRate;
import com.bralatro.ticket.standard.model.enums.CommissionCurrencyType;
import com.bralatro.ticket.standard.model.enums.CommissionType;
import com.bralatro.ticket.standard.model.enums.QuantityBase;
import com.bralatro.ticket.standard.model.enums.QuantityDesignator;
import com.bralatro.ticket.standard.providers.PriceLevelProvider;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;
import com.bralatro.ticket.standard.providers.StandardProductProvider;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * The knock-out ticket through its own models, built by OrderTicketModelFactory with the
 * KNOCKOUTS designator: no screen of the app asks for that designator (the build is CFD or spread
 * bet), so this is the only way in. Product: bid 99.00, ask 101.00, point multiplier 10, 2 price
 * decimals, whole quantities, commission 10 basis points with a minimum of 1.
 */
public class KnockOutsTicketTest {

    private static BigDecimal d(String value) {
        return new BigDecimal(value);
    }

    private static void assertSame(String expected, BigDecimal actual) {
        assertTrue(expected + " vs " + actual, actual != null && d(expected).compareTo(actual) == 0);
    }

    /** An interface answered from name/value pairs; other calls give false or null. */
    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type, Object... namesAndValues) {
        Map<String, Object> values = new HashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            values.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "equals": return proxy == args[0];
                case "hashCode": return System.identityHashCode(proxy);
                default:
                    if (values.containsKey(method.getName())) {
                        return values.get(method.getName());
                    }
                    Class<?> r = method.getReturnType();
                    return r == boolean.class || r == Boolean.class ? Boolean.FALSE : null;
            }
        });
    }

    private static final StandardProductProvider PRODUCT = fake(StandardProductProvider.class,
            "getProductKey", "IX.KO", "getPointMultiplier", d("10"), "getFractionalPartRatio", BigDecimal.ONE,
            "getPriceNumberOfDecimals", 2, "getQuantityNumberOfDecimals", 0, "getAmountNumberOfDecimals", 2,
            "getLeverageNumberOfDecimals", 2, "getPointsNumberOfDecimals", 1,
            "getMinimumQuantity", BigDecimal.ONE, "getMaximumQuantity", d("1000"),
            "getMinimumLeverage", BigDecimal.ONE, "getMaximumLeverage", d("200"),
            "getCommissionType", CommissionType.BASISPOINTS, "getCommission", d("10"),
            "getMinimumCommission", BigDecimal.ONE, "getCommissionThresholdAmount", BigDecimal.ZERO,
            "getCommissionCurrencyType", CommissionCurrencyType.PRODUCT,
            "isMarketOrderAllowed", true, "isShortingAvailable", true, "isBearTradingAvailable", true);

    private static Price price() {
        List<PriceLevelProvider> ladder = Collections.singletonList(
                new PriceLevelProviderImpl(0, true, true, d("10"), d("10"), d("99.00"), d("101.00")));
        return new Price(1, ladder, new RevalRate(BigDecimal.ONE, BigDecimal.ONE, BigDecimal.ONE), 2, false,
                null, null, null, null, false, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO);
    }

    /** A new knock-out ticket whose settings preset the level by the given base (default value). */
    private static IAdvancedOrderTicketModel newTicket(Direction direction, LeverageBase base, StandardOrderProvider... trades) {
        SettingsProvider settings = fake(SettingsProvider.class, "getQuantityBase", QuantityBase.UNITS,
                "isDefaultLeverageEnabled", base != null, "getDefaultLeverageBase", base);
        return OrderTicketModelFactory.getInstance().createNewOrderTicket(QuantityDesignator.KNOCKOUTS, direction,
                Arrays.asList(trades), PRODUCT, settings, price());
    }

    private static StandardOrderProvider trade(Direction direction, String quantity, String openPrice, String strike) {
        return fake(StandardOrderProvider.class, "getDirection", direction, "getQuantity", d(quantity),
                "getOpenPrice", d(openPrice), "getStrikePrice", d(strike), "getOpenInstrumentPrice", d("100"),
                "getOpenTime", new Date(), "getOrderId", "T1");
    }

    private static Validation onlyValidation(IAdvancedOrderTicketModel ticket, String key) {
        assertEquals(1, ticket.getValidationsFor(key).size());
        return ticket.getValidationsFor(key).get(0);
    }

    @Test
    public void leverageSetsTheLevelAndQuantityTheAmountAndCommission() {
        // Default leverage 50 on a buy at the ask 101: 101 / 50 = 2.02, so the level is 98.98.
        IAdvancedOrderTicketModel ticket = newTicket(Direction.BUY, LeverageBase.LEVERAGE);
        assertSame("98.98", ticket.getStrikePrice());

        // 5 knock-outs at (101 - 98.98) x 10 = 20.20 each; commission 10 bp of 5 x 10 x 101.
        ticket.setQuantity(d("5"));
        assertSame("101.00", ticket.getAmount());
        assertSame("5.05", ticket.getCommission());

        // Leverage 20: 101 / 20 = 5.05, level 95.95.
        ticket.setLeverage(d("20"));
        assertSame("95.95", ticket.getStrikePrice());
    }

    @Test
    public void aLevelGivesLeverageAndAnAmountGivesTheQuantity() {
        IAdvancedOrderTicketModel ticket = newTicket(Direction.BUY, null);
        // Level 96: 101 / (101 - 96) = 20.2; one knock-out costs (101 - 96) x 10 = 50.
        ticket.setStrikePrice(d("96"));
        assertSame("20.20", ticket.getLeverage());
        assertSame("50", ticket.getAskPrice());
        assertSame("30", ticket.getBidPrice());

        // 260 buys 5.2 knock-outs, cut to whole ones.
        ticket.setRevaluatedAmount(d("260"));
        assertSame("5", ticket.getQuantity());
    }

    @Test
    public void levelsSetInPointsAndPercentSitBelowABuyAndAboveASell() {
        // 30 points over a multiplier of 10 is 3.00 from the market price.
        assertSame("98.00", newTicket(Direction.BUY, LeverageBase.POINTS).getStrikePrice());
        assertSame("102.00", newTicket(Direction.SELL, LeverageBase.POINTS).getStrikePrice());
        // 2 percent: 101 x 0.98 = 98.98 and 99 x 1.02 = 100.98.
        IAdvancedOrderTicketModel percent = newTicket(Direction.BUY, LeverageBase.PERCENTAGE);
        assertSame("98.98", percent.getStrikePrice());
        assertSame("50.00", percent.getLeverage());
        assertSame("100.98", newTicket(Direction.SELL, LeverageBase.PERCENTAGE).getStrikePrice());
    }

    @Test
    public void closingTicketValuesTheKnockOutsAtTheirBid() {
        // Bought 4 at 2.50 per point with the level at 96: the bid is now (99 - 96) x 10 = 30, so
        // closing 3 gains 3 x (30 - 25) = 15.
        IAdvancedOrderTicketModel ticket = OrderTicketModelFactory.getInstance().createCloseOrderTicket(
                Collections.singletonList(trade(Direction.BUY, "4", "2.50", "96")), QuantityDesignator.KNOCKOUTS,
                Collections.<StandardOrderProvider>emptyList(), PRODUCT, fake(SettingsProvider.class));
        ticket.setPrice(price());
        ticket.setQuantity(d("3"));
        assertSame("15", ticket.getProfitLoss());
    }

    @Test
    public void aLevelOnTheWrongSideOfTheMarketOrAgainstTheOpenPositionIsRefused() {
        IAdvancedOrderTicketModel buy = newTicket(Direction.BUY, null, trade(Direction.SELL, "2", "1", "105"));
        // A bull's level must be below the bid it is knocked out at.
        buy.setStrikePrice(d("100"));
        Validation level = onlyValidation(buy, "strikePrice");
        assertEquals("strikePriceBelow", level.getValidationMessageKey());
        assertSame("99.00", level.getValidationMessageParameters().get(0).getValueBigDecimal());
        // Against an open bear position, a bull is refused.
        assertEquals("orderTicketValidationPlaceBullWithBear",
                onlyValidation(buy, "generalValidationError").getValidationMessageKey());

        buy.setStrikePrice(d("97"));
        assertTrue(buy.getValidationsFor("strikePrice").isEmpty());

        // A bear's level must be above the ask.
        IAdvancedOrderTicketModel sell = newTicket(Direction.SELL, null);
        sell.setStrikePrice(d("100"));
        Validation bear = onlyValidation(sell, "strikePrice");
        assertEquals("strikePriceAbove", bear.getValidationMessageKey());
        assertSame("101.00", bear.getValidationMessageParameters().get(0).getValueBigDecimal());
    }
}
