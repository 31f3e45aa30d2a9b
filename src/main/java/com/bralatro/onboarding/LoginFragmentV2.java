/*
 * Shows a username and password sign-in form tied to the LoginViewModel held by the AppModel
 * singleton, and starts a LoginTask from user input or on its own. When the view is built, the
 * fields are found and filled from the model, and the login button is enabled only while both
 * trimmed fields are non-empty. Setup then either consumes a pending auto-login from AppModel or
 * reuses a stored login token. A new-account flag set beforehand makes it log in at once. Labels
 * come from StringLiterals and are reloaded on a literal-update event. Rx subscriptions end with
 * the view, and the password text is wiped on stop.
 */
package com.bralatro.onboarding;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.CharSequenceKt;

import com.bralatro.android.R;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.navigate.StringLiteralUpdatedEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.listeners.ForgottenPasswordInterface;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.tasks.LoginTask;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.util.extensions.ViewExtensionsKt;
import com.bralatro.android.view.model.LoginViewModel;
import com.bralatro.iphone.api.protos.attributes.UserTypeProto;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

public class LoginFragmentV2 extends BaseFragment<LoginViewModel> implements IFragmentNewAccountAutoLogin {
    private TextInputLayout usernameLayout;
    private AppCompatEditText username;
    private TextInputLayout passwordLayout;
    private AppCompatEditText password;
    private AppCompatButton loginBtn;
    private AppCompatButton forgotPassword;
    private View rootView;
    /**
     * When true, refreshLabels returns early and leaves every label text and hint as it is.
     */
    private boolean avoidLanguageRefresh = false;
    private ForgottenPasswordInterface forgottenPasswordListener;
    /**
     * Set through setNewAccountAutoLogin and consumed once in onCreateView, which resets it before
     * starting the login.
     */
    private boolean newAccountAutoLogin = false;
    /**
     * Holds the Rx subscriptions made in onCreateView; clear() in onDestroyView disposes them but
     * keeps the container usable for the next view.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public LoginFragmentV2() {
        // model is the field inherited from BaseFragment; pointing it at the singleton's view
        // model shares username, password and token state with anything else reading
        // AppModel.instance.loginViewModel.
        this.model = getModel();
    }

    public static LoginViewModel getModel() {
        return AppModel.instance.loginViewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.login_view_v2, container, false);
        usernameLayout = rootView.findViewById(R.id.input_layout_login_username);
        this.username = rootView.findViewById(R.id.login_user_name);

        passwordLayout = rootView.findViewById(R.id.input_layout_login_password);
        this.password = rootView.findViewById(R.id.login_password);

        this.loginBtn = rootView.findViewById(R.id.login_button);
        this.forgotPassword = rootView.findViewById(R.id.forgotten_password);

        // textChanges emits the current text on subscribe, so combineLatest produces a value at
        // once and the button starts in the right state; a username of "  " trims to length 0 and
        // keeps the button disabled.
        compositeDisposable.add(Observable.combineLatest(
                RxTextView.textChanges(username),
                RxTextView.textChanges(password),
                (usr, pass) -> CharSequenceKt.trimmedLength(usr) > 0 && CharSequenceKt.trimmedLength(pass) > 0
        ).subscribe(enabled -> loginBtn.setEnabled(enabled)));

        compositeDisposable.add(ViewExtensionsKt.throttleClicks(loginBtn).subscribe(click -> runLoginTask()));

        // The stored username may be null, so the cursor is moved to its end only when it has at
        // least one character.
        ViewHelper.setTextValue(username, model.getUsername());
        username.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        username.setLines(1);
        if ((model.getUsername() != null) && (model.getUsername().length() > 0))
            username.setSelection(model.getUsername().length());

        forgotPassword.setOnClickListener(view -> {
            if (forgottenPasswordListener != null)
                forgottenPasswordListener.goToForgottenPasswordFragment();
        });

        // Only the key-down of Enter is handled; it returns true even when the button is disabled,
        // so the Enter press is consumed without logging in, while other keys return false and
        // pass on.
        password.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (event.getAction()) {
                    case KeyEvent.ACTION_DOWN:
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_ENTER:
                                if (loginBtn.isEnabled())
                                    runLoginTask();
                                return true;
                        }
                }
                return false;
            }
        });

        // The password is filled in only when a non-empty one is stored; otherwise the field keeps
        // whatever text it has.
        if ((model.getPassword() != null) && (model.getPassword().length() > 0))
            ViewHelper.setTextValue(password, model.getPassword());

        refreshLabels();

        // The auto-login data is cleared right after use so a later view creation does not replay
        // the same login.
        if (AppModel.instance.getAutoLoggingModel() != null) {
            processAutoLogin(AppModel.instance.getAutoLoggingModel());
            AppModel.instance.setAutoLoggingModel(null);
        } else
            processEndLogin();

        // The flag is reset before the login runs, so re-creating the view does not log in a
        // second time.
        if (isNewAccountAutoLogin()) {
            newAccountAutoLogin = false;
            runLoginTask();
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        username.clearFocus();
        rootView.requestFocus();

        // The forgotten-password listener is looked up on each resume; until a parent implementing
        // the interface is found, the click handler's null check makes the link do nothing.
        Fragment parent = getParentFragment();
        if (parent instanceof ForgottenPasswordInterface)
            this.forgottenPasswordListener = (ForgottenPasswordInterface) parent;
    }

    /**
     * Unlike the button's enabled state, this check uses untrimmed lengths, and clearFocus from
     * the base fragment runs before the task is dispatched.
     */
    public void runLoginTask() {
        if ((username.getText().toString() != null) && (username.getText().toString().length() > 0) &&
                (password.getText().toString() != null) && (password.getText().toString().length() > 0)) {
            clearFocus();
            (new LoginTask(username.getText().toString(), password.getText().toString())).dispatch();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        compositeDisposable.clear();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The password text is wiped every time the fragment stops; onCreateView can fill it again
        // from the model.
        password.setText("");
    }

    /**
     * The stored token is always cleared once read, so it is used at most once; with a username
     * and login type present, a LoginTask carrying the username, a null password and the token is
     * dispatched after 200 ms; otherwise the method falls through to getUserSelectedLogout unless
     * dontDisplaySwipe is true.
     */
    private void processEndLogin() {
        if (model.getLoginToken() != null) {
            final String token = model.getLoginToken();
            final String userName = model.getUsername();
            final UserTypeProto type = AppModel.instance.loginModel.getLoginType();
            model.setLoginToken(null);

            if ((userName != null) && (type != null)) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoginTask loginTask = new LoginTask(userName, null, token);
                        loginTask.dispatch();
                    }
                }, 200);
                return;
            }
        }

        if (!model.dontDisplaySwipe()) LoginViewModel.getUserSelectedLogout(getContext());
    }

    /**
     * The parameter model hides the view-model field, so this.model is the view model. Its login
     * token is cleared here, and the delayed LoginTask is sent only when username, type and
     * password are all non-null.
     */
    private void processAutoLogin(AppModel.AutoLoggingModel model) {
        if (model != null) {
            String token = this.model.getLoginToken();
            final String userName = model.getUsername();
            final UserTypeProto type = model.getType();
            final String password = model.getPassword();
            this.model.setLoginToken(null);

            if ((userName != null) && (type != null) && (password != null)) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoginTask loginTask = new LoginTask(userName, password);
                        loginTask.dispatch();
                    }
                }, 200);
                return;
            }
        }

        if (!this.model.dontDisplaySwipe()) LoginViewModel.getUserSelectedLogout(getContext());
    }

    /**
     * Posts the refresh to handler instead of running it in the caller's thread.
     */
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
        if (avoidLanguageRefresh)
            return;

        ViewHelper.setTextValue(forgotPassword, StringLiterals.instance.LOGINv3_SIGNIN_LNK_FORGOTPWD.toString());
        ViewHelper.setTextValue(loginBtn, StringLiterals.instance.LOGINv3_SIGNIN_BTN_SUBMIT.toString());
        usernameLayout.setHint(StringLiterals.instance.LOGINv3_SIGNIN_CTA_EMAIL.toString());
        passwordLayout.setHint(StringLiterals.instance.LOGINv3_SIGNIN_CTA_PASSWORD.toString());
    }

    /**
     * Has effect on login only when set before onCreateView runs, since the flag is read there.
     */
    @Override
    public void setNewAccountAutoLogin(boolean autoLogin) {
        this.newAccountAutoLogin = autoLogin;
    }

    public boolean isNewAccountAutoLogin() {
        return newAccountAutoLogin;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }
}
