/*
 * Language selection step of the login flow. onCreate removes the toolbar's navigation icon, sets
 * a start inset and a title, adds the selector fragment, hides the action bar items and locks the
 * navigation drawer. Back and up both open a prompt offering to close the app, and confirming it
 * dispatches a logout request. When a session update response arrives, success advances the login
 * state machine and dispatches its next event. Failure hides the fragment's loading indicator.
 */
package com.bralatro.android.activities.settings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.bralatro.android.R;
import com.bralatro.android.activities.registerandconnect.SelectedLanguage;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.settings.UpdateSessionResponseEvent;
import com.bralatro.android.events.signin.LogoutRequestEvent;
import com.bralatro.android.fragments.settings.LoginLanguageSelectorFragment;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.newlogin.LoginBaseActivity;

public class LoginLanguageSelectorFragmentActivity extends LoginBaseActivity implements SelectedLanguage {
    private static final String LANGUAGE_FRAGMENT = "languageFragment";

    private LoginLanguageSelectorFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getToolbar().setNavigationIcon(null);
        // The start inset comes from a dimension resource and the end inset is zero.
        getToolbar().setContentInsetsAbsolute(getResources().getDimensionPixelSize(R.dimen.language_selector_toolbar_padding), 0);
        getSupportActionBar().setTitle(StringLiterals.instance.LOGINv2_SELECTLANG_TITLE.toString());

        fragment = new LoginLanguageSelectorFragment();
        addRootFragment(fragment, LANGUAGE_FRAGMENT);
        hideActionBarItems();
        lockNavDrawer();
    }

    @Override
    public void receive(Object event) {
    }

    @Override
    public String getSelectedLanguage() {
        return fragment.getSelectedLanguage();
    }

    @Override
    public void onBackPressed() {
        // Super is not called, so back never closes this screen directly; it only opens the
        // prompt.
        showLogoutPrompt();
    }

    @Override
    protected void onUpPressed(){
        showLogoutPrompt();
    }

    private void showLogoutPrompt()
    {
        new AlertDialog.Builder(this)
                .setTitle(StringLiterals.instance.CLOSE_APP_MSG.toString())
                .setCancelable(true)
                .setPositiveButton(StringLiterals.instance.CLOSE_APP_CONFIRM.toString(), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        // Confirming dispatches a logout request instead of finishing this
                        // activity itself.
                        EventDispatcher.instance.dispatch(LogoutRequestEvent.create());
                    }
                }).setNegativeButton(StringLiterals.instance.CLOSE_APP_CANCEL.toString(), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Cancel resets the go-back-handled flag. Dismissing with back, which
                // setCancelable(true) allows, skips this listener.
                setGoBackHandled(false);
            }
        }).create().show();
    }

    /**
     * Handles session update responses. The null check covers a response arriving when no fragment
     * has been created.
     */
    @EventHandler
    public void handleUpdateSessionResponseLanguageSelector(UpdateSessionResponseEvent ev) {
        if (ev.success) {
            // The login machine's onNext yields the next event, and dispatching it moves the flow
            // past language selection.
            eventDispatcher.dispatch(appModel.loginMachine.onNext());
        } else {
            if (fragment != null) {
                fragment.hideLoading();
            }
        }
    }

}
