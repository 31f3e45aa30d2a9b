/*
 * Mutable state for isPricemaximumReached: the number of alerts to add on top of the stored count,
 * and whether the limit dialog has already shown.
 */
package com.bralatro.android.util.helpers;

public class PriceAlertsMaximumSettings {
	public boolean maxPriceAlertDisplayed = false;
	public int value = 0;

	public PriceAlertsMaximumSettings setValue(int value) {
		this.value = value;
		return this;
	}

	public static PriceAlertsMaximumSettings create() {
		return new PriceAlertsMaximumSettings();
	}
}
