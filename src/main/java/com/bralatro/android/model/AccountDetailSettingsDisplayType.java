/*
 * Enumerates two display layouts for account details: list and grid.
 */
package com.bralatro.android.model;

public enum AccountDetailSettingsDisplayType {
	Listview,
	Gridview
}
