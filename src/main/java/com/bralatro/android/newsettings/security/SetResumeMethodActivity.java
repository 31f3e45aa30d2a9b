/*
 * Hosts SetResumeMethodFragment as its root fragment and lets that fragment handle a back press
 * first, so an open swipe overlay closes before the activity navigates back. It also hides the
 * settings action in the menu.
 */
package com.bralatro.android.newsettings.security;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseFragmentActivity;

public class SetResumeMethodActivity extends BaseFragmentActivity
{
    public static final String SET_RESUME_METHOD_FRAGMENT = "setResumeMethodFragment";
    private SetResumeMethodFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        fragment = new SetResumeMethodFragment();
        addRootFragment(fragment, SET_RESUME_METHOD_FRAGMENT);
    }

    @Override
    public boolean goBackInternal()
    {
        if (fragment != null && fragment.handleBackPressed())
        {
            return true;
        }
        return super.goBackInternal();
    }

    @Override
    protected void showMenuItems(Menu menu)
    {
        // The item may be missing from this menu, hence the null check before hiding it.
        MenuItem search = menu.findItem(R.id.action_settings);
        if (search != null)
        {
            search.setVisible(false);
        }
    }
}
