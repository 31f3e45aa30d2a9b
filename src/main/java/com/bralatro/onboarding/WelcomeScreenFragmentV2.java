/*
 * Shows the welcome screen: it places AppIntroFragmentV2 in a child frame, wires the header's
 * language button, and shows a login prompt. The prompt joins two string literals with a trailing
 * arrow and colours everything after the first literal. Labels are rebuilt on resume and when a
 * literal-update event arrives, and the single click subscription ends with the view.
 */
package com.bralatro.onboarding;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.controls.LoginHeaderControl;
import com.bralatro.android.events.navigate.StringLiteralUpdatedEvent;
import com.bralatro.android.fragments.registerandconnect.LoginBaseFragment;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.extensions.ViewExtensionsKt;

import io.reactivex.disposables.Disposable;

public class WelcomeScreenFragmentV2 extends LoginBaseFragment {
    private LoginHeaderControl loginHeader;
    private TextView loginTextView;
    private Disposable disposable;

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.parent_welcome_screen_layout_v2, container, false);

        loginTextView = view.findViewById(R.id.login_text_view);
        loginHeader = view.findViewById(R.id.login_header);

        // Language-button clicks go to changeLanguageClicked; the subscription is kept so
        // onDestroyView can dispose it.
        disposable = ViewExtensionsKt.throttleClicks((loginHeader.getLoginLanguageButton())).subscribe(click -> changeLanguageClicked());

        // replace, not add, so a rebuilt view puts in a fresh intro fragment rather than stacking
        // a second one in the frame.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout, new AppIntroFragmentV2());
        transaction.commit();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposable.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshLabels();
    }

    @EventHandler
    public void handleStringLiteralUpdate(StringLiteralUpdatedEvent event) {
        // Posts the refresh to handler so it runs there rather than in the caller's thread.
        handler.post(this::refreshLabels);
    }

    private void refreshLabels(){
        Spannable text =  new SpannableString(
                StringLiterals.instance.APPINTROv2_LOGIN_CTA.toString() +
                        " " +
                        StringLiterals.instance.APPINTROv2_LOGIN_BTN.toString() +
                        " >");
        // The span starts just after the first literal and its space; with "New here?" and "Log
        // in", the text "New here? Log in >" has length 18, so characters 10 to 18, "Log in >",
        // get colour C13.
        int startSpan = (StringLiterals.instance.APPINTROv2_LOGIN_CTA.toString() + " ")
                .length();
        int endSpan = text.length();
        text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.C13)), startSpan, endSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        loginTextView.setText(text);
        refreshLanguage(loginHeader.getLoginLanguageButton());
    }
}
