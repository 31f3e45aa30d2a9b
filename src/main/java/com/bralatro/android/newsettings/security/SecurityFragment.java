/*
 * Shows the security settings list and routes taps on its rows. On each resume it applies titles,
 * summaries and click listeners and subscribes to the CloseSwipe bus event, and on each pause it
 * disposes that subscription, so the two must stay paired. A tap opens one of two dialog
 * fragments, starts SetResumeMethodActivity or dispatches a settings-edit event. Dialogs get this
 * fragment as their callback, and notifyDismissed re-runs the view setup so the summaries show
 * what the dialog changed.
 */
package com.bralatro.android.newsettings.security;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.R;
import com.bralatro.android.events.settings.SettingEditEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.SettingsDetailType;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEvent;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventBus;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventType;
import com.bralatro.android.newsettings.SettingsDialogFragment;
import com.bralatro.android.newsettings.controls.SettingsHeader;
import com.bralatro.android.newsettings.controls.SettingsItem;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class SecurityFragment extends BaseFragment implements SettingsDialogFragment.ICallBack
{
    SettingsHeader settingsPasswordSettings;
    SettingsItem settingsChangePassword;
    SettingsItem tfa2StepVerification;
    SettingsItem settingsForcePassword;
    SettingsItem settingsResumeMethod;

    /**
     * Holds the CloseSwipe bus subscription from onResume until onPause.
     */
    private Disposable subscription;

    private Consumer<GlobalEvent> onSwipeCloseAction = globalEvent -> {

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Only finds the rows here. Their text and listeners are applied in setUpViews on every
        // resume, so values changed on other screens show up on return.
        View view = inflater.inflate(R.layout.security_screen_fragment, container, false);
        settingsPasswordSettings = (SettingsHeader) view.findViewById(R.id.settings_password_settings);
        settingsChangePassword = (SettingsItem) view.findViewById(R.id.settings_change_password);
        tfa2StepVerification = (SettingsItem) view.findViewById(R.id.tfa_2_step_verification);
        settingsForcePassword = (SettingsItem) view.findViewById(R.id.settings_force_password);
        settingsResumeMethod = (SettingsItem) view.findViewById(R.id.settings_resume_method);
        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // setUpViews is also called from notifyDismissed. It only overwrites titles, summaries and
        // listeners, so it can run more than once.
        setUpViews();
        addSubscription();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        removeSubscription();
    }

    private void addSubscription()
    {
        subscription = GlobalEventBus.instance.subscribe(onSwipeCloseAction, GlobalEventType.CloseSwipe);
    }

    private void removeSubscription()
    {
        subscription.dispose();
    }

    private void setUpViews()
    {
        settingsPasswordSettings.setTitle(StringLiterals.instance.SETTINGS_PASSWORD_SETTINGS.toString());
        settingsChangePassword.setTitle(StringLiterals.instance.SETTINGS_CHANGE_PASSWORD.toString());
        settingsChangePassword.setOnClickListener(this);

        settingsResumeMethod.setTitle("Resume Method");
        settingsResumeMethod.setOnClickListener(this);
        // Uses the same priority as the resume-method screen: fingerprint before swipe, with text
        // as the fallback. For example, if both fingerprint and swipe are enabled, the summary is
        // "Touch ID".
        settingsResumeMethod.setSummary(getResumeSummaryText());

        // When 2FA is off, this row gets no title and no click listener here, so this code never
        // routes its taps to onClick.
        if (AppConfigurationUtil.instance.enable2FA())
        {
            tfa2StepVerification.setTitle(StringLiterals.instance.TFA_2_STEP_VERIFICATION.toString());
            tfa2StepVerification.setOnClickListener(this);
        }
        settingsForcePassword.setTitle(StringLiterals.instance.SETTINGS_FORCE_PASSWORD.toString());
        settingsForcePassword.setSummary(appModel.getAskPasswordDelayValue());
        settingsForcePassword.setOnClickListener(this);
    }


    private String getResumeSummaryText()
    {
        if (appModel.isFingerprintEnabled(getContext()))
        {
            return "Touch ID";
        }
        else if (appModel.getIsSwipeEnabled())
        {
            return "Swipe";
        }
        else
        {
            return "Text";
        }
    }

    @Override
    public void onClick(View view)
    {
        // Picks the action from the tapped row's view id; any other id is ignored.
        switch (view.getId())
        {
            case R.id.settings_change_password:
                runDialogFragment(new ChangePasswordDialogFragment());
                break;
            case R.id.settings_resume_method:
                startActivity(new Intent(getContext(), SetResumeMethodActivity.class));
                break;
            case R.id.tfa_2_step_verification:
                // 2FA selection is handed to the event dispatcher rather than opened here as a
                // dialog or activity.
                eventDispatcher.dispatch(SettingEditEvent.create(SettingsDetailType.TFA_SELECTION));
                break;
            case R.id.settings_force_password:
                runDialogFragment(new PromptForPasswordDialogFragment());
                break;
        }
    }

    private void runDialogFragment(SettingsDialogFragment fragment)
    {
        // Any dialog already shown under the "dialog" tag is removed in the same transaction, so
        // only one of these dialogs is on screen at a time. addToBackStack lets the back button
        // undo the transaction.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("dialog");
        if (prev != null)
        {
            transaction.remove(prev);
        }
        transaction.addToBackStack(null);
        // The callback is set before show so that notifyDismissed reaches this fragment when the
        // dialog closes.
        fragment.setCallBackListener(this);
        fragment.show(transaction, "dialog");
    }

    @Override
    public void notifyDismissed()
    {
        // Refreshes the row summaries, such as the force-password delay, which the closed dialog
        // may have changed.
        setUpViews();
    }
}
