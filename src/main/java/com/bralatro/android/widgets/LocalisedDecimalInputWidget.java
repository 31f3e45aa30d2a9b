/*
 * Text input for decimal numbers that keeps the typed value between a minimum and a maximum, using
 * a filter that parses text through NumberUtils. applyMinMaxValues installs, replaces or removes
 * that range filter on the view's filter array and leaves other filters in place. Each edit is
 * then checked against the text it would produce.
 */
package com.bralatro.android.widgets;

import android.text.InputFilter;
import android.text.Spanned;

import com.bralatro.android.widgets.styles.ICSS;
import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class LocalisedDecimalInputWidget extends TextInputWidget implements IWidgetTextContainer {
    public LocalisedDecimalInputWidget() {
    }

    public LocalisedDecimalInputWidget(ICSS style) {
	super(style);
    }

    public LocalisedDecimalInputWidget(boolean clearFocus) {
	super(clearFocus);
    }

    public LocalisedDecimalInputWidget(ICSS style, boolean clearFocus) {
	super(style, clearFocus);
    }

    @Override
    protected void applyMinMaxValues(boolean creation) {
        InputFilter[] filters = view.getFilters();
        // If either bound is missing, nothing happens at creation, and on later calls the range
        // filter is stripped out. If both bounds are set, any old range filter is removed and a
        // fresh one is appended, so at most one remains.
        if (minValue == null || maxValue == null) {
            if (creation)
                return;
            List<InputFilter> tFilters = new ArrayList<InputFilter>();
            for (InputFilter flt : filters) {
                // Only an exact class match is removed, so filters of any other type, including
                // subclasses, are kept.
                if (!flt.getClass().equals(LocalisedInputFilterMinMax.class))
                    tFilters.add(flt);
            }
            filters = tFilters.toArray(new InputFilter[tFilters.size()]);
        } else {
            if (filters == null) {
                filters = new InputFilter[] {
                        new LocalisedInputFilterMinMax(minValue.floatValue(), maxValue.floatValue()) };
            } else {
                List<InputFilter> tFilters = new ArrayList<InputFilter>();
                for (InputFilter flt : filters) {
                    if (!flt.getClass().equals(LocalisedInputFilterMinMax.class))
                        tFilters.add(flt);
                }
                tFilters.add(new LocalisedInputFilterMinMax(minValue.floatValue(), maxValue.floatValue()));
                filters = tFilters.toArray(new InputFilter[tFilters.size()]);
            }
        }
        view.setFilters(filters);
    }

    private class LocalisedInputFilterMinMax implements InputFilter {
        private float min;
        private float max;

        public LocalisedInputFilterMinMax(float min, float max) {
            this.min = min;
            this.max = max;
        }

        public LocalisedInputFilterMinMax(String min, String max) {
            this.min = Float.parseFloat(min);
            this.max = Float.parseFloat(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // Builds the text as it would be after the edit: the span from dstart to dend is
                // removed and source is inserted at dstart. Example: dest "12" with the cursor at
                // 2 and source "5" gives "125", which a 0..100 range rejects.
                String newVal = dest.toString().substring(0, dstart) +
                        dest.toString().substring(dend, dest.toString().length());
                newVal = newVal.substring(0, dstart) + source.toString() + newVal.substring(dstart, newVal.length());
                BigDecimal bigDecimal = NumberUtils.instance.bigDecimalFromString(newVal);
                // A null parse result counts as 0, so text that yields no number passes whenever 0
                // is in range.
                float input = bigDecimal != null ? bigDecimal.floatValue() : 0;
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException nfe) {
            }
            // Returning null keeps the edit and returning an empty string discards it. A
            // NumberFormatException also discards the edit.
            return "";
        }

        private boolean isInRange(float a, float b, float c) {
            // The bounds may come in either order: with a=10 and b=1, c=5 is in range.
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }
}
