/*
 * An AppCompatEditText that limits numeric typing with two optional input filters. One filter
 * refuses edits whose resulting number falls outside a min/max range. The other refuses digits
 * added after the decimal separator once a limit is reached. Setting a limit or a range rebuilds
 * the filter array: any earlier filter of the same kind is dropped, the new one is appended, and
 * other filters are kept. Both filters use the decimal separator from NumberUtils.
 */
package com.bralatro.android.newsettings.orderticket;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bralatro.iphone.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class NumericEditText extends AppCompatEditText
{
    /**
     * Returning null keeps an edit, and returning "" replaces the inserted text with nothing.
     * Because a deletion already has an empty source, deletions still go through.
     */
    private class InputFilterMinMax implements InputFilter
    {

        private float min;
        private float max;

        public InputFilterMinMax(float min, float max)
        {
            this.min = min;
            this.max = max;
        }

        public InputFilterMinMax(String min, String max)
        {
            this.min = Float.parseFloat(min);
            this.max = Float.parseFloat(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
        {
            try
            {
                // Builds the proposed text by removing dest's replaced range and inserting source
                // at dstart. For example, dest "12" with dstart=dend=2 and source "5" gives "125".
                String tempCurrentText = dest.toString().substring(0, dstart) + dest.toString().substring(dend, dest.toString().length());
                // The separator is swapped for '.' so that parseFloat accepts it; with a comma
                // separator, "1,5" parses as 1.5.
                float current = Float.parseFloat((tempCurrentText.substring(0, dstart) + source.toString() + tempCurrentText.substring(dstart, tempCurrentText.length())).replace(NumberUtils.instance.getDecimalSeperator(), '.'));
                if (isInRange(min, max, current))
                    return null;
            }
            catch (NumberFormatException nfe) { }
            // Reached when the value is out of range or fails to parse. A lone "-" or separator
            // typed first is refused, and with a range of 10 to 100 a first digit of 5 is also
            // refused.
            return "";
        }

        private boolean isInRange(float a, float b, float c)
        {
            // Both ends are inclusive, and the bounds may come in either order: min 10 with max 0
            // still accepts 5.
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }

    /**
     * Limits digits after the separator based only on what dest already holds. An empty result
     * leaves deletions possible even when the fraction is full.
     */
    private class DecimalDigitsInputFilter implements InputFilter
    {

        private final int decimalDigits;

        public DecimalDigitsInputFilter(int decimalDigits)
        {
            this.decimalDigits = decimalDigits;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
        {
            //we need to find current position of the decimal separator
            int dotPos = -1;
            int len = dest.length();
            for (int i = 0; i < len; i++)
            {
                char c = dest.charAt(i);
                if (c == NumberUtils.instance.getDecimalSeperator())
                {
                    dotPos = i;
                    break;
                }
            }
            //if character was found in dest
            if (dotPos > 0)
            {
                //if we are adding value before a dot
                if (dend <= dotPos) {
                    return null;
                }

                //if current length of number after a dot is larger or equal
                //to accepted length, then don't allow insertion
                if (len - dotPos > decimalDigits)
                {
                    return "";
                }
            }
            return null;
        }
    };

    /**
     * Null means no decimal limit.
     */
    protected Integer limitDecimals = null;
    /**
     * The range filter is installed only when both bounds are non-null.
     */
    private Float minValue;
    private Float maxValue;

    public NumericEditText(Context context)
    {
        super(context);
    }

    public NumericEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type)
    {
        super.setText(text, type);

        setSelection(getText().length());
    }

    public void setLimitDecimals(Integer limitDecimals)
    {
        // This compares Integer references. Small values from -128 to 127 are cached, so an equal
        // small limit skips the rebuild.
        if (this.limitDecimals != limitDecimals)
        {
            this.limitDecimals = limitDecimals;
            applyLimitDecimals(false);
        }
    }

    public void setMinMaxValues(float min, float max)
    {
        minValue = min;
        maxValue = max;
        // The range filter is rebuilt on every call, even when the bounds are unchanged.
        applyMinMaxValues(false);
    }

    /**
     * With a limit set, this swaps in a fresh decimal filter. Without one, it removes the decimal
     * filter, unless ignoreEmptyDecimals is true, in which case the filters stay as they are.
     */
    private void applyLimitDecimals(boolean ignoreEmptyDecimals)
    {
        InputFilter[] inputFilters = null;
        final InputFilter[] currentFilters = this.getFilters();
        if (limitDecimals != null)
        {
            if (currentFilters == null)
            {
                inputFilters = new InputFilter[] { new DecimalDigitsInputFilter(limitDecimals) };
            }
            else
            {
                List<InputFilter> editedInputFilters = new ArrayList<>();
                for (InputFilter inputFilter : currentFilters)
                {
                    // The exact class match drops only earlier decimal filters and keeps every
                    // other kind.
                    if (!inputFilter.getClass().equals(DecimalDigitsInputFilter.class))
                    {
                        editedInputFilters.add(inputFilter);
                    }
                }
                editedInputFilters.add(new DecimalDigitsInputFilter(limitDecimals));
                inputFilters = editedInputFilters.toArray(new InputFilter[editedInputFilters.size()]);
            }
        }
        else if (!ignoreEmptyDecimals)
        {
            List<InputFilter> editedInputFilters = new ArrayList<>();
            for (InputFilter inputFilter : currentFilters)
            {
                if (!inputFilter.getClass().equals(DecimalDigitsInputFilter.class))
                {
                    editedInputFilters.add(inputFilter);
                }
            }
            inputFilters = editedInputFilters.toArray(new InputFilter[editedInputFilters.size()]);
        }
        // inputFilters stays null only when nothing should change, so setFilters is skipped.
        if (inputFilters != null)
        {
            this.setFilters(inputFilters);
        }
    }

    /**
     * The same rebuild as applyLimitDecimals, but for the range filter. Passing ignoreIfEmpty true
     * leaves the filters untouched while either bound is null.
     */
    protected void applyMinMaxValues(boolean ignoreIfEmpty)
    {
        InputFilter[] inputFilters = null;
        final InputFilter[] currentFilters = this.getFilters();
        if (minValue != null && maxValue != null)
        {
            if (currentFilters == null)
            {
                inputFilters = new InputFilter[] { new InputFilterMinMax(minValue, maxValue) };
            }
            else
            {
                List<InputFilter> editedInputFilters = new ArrayList<>();
                for (InputFilter inputFilter : currentFilters)
                {
                    if (!inputFilter.getClass().equals(InputFilterMinMax.class))
                    {
                        editedInputFilters.add(inputFilter);
                    }
                }
                // The filter keeps its own float copies of the bounds, so changes to minValue or
                // maxValue apply only after this runs again.
                editedInputFilters.add(new InputFilterMinMax(minValue, maxValue));
                inputFilters = editedInputFilters.toArray(new InputFilter[editedInputFilters.size()]);
            }
        }
        else if (!ignoreIfEmpty)
        {
            List<InputFilter> editedInputFilters = new ArrayList<>();
            for (InputFilter inputFilter : currentFilters)
            {
                if (!inputFilter.getClass().equals(InputFilterMinMax.class))
                {
                    editedInputFilters.add(inputFilter);
                }
            }
            inputFilters = editedInputFilters.toArray(new InputFilter[editedInputFilters.size()]);
        }
        if (inputFilters != null)
        {
            this.setFilters(inputFilters);
        }
    }
}
