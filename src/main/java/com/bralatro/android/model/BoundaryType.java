/*
 * Names three boundary kinds, each holding a fixed integer code that getValue returns.
 */
package com.bralatro.android.model;

public enum BoundaryType
{
	NoDefault(0),
	Percentage(1),
	Points(2);

	private final int value;

	BoundaryType(int i)
	{
		value = i;
	}

	public int getValue()
	{
		return value;
	}
}
