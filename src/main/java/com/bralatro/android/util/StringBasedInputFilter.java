package com.bralatro.android.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.ArrayList;

/**
 * Tests each character against an optional string set and an optional list of Character.getType
 * values. A null set or list skips that test.
 */
public class StringBasedInputFilter implements InputFilter {

    private final String stringChars;
    private final ArrayList<Integer> charTypes;
    private final boolean charFiltersIsExclusion;

    /**
     * @param allowedChars characters to check input against
     * @param allowedFilters character types (see Character.getType) to check input against
     * @param charFiltersIsExclusion true to reject matching characters, false to accept only matching characters
     */
    public StringBasedInputFilter(String allowedChars, int[] allowedFilters, boolean charFiltersIsExclusion) {
        stringChars = allowedChars;
        this.charFiltersIsExclusion = charFiltersIsExclusion;

        if (allowedFilters == null) {
            charTypes = null;
        } else {
            charTypes = new ArrayList<Integer>(allowedFilters.length);
        }

        if (charTypes != null) {
            for(int i : allowedFilters) {
                charTypes.add(i);
            }
        }
    }

    @Override
    public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
        src = src.subSequence(start, end);
        StringBuffer resultingBuffer = null;

        final int csLEN = src.length();
        for (int i = 0; i < csLEN; ++i) {
            char ch = src.charAt(i);
            boolean bOK = true;
            // Exclusion mode rejects a character found in either the string set or the type list.
            if (charFiltersIsExclusion) {

                if (stringChars != null && -1 != stringChars.indexOf(ch))
                    bOK = false;

                if (bOK && charTypes != null && -1 != charTypes.indexOf(Character.getType(ch))) {
                    bOK = false;
                }
            }
            else
            {
                // Inclusion mode accepts a character found in the string set or the type list,
                // for whichever of the two are given.
                if ((stringChars != null || charTypes != null)
                        && (stringChars == null || -1 == stringChars.indexOf(ch))
                        && (charTypes == null || -1 == charTypes.indexOf(Character.getType(ch)))) {
                    bOK = false;
                }
            }

            if (!bOK) {
                // The buffer is only created at the first rejected character, and the characters
                // accepted before it are copied in.
                if (resultingBuffer == null) {
                    resultingBuffer = new StringBuffer();
                    if (0 < i) resultingBuffer.append(src.subSequence(0, i));
                }
            } else if (resultingBuffer != null) {
                resultingBuffer.append(ch);
            }
        }

        // Returning null tells Android to keep the source unchanged. A rebuilt string carries no
        // spans from the source.
        if (resultingBuffer == null) return null;
        return resultingBuffer.toString();
    }
}
