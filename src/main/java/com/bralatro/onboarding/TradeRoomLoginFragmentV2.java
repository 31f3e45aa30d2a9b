/*
 * Shows a sign-in form where the username comes from appModel and is displayed, not typed, so only
 * the password is entered before a LoginTask is dispatched. The parent fragment supplies the
 * username-change and forgotten-password callbacks when the fragment attaches. The login button is
 * enabled only while both the displayed username and the password are non-empty after trimming,
 * and the keyboard's Done action also starts the login. Labels and the forgotten-password link's
 * visibility are reloaded on resume and when a literal-update event arrives.
 */
package com.bralatro.onboarding;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.text.CharSequenceKt;

import com.bralatro.android.R;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.navigate.StringLiteralUpdatedEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.listeners.ForgottenPasswordInterface;
import com.bralatro.android.listeners.OnUsernameChange;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.tasks.LoginTask;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.util.extensions.ViewExtensionsKt;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

public class TradeRoomLoginFragmentV2 extends BaseFragment {

    private TextView username;
    private Button loginBtn;
    private EditText password;
    private Button forgottenPasswordBtn;
    private View usernameClose;
    private OnUsernameChange usernameChangeListener;
    private TextView usernameLabel;
    private TextInputLayout passwordLayout;
    private ForgottenPasswordInterface forgottenPasswordListener;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Both listeners are taken from the parent fragment here; the click handlers call them
     * directly, so they depend on the parent implementing both interfaces.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        Fragment parent = getParentFragment();
        if (parent instanceof OnUsernameChange)
            this.usernameChangeListener = (OnUsernameChange) parent;

        if (parent instanceof ForgottenPasswordInterface)
            this.forgottenPasswordListener = (ForgottenPasswordInterface) parent;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreateView has already run by resume, so every view refreshLabels touches exists here.
        refreshLabels();
    }

    @EventHandler
    public void handleStringLiteralUpdate(StringLiteralUpdatedEvent event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLabels();
            }
        });
    }

    private void refreshLabels() {
        ViewHelper.setTextValue(forgottenPasswordBtn, StringLiterals.instance.LOGINv3_SIGNIN_LNK_FORGOTPWD.toString());
        // INVISIBLE hides the link but keeps its space in the layout, so the rest of the form does
        // not shift when configuration hides it.
        forgottenPasswordBtn.setVisibility(AppConfigurationUtil.instance.showForgottenPasswordForm() ? View.VISIBLE :  View.INVISIBLE);
        ViewHelper.setTextValue(loginBtn, StringLiterals.instance.LOGINv3_SIGNIN_BTN_SUBMIT.toString());
        usernameLabel.setText(StringLiterals.instance.LOGINv3_SIGNIN_CTA_USERNAME.toString());
        passwordLayout.setHint(StringLiterals.instance.LOGINv3_SIGNIN_CTA_PASSWORD.toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.trade_room_login_v2, container,
                false);

        usernameClose = view.findViewById(R.id.username_close_view);
        usernameClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                usernameChangeListener.onUsernameChangeClicked();
            }
        });

        usernameLabel = view.findViewById(R.id.username_label);
        username = view.findViewById(R.id.username);
        // username is a read-only TextView set once from appModel; its text still feeds the
        // combined stream below.
        username.setText(appModel.getUsername());
        loginBtn = view.findViewById(R.id.trade_room_login_button);
        password = view.findViewById(R.id.trade_room_password);
        passwordLayout = view.findViewById(R.id.input_layout_login_password);
        forgottenPasswordBtn = view.findViewById(R.id.forgotten_password);

        // Both streams emit their current text on subscribe, so the button state is right from the
        // start; a password of spaces only trims to length 0 and leaves the button disabled.
        compositeDisposable.add(Observable.combineLatest(
                RxTextView.textChanges(username),
                RxTextView.textChanges(password),
                (usr, pass) -> CharSequenceKt.trimmedLength(usr) > 0 && CharSequenceKt.trimmedLength(pass) > 0
        ).subscribe(enabled -> loginBtn.setEnabled(enabled)));

        compositeDisposable.add(ViewExtensionsKt.throttleClicks(loginBtn).subscribe(click -> loginTask()));

        forgottenPasswordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forgottenPasswordListener.goToForgottenPasswordFragment();
            }
        });

        // Only IME_ACTION_DONE is handled; it returns true even when the button is disabled,
        // consuming the action without logging in.
        password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (loginBtn.isEnabled()) {
                        loginTask();
                    }
                    return true;
                }
                return false;
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() disposes the subscriptions while keeping the container reusable when
        // onCreateView runs again.
        compositeDisposable.clear();
    }

    /**
     * Checks untrimmed lengths of both fields and calls clearFocus from the base fragment before
     * dispatching the login task.
     */
    private void loginTask() {
        if ((username.getText() != null) && (username.getText().length() > 0) &&
                (password.getText() != null) && (password.getText().length() > 0)) {
            clearFocus();
            (new LoginTask(username.getText().toString(), password.getText().toString())).dispatch();
        }
    }
}
