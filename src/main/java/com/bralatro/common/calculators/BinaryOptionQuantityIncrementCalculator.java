/*
 * Steps a quantity up or down through a caller-supplied list of increments. Once the list is
 * exhausted, it keeps adding the last entry. Where a step would cross the minimum or maximum, the
 * result is pulled to that bound.
 */
package com.bralatro.common.calculators;

import java.math.BigDecimal;
import java.util.List;
import java.util.ListIterator;

public class BinaryOptionQuantityIncrementCalculator implements QuantityIncrementCalculator {
    @Override
    public BigDecimal increment(BigDecimal quantity, BigDecimal minQuantity, BigDecimal maxQuantity, List<BigDecimal> incrementSteps) {
        // A missing or below-minimum quantity jumps straight to the minimum.
        if (quantity == null || quantity.compareTo(minQuantity) < 0) {
            return minQuantity;
        }
        ListIterator<BigDecimal> iterator = incrementSteps.listIterator();
        while (iterator.hasNext()) {
            BigDecimal step = iterator.next();
            // The first entry above the quantity wins: with steps [1, 5, 10] and quantity 3, the
            // result is 5.
            if (step.compareTo(quantity) > 0) {
                if (step.compareTo(maxQuantity) > 0 && quantity.compareTo(maxQuantity) < 0) {
                    step = maxQuantity;
                }
                return step;
            } else if (step.compareTo(quantity) == 0 && iterator.hasNext()) {
                step = iterator.next();
                if (step.compareTo(maxQuantity) > 0 && quantity.compareTo(maxQuantity) < 0) {
                    step = maxQuantity;
                }
                return step;
            }
        }
        // Beyond the listed steps, keep adding the last step until past the quantity
        BigDecimal step = incrementSteps.isEmpty() ? BigDecimal.ONE : incrementSteps.get(incrementSteps.size() - 1);
        BigDecimal newQuantity = step;
        // Finds the first multiple of the last step above the quantity: with steps [1, 5, 10] and
        // quantity 12, it tries 10, then 20.
        while (newQuantity.compareTo(quantity) <= 0) {
            newQuantity = newQuantity.add(step);
            if (newQuantity.compareTo(maxQuantity) > 0 && quantity.compareTo(maxQuantity) < 0) {
                return maxQuantity;
            }
        }
        return newQuantity;
    }

    @Override
    public BigDecimal decrement(BigDecimal quantity, BigDecimal minQuantity, BigDecimal maxQuantity, List<BigDecimal> decrementSteps) {
        if (quantity == null) {
            return minQuantity;
        }
        ListIterator<BigDecimal> iterator = decrementSteps.listIterator();
        // Starts from the smaller of quantity and minimum, then walks candidates (list entries,
        // then further additions of the last one) and returns the last candidate still below the
        // quantity. With steps [1, 5, 10] and minimum 1, quantity 10 returns 5 and quantity 23
        // returns 20.
        BigDecimal oldQuantity = quantity.compareTo(minQuantity) < 0 ? quantity : minQuantity;
        BigDecimal newQuantity = decrementSteps.isEmpty() ? BigDecimal.ONE : decrementSteps.get(0);
        BigDecimal step = decrementSteps.isEmpty() ? BigDecimal.ONE : decrementSteps.get(decrementSteps.size() - 1);
        while (true) {
            if (iterator.hasNext()) {
                newQuantity = iterator.next();
            } else {
                newQuantity = newQuantity.add(step);
            }
            // Clamps to the minimum when the previous candidate lies under it: with minimum 2 and
            // quantity 5, the candidates are 1 then 5, and the result is 2 instead of 1.
            if (newQuantity.compareTo(minQuantity) > 0 && oldQuantity.compareTo(minQuantity) < 0 && quantity.compareTo(minQuantity) != 0 && quantity.compareTo(newQuantity) <= 0) {
                return minQuantity;
            }
            if (oldQuantity.compareTo(maxQuantity) < 0 && newQuantity.compareTo(maxQuantity) > 0 && quantity.compareTo(maxQuantity) > 0) {
                return maxQuantity;
            }
            if (quantity.compareTo(newQuantity) <= 0) {
                return oldQuantity;
            }
            if (newQuantity.compareTo(maxQuantity) > 0) {
                return maxQuantity;
            }
            oldQuantity = newQuantity;
        }
    }
}
