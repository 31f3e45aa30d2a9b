/*
 * Callback for a label's background tap, receiving the requested edit-mode state.
 */
package com.bralatro.android.controls;

public interface ChartRenderSetupLabelControlListener {
	void didChangeEditMode(boolean newState);
}
