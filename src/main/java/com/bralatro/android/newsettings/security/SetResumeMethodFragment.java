/*
 * Lets the user choose how the app resumes (text login, a swipe pattern or fingerprint) and pick a
 * grace period. The current state is read from appModel into selectedType, and updateUI marks the
 * matching control, shows the grace list only for swipe or fingerprint, and refreshes the header.
 * Tapping an option first checks preconditions: a secure lock screen, enrolled fingerprints, a
 * stored encrypted password, or a defined swipe pattern or available password. It may open a setup
 * view before writing the flags to appModel, rebuilding the fast authenticator and forcing a local
 * settings save. Swipe setup reports its closing through a CloseSwipe bus event.
 */
package com.bralatro.android.newsettings.security;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.bralatro.android.R;
import com.bralatro.android.SecurityStateMachine;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.adapters.CheckableStringListAdapter;
import com.bralatro.android.authentication.fast.FastAuthenticationMode;
import com.bralatro.android.authentication.fast.IFastAuthenticationListener;
import com.bralatro.android.authentication.fast.fingerprint.FingerprintDialogHelper;
import com.bralatro.android.authentication.fast.swipe.SwipeAuthenticationOverlayView;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.events.settings.SettingsSaveQueryEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.interfaces.OnChangeFragmentListener;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEvent;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventBus;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventType;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class SetResumeMethodFragment extends BaseFragment
{
    SelectResumeControl textLoginControl;
    SelectResumeControl loginSwipeControl;
    SelectResumeControl loginFingerprint;

    TimeoutHeaderControl headerControl;
    ListView listView;

    /**
     * Holds FINGERPRINT, SWIPE or TEXT. It is set by getSelectedType, changed by onClick and
     * onAuthenticatedCallBack, and rendered by updateUI.
     */
    private AuthenticationType selectedType;
    private SwipeAuthenticationOverlayView swipeAuthenticationOverlayView;
    private CheckableStringListAdapter adapter;
    private Disposable subscription;

    /**
     * The control currently shown as selected. onClick compares taps against it and clears its
     * state before updateUI marks the new one, because updateUI only ever sets selected to true.
     */
    View currentSelected;

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.set_resume_method_layout, container, false);
        textLoginControl = (SelectResumeControl) rootView.findViewById(R.id.text_login_control);
        loginSwipeControl = (SelectResumeControl) rootView.findViewById(R.id.login_swipe_control);
        loginFingerprint = (SelectResumeControl) rootView.findViewById(R.id.login_fingerprint_control);
        headerControl = (TimeoutHeaderControl) rootView.findViewById(R.id.listview_header);
        listView = (ListView) rootView.findViewById(R.id.list_view);

        updateStrings();
        textLoginControl.setOnClickListener(this);
        loginSwipeControl.setOnClickListener(this);
        loginFingerprint.setOnClickListener(this);

        // Passing true may start a runtime permission request. If the user grants it later,
        // onRequestPermissionsResult makes this control visible.
        loginFingerprint.setVisibility(areFingerprintsEnabled(true) ? View.VISIBLE : View.GONE);

        adapter = new CheckableStringListAdapter(getContext(), 0);
        // The labels from getGracePeriodStrings and the values from getGracePeriodValues are
        // paired by position, so both lists must have the same order and length.
        adapter.addAll(AppConfigurationUtil.instance.getGracePeriodStrings());
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The tapped row's position indexes the values list. For example, tapping the
                // second label stores the second value, in seconds.
                int gracePeriodSeconds = AppConfigurationUtil.instance.getGracePeriodValues().get(position);
                appModel.setAuthenticationGracePeriodSeconds(gracePeriodSeconds);
            }
        });
        // indexOf returns -1 when the stored grace period is not one of the listed values.
        int selectedItemPos = AppConfigurationUtil.instance.getGracePeriodValues().indexOf(appModel.getAuthenticationGracePeriodSeconds());
        listView.setItemChecked(selectedItemPos, true);
        // The header's swipe entry opens swipe setup directly, whichever method is selected.
        headerControl.getSettingsSwipe().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showSwipe();
            }
        });
        // Must be set before onResume, because updateUI switches on it.
        selectedType = getSelectedType();

        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Re-applies the selection on each resume.
        updateUI();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The subscription made by showSwipe lives until the fragment is destroyed; clearing the
        // field lets addSubscription subscribe again.
        if (subscription != null)
        {
            subscription.dispose();
            subscription = null;
        }
    }

    /**
     * Fingerprint takes precedence over swipe, and text is the default. For example, if both the
     * fingerprint and swipe flags are set, the result is FINGERPRINT.
     */
    private AuthenticationType getSelectedType()
    {
        if (appModel.isFingerprintEnabled(getContext()))
        {
            return AuthenticationType.FINGERPRINT;
        }
        else if (appModel.getIsSwipeEnabled())
        {
            return AuthenticationType.SWIPE;
        }
        else
        {
            return AuthenticationType.TEXT;
        }
    }

    private void updateUI()
    {
        // TEXT hides the grace list with INVISIBLE, which keeps its space in the layout; the other
        // two types show it.
        switch (selectedType)
        {
            case TEXT:
                textLoginControl.setSelected(true);
                listView.setVisibility(View.INVISIBLE);
                currentSelected = textLoginControl;
                break;

            case SWIPE:
                loginSwipeControl.setSelected(true);
                listView.setVisibility(View.VISIBLE);
                currentSelected = loginSwipeControl;
                break;

            case FINGERPRINT:
                loginFingerprint.setSelected(true);
                listView.setVisibility(View.VISIBLE);
                currentSelected = loginFingerprint;
                break;
        }

        // The header shows the chosen type. updateSwipeSummary then sets its subtitle from whether
        // a swipe pattern exists.
        headerControl.setAuthenticationState(selectedType);

        updateSwipeSummary();
    }

    private void updateSwipeSummary()
    {
        String strIn = StringLiterals.instance.SECURITY_SWIPE_UNDEFINED.toString();

        // The subtitle says defined once a swipe pattern has been initialised, whether or not
        // swipe is the selected method.
        if (appModel.getIsSwipeInited())
        {
            strIn = StringLiterals.instance.SECURITY_SWIPE_DEFINED.toString();
        }

        headerControl.setSubtitle(strIn);
    }

    private void updateStrings()
    {
        textLoginControl.setTitle(StringLiterals.instance.SETTINGS_UNLOCKMETHOD_LOGIN.toString());
        loginSwipeControl.setTitle(StringLiterals.instance.SETTINGS_UNLOCKMETHOD_SWIPE.toString());
        loginFingerprint.setTitle(StringLiterals.instance.SETTINGS_UNLOCKMETHOD_FINGERPRINT_ANDROID.toString());
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v)
    {
        // Tapping the option that is already selected changes nothing.
        if (v.getId() == currentSelected.getId())
        {
            return;
        }

        switch (v.getId())
        {
            case R.id.text_login_control:
                selectedType = AuthenticationType.TEXT;
                appModel.setFingerprintEnabled(false);
                appModel.setIsSwipeEnabled(false);
                appModel.securityDetailSettingsViewModel.setUpdated(true);
                break;

            case R.id.login_fingerprint_control:
                // Without a secure lock screen, or with no enrolled fingerprints, an alert offers
                // the system security settings and the selection stays as it was.
                KeyguardManager mKeyguardManager = getActivity().getSystemService(KeyguardManager.class);
                if (!mKeyguardManager.isKeyguardSecure())
                {
                    displayFingerprintAlert(
                        StringLiterals.instance.SETTINGS_UNLOCKMETHOD_FINGERPRINT_NOTENABLED_ANDROID.toString(),
                        StringLiterals.instance.SETTINGS_UNLOCKMETHOD_FINGERPRINT_NOTENABLED_ANDROID_MSG.toString());
                    return;
                }

                if(!hasEnrolledFingerprints())
                {
                    displayFingerprintAlert(
                            StringLiterals.instance.SETTINGS_UNLOCKMETHOD_FINGERPRINT_NOTENABLED_ANDROID.toString(),
                            StringLiterals.instance.SETTINGS_UNLOCKMETHOD_FINGERPRINT_NOTENABLED_ANDROID_MSG.toString());
                    return;
                }

                FingerprintDialogHelper helper = new FingerprintDialogHelper(getActivity());
                // When no encrypted password is stored yet, the fingerprint setup dialog runs
                // first and onAuthenticatedCallBack completes the switch. Returning here leaves
                // the current selection untouched until then.
                if (!helper.containsEncryptedPassword())
                {
                    helper.setOnAuthenticatedCallback(this::onAuthenticatedCallBack);
                    helper.setListener(new IFastAuthenticationListener()
                    {
                        @Override
                        public void onError(@NonNull String s)
                        {
                            // Errors from the setup dialog are shown as a long toast.
                            Toast.makeText(SetResumeMethodFragment.this.getContext(), s, Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void authenticationFinished()
                        {
                            helper.dismissView();
                        }
                    });
                    helper.showAuthenticationView(FastAuthenticationMode.Setup, null);
                    return;
                }

                // Fingerprint is enabled directly only when an encrypted password already exists,
                // and swipe is switched off at the same time.
                appModel.setFingerprintEnabled(true);
                appModel.setIsSwipeEnabled(false);
                selectedType = AuthenticationType.FINGERPRINT;
                appModel.securityDetailSettingsViewModel.setUpdated(true);
                break;

            //Launch swipe overlay fragment
            case R.id.login_swipe_control:
                // Without a pattern and without a password, showSwipe only shows its alert and the
                // current selection is kept.
                if (!appModel.getIsSwipeInited() && !SecurityStateMachine.instance.isPasswordAvailable())
                {
                    showSwipe();
                    return;
                }
                // Swipe is selected even before a pattern exists. Reaching this point without a
                // pattern means a password is available, so the showSwipe below opens setup
                // instead of the alert.
                selectedType = AuthenticationType.SWIPE;
                appModel.setFingerprintEnabled(false);
                appModel.setIsSwipeEnabled(true);
                EventDispatcher.instance.dispatch(SettingsSaveQueryEvent.createForForceLocalSave());

                if (selectedType == AuthenticationType.SWIPE && !appModel.getIsSwipeInited())
                {
                    showSwipe();
                }

                appModel.securityDetailSettingsViewModel.setUpdated(true);
                break;
        }

        if (currentSelected != null)
        {
            // Clears the old control before updateUI marks the new one.
            currentSelected.setSelected(false);
        }

        updateUI();
        ((BaseActivity) getActivity()).reinstantiateFastAuthenticatorClass();
        EventDispatcher.instance.dispatch(SettingsSaveQueryEvent.createForForceLocalSave());
    }

    /**
     * Returns true only on Android M or later when the fingerprint feature is reported,
     * USE_FINGERPRINT is granted and fingerprint hardware is detected.
     */
    public boolean areFingerprintsEnabled(boolean requestIfMissing)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (checkFingerprintPermission(requestIfMissing))
            {
                FingerprintManager fpManager = (FingerprintManager) getContext().getSystemService(Context.FINGERPRINT_SERVICE);
                return fpManager.isHardwareDetected();
            }
        }

        return false;
    }

    /**
     * Uses the same gates as areFingerprintsEnabled but never requests the permission, and instead
     * reports whether any fingerprint is enrolled.
     */
    public boolean hasEnrolledFingerprints()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (checkFingerprintPermission(false))
            {
                FingerprintManager fpManager = (FingerprintManager) getContext().getSystemService(Context.FINGERPRINT_SERVICE);
                return fpManager.hasEnrolledFingerprints();
            }
        }

        return false;
    }

    /**
     * Request code that onRequestPermissionsResult matches to recognise the fingerprint permission
     * result.
     */
    private static final int S_REQ_CODE_FINGERPRINT = 1053;

    /**
     * Returns true only when the device reports the fingerprint feature and USE_FINGERPRINT is
     * granted. If the permission is missing and requestIfMissing is true, it starts a request but
     * still returns false, so callers see the outcome only through onRequestPermissionsResult.
     */
    private boolean checkFingerprintPermission(boolean requestIfMissing)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            PackageManager packageManager = getContext().getPackageManager();
            boolean hasFingerprintPermission = packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);

            if (hasFingerprintPermission)
            {
                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED)
                {
                    return true;
                }
                else
                {
                    //For Marshmallow, we need to request the permission
                    if (requestIfMissing)
                    {
                        String permissions[] = new String[1];
                        permissions[0] = Manifest.permission.USE_FINGERPRINT;
                        requestPermissions(permissions, S_REQ_CODE_FINGERPRINT);
                    }
                }
            }
        }

        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // Only the first grant result is checked, which matches the single permission requested.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            if (requestCode == S_REQ_CODE_FINGERPRINT)
            {
                // Posted to the handler so the visibility change runs after this callback returns.
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        loginFingerprint.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }


    private void showSwipe()
    {
        // Swipe setup needs an available password; without one, only an alert event is dispatched.
        if (!SecurityStateMachine.instance.isPasswordAvailable())
        {
            AlertDialogEvent event = AlertDialogEvent.create(AlertDialogs.ALERT_OK_MESSAGE)
                .setBody(StringLiterals.instance.SECURITY_SWIPE_NOT_AVAILABLE);
            EventDispatcher.instance.dispatch(event);
            return;
        }

        //On tablets the swipe setup replaces the fragment instead of showing an overlay
        if (BuildConfigProvider.instance.isTablet())
        {
            // On tablets the hosting activity must implement OnChangeFragmentListener; otherwise a
            // ClassCastException naming the activity is thrown.
            if (getActivity() instanceof OnChangeFragmentListener)
            {

                OnChangeFragmentListener listener = (OnChangeFragmentListener) getActivity();

                listener.onChangeFragment(R.id.update_swipe_parent);
            }
            else
            {
                throw new ClassCastException(getActivity().toString() + " must implement OnChangeFragmentListener");
            }
            return;
        }

        // Subscribing before showing the overlay lets its CloseSwipe event refresh the subtitle.
        // addSubscription subscribes only while no subscription is held.
        addSubscription();
        swipeAuthenticationOverlayView = new SwipeAuthenticationOverlayView(getContext());
        // The overlay is attached to the hosting activity's coordinator layout, so the context
        // must be a BaseActivity.
        swipeAuthenticationOverlayView.showAuthenticationView(FastAuthenticationMode.Setup, (((BaseActivity) getContext()).getCoordinatorLayout()));
    }

    @Override
    public boolean handleBackPressed()
    {
        // An open swipe overlay takes the back press and is hidden; otherwise the base handling
        // runs.
        if (swipeAuthenticationOverlayView != null && swipeAuthenticationOverlayView.isDisplayed())
        {
            swipeAuthenticationOverlayView.hideAuthenticationView();
            return true;
        }

        return super.handleBackPressed();
    }

    /**
     * Runs on CloseSwipe so the header subtitle reflects whether a swipe pattern now exists.
     */
    private Consumer<GlobalEvent> onSwipeCloseAction = globalEvent -> updateSwipeSummary();

    private void addSubscription()
    {
        if (subscription == null)
            subscription = GlobalEventBus.instance.subscribe(onSwipeCloseAction, GlobalEventType.CloseSwipe);
    }

    /**
     * OK opens the system security settings, where a lock screen or fingerprint can be set up;
     * Cancel only closes the dialog.
     */
    private void displayFingerprintAlert(String title, String message)
    {
        new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
                startActivity(intent);
            }
        }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
            }
        }).show();

    }

    /**
     * Registered as the setup dialog's authenticated callback. It enables fingerprint, disables
     * swipe, rebuilds the fast authenticator and moves the selection to the fingerprint control.
     */
    public void onAuthenticatedCallBack()
    {
        appModel.setFingerprintEnabled(true);
        appModel.setIsSwipeEnabled(false);
        ((BaseActivity) getActivity()).reinstantiateFastAuthenticatorClass();

        if (currentSelected != null)
        {
            currentSelected.setSelected(false);
        }

        selectedType = AuthenticationType.FINGERPRINT;
        updateUI();

        appModel.securityDetailSettingsViewModel.setUpdated(true);
    }

    private final static int MIN = 60000;
}
