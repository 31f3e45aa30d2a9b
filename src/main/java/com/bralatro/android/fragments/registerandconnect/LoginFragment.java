/*
 * Shows the username and password sign-in form and turns what the user types into LoginTask
 * dispatches. onCreateView binds the views and fills them from the app-wide LoginViewModel held by
 * AppModel. It then takes one of three paths: a pending auto-login record from AppModel, a stored
 * login token, or a new-account flag that was set through setNewAccountAutoLogin before the view
 * was built. A manual login starts from the button or from the Enter key on the password field.
 * Label text comes from StringLiterals and is applied again after each string-literal update
 * event.
 */
package com.bralatro.android.fragments.registerandconnect;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.navigate.StringLiteralUpdatedEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.listeners.ForgottenPasswordInterface;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.tasks.LoginTask;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.view.model.LoginViewModel;
import com.bralatro.iphone.api.protos.attributes.UserTypeProto;
import com.bralatro.onboarding.IFragmentNewAccountAutoLogin;

public class LoginFragment extends BaseFragment<LoginViewModel> implements IFragmentNewAccountAutoLogin {
    private TextView loginLabel;
    private TextInputLayout usernameLayout;
    private EditText username;
    private TextInputLayout passwordLayout;
    private EditText password;
    private Button loginBtn;
    private Button forgotPassword;
    /**
     * When true, refreshLabels returns without touching any label or hint.
     */
    private boolean avoidLanguageRefresh = false;
    /**
     * The parent sets this before the view is created. onCreateView uses it once and resets it, so
     * a recreated view does not log in a second time.
     */
    private boolean newAccountAutoLogin = false;
    private View rootView;
    private ForgottenPasswordInterface forgottenPasswordListener;

    public LoginFragment() {
        // The view model is the shared AppModel instance, so values such as the username outlive
        // this fragment and its view.
        model = getModel();
    }

    public static LoginViewModel getModel() {
        return AppModel.instance.loginViewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.login_view, container, false);
        loginLabel = rootView.findViewById(R.id.login_label);
        usernameLayout = rootView.findViewById(R.id.input_layout_login_username);
        username = rootView.findViewById(R.id.login_user_name);
        passwordLayout = rootView.findViewById(R.id.input_layout_login_password);
        password = rootView.findViewById(R.id.login_password);
        loginBtn = rootView.findViewById(R.id.login_button);
        forgotPassword = rootView.findViewById(R.id.forgotten_password);

        ViewHelper.setTextValue(username, model.getUsername());
        username.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        username.setLines(1);

