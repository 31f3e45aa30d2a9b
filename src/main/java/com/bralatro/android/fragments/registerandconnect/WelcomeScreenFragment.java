/*
 * Welcome screen container that inflates a header, login button, footer and a frame for child
 * fragments. The frame shows AppIntroFragment first and is swapped to CreateAccountFragment when
 * onCreateAccountClick is called. Labels are refreshed from the string literals on resume and on
 * literal-update events. Throttled taps on the header language button call changeLanguageClicked,
 * and that subscription is disposed in onDestroyView.
 */
package com.bralatro.android.fragments.registerandconnect;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.controls.LoginHeaderControl;
import com.bralatro.android.events.navigate.StringLiteralUpdatedEvent;
import com.bralatro.android.ioc.di.InjectorProviderKt;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.analytics.events.NavigationEvent;
import com.bralatro.android.util.extensions.ViewExtensionsKt;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

public class WelcomeScreenFragment extends LoginBaseFragment {

    LinearLayout llFooter;
    LoginHeaderControl loginHeader;
    FrameLayout frameLayout;
    Button loginButton;
    TextView footerLabel;
    /**
     * Starts already disposed so onDestroyView can call dispose even if no subscription was made.
     */
    private Disposable disposable = Disposables.disposed();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.parent_welcome_screen_layout, container, false);

        frameLayout = view.findViewById(R.id.frame_layout);
        loginButton = view.findViewById(R.id.login_button);
        llFooter = view.findViewById(R.id.ll_footer);
        loginHeader = view.findViewById(R.id.login_header);
        footerLabel = view.findViewById(R.id.footer_label);
        // Throttling keeps a burst of quick taps from triggering several language changes.
        disposable = ViewExtensionsKt.throttleClicks(loginHeader.getLoginLanguageButton())
                .subscribe(o -> changeLanguageClicked());
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();

        //Setup the first child fragment i.e AppIntroFragment

        if (getChildFragmentManager().findFragmentById(R.id.frame_layout) == null) {
            Fragment appIntroFragment = new AppIntroFragment();

            fragmentTransaction.replace(R.id.frame_layout, appIntroFragment);
        }
        fragmentTransaction.commit();


        return view;
    }

    @Override
    public void onDestroyView() {
        disposable.dispose();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshLabels();
    }

    @EventHandler
    public void handleStringLiteralUpdate(final StringLiteralUpdatedEvent event) {
        // The refresh is posted through the fragment's handler instead of running on the thread
        // that delivered the event.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                WelcomeScreenFragment.this.refreshLabels();
            }
        });
    }

    private void refreshLabels() {
        loginButton.setText(StringLiterals.instance.APPINTRO_LOGIN_BTN.toString());
        footerLabel.setText(StringLiterals.instance.APPINTRO_LOGIN_CTA.toString());
        refreshLanguage(loginHeader.getLoginLanguageButton());
    }

    /**
     * Replaces whatever child is in the frame, without adding to the back stack, and records the
     * onboarding navigation in analytics.
     */
    public void onCreateAccountClick() {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        Fragment createAccountFragment = new CreateAccountFragment();
        fragmentTransaction.replace(R.id.frame_layout, createAccountFragment);
        fragmentTransaction.commit();
        InjectorProviderKt.getApplicationComponent().analytics()
                .trackEvent(NavigationEvent.OnboardingCreateAccount.INSTANCE);
    }
}
