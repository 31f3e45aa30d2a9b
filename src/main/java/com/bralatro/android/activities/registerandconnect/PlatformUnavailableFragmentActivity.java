/*
 * Shows the platform-unavailable screen. It reuses the login document activity's setup and adds
 * its own fragment as a further root. Back presses go to that fragment and return false if it is
 * absent. Its fragment field hides the parent's field of the same name.
 */
package com.bralatro.android.activities.registerandconnect;

import android.os.Bundle;

import com.bralatro.android.fragments.registerandconnect.PlatformUnavailableFrag;

public class PlatformUnavailableFragmentActivity extends LoginDocumentFragmentActivity {

	protected PlatformUnavailableFrag fragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fragment = new PlatformUnavailableFrag();
		addRootFragment(fragment,"Platform Unavailable");
	}

	@Override
	public boolean goBackInternal() {
		if(fragment != null) {
			return fragment.goBackInternal();
		} else {
			return false;
		}
	}

}
