package com.bralatro.android.base;

import android.util.DisplayMetrics;

/**
 * Do not keep Activity or View associated static references in this class !!
 */
public class Settings 
{
	/**
	 * dm and isHarwareAccelerationActivated start null, so callers must check them before use.
	 */
	public static DisplayMetrics dm = null;
	public static float scaleRatioFactor;
	public static boolean scaleRatioUpdated = false;
	public static float scaleDensity;
	public static int activityWidth;
	public static int activityHeight;
	public static int fullActivityHeight;
	public static Boolean isHarwareAccelerationActivated = null;

}
