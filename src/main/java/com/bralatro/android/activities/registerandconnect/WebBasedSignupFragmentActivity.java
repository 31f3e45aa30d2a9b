/*
 * Hosts the web sign-up form inside a web fragment activity, choosing one of two sign-up fragments
 * from a build flag. onCreate creates the fragment, stores it in both its own field and the
 * inherited fragment field, and adds it as the root. onStart and onStop attach and detach this
 * activity as the fragment's listener, so callbacks such as urlClicked arrive only while the
 * activity is started. Back and search keys raise a yes/no warning before leaving, unless the
 * straight-to-demo flag is on, in which case keys pass straight through. Links clicked in the form
 * are forwarded as internal web page events.
 */
package com.bralatro.android.activities.registerandconnect;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import com.bralatro.android.activities.WebFragmentActivity;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.events.navigate.OpenInternalWebPageEvent;
import com.bralatro.android.fragments.registerandconnect.WebBasedSignupFragment;
import com.bralatro.android.fragments.registerandconnect.straighttodemo.StraightToDemoWebBasedSignUpFragment;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.actiondrawer.ActionBarPosition;

public class WebBasedSignupFragmentActivity extends WebFragmentActivity
implements WebBasedSignupFragment.WebBasedSignupFragmentListener {
    private            WebBasedSignupFragment webBasedSignupFragment;

    @Override
	public ActionBarPosition getActionBarPosition()
	{
		return ActionBarPosition.AB_NOT_IN_ACTION_BAR;
	}

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The same flag checked in validateKeyDown decides here: when it is on, the
        // straight-to-demo subclass is used.
        webBasedSignupFragment = BuildConfigProvider.instance.isMobileStraightToDemoFormEnabled()
                ? new StraightToDemoWebBasedSignUpFragment()
                : new WebBasedSignupFragment();

        // Setting the inherited field lets goBackInternal delegate back navigation to this
        // fragment.
        fragment = webBasedSignupFragment;

        addRootFragment(webBasedSignupFragment, StringLiterals.instance.MENU_SIGNUP.toString());

        // Only logged-out users lose the action bar; a logged-in user keeps it.
        if (!appModel.isLoggedIn())
        {
            hideActionBar();
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        // Paired with removeListener in onStop, so each start/stop cycle adds and removes the
        // listener once.
        webBasedSignupFragment.addListener(this);
    }

    @Override
    protected void onStop() {
        webBasedSignupFragment.removeListener(this);
        super.onStop();
    }

    @Override
    public boolean goBackInternal()
    {
        if (fragment != null)
        {
            return fragment.goBackInternal();
        }

        return false;
    }

    /**
     * Back and search keys ask for confirmation before leaving the signup form.
     */
    @Override
    protected boolean validateKeyDown(int keyCode)
    {
        if (BuildConfigProvider.instance.isMobileStraightToDemoFormEnabled())
        {
            // With straight-to-demo enabled, every key is accepted at once and no confirmation
            // dialog is shown.
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_SEARCH)
        {
            // No has no listener, so it only closes the dialog. Yes runs the default action for
            // the same key code that opened the dialog.
            AlertDialogEvent event = AlertDialogEvent.create(AlertDialogs.ALERT_CUSTOM)
                    .setBody(StringLiterals.instance.DEMO_LIVE_FORMS_GO_BACK_WARN)
                    .addButton(StringLiterals.instance.NO)
                    .addButton(StringLiterals.instance.YES,
                            new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(
                                        DialogInterface dialog,
                                        int which)
                                {
                                    executeDefaultKeyDownAction(keyCode);
                                }
                            });

            eventDispatcher.dispatch(event);
            // Returning false holds back the key's default action for now; it runs later only if
            // the user picks Yes.
            return false;
        }
        else
        {
            return super.validateKeyDown(keyCode);
        }
    }

    @Override
    public void urlClicked(String urlClicked)
    {
        if (model != null)
        {
            model.getTitle();
        }

        // Opens the clicked URL as an internal web page through the shared dispatcher.
        EventDispatcher.instance.dispatch(OpenInternalWebPageEvent.create(urlClicked,
                ""));
    }

    /*
     * Not including menu in this activity
     */
    @Override
	protected boolean displayMenu()
    {
        return false;
    }
}
