/*
 * Holds one editable order number together with its allowed min/max range and step size, and
 * tracks edits through two flags and a one-level undo. Every write to value that records history
 * goes through setValue, which saves the old value in prevValue and raises changed;
 * setConstrainedValue, setValueScale and revertValue all use it, while clearValue does not.
 * getUpdatedValueBy only computes a stepped candidate, which the caller must store itself. The
 * modified flag is independent of changed and is set only through setModified and the
 * constructors.
 */
package com.bralatro.android.model;

import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * This simple container class stores the value and min/max range for an order attribute.
 */
public class OrderConstraints {

    private BigDecimal value;
    /**
     * Value held before the last effective setValue; clearValue leaves it untouched.
     */
    private BigDecimal prevValue;
    private BigDecimal min;
    private BigDecimal max;
    /**
     * Size of one increment; when null, stepping returns the current value unchanged.
     */
    private BigDecimal step;
    private boolean modified = false;
    /**
     * Set whenever the value changes; reset via setChanged().
     */
    private boolean changed = false;

    public OrderConstraints(BigDecimal step)
    {
        // Because value is still null here, this call stores null in prevValue and sets changed,
        // so a new instance reports isChanged() as true until setChanged(false).
        setValue(null);
        setMin(null);
        setMax(null);
        setStep(step);
        setModified(false);
    }

    public OrderConstraints(BigDecimal min, BigDecimal max, BigDecimal step)
    {
        setValue(null);
        setMin(min);
        setMax(max);
        setStep(step);
        setModified(false);
    }

    public BigDecimal getValue() {
        return value;
    }

    public void setValue(BigDecimal value) {
        // equals is scale-sensitive, so 1.0 followed by 1.00 still counts as a change; setting
        // null over null is also recorded as a change.
        if (this.value != null && value != null && this.value.equals(value)) {
            return;
        }
        prevValue = this.value;
        changed = true;
        this.value = value;
    }

    public void clearValue() {
        // Bypasses setValue, so changed and prevValue stay as they were.
        value = null;
    }

    public BigDecimal getPrevValue() {
        return prevValue;
    }

    public BigDecimal getMin() {
        return min;
    }

    public void setMin(BigDecimal min) {
        this.min = min;
    }

    public BigDecimal getMax() {
        return max;
    }

    public void setMax(BigDecimal max) {
        this.max = max;
    }

    public BigDecimal getStep() {
        return step;
    }

    public void setStep(BigDecimal step) {
        this.step = step;
    }

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public boolean setConstrainedValue(BigDecimal value) {
        if (value == null)
            return false;

        // Expects min and max to be set. With min 1 and max 10, an input of 0 is stored as 1 and
        // 12 as 10, both returning true, while 5 is stored as is and returns false; a null input
        // stores nothing.
        BigDecimal min = getMin();
        BigDecimal max = getMax();

        boolean cutoff = false;
        if (min.compareTo(value) > 0) {
            value = min;
            cutoff = true;
        }
        else if (max.compareTo(value) < 0) {
            value = max;
            cutoff = true;
        }

        setValue(value);

        return cutoff;
    }

    public void setValueScale(int scale){
        if(value == null){
            return;
        }
        
        // HALF_UP turns 1.235 at scale 2 into 1.24; since equals compares scale, rescaling 2 to
        // 2.00 also counts as a change.
        setValue(value.setScale(scale, RoundingMode.HALF_UP));
    }

    /**
     * Swaps value and prevValue through setValue: with value 5 and prevValue 3, one call gives
     * value 3 and prevValue 5, and a second call restores 5.
     */
    public void revertValue() {
        if(prevValue != null)
            setValue(prevValue);
    }

    public boolean isValid() {
        return (value != null);
    }

    public boolean isZero() {
        return isValid() && (value.signum() == 0);
    }

    public boolean isMin() {
        // equals compares scale too, so a value of 1.0 is not min when min is 1.00; isZero uses
        // signum and ignores scale.
        return isValid() && value.equals(min);
    }

    public boolean isMax() {
        return isValid() && value.equals(max);
    }

    public boolean isNegative() {
        return isValid() && (value.signum() == -1);
    }

    /**
     * Returns a candidate without storing it. With value 10, step 0.5 and deltaSteps -3, the
     * decrement path computes 10 - 0.5 × 3 = 8.5 before NumberUtils.toNearestPositive; with 0 the
     * current value comes back without that call.
     */
    public BigDecimal getUpdatedValueBy(int deltaSteps)
    {
        if (deltaSteps == 0) {
            return value;
        }

        if (deltaSteps < 0) {
            return getDecrementedValueBy(Math.abs(deltaSteps));
        }
        return getIncrementedValueBy(deltaSteps);
    }

    private BigDecimal getIncrementedValueBy(int steps) {
        return getIncrementedValueBy(BigDecimal.valueOf(steps));
    }

    private BigDecimal getIncrementedValueBy(BigDecimal steps) {
        // Without a value or step there is nothing to step from, so the current value, possibly
        // null, is returned; a null steps count means one step.
        if (value == null || step == null) {
            return value;
        }
        if (steps == null) {
            steps = BigDecimal.ONE;
        }

        BigDecimal v = value.add(step.multiply(steps));

        v = NumberUtils.toNearestPositive(v);

        return v;
    }

    private BigDecimal getDecrementedValueBy(int steps) {
        return getDecrementedValueBy(BigDecimal.valueOf(steps));
    }

    private BigDecimal getDecrementedValueBy(BigDecimal steps) {
        if (value == null || step == null) {
            return value;
        }
        if (steps == null) {
            steps = BigDecimal.ONE;
        }

        // Mirrors the increment path with subtraction.
        BigDecimal v = value.subtract(step.multiply(steps));

        v = NumberUtils.toNearestPositive(v);

        return v;
    }
}
