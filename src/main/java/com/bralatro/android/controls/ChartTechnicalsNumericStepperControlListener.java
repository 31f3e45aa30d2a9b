/*
 * Callback run after each plus or minus step on the stepper.
 */
package com.bralatro.android.controls;

public interface ChartTechnicalsNumericStepperControlListener {
	void notifyValueChanged();
}
