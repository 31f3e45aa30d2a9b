package com.bralatro.android.mvp.common.ViewWrapper;

import android.view.ViewGroup;

/**
 * Interface to android view
 */
public interface IAndroidView {

	/**
	 * The parent is returned as another wrapper, not an Android view.
	 */
	IAndroidView getParent();

	int getMarginX();

	int getMarginY();

	void invalidate();

	void setViewLayoutParams(ViewGroup.LayoutParams lp);

}
