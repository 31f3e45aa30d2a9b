/*
 * Turns a comma-separated text document into market-data attribution records, each holding an
 * instrument, a label and an optional URL. It also holds a list of such records whose setter never
 * leaves it null.
 */
package com.bralatro.android.model;

import java.util.ArrayList;
import java.util.List;

public class MarketDataAttributionSource {

    private List<MarketDataAttributionInfo> info = new ArrayList<>();

    /**
     * The first line is treated as a header and skipped. Each later line is split on commas: fewer
     * than two fields skips the line, a third field becomes the URL, and further fields are
     * ignored. For example, "ABC, Label ,x" gives instrument "ABC", label "Label" and URL "x",
     * while "ABC" alone is skipped. A null document returns an empty list.
     */
    public static List<MarketDataAttributionInfo> parseCCMSDocument(String document) {
        if (document == null) {
            return new ArrayList<>();
        }

        List<MarketDataAttributionInfo> marketDataAttributionInfoList = new ArrayList<>();

        // split the file into lines, and then each one again by comma

        String[] lines = document.split("\n");
        int lineNumber = 0;

        for (String line : lines) {

            if (lineNumber > 0) { // skip headers

                String[] bits = line.split(",");
                if (bits.length >= 2) {
                    String instrument = bits[0].trim();
                    String friendlyName = bits[1].trim();

                    String attributionUrl = null;
                    if (bits.length >= 3) {
                        attributionUrl = bits[2].trim();
                    }

                    MarketDataAttributionInfo info = new MarketDataAttributionInfo(instrument, friendlyName, attributionUrl);
                    marketDataAttributionInfoList.add(info);
                }
            }

            lineNumber++;
        }

        return marketDataAttributionInfoList;
    }

    public List<MarketDataAttributionInfo> getMarketDataAttributionInfo() {
        return info;
    }

    public void setMarketDataAttributionInfo(List<MarketDataAttributionInfo> info) {
        // Null is replaced with an empty list, so getMarketDataAttributionInfo never returns null.
        if (info == null) {
            this.info = new ArrayList<>();
        } else {
            this.info = info;
        }
    }

    public static class MarketDataAttributionInfo {
        public final String instrument;
        public final String label;

        public final String url;

        MarketDataAttributionInfo(String instrument, String label, String url) {
            this.instrument = instrument;
            this.label = label;
            this.url = url;
        }
    }
}
