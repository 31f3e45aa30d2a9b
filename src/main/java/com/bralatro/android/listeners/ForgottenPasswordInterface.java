/*
 * Callbacks for moving between the login and forgotten-password screens.
 */
package com.bralatro.android.listeners;

public interface ForgottenPasswordInterface {
	public void goToForgottenPasswordFragment();
	public void goBackToLogin();
}
