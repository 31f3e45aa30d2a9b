/*
 * Forgotten-password screen: shows an email field prefilled with the stored username and enables
 * submit once the field holds text. On submit it either shows a validation alert or dispatches a
 * ForgottenCredentialActionEvent and returns to login. The parent fragment, if it implements
 * ForgottenPasswordInterface, is the listener for both the back link and a successful submit.
 * Labels come from StringLiterals and are rebuilt by refreshLabels() at view creation and again,
 * posted to the handler, when a string-literal update event arrives. The submit subscription made
 * in onCreateView is disposed in onDestroyView.
 */
package com.bralatro.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.bralatro.android.util.extensions.ViewExtensionsKt;

import io.reactivex.disposables.Disposable;

/**
 * Screen used to enter a username to have a new password issued
 */
public class ForgottenPasswordFragmentV2 extends BaseFragment {

    /**
     * Holds the submit-click subscription; it is set in onCreateView and disposed in
     * onDestroyView, so those two calls come in pairs.
     */
    private Disposable disposable;

    private EditText forgottenPasswordEmail;
    private TextInputLayout forgottenPasswordLayout;
    private Button tradeRoomForgotSubmitButton;
    private TextView tradeRoomConfirmLabel;
    private TextView backToLogin;

    /**
     * Stays null unless the parent fragment implements ForgottenPasswordInterface.
     */
    private ForgottenPasswordInterface listener;

    public ForgottenPasswordFragmentV2() {

    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Only the parent fragment is checked; the host activity is never considered as a
        // listener.
        Fragment parent = getParentFragment();
        if (parent instanceof ForgottenPasswordInterface) {
            this.listener = (ForgottenPasswordInterface)parent;
        }
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.forgotten_password_v2, container, false);

        tradeRoomConfirmLabel = (TextView) view.findViewById(R.id.trade_room_confirm_label);
        forgottenPasswordEmail = (EditText) view.findViewById(R.id.forgotten_password_email);
        forgottenPasswordLayout = (TextInputLayout) view.findViewById(R.id.forgotten_password_layout);
        tradeRoomForgotSubmitButton = (Button) view.findViewById(R.id.trade_room_forgot_submit_button);
        backToLogin = (TextView) view.findViewById(R.id.back_to_login);

        backToLogin.setOnClickListener(click -> {
            listener.goBackToLogin();
        });

        forgottenPasswordEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                // Do Nothing.
            }


            @Override
            public void afterTextChanged(final Editable s) {
                // Submit is only enabled once something has been entered.
                boolean completeForm = s.length() > 0;
                // Runs after every edit, so clearing the field disables submit again: deleting the
                // last character gives length 0, which disables the button.
                ViewHelper.setViewEnabled(tradeRoomForgotSubmitButton, completeForm);
            }


            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // Do Nothing.
            }
        });

        // Fills labels and the username prefill when the view is built; the same method runs again
        // on later literal updates.
        refreshLabels();

        // Submit clicks arrive as a stream from throttleClicks; the returned Disposable is kept so
        // onDestroyView can end it.
        disposable = ViewExtensionsKt.throttleClicks(tradeRoomForgotSubmitButton).subscribe(v -> {
            String emailAddress = forgottenPasswordEmail.getText().toString();
            // Only the email format is checked. Any result other than ErrorNone shows an OK alert
            // with the validator's message and keeps the screen open.
            FieldValidator.ErrorNumbers error = FieldValidator.validateEmailFormat(emailAddress);
            if (error != FieldValidator.ErrorNumbers.ErrorNone) {
                AlertDialogEvent msg = AlertDialogEvent.create(AlertDialogs.ALERT_OK_MESSAGE)
                        .setBody(FieldValidator.getMessage(error));
                eventDispatcher.dispatch(msg);

            } else {
                // With valid input the request event is dispatched first and then the screen
                // returns to login; the typed address is sent as entered, without trimming.
                eventDispatcher.dispatch(ForgottenCredentialActionEvent.create(emailAddress));
                listener.goBackToLogin();
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        // Disposed before super, so the click stream ends before the view is torn down.
        disposable.dispose();

        super.onDestroyView();
    }

//region Event Handlers

    /**
     * Label refresh on string literal updated
     *
     * @param event the {@link StringLiteralUpdatedEvent}
     */
    @EventHandler
    public void handleStringLiteralUpdate(StringLiteralUpdatedEvent event) {
        // Posted through handler rather than run inline, so the refresh runs on that handler's
        // thread, not on the dispatcher's.
        handler.post(this::refreshLabels);
    }

//endregion

//region Helpers

    private void refreshLabels() {
        // Reads every label from StringLiterals.instance on each call, so rerunning it picks up
        // the current literals.
        ViewHelper.setTextValue(tradeRoomConfirmLabel, StringLiterals.instance.LOGINv3_FORGOTPWD_CTA_EMAIL_TOOLTIP.toString());
        // A trailing " >" marker is appended after the localized link text.
        ViewHelper.setTextValue(backToLogin, StringLiterals.instance.LOGINv3_FORGOTPWD_LNK_TOLOGIN.toString() + " >");
        ViewHelper.setTextHintValue(forgottenPasswordLayout, StringLiterals.instance.LOGINv3_FORGOTPWD_CTA_EMAIL.toString());
        // A null username becomes an empty field. The field is only prefilled while empty, so
        // anything already typed is kept.
        if (forgottenPasswordEmail.getText().length() == 0) {
            ViewHelper.setTextValue(forgottenPasswordEmail, (AppModel.instance.getUsername() != null) ? AppModel.instance.getUsername() : "");
        }
        ViewHelper.setTextValue(tradeRoomForgotSubmitButton, StringLiterals.instance.LOGINv3_FORGOTPWD_BTN_SUBMIT.toString());
    }

//endregion
}