        // Puts the cursor after a prefilled username so typing continues the text. For example, a
        // 5-character name puts the caret at index 5.
        if (model.getUsername() != null && model.getUsername().length() > 0)
            username.setSelection(model.getUsername().length());
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                runLoginTask();
            }
        });

        forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (forgottenPasswordListener != null) {
                    forgottenPasswordListener.goToForgottenPasswordFragment();
                }
            }
        });

        // Enter submits only on ACTION_DOWN, and returning true consumes that event. The matching
        // ACTION_UP returns false and is not handled here.
        password.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_ENTER) {
                    runLoginTask();
                    return true;
                }
                return false;
            }
        });
        // A stored password is copied into the field only when it is non-empty.
        if (model.getPassword() != null && model.getPassword().length() > 0)
            ViewHelper.setTextValue(password, model.getPassword());

        refreshLabels();
        // A pending auto-login record takes priority; the stored-token path runs only when there
        // is no record.
        if (AppModel.instance.getAutoLoggingModel() != null) {
            processAutoLogin(AppModel.instance.getAutoLoggingModel());
            AppModel.instance.setAutoLoggingModel(null); // So the autologging doesn't happen a second time
        } else {
            processEndLogin();
        }

        // The flag is cleared before the task runs. runLoginTask still needs both fields to be
        // non-empty, so with no prefilled password nothing is sent.
        if (isNewAccountAutoLogin()) {
            newAccountAutoLogin = false;
            runLoginTask();
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus moves to the root view so the username field does not hold focus when the fragment
        // resumes.
        username.clearFocus();
        rootView.requestFocus();
        // The listener is read from the parent on each resume. Until a parent that implements the
        // interface is found, the forgotten-password link does nothing.
        Fragment parent = getParentFragment();
        if (parent instanceof ForgottenPasswordInterface) {
            forgottenPasswordListener = (ForgottenPasswordInterface) parent;
        }
    }

    /**
     * Dispatches a login only when both fields hold at least one character; otherwise it does
     * nothing. Focus is cleared before the task is created.
     */
    public void runLoginTask() {
        if (username.getText().toString() != null && username.getText().toString().length() > 0 &&
                password.getText().toString() != null && password.getText().toString().length() > 0) {
            clearFocus();
            new LoginTask(username.getText().toString(), password.getText().toString()).dispatch();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Empties the typed password each time the fragment stops. The password stored in the view
        // model is not changed here.
        password.setText("");
    }

    private void processEndLogin() {
        // The token is cleared from the model at once, so it is used only one time. A token login
        // is posted 200 ms later only when both a username and a login type are known. Otherwise
        // control falls through to the logout check below.
        if (model.getLoginToken() != null) {
            final String token = model.getLoginToken();
            final String userName = model.getUsername();
            final UserTypeProto loginType = AppModel.instance.loginModel.getLoginType();

            model.setLoginToken(null);
            if (userName != null && loginType != null) {
                // Launch Login Task, wait 200 ms
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new LoginTask(userName, null, token).dispatch();
                    }
                }, 200);
                return;
            }
        }

        // Unless the model says to skip it, getUserSelectedLogout is called with this fragment's
        // context.
        if (!model.dontDisplaySwipe())
            LoginViewModel.getUserSelectedLogout(getContext());
    }

    /**
     * Works like processEndLogin but takes its credentials from the auto-login record, and it also
     * clears the model's token. Username, type and password must all be non-null. For example, a
     * record with no password goes straight to the logout check.
     */
    private void processAutoLogin(AppModel.AutoLoggingModel loggingModel) {
        if (loggingModel != null) {
            model.getLoginToken();
            final String userName = loggingModel.getUsername();
            final UserTypeProto loginType = loggingModel.getType();
            final String password = loggingModel.getPassword();

            model.setLoginToken(null);
            if (userName != null && loginType != null && password != null) {
                // Launch Login Task, wait 200 ms
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new LoginTask(userName, password).dispatch();
                    }
                }, 200);
                return;
            }
        }

        if (!model.dontDisplaySwipe())
            LoginViewModel.getUserSelectedLogout(getContext());
    }


    @EventHandler
    public void handleStringLiteralUpdate(StringLiteralUpdatedEvent event) {
        // The refresh is posted through the fragment's handler instead of running inside the event
        // callback.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLabels();
            }
        });
    }

    private void refreshLabels() {
        if (avoidLanguageRefresh) return;
        ViewHelper.setTextValue(loginLabel, StringLiterals.instance.LOGINv2_SIGNIN_TITLE_LOGIN.toString());
        ViewHelper.setTextValue(forgotPassword, StringLiterals.instance.LOGINv2_SIGNIN_LNK_FORGOTPWD.toString());
        ViewHelper.setTextValue(loginBtn, StringLiterals.instance.LOGINv2_SIGNIN_BTN_SUBMIT.toString());
        usernameLayout.setHint(StringLiterals.instance.LOGINv2_SIGNIN_CTA_EMAIL.toString());
        passwordLayout.setHint(StringLiterals.instance.LOGINv2_SIGNIN_CTA_PASSWORD.toString());
    }

    @Override
    public void setNewAccountAutoLogin(boolean newAccountAutoLogin) {
        this.newAccountAutoLogin = newAccountAutoLogin;
    }

    public boolean isNewAccountAutoLogin() {
        return newAccountAutoLogin;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

}
