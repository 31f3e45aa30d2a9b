/*
 * Receives the OK click from a create-account dialog, along with the setup-later flag chosen in
 * it.
 */
package com.bralatro.android.activities.registerandconnect;

public interface ICreateAccountDialogCallBack {
	void onDialogOkClick(boolean aSetupLater);
}
