/*
 * Hosts the swipe example fragment as the root screen. The menu is disabled at construction, and
 * after the base onCreate the activity is set to close automatically and its action bar is hidden.
 */
package com.bralatro.android.activities.registerandconnect;

import android.os.Bundle;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.fragments.registerandconnect.SwipeExampleFragment;

public class SwipeExampleFragmentActivity extends BaseFragmentActivity {

    public SwipeExampleFragmentActivity() {
        disableMenu();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addRootFragment(new SwipeExampleFragment(), "Swipe Example"); // Always recreate
        setAutoClose(true);
        hideActionBar();
    }
}
