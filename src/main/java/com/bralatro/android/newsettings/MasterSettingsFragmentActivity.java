/*
 * Runs the settings screen: onCreate installs a MasterSettingsFragment as the root and, when the
 * intent has extras, passes it an int id of a detail entry to preselect. Detail fragments go into
 * R.id.detail_container in one of two ways: onChangeFragment(int) builds one through the factory
 * and replaces the container with no back-stack entry, and onChangeFragment(Fragment, String)
 * replaces it and adds it to the back stack under a tag that is kept for onKeyDown. Back handling
 * first gives the last factory-built fragment a chance to consume the press. After a password
 * change a snackbar is shown, and fingerprint login, if on, is turned off and offered for setup
 * again.
 */
package com.bralatro.android.newsettings;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.authentication.fast.fingerprint.FingerprintDialogHelper;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.signin.SecurityClearFingerprint;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.interfaces.OnChangeFragmentListener;
import com.bralatro.android.ioc.di.InjectorProviderKt;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.newsettings.factories.DetailedSettingsnavigationFactory;
import com.bralatro.android.newsettings.security.IPasswordChange;
import com.bralatro.android.util.analytics.events.ScreenViewEvent;

public class MasterSettingsFragmentActivity extends BaseFragmentActivity implements OnChangeFragmentListener, IPasswordChange {

    private static final String MASTER_SETTINGS_FRAGMENT = "masterSettingsFragment";

    /**
     * Intent extra holding the int id of the detail entry to preselect; when the key is absent
     * getInt falls back to 0.
     */
    public static final String IN_EXTRA_FRAG_TO_PRESELECT = "fragment_to_preselect";
    /**
     * Set only by onChangeFragment(int), so fragments pushed through onChangeFragment(Fragment,
     * String) are never consulted by goBackInternal.
     */
    private Fragment detailedFragment;

    /**
     * Tag of the last fragment pushed with onChangeFragment(Fragment, String); stays empty until
     * that is first called, and onKeyDown looks it up.
     */
    private String tag = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setTitle(StringLiterals.instance.MENU_SETTINGS.toString());

        // create MasterSettingsFragment and preselect detailed fragment
        MasterSettingsFragment masterSettingsFragment = new MasterSettingsFragment();
        // Without an intent or extras no preselection is set and the master fragment keeps its own
        // default.
        if (getIntent() != null && getIntent().getExtras() !=null) {
            masterSettingsFragment.setPreselectedFragment(getIntent().getExtras().getInt(IN_EXTRA_FRAG_TO_PRESELECT, 0));
        }
        addRootFragment(masterSettingsFragment, MASTER_SETTINGS_FRAGMENT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracked on every resume, so returning to this screen counts as another screen view.
        InjectorProviderKt.getApplicationComponent().analytics().trackEvent(ScreenViewEvent.Settings.INSTANCE);
    }
    @Override
    protected void showMenuItems(Menu menu) {

        // The settings menu entry is hidden because this activity is already the settings screen.
        MenuItem settingsItem = menu.findItem(R.id.action_settings);
        if (settingsItem != null) {
            settingsItem.setVisible(false);
        }
    }

    @Override
    public boolean goBackInternal() {

        // let's see if our detailedFragment wants to handleBackPressed
        if (detailedFragment != null && detailedFragment instanceof BaseFragment) {
            // A true result means the detail fragment handled back itself and the activity does
            // nothing further.
            if (((BaseFragment) detailedFragment).handleBackPressed()) {
                return true;
            }
        }

        return super.goBackInternal();
    }

    @Override
    public void onChangeFragment(int fragmentId) {
        // A null result from the factory still overwrites the field, so the previous fragment
        // stops getting back presses even though the container is left unchanged.
        detailedFragment = DetailedSettingsnavigationFactory.createDetailedSettingsFragment(fragmentId);
        if (detailedFragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Not added to the back stack, so back does not return to the previous detail fragment
            // shown this way.
            transaction.replace(R.id.detail_container, detailedFragment).commit();
        }
    }

    @Override
    public void onChangeFragment(Fragment fragment, String tag){
        this.tag = tag;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The back-stack entry shares the tag, so onKeyDown can find this fragment and pop it.
        transaction.replace(R.id.detail_container, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * The password changed in the phone's dialog or the tablet's pane: as SecurityActivity does.
     */
    @Override
    public void onPasswordChange() {
        Snackbar.make(getCoordinatorLayout(), StringLiterals.instance.SETTINGS_CHANGE_PASSWORD_SUCCESS.toString(), Snackbar.LENGTH_LONG).show();
        // Only when fingerprint login was on: it is switched off, a clear event is broadcast, the
        // security view model is flagged as updated, and setup is offered again; the callback
        // switches it back on and flags the view model again.
        if (AppModel.instance.isFingerprintEnabled(this)) {
            AppModel.instance.setFingerprintEnabled(false);
            EventDispatcher.instance.dispatch(new SecurityClearFingerprint());
            AppModel.instance.securityDetailSettingsViewModel.setUpdated(true);
            ((FingerprintDialogHelper) fastAuthenticatorView).showSetUpAfterPasswordChange(() -> {
                AppModel.instance.setFingerprintEnabled(true);
                AppModel.instance.securityDetailSettingsViewModel.setUpdated(true);
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Pops only on back, and only checks the last tag passed to
        // onChangeFragment(Fragment, String).
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(this.tag); //Get fragment in view
        // Example: after onChangeFragment(f, "x"), pressing back while f is visible pops it and
        // returns true; any other key, or f no longer visible, goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && fragment != null && fragment.isVisible()) { //Check if fragment is in view and visible
            getSupportFragmentManager().popBackStack(); //Pop off the stack
        } else {
            return super.onKeyDown(keyCode, event); //Allow the normal onKey method to handle it
        }
        // Reports the back key as handled once the detail fragment has been popped.
        return true;
    }
}
