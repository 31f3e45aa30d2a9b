/*
 * Input filter that strips characters from typed or pasted text by testing each one against a
 * string of literal characters and a list of Character.getType categories. In exclusion mode a
 * character matching either set is removed. Otherwise a character is kept only if it matches a
 * given set, and with both sets null everything passes. filter returns null to accept the input
 * unchanged, or else the surviving characters as a new string.
 */
package com.bralatro.android.widgets;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.ArrayList;

public class StringBasedInputFilter implements InputFilter {

	private final String stringChars;
	private final boolean charFiltersIsExclusion;
	private final ArrayList<Integer> charTypes;
	
	public StringBasedInputFilter(String allowedChars, int[] charTypes, boolean charFiltersIsExclusion) {
		this.stringChars = allowedChars;
		
		this.charFiltersIsExclusion = charFiltersIsExclusion;
		this.charTypes = charTypes != null ? new ArrayList<Integer>(charTypes.length) : null;
		if (this.charTypes != null) {
			for (int v : charTypes) {
				this.charTypes.add(v);
			}
		}
	}
	
	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {

		CharSequence subSource = source.subSequence(start, end);
		final int len = subSource.length();	
		
		StringBuffer sb = null;

		for (int i=0; i<len; i++) {

			char c = subSource.charAt(i);
			boolean removeChar = false;

			if (charFiltersIsExclusion) {
				if (stringChars != null && stringChars.indexOf(c) != -1) {
					removeChar = true;
				}
				else if (charTypes != null && charTypes.indexOf(Character.getType(c)) != -1) {
					removeChar = true;
				}
			}
			else  {
				// With both sets null the first condition fails and nothing is removed; with one
				// set given, that set alone decides which characters survive.
				if ((stringChars != null || charTypes != null)
						&& (stringChars == null || stringChars.indexOf(c) == -1)
						&& (charTypes == null || charTypes.indexOf(Character.getType(c)) == -1)) {
					removeChar = true;
				}
			}

			if (removeChar) {
				// The builder is created lazily on the first removal and seeded with the
				// characters already kept, e.g. "ab#c" with '#' excluded copies "ab" at i = 2 and
				// then appends "c", giving "abc"; input with nothing removed allocates nothing.
				if (sb == null) {
					sb = new StringBuffer();
					if (i > 0) sb.append(subSource.subSequence(0, i));
				}
			}
			else if (sb != null) {
				sb.append(c);
			}
		}

		// Returning null tells the framework to keep the source text as typed, spans included.
		if (sb == null) {
			return null;
		}
		else {
			return sb.toString();
		}
	}

}
