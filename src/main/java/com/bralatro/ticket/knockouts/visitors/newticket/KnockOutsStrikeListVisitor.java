/*
 * Maintains the model's list of knock-outs levels as model values change. A full list is built by
 * chaining KnockOutsLevel objects outward from one price bucket until a level's KO percentage
 * passes the product's maximum strike price distance. Changes to curve priority, direction, level
 * delta, or a regenerate request always rebuild the whole list. Market price, opposite price, and
 * high/low changes only recompute the price-dependent attributes of the levels already held in the
 * model, and fall back to a full build when that list is missing or empty. Every path ends by
 * writing a list back through model.updateKnockOutsLevels.
 */
package com.bralatro.ticket.knockouts.visitors.newticket;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.common.visitors.BaseVisitor;
import com.bralatro.ticket.knockouts.calculators.KnockOutsLevelCalculator;
import com.bralatro.ticket.knockouts.calculators.KnockOutsPointRoundingFactorCalculator;
import com.bralatro.ticket.knockouts.model.KnockOutsDeltaLevelsPowerCache;
import com.bralatro.ticket.knockouts.model.KnockOutsLevel;
import com.bralatro.ticket.standard.model.OrderTicketModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Generates KnockOuts levels
 */
public class KnockOutsStrikeListVisitor extends BaseVisitor<OrderTicketModel> {

    /**
     * Built once per visitor from the map of the KnockOutsDeltaLevelsPowerCache singleton and
     * passed to every KnockOutsLevel this visitor creates, so all levels compute with the same
     * table.
     */
    private KnockOutsLevelCalculator knockOutsLevelCalculator;
    /**
     * Turns the market price and point multiplier into the price bucket that every level of a
     * newly built list shares.
     */
    private KnockOutsPointRoundingFactorCalculator knockOutsPointRoundingFactorCalculator;

    public KnockOutsStrikeListVisitor() {
        this.knockOutsLevelCalculator = new KnockOutsLevelCalculator(KnockOutsDeltaLevelsPowerCache.getInstance().getMap());
        knockOutsPointRoundingFactorCalculator = new KnockOutsPointRoundingFactorCalculator();
    }

    @Override
    public void addListeners() {
        // Price, opposite price and high/low events adjust the existing list where possible; curve
        // priority, direction, level delta and regenerate events always rebuild it from scratch.
        addListener(ModelValueType.PARENT_MARKET_PRICE_VALUE_CHANGED);
        addListener(ModelValueType.PARENT_OPPOSITE_MARKET_PRICE_VALUE_CHANGED);
        addListener(ModelValueType.PARENT_KNOCK_OUTS_STRIKE_LIST_CURVE_PRIORITY_CHANGED);
        addListener(ModelValueType.PARENT_KNOCK_OUTS_LEVEL_DELTA_CHANGED);
        addListener(ModelValueType.PARENT_DIRECTION_VALUE_CHANGED);
        addListener(ModelValueType.PARENT_KNOCK_OUTS_LEVEL_REGENERATE_REQUEST);
        addListener(ModelValueType.PARENT_HIGH_PRICE_VALUE_CHANGED);
        addListener(ModelValueType.PARENT_LOW_PRICE_VALUE_CHANGED);
    }

    @Override
    public void handleEvent(OrderEvent event) {
        switch (event.getValueType()) {
            case PARENT_MARKET_PRICE_VALUE_CHANGED:
                handleReferencePriceChanged();
                break;
            case PARENT_OPPOSITE_MARKET_PRICE_VALUE_CHANGED:
                handleOppositeReferencePriceChanged();
                break;
            case PARENT_KNOCK_OUTS_STRIKE_LIST_CURVE_PRIORITY_CHANGED:
            case PARENT_DIRECTION_VALUE_CHANGED:
                handleLeverageBaseChange();
                break;
            case PARENT_KNOCK_OUTS_LEVEL_REGENERATE_REQUEST:
                generateNewKnockOutsLevelsList();
                break;
            case PARENT_LOW_PRICE_VALUE_CHANGED:
            case PARENT_HIGH_PRICE_VALUE_CHANGED:
                // High and low feed into level attributes, so they take the reference price path,
                // which passes the model's current high and low to each level.
                handleHighLowChange();
                break;
            case PARENT_KNOCK_OUTS_LEVEL_DELTA_CHANGED:
                handleKnockoutsLevelsDeltaChange();
                break;
        }
    }

    private void handleKnockoutsLevelsDeltaChange() {
        generateNewKnockOutsLevelsList();
    }

