/*
 * Shows the forgotten-password form: an email field, a submit button enabled only while the field
 * has text, and a link back to login. onAttach takes the parent fragment as the
 * ForgottenPasswordInterface that handles returning to login. onCreateView binds the views and
 * listeners, and refreshLabels fills all text from StringLiterals and prefills the email.
 * Submitting checks the email format and then either shows an alert or dispatches a reset request
 * and returns to login.
 */
package com.bralatro.android.fragments.registerandconnect;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.events.navigate.StringLiteralUpdatedEvent;
import com.bralatro.android.events.signin.ForgottenCredentialActionEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.listeners.ForgottenPasswordInterface;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.FieldValidator;
import com.bralatro.android.util.ViewHelper;

public class ForgottenPasswordFragment extends BaseFragment {

    /**
     * Set in onAttach only when the parent fragment implements ForgottenPasswordInterface. Both
     * the back link and a successful submit call it.
     */
    private ForgottenPasswordInterface listener;
    TextView tradeRoomConfirmLabel;
    TextView backToLogin;
    TextView resetPassword;
    EditText forgottenPasswordEmail;
    TextInputLayout forgottenPasswordLayout;
    Button tradeRoomForgotSubmitButton;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host is looked up as the parent fragment, not the activity passed in, so this screen
        // is meant to be nested inside another fragment.
        Fragment parent = getParentFragment();
        if (parent instanceof ForgottenPasswordInterface) {
            listener = (ForgottenPasswordInterface) parent;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.forgotten_password, container, false);
        tradeRoomConfirmLabel = (TextView) rootView.findViewById(R.id.trade_room_confirm_label);
        forgottenPasswordEmail = (EditText) rootView.findViewById(R.id.forgotten_password_email);
        forgottenPasswordLayout = (TextInputLayout) rootView.findViewById(R.id.forgotten_password_layout);
        tradeRoomForgotSubmitButton = (Button) rootView.findViewById(R.id.trade_room_forgot_submit_button);
        backToLogin = (TextView) rootView.findViewById(R.id.back_to_login);
        resetPassword = (TextView) rootView.findViewById(R.id.reset_password);

        refreshLabels();


        backToLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.goBackToLogin();
            }
        });

        forgottenPasswordEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables submit, even spaces only. The format is only checked
                // when the button is clicked.
                ViewHelper.setViewEnabled(tradeRoomForgotSubmitButton, s.length() > 0);
            }
        });

        tradeRoomForgotSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is read as typed, without trimming, so leading or trailing spaces reach
                // the validator.
                String email = forgottenPasswordEmail.getText().toString();

                FieldValidator.ErrorNumbers error = FieldValidator.validateEmailFormat(email);

                // On any validation error, an OK alert shows the validator's message and the user
                // stays on this form. Only a valid email is dispatched as a
                // ForgottenCredentialActionEvent, and the return to login comes after the
                // dispatch, so the request is sent before the screen changes.
                if (error != FieldValidator.ErrorNumbers.ErrorNone) {
                    AlertDialogEvent ev = AlertDialogEvent.create(AlertDialogs.ALERT_OK_MESSAGE).setBody(FieldValidator.getMessage(error));
                    eventDispatcher.dispatch(ev);
                } else {
                    eventDispatcher.dispatch(ForgottenCredentialActionEvent.create(email));
                    listener.goBackToLogin();
                }
            }
        });


        return rootView;
    }


    @EventHandler
    public void handleStringLiteralUpdate(StringLiteralUpdatedEvent s) {
        // The label refresh is posted through the inherited handler instead of running inside the
        // event callback.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLabels();
            }
        });
    }


    private void refreshLabels() {
        ViewHelper.setTextValue(tradeRoomConfirmLabel, StringLiterals.instance.LOGINv2_FORGOTPWD_CTA_EMAIL_TOOLTIP.toString());
        ViewHelper.setTextValue(backToLogin, StringLiterals.instance.LOGINv2_FORGOTPWD_LNK_TOLOGIN.toString());
        ViewHelper.setTextHintValue(forgottenPasswordLayout, StringLiterals.instance.LOGINv2_FORGOTPWD_CTA_EMAIL.toString());
        ViewHelper.setTextValue(resetPassword, StringLiterals.instance.LOGINv2_FORGOTPWD_TITLE.toString());
        // This runs again on each literal update. The email field is only prefilled from the stored
        // username while empty, so whatever was typed is kept.
        if (forgottenPasswordEmail.getText().length() == 0) {
            // A null stored username is written as an empty string, which leaves the field blank.
            ViewHelper.setTextValue(forgottenPasswordEmail, AppModel.instance.getUsername() != null ? AppModel.instance.getUsername() : "");
        }
        ViewHelper.setTextValue(tradeRoomForgotSubmitButton, StringLiterals.instance.LOGINv2_FORGOTPWD_BTN_SUBMIT.toString());
    }
}
