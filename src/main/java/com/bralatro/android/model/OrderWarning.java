/*
 * Describes one warning or confirmation raised for an order: a type, a title, an info text and
 * whether it is a question. The constructor is private, so instances come only from the static
 * factories, one for each OrderWarningType, and each factory fixes the question flag.
 * ConditionalOrderOnly, NoManualProductTradingAllowed, NoShortingAllowed,
 * NoPositionIncreasingAllowed and PlaceConfirmation are questions; the other ten are plain
 * notices. The nested enum gives each type a fixed index and a COUNT of all types.
 */
package com.bralatro.android.model;

public class OrderWarning {
    private OrderWarningType type;
    private String title;
    private String info;
    /**
     * There are no setters, so all four fields keep the values chosen by the factory.
     */
    private boolean isQuestion;

    private OrderWarning(OrderWarningType type, String title, String info, boolean isQuestion) {
        this.type = type;
        this.title = title;
        this.info = info;
        this.isQuestion = isQuestion;
    }

    /**
     * Notice factories like this one pass false for isQuestion; the title and info strings are
     * stored as given.
     */
    public static OrderWarning createQuantityExceeded(String title, String info) {
        return new OrderWarning(OrderWarningType.QuantityExceeded, title, info, false);
    }

    public static OrderWarning createStopLossExceeded(String title, String info) {
        return new OrderWarning(OrderWarningType.StopLossExceeded, title, info, false);
    }

    public static OrderWarning createStopEntryNotAllowed(String title, String info) {
        return new OrderWarning(OrderWarningType.StopEntryNotAllowed, title, info, false);
    }

    /**
     * Question factory: passes true, as do the NoManualProduct, NoShorting, NoPositionIncreasing
     * and PlaceConfirmation factories.
     */
    public static OrderWarning createConditionalOrderOnly(String title, String info) {
        return new OrderWarning(OrderWarningType.ConditionalOrderOnly, title, info, true);
    }

    public static OrderWarning createNoManualProduct(String title, String info) {
        return new OrderWarning(OrderWarningType.NoManualProductTradingAllowed, title, info, true);
    }

    public static OrderWarning createNoShortingAllowed(String title, String info) {
        return new OrderWarning(OrderWarningType.NoShortingAllowed, title, info, true);
    }

    public static OrderWarning createNoPositionIncreasingAllowed(String title, String info) {
        return new OrderWarning(OrderWarningType.NoPositionIncreasingAllowed, title, info, true);
    }

    public static OrderWarning createPlaceConfirmation(String title, String info) {
        return new OrderWarning(OrderWarningType.PlaceConfirmation, title, info, true);
    }

    /**
     * Notice factories for price, expiry and reducing-trade cases; all pass false.
     */
    public static OrderWarning createConditionalPriceInSpread(String title, String info) {
        return new OrderWarning(OrderWarningType.ConditionalPriceInSpread, title, info, false);
    }

    public static OrderWarning createStopEntryValueValid(String title, String info) {
        return new OrderWarning(OrderWarningType.StopEntryValueValid, title, info, false);
    }

    public static OrderWarning createLimitEntryValueValid(String title, String info) {
        return new OrderWarning(OrderWarningType.LimitEntryValueValid, title, info, false);
    }

    public static OrderWarning createExpiryWithPriceNotYetTradable(String title, String info) {
        return new OrderWarning(OrderWarningType.ExpiryWithPriceNotYetTradable, title, info, false);
    }

    public static OrderWarning createExpiryNotYetTradable(String title, String info) {
        return new OrderWarning(OrderWarningType.ExpiryNotYetTradable, title, info, false);
    }

    public static OrderWarning createReducingTradesOnly(String title, String info) {
        return new OrderWarning(OrderWarningType.ReducingTradesOnly, title, info, false);
    }

    public static OrderWarning createExpiryPassedSettleMent(String title, String info) {
        return new OrderWarning(OrderWarningType.ExpiryPassedSettleMent, title, info, false);
    }

    /**
     * Compares only type, so two warnings with different titles or texts are equal here. It takes
     * an OrderWarning rather than Object, so it overloads Object.equals instead of overriding it.
     */
    public boolean equals(OrderWarning warning) {
        return (type == warning.type);
    }

    public OrderWarningType getType() {
        return type;
    }

    public String getInfo() {
        return info;
    }

    public String getTitle() {
        return title;
    }

    public boolean isQuestion() {
        return isQuestion;
    }


    public static enum OrderWarningType {
        /**
         * The indices run 0 to 14 in declaration order, so getIndex() equals ordinal() for every
         * constant; a new type keeps that match only if it takes the next index in order.
         */
        QuantityExceeded(0), StopLossExceeded(1), ConditionalOrderOnly(2), StopEntryNotAllowed(3), PlaceConfirmation(4), ConditionalPriceInSpread(5), ExpiryWithPriceNotYetTradable(6), ExpiryNotYetTradable(7), ReducingTradesOnly(8), ExpiryPassedSettleMent(9), NoShortingAllowed(10), NoPositionIncreasingAllowed(11), NoManualProductTradingAllowed(12), StopEntryValueValid(13), LimitEntryValueValid(14);

        /**
         * 15 with the current constants; values() is evaluated once, when the enum class is
         * initialised.
         */
        public static final int COUNT = OrderWarningType.values().length;

        private final int idx;
        
        private OrderWarningType(int i){
        	idx = i;
        }
        
        public int getIndex(){
        	return idx;
        }
    };
}