    private void handleLeverageBaseChange() {
        generateNewKnockOutsLevelsList();
    }

    private void generateNewKnockOutsLevelsList() {
        // Only the market price is checked here. If any other required value is missing,
        // generateNewLevelList returns an empty list, and that empty list is still written to the
        // model, replacing any previous levels.
        if (model.getMarketPrice() != null) {
            List<KnockOutsLevel> knockOutsLevels = generateNewLevelList(model.getMarketPrice(), model.getOppositeMarketPrice());
            model.updateKnockOutsLevels(knockOutsLevels);
        }
    }

    private void handleHighLowChange() {
        handleReferencePriceChanged();
    }

    private void handleReferencePriceChanged() {
        // When this raw list already has entries, the levels are changed in place below, and the
        // same list object is written back to the model.
        List<KnockOutsLevel> knockOutsLevels = model.getKnockOutsLevelsRaw();

        if (modelHasValidDataForKnockoutsLevels()) {
            List<KnockOutsLevel> knockOutsLevelsList = generateLevelListFromReferencePriceChange(knockOutsLevels, model.getMarketPrice(), model.getOppositeMarketPrice());
            model.updateKnockOutsLevels(knockOutsLevelsList);
        }
    }

    private void handleOppositeReferencePriceChanged() {
        List<KnockOutsLevel> knockOutsLevels = model.getKnockOutsLevelsRaw();

        // This path recomputes only attributes that depend on the opposite price; high and low are
        // not passed to the levels.
        if (modelHasValidDataForKnockoutsLevels()) {
            List<KnockOutsLevel> knockOutsLevelsList = generateLevelListFromOppositeReferencePriceChange(knockOutsLevels, model.getMarketPrice(), model.getOppositeMarketPrice());
            model.updateKnockOutsLevels(knockOutsLevelsList);
        }
    }

    /**
     * Knockouts levels can only be calculated in certain circumstances
     */
    private boolean modelHasValidDataForKnockoutsLevels() {
        // All nine values must be non-null. Among them are the inputs to the level constructor and
        // the maximum strike price distance that bounds the loop in generateNewLevelList.
        boolean result = model.getMarketPrice() != null
                & model.getKnockOutsStrikeListCurvePriority() != null
                & model.getKnockOutsLevelDelta() != null
                & model.getPrice().getGSLOMinDistance() != null
                & model.getPointMultiplier() != null
                & model.getProductProvider().getPendingOrderClusterRange() != null
                & model.getFractionalRatio() != null
                & model.getPriceNumberOfDecimals() != null
                & model.getProductProvider().getMaximumStrikePriceDistance() != null;
        return result;
    }

    private List<KnockOutsLevel> generateLevelListFromReferencePriceChange(List<KnockOutsLevel> knockOutsLevels, BigDecimal marketPrice, BigDecimal oppositeMarketPrice) {
        // A missing or empty list leaves nothing to adjust, so the first valid price change after
        // that produces the full list. Later changes keep the list's size and order and only
        // update each level.
        if (knockOutsLevels == null || knockOutsLevels.isEmpty()) {
            //full levels list generation
            return generateNewLevelList(marketPrice, oppositeMarketPrice);
        } else {
            return calculateKnockOutLevelsVariablesAttributesFromReferencePriceChange(knockOutsLevels, marketPrice);
        }
    }

    private List<KnockOutsLevel> generateLevelListFromOppositeReferencePriceChange(List<KnockOutsLevel> knockOutsLevels, BigDecimal marketPrice, BigDecimal oppositeMarketPrice) {
        if (knockOutsLevels == null || knockOutsLevels.isEmpty()) {
            //full levels list generation
            return generateNewLevelList(marketPrice, oppositeMarketPrice);
        } else {
            return calculateKnockOutLevelsVariablesAttributesFromOppositeReferencePriceChange(knockOutsLevels, oppositeMarketPrice);
        }
    }

