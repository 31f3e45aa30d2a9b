/*
 * The password step of login for a username that is already known. It shows the stored username,
 * takes a password, and dispatches a LoginTask from the button or the keyboard's Done action. The
 * parent fragment supplies the listeners for changing the username and for the forgotten-password
 * screen; each is captured in onAttach only if the parent implements that interface. Labels come
 * from StringLiterals and are refreshed in onResume and again whenever a string-literal update
 * event arrives. refreshLabels uses views found in onCreateView, which the fragment lifecycle runs
 * before onResume.
 */
package com.bralatro.android.fragments.registerandconnect;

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

public class TradeRoomLoginFragment extends BaseFragment {

    private TextView enterPasswordLabel;
    private TextView usernameLabel;
    private TextView username;
    private TextInputLayout passwordLayout;
    private EditText password;
    private Button loginBtn;
    private Button forgottenPasswordBtn;

    private View usernameClose;

    /**
     * Stays null when the parent fragment does not implement OnUsernameChange.
     */
    private OnUsernameChange usernameChangeListener;
    /**
     * Stays null when the parent fragment does not implement ForgottenPasswordInterface.
     */
    private ForgottenPasswordInterface forgottenPasswordListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Fragment parentFragment = this.getParentFragment();
        // Each interface is checked on its own, so a single parent can serve as both listeners.
        if (parentFragment instanceof OnUsernameChange) {
            usernameChangeListener = (OnUsernameChange) parentFragment;
        }

        if (parentFragment instanceof ForgottenPasswordInterface) {
            forgottenPasswordListener = (ForgottenPasswordInterface) parentFragment;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshLabels();
    }

    @EventHandler
    public void handleStringLiteralUpdate(StringLiteralUpdatedEvent e) {
        // The refresh is posted through the handler instead of running directly in the event
        // callback.
        handler.post(new Runnable() {
            public void run() {
                refreshLabels();
            }
        });
    }

    private void refreshLabels() {
        // enter password
        enterPasswordLabel.setText(StringLiterals.instance.LOGINv2_SIGNIN_TITLE_LOGIN.toString());

        // forgotten password
        ViewHelper.setTextValue(forgottenPasswordBtn, StringLiterals.instance.LOGINv2_SIGNIN_LNK_FORGOTPWD.toString());
        // INVISIBLE, rather than GONE, keeps the button's space in the layout when the form is
        // switched off.
        forgottenPasswordBtn.setVisibility(AppConfigurationUtil.instance.showForgottenPasswordForm() == true ? View.VISIBLE : View.INVISIBLE);

        // btn to login
        ViewHelper.setTextValue(loginBtn, StringLiterals.instance.LOGINv2_SIGNIN_BTN_SUBMIT.toString());

        // username label
        usernameLabel.setText(StringLiterals.instance.LOGINv2_SIGNIN_CTA_USERNAME.toString());

        // password edit text label
        passwordLayout.setHint(StringLiterals.instance.LOGINv2_SIGNIN_CTA_PASSWORD.toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        View view = inflater.inflate(R.layout.trade_room_login, container, false);

        enterPasswordLabel = (TextView) view.findViewById(R.id.enter_password_label);

        usernameClose = view.findViewById(R.id.username_close_view);
        usernameClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                usernameChangeListener.onUsernameChangeClicked();
            }
        });

        usernameLabel = (TextView) view.findViewById(R.id.username_label);
        username = (TextView) view.findViewById(R.id.username);
        // The username is shown from the app model and cannot be edited here. Changing it goes
        // through the close view and the parent listener.
        username.setText(appModel.getUsername());

        loginBtn = (Button) view.findViewById(R.id.trade_room_login_button);

        password = (EditText) view.findViewById(R.id.trade_room_password);

        passwordLayout = (TextInputLayout) view.findViewById(R.id.input_layout_login_password);

        forgottenPasswordBtn = (Button) view.findViewById(R.id.forgotten_password);
        forgottenPasswordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forgottenPasswordListener.goToForgottenPasswordFragment();
            }
        });

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginTask();
            }
        });
        password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // Only the Done action logs in. Returning true consumes it, and returning false
                // leaves other actions to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    loginTask();
                    return true;
                } else {
                    return false;
                }
            }
        });

        return view;
    }

    private void loginTask() {


        // Both fields must be non-empty. For example, username "bob" with an empty password does
        // nothing and shows no message.
        if (username.getText() != null && username.getText().length() > 0 && password.getText() != null && password.getText().length() > 0) {
            clearFocus();
            new LoginTask(username.getText().toString(), password.getText().toString()).dispatch();
        }
    }
}
