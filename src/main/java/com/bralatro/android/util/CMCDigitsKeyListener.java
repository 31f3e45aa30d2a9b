/*
 * Filters typed text for numeric fields, accepting digits and, as chosen, a leading minus and one
 * decimal separator that can be switched to the locale's character. CHARACTERS holds four
 * accepted-character tables picked by a SIGN/DECIMAL bit mask, and getInstance caches one listener
 * per mask. reloadCharacters writes the locale separator into the last slot of both decimal tables
 * and clears their cached listeners, so the next getInstance builds one that reads the new
 * separator. filter turns a typed '.' into that separator, runs the base character filter, then
 * strips any extra sign or separator. applyCommaHack installs such a listener on decimal number
 * fields once needToHack sees a separator other than '.'.
 */
package com.bralatro.android.util;

import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.NumberKeyListener;
import android.widget.EditText;

import com.bralatro.iphone.utils.LocaleUtils;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CMCDigitsKeyListener extends NumberKeyListener
{
	private boolean mSign;
	private boolean mDecimal;
	private char[] mAccepted;

	private final static int SIGN = 1;
	private final static int DECIMAL = 2;

	/**
	 * Indexed by the kind mask; the decimal separator is always the last element of the DECIMAL
	 * and SIGN|DECIMAL tables, which is the slot reloadCharacters overwrites and the constructor
	 * and needToHack read.
	 */
	private final static char[][] CHARACTERS =
	{
		// 0
		new char[]
		{
			'0', '1', '2', '3', '4',
			'5', '6', '7', '8', '9'
		},
		// SIGN = 1
		new char[]
		{
			'0', '1', '2', '3', '4',
			'5', '6', '7', '8', '9', '-'
		},
		// DECIMAL = 2
		new char[]
		{
			'0', '1', '2', '3', '4',
			'5', '6', '7', '8', '9', '.'
		},
		// SIGN DECIMAL = 1 | 2 = 3
		new char[]
		{
			'0', '1', '2', '3', '4',
			'5', '6', '7', '8', '9', '-', '.'
		}
	};

	/**
	 * One cached listener per kind mask, 0 to 3; reloadCharacters nulls the decimal entries so
	 * they get rebuilt.
	 */
	private static CMCDigitsKeyListener[] sInstance = new CMCDigitsKeyListener[4];


	private String mDecimalString = ".";
	private char mDecimalChar = '.';
	private boolean mDoFilter = false;


	public CMCDigitsKeyListener() {
		this(false, false);
	}


	public CMCDigitsKeyListener(boolean sign, boolean decimal) {
		mSign = sign;
		mDecimal = decimal;

		// Example: sign=true, decimal=false gives 1|0 = 1, the table with '-' but no separator.
		int kind = (sign ? SIGN : 0) | (decimal ? DECIMAL : 0);
		mAccepted = CHARACTERS[kind];

		// The separator is read from the DECIMAL table whatever the decimal flag is, and is fixed
		// for this instance from here on.
		char[] decimalChars = CHARACTERS[DECIMAL];
		mDecimalChar = decimalChars[decimalChars.length - 1];
		mDecimalString = String.valueOf(mDecimalChar);
		// With ',' as separator this is true, so filter rewrites '.' to ','; with '.' no rewrite
		// is needed.
		mDoFilter = (mDecimalChar != '.');
	}


	public static NumberKeyListener getInstance() {
		return getInstance(false, false);
	}


	public static NumberKeyListener getInstance(boolean sign, boolean decimal) {
		int kind = (sign ? SIGN : 0) | (decimal ? DECIMAL : 0);

		if(sInstance[kind] != null)
			return sInstance[kind];

		sInstance[kind] = new CMCDigitsKeyListener(sign, decimal);
		return sInstance[kind];
	}


	/**
	 * Uses the given characters as the accepted set; mSign and mDecimal stay false, so filter
	 * returns straight after the base filter and applies no sign or separator rules.
	 */
	public static CMCDigitsKeyListener getInstance(String accepted) {
		CMCDigitsKeyListener listener = new CMCDigitsKeyListener();

		listener.mAccepted = new char[accepted.length()];
		accepted.getChars(0, accepted.length(), listener.mAccepted, 0);

		return listener;
	}


	public int getInputType() {
		int result = InputType.TYPE_CLASS_NUMBER;
		if(mSign) {
			result |= InputType.TYPE_NUMBER_FLAG_SIGNED;
		}
		if(mDecimal) {
			result |= InputType.TYPE_NUMBER_FLAG_DECIMAL;
		}
		return result;
	}


	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		// replace '.' with the locale's decimal separator
		String srcString = source.toString();
		boolean madeSubstitution = false;

		// Example with ',' as separator: typing "1.5" becomes "1,5" before the base filter, whose
		// accepted set holds ',' but not '.'.
		if (mDoFilter && srcString.contains(".")) {
			srcString = srcString.replace(".", mDecimalString);
			source = srcString;
			madeSubstitution = true;
		}

		// The base filter returns null when every character is accepted, or a copy with the
		// rejected ones removed.
		CharSequence out = super.filter(source, start, end, dest, dstart, dend);

		if (!mSign && !mDecimal) {
			return out;
		}

		// Go on checking the filtered copy, so indices are rebased onto it.
		if (out != null) {
			source = out;
			start = 0;
			end = out.length();
		}

		// Positions of a '-' or separator already in dest outside the range being replaced; -1
		// means none.
		int sign = -1;
		int decimal = -1;
		int dlen = dest.length();

		/*
		 * Find out if the existing text has '-' or '.' characters.
		 */

		for (int i = 0; i < dstart; i++) {
			char c = dest.charAt(i);

			if (c == '-') {
				sign = i;
			} else if (c == mDecimalChar) {
				decimal = i;
			}
		}

		for (int i = dend; i < dlen; i++) {
			char c = dest.charAt(i);

			if (c == '-') {
				return ""; // Nothing can be inserted in front of a '-'.
			} else if (c == mDecimalChar) {
				decimal = i;
			}
		}

		/*
		 * If it does, we must strip them out from the source.
		 * In addition, '-' must be the very first character,
		 * and nothing can be inserted before an existing '-'.
		 * Go in reverse order so the offsets are stable.
		 */

		SpannableStringBuilder stripped = null;

		// Example: inserting "1.2.3" into empty dest, i=3 records the separator, i=1 finds decimal
		// set and is stripped, giving "1.23".
		for (int i = end - 1; i >= start; i--) {
			char c = source.charAt(i);
			boolean strip = false;

			if (c == '-') {
				// A '-' survives only as the first source character inserted at position 0 while
				// dest has no sign; typing '-' at the end of "12" (dstart 2) is stripped.
				if (i != start || dstart != 0) {
					strip = true;
				} else if (sign >= 0) {
					strip = true;
				} else {
					sign = i;
				}
			} else if (c == mDecimalChar) {
				if (decimal >= 0) {
					strip = true;
				} else {
					decimal = i;
				}
			}

			if (strip) {
				// A single stripped character means the whole insertion is rejected.
				if (end == start + 1) {
					return "";
				}

				if (stripped == null) {
					// The copy covers only source[start, end), hence the i - start offsets in the
					// delete below.
					stripped = new SpannableStringBuilder(source, start, end);
				}

				stripped.delete(i - start, i + 1 - start);
			}
		}

		if (stripped != null) {
			return stripped;
		} else if (out != null) {
			return out;
		} else {

			// Nothing stripped and the base filter accepted all, yet '.' was rewritten: return the
			// rewritten text, since null would insert the original text with '.'.
			if (mDoFilter && madeSubstitution) {
				return source;
			} else {
				return null;
			}
		}
	}



	/**
	 * NumberKeyListener checks each typed character against this array.
	 */
	protected char[] getAcceptedChars()
	{
		return mAccepted;
	}



	/**
	 * Replaces the key listener of a numeric decimal EditText when the decimal separator is not '.'.
	 */
	public static void applyCommaHack(final EditText v)
	{
		// if this is a numeric edit text
		if ((v.getInputType() & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_NUMBER && (v.getInputType() & InputType.TYPE_NUMBER_FLAG_DECIMAL) == InputType.TYPE_NUMBER_FLAG_DECIMAL)
		{
			if (needToHack())
			{
				// The replacement keeps the field's signed flag and always allows a decimal
				// separator.
				boolean showSign = (v.getInputType() & InputType.TYPE_NUMBER_FLAG_SIGNED) == InputType.TYPE_NUMBER_FLAG_SIGNED;
				v.setKeyListener(CMCDigitsKeyListener.getInstance(showSign, true));
			}
		}
	}



	/**
	 * Only a changed separator rewrites the tables, and only the decimal kinds' cached listeners
	 * are dropped.
	 */
	public static void reloadCharacters(final Locale loc) {
		Locale locale = LocaleUtils.getValidLocale(loc);

		char newChar = new DecimalFormatSymbols(locale).getDecimalSeparator();

		char[] chars = CHARACTERS[DECIMAL];
		if(chars[chars.length - 1] != newChar)
		{
			chars[chars.length - 1] = newChar;
			sInstance[DECIMAL] = null;

			chars = CHARACTERS[SIGN | DECIMAL];
			chars[chars.length - 1] = newChar;
			sInstance[SIGN | DECIMAL] = null;
		}
	}



	/**
	 * Detects whether the current decimal separator differs from '.'.
	 */
	public static boolean needToHack()
	{
		// True when the locale separator loaded by reloadCharacters is anything other than '.'.
		char[] chars = CHARACTERS[DECIMAL];
		if (chars[chars.length - 1] != '.')
		{
			return true;
		}
		else return false;
	}
}
