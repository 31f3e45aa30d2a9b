/*
 * Keeps the executions screen's filter items and the id of an execution to scroll to, and turns a
 * comma- and newline-separated text into filter items. The parser reads that text in groups of
 * four tokens: title, hex colour, type and integer value.
 */
package com.bralatro.android.view.model;

import android.graphics.Color;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

public class ExecutionsFragmentViewModel {

    public static final String EVENT_TYPE_BUY = "BUY";
    public static final String EVENT_TYPE_SELL = "SELL";

    public static final String EVENT_TYPE_OPEN = "OPEN";
    public static final String EVENT_TYPE_CLOSE = "CLOSE";

    private List<ExecutionsHistoryFilterItem> executionsFilterItems = new ArrayList<>();

    private String executionsIdToScrollTo = null;

    /**
     * Example: "Buys,00FF00,BUY,1" gives four tokens and one item with name "Buys", color
     * 0xFF00FF00, type "BUY" and id 1. Null or empty input returns an empty list.
     */
    public static List<ExecutionsHistoryFilterItem> parseCCMSDocument(String ccmsDoc) {
        ArrayList<ExecutionsHistoryFilterItem> resultList = new ArrayList<>();

        if (ccmsDoc == null || ccmsDoc.length() == 0) {
            return resultList;
        }

        try {
            // Commas and newlines both separate tokens, so a group of four may span lines.
            // String.split keeps empty tokens in the middle but drops trailing ones, which changes
            // the count.
            String[] tokens = ccmsDoc.split(",|\n");
            int tokenNumber = tokens.length;

            // A count that is not a multiple of four is thrown here and caught below, so the whole
            // input yields an empty list.
            if (tokenNumber % 4 != 0) {
                throw new NoSuchElementException();
            }

            for (int i = 0; i < tokenNumber; i = i + 4) {

                String title = tokens[i];
                String hexaColor = tokens[i + 1];
                String type = tokens[i + 2];
                String value = tokens[i + 3];

                int color = parseColorString(hexaColor);
                int id = Integer.valueOf(value);

                ExecutionsHistoryFilterItem filterItem = new ExecutionsHistoryFilterItem(title, color, type, id);
                resultList.add(filterItem);
            }
        } catch (NumberFormatException | NoSuchElementException e) {
            // If a value is not an integer partway through, the items parsed before it are still
            // returned.
            Log.d(ExecutionsFragmentViewModel.class.getSimpleName(), "parsin error: token count didn't match expected!");
            return resultList;
        }

        return resultList;

    }

    /**
     * Parses the token as hex and returns white when it is not valid hex.
     */
    private static int parseColorString(String possibleColor) {
        int parsedColor;
        try {
            parsedColor = Integer.parseInt(possibleColor, 16);

        } catch (NumberFormatException e) {
            return Color.WHITE;
        }

        // ORing in 0xFF000000 forces full opacity: "00FF00" parses to 0x0000FF00 and becomes
        // 0xFF00FF00. Eight-digit values above 7FFFFFFF overflow parseInt and fall back to white.
        return parsedColor | 0xFF000000;
    }

    public List<ExecutionsHistoryFilterItem> getExecutionsFilterItems() {
        return executionsFilterItems;
    }

    public void setExecutionsFilterItems(List<ExecutionsHistoryFilterItem> executionsFilterItems) {
        // Null becomes an empty list, so the getter never returns null. A non-null list is stored
        // as given, not copied.
        if (executionsFilterItems == null) {
            this.executionsFilterItems = new ArrayList<>();
        } else {
            this.executionsFilterItems = executionsFilterItems;
        }
    }

    public void setExecutionToScrollTo(String executionId) {
        executionsIdToScrollTo = executionId;
    }

    public String getExecutionToScrollTo() {
        return executionsIdToScrollTo;
    }


    public static class ExecutionsHistoryFilterItem {
        public final String type;
        public final int id;
        public final String name;
        public final int color;

        public ExecutionsHistoryFilterItem(String name, int color, String type, int id) {
            this.name = name;
            this.color = color;
            this.type = type;
            this.id = id;
        }
    }

}
