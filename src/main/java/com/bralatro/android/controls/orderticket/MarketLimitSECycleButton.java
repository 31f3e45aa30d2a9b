/*
 * A cycle button that steps through the order kinds the ticket currently permits (market, limit
 * and stop entry). setAllowedValues picks one of seven label lists according to which of the three
 * ParentOrderState values are present, records that choice in pipState and selects the first
 * allowed value. The private index helpers then use pipState to translate between an order kind
 * and its position in the active list. getNewNextOrderType and the deprecated getNextOrderType map
 * the position from getNextCycle back to an order kind, so setAllowedValues must run before those
 * lookups mean anything.
 */
package com.bralatro.android.controls.orderticket;

import android.content.Context;
import android.util.AttributeSet;

import com.bralatro.android.base.MLString;
import com.bralatro.android.controls.CycleButton;
import com.bralatro.android.model.OrderType;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;

import java.util.ArrayList;
import java.util.List;

public class MarketLimitSECycleButton extends CycleButton {

    /**
     * One constant per combination of allowed kinds, though the numbering does not follow list
     * size: PipsState4 is limit only, PipsState5 market only, PipsState6 stop entry only and
     * PipsState7 market plus stop entry.
     */
    public enum MarketLimitCycleState {
        PipsState1, PipsState2, PipsState3, PipsState4, PipsState5, PipsState6, PipsState7
    }

    /**
     * Label set chosen by the last setAllowedValues call. It is null until then, and the index
     * helpers then fall back to their defaults of 0, 1 and 2.
     */
    private MarketLimitCycleState pipState;
    private int newNextOrderType;
    /**
     * The list exactly as passed to setAllowedValues, kept by reference; setEnabled checks its
     * size to decide whether the button may be enabled.
     */
    private List<ParentOrderState> allowedValues;

    /**
     * Every label list keeps the fixed order market, limit, stop entry and leaves out the kinds
     * that are not allowed; the index helpers depend on that order.
     */
    private List<MLString> state1PipsLabels = new ArrayList<>();
    private List<MLString> state2PipsLabels = new ArrayList<>();
    private List<MLString> state3PipsLabels = new ArrayList<>();
    private List<MLString> state4PipsLabels = new ArrayList<>();
    private List<MLString> state5PipsLabels = new ArrayList<>();
    private List<MLString> state6PipsLabels = new ArrayList<>();
    private List<MLString> state7PipsLabels = new ArrayList<>();

    /**
     * All seven label lists are filled once here, so StringLiterals.instance must already be
     * populated when the view is inflated.
     */
    public MarketLimitSECycleButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        state1PipsLabels.add(StringLiterals.instance.ORDER_TYPE_MARKET);
        state1PipsLabels.add(StringLiterals.instance.ORDER_TYPE_LIMIT);
        state1PipsLabels.add(StringLiterals.instance.ORDER_TYPE_STOP_ENTRY);

        state2PipsLabels.add(StringLiterals.instance.ORDER_TYPE_LIMIT);
        state2PipsLabels.add(StringLiterals.instance.ORDER_TYPE_STOP_ENTRY);

        state3PipsLabels.add(StringLiterals.instance.ORDER_TYPE_MARKET);
        state3PipsLabels.add(StringLiterals.instance.ORDER_TYPE_LIMIT);

        state4PipsLabels.add(StringLiterals.instance.ORDER_TYPE_LIMIT);

        state5PipsLabels.add(StringLiterals.instance.ORDER_TYPE_MARKET);

        state6PipsLabels.add(StringLiterals.instance.ORDER_TYPE_STOP_ENTRY);

