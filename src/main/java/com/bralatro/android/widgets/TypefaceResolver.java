package com.bralatro.android.widgets;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public class TypefaceResolver {
	
	/**
	 * When CustomTypefaces.valueOf yields an entry, the font is loaded from that entry's asset
	 * path and the style argument is not applied; otherwise the platform family is created with
	 * the style.
	 */
	public static Typeface create(AssetManager assetManager, String familyName, int style){		
		return CustomTypefaces.valueOf(familyName) != null 
				? Typeface.createFromAsset(assetManager, CustomTypefaces.valueOf(familyName).getPath()) 
				: Typeface.create(familyName, style);
	}	
}
