/*
 * Stateless helpers for the executions screens: they build row data from event and filter pairs,
 * find the filter item that matches an event type name, and format a profit/loss amount string
 * with a currency symbol.
 */
package com.bralatro.android.mvp.executions.fragments;

import android.support.v4.util.Pair;

import com.bralatro.android.model.account.HistoryEvent;
import com.bralatro.android.mvp.executions.controls.ExecutionsListItemData;
import com.bralatro.android.view.model.ExecutionsFragmentViewModel;

import java.util.ArrayList;
import java.util.List;

public class ExecutionsUtils {
    private static final char NEGATIVE_SYMBOL = '-';

    public List<com.bralatro.android.mvp.executions.controls.ExecutionsListItemData> createListData(List<Pair<HistoryEvent, ExecutionsFragmentViewModel.ExecutionsHistoryFilterItem>> filteredItems) {
        List<com.bralatro.android.mvp.executions.controls.ExecutionsListItemData> result = new ArrayList<>();

        // A null list gives an empty result instead of null.
        if (filteredItems != null)
            for (Pair<HistoryEvent, ExecutionsFragmentViewModel.ExecutionsHistoryFilterItem > pair : filteredItems) {
                result.add(new ExecutionsListItemData(pair.first, pair.second));
            }
        return result;
    }

    /**
     * Returns the first filter whose name equals the type name exactly, so with duplicate names
     * the first one wins; returns null for no match or null arguments.
     */
    public ExecutionsFragmentViewModel.ExecutionsHistoryFilterItem doFiltersContain(String eventTypeName, List<ExecutionsFragmentViewModel.ExecutionsHistoryFilterItem> filters) {
        if (eventTypeName == null || filters == null) {
            return null;
        }
        for (ExecutionsFragmentViewModel.ExecutionsHistoryFilterItem item : filters) {
            if (item.name.equals(eventTypeName)) {
                return item;
            }
        }
        return null;
    }

    /**
     * For example, "-5.00" with "€" becomes "-€5.00" and "5.00" becomes "€5.00", so the sign
     * always stays in front of the symbol.
     */
    public static String formatPLWithCurrencyCode(final String currencyAmount, final String currencySymbol) {
        String result = currencyAmount;
        // An empty amount is returned unchanged, with no symbol added.
        if (!result.isEmpty()) {
            boolean negativeValue = result.charAt(0) == NEGATIVE_SYMBOL;
            if (negativeValue) {
                result = insertCurrencySymbolAfterNegativeValue(currencyAmount, currencySymbol);
            }
            else {
                result = currencySymbol + currencyAmount;
            }
        }
        return result;
    }

    private static String insertCurrencySymbolAfterNegativeValue(final String currencyAmount, final String currencySymbol) {
        // Keeps the leading minus sign, then the symbol, then the digits that follow it.
        return currencyAmount.substring(0,1) + currencySymbol + currencyAmount.substring(1, currencyAmount.length());
    }
}
