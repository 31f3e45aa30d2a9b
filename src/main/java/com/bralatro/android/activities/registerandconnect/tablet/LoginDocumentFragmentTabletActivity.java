/*
 * Tablet screen that shows the terms and conditions fragment as the root of a web fragment
 * activity, with the action bar hidden.
 */
package com.bralatro.android.activities.registerandconnect.tablet;

import android.os.Bundle;

import com.bralatro.android.activities.WebFragmentActivity;
import com.bralatro.android.fragments.registerandconnect.TermsAndConditionsFrag;

public class LoginDocumentFragmentTabletActivity extends WebFragmentActivity
{
    @Override
	public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        fragment = new TermsAndConditionsFrag();

        addRootFragment(fragment, "Login Document");

        hideActionBar();
    }

    @Override
    public boolean goBackInternal()
    {
        // Always false, so back navigation is never handled inside the terms fragment.
        return false;
    }
}
