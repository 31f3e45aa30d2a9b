/*
 * Supplies the parallel color and stop arrays that Gradients passes to shaders.
 */
package com.bralatro.android.widgets.styles;

public interface ICMCGradients {

	public float[] getStops();

	public int[] getColors();

}
