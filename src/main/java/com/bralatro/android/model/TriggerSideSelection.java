/*
 * Integer constants 0, 1 and 2 for the standard, mid and cross-spread trigger-side settings.
 */
package com.bralatro.android.model;

public class TriggerSideSelection {

	public static final Integer TriggerSideSettingStandard = 0;
	public static final Integer TriggerSideSettingMid = 1;
	public static final Integer TriggerSideSettingCrossSpread = 2;
}
