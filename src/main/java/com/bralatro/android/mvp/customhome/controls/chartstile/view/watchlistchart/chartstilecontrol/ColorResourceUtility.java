/*
 * Resolves color resource ids through the resources of the Context given at construction.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.chartstilecontrol;

import android.content.Context;
import android.support.annotation.ColorRes;

public class ColorResourceUtility implements ColorResourceLocator {

	private final Context context;
	
	public ColorResourceUtility(Context context)
	{
		this.context = context;
	}
	
	@Override
	public int getColor(@ColorRes int id) {
		// An id that does not exist makes Resources throw NotFoundException.
		return this.context.getResources().getColor(id);
	}
}
