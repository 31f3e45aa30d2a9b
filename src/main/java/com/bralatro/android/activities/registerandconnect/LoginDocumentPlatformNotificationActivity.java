/*
 * Shows the platform notification document during login with the action bar hidden. goBackInternal
 * returns false for every back press.
 */
package com.bralatro.android.activities.registerandconnect;

import android.os.Bundle;

import com.bralatro.android.fragments.registerandconnect.LoginDocumentPlatformNotificationFragment;
import com.bralatro.android.newlogin.LoginBaseActivity;

public class LoginDocumentPlatformNotificationActivity extends LoginBaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addRootFragment(new LoginDocumentPlatformNotificationFragment(), "Login Document Platform Notification");
		hideActionBar();
	}

    @Override
    public boolean goBackInternal() {
        return false;
    }
}
