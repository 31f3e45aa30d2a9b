/*
 * Single-method callback invoked when the username-change action is clicked.
 */
package com.bralatro.android.listeners;

public interface OnUsernameChange {
	public void onUsernameChangeClicked();
}
