/*
 * Reads and changes a view's hardware acceleration through reflection. Both methods act only on a
 * non-null view on Honeycomb or later.
 */
package com.bralatro.android.util.helpers;

import android.graphics.Paint;
import android.os.Build;
import android.view.View;

import com.bralatro.android.base.Settings;

import java.lang.reflect.Method;

public class HardwareAccelerationHelper {
	public static boolean isHardwareAccelerationActivated(final View view) {
		if (view == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			return false;	
		}

		// Starts as true, so a failed reflective lookup or call reports the view as accelerated.
		boolean result = true;
		try {
			Class<?> viewClass = view.getClass();
			Method isHardwareAcceleratedMethod = viewClass.getMethod("isHardwareAccelerated");
			result = (Boolean)isHardwareAcceleratedMethod.invoke(view);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static void disableHardwareAcceleration(final View view) {
		if (view == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			return;
		}

		// A null setting counts as enabled; switching the view to a software layer is skipped only
		// when the setting is explicitly false.
		if (Settings.isHarwareAccelerationActivated == null || Settings.isHarwareAccelerationActivated) {
			try {
				Class<?> viewClass = view.getClass();
				Method setLayerTypeMethod = viewClass.getMethod("setLayerType",int.class, Paint.class);
				setLayerTypeMethod.invoke(view, View.LAYER_TYPE_SOFTWARE, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
