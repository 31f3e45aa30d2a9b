/*
 * Shared singleton cache of Typeface objects, so each family/style or base-typeface/style pair is
 * created once and then reused. Family names go through TypefaceResolver, and existing typefaces
 * go through Typeface.create.
 */
package com.bralatro.android.widgets;

import android.content.Context;
import android.graphics.Typeface;

import com.bralatro.android.base.log.Logger;

import java.util.HashMap;
import java.util.Map;

public class TypefaceHelper {
	
	public static TypefaceHelper instance = new TypefaceHelper();
	
	private static final Logger log = new Logger(TypefaceHelper.class);
	
	private Map<String, Typeface> cache = new HashMap<String, Typeface>();
	
	public Typeface get(Context context, String typefaceFamily, int textStyle) {
		
		// Family keys use "::" and typeface keys use ":", e.g. family "Sans" with style 1 gives
		// "Sans::1". A null result is cached as well, because the check is containsKey and not a
		// null test.
		String key = typefaceFamily + "::" + textStyle;

		if (!cache.containsKey(key)) {
			cache.put(key, TypefaceResolver.create(
					context.getAssets(), typefaceFamily, textStyle));
		}
		
		return cache.get(key);
	}
	
	public Typeface get(Context context, Typeface org, int style) {
		
		// Keyed on the base typeface's string form plus the style.
		String key = org.toString() + ":" + style;

		if (!cache.containsKey(key)) {
			cache.put(key, Typeface.create(org, style));
		}
		
		return cache.get(key);
	}
}