    /**
     * generates the list of {@link KnockOutsLevel}'s for the KO strike list
     *
     * @param marketPrice
     * @param oppositeMarketPrice
     * @return the full list of {@link KnockOutsLevel}'s
     */
    private List<KnockOutsLevel> generateNewLevelList(BigDecimal marketPrice, BigDecimal oppositeMarketPrice) {
        List<KnockOutsLevel> levelsList = new ArrayList<KnockOutsLevel>();
        // Invalid data yields an empty list rather than null.
        if (!modelHasValidDataForKnockoutsLevels()) return levelsList;
        BigDecimal previousStrikeRoundedSPD = null;

        BigDecimal previousPriceBucket;
        BigDecimal priceBucket;

        // The bucket is computed once from the market price and reused for every level, so
        // previousPriceBucket and priceBucket hold the same value and all levels of one list share
        // it.
        previousPriceBucket = priceBucket = knockOutsPointRoundingFactorCalculator.calculate(marketPrice, model.getPointMultiplier());

        // The seed level is step 0. previousStrikeRoundedSPD is still null, so there is no earlier
        // strike for it to build on.
        KnockOutsLevel level = new KnockOutsLevel(knockOutsLevelCalculator,
                                                  previousPriceBucket,
                                                  model.getPriceNumberOfDecimals(),
                                                  model.getProductProvider().getPendingOrderClusterRange(),
                                                  model.getProductProvider().getPendingOrderClusterRangeUnit(),
                                                  model.getPointMultiplier(),
                                                  model.getPrice().getGSLOMinDistance(),
                                                  new BigDecimal(model.getKnockOutsLevelDelta().intValue()),
                                                  0,
                                                  previousStrikeRoundedSPD,
                                                  marketPrice,
                                                  marketPrice,
                                                  oppositeMarketPrice,
                                                  model.getDirection(),
                                                  model.getKnockOutsStrikeListCurvePriority(),
                                                  model.getHigh(),
                                                  model.getLow());

        // The comparison is strict, so a KO percentage equal to the maximum is still allowed. If
        // the seed level already exceeds the maximum, the loop never runs and the list is empty.
        boolean isKOPercentageLargerThanMaximum = level.getKOpercentage().compareTo(model.getProductProvider().getMaximumStrikePriceDistance()) > 0;
        KnockOutsLevel previousLevel = null;

        while (!isKOPercentageLargerThanMaximum) {
            // A level that duplicates the one just before it is skipped. It still becomes
            // previousLevel below, so a run of equal levels A, B, C adds only A.
            if (!level.isDuplicateTo(previousLevel)) {
                levelsList.add(level);
            }
            // Each candidate is chained from the current level's rounded strike, its step plus
            // one, and its step interval, so levels must be built strictly in order.
            previousStrikeRoundedSPD = level.getStrikeRoundedSPD();

            KnockOutsLevel nextLevel = new KnockOutsLevel(knockOutsLevelCalculator,
                                                          priceBucket,
                                                          model.getPriceNumberOfDecimals(),
                                                          model.getProductProvider().getPendingOrderClusterRange(),
                                                          model.getProductProvider().getPendingOrderClusterRangeUnit(),
                                                          model.getPointMultiplier(),
                                                          model.getPrice().getGSLOMinDistance(),
                                                          new BigDecimal(model.getKnockOutsLevelDelta().intValue()),
                                                          level.getStep() + 1,
                                                          level.getStepInterval(),
                                                          previousStrikeRoundedSPD,
                                                          marketPrice,
                                                          oppositeMarketPrice,
                                                          model.getDirection(),
                                                          model.getKnockOutsStrikeListCurvePriority(),
                                                          model.getHigh(),
                                                          model.getLow());

            // The candidate is tested before it is added. The first candidate over the maximum
            // ends the loop and is dropped. Example: with a maximum of 10 and KO percentages of 8,
            // 9.5 and 11, only the levels at 8 and 9.5 are kept.
            isKOPercentageLargerThanMaximum = nextLevel.getKOpercentage().compareTo(model.getProductProvider().getMaximumStrikePriceDistance()) > 0;
            previousLevel = level;
            level = nextLevel;
        }

        return levelsList;
    }

    private List<KnockOutsLevel> calculateKnockOutLevelsVariablesAttributesFromReferencePriceChange(List<KnockOutsLevel> knockOutsLevels, BigDecimal marketPrice) {
        //use existing list and adjust price dependent variables
        for (KnockOutsLevel level : knockOutsLevels) {
            // Each level recomputes from the new market price and the model's current high and
            // low.
            level.calculateVariableAttributesFromReferencePriceChange(marketPrice, model.getHigh(), model.getLow());
        }

        return knockOutsLevels;
    }

    private List<KnockOutsLevel> calculateKnockOutLevelsVariablesAttributesFromOppositeReferencePriceChange(List<KnockOutsLevel> knockOutsLevels, BigDecimal oppositeMarketPrice) {
        //use existing list and adjust price dependent variables
        for (KnockOutsLevel level : knockOutsLevels) {
            // Only the opposite market price is passed on this path.
            level.calculateVariableAttributesFromOppositeReferencePriceChange(oppositeMarketPrice);
        }

        return knockOutsLevels;
    }
}
