/*
 * Holds one localized string for an id, picked against a language setting shared by all instances.
 * toString falls back to the id in debug modes. format first rewrites %@ and %i placeholders,
 * including positioned or flagged ones, into Java's %s and %d, then calls String.format.
 */
package com.bralatro.android.base;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * MLString
 * 
 * Multi Language String
 * 
 */

public class MLString {
		
	/**
	 * When true, any instance whose value is null or empty prints its id instead.
	 */
	public static boolean debugIds = false;
	private static boolean forceDebugIds = false;
	public final String id;
	
	private int tokenCount;
	private String value;
	private boolean defaultValue = true;
	
	/**
	 * Static and shared by every instance, so changing it affects only later addTranslation calls,
	 * not values already stored.
	 */
	private static String currentLanguage = "en";
	
	public MLString(String id) {
		this.id = id;		
	}
	
	public MLString(String id, String lang, String value) {
		this.id = id;
		addTranslation(lang, value);
	}
	
	public void clear() {
		value = "";
	}

	public void addTranslation(String lang, String localized) {
		// Matching is by prefix, so with "en" current a lang of "en_GB" is accepted. Any other
		// lang replaces the value with the id plus a NO KEY marker.
		if (lang.startsWith(currentLanguage)) {
			value = localized;
		} else {
			value = id+" NO KEY!";
		}
	}

    @Override
    public String toString() {
        // && binds tighter than ||, so forceDebugIds alone returns the id even when a value
        // exists.
        if ((value == null || value.length() == 0) && debugIds || forceDebugIds)
        	return id;
        	
        return value;
    }

	public String format(Object ... params) {                    
		try {  
			return String.format(getAndroidFormatPreparedString(), params);
		} catch (Exception ex) { 
			ex.printStackTrace();
			// On a bad pattern or arguments, the stack trace is printed and the unformatted text
			// is returned.
			return toString(); 
		}
	}

	public String getAndroidFormatPreparedString() {
		String f = toString();
		//%1$i
		Pattern p = Pattern.compile("\\%(\\d+[$])?[-#+ 0,(]*\\d*[@i]");
		Matcher m = p.matcher(f);
		while (m.find()) {
		  String s = m.group();
		  // Only the final character is swapped, keeping position and flags: "%1$@" becomes "%1$s"
		  // and "%2$5i" becomes "%2$5d".
		  String replacement = s.substring(0, s.length() - 1)+(s.endsWith("@") ? "s" : "d");
		  f = f.replace(s, replacement);
		}
		f = f.replace("%@", "%s");
		f = f.replace("%i", "%d");
		return f;
	}

	public MLString setDefault(boolean defaultValue) {
		this.defaultValue = defaultValue;
		return this;
	}

	public boolean isDefault() {
		return defaultValue ;
	}

	public static String getCurrentLanguage() {
		return currentLanguage;
	}

	public static void setCurrentLanguage(String currentLanguage_) {
		currentLanguage = currentLanguage_;
	}

	public int getTokenCount() {
		if (value == null)
			return 0;
		// This counts pieces, not percent signs: "a %s b" splits into 2, and text without % gives
		// 1.
		String[] split = value.split("%");
		return split.length;
	}

}
