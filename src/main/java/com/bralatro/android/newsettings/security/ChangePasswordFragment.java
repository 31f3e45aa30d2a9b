/*
 * Presents the change-password form and finishes the change when a response event arrives.
 * newInstance stores a show-in-dialog flag, and onCreateView reads it. In dialog mode it hides the
 * form's submit button and drives Save and Cancel from the bottom button bar; otherwise it hides
 * that bar. Each response handler reads the confirmed password from the form's presenter, stores
 * it in the app model, fires the dismiss callback and tells the host activity. The host activity
 * must therefore implement IPasswordChange.
 */
package com.bralatro.android.newsettings.security;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.SecurityStateMachine;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.settings.SettingsChangePasswordResponseEvent;
import com.bralatro.android.events.signin.AccountChangeCredentialResponseEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.changepassword.ChangePasswordControl;
import com.bralatro.android.mvp.changepassword.ChangePasswordPresenter;
import com.bralatro.android.newsettings.DialogBottomButtonControl;
import com.bralatro.android.newsettings.SettingsDialogFragment;
import com.bralatro.android.view.model.SecurityDetailSettingsViewModel;

public class ChangePasswordFragment extends BaseFragment<SecurityDetailSettingsViewModel> {

    /**
     * Argument key for the dialog-mode flag. Missing arguments or a missing key both mean inline
     * mode.
     */
    private static final String ARG_SHOW_IN_DIALOG = "SHOW_IN_DIALOG";
    ChangePasswordControl changePasswordControl;
    TextView forcePasswordChange;
    TextView forcePasswordChangeSubtitle;
    LinearLayout parentLayout;
    LinearLayout resizableRlLayout;
    DialogBottomButtonControl dialogBottomButtonControl;
    /**
     * Does nothing until setCallBack replaces it, so Cancel and a successful save close nothing
     * when the fragment runs inline.
     */
    private SettingsDialogFragment.ICallBack listener = new SettingsDialogFragment.ICallBack() {
        @Override
        public void notifyDismissed() {

        }
    };

    public ChangePasswordFragment() {
    }

    /**
     * Use this factory rather than the plain constructor, because only here is the dialog flag put
     * into the arguments.
     */
    public static ChangePasswordFragment newInstance(boolean showInDialog) {
        ChangePasswordFragment fragment = new ChangePasswordFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_SHOW_IN_DIALOG, showInDialog);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.change_password_fragment, container, false);
        changePasswordControl = rootView.findViewById(R.id.change_password_control);
        forcePasswordChange = rootView.findViewById(R.id.force_password_change);
        forcePasswordChangeSubtitle = rootView.findViewById(R.id.force_password_change_subtitle);
        parentLayout = rootView.findViewById(R.id.parent_layout);
        resizableRlLayout = rootView.findViewById(R.id.resizable_rl_layout);
        dialogBottomButtonControl = rootView.findViewById(R.id.change_password_bottom_buttons);
        // Reads the flag without assuming arguments exist: a fragment built with the plain
        // constructor falls back to inline mode.
        boolean showInDialog = getArguments() != null && getArguments().getBoolean(ARG_SHOW_IN_DIALOG, false);
        if (showInDialog) {
            changePasswordControl.setSubmitBtnVisible(false);
            dialogBottomButtonControl.setVisibility(View.VISIBLE);
            // Save starts disabled. It follows the form's enabled state only through the listener
            // set below.
            dialogBottomButtonControl.setPositiveButtonEnabled(false);
            dialogBottomButtonControl.setPositiveButtonString(StringLiterals.instance.SETTINGS_SAVE.toString());
            dialogBottomButtonControl.setPositiveButtonOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Save only delegates to the form's submit. The password is stored in the
                    // event handlers further down, not here.
                    changePasswordControl.submit();
                }
            });
            dialogBottomButtonControl.setNegativeButtonString(StringLiterals.instance.DIALOG_CANCEL.toString());
            dialogBottomButtonControl.setNegativeButtonOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.notifyDismissed();
                }
            });
            changePasswordControl.setOnChangePasswordEnabledListener(new ChangePasswordControl.IOnChangePasswordEnabledListener() {
                @Override
                public void onChangePasswordEnabled(boolean isEnabled) {
                    dialogBottomButtonControl.setPositiveButtonEnabled(isEnabled);
                }
            });
        } else {
            // In inline mode the form keeps its own submit button, and the bottom bar takes no
            // space in the layout.
            dialogBottomButtonControl.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setCallBack(SettingsDialogFragment.ICallBack callBack) {
        listener = callBack;
    }

    @EventHandler
    public void onSaveCredentialResponse(AccountChangeCredentialResponseEvent event) {
        // Blocking held for the security state machine is released before success is checked, so
        // it is released on failure too.
        appModel.removeBlocking(SecurityStateMachine.instance);
        if (event.data.success == true) {
            // The new password comes from the presenter's confirm field, not from the event. On
            // failure nothing is stored, the callback does not run and the host activity is not
            // told.
            String newPassword = ((ChangePasswordPresenter) changePasswordControl.getPresenter()).getData().getConfirmPassword();
            AppModel.instance.setPassword(newPassword);
            listener.notifyDismissed();
            ((IPasswordChange) getActivity()).onPasswordChange();
        }
    }

    @EventHandler
    public void onSaveCredentialResponse(SettingsChangePasswordResponseEvent event) {
        // Unlike the account response handler, this one checks no success flag and releases no
        // blocking. Receiving the event is enough to store the password and notify.
        String newPassword = ((ChangePasswordPresenter) changePasswordControl.getPresenter()).getData().getConfirmPassword();
        AppModel.instance.setPassword(newPassword);
        listener.notifyDismissed();
        ((IPasswordChange) getActivity()).onPasswordChange();
    }
}
