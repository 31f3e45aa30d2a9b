/*
 * Builds the knock-outs price ladder that the close, modify and new order price visitors share.
 * Each level of the model's underlying price ladder is converted with
 * KnockOutsPriceLadderCalculator, using the strike price, direction and point multiplier, and the
 * result is stored with model.updateKnockOutsPriceLadder. Changes to the ladder, the direction or
 * the strike price call requestUpdateAndValidate. isValid adds the four inputs the conversion
 * needs to the inherited checks. Subclasses register extra listeners and handle their own events
 * around the shared handleEvent.
 */
package com.bralatro.ticket.knockouts.visitors.price;

import com.bralatro.common.model.Direction;
import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.listeners.IModelValueChangeListener;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.knockouts.calculators.KnockOutsPriceLadderCalculator;
import com.bralatro.ticket.standard.model.OrderTicketModel;
import com.bralatro.ticket.standard.model.PriceLevelProviderImpl;
import com.bralatro.ticket.standard.providers.PriceLevelProvider;
import com.bralatro.ticket.standard.visitors.price.BaseOrderPriceVisitor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Abstract base for the KnockOuts order price visitors.
 * Builds the KnockOuts price ladder from the underlying price ladder.
 */
abstract public class KnockOutsBaseOrderPriceVisitor extends BaseOrderPriceVisitor implements IModelValueChangeListener {

    /**
     * One calculator per visitor; it converts a single underlying price at a time.
     */
    private KnockOutsPriceLadderCalculator knockOutsPriceLadderCalculator;

    public KnockOutsBaseOrderPriceVisitor() {
        knockOutsPriceLadderCalculator = new KnockOutsPriceLadderCalculator();
    }

    @Override
    public void addListeners() {
        // The superclass listeners are registered first, and these are added on top of them.
        super.addListeners();
        // Several of these types have no case in this class's switch below; for them, only the
        // superclass's handleEvent or a subclass acts.
        addListener(ModelValueType.PARENT_PRICE_LEVEL_CHANGE_REQUEST);
        addListener(ModelValueType.PARENT_OPPOSITE_PRICE_LEVEL_CHANGE_REQUEST);
        addListener(ModelValueType.PARENT_PRICE_STALE_CHANGE_REQUEST);
        addListener(ModelValueType.PARENT_DIRECTION_VALUE_CHANGED);
        addListener(ModelValueType.PARENT_PRICE_LADDER_CHANGED);
        addListener(ModelValueType.PARENT_MARKET_PRICE_VALUE_CHANGED);
        addListener(ModelValueType.PARENT_STRIKE_PRICE_VALUE_CHANGED);
    }

    @Override
    public void update() {
        // An update always rebuilds the whole ladder from the underlying ladder; there is no
        // partial adjustment.
        handlePriceLadderUpdate();
    }

    @Override
    protected boolean isValid() {
        // Besides the inherited checks, the strike price, point multiplier, direction and
        // underlying ladder must be set, because handlePriceLadderUpdate reads all four.
        return super.isValid() &&
               model.getDirection() != null &&
               model.getStrikePrice() != null &&
               model.getPointMultiplier() != null &&
               model.getUnderlyingPriceLadder() != null;
    }

    @Override
    public void handleEvent(OrderEvent event) {
        super.handleEvent(event);
        switch (event.getValueType()) {
            case PARENT_PRICE_LADDER_CHANGED:
            case PARENT_DIRECTION_VALUE_CHANGED:
            case PARENT_STRIKE_PRICE_VALUE_CHANGED:
                // These inputs change every converted price, so the whole ladder is marked for
                // recalculation rather than patched here.
                requestUpdateAndValidate();
                break;
        }
    }

    private void handlePriceLadderUpdate() {
        // A new list is built on each update, with one entry per underlying level in the same
        // order.
        List<PriceLevelProvider> knockOutsPriceLevel = new ArrayList<>();

        BigDecimal strikePrice = model.getStrikePrice();
        BigDecimal pointMultiplier = model.getPointMultiplier();
        Direction direction = model.getDirection();

        for (PriceLevelProvider priceLevelProvider : model.getUnderlyingPriceLadder()) {
            BigDecimal adjustedSellPrice = null;
            BigDecimal adjustedBuyPrice = null;

            if (priceLevelProvider.getSellPrice() != null) {
                // A missing side stays null rather than being converted, so a level with only a
                // buy price yields only an adjusted buy price.
                adjustedSellPrice = knockOutsPriceLadderCalculator.calculate(priceLevelProvider.getSellPrice(), strikePrice, direction, pointMultiplier);
            }

            if (priceLevelProvider.getBuyPrice() != null) {
                adjustedBuyPrice = knockOutsPriceLadderCalculator.calculate(priceLevelProvider.getBuyPrice(), strikePrice, direction, pointMultiplier);
            }

            // For BUY, each side keeps its place: sell flag, volume and price stay in the sell
            // slots, and buy stays in the buy slots.
            if (direction == Direction.BUY) {
                PriceLevelProviderImpl newPriceLevelProvider = new PriceLevelProviderImpl(priceLevelProvider.getLevel(),
                                                                                          priceLevelProvider.hasSellLevel(),
                                                                                          priceLevelProvider.hasBuyLevel(),
                                                                                          priceLevelProvider.getSellVolume(),
                                                                                          priceLevelProvider.getBuyVolume(),
                                                                                          isNonNullNegative(adjustedSellPrice) ? null : adjustedSellPrice,
                                                                                          isNonNullNegative(adjustedBuyPrice) ? null : adjustedBuyPrice);
                knockOutsPriceLevel.add(newPriceLevelProvider);

            } else {
                // For any other direction, the sides are swapped. Example: an underlying level
                // with sell 100 and buy 101 gets the adjusted 101 in the first price slot and the
                // adjusted 100 in the second, and the flags and volumes move with them.
                PriceLevelProviderImpl newPriceLevelProvider = new PriceLevelProviderImpl(priceLevelProvider.getLevel(),
                                                                                          priceLevelProvider.hasBuyLevel(),
                                                                                          priceLevelProvider.hasSellLevel(),
                                                                                          priceLevelProvider.getBuyVolume(),
                                                                                          priceLevelProvider.getSellVolume(),
                                                                                          isNonNullNegative(adjustedBuyPrice) ? null : adjustedBuyPrice,
                                                                                          isNonNullNegative(adjustedSellPrice) ? null : adjustedSellPrice);
                knockOutsPriceLevel.add(newPriceLevelProvider);

            }
        }
        // The model receives the rebuilt ladder in one call.
        model.updateKnockOutsPriceLadder(knockOutsPriceLevel);
    }

    /**
     * Despite the name, zero also counts, because the comparison is <= 0; null returns false, so a
     * missing price stays null.
     */
    private boolean isNonNullNegative(BigDecimal decimal) {
        return decimal != null && decimal.compareTo(BigDecimal.ZERO) <= 0;
    }
}