        state7PipsLabels.add(StringLiterals.instance.ORDER_TYPE_MARKET);
        state7PipsLabels.add(StringLiterals.instance.ORDER_TYPE_STOP_ENTRY);
    }

    /**
     * The branches test the three-kind case first, then the pairs, then single kinds. For example,
     * [LIMIT, STOP_ENTRY] gives PipsState2 with labels [Limit, Stop entry]. If the list holds none
     * of the three kinds, no branch runs and the previous pipState and labels stay in place.
     */
    public void setAllowedValues(List<ParentOrderState> values) {        
        allowedValues = values;
        boolean containsMarket = values.contains(ParentOrderState.MARKET);
        boolean containsLimit = values.contains(ParentOrderState.LIMIT);
        boolean containsStop = values.contains(ParentOrderState.STOP_ENTRY);

        if (containsMarket && containsLimit && containsStop) {
            pipState = MarketLimitCycleState.PipsState1;

            this.setValues(state1PipsLabels);
        } else if (containsLimit && containsStop) {
            pipState = MarketLimitCycleState.PipsState2;

            this.setValues(state2PipsLabels);
        } else if (containsMarket && containsLimit) {
            pipState = MarketLimitCycleState.PipsState3;

            this.setValues(state3PipsLabels);
        } else if (containsMarket && containsStop) {
            pipState = MarketLimitCycleState.PipsState7;

            this.setValues(state7PipsLabels);
        } else if (containsLimit) {
            pipState = MarketLimitCycleState.PipsState4;

            this.setValues(state4PipsLabels);
        } else if (containsMarket) {
            pipState = MarketLimitCycleState.PipsState5;

            this.setValues(state5PipsLabels);
        } else if (containsStop) {
            pipState = MarketLimitCycleState.PipsState6;

            this.setValues(state6PipsLabels);
        }

        // An empty list disables the button through super.setEnabled, bypassing the override.
        // Otherwise the first element in list order becomes the selection: [STOP_ENTRY, MARKET]
        // selects stop entry at index 1 of PipsState7, even though market is shown first.
        if (values == null || values.size() == 0) {
            super.setEnabled(false);
        } else {
            setCurrentCycle(values.iterator().next());
        }
    }

    /**
     * Converts an order kind to its index under the current pipState and passes that index to the
     * int overload. A state other than the three handled here leaves the index at -1, and that
     * value is passed on.
     */
    public void setCurrentCycle(ParentOrderState parentOrderState) {
        int index = -1;

        if (parentOrderState.equals(ParentOrderState.MARKET)) {
            index = getMarketTypeIndex();
        } else if (parentOrderState.equals(ParentOrderState.LIMIT)) {
            index = getLimitTypeIndex();
        } else if (parentOrderState.equals(ParentOrderState.STOP_ENTRY)) {
            index = getStopEntryTypeIndex();
        }

        // The int overload is called only when the position actually changes, so reselecting the
        // current kind does nothing.
        if (getCurrentCycle() != index) {
            setCurrentCycle(index);
        }
    }

    /**
     * Market is first in every list that contains it, so its index is 0 whatever pipState is.
     */
    private int getMarketTypeIndex() {        
        return 0;
    }

    /**
     * Limit comes second when market precedes it and first when market is absent. For example,
     * PipsState3 [Market, Limit] gives 1, while PipsState2 [Limit, Stop entry] and PipsState4
     * [Limit] give 0.
     */
    private int getLimitTypeIndex() {
        int index = 1;

        if (pipState == MarketLimitCycleState.PipsState2
                || pipState == MarketLimitCycleState.PipsState4) {
            index = 0;
        }

        return index;
    }

    /**
     * Stop entry follows whichever of market and limit are present. That gives 2 in PipsState1, 1
     * in PipsState2 [Limit, Stop entry] and PipsState7 [Market, Stop entry], and 0 in PipsState6
     * where it stands alone.
     */
    private int getStopEntryTypeIndex() {
        int index = 2;

        if (pipState == MarketLimitCycleState.PipsState6) {
            index = 0;
        } else if (pipState == MarketLimitCycleState.PipsState2
                || pipState == MarketLimitCycleState.PipsState7) {
            index = 1;
        }

        return index;
    }

    /**
     * Maps the getNextCycle position to the older OrderType enum and returns OrderTypeUnknown when
     * no branch matches. PipsState5 and PipsState6 have no branch, so they always yield
     * OrderTypeUnknown.
     */
    @Deprecated
    public OrderType getNextOrderType() {
        OrderType ordertype = OrderType.OrderTypeUnknown;
        int position = getNextCycle();

        // With all three kinds the else-if chain tests market first, so position 0 resolves to
        // market before limit or stop entry are considered.
        if (pipState == MarketLimitCycleState.PipsState1) {
            int marketIndex = getMarketTypeIndex();
            int limitIndex = getLimitTypeIndex();
            int stopEntryIndex = getStopEntryTypeIndex();

            if (position == marketIndex) {
                ordertype = OrderType.OrderTypeMarket;
            } else if (position == limitIndex) {
                ordertype = OrderType.OrderTypeLimit;
            } else if (position == stopEntryIndex){
                ordertype = OrderType.OrderTypeStopEntry;
            }
        } else if (pipState == MarketLimitCycleState.PipsState2) {
            int limitIndex = getLimitTypeIndex();
            int stopEntryIndex = getStopEntryTypeIndex();

            if (position == limitIndex) {
                ordertype = OrderType.OrderTypeLimit;
            }

            if (position == stopEntryIndex) {
                ordertype = OrderType.OrderTypeStopEntry;
            }
        } else if (pipState == MarketLimitCycleState.PipsState3) {
            int marketIndex = getMarketTypeIndex();
            int limitIndex = getLimitTypeIndex();

            if (position == marketIndex) {
                ordertype = OrderType.OrderTypeMarket;
            }

            if (position == limitIndex) {
                ordertype = OrderType.OrderTypeLimit;
            }
        } else if (pipState == MarketLimitCycleState.PipsState4) {
            int limitIndex = getLimitTypeIndex();
            int stopEntryIndex = getStopEntryTypeIndex();

            if (position == limitIndex) {
                ordertype = OrderType.OrderTypeLimit;
            }

            if (position == stopEntryIndex) {
                ordertype = OrderType.OrderTypeStopEntry;
            }
        } else if (pipState == MarketLimitCycleState.PipsState7) {
            int marketIndex = getMarketTypeIndex();
            int stopEntryIndex = getStopEntryTypeIndex();

            if (position == marketIndex) {
                ordertype = OrderType.OrderTypeMarket;
            }

            if (position == stopEntryIndex) {
                ordertype = OrderType.OrderTypeStopEntry;
            }
        }

        return ordertype;
    }

    /**
     * Maps the getNextCycle position to a ParentOrderState, using the same per-state branches as
     * getNextOrderType. It defaults to MARKET whenever nothing matches, and PipsState5, which has
     * no branch, relies on that default.
     */
    public ParentOrderState getNewNextOrderType() {
        ParentOrderState parentOrderState = ParentOrderState.MARKET;
        int position = getNextCycle();

        if (pipState == MarketLimitCycleState.PipsState1) {
            int marketIndex = getMarketTypeIndex();
            int limitIndex = getLimitTypeIndex();
            int stopEntryIndex = getStopEntryTypeIndex();

            if (position == marketIndex) {
                parentOrderState = ParentOrderState.MARKET;
            } else if (position == limitIndex) {
                parentOrderState = ParentOrderState.LIMIT;
            } else if (position == stopEntryIndex){
                parentOrderState = ParentOrderState.STOP_ENTRY;
            }
        } else if (pipState == MarketLimitCycleState.PipsState2) {
            int limitIndex = getLimitTypeIndex();
            int stopEntryIndex = getStopEntryTypeIndex();

            // In PipsState2 limit sits at 0 and stop entry at 1, so these two independent ifs can
            // never both match.
            if (position == limitIndex) {
                parentOrderState = ParentOrderState.LIMIT;
            }

            if (position == stopEntryIndex) {
                parentOrderState = ParentOrderState.STOP_ENTRY;
            }
        } else if (pipState == MarketLimitCycleState.PipsState3) {
            int marketIndex = getMarketTypeIndex();
            int limitIndex = getLimitTypeIndex();

            if (position == marketIndex) {
                parentOrderState = ParentOrderState.MARKET;
            }

            if (position == limitIndex) {
                parentOrderState = ParentOrderState.LIMIT;
            }
        } else if (pipState == MarketLimitCycleState.PipsState4) {
            int limitIndex = getLimitTypeIndex();
            int stopEntryIndex = getStopEntryTypeIndex();

            if (position == limitIndex) {
                parentOrderState = ParentOrderState.LIMIT;
            }

            if (position == stopEntryIndex) {
                parentOrderState = ParentOrderState.STOP_ENTRY;
            }
        } else if (pipState == MarketLimitCycleState.PipsState7) {
            int marketIndex = getMarketTypeIndex();
            int stopEntryIndex = getStopEntryTypeIndex();

            if (position == marketIndex) {
                parentOrderState = ParentOrderState.MARKET;
            }

            if (position == stopEntryIndex) {
                parentOrderState = ParentOrderState.STOP_ENTRY;
            }
        }

        return parentOrderState;
    }

    /**
     * Refuses to enable the button while no allowed values are set, including before
     * setAllowedValues has ever been called. A caller enabling the whole ticket therefore cannot
     * switch on an empty cycle button.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (allowedValues == null || allowedValues.size() == 0) {
            super.setEnabled(false);
            return;
        }

        super.setEnabled(enabled);
    }
}
